/*
 * Keeps ConstantEnv.BASEPATH and ConstantEnv.H5_HEAD in step with the value stored under
 * SPKeys.BASE_URL. setBaseUrl restores both from preferences. saveBaseUrl maps an environment key
 * to a host, stores the result and updates both; for an unknown key it removes the entry and uses
 * the production address. H5_HEAD is always rebuilt from BASEPATH, so the two are set together.
 */
package io.lorrivio.djpda.utils;

import android.content.Context;

import com.dalmetor.lib.utils.ConstantEnv;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;

import java.util.Map;

/**
 * @Description: Base URL的环境选择切换
 */

public class SwitchBaseUrlUtil {
    public interface SwtichBaseUrlCallBack {
        public void onFinish();
    }
    /**
     * 把切换完成的BasrUrl保存起来
     */
    private static void saveBaseUrl(Context context, String baseurl, Map<String, String> urlMaps){
        if(urlMaps != null && urlMaps.containsKey(baseurl)){
            baseurl = urlMaps.get(baseurl) + "/";
            if(!baseurl.startsWith("http")){
                baseurl="https://"+baseurl;
            }
            SharedPreferencesUtil.put(context, SPKeys.BASE_URL, baseurl);
            ConstantEnv.BASEPATH = baseurl;
            ConstantEnv.H5_HEAD = ConstantEnv.BASEPATH + "guider/page/";
        }else {
            //线上环境
            SharedPreferencesUtil.remove(context, SPKeys.BASE_URL);  //移除掉
            ConstantEnv.BASEPATH = "https://app.shop.example/";
            ConstantEnv.H5_HEAD = ConstantEnv.BASEPATH + "guider/page/";
        }
    }

    /**
     * 设置APP的各种BaseUrl等环境的地址，
     */
    public static void setBaseUrl(Context context) {
        String baseurl = (String) SharedPreferencesUtil.get(context, SPKeys.BASE_URL, "https://app.shop.example/");
        if(StringUtil.isNull(baseurl)){
            //默认线上
            ConstantEnv.BASEPATH  = "https://app.shop.example/";
        }else {
            ConstantEnv.BASEPATH  = baseurl;
        }
        ConstantEnv.H5_HEAD = ConstantEnv.BASEPATH + "guider/page/";
    }


}
