/*
 * Runs the inventory detail requests through InventoryDetailRepository and turns the responses
 * into events for the screen. Each request is tagged with a what code: 0 header, 1 submit, 2
 * cancel, 3 add code. onTaskFinished and onTaskError branch on that code. The header goes to
 * inventoryInfoEvent, and each action outcome goes to billStateEvent as the one shared
 * BillHandleResult, whose status and message are overwritten per request. init must run before any
 * request, and the event getters must be called before a response arrives.
 */
package io.lorrivio.djpda.activity.inventory.detail;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.InventoryInfo;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;

/**
 * Describe: 盘点单-详情
 */
public class InventoryDetailViewModel extends MBaseViewModel {
    private InventoryDetailRepository model;
    private SingleLiveEvent<InventoryInfo> inventoryInfoEvent;//盘点头部信息

    /**
     * One instance is reused for all actions, and observers receive the same object each time, so
     * a later result overwrites the fields of an earlier one.
     */
    private BillHandleResult billHandleDto;                       //单据处理结果
    private SingleLiveEvent<BillHandleResult> billStateEvent;     //单据处理结果事件(作废or提交)


    @Override
    public void init() {
        model = new InventoryDetailRepository();
        billHandleDto = new BillHandleResult();
    }

    public void getInventoryInfo(Context context, String billId) {
        model.getInventoryInfo(context, billId, this, 0);
    }

    /**
     * 提交
     */
    public void submit(Context context, String billId) {
        // The bill id is recorded for submit and cancel only; add-code results carry whatever id
        // was set before.
        billHandleDto.setBillId(billId);
        model.submit(context, billId,this, 1);
    }

    /**
     * 作废
     */
    public void cancel(Context context, String billId) {
        billHandleDto.setBillId(billId);
        model.cancel(context, billId, this, 2);
    }

    /**
     * 添加盘点码
     */
    public void addInventoryCode(Context context, HashMap<String, Object> params){
        model.addInventoryCode(context, params, this, 3);
    }

    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        switch (what) {
            case 0:
                // The body is read as a JSON string. The header is posted only when a result
                // object is present, so an empty reply leaves the screen unchanged.
                ResultDto<InventoryInfo> resultDtoInfo = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<InventoryInfo>>() {
                }.getType());
                if (resultDtoInfo != null && resultDtoInfo.getResultObject() != null) {
                    inventoryInfoEvent.postValue(resultDtoInfo.getResultObject());
                }
                break;
            case 1:
                // Success of submit, cancel and add-code is taken from the request finishing,
                // without parsing the body.
                billHandleDto.setStatus(2);
                billStateEvent.postValue(billHandleDto);
                break;
            case 2:
                billHandleDto.setStatus(2);//成功状态
                billStateEvent.postValue(billHandleDto);
                break;
            case 3:
                billHandleDto.setStatus( 2);//成功状态
                billStateEvent.postValue(billHandleDto);
                break;
        }
    }

    @Override
    public void onTaskError(int what, Response response) {
        super.onTaskError(what, response);
        // Submit, cancel and add-code errors post a result (status 3, with the server message or
        // "操作失败"), so the screen takes actions again. Header errors reach only the base class.
        if (what == 1 || what == 2 || what == 3) {
            ResultDto resultDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>() {
            }.getType());
            billHandleDto.setStatus(3);
            String msg = (resultDto != null && !StringUtil.isNull(resultDto.getExceptionMessage())) ? resultDto.getExceptionMessage() : "操作失败";
            billHandleDto.setResultMsg(msg);
            billStateEvent.postValue(billHandleDto);
        }
    }


    /**
     * Created lazily here, not in init, so the activity's observe call in initData is what creates
     * it. onTaskFinished relies on it existing.
     */
    public SingleLiveEvent<InventoryInfo> getInventoryInfoEvent() {
        if (inventoryInfoEvent == null) {
            inventoryInfoEvent = new SingleLiveEvent<>();
        }
        return inventoryInfoEvent;
    }


    public SingleLiveEvent<BillHandleResult> getBillStateEvent() {
        if (null == billStateEvent) {
            billStateEvent = new SingleLiveEvent<>();
        }
        return billStateEvent;
    }
}
