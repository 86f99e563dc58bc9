/*
 * Backs the outbound bill detail screen. Each request method calls OutStockDetailRepository with
 * this view model as the listener and a fixed tag. onTaskFinished and onTaskError switch on that
 * tag, parse the reply and post it to one of the lazily created SingleLiveEvent fields. Submit,
 * cancel, pack and pick share one BillHandleResult made in init. Each sets the bill id before its
 * request, and the callback sets status and message before posting it on billStateEvent. The
 * getters must be called before replies arrive, because the callbacks post to the fields directly.
 */
package io.lorrivio.djpda.activity.outStock.detail;

import android.content.Context;
import android.text.TextUtils;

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
import io.lorrivio.djpda.entity.EnbaleContinueOutExtPara;
import io.lorrivio.djpda.entity.OutBillSubmitDto;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出库详情
 */
public class OutStockDetailViewModel extends MBaseViewModel {

    private OutStockDetailRepository model;

    /**
     * Created once in init and reused by every action. Each reply changes and reposts this same
     * object, so an observer holding an earlier value sees it change.
     */
    private BillHandleResult billHandleDto;

    /**
     * Only submit sets this. The 0x02 reply reads it to choose between outBillSubmitEvent and
     * billStateEvent.
     */
    private int billSource;

    @Override
    public void init() {
        model = new OutStockDetailRepository();
        billHandleDto = new BillHandleResult();
    }

    //获取单据详情
    public void getBillById(Context context, String billId) {
        // Two requests with separate tags. Their replies can arrive in either order and go to
        // billInfoEvent and billItemListEvent respectively.
        model.getBillById(context, billId, this, 0x00);
        model.getBillItemList(context, billId, this, 0x01);
    }

    //扫码提交
    public void scanByCode(Context context, String scanResult, String billId, int num) {
        // A successful reply posts true on scanResultEvent. A failed one has no case in
        // onTaskError.
        model.scanByCode(context, scanResult, billId, num, this, 0x0C);
    }

    //出库单提交
    public void submit(Context context, String billId, int billSource) {
        // Kept for the 0x02 reply, which compares it with 2000. cancel, pack and pick leave it
        // unchanged.
        this.billSource = billSource;
        billHandleDto.setBillId(billId);
        model.submit(context, billId, this, 0x02);
    }

    //检查单据，是否允许生成下一单
    public void getEnableContinueOut(Context context, String billId, String extJsonStr) {
        model.getEnableContinueOut(context, billId, extJsonStr, this, 0x0A);
    }

    //生成下一单
    public void createNextBill(Context context, String billId, String extJsonStr) {
        model.createNextBill(context, billId, extJsonStr, this, 0x0B);
    }

    //出库单作废
    public void cancel(Context context, String billId) {
        billHandleDto.setBillId(billId);
        model.cancel(context, billId, this, 0x03);
    }


    //出库打包
    public void pack(Context context, String billInfoId) {
        billHandleDto.setBillId(billInfoId);
        model.pack(context, billInfoId, this, 0x04);
    }

    /**
     * Tags handed out to callers. Neither callback below has a case for 0x06 or 0x08, so only the
     * base class handles those replies.
     */
    public int getExpCompRequestTag() {
        return 0x06;
    }

    public int getExpressRequestTag() {
        return 0x08;
    }

    //出库拣货
    public void pick(Context context, String billInfoId) {
        billHandleDto.setBillId(billInfoId);
        model.pick(context, billInfoId, this, 0x05);
    }

    //获取自定义字段
    public void getBillCustomFields(Context context, HashMap<String, Object> fields) {
        // If this request fails, billCustomFieldsEvent receives null, so observers must accept
        // null.
        model.getBillCustomFields(context, fields, this, 0x09);
    }

    //--------------------------------------状态通知

    //出库单详情
    private SingleLiveEvent<BillInfo> billInfoEvent;

    public SingleLiveEvent<BillInfo> getBillInfoEvent() {
        if (billInfoEvent == null) {
            billInfoEvent = new SingleLiveEvent<>();
        }
        return billInfoEvent;
    }

    //出库单商品列表
    private SingleLiveEvent<List<BillGoodsItemDto>> billItemListEvent;

