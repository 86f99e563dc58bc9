/*
 * Backs the in-stock bill add and edit screen. Public methods start repository requests with this
 * view model as listener and fixed tags: 0 address, 2 tax rate, 3 custom fields, 6 strategy types,
 * 9 save and 11 bill load. onTaskFinished parses each reply by its tag and posts it on a lazily
 * created SingleLiveEvent. Loading a bill switches the screen from add to edit mode and stores the
 * bill. That stored bill later decides how custom fields are filled: from its extend map when
 * editing, and from field defaults otherwise. The bill reply must therefore arrive before the
 * custom fields reply for edit values to be used. Errors go only to the base class.
 */
package io.lorrivio.djpda.activity.inStock.edit;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.AddressDto;
import io.lorrivio.djpda.entity.AddressEditInfo;
import io.lorrivio.djpda.entity.BillCustomFieldsDto;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.BillResultDto;
import io.lorrivio.djpda.entity.RegionDto;
import io.lorrivio.djpda.entity.StrategyTypeDto;
import io.lorrivio.djpda.utils.TimeUtils;

import java.util.HashMap;
import java.util.List;

public class InStockEditViewModel extends MBaseViewModel {

    private InStockEditRepository model;
    private SingleLiveEvent<List<StrategyTypeDto>> strategyTypeDatasEvent;
    private SingleLiveEvent<AddressEditInfo> senderAddressEvent;//发货地址
    private SingleLiveEvent<AddressEditInfo> receiverAddressEvent;//收货地址
    private SingleLiveEvent<List<BillCustomFieldsDto>> billCustomFieldsEvent;
    private SingleLiveEvent<Double> saleTaxRateEvent;
    private SingleLiveEvent<BillInfo> billInfoResEvent;//保存返回
    private SingleLiveEvent<BillInfo> billInfoEvent;
    /**
     * Bill from the last tag 11 reply. It is read when filling custom field values in edit mode.
     */
    private BillInfo billInfo;
    /**
     * Set true in init and made false only by getBillById; nothing here sets it back to true.
     */
    private boolean isAdd;//新增or编辑


    @Override
    public void init() {
        model = new InStockEditRepository();
        isAdd = true;
    }

    /**
     * Tags 8 and 5 have no case in onTaskFinished. Replies carrying them to this view model are
     * ignored.
     */
    public int getExpCompRequestTag() {
        return 8;
    }

    /**
     * 获取地址
     *
     * @param context
     * @param params
     */
    public void getAddress(Context context, HashMap<String, Object> params) {
        model.getAddress(context, params, this, 0);
    }

    /**
     * 通过id获取单据信息
     *
     * @param context
     * @param id
     */
    public void getBillById(Context context, String id) {
        // Set before the request goes out, so edit mode holds even if the reply fails or carries
        // no bill.
        isAdd = false;
        model.getBillById(context, id, this, 11);
    }


    /**
     * 获取税率
     */
    public void getSaleTaxRate(Context context) {
        // Tag 2; the reply posts only when its rate is not null.
        model.getSaleTaxRate(context, this, 2);
    }


    /**
     * 获取自定义字段
     *
     * @param context
     * @param params
     */
    public void getBillCustomFields(Context context, HashMap<String, Object> params) {
        model.getBillCustomFields(context, params, this, 3);
    }

    /**
     * 获取策略类型
     *
     * @param context
     * @param params
     */
    public void getStrategyType(Context context, HashMap<String, Object> params) {
        model.getStrategyType(context, params, this, 6);
    }

    /**
     * 保存
     *
     * @param activity
     * @param params
     */
    public void billSave(Context activity, HashMap<String, Object> params) {
        model.billSave(activity, params, this, 9);
    }

    public int getSupplierRequestTag() {
        return 5;
    }

    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        switch (what) {
            case 0:
                //获取地址
                ResultDto<AddressDto> addressResult = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<AddressDto>>() {
                }.getType());
                // A null result object ends this case with nothing posted.
                AddressDto dto = addressResult.getResultObject();
                if (dto == null) break;

