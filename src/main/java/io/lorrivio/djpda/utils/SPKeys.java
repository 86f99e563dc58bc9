/*
 * Key names for values kept in shared preferences; only the keys live here. SwitchBaseUrlUtil
 * reads, writes and removes the BASE_URL entry.
 */
package io.lorrivio.djpda.utils;

public class SPKeys {
    public static final String ACCOUNTID = "accountId";
    public static final String LOGIN_CODE = "loginCode";
    public static final String PORTRAIT_URL = "portraitUrl";

    public static final String APPKEY = "appkey";
    public static final String DISPLAY_NAME = "displayName";
    public static final String OPCHANNEL_PATH = "opChannelPath";
    public static final String ROLEID = "roleId";
    public static final String BRANDID = "brandId";
    public static final String STAFFID = "staffId";


    public static final String MOBILE_PHONE = "mobilePhone";

    /**
     * Holds a full URL ending in "/"; when the entry is missing, setBaseUrl falls back to its
     * built-in production address.
     */
    public static final String BASE_URL = "baseUrl"; //切换环境

    public static final String ISLOGIN = "isLogin";
    public static final String CHANNELID = "channelId";
    public static final String CHANNEL_NAME = "channelName";

    public static final String STORAGEID = "storageId";
    public static final String STORAGE_CODE = "storageCode";
    public static final String STORAGE_NAME = "storageName";

    public static final String MENU_JSON = "menuJson";

    public static final String IS_SWITCH_OPEN="isSwitchOpen";

    public static final String IS_CONFIG_CODE_SHOW="isConfigCodeShow";  //设置条码是否显示的开关
    public static final String IS_HAND_CODE_SHOW = "isHandCodeShow";  //判断是否显示

    public static final String IS_HAND_NAME_SHOW = "isHandNameShow";  //判断是否显示spu

    public static final String DEFAULT_HAND_CODE_TEMPLATE_VALUE = "defaultHandCodeTemplateValue";  //扫码打印默认的条码模板

    public static final String LATER_UPDATE_VERSION_NUM = "laterUpdateVersionNum";
}
