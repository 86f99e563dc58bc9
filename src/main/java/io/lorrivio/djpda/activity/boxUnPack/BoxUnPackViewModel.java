/*
 * Runs the box unpacking screen: it loads a packed box's goods, looks up scanned goods against
 * that box, submits the changes and bumps the print count. Requests use codes 0 box contents, 1
 * goods lookup, 2 unpack and 3 print count, with this view model as listener. onTaskFinished posts
 * each non-null result to its event with a success sound, or plays a failure sound. init must run
 * first, and the three result getters must be called before replies arrive, since they create
 * those events.
 */
package io.lorrivio.djpda.activity.boxUnPack;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.BoxGoodsInfo;
import io.lorrivio.djpda.entity.BoxPackResultDto;
import io.lorrivio.djpda.utils.MP3Utils;

import java.util.ArrayList;

public class BoxUnPackViewModel extends MBaseViewModel {
    private BoxUnPackRepository model;
    private SingleLiveEvent<String> goodsCodeData;

    @Override
    public void init() {
        goodsCodeData = new SingleLiveEvent<>();
        model = new BoxUnPackRepository();
    }

    /**
     * 通过条码查询盒号中绑定的商品
     *
     * @param context     上下文
     * @param packBoxCode 装箱盒号
     */
    public void requestPackBoxGoods(Context context, String packBoxCode) {
        // The reply comes back as request 0 and is posted to boxPackResultData.
        model.requestPackedBoxGoods(context, packBoxCode, this, 0);
    }

    /**
     * 请求商品信息
     *
     * @param context     上下文
     * @param goodsCode   商品编号
     * @param boxId       盒号
     * @param packBoxCode 原有的盒号
     */
    public void requestBoxGoodsInfo(Context context, String goodsCode, int boxId, String packBoxCode) {
        // The scanned code is posted before the lookup, even if the lookup then fails.
        goodsCodeData.postValue(goodsCode);
        model.requestBoxGoods(context, goodsCode, boxId, true, packBoxCode, this, 1);
    }

    /**
     * 开盒
     *
     * @param context     上下文
     * @param packInfo    盒号&商品信息
     * @param goodsDelete 盒中商品列表
     */
    public void unPackBoxGoods(Context context, BoxPackResultDto packInfo, boolean isAdmin, ArrayList<BoxGoodsInfo> goodsDelete) {
        // Example: with three items, one without a box id, one with a box id marked deleted and
        // one with a box id not deleted, only the first two are submitted.
        ArrayList<BoxGoodsInfo> deleteGoods = new ArrayList<>();
        //仅提交新增商品和需要删除的商品
        for (BoxGoodsInfo info : goodsDelete) {
            if (StringUtil.isNull(info.getBoxId())) {
                deleteGoods.add(info);
            } else {
                if (info.isDeleted()) {
                    deleteGoods.add(info);
                }
            }
        }
        // Replaces the items on the caller's packInfo object, so it holds the filtered list
        // afterwards.
        packInfo.setItems(deleteGoods);
        model.unPackBoxGoods(context, GsonUtil.getInstance().toJson(packInfo), isAdmin, this, 2);
    }

    /**
     * 增加盒号打印次数
     *
     * @param context    上下文
     * @param boxCode    盒号
     */
    public void addPrintNum(Context context, String boxCode) {
        // Its request 3 reply has no case in either callback.
        model.addPrintNum(context, boxCode, this, 3);
    }

    /**
     * Created only by getBoxGoodsResult and filled by request 1 replies.
     */
    private SingleLiveEvent<BoxGoodsInfo> boxGoodsInfo;

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only goodsCodeData is cleared; the lazily built events are not.
        goodsCodeData.clear();
    }

    @Override
    public void onTaskFinished(int what, Response<String> response) {
        super.onTaskFinished(what, response);
        switch (what) {
            case 0: {
                ResultDto<BoxPackResultDto> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<BoxPackResultDto>>() {
                }.getType());
                // A null result object plays the failure sound and posts nothing.
                if (resultDto.getResultObject() != null) {
                    MP3Utils.getInstance().playSounds(R.raw.success);
                    // Needs getBoxPackResultData to have been called first.
                    boxPackResultData.postValue(resultDto.getResultObject());
                } else {
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                }
                break;
            }

            case 1: {
                ResultDto<BoxGoodsInfo> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<BoxGoodsInfo>>() {
                }.getType());
                if (resultDto.getResultObject() != null) {
                    MP3Utils.getInstance().playSounds(R.raw.success);
                    // Needs getBoxGoodsResult to have been called first.
                    boxGoodsInfo.postValue(resultDto.getResultObject());
                } else {
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                }
                break;
            }

            case 2: {
                ResultDto<BoxPackResultDto> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<BoxPackResultDto>>() {
                }.getType());
                // The unpack result goes to its own event, apart from the box contents from
                // request 0, though both have the same type.
                if (resultDto.getResultObject() != null) {
                    MP3Utils.getInstance().playSounds(R.raw.success);
                    // Needs getUnPackResultData to have been called first.
                    boxUnPackResultData.postValue(resultDto.getResultObject());
                } else {
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                }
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
            // Network errors for requests 0 to 2 play the failure sound; request 3 errors pass
            // silently.
            case 0:
            case 1:
            case 2:
                MP3Utils.getInstance().playSounds(R.raw.failure);
                break;

            default:
                break;
        }
    }

    /**
     * Filled by request 0 replies with the box and its current goods.
     */
    private SingleLiveEvent<BoxPackResultDto> boxPackResultData;

    public MutableLiveData<BoxGoodsInfo> getBoxGoodsResult() {
        if (boxGoodsInfo == null) {
            boxGoodsInfo = new SingleLiveEvent<>();
        }
        return boxGoodsInfo;
    }

    /**
     * Filled by request 2 replies after the unpack is submitted.
     */
    private SingleLiveEvent<BoxPackResultDto> boxUnPackResultData;

    /**
     * Creates the event on first call and returns the same one afterwards.
     */
    public MutableLiveData<BoxPackResultDto> getBoxPackResultData() {
        if (boxPackResultData == null) {
            boxPackResultData = new SingleLiveEvent<>();
        }
        return boxPackResultData;
    }

    /**
     * Creates the event on first call and returns the same one afterwards.
     */
    public MutableLiveData<BoxPackResultDto> getUnPackResultData() {
        if (boxUnPackResultData == null) {
            boxUnPackResultData = new SingleLiveEvent<>();
        }
        return boxUnPackResultData;
    }
}
