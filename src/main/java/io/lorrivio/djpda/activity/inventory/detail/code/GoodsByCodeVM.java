/*
 * Runs the network calls for the taking-code screen and turns their JSON replies into single-shot
 * events. Each request method passes the view model itself as listener with its own task number: 0
 * for the code list, 1 for a code's goods, 2 for deleting a code, 3 and 4 for the SKU calls.
 * onTaskFinished and onTaskError branch on that number. init must run before any request. Each
 * event's getter must run before its reply arrives, because the getters create the events lazily
 * while the callbacks post to the fields directly.
 */
package io.lorrivio.djpda.activity.inventory.detail.code;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.InventoryCodeDto;
import io.lorrivio.djpda.entity.InventoryGoodsDto;

import java.util.HashMap;
import java.util.List;

public class GoodsByCodeVM extends MBaseViewModel {
    /**
     * Created only inside getInventoryCodesEvent; null until a caller asks for it.
     */
    private SingleLiveEvent<List<InventoryCodeDto>> inventoryCodesListEvent;
    private SingleLiveEvent<Boolean> isGoodsUpdatedEvent;
    private SingleLiveEvent<List<InventoryGoodsDto>> inventoryGoodsListEvent;

    /**
     * Set by init; every request method uses it.
     */
    private GoodsByCodeRepository model;

    @Override
    public void init() {
        model = new GoodsByCodeRepository();
    }

    public void getInventoryCodesList(Context context, String billId) {
        // Task number 0 here must match case 0 in onTaskFinished, and likewise 1 and 2 below.
        model.getInventoryCodeList(context, billId, this, 0);
    }

    public void getInventoryGoodsList(Context context, String billId, String takingCode) {
        model.getInventoryGoodsList(context, billId, takingCode, this, 1);
    }

    public void removeInventoryCode(Context context, HashMap<String, Object> map) {
        model.removeInventoryCode(context, map, this, 2);
    }

    public void updateSkuNum(Context context, String billId, String takingCode, String skuCode) {
        model.updateSkuNum(context, billId, takingCode, skuCode, this, 3);
    }

    public void removeSku(Context context, String billId, String takingCode, String skuCode) {
        model.removeSku(context, billId, takingCode, skuCode, this, 4);
    }

    @Override
    public void onTaskFinished(int taskType, Response response) {
        // The base handling runs first, then each task's body is parsed against its own result
        // type.
        super.onTaskFinished(taskType, response);
        switch (taskType) {
            case 0:
                ResultDto<List<InventoryCodeDto>> codesResult = GsonUtil.getInstance().fromJson(
                        (String) response.get(),
                        new TypeToken<ResultDto<List<InventoryCodeDto>>>() {
                        }.getType()
                );
                // A null or unparsable code list posts nothing, so observers keep the rows they
                // already show; an empty one is posted, so they clear them.
                if (codesResult == null || codesResult.getResultObject() == null) {
                    break;
                }
                inventoryCodesListEvent.postValue(codesResult.getResultObject());
                break;
            case 1:
                // Unlike the code list, the goods result object is posted as given, so a null list
                // reaches the fragment, which shows a toast for it.
                ResultDto<List<InventoryGoodsDto>> goodsResult = GsonUtil.getInstance().fromJson(
                        (String) response.get(),
                        new TypeToken<ResultDto<List<InventoryGoodsDto>>>() {
                        }.getType()
                );
                inventoryGoodsListEvent.postValue(goodsResult.getResultObject());
                break;
            case 2:
                // Only success is reported for the delete; the response body is not read.
                isGoodsUpdatedEvent.postValue(true);
                break;
        }
    }

    @Override
    public void onTaskError(int taskType, Response response) {
        super.onTaskError(taskType, response);
        // Only the delete reports failure to observers; other failed tasks post nothing here.
        switch (taskType) {
            case 2:
                isGoodsUpdatedEvent.postValue(false);
                break;
        }
    }

    /**
     * Creates the event on first call and returns that same instance afterwards; the other getters
     * follow the same pattern.
     */
    public SingleLiveEvent<List<InventoryCodeDto>> getInventoryCodesEvent() {
        if (inventoryCodesListEvent == null) {
            inventoryCodesListEvent = new SingleLiveEvent<>();
        }
        return inventoryCodesListEvent;
    }

    public SingleLiveEvent<Boolean> getIsGoodsUpdatedEvent() {
        if (isGoodsUpdatedEvent == null) {
            isGoodsUpdatedEvent = new SingleLiveEvent<>();
        }
        return isGoodsUpdatedEvent;
    }

    /**
     * Despite its name, returns the goods event that case 1 posts to.
     */
    public SingleLiveEvent<List<InventoryGoodsDto>> getTakingCodeGoodsRequest() {
        if (inventoryGoodsListEvent == null) {
            inventoryGoodsListEvent = new SingleLiveEvent<>();
        }
        return inventoryGoodsListEvent;
    }
}
