/*
 * Sends packing bill requests through the repository with itself as listener and a fixed tag per
 * action: 0 load, 1 submit, 2 void, 3 add box. onTaskFinished and onTaskError switch on that tag
 * and post the outcome to one of two events. init must run before any request. Both event getters
 * must be called before a response arrives, because the callbacks post to the fields directly.
 */
package io.lorrivio.djpda.activity.packing.detail;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.PackingInfo;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;

public class PackingDetailViewModel extends MBaseViewModel {
    private PackingDetailRepository model;
    private SingleLiveEvent<PackingInfo> PackingInfoEvent;
    /**
     * One result object is reused for every action, so each post carries the latest status,
     * message and bill id.
     */
    private BillHandleResult billHandleDto;
    private SingleLiveEvent<BillHandleResult> billStateEvent;

    @Override
    public void init() {
        model = new PackingDetailRepository();
        billHandleDto = new BillHandleResult();
    }

    public void getPackingInfo(Context context, String billId) {
        model.getPackingInfo(context, billId, this, 0);
    }

    public void submit(Context context, String billId) {
        billHandleDto.setBillId(billId);
        model.submit(context, billId, this, 1);
    }

    public void cancel(Context context, String billId) {
        billHandleDto.setBillId(billId);
        model.cancel(context, billId, this, 2);
    }

    public void addBox(Context context, HashMap<String, Object> params) {
        model.addBox(context, params, this, 3);
    }

    @Override
    public void onTaskFinished(int requestCode, Response response) {
        super.onTaskFinished(requestCode, response);
        switch (requestCode) {
            case 0:
                // The body is read as a JSON string; if no result object comes out, nothing is
                // posted and the header stays as it was.
                ResultDto<PackingInfo> resultDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<PackingInfo>>(){}.getType());
                if (resultDto != null && resultDto.getResultObject() != null) {
                    PackingInfoEvent.postValue(resultDto.getResultObject());
                }
                break;
            case 1:
            case 2:
            case 3:
                // Every successful submit, void or add-box is reported as status 2.
                billHandleDto.setStatus(2);
                billStateEvent.postValue(billHandleDto);
                break;
        }
    }

    @Override
    public void onTaskError(int requestCode, Response response) {
        super.onTaskError(requestCode, response);
        // Only submit and void errors are reported; load and add-box errors post nothing here.
        switch (requestCode) {
            // Submit and cancel errors post a result, with status 3. The message falls back to "操作失败"
            // when the server gives none.
            case 1:
            case 2:
                ResultDto<Object> resultDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>(){}.getType());
                billHandleDto.setStatus(3);
                if (resultDto == null || StringUtil.isNull(resultDto.getExceptionMessage()))
                    billHandleDto.setResultMsg("操作失败");
                else
                    billHandleDto.setResultMsg(resultDto.getExceptionMessage());
                billStateEvent.postValue(billHandleDto);
                break;
        }
    }

    public SingleLiveEvent<PackingInfo> getPackingInfoEvent() {
        if (PackingInfoEvent == null)
            PackingInfoEvent = new SingleLiveEvent<>();
        return PackingInfoEvent;
    }

    public SingleLiveEvent<BillHandleResult> getBillStateEvent() {
        if (billStateEvent == null)
            billStateEvent = new SingleLiveEvent<>();
        return billStateEvent;
    }

    /**
     * Tags 4 and 5 are handed to the express dialog and are not handled in this class's switches.
     */
    public int getExpCompRequestTag() {
        return 4;
    }

    public int getExpressRequestTag() {
        return 5;
    }
}
