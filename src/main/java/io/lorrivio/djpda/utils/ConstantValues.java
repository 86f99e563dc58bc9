/*
 * Relative request paths for the server API, grouped by area: login and menus, box-code and
 * hand-code packing, bills, packing bills and stocktaking, plus settings and pricing lookups. The
 * paths are public non-final static Strings, so any code can reassign them at run time, while
 * SYS_CODE, SYS_VERSION_NAME and the integer codes are final. The integer bill type and source
 * codes repeat as numbers the string codes kept in BillTypes.
 */
package io.lorrivio.djpda.utils;

/**
 * http常量
 */

public class ConstantValues {

    public final static String SYS_CODE = "djpda";
    /**
     * 版本号
     */
    public static final String SYS_VERSION_NAME = "15";

    //登录
    public static String LOGIN_PATH = "ent/mobile/login";
    //登出
    public static String LOGOUT_PATH = "ent/mobile/logout";

    /**
     * The SMS path is the only one under smsGateWay.
     */
    public static String STAFF_SEND_V_CODE = "smsGateWay/smsOperation/staff_send_v_code_with_call_back";
    /**
     * 根据手机验证激活版本号，激活版本号
     */
    public static String CHECK_VERSION = "sys/version/check_client";
    /**
     * 根据员工id获取所有的菜单
     */
    public static String GET_MENUS = "ent/mobile/get_menus";

    /**
     * 单据条码处理  360仓库下
     */
    public static String PACK_BOX = "goods/boxcode/pack";

    /**
     * Box-code operations share the goods/boxcode prefix with PACK_BOX, GET_BOX_CODE and
     * GET_BOX_PACK.
     */
    public static String UNPACK_BOX = "goods/boxcode/unpack";

    public static String SCAN_BOX_CODE = "goods/boxcode/scan_code";
    // 打印条码数更新
    public static String ADD_PRINT_NUM = "goods/typecode/add_print_num";

    /**
     * Scanning goes under goodsx, whereas the box-code and hand-code paths sit under goods.
     */
    public static String SCAN_CODE = "goodsx/scancode/scan";


    public static String GET_FUNCTIONS = "ent/mobile/get_functions";

    /**
     * The hand-code calls mirror the box-code ones: get pack, pack and unpack under
     * goods/handscode.
     */
    public static String GET_PACK = "goods/handscode/get_pack";

    public static String HAND_PACK_GOODS = "goods/handscode/pack";

    public static String HAND_UNPACK_GOODS = "goods/handscode/unpack";
    /**
     * 条码处理
     */
    @Deprecated
    public static String PACK_GOODS = "goodsx/unicode/pack";

    /**
     * Marked deprecated together with PACK_GOODS; GET_UNICODE_DTO_BY_CODE and GET_BOX_GOODS share
     * the goodsx/unicode prefix but are not deprecated.
     */
    @Deprecated
    public static String UNPACK_GOODS = "goodsx/unicode/unpack";

    public static String GET_UNICODE_DTO_BY_CODE = "goodsx/unicode/get_unicode_dto_by_code";

    public static String GET_BOX_GOODS = "goodsx/unicode/get_unicode_dto_list";

    public static String GET_HAND_CODE = "goods/handscode/get_hand_code";

    public static String GET_BOX_CODE = "goods/boxcode/get_box_code";

    public static String GET_BOX_PACK = "goods/boxcode/get_pack";

    /**
     * Submitting from scanned codes uses the wms/unicode prefix, not wms/bill like the other bill
     * calls.
     */
    public static String SUBMIT_BILL = "wms/unicode/record_to_submitted_bill";

    /**
     * The corp/components lookups are paged queries for suppliers, storages and channels.
     */
    public static String GET_SUPPLIER_PAGE = "corp/components/get_supplier_page";
    /**
     * 获取库房列表
     */
    public static String GET_STORAGE_PAGE = "corp/components/get_storage_page";

    public static String GET_CHANNEL_DTO_PAGE = "corp/components/get_channel_dto_page";

    /**
     * Staff details come from corp/staffmobile, a prefix used by no other path here.
     */
    public static String GET_USER_INFO = "corp/staffmobile/get_detail";


    /*单据相关*/
    /**
     * 获取单据列表
     */
    public static String GET_BILL_PAGE = "wms/bill/get_bill_page";

    /**
     * 获取单据
     */
    public static String GET_BILL = "wms/bill/get_bill";

    /**
     * 根据id获取单据
     */
    public static String GET_BILL_BY_ID = "wms/bill/get_bill_by_id";

    /**
     * 注册扫码记录
     */
    public static String BILL_SCAN = "wms/code/scan";

    public static String BILL_SAVE = "wms/bill/save";
    public static String BILL_BATCH_SUBMIT = "wms/bill/batch_submit";

    public static String BILL_PICK = "wms/bill/create_picking_bill";

    public static String BILL_PACK = "wms/bill/create_packing_bill";

    public static String BILL_CANCEL = "wms/bill/cancel";
    /**
     * 拣货清单
     */
    public static String GET_BILL_ITEM_LIST = "wms/bill_item/get_bill_item_list";

    /**
     * 检查合并装箱
     */
    public static String CHECK_MERGE_PACKING = "wms/bill/check_merge_packing";

    /**
     * Merged packing is checked and created under wms/bill, while merged picking is created under
     * wms/bill_item.
     */
    public static String CREATE_MERGE_PACKING = "wms/bill/create_merge_packing";

