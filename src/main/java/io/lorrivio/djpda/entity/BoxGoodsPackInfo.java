/*
 * Builds a box pack payload from an enterprise id, box type, code, name and a list of
 * BoxGoodsInfo; it has setters only, so its values can be read back only reflectively.
 */
package io.lorrivio.djpda.entity;

import java.util.List;

public class BoxGoodsPackInfo {
    private int entId;
    private int boxType;
    private String boxCode;
    private String boxName;
    private List<BoxGoodsInfo> items;

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setItems(List<BoxGoodsInfo> items) {
        this.items = items;
    }
}
