package io.lorrivio.djpda.view.dialog.dateSelect;

/**
 * One cell of the range calendar. type 0 is a month header whose date is "yyyy-MM"; type 1 is a
 * day cell whose date is "yyyy-MM-dd" ("" for the blank cells before a month's first day), with
 * centerString as its label.
 */
public class DateBean {
    private String date;
    private int type;
    private boolean canSelect;
    private String centerString;
    private boolean select;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public String getCenterString() {
        return centerString;
    }

    public void setCenterString(String centerString) {
        this.centerString = centerString;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
