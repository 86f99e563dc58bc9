/*
 * Drives the out-stock bill edit screen. Each request method calls the repository with this object
 * as listener and a fixed request code, and onTaskFinished parses the JSON string reply for that
 * code with Gson and posts the result to a SingleLiveEvent the screen observes. Two fields hold
 * state across replies: isAdd and billInfo. Loading a bill with getBillById switches to edit mode
 * and stores the bill, and custom fields processed afterwards take their values from the bill's
 * extend map instead of defaults. In edit mode the bill reply should therefore arrive before the
 * custom-field reply.
 */
package io.lorrivio.djpda.activity.outStock.edit;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.PaginationResult;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.AddressDto;
import io.lorrivio.djpda.entity.AddressEditInfo;
import io.lorrivio.djpda.entity.BillCustomFieldsDto;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.BillResultDto;
import io.lorrivio.djpda.entity.PriceTacticsDto;
import io.lorrivio.djpda.entity.RegionDto;
import io.lorrivio.djpda.entity.StrategyTypeDto;
import io.lorrivio.djpda.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;

public class OutStockEditViewModel extends MBaseViewModel {

    private OutStockEditRepository model;

    /**
     * The event fields stay null until their getter runs, and onTaskFinished posts to the fields
     * directly. A screen must call the getter to observe an event before the reply that posts to
     * it arrives.
     */
    private SingleLiveEvent<List<StrategyTypeDto>> strategyTypeDatasEvent;

    private SingleLiveEvent<List<PriceTacticsDto>> strategyDatasEvent;

    private SingleLiveEvent<AddressEditInfo> senderAddressEvent;

    private SingleLiveEvent<AddressEditInfo> receiverAddressEvent;

    private SingleLiveEvent<List<String>> requiredFieldsEvent;

    private SingleLiveEvent<List<BillCustomFieldsDto>> billCustomFieldsEvent;

    private SingleLiveEvent<Double> saleTaxRateEvent;

    private SingleLiveEvent<BillInfo> billInfoResEvent;

    private SingleLiveEvent<BillInfo> billInfoEvent;

    /**
     * Set only by the getBillById reply and read when custom-field values are filled in.
     */
    private BillInfo billInfo;//单据详情

    /**
     * True from init until getBillById is called. It changes when the request is sent, not when
     * the bill arrives.
     */
    private boolean isAdd;//是否是新增


    /**
     * Creates the repository and starts in add mode; both must happen before any request method is
     * called.
     */
    @Override
    public void init() {
        model = new OutStockEditRepository();
        isAdd = true;
    }

    /**
     * Request code 0. The reply fills only the sender address event; the receiver address is not
     * touched.
     */
    public void getAddress(Context context, HashMap<String, Object> params) {
        model.getAddress(context, params, this, 0);
    }

    /**
     * Request code 11. If the custom-field reply comes before this bill, isAdd is false but
     * billInfo is still null, so the fields fall back to their defaults.
     */
    public void getBillById(Context context, String billId) {
        isAdd = false;
        model.getBillById(context, billId, this, 11);
    }

    /**
     * Request codes: 1 here, 2 for tax rate, 3 for custom fields, 6 for strategy types, 9 for
     * save, 12 for strategies.
     */
    public void getRequiredFields(Context context, String billType) {
        model.getRequiredFields(context, billType, this, 1);
    }

    public void getSaleTaxRate(Context context, boolean isPurchase) {
        model.getSaleTaxRate(context, isPurchase, this, 2);
    }

    public void getBillCustomFields(Context context, HashMap<String, Object> params) {
        model.getBillCustomFields(context, params, this, 3);
    }

    public void getStrategyType(Context context, HashMap<String, Object> params) {
        model.getStrategyType(context, params, this, 6);
    }

    public void billSave(Context context, HashMap<String, Object> params) {
        model.billSave(context, params, this, 9);
    }

