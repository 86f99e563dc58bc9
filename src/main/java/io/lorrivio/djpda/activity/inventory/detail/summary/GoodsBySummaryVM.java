/*
 * Loads the summed goods list for a bill and posts the parsed result to a single-shot event. The
 * request uses task number 0 with the view model as listener. onTaskFinished parses the JSON body
 * and posts its result object as given, so a null list reaches the fragment, which clears its
 * table. init must run before the request, and getGoodsListEvent must run before the reply, since
 * the callback posts to the lazily created field.
 */
package io.lorrivio.djpda.activity.inventory.detail.summary;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.InventoryGoodsDto;

import java.util.List;

public class GoodsBySummaryVM extends MBaseViewModel {
    private SingleLiveEvent<List<InventoryGoodsDto>> goodsListEvent;
    private GoodsBySummaryRepository model;

    @Override
    public void init() {
        model = new GoodsBySummaryRepository();
    }

    public void getInventoryGoodsList(Context context, String billId) {
        model.getInventoryGoodsList(context, billId, this, 0);
    }


    @Override
    public void onTaskFinished(int taskType, Response response) {
        super.onTaskFinished(taskType, response);
        switch (taskType) {
            case 0:
                ResultDto<List<InventoryGoodsDto>> resultDto = GsonUtil.getInstance().fromJson(
                        (String) response.get(),
                        new TypeToken<ResultDto<List<InventoryGoodsDto>>>() {
                        }.getType()
                );
                goodsListEvent.postValue(resultDto.getResultObject());
                break;
        }
    }

    @Override
    public void onTaskError(int taskType, Response response) {
        // Errors get only the base handling and post no event, so the table keeps the rows it
        // already shows.
        super.onTaskError(taskType, response);
    }

    public SingleLiveEvent<List<InventoryGoodsDto>> getGoodsListEvent() {
        if (goodsListEvent == null) {
            goodsListEvent = new SingleLiveEvent<>();
        }
        return goodsListEvent;
    }
}
