package com.zenlanor.platformsdk.model;

/**
 * Result model carrying only a codehash string.
 */
public class UnbindMessage extends BaseResult {
    private String codehash;

    /**
     * @return the codehash
     */
    public String getCodehash() {
        return codehash;
    }

    /**
     * @param codehash the codehash to set
     */
    public void setCodehash(String codehash) {
        this.codehash = codehash;
    }

    @Override
    public String toString() {
        return "UnbindMessage [codehash=" + codehash + "]";
    }

}