    public void getStrategy(Context context, HashMap<String, Object> params) {
        model.getStrategy(context, params, this, 12);
    }


    /**
     * The base handling runs first; each case then casts the body to String and parses it with a
     * TypeToken that matches what that request returns.
     */
    @Override
    public void onTaskFinished(int requestCode, Response response) {
        super.onTaskFinished(requestCode, response);
        switch (requestCode) {
            case 0://getAddress
                // The default address arrives as a single AddressDto. A null result object posts
                // nothing.
                ResultDto<AddressDto> getAddressRes = GsonUtil.getInstance().fromJson((String) response.get(), new com.google.gson.reflect.TypeToken<ResultDto<AddressDto>>() {
                }.getType());
                AddressDto addressDto = getAddressRes.getResultObject();
                if (addressDto != null) {
                    senderAddressEvent.postValue(getAddressEditInfo(addressDto.getLinkman(), addressDto.getLinkPhone(), addressDto.getProvinceCode(),
                            addressDto.getProvince(), addressDto.getCityCode(), addressDto.getCity(),
                            addressDto.getAreaCode(), addressDto.getArea(), addressDto.getDetailAddress()));
                }
                break;
            case 1://required_field
                ResultDto<List<String>> getRequiredFieldsRes = GsonUtil.getInstance().fromJson((String) response.get(), new com.google.gson.reflect.TypeToken<ResultDto<List<String>>>() {
                }.getType());
                // Posts the result as it is, null included.
                requiredFieldsEvent.postValue(getRequiredFieldsRes.getResultObject());
                break;
            case 2://sale_tax_rate
                ResultDto<Double> getSaleTaxRateRes = GsonUtil.getInstance().fromJson((String) response.get(), new com.google.gson.reflect.TypeToken<ResultDto<Double>>() {
                }.getType());
                // A null rate is dropped, so observers only ever receive a real number.
                Double rate = getSaleTaxRateRes.getResultObject();
                if (rate != null) {
                    saleTaxRateEvent.postValue(rate);
                }
                break;
            case 3://bill_custom_fields
                ResultDto<List<BillCustomFieldsDto>> billCustomFieldsRes = GsonUtil.getInstance().fromJson((String) response.get(), new com.google.gson.reflect.TypeToken<ResultDto<List<BillCustomFieldsDto>>>() {
                }.getType());
                List<BillCustomFieldsDto> billCustomFieldsDtoList = billCustomFieldsRes.getResultObject();
                // A null or empty list posts nothing, so the screen keeps whatever fields it had.
                if (billCustomFieldsDtoList != null && !billCustomFieldsDtoList.isEmpty()) {
                    for (BillCustomFieldsDto customFieldsDto : billCustomFieldsDtoList) {
                        // An entry without an atom keeps its existing field value but still goes
                        // out in the posted list.
                        if (customFieldsDto.getAtom() == null) {
                            continue;
                        }
                        String fieldValue;
                        // Defaults are used when adding, when no bill has loaded yet, or when the
                        // loaded bill has no extend map. Otherwise the value comes from the extend
                        // map under the atom's field code.
                        if (isAdd || billInfo == null || billInfo.getExtend() == null) {
                            fieldValue = customFieldsDto.getAtom().getDefaultValue();
                            // For a date field with a non-empty default, the text is passed
                            // through TimeUtils.fixLeadZaroDate and then StringUtil.dateToString.
                            // An empty default skips this step.
                            if (!StringUtil.isNull(fieldValue) && customFieldsDto.getAtom().getLabelType() == 4) {//日期
                                fieldValue = StringUtil.dateToString(TimeUtils.fixLeadZaroDate(fieldValue));
                            }
                        } else {
                            // An extend value of any type is turned into text; a missing one is empty.
                            fieldValue = StringUtil.toString(billInfo.getExtend().get(customFieldsDto.getAtom().getFieldCode()));
                        }
                        // Whatever StringUtil.isNull treats as empty becomes "", so every
                        // processed entry ends up with a non-null value.
                        if (StringUtil.isNull(fieldValue)) {
                            fieldValue = "";
                        }
                        customFieldsDto.setFieldValue(fieldValue);
                    }
                    // The posted list holds the same DTO objects that were changed in place above.
                    billCustomFieldsEvent.postValue(billCustomFieldsDtoList);
                }
                break;
            case 6://tactics_type_list
                ResultDto<List<StrategyTypeDto>> getTacticsTypeListRes = GsonUtil.getInstance().fromJson((String) response.get(), new com.google.gson.reflect.TypeToken<ResultDto<List<StrategyTypeDto>>>() {
                }.getType());
                // Unlike most cases, this one also checks the parsed wrapper for null before
                // reading it.
                if (getTacticsTypeListRes != null && getTacticsTypeListRes.getResultObject() != null) {
                    List<StrategyTypeDto> strategyTypes = getTacticsTypeListRes.getResultObject();
                    strategyTypeDatasEvent.postValue(strategyTypes);
                }
                break;
            case 9://bill_save
                ResultDto<BillInfo> billSaveRes = GsonUtil.getInstance().fromJson((String) response.get(),
                        new com.google.gson.reflect.TypeToken<ResultDto<BillInfo>>() {
                        }.getType());
                BillInfo resultRes = billSaveRes.getResultObject();
                // The saved bill is posted even when the result object is null, so an observer can
                // receive null.
                billInfoResEvent.postValue(resultRes);
                break;
            case 11://getBillById
                ResultDto<BillResultDto> getBillByIdRes = GsonUtil.getInstance().fromJson((String) response.get(), new com.google.gson.reflect.TypeToken<ResultDto<BillResultDto>>() {
                }.getType());
                // Only a reply that actually contains a bill posts anything. It then posts three
                // events: the bill, the sender address and the receiver address. The sender event
                // is shared with getAddress, so whichever of those replies comes last decides what
                // the screen shows.
                if (getBillByIdRes != null && getBillByIdRes.getResultObject() != null && getBillByIdRes.getResultObject().getBill() != null) {
                    billInfo = getBillByIdRes.getResultObject().getBill();
                    billInfoEvent.postValue(billInfo);

                    senderAddressEvent.postValue(getAddressEditInfo(billInfo.getSenderLinkman(), billInfo.getSenderLinkPhone(), billInfo.getSenderProvinceCode(),
                            billInfo.getSenderProvince(), billInfo.getSenderCityCode(), billInfo.getSenderCity(),
                            billInfo.getSenderAreaCode(), billInfo.getSenderArea(), billInfo.getSenderDetailAddress()));

                    receiverAddressEvent.postValue(getAddressEditInfo(billInfo.getReceiverLinkman(), billInfo.getReceiverLinkPhone(), billInfo.getReceiverProvinceCode(),
                            billInfo.getReceiverProvince(), billInfo.getReceiverCityCode(), billInfo.getReceiverCity(),
                            billInfo.getReceiverAreaCode(), billInfo.getReceiverArea(), billInfo.getReceiverDetailAddress()));

                }
                break;
            case 12://salePriceTacticsQry
                ResultDto<PaginationResult<PriceTacticsDto>> salePriceTacticsQryRes = GsonUtil.getInstance().fromJson((String) response.get(), new com.google.gson.reflect.TypeToken<ResultDto<PaginationResult<PriceTacticsDto>>>() {
                }.getType());
                PaginationResult<PriceTacticsDto> salePriceTacticsQryResultObject = salePriceTacticsQryRes.getResultObject();
                if (salePriceTacticsQryResultObject != null) {
                    // Only the page's results list is posted; the rest of the pagination data is
                    // dropped here.
                    List<PriceTacticsDto> results = salePriceTacticsQryResultObject.getResults();
                    strategyDatasEvent.postValue(results);
                }

                break;
            // Any other request code is ignored, including the tags 4, 5, 8 and 10 returned below.
            default:
                break;

        }

    }

