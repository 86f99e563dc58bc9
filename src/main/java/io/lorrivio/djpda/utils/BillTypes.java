/*
 * Shared constant codes for bills: state values, sort orders used when a bill is generated, custom
 * field type codes, permission tab codes, and string codes for bill type and bill source. The
 * groups reuse the same small integers, so a value only has meaning within its own group; for
 * example 2 is both BILL_STATE_SUCCESS and BILL_SORT_BY_COLOR. The two custom-field groups agree
 * on 2 and 3 but differ for date selection, 1 versus 4.
 */
package io.lorrivio.djpda.utils;

public interface BillTypes {

    /**
     * 单据状态：草稿
     */
    int BILL_STATE_READY = 0;

    /**
     * 单据状态：审核中
     */
    int BILL_STATE_START = 1;

    /**
     * 单据状态：已完成
     */
    int BILL_STATE_SUCCESS = 2;

    /**
     * 单据状态：已作废
     */
    int BILL_STATE_FALUIRE = 3;

    /**
     * 生成单据时排序方式：款
     */
    int BILL_SORT_BY_SPU = 0;

    /**
     * 生成单据时排序方式：SKU
     */
    int BILL_SORT_BY_SKU = 1;

    /**
     * 生成单据时排序方式：颜色
     */
    int BILL_SORT_BY_COLOR = 2;

    /**
     * 生成单据时排序方式：尺码
     */
    int BILL_SORT_BY_SIZE = 3;

    /**
     * 生成单据时排序方式：需求数
     */
    int BILL_SORT_BY_DEMAND_NUM = 4;

    /**
     * 生成单据时排序方式：单据数
     */
    int BILL_SORT_BY_BILL_NUM = 5;

    /**
     * 生成单据时排序方式：差异数
     */
    int BILL_SORT_BY_DIFF_NUM = 6;

    /**
     * 自定义字段类型：日期选择
     */
    int BILL_FIELDS_DATE_SELECT = 1;

    /**
     * 自定义字段类型：文本输入
     */
    int BILL_FIELDS_INPUT = 2;

    /**
     * 自定义字段类型：单选列表
     */
    int BILL_FIELDS_POP_SELECT = 3;

    /**
     * 自定义字段类型：日期选择
     */
    int CUSTOM_FIELDS_DATE_SELECT = 4;

    /**
     * 自定义字段类型：文本输入
     */
    int CUSTOM_FIELDS_INPUT = 2;

    /**
     * 自定义字段类型：单选列表
     */
    int CUSTOM_FIELDS_POPDOWN_SELECT = 3;

    /**
     * 自定义字段类型：数字输入
     */
    int CUSTOM_FIELDS_NUMBER_INPUT = 5;


    /**
     * 调拨出库保存权限
     */
    int DB_OUT_BILL_AUTH_TAB_CODE = 50121;

    /**
     * 调拨入库
     */
    int DB_IN_BILL_AUTH_TAB_CODE = 50221;

    /**
     * 采购入库
     */
    int CG_IN_BILL_AUTH_TAB_CODE = 50234;

    /**
     * 采购出库
     */
    int CG_OUT_BILL_AUTH_TAB_CODE = 50131;

    /**
     * 配货出库
     */
    int PH_OUT_BILL_AUTH_TAB_CODE = 50111;

    /**
     * 配货入库
     */
    int PH_IN_BILL_AUTH_TAB_CODE = 50211;

    /**
     * 退货出库
     */
    int TH_OUT_BILL_AUTH_TAB_CODE = 50141;

    /**
     * 退货入库
     */
    int TH_IN_BILL_AUTH_TAB_CODE = 50241;


    /**
     * 单据类型：调拨单
     */
    String DB_OUT_BILL_TYPE = "70";
    /**
     * Transfer in and out share type 70, so only the source codes below tell the direction.
     */
    String DB_IN_BILL_TYPE = "70";

    /**
     * 单据类型：采购单
     */
    String CG_OUT_BILL_TYPE = "14";
    /**
     * Purchase is the one pair whose in and out type codes differ, 12 and 14.
     */
    String CG_IN_BILL_TYPE = "12";

    /**
     * 单据类型：配货单
     */
    String PH_OUT_BILL_TYPE = "60";
    String PH_IN_BILL_TYPE = "60";

    /**
     * 单据类型：退货单
     */
    String TH_OUT_BILL_TYPE = "80";
    String TH_IN_BILL_TYPE = "80";

    /**
     * 来源：调拨单
     */
    String DB_IN_SOURCE_TYPE = "3010";
    /**
     * In-stock source codes start with 3 and out-stock ones with 2, matching the 30 and 20 in the
     * PARAMS_BILL_TYPE constants.
     */
    String DB_OUT_SOURCE_TYPE = "2010";

    /**
     * 来源：采购单
     */
    String CG_IN_SOURCE_TYPE = "3020";
    String CG_OUT_SOURCE_TYPE = "2020";

    /**
     * 来源：配货单
     */
    String PH_IN_SOURCE_TYPE = "3000";
    String PH_OUT_SOURCE_TYPE = "2000";

    /**
     * 来源：退货单
     */
    String TH_IN_SOURCE_TYPE = "3030";
    String TH_OUT_SOURCE_TYPE = "2030";

    /**
     * 来源：零售单
     */
    String LS_IN_SOURCE_TYPE = "3040";
    /**
     * Retail has source codes but no bill type constant above.
     */
    String LS_OUT_SOURCE_TYPE = "2040";

    /**
     * 单据类型：出库单
     */
    String PARAMS_BILL_TYPE_OUT_STOCK = "20";

    /**
     * 单据类型：入库单
     */
    String PARAMS_BILL_TYPE_IN_STOCK = "30";

    /**
     * 单据类型：装箱单
     */
    String PARAMS_BILL_TYPE_PACKING = "25";
}
