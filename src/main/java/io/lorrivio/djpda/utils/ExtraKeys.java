package io.lorrivio.djpda.utils;

public interface ExtraKeys {



    /**
     * 页面标记
     */
    String PAGE_TYPE = "page_type";

    /**
     * 选择单据 --- 出库
     */
    String PAGE_TYPE_OUT_STOCK = "page_type_out_stock";

    /**
     * 进销存 -- 入库
     */
    String PAGE_TYPE_IN_STOCK = "page_type_in_stock";

    /**
     * 进销存 -- 装箱
     */
    String PAGE_TYPE_PACKING = "page_type_packing";

    /*盘点*/
    String PAGE_TYPE_INVENTORY = "page_type_inventory";
    /**
     * 单据id
     */
    String BILL_ID = "bill_Id";


    /**
     * 进销存商品分组code
     */

    String GROUP_CODE = "group_code";

    /**
     * 是否是手工码
     */
    String IS_HAND_WORK = "is_hand_work";

    /**
     * 是否包含汇总界面 true --- home 界面  false---无home界面
     */
    String IS_SHOW_SUMMARY = "is_show_summary";

    /**
     * 是否需要刷新 CodeActivity 页面
     */
    String IS_REFRESH_CODE_PAGE = "is_refresh_code_page";


    /*装箱相关*/

    /**
     * 装箱单号
     */

    String PACKING_BILL_ID = "packing_bill_id";

    /**
     * 装箱单据类型
     */
    String BILL_TYPE = "bill_type";

    String BILL_BIZ = "bill_biz";

    String BILL_SOURCE = "bill_source";

    String IS_ADD= "is_add";

    String IS_PACKING= "is_packing";

}