                // A fetched address fills only the receiver side; sender details come solely from
                // a loaded bill under tag 11.
                receiverAddressEvent.postValue(getAddressEditInfo(dto.getLinkman(), dto.getLinkPhone(),
                        dto.getProvinceCode(), dto.getProvince(), dto.getCityCode(), dto.getCity(),
                        dto.getAreaCode(), dto.getArea(), dto.getDetailAddress()));
                break;
            case 2:
                //税率
                ResultDto<Double> result2 = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Double>>() {
                }.getType());
                Double rate = result2.getResultObject();
                if (rate != null) {
                    saleTaxRateEvent.postValue(rate);
                }

                break;
            case 3:
                //获取自定义字段
                ResultDto<List<BillCustomFieldsDto>> fieldsResult = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<List<BillCustomFieldsDto>>>() {
                }.getType());
                List<BillCustomFieldsDto> billCustomFields = fieldsResult.getResultObject();

                // A missing or empty list returns with nothing posted.
                if (billCustomFields == null || billCustomFields.isEmpty()) return;

                for (BillCustomFieldsDto field : billCustomFields) {
                    // Fields without an atom keep their value untouched but are still included in
                    // the posted list.
                    if (field.getAtom() == null) continue;
                    // Values come from the bill's extend map keyed by field code. If the bill
                    // hasn't arrived yet, or it has no extend map, defaults are used instead even
                    // in edit mode.
                    if (!isAdd && billInfo != null && billInfo.getExtend() != null) {
                        // A key missing from extend gives an empty value, and any non-String value
                        // its toString.
                        field.setFieldValue(StringUtil.toString(billInfo.getExtend().get(field.getAtom().getFieldCode())));
                    } else {
                        String value = field.getAtom().getDefaultValue();
                        // Only label type 4 defaults are passed through TimeUtils.fixLeadZaroDate
                        // and then StringUtil.dateToString. Other types, and empty defaults, keep
                        // the raw value.
                        if (!StringUtil.isNull(value) && field.getAtom().getLabelType() == 4) {
                            value = StringUtil.dateToString(TimeUtils.fixLeadZaroDate(value));
                        }
                        field.setFieldValue(value);
                    }
                    // Whatever StringUtil.isNull treats as empty becomes an empty string, so each
                    // field with an atom is posted with a non-null value.
                    String secValue = StringUtil.isNull(field.getFieldValue()) ? "" : field.getFieldValue();
                    field.setFieldValue(secValue);


                }

                billCustomFieldsEvent.postValue(billCustomFields);


                break;
            case 6:
                //获取策略
                ResultDto<List<StrategyTypeDto>> resultStrategyType = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<List<StrategyTypeDto>>>() {
                }.getType());
                if (resultStrategyType == null || resultStrategyType.getResultObject() == null) return;
                List<StrategyTypeDto> resultObject = resultStrategyType.getResultObject();
                strategyTypeDatasEvent.postValue(resultObject);
                break;
            case 9:
                //保存
                ResultDto<BillInfo> saveResult = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillInfo>>() {
                }.getType());
                BillInfo savedBill = saveResult.getResultObject();

                // The saved bill is posted even when the reply has no result object, so observers
                // may receive null.
                billInfoResEvent.postValue(savedBill);

                break;
            case 11:
                //获取单据信息
                ResultDto<BillResultDto> billResult = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillResultDto>>() {
                }.getType());
                // Without a bill nothing is posted and billInfo keeps any earlier value.
                if (billResult == null || billResult.getResultObject() == null || billResult.getResultObject().getBill() == null) {
                    return;
                }
                // Stored before posting, so a later custom fields reply can read its extend map.
                billInfo = billResult.getResultObject().getBill();
                billInfoEvent.postValue(billInfo);
                // One bill feeds three events: the bill itself and the sender and receiver
                // addresses built from its fields.
                senderAddressEvent.postValue(getAddressEditInfo(billInfo.getSenderLinkman(), billInfo.getSenderLinkPhone(),
                        billInfo.getSenderProvinceCode(), billInfo.getSenderProvince(), billInfo.getSenderCityCode(), billInfo.getSenderCity(),
                        billInfo.getSenderAreaCode(), billInfo.getSenderArea(), billInfo.getSenderDetailAddress()));
                receiverAddressEvent.postValue(getAddressEditInfo(billInfo.getReceiverLinkman(), billInfo.getReceiverLinkPhone(),
                        billInfo.getReceiverProvinceCode(), billInfo.getReceiverProvince(), billInfo.getReceiverCityCode(), billInfo.getReceiverCity(),
                        billInfo.getReceiverAreaCode(), billInfo.getReceiverArea(), billInfo.getReceiverDetailAddress()));
                break;
        }
    }

    /**
     * Packs a contact and its province, city and area into a new AddressEditInfo. Each level
     * becomes a RegionDto of code and name, passed as given even when null.
     */
    private AddressEditInfo getAddressEditInfo(String name, String phoneNum, String provinceCode, String province,
                                               String cityCode, String city, String areaCode, String area, String detailAddress) {
        AddressEditInfo senderAddress = new AddressEditInfo();
        senderAddress.setName(name);
        senderAddress.setPhoneNum(phoneNum);
        senderAddress.setProvince(new RegionDto(provinceCode, province));
        senderAddress.setCity(new RegionDto(cityCode, city));
        senderAddress.setArea(new RegionDto(areaCode, area));
        senderAddress.setDetailAddress(detailAddress);
        return senderAddress;
    }


    @Override
    public void onTaskError(int what, Response response) {
        // No error posts any event here, so a failed request leaves every observer of this view
        // model without a new value.
        super.onTaskError(what, response);
    }


    /**
     * Each getter creates its event on first call. onTaskFinished posts to the fields directly, so
     * the screen must fetch an event before the reply that feeds it arrives.
     */
    public SingleLiveEvent<List<StrategyTypeDto>> getStrategyTypeDatasEvent() {
        if (strategyTypeDatasEvent == null) {
            strategyTypeDatasEvent = new SingleLiveEvent<List<StrategyTypeDto>>();
        }
        return strategyTypeDatasEvent;
    }

    public SingleLiveEvent<AddressEditInfo> getSenderAddressEvent() {
        if (senderAddressEvent == null) {
            senderAddressEvent = new SingleLiveEvent<AddressEditInfo>();
        }
        return senderAddressEvent;
    }

    public SingleLiveEvent<AddressEditInfo> getReceiverAddressEvent() {
        if (receiverAddressEvent == null) {
            receiverAddressEvent = new SingleLiveEvent<AddressEditInfo>();
        }
        return receiverAddressEvent;
    }

    public SingleLiveEvent<List<BillCustomFieldsDto>> getBillCustomFieldsEvent() {
        if (billCustomFieldsEvent == null) {
            billCustomFieldsEvent = new SingleLiveEvent<List<BillCustomFieldsDto>>();
        }
        return billCustomFieldsEvent;
    }


    public SingleLiveEvent<Double> getSaleTaxRateEvent() {
        if (saleTaxRateEvent == null) {
            saleTaxRateEvent = new SingleLiveEvent<Double>();
        }
        return saleTaxRateEvent;
    }

    public SingleLiveEvent<BillInfo> getBillInfoResEvent() {
        if (billInfoResEvent == null) {
            billInfoResEvent = new SingleLiveEvent<BillInfo>();
        }
        return billInfoResEvent;
    }

    public SingleLiveEvent<BillInfo> getBillInfoEvent() {
        if (billInfoEvent == null) {
            billInfoEvent = new SingleLiveEvent<BillInfo>();
        }
        return billInfoEvent;
    }


}