    public SingleLiveEvent<List<BillGoodsItemDto>> getBillItemListEvent() {
        if (billItemListEvent == null) {
            billItemListEvent = new SingleLiveEvent<>();
        }
        return billItemListEvent;
    }

    //单据状态 提交，作废，
    private SingleLiveEvent<BillHandleResult> billStateEvent;

    public SingleLiveEvent<BillHandleResult> getBillStateEvent() {
        if (billStateEvent == null) {
            billStateEvent = new SingleLiveEvent<>();
        }
        return billStateEvent;
    }

    //生成下一单
    private SingleLiveEvent<BillInfo> nextBillStateEvent;

    public SingleLiveEvent<BillInfo> getNextBillStateEvent() {
        if (nextBillStateEvent == null) {
            nextBillStateEvent = new SingleLiveEvent<>();
        }
        return nextBillStateEvent;
    }

    //单据自定义字段
    private SingleLiveEvent<List<BillCustomFieldsDto>> billCustomFieldsEvent;

    public SingleLiveEvent<List<BillCustomFieldsDto>> getBillCustomFieldsEvent() {
        if (billCustomFieldsEvent == null) {
            billCustomFieldsEvent = new SingleLiveEvent<>();
        }
        return billCustomFieldsEvent;
    }

    //出库单提交结果
    private SingleLiveEvent<OutBillSubmitDto> outBillSubmitEvent;

    public SingleLiveEvent<OutBillSubmitDto> getOutBillSubmitEvent() {
        if (outBillSubmitEvent == null) {
            outBillSubmitEvent = new SingleLiveEvent<>();
        }
        return outBillSubmitEvent;
    }

    //扫码提交成功
    private SingleLiveEvent<Boolean> scanResultEvent;

    public SingleLiveEvent<Boolean> getScanResultEvent() {
        if (scanResultEvent == null) {
            scanResultEvent = new SingleLiveEvent<>();
        }
        return scanResultEvent;
    }

    //检查单据，是否允许生成下一单
    private SingleLiveEvent<EnbaleContinueOutExtPara> billEnableContinueOutEvent;

    public SingleLiveEvent<EnbaleContinueOutExtPara> getBillEnableContinueOutEvent() {
        if (billEnableContinueOutEvent == null) {
            billEnableContinueOutEvent = new SingleLiveEvent<>();
        }
        return billEnableContinueOutEvent;
    }

