/*
 * Wraps each backend endpoint the handheld client calls in a static method that builds one request
 * with IRequest, fills its parameters, optionally turns on a loading dialog, and hands it to
 * execute with the caller's RequestListener, so results arrive only through that listener and
 * every method returns void. Except the two login methods, which pass null, every method first
 * reads the appkey from SharedPreferences (empty string when never stored) and gives it to
 * execute. A few methods also read brandId, staffId, roleId or opChannelPath from the same
 * preferences, so those values must be stored before the calls run or empty strings are sent
 * instead. The class has no fields and keeps no state between calls.
 */
package io.lorrivio.djpda.client;

import android.content.Context;

import com.dalmetor.lib.utils.EnvironmentUtil;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.GetRequest;
import com.dalmetor.lib.utils.netUtil.IRequest;
import com.dalmetor.lib.utils.netUtil.PostRequest;
import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.application.DJApplication;
import io.lorrivio.djpda.utils.ConstantValues;

import java.util.Date;
import java.util.HashMap;

/**
 * 后台访问api
 */

public class TaskApi {
    /**
     * 登录
     *
     * @param host
     * @param brandId
     * @param account
     * @param password
     * @param clientId
     * @param clientType
     */
    public static void login(Context host, String brandId, String account, String password, String clientId,
                             String clientType, RequestListener requestListener) {
        // Password login sends the caller's brand under entId and the account under username,
        // along with clientId and clientType. sysVersion is read through
        // DJApplication.getContext() rather than host, and sysCode is fixed to djpda, the same
        // value the menu and function permission calls send. The request code is fixed at 0 rather
        // than taken from the caller, and execute receives null where every call after login
        // passes the stored appkey. A listener shared with other calls can therefore only tell
        // this reply apart by code if no other call also uses 0.
        IRequest.post(host, ConstantValues.LOGIN_PATH, 0)
                .params("entId", brandId)
                .params("username", account)
                .params("password", password)
                .params("clientId", clientId)
                .params("clientType", clientType)
                .params("sysVersion", EnvironmentUtil.getVersionNumber(DJApplication.getContext()))
                .params("sysCode", "djpda")
                .loading(true)
                .dialogInfo("登录中...")
                .execute(requestListener, null);
    }

    /**
     * 重要操作获取验证码
     *
     * @param host
     * @param brandId
     * @param mobilePhone
     * @param isEncode    是否对手机号进行加密
     * @param isLoading
     * @param requestListener
     * @param requestCode
     */
    public static void staff_send_v_code(Context host, String brandId, String mobilePhone, String isEncode,
                                          String account, boolean isLoading, RequestListener requestListener, int requestCode) {
        // The cast to String requires the stored appkey to be a String; when the key was never
        // written, the "" default is what execute receives.
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Only brandId, mobilePhone and isEncode go into the body. isEncode is a String, not a
        // boolean, so the caller must pass the exact text the server expects. Whether the loading
        // dialog shows is up to the caller through isLoading.
        IRequest.post(host, ConstantValues.STAFF_SEND_V_CODE, requestCode)
                .params("brandId", brandId)
                .params("mobilePhone", mobilePhone)
                .params("isEncode", isEncode)
                .loading(isLoading)
                .execute(requestListener, appkey);
    }


    /**
     * 验证码登录
     *
     * @param host
     * @param brandId         品牌编号
     * @param user            手机
     * @param password        验证码
     * @param requestCode
     * @param requestListener
     */
    public static void verifyCodeLogin(Context host, String brandId, String user, String password, int requestCode, RequestListener requestListener) {
        // Code login posts to the same LOGIN_PATH as login but sends the code under verifyCode
        // instead of password. It adds loginType 2, which login does not send, hard-codes
        // clientType to android and sends no clientId. Like login, it passes null to execute
        // instead of an appkey, while the request code comes from the caller.
        IRequest.post(host, ConstantValues.LOGIN_PATH, requestCode)
                .params("entId", brandId)
                .params("username", user)
                .params("verifyCode", password)
                .params("clientType", "android")
                .params("sysVersion", EnvironmentUtil.getVersionNumber(DJApplication.getContext()))
                .params("sysCode", "djpda")
                .params("loginType", 2)
                .loading(true)
                .dialogInfo("登录中...")
                .execute(requestListener, null);
    }

