/*
 * Drives the in-stock bill detail screen. Each public method starts a repository request with this
 * view model as listener and a fixed tag. onTaskFinished and onTaskError switch on that tag to
 * parse the reply and post it on the matching SingleLiveEvent. Those events are created lazily by
 * their getters, so the screen must fetch each one before its reply arrives. Submit and cancel
 * share one BillHandleResult made in init: it records the bill id before the request and the
 * outcome after it.
 */
package io.lorrivio.djpda.activity.inStock.detail;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.BillCustomFieldsDto;
import io.lorrivio.djpda.entity.BillGoodsItemDto;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.BillResultDto;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;
import java.util.List;

/**
 * View model for the in-stock bill detail screen. Tags: 0 bill header, 1 goods items, 2 submit, 3
 * cancel, 4 custom fields, 5 code scan.
 */
public class InStockDetailViewModel extends MBaseViewModel {

    private InStockDetailRepository model;
    private SingleLiveEvent<BillInfo> billInfoEvent;
    private SingleLiveEvent<List<BillGoodsItemDto>> billItemListEvent;
    private SingleLiveEvent<BillHandleResult> billStateEvent;
    private SingleLiveEvent<List<BillCustomFieldsDto>> billCustomFieldsEvent;
    private SingleLiveEvent<Boolean> scanResultEvent;
    /**
     * Created once in init and reused, so every submit or cancel posts this same object carrying
     * the latest id, status and message.
     */
    private BillHandleResult billHandleDto;


    @Override
    public void init() {
        model = new InStockDetailRepository();
        billHandleDto = new BillHandleResult();
    }

    /**
     * 通过id获取单据信息
     *
     * @param context
     * @param id
     */
    public void getBillById(Context context, String id) {
        // Header and items go out together and may return in either order; each posts only to its
        // own event.
        model.getBillById(context, id, this, 0);
        model.getBillItemList(context, id, this, 1);
    }

    public void scanByCode(Context context, String id, String code, int num) {
        model.scanByCode(context, id, code, num, this, 5);
    }

    /**
     * 提交
     *
     * @param context
     * @param id
     */
    public void submit(Context context, String id) {
        // The id is stored before the request, so the posted result names the bill the call acted
        // on.
        billHandleDto.setBillId(id);
        model.submit(context, id, this, 2);
    }

    /**
     * 取消
     *
     * @param context
     * @param id
     */
    public void cancel(Context context, String id) {
        billHandleDto.setBillId(id);
        model.cancel(context, id, this, 3);

    }

    /**
     * 获取自定义字段
     *
     * @param context
     * @param params
     */
    public void getBillCustomFields(Context context, HashMap<String, Object> params) {
        model.getBillCustomFields(context, params, this, 4);
    }

    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        switch (what) {
            case 0:
                //获取单据信息
                ResultDto result = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillResultDto>>() {
                }.getType());
                // A missing body, result object or bill stops here with no header event posted.
                if (result == null || result.getResultObject() == null || ((BillResultDto) result.getResultObject()).getBill() == null)
                    return;
                BillInfo billInfo = ((BillResultDto) result.getResultObject()).getBill();
                billInfoEvent.postValue(billInfo);
                break;
            case 1:
                //获取商品列表
                ResultDto itemsResult = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<List<BillGoodsItemDto>>>() {
                }.getType());
                if (itemsResult == null || itemsResult.getResultObject() == null) return;
                // The cast is needed because the wrapper was read as a raw ResultDto; the element
                // type comes from the TypeToken above.
                List<BillGoodsItemDto> billGoodsList = (List<BillGoodsItemDto>) itemsResult.getResultObject();
                billItemListEvent.postValue(billGoodsList);

                break;
            case 2:
                //提交
                billHandleDto.setStatus(2);
                billStateEvent.postValue(billHandleDto);
                break;
            case 3:
                //取消
                billHandleDto.setStatus(2);
                billStateEvent.postValue(billHandleDto);
                break;
            case 4:
                //获取自定义字段
                ResultDto<List<BillCustomFieldsDto>> fieldsResult = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<List<BillCustomFieldsDto>>>() {
                }.getType());
                // The parsed list is posted as is, so observers can receive an empty list or null
                // here.
                billCustomFieldsEvent.postValue(fieldsResult.getResultObject());
                break;
            case 5:
                //扫码提交；被拒时只由基类提示服务端的信息
                scanResultEvent.postValue(true);
                break;

        }

    }

    @Override
    public void onTaskError(int what, Response response) {
        super.onTaskError(what, response);
        switch (what) {
            // Submit (2), cancel (3) and custom fields (4) errors produce events; errors for tags
            // 0, 1 and 5 go only to the base class.
            case 2:
                //提交
            case 3:
                //取消
                ResultDto handleResult = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>() {
                }.getType());

                billHandleDto.setStatus(3);
                // A body Gson can't turn into a ResultDto, or one with no exception message, falls
                // back to the generic failure text; otherwise the server's message is shown.
                if (handleResult == null || StringUtil.isNull(handleResult.getExceptionMessage())) {
                    billHandleDto.setResultMsg("操作失败");
                } else {
                    billHandleDto.setResultMsg(handleResult.getExceptionMessage());
                }
                billStateEvent.postValue(billHandleDto);
                break;
            case 4:
                //获取自定义字段
                billCustomFieldsEvent.postValue(null);
                break;
        }
    }


    /**
     * Each getter creates its event on first call. The handlers write to the fields directly, so
     * the screen should obtain an event before starting the request that feeds it.
     */
    public SingleLiveEvent<BillInfo> getBillInfoEvent() {
        if (billInfoEvent == null) {
            billInfoEvent = new SingleLiveEvent<BillInfo>();
        }
        return billInfoEvent;
    }

    public SingleLiveEvent<List<BillGoodsItemDto>> getBillItemListEvent() {
        if (billItemListEvent == null) {
            billItemListEvent = new SingleLiveEvent<List<BillGoodsItemDto>>();
        }
        return billItemListEvent;
    }

    public SingleLiveEvent<BillHandleResult> getBillStateEvent() {
        if (billStateEvent == null) {
            billStateEvent = new SingleLiveEvent<BillHandleResult>();
        }
        return billStateEvent;
    }

    /**
     * Posted only by the success branch for tag 5; a failed scan never posts here.
     */
    public SingleLiveEvent<Boolean> getScanResultEvent() {
        if (scanResultEvent == null) {
            scanResultEvent = new SingleLiveEvent<Boolean>();
        }
        return scanResultEvent;
    }

    public SingleLiveEvent<List<BillCustomFieldsDto>> getBillCustomFieldsEvent() {
        if (billCustomFieldsEvent == null) {
            billCustomFieldsEvent = new SingleLiveEvent<List<BillCustomFieldsDto>>();
        }
        return billCustomFieldsEvent;
    }
}
