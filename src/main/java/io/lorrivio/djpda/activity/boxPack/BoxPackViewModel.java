/*
 * Runs the box packing screen: it loads the goods code config, looks up each scanned goods code,
 * submits the packed box and bumps the box's print count. Each request goes through
 * BoxPackRepository with a request code (0 config, 1 goods lookup, 2 pack, 3 print count) and this
 * view model as listener. onTaskFinished and onTaskError switch on that code to parse the JSON
 * reply, play a sound and post the result. init must run before any request, and the screen should
 * call the lazy getters before replies arrive.
 */
package io.lorrivio.djpda.activity.boxPack;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.BoxGoodsInfo;
import io.lorrivio.djpda.entity.BoxGoodsPackInfo;
import io.lorrivio.djpda.entity.BoxPackResultDto;
import io.lorrivio.djpda.entity.GoodsCodeConfigDto;
import io.lorrivio.djpda.utils.MP3Utils;

import java.util.ArrayList;

public class BoxPackViewModel extends MBaseViewModel {
    private BoxPackRepository model;
    /**
     * 商品条码信息
     */
    private SingleLiveEvent<String> goodsCodeData;

    /**
     * 商品信息
     */
    private SingleLiveEvent<BoxGoodsInfo> boxGoodsData;

    /**
     * 装盒结果信息
     */
    private SingleLiveEvent<BoxPackResultDto> boxPackResultData;

    /**
     * 商品编码配置信息
     */
    private GoodsCodeConfigDto goodsCodeConfigDto;

    /**
     * Stays null until the reply to request 0 has been parsed, so callers must allow for a missing
     * config.
     */
    public GoodsCodeConfigDto getGoodsCodeConfigDto() {
        return goodsCodeConfigDto;
    }

    @Override
    public void init() {
        // Only goodsCodeData is built here; boxGoodsData and boxPackResultData are created on
        // first use of their getters.
        goodsCodeData = new SingleLiveEvent<>();
        model = new BoxPackRepository();
    }

    /**
     * 获取商品编号配置信息
     */
    public void requestCodeConfig(Context context) {
        model.requestCodeConfig(context, this, 0);
    }

    /**
     * 根据条码获取商品信息
     */
    public void requestBoxGoodsInfo(Context context, String goodsCode, int boxId) {
        // The code is posted before the lookup starts, so observers see it even when the lookup
        // later fails.
        goodsCodeData.postValue(goodsCode);
        model.requestBoxGoods(context, goodsCode, boxId, true, this, 1);
    }

    /**
     * 装盒
     */
    public void packBoxGoods(Context context, String boxName, String boxCode, ArrayList<BoxGoodsInfo> codeCache) {
        BoxGoodsPackInfo boxGoodsPackInfo = new BoxGoodsPackInfo();
        // The box type is fixed at 0 for every pack request from this screen.
        boxGoodsPackInfo.setBoxType(0);

        boxGoodsPackInfo.setBoxName(boxName);
        boxGoodsPackInfo.setBoxCode(boxCode);

        // The cached list is attached as is, so every cached item is submitted.
        boxGoodsPackInfo.setItems(codeCache);

        // The whole pack info goes as one JSON string; its reply arrives as request 2.
        model.packBoxGoods(context, GsonUtil.getInstance().toJson(boxGoodsPackInfo), this, 2);
    }

    /**
     * 增加盒号打印次数
     */
    public void addPrintNum(Context context, String boxCode) {
        // Request 3 has no case in onTaskFinished or onTaskError, so its reply gets only the base
        // class handling.
        model.addPrintNum(context, boxCode, this, 3);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only goodsCodeData is cleared here; the two lazily built events are left as they are.
        goodsCodeData.clear();
    }

    @Override
    public void onTaskFinished(int what, Response<String> response) {
        super.onTaskFinished(what, response);
        switch (what) {
            case 0: {
                // The body is parsed into the ResultDto wrapper, and only its result object is
                // kept; it is null if the server sent none.
                ResultDto<GoodsCodeConfigDto> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<GoodsCodeConfigDto>>() {
                }.getType());
                goodsCodeConfigDto = resultDto.getResultObject();
                break;
            }

            case 1: {
                ResultDto<BoxGoodsInfo> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<BoxGoodsInfo>>() {
                }.getType());
                // A null result object counts as not found: the failure sound plays, a toast shows
                // and nothing is posted.
                if (resultDto.getResultObject() != null) {
                    MP3Utils.getInstance().playSounds(R.raw.success);
                    boxGoodsData.postValue(resultDto.getResultObject());
                } else {
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                    toast("未查询到商品信息");
                }
                break;
            }

            case 2: {
                // The success sound plays before parsing, so it sounds even if the result object
                // turns out null, and that null is then posted.
                MP3Utils.getInstance().playSounds(R.raw.success);

                ResultDto<BoxPackResultDto> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<BoxPackResultDto>>() {
                }.getType());
                boxPackResultData.postValue(resultDto.getResultObject());
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onTaskError(int what, Response<String> response) {
        super.onTaskError(what, response);
        switch (what) {
            // Only lookups and pack requests get a failure sound; errors for requests 0 and 3 pass
            // silently here.
            case 1:
            case 2:
                MP3Utils.getInstance().playSounds(R.raw.failure);
                break;

            default:
                break;
        }
    }

    /**
     * Creates the event on first call, so it must be called before a request 1 reply is posted.
     */
    public MutableLiveData<BoxGoodsInfo> getBoxGoodsInfo() {
        if (boxGoodsData == null) {
            boxGoodsData = new SingleLiveEvent<>();
        }
        return boxGoodsData;
    }

    /**
     * Creates the event on first call, so it must be called before a request 2 reply is posted.
     */
    public MutableLiveData<BoxPackResultDto> getBoxPackResultData() {
        if (boxPackResultData == null) {
            boxPackResultData = new SingleLiveEvent<>();
        }
        return boxPackResultData;
    }
}