    /**
     * 检查版本更新
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void checkVersion(Context host, RequestListener requestListener, int requestCode) {
        // Read before building the request so the version check travels with whatever appkey is
        // currently stored; it is empty before the first successful login has saved one.
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // versionNum comes from EnvironmentUtil.getVersionCode(host), while versionName is a fixed
        // literal that does not change with the installed build. Unlike most calls here, loading
        // is never set on this request.
        IRequest.post(host, ConstantValues.CHECK_VERSION, requestCode)
                .params("versionName", "15")
                .params("versionNum", EnvironmentUtil.getVersionCode(host))
                .execute(requestListener, appkey);
    }

    /**
     * 获取用户信息
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void getUserInfo(Context host, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The brand and staff ids come from preferences, not from parameters, so this call only
        // identifies a user after both keys have been written; otherwise it sends two empty
        // strings.
        String brandId = (String) SharedPreferencesUtil.getValue(host, "brandId", "");
        String staffId = (String) SharedPreferencesUtil.getValue(host, "staffId", "");
        // The stored brandId goes out under entId, the same key both login methods use for the
        // brand, so the server sees the brand under one name across these calls.
        IRequest.post(host, ConstantValues.GET_USER_INFO, requestCode)
                .params("entId", brandId)
                .params("staffId", staffId)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 系统编码配置
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void getCodeConfig(Context host, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // No body parameters are added; the request is identified only by its endpoint and the
        // appkey handed to execute.
        IRequest.post(host, ConstantValues.GET_CODE_CONFIG, requestCode)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    //****************商品管理Start*****************************************************************************************************************

    /**
     * 通过一维码获取商品信息(旧)
     *
     * @param host
     * @param skcCode
     * @param requestListener
     * @param requestCode
     */
    public static void getSkcRules(Context host, String skcCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The scanned text goes out under code. loading(true) is set before params, which is
        // harmless because every setter here returns the same builder and only execute sends the
        // request.
        IRequest.post(host, ConstantValues.GET_SKC_RULES, requestCode)
                .loading(true)
                .params("code", skcCode)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 扫一维码
     *
     * @param host
     * @param code
     * @param requestListener
     * @param requestCode
     */
    public static void scanCode(Context host, String code, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // uuid joins the code and the current epoch milliseconds with an underscore, so each call
        // carries its own identifier even when the same code is scanned twice. For example, code
        // A1 at millisecond 1000 gives A1_1000. Two scans of one code within the same millisecond
        // would produce the same uuid.
        IRequest.post(host, ConstantValues.SCAN_CODE, requestCode)
                .params("scanType", 2)  //扫描类型(1扫描箱码,2扫描产品码,3 条码可不唯一)
                .params("code", code)
                .params("uuid", code + "_" + new Date().getTime())
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 扫手持编码获取款码SKU信息
     *
     * @param host
     * @param skcCode
     * @param requestListener
     * @param requestCode
     */
    @Deprecated
    public static void getSkcHands(Context host, String skcCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The deprecated hand-code lookup always sends type 2 alongside the code. Callers have no
        // way to change that value through this method.
        IRequest.post(host, ConstantValues.GET_SKC_HANDS, requestCode)
                .params("type", 2)
                .params("code", skcCode)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 装箱
     *
     * @param host
     * @param pack
     * @param items
     * @param requestListener
     * @param requestCode
     */
    @Deprecated
    public static void packGoods(Context host, String pack, String items, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // pack and items are both plain strings, so the caller must serialize the item list before
        // calling. This deprecated method posts to PACK_GOODS, while hand packing goes through
        // handPackGoods or packBox.
        IRequest.post(host, ConstantValues.PACK_GOODS, requestCode)
                .params("pack", pack)
                .params("items", items)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 手持编码装箱
     *
     * @param host
     * @param pack
     * @param requestListener
     * @param requestCode
     */
    public static void handPackGoods(Context host, String pack, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Sends just the pack string under pack; packBox uses the same key and shape but posts to
        // PACK_BOX instead of HAND_PACK_GOODS.
        IRequest.post(host, ConstantValues.HAND_PACK_GOODS, requestCode)
                .params("pack", pack)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 获取箱码内的商品信息
     *
     * @param host
     * @param pack
     * @param requestListener
     * @param requestCode
     */
    public static void getBoxGoods(Context host, String pack, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The caller's pack argument is renamed to boxCode on the wire, so the server looks up
        // goods by that key, not by pack.
        IRequest.post(host, ConstantValues.GET_BOX_GOODS, requestCode)
                .params("boxCode", pack)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 扫码
     *
     * @param host
     * @param storageOrLocation
     * @param requestListener
     * @param requestCode
     */
    public static void getPack(Context host, String storageOrLocation, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // isUnicode is always true here, so this lookup only ever asks the server to treat the
        // code that way. getBoxPackGoods sends the same pair of parameters to GET_BOX_PACK.
        IRequest.post(host, ConstantValues.GET_PACK, requestCode)
                .params("code", storageOrLocation)
                .params("isUnicode", true)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }


    /**
     * 拆箱
     *
     * @param host
     * @param pack
     * @param items
     * @param requestListener
     * @param requestCode
     */
    @Deprecated
    public static void unpackGoods(Context host, String pack, String items, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Deprecated counterpart of packGoods with the same two string parameters, posted to
        // UNPACK_GOODS instead.
        IRequest.post(host, ConstantValues.UNPACK_GOODS, requestCode)
                .params("pack", pack)
                .params("items", items)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 拆箱
     *
     * @param host
     * @param pack
     * @param items
     * @param requestListener
     * @param requestCode
     */
    public static void handUnPackGoods(Context host, String pack, boolean items, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The boolean parameter named items is sent under the key upwardCascade, the same key
        // unPackBox uses for its upward argument. A caller passing true here sets that cascade
        // flag, not anything about an item list.
        IRequest.post(host, ConstantValues.HAND_UNPACK_GOODS, requestCode)
                .params("pack", pack)
                .params("upwardCascade", items)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }


    /**
     * 获取货单信息
     *
     * @param host
     * @param billCode
     * @param requestListener
     * @param requestCode
     */
    public static void getBill(Context host, String billCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // showItems is fixed to false, so this call always asks for the bill without its item
        // rows. getBillItemList is the separate call that fetches the detail list by billId.
        IRequest.post(host, ConstantValues.GET_BILL, requestCode)
                .params("billCode", billCode)
                .params("showItems", false)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 提交货单数据
     *
     * @param host
     * @param billAtom
     * @param detailAtoms
     * @param requestListener
     * @param requestCode
     */
    public static void submitBill(Context host, String billAtom, String detailAtoms, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // billAtom and detailAtoms travel as two pre-serialized strings, so the caller builds both
        // texts before calling.
        IRequest.post(host, ConstantValues.SUBMIT_BILL, requestCode)
                .params("billAtom", billAtom)
                .params("detailAtoms", detailAtoms)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 根据关键字获取供应商分页列表
     *
     * @param host
     * @param name
     * @param billAuthTabCode
     * @param requestListener
     * @param requestCode
     */
    public static void getSupplierPage(Context host, String name, int billAuthTabCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Besides the caller's keyword and billAuthTabCode, this call fixes supplierStatuses to 1,
        // notInCooperationTypes to 2 and showCount to 10. No page number is sent. getSupplierList
        // posts to the same endpoint but lets the caller supply every field.
        IRequest.post(host, ConstantValues.GET_SUPPLIER_PAGE, requestCode)
                .params("supplierStatuses", 1)
                .params("keyword", name)
                .params("billAuthTabCode", billAuthTabCode)
                .params("notInCooperationTypes", 2)
                .params("showCount", 10)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 根据关键字获取渠道分页列表
     *
     * @param host
     * @param billAuthTabCode
     * @param channelCtrl
     * @param requestListener
     * @param requestCode
     */
    public static void getChannelPage(Context host, String keyword, int billAuthTabCode, int channelCtrl, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Read with SharedPreferencesUtil.get rather than getValue, the reader the other methods
        // use; the "" default applies when nothing is stored.
        String channelId = (String) SharedPreferencesUtil.get(host, "channelId", "");
        // opChannelPath comes from preferences here, whereas getStoragePage takes it as an
        // argument, so this call depends on the value having been saved earlier.
        String opChannelPath = (String) SharedPreferencesUtil.get(host, "opChannelPath", "");
        // Fixed values are countConverEnabled true, statuses 1 and showCount 10; keyword,
        // channelCtrl and billAuthTabCode come from the caller. The stored opChannelPath is added
        // to the body.
        IRequest.post(host, ConstantValues.GET_CHANNEL_DTO_PAGE, requestCode)
                .params("keyword", keyword)
                .params("countConverEnabled", true)
                .params("channelCtrl", channelCtrl)
                .params("statuses", 1)
                .params("billAuthTabCode", billAuthTabCode)
                .params("opChannelPath", opChannelPath)
                .params("showCount", 10)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 根据关键字获取渠道分页列表
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getChannelPage(Context host, HashMap<String, Object> parames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // This overload posts to the same channel endpoint but takes every field from the caller's
        // map through setNotNullParames, and it never shows a loading dialog. The caller is then
        // responsible for paging and filter fields that the keyword overload fixes itself.
        IRequest.post(host, ConstantValues.GET_CHANNEL_DTO_PAGE, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }


    /**
     * 根据关键字获取仓库
     *
     * @param host
     * @param keyword
     * @param billAuthTabCode
     * @param channelId
     * @param opChannelPath
     * @param requestListener
     * @param requestCode
     */
    public static void getStoragePage(Context host, String keyword, int billAuthTabCode, String channelId, String opChannelPath, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Sends the caller's keyword, channelId and opChannelPath with fixed channelCtrl 1,
        // statuses 1 and showCount 10. getStoragePageList hits the same GET_STORAGE_PAGE endpoint
        // with a caller-built map instead.
        IRequest.post(host, ConstantValues.GET_STORAGE_PAGE, requestCode)
                .params("keyword", keyword)
                .params("channelId", channelId)
                .params("opChannelPath", opChannelPath)
                .params("channelCtrl", 1)
                .params("statuses", 1)
                .params("billAuthTabCode", billAuthTabCode)
                .params("showCount", 10)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 根据唯一码获取对象DTO
     *
     * @param host
     * @param itemCode
     * @param requestListener
     * @param requestCode
     */
    public static void getUnicodeDto(Context host, String itemCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The itemCode argument is sent under the key uniCode; the spelling of the key is part of
        // the request contract.
        IRequest.post(host, ConstantValues.GET_UNICODE_DTO_BY_CODE, requestCode)
                .params("uniCode", itemCode)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }


    /**
     * 获取手持编码
     *
     * @param host
     * @param itemCode
     * @param requestListener
     * @param requestCode
     */
    public static void getHandCode(Context host, String itemCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Sends the scanned value under code and shows the loading dialog while the hand code is
        // fetched.
        IRequest.post(host, ConstantValues.GET_HAND_CODE, requestCode)
                .params("code", itemCode)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }


    /**
     * 设置手持码打印模板
     *
     * @param isCustam
     * @param requestListener
     * @param requestCode
     */
    public static void setHandCodePrintTemplate(Context host, int isCustam, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The int argument isCustam is sent under the generic key value, so whatever number the
        // caller passes is stored as the template setting unchanged.
        IRequest.post(host, ConstantValues.SET_HANDSCODE_PRINT_TEMPLATE, requestCode)
                .params("value", isCustam)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 获取手持码打印模板
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void getHandCodePrintTemplate(Context host, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Loading is turned off yet a dialog text is still set, so this read runs without a
        // visible loading state being requested.
        IRequest.post(host, ConstantValues.GET_HANDSCODE_PRINT_TEMPLATE, requestCode)
                .loading(false)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }


    /**
     * 扫码箱内商品
     *
     * @param host
     * @param boxCode
     * @param requestListener
     * @param requestCode
     */
    public static void scanBoxGoods(Context host, String goodsCode, int goodsType, boolean isUnicode, String boxCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // This is one of the few GET requests in the class, built in parts because boxCode is only
        // sometimes added. goodsCode, goodsType and isUnicode are always sent.
        GetRequest get = IRequest.get(host, ConstantValues.SCAN_BOX_CODE, requestCode)
                .params("goodsCode", goodsCode)
                .params("goodsType", goodsType)
                .params("isUnicode", isUnicode);

        // boxCode is added only when StringUtil.isNull reports it present. Calling with a null box
        // therefore sends a request with no boxCode key at all, rather than one with an empty
        // value.
        if (!StringUtil.isNull(boxCode)) {
            get.params("boxCode", boxCode);
        }

        // The builder is finished after the optional parameter so that both paths share one
        // execute call with the same loading settings.
        get
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }


    /**
     * 手持打包
     *
     * @param host
     * @param sourceId        来源id
     * @param requestListener
     * @param requestCode
     */
    public static void packBox(Context host, String sourceId, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The sourceId argument goes out under pack, the same key handPackGoods uses, but the
        // request posts to PACK_BOX.
        IRequest.post(host, ConstantValues.PACK_BOX, requestCode)
                .params("pack", sourceId)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 获取包内商品
     *
     * @param host
     * @param packCode        包码
     * @param requestListener
     * @param requestCode
     */
    public static void getBoxPackGoods(Context host, String packCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Asks for the goods inside a pack by code with isUnicode fixed to true, the same
        // parameters getPack sends to GET_PACK.
        IRequest.post(host, ConstantValues.GET_BOX_PACK, requestCode)
                .params("code", packCode)
                .params("isUnicode", true)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }


    /**
     * 手持拆箱
     *
     * @param host
     * @param pack            包码
     * @param upward          是否向上级联
     * @param requestListener
     * @param requestCode
     */
    public static void unPackBox(Context host, String pack, boolean upward, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // upward is sent as upwardCascade, matching handUnPackGoods, but this request posts to
        // UNPACK_BOX.
        IRequest.post(host, ConstantValues.UNPACK_BOX, requestCode)
                .params("pack", pack)
                .params("upwardCascade", upward)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);

    }

    /**
     * 获取箱码
     *
     * @param host
     * @param goodsCode
     * @param requestListener
     * @param requestCode
     */
    public static void getBoxBarCode(Context host, String goodsCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Looks up the box code for a goods code; the argument goodsCode is sent under the plain
        // key code.
        IRequest.post(host, ConstantValues.GET_BOX_CODE, requestCode)
                .params("code", goodsCode)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }

    /**
     * 增加打印次数
     *
     * @param host
     * @param code
     * @param type
     * @param requestListener
     * @param requestCode
     */
    public static void addPrintNum(Context host, String code, int type, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Sends the printed code and an int type that the caller chooses. Each call is one
        // request, so printing the same label twice needs two calls.
        IRequest.post(host, ConstantValues.ADD_PRINT_NUM, requestCode)
                .params("code", code)
                .params("type", type)
                .loading(true)
                .dialogInfo("加载中...")
                .execute(requestListener, appkey);
    }


    //****************商品管理End*******************************************************************************************************************


    //****************单据列表Start******************************************************************************************************************

    /**
     * 获取单据列表
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getBillList(Context host, HashMap<String, Object> parames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Bill list queries take all filters and paging from the caller's map via
        // setNotNullParames and run without a loading dialog.
        IRequest.post(host, ConstantValues.GET_BILL_PAGE, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }

    /**
     * 通过单据id获取单据对象
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void getBillById(Context host, String billId, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // loading is on but no dialogInfo text is set, unlike the goods calls above that always
        // set one.
        IRequest.post(host, ConstantValues.GET_BILL_BY_ID, requestCode)
                .params("billId", billId)
                .loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 获取单据明细列表
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void getBillItemList(Context host, String billId, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Detail rows are fetched separately from the bill header that getBillById returns; both
        // calls key on billId.
        IRequest.post(host, ConstantValues.GET_BILL_ITEM_LIST, requestCode)
                .params("billId", billId)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 获取系统仓库接口
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getStoragePageList(Context host, HashMap<String, Object> parames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Shares GET_STORAGE_PAGE with getStoragePage but takes every field from the caller's map
        // instead of fixing channelCtrl, statuses and showCount.
        IRequest.post(host, ConstantValues.GET_STORAGE_PAGE, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }

    /**
     * 扫货单码获取单据对象
     *
     * @param host
     * @param parmes
     * @param requestListener
     * @param requestCode
     */
    public static void scanBillCode(Context host, HashMap<String, Object> parmes, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The scan parameters come entirely from the caller's map, and a loading dialog is shown
        // while the bill is looked up.
        IRequest.post(host, ConstantValues.BILL_SCAN, requestCode)
                .setNotNullParames(parmes)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 单据批量提交
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void billSubmit(Context host, String billId, boolean iloading, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // billSubmit, billCancel, billPack and billPick all send one billId to their own endpoint.
        // Each lets the caller decide through its boolean argument whether a loading dialog
        // appears.
        IRequest.post(host, ConstantValues.BILL_BATCH_SUBMIT, requestCode)
                .params("billId", billId)
                .loading(iloading)
                .execute(requestListener, appkey);
    }

    /**
     * 单据取消
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void billCancel(Context host, String billId, boolean iLoading, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Cancels by billId; the iLoading flag is passed straight to loading, so a batch of
        // cancels can run without dialogs.
        IRequest.post(host, ConstantValues.BILL_CANCEL, requestCode)
                .params("billId", billId)
                .loading(iLoading)
                .execute(requestListener, appkey);
    }

    /**
     * 单据打包
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void billPack(Context host, String billId, boolean iLoading, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Same shape as billSubmit, sent to BILL_PACK.
        IRequest.post(host, ConstantValues.BILL_PACK, requestCode)
                .params("billId", billId)
                .loading(iLoading)
                .execute(requestListener, appkey);
    }

    /**
     * 单据提货
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void billPick(Context host, String billId, boolean iLoading, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Same shape as billSubmit, sent to BILL_PICK.
        IRequest.post(host, ConstantValues.BILL_PICK, requestCode)
                .params("billId", billId)
                .loading(iLoading)
                .execute(requestListener, appkey);
    }

    /**
     * 通过快递名称获取会员快递列表
     *
     * @param host
     * @param expressName
     * @param currentPage
     * @param showCount   每页显示数量
     * @param requestListener
     * @param requestCode
     */
    public static void getExpressPage(Context host, String expressName,int currentPage, int showCount, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Built as a GET in parts so that the name filter can be left out.
        GetRequest getRequest = IRequest.get(host, ConstantValues.GET_ENTEXPRESS_PAGE, requestCode);
        // expressName is added only when StringUtil.isNull reports it present, so a blank search
        // sends no name filter and leaves only the paging values.
        if (!StringUtil.isNull(expressName)) {
            getRequest.params("expressName", expressName);
        }

        // showCount and currentPage are always sent, so the caller controls paging. For example,
        // currentPage 2 with showCount 20 asks for the second page of twenty.
        getRequest.params("showCount", showCount)
                .params("currentPage", currentPage)
                .loading(false)
                .execute(requestListener, appkey);
    }

    /**
     * 修改快递信息
     *
     * @param host
     * @param map
     * @param requestListener
     * @param requestCode
     */
    public static void modifyExpress(Context host, HashMap<String, Object> map, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // All express fields come from the caller's map, filtered through setNotNullParames, and a
        // loading dialog is shown during the update.
        IRequest.post(host, ConstantValues.MODIFY_EXPRESS, requestCode)
                .setNotNullParames(map)
                .loading(true)
                .execute(requestListener, appkey);
    }

    //****************单据列表End********************************************************************************************************************


    //****************盘点Start*********************************************************************************************************************

    /**
     * 获取盘点列表
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getInventoryPage(Context host, HashMap<String, Object> parames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Inventory list paging and filters come from the caller's map; no dialog is shown, as
        // with the other list queries.
        IRequest.post(host, ConstantValues.GET_INVENTORY_PAGE_LIST, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }


    /**
     * 完成盘点
     *
     * @param host
     * @param billIdParames
     * @param requestListener
     * @param requestCode
     */
    public static void inventoryComplete(Context host, String billIdParames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Completing, cancelling, reading the header and reading codes all key an inventory bill
        // only by billId under the same parameter name.
        IRequest.post(host, ConstantValues.INVENTORY_COMPLETE, requestCode)
                .params("billId", billIdParames)
                .loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 作废盘点
     *
     * @param host
     * @param billIdParames
     * @param requestListener
     * @param requestCode
     */
    public static void inventoryCancel(Context host, String billIdParames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Same request shape as inventoryComplete, sent to INVENTORY_CANCEL.
        IRequest.post(host, ConstantValues.INVENTORY_CANCEL, requestCode)
                .params("billId", billIdParames)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 获取盘点单头信息
     *
     * @param host
     * @param billIdParames
     * @param requestListener
     * @param requestCode
     */
    public static void getInventoryHeader(Context host, String billIdParames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Fetches the header for one inventory bill by billId with a loading dialog.
        IRequest.post(host, ConstantValues.GET_INVENTORY_HEADER, requestCode)
                .params("billId", billIdParames)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 按单据Id获取所有的盘点条码
     *
     * @param host
     * @param billIdParames
     * @param requestListener
     * @param requestCode
     */
    public static void getInventoryCodes(Context host, String billIdParames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Unlike the other inventory calls, this one runs with loading off, so the code list can
        // be fetched without a dialog.
        IRequest.post(host, ConstantValues.GET_INVENTORY_CODES, requestCode)
                .params("billId", billIdParames)
                .loading(false)
                .execute(requestListener, appkey);
    }


    /**
     * 通过单据id获取明细
     *
     * @param host
     * @param billIdParames
     * @param requestListener
     * @param takingCode      盘点编码
     * @param requestCode
     */
    public static void getInventoryGoods(Context host, String billIdParames, String takingCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Built in parts because takingCode is optional.
        PostRequest postRequest = IRequest.post(host, ConstantValues.GET_INVENTORY_GOODS, requestCode)
                .params("billId", billIdParames);
        // takingCode is added only when StringUtil.isNull reports it present, so a null code asks
        // for the bill's details without narrowing them to one counting code.
        if (!StringUtil.isNull(takingCode)) {
            postRequest.params("takingCode", takingCode);
        }
        // viewDiff is always true here and in getInventorySumGoods, so callers cannot turn it off.
        postRequest.params("viewDiff", true);

        postRequest.loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 通过单据id获取汇总明细
     *
     * @param host
     * @param billIdParames
     * @param requestListener
     * @param requestCode
     */
    public static void getInventorySumGoods(Context host, String billIdParames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The summary query sends only billId plus the fixed viewDiff flag, with no takingCode.
        PostRequest postRequest = IRequest.post(host, ConstantValues.GET_INVENTORY_SUM_GOODS, requestCode)
                .params("billId", billIdParames);
        postRequest.params("viewDiff", true);
        // The loading dialog is shown while the summary loads.
        postRequest.loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 新增盘点单码
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void addInventoryCode(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The map is posted to SAVE_TAKING_CODE through setNotNullParames, so the caller supplies
        // billId, the code and any other fields.
        IRequest.post(host, ConstantValues.SAVE_TAKING_CODE, requestCode)
                .setNotNullParames(parames)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 删除盘点单码
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void removeInventoryCode(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Mirror of addInventoryCode, posted to REMOVE_TAKING_CODE with the caller's map.
        IRequest.post(host, ConstantValues.REMOVE_TAKING_CODE, requestCode)
                .setNotNullParames(parames)
                .loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 更新商品数量
     *
     * @param host
     * @param billId
     * @param takingCode
     * @param itemList   list atom
     * @param requestListener
     * @param requestCode
     */
    public static void updateInventorySkuNum(Context host, String billId, String takingCode, String itemList, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // itemList is a pre-serialized string, so the caller encodes all updated quantities before
        // calling. updatePackingBoxSkuNum sends the same three fields to the same
        // UPDATE_INVENTORY_BILL_NUM endpoint.
        IRequest.post(host, ConstantValues.UPDATE_INVENTORY_BILL_NUM, requestCode)
                .params("billId", billId)
                .params("takingCode", takingCode)
                .params("itemList", itemList)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 删除商品
     *
     * @param host
     * @param billId
     * @param takingCode
     * @param skuId
     * @param requestListener
     * @param requestCode
     */
    public static void removeInventorySku(Context host, String billId, String takingCode, String skuId, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Removes one SKU by billId, takingCode and skuId. removePackingBoxSku posts the same
        // fields to the same REMOVE_INVENTORY_SKU endpoint.
        IRequest.post(host, ConstantValues.REMOVE_INVENTORY_SKU, requestCode)
                .params("billId", billId)
                .params("takingCode", takingCode)
                .params("skuId", skuId)
                .loading(true)
                .execute(requestListener, appkey);
    }

    //****************盘点End*********************************************************************************************************************


    //****************库存查询Start*****************************************************************************************************************

    /**
     * 获取库存列表
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getStockList(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Stock queries take all filters and paging from the caller's map and show no loading
        // dialog.
        IRequest.post(host, ConstantValues.GET_SKU_STOCK_LIST, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }

    //****************库存查询End*******************************************************************************************************************


    //****************打包Start*********************************************************************************************************************

    /**
     * 获取打包单列表
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getPackingPage(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Packing list queries follow the same map-driven, dialog-free pattern as getBillList and
        // getInventoryPage.
        IRequest.post(host, ConstantValues.GET_PACKING_PAGE_LIST, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }

    /**
     * 完成打包
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void packingComplete(Context host, String billId, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Completes a packing bill by billId with a loading dialog.
        IRequest.post(host, ConstantValues.PACKING_COMPLETE, requestCode)
                .params("billId", billId)
                .loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 作废打包
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void packingInvalid(Context host, String billId, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Voids a packing bill by billId; same request shape as packingComplete.
        IRequest.post(host, ConstantValues.PACKING_INVALID, requestCode)
                .params("billId", billId)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 获取打包详情
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void getPackingInfo(Context host, String billId, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Reads packing details for one billId with a loading dialog.
        IRequest.post(host, ConstantValues.GET_PACKING_INFO, requestCode)
                .params("billId", billId)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 添加打包箱码
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void addPackingBox(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Box-code fields come from the caller's map, filtered through setNotNullParames.
        IRequest.post(host, ConstantValues.PACKING_BOX_ADD, requestCode)
                .setNotNullParames(parames)
                .loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 删除打包箱码
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void removePackingBoxCode(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Mirror of addPackingBox, posted to PACKING_BOX_DELETE.
        IRequest.post(host, ConstantValues.PACKING_BOX_DELETE, requestCode)
                .setNotNullParames(parames)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 获取打包箱码集合
     *
     * @param host
     * @param billId
     * @param requestListener
     * @param requestCode
     */
    public static void getPackingBoxCodes(Context host, String billId, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // isSum is fixed to false, so this always requests the box codes individually rather than
        // summed. getPackingBoxGoods lets the caller choose.
        IRequest.post(host, ConstantValues.GET_PACKING_BOX_CODES, requestCode)
                .params("billId", billId)
                .params("isSum", false)
                .loading(false)
                .execute(requestListener, appkey);
    }


    /**
     * 通过包码获取打包明细
     *
     * @param host
     * @param billId          单据id
     * @param boxId           包码实体主键id(传入,保证打包前后都能得到最新的箱码明细)
     * @param isSum           是否汇总
     * @param requestListener
     * @param requestCode
     */
    public static void getPackingBoxGoods(Context host, String billId, String boxId, boolean isSum, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Built in parts so that boxId can be left out.
        PostRequest postRequest = IRequest.post(host, ConstantValues.GET_PACKING_GOODS, requestCode)
                .params("billId", billId);
        // boxId is added only when StringUtil.isNull reports it present; without it the request
        // covers the whole bill rather than one box.
        if (!StringUtil.isNull(boxId)) {
            postRequest.params("boxId", boxId);
        }
        // isSum is always sent, with the caller's value, after the optional boxId.
        postRequest.params("isSum", isSum);
        postRequest.loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 通过单据id获取汇总明细
     *
     * @param host
     * @param billIdParames
     * @param requestListener
     * @param requestCode
     */
    public static void getPackingBoxSumGoods(Context host, String billIdParames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Sends the same billId and viewDiff true to GET_INVENTORY_SUM_GOODS that
        // getInventorySumGoods sends, so both calls return whatever that endpoint gives.
        PostRequest postRequest = IRequest.post(host, ConstantValues.GET_INVENTORY_SUM_GOODS, requestCode)
                .params("billId", billIdParames);
        postRequest.params("viewDiff", true);
        postRequest.loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 更新打包商品数量
     *
     * @param host
     * @param billId
     * @param takingCode
     * @param itemList   list atom
     * @param requestListener
     * @param requestCode
     */
    public static void updatePackingBoxSkuNum(Context host, String billId, String takingCode, String itemList, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Same endpoint and the same three fields as updateInventorySkuNum; a change to one call's
        // parameters has to stay in step with the other.
        IRequest.post(host, ConstantValues.UPDATE_INVENTORY_BILL_NUM, requestCode)
                .params("billId", billId)
                .params("takingCode", takingCode)
                .params("itemList", itemList)
                .loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 删除打包商品
     *
     * @param host
     * @param billId
     * @param takingCode
     * @param skuId
     * @param requestListener
     * @param requestCode
     */
    public static void removePackingBoxSku(Context host, String billId, String takingCode, String skuId, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Same endpoint and the same three fields as removeInventorySku.
        IRequest.post(host, ConstantValues.REMOVE_INVENTORY_SKU, requestCode)
                .params("billId", billId)
                .params("takingCode", takingCode)
                .params("skuId", skuId)
                .loading(true)
                .execute(requestListener, appkey);
    }

    //****************打包End*********************************************************************************************************************


    //****************开单需要获取的参数Start*********************************************************************************************************************

    /**
     * 区域地址
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getAddress(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Region lookup parameters come from the caller's map, and no loading dialog is shown,
        // which suits repeated lookups while a user picks a region.
        IRequest.post(host, ConstantValues.GET_ADDRESS, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }

    /**
     * 根据关键字获取供应商列表
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getSupplierList(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Same GET_SUPPLIER_PAGE endpoint as getSupplierPage, but none of that method's fixed
        // status, type or page-size values are added here.
        IRequest.post(host, ConstantValues.GET_SUPPLIER_PAGE, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }


    /**
     * 获取开单营销方式集合
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getTacticsTypeList(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Tactics type list parameters come from the caller's map, with loading off.
        IRequest.post(host, ConstantValues.GET_TACTICS_TYPE_LIST, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }


    /**
     * 获取开单明细必填字段
     *
     * @param host
     * @param billSource      接单来源
     * @param requestListener
     * @param requestCode
     */
    public static void getRequiredFields(Context host, String billSource, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Sent as a GET with billSource as the only parameter and no loading dialog.
        IRequest.get(host, ConstantValues.GET_REQUIRED_FIELDS, requestCode)
                .params("billSource", billSource)
                .loading(false)
                .execute(requestListener, appkey);
    }


    /**
     * 通过公司id与单据来源(业务模块枚举)获取行扩展、列扩展
     *
     * @param host
     * @param parames
     * @param requestListener
     * @param requestCode
     */
    public static void getBillCustomFields(Context host, HashMap<String, Object> parames, RequestListener
            requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Field definitions are requested with the caller's map, filtered through
        // setNotNullParames.
        IRequest.post(host, ConstantValues.GET_BILL_CUSTOM_FIELDS, requestCode)
                .setNotNullParames(parames)
                .loading(false)
                .execute(requestListener, appkey);
    }


    /**
     * 获取销售税率
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void getSaleTaxRate(Context host, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Takes no body parameters; the sale tax rate is identified by the endpoint alone.
        IRequest.post(host, ConstantValues.GET_SALE_TAX_RATE, requestCode)
                .loading(false)
                .execute(requestListener, appkey);
    }

    /**
     * 获取采购税率
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void getPurchaseTaxRate(Context host, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Counterpart of getSaleTaxRate for purchases, also with no body parameters.
        IRequest.post(host, ConstantValues.GET_PURCHASE_TAX_RATE, requestCode)
                .loading(false)
                .execute(requestListener, appkey);
    }

    /**
     * 保存或提交单据
     *
     * @param host
     * @param postParames
     * @param requestListener
     * @param requestCode
     */
    public static void billSave(Context host, HashMap<String, Object> postParames, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The only call in the class that uses setIncludeEmptyParames instead of
        // setNotNullParames, so the bill map is handed over through a different builder path from
        // every other map-based request.
        IRequest.post(host, ConstantValues.BILL_SAVE, requestCode)
                .setIncludeEmptyParames(postParames)
                .loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 获取可用的营销方式列表
     *
     * @param host
     * @param billSource
     * @param requestListener
     * @param requestCode
     */
    public static void getPriceTactics(Context host, HashMap<String, Object> billSource, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // The billSource argument is a whole parameter map despite its name, and is passed through
        // setNotNullParames.
        IRequest.post(host, ConstantValues.GET_PRICE_TACTICS_DELIVERY, requestCode)
                .setNotNullParames(billSource)
                .loading(true)
                .execute(requestListener, appkey);
    }


    //****************开单需要获取的参数End*********************************************************************************************************************


    /**
     * 获取菜单权限
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void getMenuPermission(Context host, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // brandId and roleId are both read from preferences, so the menu request reflects
        // whichever role was last stored; when none was stored, empty strings are sent.
        String brandId = (String) SharedPreferencesUtil.getValue(host, "brandId", "");
        String roleId = (String) SharedPreferencesUtil.getValue(host, "roleId", "");
        // Sends the same sysCode and sysVersion pair as login, plus entId and roleId, so the menu
        // list is requested for this app build.
        IRequest.post(host, ConstantValues.GET_MENUS, requestCode)
                .params("entId", brandId)
                .params("roleId", roleId)
                .params("sysCode", "djpda")
                .params("sysVersion", EnvironmentUtil.getVersionNumber(DJApplication.getContext()))
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 获取功能权限
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void getFuncPermission(Context host, String menuCode, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        String brandId = (String) SharedPreferencesUtil.getValue(host, "brandId", "");
        String roleId = (String) SharedPreferencesUtil.getValue(host, "roleId", "");
        // Same identity fields as getMenuPermission plus menuId. The ternary turns a menuCode that
        // StringUtil.isNull rejects into "", so the key is always present even when no menu is
        // chosen.
        IRequest.post(host, ConstantValues.GET_FUNCTIONS, requestCode)
                .params("entId", brandId)
                .params("roleId", roleId)
                .params("menuId", StringUtil.isNull(menuCode) ? "" : menuCode)
                .params("sysCode", "djpda")
                .params("sysVersion", EnvironmentUtil.getVersionNumber(DJApplication.getContext()))
                .loading(true)
                .execute(requestListener, appkey);
    }


    /**
     * 查询调拨单是否可继续出库
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void getEnableContinueOut(Context host, String allocateBillId, String outStorageId, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // Sends the allocation bill id and the outbound storage id, both as given, with a loading
        // dialog.
        IRequest.post(host, ConstantValues.ENABLE_CONTINUE_OUT, requestCode)
                .params("allocateBillId", allocateBillId)  //调拨单id
                .params("outStorageId", outStorageId)
                .loading(true)
                .execute(requestListener, appkey);
    }

    /**
     * 生成下游单据
     *
     * @param host
     * @param requestListener
     * @param requestCode
     */
    public static void createNextBill(Context host, String billId, String packageIds, RequestListener requestListener, int requestCode) {
        String appkey = (String) SharedPreferencesUtil.getValue(host, "appkey", "");
        // packageIds is sent as one string under content, so the caller joins the ids before
        // calling. The source and target business types are fixed literals, so this method only
        // ever creates that one kind of downstream bill.
        IRequest.post(host, ConstantValues.CREATE_NEXT_BILL, requestCode)
                .params("billId", billId)
                .params("origBizType", "60")//源单的业务类型枚举
                .params("targetBizType", "20")//目标单的业务类型枚举
                .params("content", packageIds)
                .loading(true)
                .execute(requestListener, appkey);
    }
}