    /**
     * Copies the fields as given, with no null checks. Each region pairs a code with its name,
     * such as provinceCode with province.
     */
    private AddressEditInfo getAddressEditInfo(String linkman, String linkPhone, String provinceCode, String province,
                                               String cityCode, String city, String areaCode, String area, String detailAddress) {
        AddressEditInfo addressEditInfo = new AddressEditInfo();
        addressEditInfo.setName(linkman);
        addressEditInfo.setPhoneNum(linkPhone);
        addressEditInfo.setProvince(new RegionDto(provinceCode, province));
        addressEditInfo.setCity(new RegionDto(cityCode, city));
        addressEditInfo.setArea(new RegionDto(areaCode, area));
        addressEditInfo.setDetailAddress(detailAddress);
        return addressEditInfo;
    }

    /**
     * Errors only get the base handling; no event is posted, so observers hear nothing when a
     * request fails.
     */
    @Override
    public void onTaskError(int requestCode, Response response) {
        super.onTaskError(requestCode, response);
    }


    /**
     * Every event getter creates its event on first call and returns that same instance
     * afterwards, so all observers share one event.
     */
    public SingleLiveEvent<List<StrategyTypeDto>> getStrategyTypeDatasEvent() {
        if (strategyTypeDatasEvent == null)
            strategyTypeDatasEvent = new SingleLiveEvent<>();
        return strategyTypeDatasEvent;
    }

