/*
 * A selectable list option for a bill type, adding a bill type code, an armyType value and a
 * channelCtrl value to the id, value and sort order handed to ListOption.
 */
package io.lorrivio.djpda.entity;

public class BillTypeEntity extends ListOption {
    private String billType;
    private int armyType;
    private int channelCtrl;

    /**
     * The first three arguments go to the ListOption constructor; the other three are stored here
     * and can later be changed through the setters.
     */
    public BillTypeEntity(String optionId, String optionValue, int sort, String billType, int armyType, int channelCtrl) {
        super(optionId, optionValue, sort);
        this.billType = billType;
        this.armyType = armyType;
        this.channelCtrl = channelCtrl;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public int getArmyType() {
        return armyType;
    }

    public void setArmyType(int armyType) {
        this.armyType = armyType;
    }

    public int getChannelCtrl() {
        return channelCtrl;
    }

    public void setChannelCtrl(int channelCtrl) {
        this.channelCtrl = channelCtrl;
    }
}
