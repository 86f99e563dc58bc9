/*
 * Version-check record; it is Serializable, so it can be stored in a Bundle or Intent extra as one
 * object.
 */
package io.lorrivio.djpda.entity;

import java.io.Serializable;

/**
 * isNew 1 = an update is available; strategy 1 = forced update.
 */
public class ClientVersionAtom implements Serializable {
    /**
     * Boxed, so it can be null; comparing it with an int literal unboxes it and throws
     * NullPointerException when null.
     */
    private Integer isNew;
    /**
     * The only field with a setter, so a caller can change the update strategy after the record is
     * read.
     */
    private int strategy;
    private String versionNum;
    private String versionNumDisplay;
    private String instruction;
    private String url;

    public Integer getIsNew() {
        return isNew;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getVersionNumDisplay() {
        return versionNumDisplay;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getUrl() {
        return url;
    }
}
