package com.zenlanor.platformsdk.model;

import android.text.TextUtils;

/**
 * Login result holding three 17173 credential strings plus user and client data.
 */
public class Token extends BaseResult {
    private String username;
    private String ppinf17173;
    private String pprdig17173;
    private String ppmdig17173;
    private String client_key;
    private String packageName;

    /**
     * @return the client_key
     */
    public String getClient_key() {
        return client_key;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * @return the ppinf17173
     */
    public String getPpinf17173() {
        return ppinf17173;
    }

    /**
     * @return the ppmdig17173
     */
    public String getPpmdig17173() {
        return ppmdig17173;
    }

    /**
     * @return the pprdig17173
     */
    public String getPprdig17173() {
        return pprdig17173;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    @Override
    public boolean isValid() {
        // Valid only when status is exactly "1" and all three credential strings are non-empty; a
        // null status fails because equals is called on the literal.
        return "1".equals(this.status) && !TextUtils.isEmpty(ppinf17173) && !TextUtils.isEmpty(pprdig17173) && !TextUtils.isEmpty(ppmdig17173);
    }

    /**
     * @param client_key the client_key to set
     */
    public void setClient_key(String client_key) {
        this.client_key = client_key;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @param ppinf17173 the ppinf17173 to set
     */
    public void setPpinf17173(String ppinf17173) {
        this.ppinf17173 = ppinf17173;
    }

    /**
     * @param ppmdig17173 the ppmdig17173 to set
     */
    public void setPpmdig17173(String ppmdig17173) {
        this.ppmdig17173 = ppmdig17173;
    }

    /**
     * @param pprdig17173 the pprdig17173 to set
     */
    public void setPprdig17173(String pprdig17173) {
        this.pprdig17173 = pprdig17173;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // packageName is left out of this output; the credential strings and client_key are
        // printed in full.
        return "Token [username=" + username + ", ppinf17173=" + ppinf17173
                + ", pprdig17173=" + pprdig17173 + ", ppmdig17173="
                + ppmdig17173 + ", client_key=" + client_key + "]";
    }

}
