/*
 * Plain bill header that stores identity, type, source, state, date and remark, plus two parallel
 * groups of location fields, one for the out side and one for the in side. Every field has a plain
 * getter and setter that store and return the value with no check or conversion. Instances are
 * built empty or with only a bill type, then filled field by field.
 */
package io.lorrivio.djpda.entity;

/**
 * Bill header with an out side and an in side, each with a channel and a storage. The fields are
 * package-private, so other classes in io.lorrivio.djpda.entity can read them without getters.
 */
public class BillAtom {
    String billId;
    String entId;
    String billCode;
    /**
     * billType and billSource are boxed, so they stay null until set, and callers unboxing their
     * getters must check for null first.
     */
    Integer billType;
    Integer billSource;
    /**
     * Primitive, so a new instance reports state 0 rather than null.
     */
    int billState;
    String billDate;
    String billRemark;

    /**
     * Channel fields carry a path in addition to id, code and name, while the storage fields below
     * have no path.
     */
    String outChannelId;
    String outChannelCode;
    String outChannelName;
    String outChannelPath;
    String outStorageId;
    String outStorageCode;
    String outStorageName;

    /**
     * Same shape as the out group, and nothing in this class compares the two sides.
     */
    String inChannelId;
    String inChannelCode;
    String inChannelName;
    String inChannelPath;
    String inStorageId;
    String inStorageCode;
    String inStorageName;

    /**
     * Leaves every reference field null and billState 0.
     */
    public BillAtom() {
    }

    /**
     * Sets only billType and leaves all other fields at their defaults; for example, new
     * BillAtom(3) has getBillType() 3 and getBillId() null.
     */
    public BillAtom(Integer billType) {
        this.billType = billType;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    public Integer getBillSource() {
        return billSource;
    }

    public void setBillSource(Integer billSource) {
        this.billSource = billSource;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int getBillState() {
        return billState;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    /**
     * The date is kept as text, and no format is parsed or checked here.
     */
    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getBillRemark() {
        return billRemark;
    }

    public void setBillRemark(String billRemark) {
        this.billRemark = billRemark;
    }

    public String getOutChannelId() {
        return outChannelId;
    }

    public void setOutChannelId(String outChannelId) {
        this.outChannelId = outChannelId;
    }

    public String getOutChannelCode() {
        return outChannelCode;
    }

    public void setOutChannelCode(String outChannelCode) {
        this.outChannelCode = outChannelCode;
    }

    public String getOutChannelName() {
        return outChannelName;
    }

    public void setOutChannelName(String outChannelName) {
        this.outChannelName = outChannelName;
    }

    /**
     * The path is stored as one string that this class neither splits nor validates.
     */
    public String getOutChannelPath() {
        return outChannelPath;
    }

    public void setOutChannelPath(String outChannelPath) {
        this.outChannelPath = outChannelPath;
    }

    public String getOutStorageId() {
        return outStorageId;
    }

    public void setOutStorageId(String outStorageId) {
        this.outStorageId = outStorageId;
    }

    public String getOutStorageCode() {
        return outStorageCode;
    }

    public void setOutStorageCode(String outStorageCode) {
        this.outStorageCode = outStorageCode;
    }

    public String getOutStorageName() {
        return outStorageName;
    }

    public void setOutStorageName(String outStorageName) {
        this.outStorageName = outStorageName;
    }

    public String getInChannelId() {
        return inChannelId;
    }

    public void setInChannelId(String inChannelId) {
        this.inChannelId = inChannelId;
    }

    public String getInChannelCode() {
        return inChannelCode;
    }

    public void setInChannelCode(String inChannelCode) {
        this.inChannelCode = inChannelCode;
    }

    public String getInChannelName() {
        return inChannelName;
    }

    public void setInChannelName(String inChannelName) {
        this.inChannelName = inChannelName;
    }

    public String getInChannelPath() {
        return inChannelPath;
    }

    public void setInChannelPath(String inChannelPath) {
        this.inChannelPath = inChannelPath;
    }

    public String getInStorageId() {
        return inStorageId;
    }

    public void setInStorageId(String inStorageId) {
        this.inStorageId = inStorageId;
    }

    public String getInStorageCode() {
        return inStorageCode;
    }

    public void setInStorageCode(String inStorageCode) {
        this.inStorageCode = inStorageCode;
    }

    public String getInStorageName() {
        return inStorageName;
    }

    public void setInStorageName(String inStorageName) {
        this.inStorageName = inStorageName;
    }
}
