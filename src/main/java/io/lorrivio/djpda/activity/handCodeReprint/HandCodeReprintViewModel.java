/*
 * Drives the hand-code reprint screen: it looks up a scanned code's pack data, records prints, and
 * reads or sets the default receipt template through the repository. Each repository call passes
 * this object and a request code from 0 to 3, and the repository reports back through
 * onTaskFinished or onTaskError. Those callbacks post results to SingleLiveEvent fields that
 * observers read. The events are created lazily by their getters, so those getters must run before
 * any reply arrives.
 */
package io.lorrivio.djpda.activity.handCodeReprint;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.HandsPackGoodsDto;
import io.lorrivio.djpda.utils.MP3Utils;

public class HandCodeReprintViewModel extends MBaseViewModel {

    private HandCodeReprintRepository model;
    private SingleLiveEvent<HandsPackGoodsDto> packGoodsDto;
    private SingleLiveEvent<Integer> defaultTemplateValueEvent;
    /**
     * Holds the last value passed to setHandCodePrintTemplate, because the success branch for
     * request code 3 does not read the reply body.
     */
    private int defaultTemplateValue;

    @Override
    public void init() {
        model = new HandCodeReprintRepository();
    }

    /***
     * 获取扫码枪热敏打印码数据
     * @param context
     * @param codeValue
     */
    public void requestPackDatas(Context context, String codeValue) {
        // Request code 0 routes the reply to the pack-parsing branch in onTaskFinished.
        model.getPack(context, codeValue, this, 0);
    }

    /**
     * 添加打印数量
     * @param context
     * @param strLabelNo
     */
    public void addPrintNum(Context context, String strLabelNo) {
        model.addPrintNum(context, strLabelNo, this, 1);
    }

    /**
     * 获取手码小票模板
     * @param context
     */
    public void getHandCodePrintTemplate(Context context) {
        model.getHandCodePrintTemplate(context, this, 2);
    }

    /**
     * 设置手码小票模板
     * @param context
     */
    public void setHandCodePrintTemplate(Context context, int value) {
        // Stored before the request so the success branch can echo it; with overlapping calls, the
        // most recently set value is echoed.
        defaultTemplateValue = value;
        model.setHandCodePrintTemplate(context, value, this, 3);
    }

    @Override
    public void onTaskFinished(int what, Response<String> response) {
        super.onTaskFinished(what, response);
        // Request codes match the callers: 0 pack lookup, 1 print count, 2 template read, 3
        // template set.
        switch (what) {
            case 0:
                TypeToken<ResultDto<HandsPackGoodsDto>> typeToken = new TypeToken<ResultDto<HandsPackGoodsDto>>() {
                };
                // The reply body is parsed as a ResultDto wrapper, and only its result object is
                // posted.
                ResultDto<HandsPackGoodsDto> resultDto = GsonUtil.getInstance().fromJson(response.get(), typeToken.getType());
                HandsPackGoodsDto result = resultDto.getResultObject();
                packGoodsDto.postValue(result);
                break;
            case 1://添加打印数量

                break;
            case 2:
                ResultDto<Integer> templateResult = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<Integer>>(){}.getType());
                defaultTemplateValueEvent.postValue(templateResult.getResultObject());
                break;
            case 3:
                toastMsg.postValue("设置成功");
                defaultTemplateValueEvent.postValue(defaultTemplateValue);
                break;

        }

    }

    @Override
    public void onTaskError(int what, Response<String> response) {
        super.onTaskError(what, response);
        switch (what) {
            case 0:
                // A failed scan lookup plays an audible failure cue, while code 1 falls through to
                // base handling only.
                MP3Utils.getInstance().playSounds(R.raw.failure);
                break;
            case 2:
            case 3:
                toastMsg.postValue("设置失败");
                break;
        }
    }


    public SingleLiveEvent<HandsPackGoodsDto> getPackGoodsData() {
        // onTaskFinished posts through the field directly, so this getter must have run before a
        // pack reply arrives.
        if(packGoodsDto == null) {
            packGoodsDto = new SingleLiveEvent<>();
        }

        return packGoodsDto;
    }

    public SingleLiveEvent<Integer> getDefaultTemplateValueEvent(){
        if(defaultTemplateValueEvent == null) {
            defaultTemplateValueEvent = new SingleLiveEvent<>();
        }

        return defaultTemplateValueEvent;
    }
}
