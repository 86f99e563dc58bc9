/*
 * Holds two independent delivery switches, shop delivery and delivery from another storage, set
 * together at construction and changeable one at a time afterwards.
 */
package io.lorrivio.djpda.entity;

public class EnbaleContinueOutExtPara {
    //1.商家店铺发运
    private boolean enableShopDelivery;
    //2.其它仓发运
    private boolean enableOtherStorageDelivery;

    /**
     * As the only constructor, it requires both flags up front; the class has no no-argument
     * constructor.
     */
    public EnbaleContinueOutExtPara(boolean enableShopDelivery, boolean enableOtherStorageDelivery) {
        this.enableShopDelivery = enableShopDelivery;
        this.enableOtherStorageDelivery = enableOtherStorageDelivery;
    }

    public boolean isEnableShopDelivery() {
        return enableShopDelivery;
    }

    public void setEnableShopDelivery(boolean enableShopDelivery) {
        this.enableShopDelivery = enableShopDelivery;
    }

    public boolean isEnableOtherStorageDelivery() {
        return enableOtherStorageDelivery;
    }

    public void setEnableOtherStorageDelivery(boolean enableOtherStorageDelivery) {
        this.enableOtherStorageDelivery = enableOtherStorageDelivery;
    }
}
