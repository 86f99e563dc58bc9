/*
 * Wraps the repository, and for submit and cancel it acts as the request listener itself. It turns
 * each response into a status on the last bill passed in and posts that bill through a single-shot
 * live event. Only one bill is tracked at a time, so a new submit or cancel has to wait until the
 * previous result has been posted.
 */
package io.lorrivio.djpda.activity.inventory;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;

public class InventoryViewModel extends MBaseViewModel {
    private InventoryRepository model;
    private SingleLiveEvent<BillHandleResult> billResult;
    /**
     * The bill of the latest submit or cancel; each result is written onto this object.
     */
    private BillHandleResult billHandleDto;

    @Override
    public void init() {
        model = new InventoryRepository();
    }

    /**
     * The list and storage requests use tags 0 and 1, and submit and cancel use 2 and 3, so each
     * response can be told apart.
     */
    public int getInventoryListRequestTag() {
        return 0;
    }

    public int getInventoryStorageListRequestTag() {
        return 1;
    }

    public void getInventoryPage(Context fromWhere, RequestListener RequestListener, int whatTag, HashMap<String, Object> params) {
        model.getInventoryPage(fromWhere, RequestListener, whatTag, params);
    }

    public void submit(Context fromWhere, BillHandleResult dto) {
        this.billHandleDto = dto;
        // This view model is passed as the listener with tag 2, so the outcome comes back to
        // onTaskFinished or onTaskError.
        model.submit(fromWhere, dto, this, 2);
    }

    public void cancel(Context fromWhere, BillHandleResult dto) {
        this.billHandleDto = dto;
        model.cancel(fromWhere, dto, this, 3);
    }

    @Override
    public void onTaskFinished(int whatTag, Response<String> response) {
        super.onTaskFinished(whatTag, response);
        ResultDto<Object> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<Object>>() {
        }.getType());
        // Any body that parses counts as success for tags 2 and 3: the bill gets status 2 and the
        // message "成功" and is posted to the activity.
        if (resultDto == null) return;
        if (whatTag == 2 || whatTag == 3) {
            billHandleDto.setStatus(2);
            billHandleDto.setResultMsg("成功");
            billResult.postValue(billHandleDto);
        }
    }

    @Override
    public void onTaskError(int whatTag, Response<String> response) {
        super.onTaskError(whatTag, response);
        ResultDto<Object> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<Object>>() {
        }.getType());

        // On error the bill gets status 3 and the server's exception message, or a fixed fallback
        // text when there is none or the body does not parse.
        if (whatTag == 2 || whatTag == 3) {
            billHandleDto.setStatus(3);
            String msg = resultDto != null && !StringUtil.isNull(resultDto.getExceptionMessage()) ? resultDto.getExceptionMessage() : "操作失败";
            billHandleDto.setResultMsg(msg);
            billResult.postValue(billHandleDto);
        }
    }

    /**
     * Created lazily, and it must be fetched before any result arrives because the callbacks post
     * to the field directly; the activity fetches it in initData.
     */
    public SingleLiveEvent<BillHandleResult> getBillResult() {
        if (billResult == null) {
            billResult = new SingleLiveEvent<>();
        }
        return billResult;
    }
}
