package com.zenlanor.platformsdk.model;

/**
 * Result model with two hash values and a URL; toString prints all three fields.
 */
public class Captcha extends BaseResult {
    private String hash1;
    private String hash2;
    private String url;

    /**
     * @return the hash1
     */
    public String getHash1() {
        return hash1;
    }

    /**
     * @return the hash2
     */
    public String getHash2() {
        return hash2;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param hash1 the hash1 to set
     */
    public void setHash1(String hash1) {
        this.hash1 = hash1;
    }

    /**
     * @param hash2 the hash2 to set
     */
    public void setHash2(String hash2) {
        this.hash2 = hash2;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints the hash values in full, so logging this object exposes them.
        return "Captcha [hash1=" + hash1 + ", hash2=" + hash2 + ", url=" + url
                + "]";
    }

}