    @Override
    public void onTaskFinished(int requestTag, Response response) {
        super.onTaskFinished(requestTag, response);
        ResultDto dto;
        switch (requestTag) {
            case 0x00:
                dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillResultDto>>() {
                }.getType());
                // Posts only when the body parses and both the result object and its bill are
                // present. Otherwise observers get nothing for this request.
                if (dto != null) {
                    if (dto.getResultObject() != null && ((BillResultDto) dto.getResultObject()).getBill() != null) {
                        BillResultDto resultDto = (BillResultDto) dto.getResultObject();
                        billInfoEvent.postValue(resultDto.getBill());
                    }
                }
                break;
            case 0x01:
                dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<List<BillGoodsItemDto>>>() {
                }.getType());
                if (dto != null) {
                    if (dto.getResultObject() != null) {
                        // The unchecked cast is valid because Gson builds the list from the full
                        // generic type carried by the TypeToken.
                        List<BillGoodsItemDto> list = (List<BillGoodsItemDto>) dto.getResultObject();
                        billItemListEvent.postValue(list);
                    }
                }
                break;
            case 0x02:
                dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<OutBillSubmitDto>>() {
                }.getType());
                OutBillSubmitDto resultDto = (OutBillSubmitDto) dto.getResultObject();
                //单据来源为2000且亏损数小于0时，交由界面另行处理
                if (resultDto != null && billSource == 2000 && !TextUtils.isEmpty(resultDto.getLossesNum()) && Integer.parseInt(resultDto.getLossesNum()) < 0) {
                    // Example: with source 2000 and lossesNum "-3", parseInt gives -3, so only
                    // outBillSubmitEvent fires and billStateEvent stays silent for this submit.
                    // The isEmpty check runs first, so an empty count is never parsed.
                    outBillSubmitEvent.postValue(resultDto);
                } else {
                    // Reached when resultDto is null, the source is not 2000, lossesNum is empty,
                    // or it parses to zero or more. For example, "0" with source 2000 lands here.
                    billHandleDto.setStatus(2);
                    billStateEvent.postValue(billHandleDto);
                }
                break;
            case 0x03:
                // Cancel uses nothing from the body, so the reply is not parsed.
                billHandleDto.setStatus(2);
                billStateEvent.postValue(billHandleDto);
                break;
            case 0x04:
            case 0x05:
                dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<String>>() {
                }.getType());
                // Pack and pick share this path. The string result is stored as the extra bill id
                // on the shared object before it is posted.
                billHandleDto.setExtraBillId((String) dto.getResultObject());
                billHandleDto.setStatus(2);
                billStateEvent.postValue(billHandleDto);
                break;
            case 0x09:
                dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<List<BillCustomFieldsDto>>>() {
                }.getType());
                // The list is posted as parsed. It is null when the body has no result object.
                billCustomFieldsEvent.postValue((List<BillCustomFieldsDto>) dto.getResultObject());
                break;
            case 0x0A:
                dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Boolean>>() {
                }.getType());
                // Only a true result leads to the continue-out flags. False or null takes the else
                // branch, which posts the shared object with status 2 on billStateEvent.
                if (dto.getResultObject() != null && (boolean) dto.getResultObject()) {
                    Map<String, Object> map = dto.getExtPara();
                    boolean isEnableShopDelivery = false;
                    boolean isEnableOtherStorageDelivery = false;
                    if (map != null) {
                        if (map.get("enableShopDelivery") != null) {
                            // Values are read as strings, and only the exact text "true" sets a
                            // flag. "TRUE" or a missing key leaves it false.
                            String str = (String) map.get("enableShopDelivery");
                            isEnableShopDelivery = TextUtils.equals(str, "true");
                        }
                        if (map.get("enableOtherStorageDelivery") != null) {
                            String str = (String) map.get("enableOtherStorageDelivery");
                            isEnableOtherStorageDelivery = TextUtils.equals(str, "true");
                        }
                    }
                    // Example: extPara containing only enableShopDelivery "true" yields (true,
                    // false). A null map yields (false, false).
                    billEnableContinueOutEvent.postValue(new EnbaleContinueOutExtPara(isEnableShopDelivery, isEnableOtherStorageDelivery));
                } else {
                    billHandleDto.setStatus(2);
                    billStateEvent.postValue(billHandleDto);
                }
                break;
            case 0x0B:
                dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillInfo>>() {
                }.getType());
                if (dto != null) {
                    // A null result posts nothing, so nextBillStateEvent stays silent.
                    if (dto.getResultObject() != null) {
                        BillInfo billInfo = (BillInfo) dto.getResultObject();
                        nextBillStateEvent.postValue(billInfo);
                    }
                }
                break;
            case 0x0C:
                // A refused scan reaches only the base class, which shows the server's message.
                scanResultEvent.postValue(true);
                break;
        }
    }

    @Override
    public void onTaskError(int requestTag, Response response) {
        super.onTaskError(requestTag, response);
        ResultDto dto;
        switch (requestTag) {
            case 0x02:
            case 0x03:
            case 0x04:
            case 0x05:
                dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>() {
                }.getType());
                //当前响应请求处理
                billHandleDto.setStatus(3);
                // This fallback is used when the body does not parse or StringUtil.isNull reports
                // no exception message. Otherwise the server's text is used. Status 3 is set for
                // all four actions alike.
                String res = "操作失败";
                if (dto != null && !StringUtil.isNull(dto.getExceptionMessage())) {
                    res = dto.getExceptionMessage();
                }
                billHandleDto.setResultMsg(res);
                billStateEvent.postValue(billHandleDto);
                break;
            case 0x09:
                // Null signals the failed field request. Other tags, including 0x00, 0x01, 0x0A,
                // 0x0B and 0x0C, get only the base class handling on error.
                billCustomFieldsEvent.postValue(null);
                break;

        }
    }

}
