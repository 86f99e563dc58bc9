package io.lorrivio.djpda.entity;

/**
 * One key/value row of the bill info dialog.
 */
public class BillKVInfo {
    private String key;
    private String value;

    public BillKVInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
