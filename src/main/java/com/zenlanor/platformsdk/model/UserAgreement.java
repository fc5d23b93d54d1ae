/*
 * Result model carrying the agreement text, with a getter, a setter and a toString that prints the
 * text in full.
 */
package com.zenlanor.platformsdk.model;

public class UserAgreement extends BaseResult {
    private String agreement;

    /**
     * @return the agreement
     */
    public String getAgreement() {
        return agreement;
    }

    /**
     * @param agreement the agreement to set
     */
    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    @Override
    public String toString() {
        return "UserAgreement [agreement=" + agreement + "]";
    }

}
