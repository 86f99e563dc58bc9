package io.lorrivio.djpda.entity;

/**
 * A bill source (e.g. 3020 purchase in) offered in the bill source picker.
 */
public class BillSourceInfo {
    private int id;
    private String name;

    public BillSourceInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
