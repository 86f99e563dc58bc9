package io.lorrivio.djpda.entity;

/**
 * A code type offered by the box pack/unpack screens: 0 automatic, 1 hand code, 2 child box code,
 * 3 unique code. The type is compared with BoxGoodsInfo.getGoodsType().
 */
public class BoxScanType extends ListPopOptions {
    private String id;
    private String name;
    private int type;

    public BoxScanType(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTypeStr() {
        return null;
    }
}
