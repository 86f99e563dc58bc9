/*
 * Runs the box code lookup and the print count request through the repository, acting as their
 * listener itself and tagging them with what 0 and 1. Lookup replies are parsed and posted to the
 * SingleLiveEvent the activity observes. Replies to the print count call go only to the base
 * class.
 */
package io.lorrivio.djpda.activity.boxCodeReprint;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.BoxPackResultDto;
import io.lorrivio.djpda.utils.MP3Utils;

public class BoxCodeReprintViewModel extends MBaseViewModel {

    public SingleLiveEvent<BoxPackResultDto> boxCodeData;
    private BoxCodeReprintRepository model;
    private SingleLiveEvent<BoxPackResultDto> reprintResDtoData;

    @Override
    public void init() {
        model = new BoxCodeReprintRepository();

        // boxCodeData and reprintResDtoData end up as the same object, so values posted to the
        // private field reach the activity's observer.
        boxCodeData = getBoxCodeData();
    }

    public void getBoxCode(Context context, String code) {
        model.getBoxCode(context, code, this, 0);
    }

    public void addPrintNum(Context context, String code) {
        model.addPrintNum(context, code, this, 1);
    }

    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        if (what == 0) {
            // Parses the body as a ResultDto wrapping BoxPackResultDto. A missing result object
            // posts null, which the activity shows as a failure. postValue works from any thread.
            ResultDto<BoxPackResultDto> resDto = GsonUtil.getInstance().fromJson((String) response.get(),
                    new TypeToken<ResultDto<BoxPackResultDto>>() {
                    }.getType());
            BoxPackResultDto resultObject = resDto.getResultObject();
            reprintResDtoData.postValue(resultObject);
        }
    }

    @Override
    public void onTaskError(int what, Response response) {
        super.onTaskError(what, response);
        // Only a failed lookup plays the failure sound; a failed print count is left to the base
        // class.
        if (what == 0) {
            //查询箱码失败
            MP3Utils.getInstance().playSounds(R.raw.failure);
        }
    }

    /**
     * Creates the event lazily, so init and any later caller share one instance.
     */
    public SingleLiveEvent<BoxPackResultDto> getBoxCodeData() {
        if (reprintResDtoData == null) {
            reprintResDtoData = new SingleLiveEvent<>();
        }
        return reprintResDtoData;
    }
}
