/*
 * Holds one price tactic as a selectable list option. It exposes the tactic's scope descriptions,
 * id collections, condition maps and display names through getters only. The option id and label
 * come from the nested atom when one is present, and otherwise from the values passed to the
 * constructor.
 */
package io.lorrivio.djpda.entity;

public class PriceTacticsDto extends ListOption {

    private PriceTacticsAtom atom;
    private String spuScopeDesc;
    private String channelScopeDesc;
    private String storageScopeDesc;
    /**
     * These id collections and condition maps are typed as Object, so callers must cast them to
     * the shape they actually hold before use.
     */
    private Object channelIds;
    private Object storageIds;
    private Object spuIds;
    private Object channelConditionValMap;
    private Object storageConditionValMap;
    private Object spuConditionValMap;


    private String tacticsTypeName;
    private String opChannelName;
    private String statusDesc;

    private Object settlementTypePriceDesc;

    /**
     * Hands the tactic id and name to the parent as the option id and value, which the option
     * getters use only while atom is null.
     */
    public PriceTacticsDto(String tacticsId, String name) {
        super(tacticsId, name);
    }

    @Override
    public String getOptionId() {
        // A non-null atom wins over the constructor id: built with "7" but holding an atom whose
        // tactics id is "9", this returns "9".
        return atom == null ? this.optionId : atom.getTacticsId();
    }

    @Override
    public String getOptionValue() {
        return atom == null ? this.optionValue : atom.getName();
    }

    public PriceTacticsAtom getAtom() {
        return atom;
    }

    public String getSpuScopeDesc() {
        return spuScopeDesc;
    }

    public String getChannelScopeDesc() {
        return channelScopeDesc;
    }

    public String getStorageScopeDesc() {
        return storageScopeDesc;
    }

    public Object getChannelIds() {
        return channelIds;
    }

    public Object getStorageIds() {
        return storageIds;
    }

    public Object getSpuIds() {
        return spuIds;
    }

    public Object getChannelConditionValMap() {
        return channelConditionValMap;
    }

    public Object getStorageConditionValMap() {
        return storageConditionValMap;
    }

    public Object getSpuConditionValMap() {
        return spuConditionValMap;
    }

    public String getTacticsTypeName() {
        return tacticsTypeName;
    }

    public String getOpChannelName() {
        return opChannelName;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public Object getSettlementTypePriceDesc() {
        return settlementTypePriceDesc;
    }
}
