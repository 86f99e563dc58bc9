/*
 * Pairs a box code with an int count; the constructor sets both at once, the setters allow later
 * changes, and no value is checked, so zero or negative numbers are accepted.
 */
package io.lorrivio.djpda.entity;

public class HandCodeVo {

    private String boxCode;
    private int number;

    public HandCodeVo(String boxCode, int number) {
        this.boxCode = boxCode;
        this.number = number;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