    /**
     * 合并拣货单
     */
    public static String CREATE_MERGE_PICKING = "wms/bill_item/create_merge_picking";

    /**
     * 快递公司列表
     */
    public static String GET_ENTEXPRESS_PAGE = "system/entexpress/get_page";

    /**
     * 修改单据快递
     */
    public static String MODIFY_EXPRESS = "wms/bill/modify_express";

    /**
     * 获取单据自定义字段
     */
    public static String GET_BILL_CUSTOM_FIELDS = "wms/billcustomfields/get_dto_list";

    /**
     * 获取单据地址
     */
    public static String GET_ADDRESS = "wms/bill/get_address";

    /**
     * 获取SKU库存列表
     */
    public static String GET_SKU_STOCK_LIST = "wms/stock/get_sku_stock_list";

    public static String GET_CODE_CONFIG = "goodsx/config/get_code_config";

    /**
     * Packing-bill calls split across three prefixes: wms/packing_bill for the bill itself,
     * wms/packing_bill_item for its boxes and goods, and wms/packing_box for adding and deleting
     * boxes.
     */
    public static String GET_PACKING_PAGE_LIST = "wms/packing_bill/get_page_list";

    public static String GET_REQUIRED_FIELDS = "wms/bill/get_required_fields";

    public static String GET_PACKING_INFO = "wms/packing_bill/get";

    public static String GET_PACKING_BOX_CODES = "wms/packing_bill_item/get_box_list";

    public static String GET_PACKING_GOODS = "wms/packing_bill_item/get_list";

    public static String PACKING_COMPLETE = "wms/packing_bill/complete";

    public static String PACKING_INVALID = "wms/packing_bill/invalid";

    public static String PACKING_BOX_ADD = "wms/packing_box/add";

    public static String PACKING_BOX_DELETE = "wms/packing_box/delete";

    /**
     * Every stocktaking call, from cancel and complete to code and item lists, uses the
     * wms/stocktaking prefix.
     */
    public static String INVENTORY_CANCEL = "wms/stocktaking/cancel";

    public static String INVENTORY_COMPLETE = "wms/stocktaking/complete";

    public static String GET_INVENTORY_CODES = "wms/stocktaking/get_sum_count_list";

    public static String SAVE_TAKING_CODE = "wms/stocktaking/save_taking_code";

    public static String GET_INVENTORY_HEADER = "wms/stocktaking/get_header";

    public static String GET_INVENTORY_SUM_GOODS = "wms/stocktaking/get_item_sum_list";

    public static String GET_INVENTORY_GOODS = "wms/stocktaking/get_item_list";

    public static String REMOVE_TAKING_CODE = "wms/stocktaking/remove_taking_code";

    public static String GET_INVENTORY_PAGE_LIST = "wms/stocktaking/get_list";

    public static String REMOVE_INVENTORY_SKU = "wms/stocktaking/remove";

    public static String UPDATE_INVENTORY_BILL_NUM = "wms/stocktaking/update_bill_num";

    /**
     * Integer forms of the in-stock 30 and out-stock 20 bill type codes from BillTypes.
     */
    public static final int BILLTYPE_IN = 30;

    public static final int BILLTYPE_OUT = 20;

    /**
     * Source codes pair by business: in-stock values are 3xxx and out-stock 2xxx, e.g. transfer
     * 3010/2010; retail's 3040/2040 from BillTypes has no integer constant here.
     */
    public static final int BILLSOURCE_IN_DB = 3010;

    public static final int BILLSOURCE_OUT_DB = 2010;

    public static final int BILLSOURCE_IN_CG = 3020;

    public static final int BILLSOURCE_OUT_CG = 2020;

    public static final int BILLSOURCE_IN_PH = 3000;

    public static final int BILLSOURCE_OUT_PH = 2000;

    public static final int BILLSOURCE_IN_TH = 3030;

    public static final int BILLSOURCE_OUT_TH = 2030;

    /**
     * 获取采购进项税
     */
    public static String GET_PURCHASE_TAX_RATE = "wms/setting/get_purchase_tax_rate";

    /**
     * 获取销售销项税
     */
    public static String GET_SALE_TAX_RATE = "wms/setting/get_sale_tax_rate";


    /**
     * 商品单价下拉列表
     */
    public static String GET_PRICE_TACTICS_DELIVERY = "goodsx/tacticsdelivery/get_dto_page";



    /**
     * 获取标签打印模板
     */
    public static String GET_HANDSCODE_PRINT_TEMPLATE = "wms/setting/get_handscode_print_template";

    /**
     * 获取Skc绑定的手工码列表
     */
    public static String GET_SKC_HANDS = "goodsx/handcode/get_skc_hands";


    /**
     * 获取Skc绑定的手工码规则
     */
    public static String GET_SKC_RULES = "goods/handsrule/get_skc_rules";

    /**
     * 设置标签打印模板
     */
    public static String SET_HANDSCODE_PRINT_TEMPLATE = "wms/setting/set_handscode_print_template";

    /**
     * 判断可否继续出库在调拨中
     */
    public static String ENABLE_CONTINUE_OUT = "drp/allocatebill/enable_continue_out";

    /**
     * 获取价格策略类型列表
     */
    public static String GET_TACTICS_TYPE_LIST = "goodsx/tacticstype/get_tactics_type_list";
    /**
     * 创建下一张单据
     */
    public static String CREATE_NEXT_BILL = "drp/billengine/create_next_bill";

}
