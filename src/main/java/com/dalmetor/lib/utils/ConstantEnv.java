/*
 * Mutable static addresses that the network code reads when each request is made.
 */
package com.dalmetor.lib.utils;

import com.dalmetor.lib.BuildConfig;

/**
 * 运行环境的地址，启动后可由SwitchBaseUrlUtil按保存的设置改写
 */

public class ConstantEnv {
    /**
     * 接口根地址，以"/"结尾；请求地址 = BASEPATH + 接口路径
     */
    public static String BASEPATH = BuildConfig.BASEPATH;
    /**
     * Built from BASEPATH once, when the class loads, so a later change to BASEPATH leaves it
     * unchanged.
     */
    public static String H5_HEAD = BASEPATH + "guider/page/";
}