    public SingleLiveEvent<List<PriceTacticsDto>> getStrategyDatasEvent() {
        if (strategyDatasEvent == null)
            strategyDatasEvent = new SingleLiveEvent<>();
        return strategyDatasEvent;
    }

    public SingleLiveEvent<AddressEditInfo> getSenderAddressEvent() {
        if (senderAddressEvent == null)
            senderAddressEvent = new SingleLiveEvent<>();
        return senderAddressEvent;
    }

    public SingleLiveEvent<AddressEditInfo> getReceiverAddressEvent() {
        if (receiverAddressEvent == null)
            receiverAddressEvent = new SingleLiveEvent<>();
        return receiverAddressEvent;
    }

    public SingleLiveEvent<List<String>> getRequiredFieldsEvent() {
        if (requiredFieldsEvent == null)
            requiredFieldsEvent = new SingleLiveEvent<>();
        return requiredFieldsEvent;
    }

    public SingleLiveEvent<List<BillCustomFieldsDto>> getBillCustomFieldsEvent() {
        if (billCustomFieldsEvent == null)
            billCustomFieldsEvent = new SingleLiveEvent<>();
        return billCustomFieldsEvent;
    }

    public SingleLiveEvent<Double> getSaleTaxRateEvent() {
        if (saleTaxRateEvent == null)
            saleTaxRateEvent = new SingleLiveEvent<>();
        return saleTaxRateEvent;
    }

    public SingleLiveEvent<BillInfo> getBillInfoResEvent() {
        if (billInfoResEvent == null)
            billInfoResEvent = new SingleLiveEvent<>();
        return billInfoResEvent;
    }

    public SingleLiveEvent<BillInfo> getBillInfoEvent() {
        if (billInfoEvent == null)
            billInfoEvent = new SingleLiveEvent<>();
        return billInfoEvent;
    }

    /**
     * Request tags 4, 5, 8 and 10 are kept apart from the codes this class sends (0, 1, 2, 3, 6,
     * 9, 11, 12).
     */
    public int getReceiveStorageRequestTag() {
        return 4;
    }

    public int getSupplierRequestTag() {
        return 5;
    }

    public int getExpCompRequestTag() {
        return 8;
    }

    public int getReceiveChannelRequestTag() {
        return 10;
    }
}
