/*
 * Runs a form screen that creates a new outbound stock bill or edits an existing one. On init it
 * reads intent extras and stored owner values and builds fixed lists of bill types and shipping
 * methods. For a new bill it then requests custom fields, required fields and a tax rate; for an
 * existing bill it loads the bill first and refills the views from it, and observers registered in
 * receiveDatas apply each response. Picker dialogs are created on first click and write into the
 * shared select* fields, clearing dependent choices when an upstream choice changes. save checks
 * those fields, flattens them into one parameter map, lets the subclass add its own keys and posts
 * it.
 */
package io.lorrivio.djpda.activity.outStock.edit;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.entity.PaginationResult;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.detail.OutStockDetailActivity;
import io.lorrivio.djpda.adapter.BillCustomFiledsAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.AddressEditInfo;
import io.lorrivio.djpda.entity.BillCustomFieldsAtom;
import io.lorrivio.djpda.entity.BillCustomFieldsDto;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.BillTypeEntity;
import io.lorrivio.djpda.entity.ChannelDto;
import io.lorrivio.djpda.entity.ExpressInfo;
import io.lorrivio.djpda.entity.ListOption;
import io.lorrivio.djpda.entity.PriceTacticsDto;
import io.lorrivio.djpda.entity.RegionDto;
import io.lorrivio.djpda.entity.StorageDto;
import io.lorrivio.djpda.entity.StrategyTypeDto;
import io.lorrivio.djpda.entity.SupplierDto;
import io.lorrivio.djpda.view.dialog.addressEdit.AddressEditDialog;
import io.lorrivio.djpda.view.dialog.addressEdit.OnAddressSelectListener;
import io.lorrivio.djpda.view.dialog.dateTimePicker.DateTimePickerDialog;
import io.lorrivio.djpda.view.dialog.listSelect.ListSearchSelectDialog;
import io.lorrivio.djpda.view.dialog.listSelect.ListSelectDialog;
import io.lorrivio.djpda.view.dialog.listSelect.PageListSelectDialog;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;
import io.lorrivio.djpda.view.pageListView.PageStateChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Generic base for outbound bill edit screens. Subclasses fix the view model and binding types and
 * supply setEditView, addSubmitValue and addSendStorageValue. They can also set initStrategyIndex
 * to turn on the price strategy list.
 */
public abstract class OutStockEditActivity<VM extends OutStockEditViewModel, VDB extends ViewDataBinding>
        extends MBaseActivity<VM, VDB> {
    /**
     * Read from the "is_add" extra and false when absent. It chooses the request path in
     * startRequest and the navigation title. It also decides whether save sends billId and whether
     * a successful save opens the detail screen.
     */
    protected boolean isAdd;//是否新增操作,true新增/false编辑
    /**
     * Only read on the edit path: it is passed to getBillById and sent as "billId" when saving.
     */
    protected String billId;//单据id

    /**
     * The owner fields start from shared preferences with "" as the default. On the edit path the
     * loaded bill overwrites them, so later strategy, custom field and save requests use the
     * bill's sender rather than the logged-in user's.
     */
    protected String ownerBrandId;//货主品牌ID
    protected String ownerStaffId;//员工id
    protected String ownerStorageId;//发货库房id
    protected String ownerStorageName;//发货库房名
    protected String ownerChannelId;//发货渠道id
    protected String ownerChannelName;//发货渠道名
    protected String ownerOpChannelPath;//发货渠道路径

    //单据基本信息
    protected BillTypeEntity selectOutBillType;//出库单类型
    /**
     * For purchase bills the receiver slot holds a supplier instead of a storage. The same
     * kvReceiveStorage view shows whichever of selectSupplier or selectReceiveStorage applies to
     * the current bill type.
     */
    protected SupplierDto selectSupplier;//供应商
    protected StorageDto selectReceiveStorage;//收货店仓
    /**
     * Set directly from the channel picker, or derived from a chosen storage's channel data.
     * Picking a storage replaces it, and picking a channel clears the storage.
     */
    protected ChannelDto selectReceiveChannel;//收货渠道
    protected StrategyTypeDto selectStrategyType;//价格策略类型
    protected PriceTacticsDto selectStrategy;//价格策略

    /**
     * Index into strategyHeaderList, so 0 or 1 with the two header entries. When it is -1, the
     * header entries are never built, and both initStrategyDatas and requestStrategyData return at
     * once.
     */
    protected int initStrategyIndex = -1; // 初始选中的价格策略下标，-1为不启用
    /**
     * initData sets this to the first option ("0"). isExpressEnabled treats "0" as needing no
     * express data, so the express fields start disabled.
     */
    protected ListOption selectShippingMethod;//物流方式
    protected ListOption selectExpComp;//快递公司
    /**
     * The adapter receives this same list object. The custom fields observer clears it and refills
     * it in place, then calls notifyDataSetChanged so the adapter shows the new rows.
     */
    protected ArrayList<BillCustomFieldsDto> customFieldsList;//自定义字段
    protected ArrayList<ListOption> shippingMethodsList;//货运方式信息列表
    /**
     * initStrategyDatas resets strategyList to the header entries, and the strategy observer
     * appends server strategies after them. strategyDialog is built from this same list.
     */
    protected List<PriceTacticsDto> strategyList, strategyHeaderList;//主策略列表，策略表头列表
    protected ArrayList<StrategyTypeDto> strategyTypeList;//策略类型列表
    /**
     * Both are recreated empty in initAddressInfo. They are then replaced by the address observer,
     * by a picked storage or supplier, or by the address dialog.
     */
    protected AddressEditInfo senderAddrInfo, receiverAddrInfo;//发货方地址，收货地址信息

    /**
     * Only the date picker sets this. The edit path writes the stored date straight into
     * kvCutDate, and save reads kvCutDate, not this field.
     */
    protected String selectDateTime;//选中的日期
    protected DateTimePickerDialog dateTimePickerDialog;//时间选择器
    protected AddressEditDialog addressEditDialog;//地址选择
    /**
     * 0 means the receiver address and 1 means the sender address. showAddressEditDialog sets it
     * before the dialog opens, and setAddressInfo reads it when the dialog confirms.
     */
    protected int selectAddressType;//当前选择的地址类型(收发货方)
    /**
     * shippingMethodsDialog is built in initView. The dialogs below stay null until their picker
     * is first opened, which is why the reset calls elsewhere check for null first.
     */
    protected ListSelectDialog<ListOption> shippingMethodsDialog;//默认发货方式选择对话框
    protected ListSearchSelectDialog<StrategyTypeDto> strategyTypeDialog;//策略类型选择框
    protected ListSearchSelectDialog<PriceTacticsDto> strategyDialog;//策略选择框
    protected PageListSelectDialog<ListOption> expCompDialog;//快递公司选择框
    protected PageListSelectDialog<SupplierDto> supplierDialog;//供应商选择框
    protected PageListSelectDialog<StorageDto> receiveStorageDialog;//收货店仓选择框
    protected PageListSelectDialog<ChannelDto> receiveChannelDialog;//收货渠道选择框

    /**
     * These three flags start false. Only the required-fields observer sets them, and only when it
     * gets a non-empty list. A null or empty response leaves the earlier values in place.
     */
    protected boolean isStategyTypeRequired;//策略类型必填
    protected boolean isInstorageRequired;//收货方必填(仅配货出库)
    protected boolean isExpOrderNoRequired;//快递单号校验

    /**
     * Bound in initView. The observers and setEditView write to these views, so they expect
     * initView to have run.
     */
    protected KvView kvBillCode, kvBillState, kvBillType, kvReceiveAddress, kvSendStorage, kvReceiveChannel,
            kvReceiveStorage, kvStrategyType, kvStrategy, kvCutDate,
            kvShippingMethods, kvExpComp, kvSendAddress;//基本信息
    protected KeView keExpOrderNo, keSaleTaxRate, keRemark;//快递单号，税率，备注
    /**
     * The custom fields observer shows this list when fields arrive and hides it when the list is
     * empty or null.
     */
    private RecyclerView rvCustomFeilds;//自定义字段列表
    protected BillCustomFiledsAdapter customFiledsAdapter;// 自定义字段列表适配器

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * initData runs first because initView reads selectOutBillType, shippingMethodsList and
     * selectStrategy, which initData sets.
     */
    @Override
    protected void init() {
        initData();
        initView();
    }

    /**
     * 采购出库
     */
    protected boolean isPurchaseType() {
        // Compares the selected bill type's option id with "2020", the id that initData pairs with
        // the 采购出库 entry. The check needs selectOutBillType to have been set from bill_source.
        return TextUtils.equals(selectOutBillType.getOptionId(), "2020");
    }

    /**
     * 配货出库
     */
    protected boolean isAllocateType() {
        // Compares against "2000", the id of the 配货出库 entry in initData's list.
        return TextUtils.equals(selectOutBillType.getOptionId(), "2000");
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Extras read here: "bill_Id", "is_add" and "bill_source". billSource picks the bill type
        // below and also filters the channel search.
        billId = getIntent().getStringExtra("bill_Id");
        isAdd = getIntent().getBooleanExtra("is_add", false);
        billSource = getIntent().getStringExtra("bill_source");

        // Each value is read with "" as the default and cast to String.
        ownerStaffId = (String) SharedPreferencesUtil.getValue(this, "staffId", "");
        ownerBrandId = (String) SharedPreferencesUtil.getValue(this, "brandId", "");
        ownerStorageId = (String) SharedPreferencesUtil.getValue(this, "storageId", "");
        ownerStorageName = (String) SharedPreferencesUtil.getValue(this, "storageName", "");
        ownerChannelId = (String) SharedPreferencesUtil.getValue(this, "channelId", "");
        ownerChannelName = (String) SharedPreferencesUtil.getValue(this, "channelName", "");
        ownerOpChannelPath = (String) SharedPreferencesUtil.getValue(this, "opChannelPath", "");
        // The view model is set up before startRequest issues any request through it.
        mViewModel.init();

        customFieldsList = new ArrayList<>();
        // Four fixed bill types. The one whose option id equals billSource becomes
        // selectOutBillType; for example, bill_source "2010" selects the 调拨出库 entry. Other methods
        // read the remaining constructor values through getBillType, getArmyType, getChannelCtrl
        // and getOptionCodeNum.
        ArrayList<BillTypeEntity> outStockBillTypeList = new ArrayList<>();
        strategyTypeList = new ArrayList<>();
        strategyList = new ArrayList<>();
        strategyHeaderList = new ArrayList<>();
        outStockBillTypeList.add(new BillTypeEntity("2000", "配货出库", 50111,
                "60", 1, 6));
        outStockBillTypeList.add(new BillTypeEntity("2010", "调拨出库", 50121,
                "70", 1, 1));
        outStockBillTypeList.add(new BillTypeEntity("2020", "采购出库", 50131,
                "14", 7, 0));
        outStockBillTypeList.add(new BillTypeEntity("2030", "退货出库", 50141,
                "80", 1, 7));
        // The loop runs only when billSource is non-empty and stops at the first match.
        if (!StringUtil.isNull(billSource))
            for (BillTypeEntity entity : outStockBillTypeList) {
                if (TextUtils.equals(entity.getOptionId(), billSource)) {
                    selectOutBillType = entity;
                    break;
                }
            }
        // Shipping option ids run from "0" to "4". Options "0" and "4" are the two that
        // isExpressEnabled treats as needing no express company or tracking number.
        shippingMethodsList = new ArrayList<>();
        shippingMethodsList.add(new ListOption("0", "无需物流"));
        shippingMethodsList.add(new ListOption("1", "快递"));
        shippingMethodsList.add(new ListOption("2", "快运"));
        shippingMethodsList.add(new ListOption("3", "物流"));
        shippingMethodsList.add(new ListOption("4", "自提"));
        selectShippingMethod = shippingMethodsList.get(0);
        // The two header strategy options exist only when a subclass turns on initStrategyIndex.
        // initStrategyDatas then selects one of them; for example, index 1 selects option "1".
        // kvStrategy is not bound yet, so setStrategyView does nothing here, and initView shows
        // the choice later.
        if (initStrategyIndex != -1) {
            strategyHeaderList.add(new PriceTacticsDto("0", "最近一次配货出库价"));
            strategyHeaderList.add(new PriceTacticsDto("1", "根据策略优先级取价"));
            initStrategyDatas();
        }
        // The requests start here, and the observers that handle their responses are registered in
        // receiveDatas.
        startRequest();
        receiveDatas();
    }

    /**
     * 各种网络请求，初始化请求
     */
    protected void startRequest() {
        // A new bill only needs the configuration for its type. An edit waits for the bill to
        // arrive before requesting anything else, because those requests depend on the owner ids
        // and receiver choices stored in the bill.
        if (isAdd) {
            getBillCustomFields();//获取自定义字段
            getRequiredFields();//获取必填字段
            // isPurchaseType is passed through so the view model can fetch the tax rate for
            // purchase bills or for the other types.
            mViewModel.getSaleTaxRate(this, isPurchaseType());//获取销额税点
        } else {
            mViewModel.getBillById(this, billId);
            // Restores every selection from the loaded bill, then issues the follow-up requests.
            // The bill's own values replace the preference-based owner fields first.
            mViewModel.getBillInfoEvent().observe(this, billInfo -> {
                ownerBrandId = billInfo.getEntId();
                ownerStorageId = billInfo.getOutStorageId();
                ownerStorageName = billInfo.getOutStorageName();
                ownerChannelId = billInfo.getOutChannelId();
                ownerChannelName = billInfo.getOutChannelName();
                ownerOpChannelPath = billInfo.getOutChannelPath();

                kvBillCode.setValue(billInfo.getBillCode());
                kvBillState.setValue(billInfo.getBillStateDesc());
                //单据信息
                kvSendStorage.setValue(billInfo.getOutStorageName());
                // The bill's inStorage fields hold a supplier for purchase bills and a receiving
                // storage for the other types. The same view displays either one.
                if (!StringUtil.isNull(billInfo.getInStorageId())) {
                    if (isPurchaseType()) {
                        selectSupplier = new SupplierDto(billInfo.getInStorageId(),
                                billInfo.getInStorageName(), billInfo.getInStorageCode());
                        kvReceiveStorage.setValue(billInfo.getInStorageName());
                    } else {
                        selectReceiveStorage = new StorageDto(billInfo.getInStorageId(),
                                billInfo.getInStorageName(), billInfo.getInStorageCode());
                        kvReceiveStorage.setValue(billInfo.getInStorageName());
                    }
                }
                // The receiving channel is restored only for non-purchase bills, because purchase
                // bills have no receiving channel.
                if (!StringUtil.isNull(billInfo.getInChannelId()) && !isPurchaseType()) {
                    selectReceiveChannel = new ChannelDto(billInfo.getInChannelId(),
                            billInfo.getInChannelName(),
                            billInfo.getInChannelCode(), billInfo.getInChannelPath(), billInfo.getInChannelLevel());
                    kvReceiveChannel.setValue(billInfo.getInChannelName());
                }
                // Restoring the strategy type also requests its strategies. That request does
                // nothing when initStrategyIndex is -1.
                if (!StringUtil.isNull(billInfo.getStrategyTypeId())) {
                    selectStrategyType = new StrategyTypeDto(billInfo.getStrategyTypeId(), billInfo.getStrategyTypeName());
                    kvStrategyType.setValue(billInfo.getStrategyTypeName());
                    requestStrategyData();
                }
                if (!StringUtil.isNull(billInfo.getStrategyId())) {
                    selectStrategy = new PriceTacticsDto(billInfo.getStrategyId(), billInfo.getStrategyName());
                    kvStrategy.setValue(billInfo.getStrategyName());
                }
                // -1 means no shipping method is stored. Otherwise the int is formatted as text
                // and matched against the option ids; for example, 1 becomes "1", which selects
                // 快递.
                if (billInfo.getShippingMethod() != -1)
                    for (ListOption option : shippingMethodsList) {
                        if (TextUtils.equals(option.getOptionId(), String.format("%s", billInfo.getShippingMethod()))) {
                            selectShippingMethod = option;
                            kvShippingMethods.setValue(option.getOptionValue());
                            break;
                        }
                    }
                if (!StringUtil.isNull(billInfo.getExpCompId())) {
                    selectExpComp = new ListOption(billInfo.getExpCompId(), billInfo.getExpCompName());
                    kvExpComp.setValue(billInfo.getExpCompName());
                }
                // setSelectShppingMethod runs after the express values are restored. If the
                // restored method needs no express data, it clears selectExpComp and both express
                // views, so those values survive only when the method allows them.
                keExpOrderNo.setValue(billInfo.getExpOrderNo());
                setSelectShppingMethod();
                kvCutDate.setValue(billInfo.getOutClosingDate());
                keSaleTaxRate.setValue(String.format("%s", billInfo.getTaxRate()));
                keRemark.setValue(billInfo.getBillRemark());
                //自定义字段
                requestStrategyTypeData();
                getBillCustomFields();
                getRequiredFields();
                // The subclass hook runs last, so it sees all base fields already filled from the
                // bill.
                setEditView(billInfo);
            });
        }
        // Runs on both paths. On the edit path it runs right after getBillById is called, with the
        // owner values set at that moment.
        initAddressInfo();
    }

    /**
     * Lets the subclass fill its own extra views from the loaded bill. It is called at the end of
     * the bill observer.
     */
    protected abstract void setEditView(BillInfo billInfo);

    /**
     * 获取请求回来的数据进行对应的操作
     */
    protected void receiveDatas() {
        // Replaces the strategy type list in place. strategyTypeDialog holds this same list and is
        // given it again with setData each time it opens.
        mViewModel.getStrategyTypeDatasEvent().observe(this, strategyTypeDtos -> {
            strategyTypeList.clear();
            strategyTypeList.addAll(strategyTypeDtos);
        });
        // Server strategies are appended after any header entries. initStrategyDatas resets the
        // list to the headers before a new strategy type's strategies are requested.
        mViewModel.getStrategyDatasEvent().observe(this, strategyDtos -> {
            if (strategyDtos != null) {
                strategyList.addAll(strategyDtos);
            }
        });
        // Address responses go through the same setters that the pickers and the address dialog
        // use, so the stored objects and the text views stay in step.
        mViewModel.getSenderAddressEvent().observe(this, addressEditInfo -> setSenderAddress(addressEditInfo));
        mViewModel.getReceiverAddressEvent().observe(this, addressEditInfo -> setReceiverAddress(addressEditInfo));
        // The tax rate is formatted with %s, so a value of 13.0 appears as "13.0".
        mViewModel.getSaleTaxRateEvent().observe(this,
                aDouble -> keSaleTaxRate.setValue(String.format("%s", aDouble)));
        // Clears the list even when the response is null, so stale fields from an earlier request
        // disappear and the list view is hidden.
        mViewModel.getBillCustomFieldsEvent().observe(this, billCustomFieldsDtos -> {
            customFieldsList.clear();
            if (billCustomFieldsDtos != null && !billCustomFieldsDtos.isEmpty()) {
                rvCustomFeilds.setVisibility(View.VISIBLE);
                customFieldsList.addAll(billCustomFieldsDtos);
            } else {
                rvCustomFeilds.setVisibility(View.GONE);
            }
            updateCusFieldsDatas();
        });
        // Looks for three field codes in the required list. The receive storage title is marked
        // required only for allocation bills, which matches the same condition used in save and
        // showStrategyTypeDialog.
        mViewModel.getRequiredFieldsEvent().observe(this, strings -> {
            if (strings != null && !strings.isEmpty()) {
                isStategyTypeRequired = strings.contains("strategyTypeId");
                isInstorageRequired = strings.contains("inStorageId");
                isExpOrderNoRequired = strings.contains("expOrderNo");
            }
            kvStrategyType.setRequiredTitle(isStategyTypeRequired);
            // The tracking number is shown as required only when the current shipping method needs
            // express data and the server lists expOrderNo.
            keExpOrderNo.setRequiredTitle(isExpressEnabled() && isExpOrderNoRequired);
            if (isAllocateType()) kvReceiveStorage.setRequiredTitle(isInstorageRequired);
        });
        // Runs when a save succeeds. A new bill returns RESULT_OK and opens the detail screen
        // using ids and flags from the returned bill. Both new bills and edits then close this
        // screen.
        mViewModel.getBillInfoResEvent().observe(this, billInfo -> {
            toast("保存成功");
            if (isAdd) {
                setResult(RESULT_OK);
                startActivity(new Intent(this, OutStockDetailActivity.class)
                        .putExtra("bill_Id", billInfo.getBillId()).putExtra("bill_source", billInfo.getBillSource())
                        .putExtra("bill_biz", selectOutBillType.getBillType()).putExtra("is_hand_work", billInfo.isHandWork())
                        .putExtra("packing_bill_id", billInfo.getPackingBillId()).putExtra("is_packing", billInfo.isPacking()));
            }
            finish();
        });
    }

    /**
     * 初始化策略数据
     */
    protected void initStrategyDatas() {
        // Resets the strategy list to the header entries and selects the configured one. For
        // example, index 0 selects option "0" (最近一次配货出库价). Any server strategies appended earlier
        // are dropped.
        if (initStrategyIndex == -1) return;
        strategyList.clear();
        strategyList.addAll(strategyHeaderList);
        selectStrategy = strategyList.get(initStrategyIndex);
        setStrategyView();
    }

    /**
     * The null checks are needed because initData calls this before initView binds kvStrategy.
     * initView calls it again once the view exists.
     */
    protected void setStrategyView() {
        if (kvStrategy != null && selectStrategy != null)
            kvStrategy.setValue(selectStrategy.getOptionValue());
    }

    /**
     * 请求自定义字段
     */
    protected void getBillCustomFields() {
        // Custom fields are requested for the owner channel and the selected bill type, using both
        // its bill type and its option id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelId", ownerChannelId);
        params.put("billBiz", selectOutBillType.getBillType());
        params.put("bizBill", selectOutBillType.getOptionId());
        params.put("fieldPosition", 0);
        params.put("handleValues", true);
        params.put("enabled", true);
        mViewModel.getBillCustomFields(this, params);
    }

    /**
     * 请求必填字段
     */
    protected void getRequiredFields() {
        // The required fields are looked up by the bill type's option id. The response sets the
        // three is*Required flags.
        mViewModel.getRequiredFields(this, selectOutBillType.getOptionId());
    }

    /**
     * 初始化地址信息
     */
    protected void initAddressInfo() {
        // Fresh empty objects mean save always has non-null address holders, even if no address is
        // ever loaded or picked.
        receiverAddrInfo = new AddressEditInfo();
        senderAddrInfo = new AddressEditInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // ownerBrandId is sent as both entId and brandId. The returned addresses reach
        // setSenderAddress and setReceiverAddress through the observers.
        params.put("entId", ownerBrandId);
        params.put("brandId", ownerBrandId);
        params.put("storageId", ownerStorageId);
        params.put("staffId", ownerStaffId);
        mViewModel.getAddress(this, params);
    }

    /**
     * 根据自定义字段获取到的数据，调用刷新列表
     */
    protected void updateCusFieldsDatas() {
        // The adapter exists only after initCustomFieldsView, so the null check covers a response
        // that arrives before the views are built.
        if (customFiledsAdapter != null) customFiledsAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化视图
     */
    protected void initView() {
        // The title depends on isAdd. The bill type text set two lines below needs
        // selectOutBillType to be set already.
        setNavTitle(isAdd ? "新增出库单" : "编辑出库单");
        kvBillCode = bindView(R.id.aose_kv_bill_code);
        kvBillState = bindView(R.id.aose_kv_bill_state);
        kvBillType = bindView(R.id.aose_kv_bill_type);
        kvBillType.setValue(selectOutBillType.getOptionValue());
        kvSendStorage = bindView(R.id.aose_kv_send_storage);
        KvView kvSenderStorage = bindView(R.id.aose_kv_send_storage);
        kvReceiveChannel = bindView(R.id.aose_kv_receive_channel);
        kvReceiveStorage = bindView(R.id.aose_kv_receive_storage);
        kvStrategyType = bindView(R.id.aose_kv_strategy_type);
        kvStrategy = bindView(R.id.aose_kv_price_strategy);
        setStrategyView();
        kvCutDate = bindView(R.id.aose_kv_cut_date);

        keSaleTaxRate = bindView(R.id.aose_ke_sale_tax_rate);
        // The tax rate accepts decimal numbers with at most two digits after the point.
        keSaleTaxRate.setMaxDecimal(2);
        keSaleTaxRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        kvShippingMethods = bindView(R.id.aose_kv_shipping_methods);
        kvExpComp = bindView(R.id.aose_kv_exp_company);
        keExpOrderNo = bindView(R.id.aose_ke_exp_order_no);
        initCustomFieldsView();

        keRemark = bindView(R.id.aose_ke_remark);
        kvReceiveAddress = bindView(R.id.aose_kv_receive_address);
        kvSendAddress = bindView(R.id.aose_kv_send_address);
        bindView(R.id.aose_tv_confirm);
        // Shows the sender storage name from preferences. On the edit path the bill observer later
        // replaces it with the bill's out-storage name.
        kvSenderStorage.setValue(ownerStorageName);
        //物流方式选择
        shippingMethodsDialog = new ListSelectDialog<>(this, "物流方式", shippingMethodsList, (ListOption selectShippingMethod) -> {
            this.selectShippingMethod = selectShippingMethod;
            if (expCompDialog != null) {
                expCompDialog.reset();
            }
            setSelectShppingMethod();
        });
        // Applies the default method "0" right away, so the express fields start disabled and
        // greyed.
        setSelectShppingMethod();
    }

    /**
     * 自定义字段
     */
    protected void initCustomFieldsView() {
        // Binds the custom fields list and attaches an adapter that shares customFieldsList. The
        // observer refreshes it through updateCusFieldsDatas.
        rvCustomFeilds = bindView(R.id.aose_rv_custom_fields);
        rvCustomFeilds.setLayoutManager(new LinearLayoutManager(this));
        rvCustomFeilds.setNestedScrollingEnabled(false);//内嵌
        customFiledsAdapter = new BillCustomFiledsAdapter(this, customFieldsList);
        rvCustomFeilds.setAdapter(customFiledsAdapter);
    }


    /**
     * 设置选中的物流方式数据
     */
    protected void setSelectShppingMethod() {
        // Keeps the express views in step with the method. They are enabled and marked required
        // only when express applies, and the tracking number is required only if the server also
        // lists expOrderNo.
        kvShippingMethods.setValue(selectShippingMethod == null ? "" : selectShippingMethod.getOptionValue());
        boolean isExpressEnabled = isExpressEnabled();
        kvExpComp.setEnabled(isExpressEnabled);
        keExpOrderNo.setEnable(isExpressEnabled);
        kvExpComp.setRequiredTitle(isExpressEnabled);
        keExpOrderNo.setRequiredTitle(isExpressEnabled && isExpOrderNoRequired);
        kvExpComp.setBackgroundColor(getResources().getColor(isExpressEnabled ? R.color.white : R.color.background));
        keExpOrderNo.setBackgroundColor(getResources().getColor(isExpressEnabled ? R.color.white : R.color.background));
        // For a method without express, any chosen company and typed tracking number are dropped,
        // so save never sends stale express data.
        if (!isExpressEnabled) {
            selectExpComp = null;
            kvExpComp.setValue("");
            keExpOrderNo.setValue("");
        }
    }

    // 无需物流(0)和自提(4)不需要快递信息
    protected boolean isExpressEnabled() {
        // A null method counts as disabled, so the express fields stay off until a method is set.
        return selectShippingMethod != null && !(TextUtils.equals(selectShippingMethod.getOptionId(), "0")
                || TextUtils.equals(selectShippingMethod.getOptionId(), "4"));
    }

    /**
     * 点击事件
     * @param v
     * @param viewId
     */
    @Override
    protected void onViewClick(View v, int viewId) {
        // Clicks on the bound views are routed here by view id.
        switch (viewId) {
            case R.id.aose_kv_receive_channel:
                //选择收货方渠道
                showReceiveChannelDialog();
                break;
            case R.id.aose_kv_receive_storage:
                // The one receiver row opens the supplier picker for purchase bills and the
                // storage picker for every other type.
                if (isPurchaseType()) showSupplierDialog();//选择供应商
                else showReceiveStorageDialog();//选择店仓
                break;
            case R.id.aose_kv_strategy_type:
                //策略类型
                showStrategyTypeDialog();
                break;
            case R.id.aose_kv_price_strategy:
                showStrategyDialog();
                break;
            case R.id.aose_kv_cut_date:
                showDatePickerDialog();
                break;
            case R.id.aose_kv_shipping_methods:
                //选择物流方式
                shippingMethodsDialog.initSingleSelectData(selectShippingMethod);
                shippingMethodsDialog.show();
                break;
            case R.id.aose_kv_exp_company:
                showExpCompDialog();
                break;
            case R.id.aose_kv_send_address:
                // The type is set first, then setAddressInfo runs after the call, because the
                // dialog is created inside showAddressEditDialog and must exist before it can be
                // filled.
                showAddressEditDialog(1);
                addressEditDialog.setAddressInfo(senderAddrInfo);
                break;
            case R.id.aose_kv_receive_address:
                showAddressEditDialog(0);
                addressEditDialog.setAddressInfo(receiverAddrInfo);
                break;
            case R.id.aose_tv_confirm:
                save();
                break;
        }
    }

    /**
     * 展示时间选择器
     */
    protected void showDatePickerDialog() {
        // Created once. The callback stores the chosen text and shows it in the closing date row.
        if (dateTimePickerDialog == null) {
            dateTimePickerDialog = new DateTimePickerDialog(this, (dateTime, hourIndex, minuteIndex, secondIndex) -> {
                selectDateTime = dateTime;
                kvCutDate.setValue(selectDateTime);
            });
        }
        dateTimePickerDialog.show();
        // The earlier choice is restored after show; before any pick, selectDateTime is null.
        dateTimePickerDialog.setSelectDateTime(selectDateTime);
    }

    /**
     * 保存选中/编辑好的数据
     */
    protected void save() {
        // Each check shows a message and returns at the first failure, so nothing is sent.
        // Purchase bills need a supplier. Allocation bills need a storage only when the server
        // requires one, other non-purchase types always need a storage, and every non-purchase
        // type needs a channel.
        if (isPurchaseType()) {
            if (selectSupplier == null) {
                toast("请选择供应商");
                return;
            }
        } else {
            if (isAllocateType()) {
                if (selectReceiveStorage == null && isInstorageRequired) {
                    toast("请选择收货店仓");
                    return;
                }
            } else {
                if (selectReceiveStorage == null) {
                    toast("请选择收货店仓");
                    return;
                }
            }
            if (selectReceiveChannel == null) {
                toast("请选择收货渠道");
                return;
            }
        }
        if (isStategyTypeRequired && selectStrategyType == null) {
            toast("请选择策略类型");
            return;
        }
        // The price strategy check relies on the view's own required flag, not on a field of this
        // class.
        if (kvStrategy.isRequired() && StringUtil.isNull(kvStrategy.getValue())) {
            toast("请选择价格策略");
            return;
        }
        // The express company and tracking number are checked only when the shipping method uses
        // express. The tracking number is needed only if its view is marked required.
        if (isExpressEnabled()) {
            if (selectExpComp == null) {
                toast("请选择快递公司");
                return;
            }
            if (keExpOrderNo.isRequired() && StringUtil.isNull(keExpOrderNo.getValue())) {
                toast("请填写快递单号");
                return;
            }
        }

        // Stops at the first required custom field that has an empty value and a non-empty name.
        // The message prefix depends on the item type: 2 gives "请输入", 1 or 3 gives "请选择", and any
        // other type gives no prefix. For example, a required type-2 field named X produces
        // "请输入X".
        String cusFieldInvalidTip = "";
        for (BillCustomFieldsDto itemInfo : customFieldsList) {
            BillCustomFieldsAtom atom = itemInfo.getAtom();
            if (atom == null) continue;
            boolean isFieldNull = atom.getRequired() && StringUtil.isNull(itemInfo.getFieldValue());
            String tip = "";
            switch (itemInfo.getItemType()) {
                case 2:
                    tip = "请输入";
                    break;
                case 1:
                case 3:
                    tip = "请选择";
                    break;
            }
            if (isFieldNull && !StringUtil.isNull(atom.getFieldName())) {
                cusFieldInvalidTip = String.format("%s%s", tip, atom.getFieldName());
                break;
            }
        }
        if (!StringUtil.isNull(cusFieldInvalidTip)) {
            toast(cusFieldInvalidTip);
            return;
        }
        // billId is added only when editing. The sender side comes from the owner fields, and
        // billSource is the selected type's option id.
        HashMap<String, Object> params = new HashMap<>();
        if (!isAdd) params.put("billId", billId);
        params.put("outStorageId", ownerStorageId);
        params.put("outStorageName", ownerStorageName);
        params.put("outChannelId", ownerChannelId);
        params.put("outChannelPath", ownerOpChannelPath);
        params.put("outChannelName", ownerChannelName);
        params.put("billType", "20");
        params.put("billSource", selectOutBillType.getOptionId());
        // The tax rate is sent only when the field is non-empty, and it is sent as the typed text.
        if (!StringUtil.isNull(keSaleTaxRate.getValue()))
            params.put("taxRate", keSaleTaxRate.getValue());

        if (isPurchaseType()) {
            params.put("inStorageId", selectSupplier == null ? "" : selectSupplier.getOptionId());
            params.put("inStorageName", selectSupplier == null ? "" : selectSupplier.getOptionValue());
            params.put("inStorageCode", selectSupplier == null ? "" : selectSupplier.getOptionCodeStr());
            // When a supplier with an id is chosen, armyType comes from the bill type; otherwise
            // armyType is 2. The non-purchase branch applies the same rule to the receiving
            // storage.
            params.put("armyType", selectSupplier != null && !StringUtil.isNull(selectSupplier.getOptionId()) ? selectOutBillType.getArmyType() : 2);
        } else {
            params.put("inStorageId", selectReceiveStorage == null ? "" : selectReceiveStorage.getOptionId());
            params.put("inStorageName", selectReceiveStorage == null ? "" : selectReceiveStorage.getOptionValue());
            params.put("inStorageCode", selectReceiveStorage == null ? "" : selectReceiveStorage.getOptionCodeStr());
            params.put("armyType", selectReceiveStorage != null && !StringUtil.isNull(selectReceiveStorage.getOptionId()) ? selectOutBillType.getArmyType() : 2);
            params.put("inChannelId", selectReceiveChannel == null ? "" : selectReceiveChannel.getChannelId());
            params.put("inChannelPath", selectReceiveChannel == null ? "" : selectReceiveChannel.getChannelPath());
            params.put("inChannelName", selectReceiveChannel == null ? "" : selectReceiveChannel.getChannelName());
        }

        // Every missing selection is sent as an empty string rather than left out, so the server
        // always receives these keys.
        params.put("strategyTypeId", selectStrategyType == null ? "" : selectStrategyType.getOptionId());
        params.put("strategyTypeName", selectStrategyType == null ? "" : selectStrategyType.getOptionValue());
        params.put("strategyId", selectStrategy == null ? "" : selectStrategy.getOptionId());
        params.put("strategyName", selectStrategy == null ? "" : selectStrategy.getOptionValue());
        params.put("shippingMethod", selectShippingMethod == null ? "" : selectShippingMethod.getOptionId());
        params.put("expCompId", selectExpComp == null ? "" : selectExpComp.getOptionId());
        params.put("expCompName", selectExpComp == null ? "" : selectExpComp.getOptionValue());
        params.put("expOrderNo", keExpOrderNo.getValue());
        // Each address part is guarded separately: a null holder or a null province, city or area
        // gives "" for both its code and its name.
        boolean isReceiverAddrEmpty = receiverAddrInfo == null;
        params.put("receiverProvinceCode", !isReceiverAddrEmpty && receiverAddrInfo.getProvince() != null ? receiverAddrInfo.getProvince().getId() : "");
        params.put("receiverProvince", !isReceiverAddrEmpty && receiverAddrInfo.getProvince() != null ? receiverAddrInfo.getProvince().getName() : "");
        params.put("receiverCityCode", !isReceiverAddrEmpty && receiverAddrInfo.getCity() != null ? receiverAddrInfo.getCity().getId() : "");
        params.put("receiverCity", !isReceiverAddrEmpty && receiverAddrInfo.getCity() != null ? receiverAddrInfo.getCity().getName() : "");
        params.put("receiverAreaCode", !isReceiverAddrEmpty && receiverAddrInfo.getArea() != null ? receiverAddrInfo.getArea().getId() : "");
        params.put("receiverArea", !isReceiverAddrEmpty && receiverAddrInfo.getArea() != null ? receiverAddrInfo.getArea().getName() : "");
        params.put("receiverLinkman", isReceiverAddrEmpty ? "" : receiverAddrInfo.getName());
        params.put("receiverLinkPhone", isReceiverAddrEmpty ? "" : receiverAddrInfo.getPhoneNum());
        params.put("receiverDetailAddress", isReceiverAddrEmpty ? "" : receiverAddrInfo.getDetailAddress());
        boolean isSenderAddrEmpty = senderAddrInfo == null;
        params.put("senderProvinceCode", !isSenderAddrEmpty && senderAddrInfo.getProvince() != null ? senderAddrInfo.getProvince().getId() : "");
        params.put("senderProvince", !isSenderAddrEmpty && senderAddrInfo.getProvince() != null ? senderAddrInfo.getProvince().getName() : "");
        params.put("senderCityCode", !isSenderAddrEmpty && senderAddrInfo.getCity() != null ? senderAddrInfo.getCity().getId() : "");
        params.put("senderCity", !isSenderAddrEmpty && senderAddrInfo.getCity() != null ? senderAddrInfo.getCity().getName() : "");
        params.put("senderAreaCode", !isSenderAddrEmpty && senderAddrInfo.getArea() != null ? senderAddrInfo.getArea().getId() : "");
        params.put("senderArea", !isSenderAddrEmpty && senderAddrInfo.getArea() != null ? senderAddrInfo.getArea().getName() : "");
        params.put("senderLinkman", isSenderAddrEmpty ? "" : senderAddrInfo.getName());
        params.put("senderLinkPhone", isSenderAddrEmpty ? "" : senderAddrInfo.getPhoneNum());
        params.put("senderDetailAddress", isSenderAddrEmpty ? "" : senderAddrInfo.getDetailAddress());
        // The closing date is taken from the view's text, which holds either the picked value or
        // the value restored from the bill.
        params.put("outClosingDate", !StringUtil.isNull(kvCutDate.getValue()) ? kvCutDate.getValue() : "");

        // Each custom field is sent under the key "extend.<fieldCode>"; for example, field code
        // abc becomes "extend.abc". Fields with no atom or an empty code are skipped.
        for (BillCustomFieldsDto customField : customFieldsList) {
            if (customField.getAtom() == null || StringUtil.isNull(customField.getAtom().getFieldCode()))
                continue;
            params.put(String.format("extend.%s", customField.getAtom().getFieldCode()), customField.getFieldValue());
        }
        // The subclass can add or overwrite keys before the remark is set and the request is sent.
        addSubmitValue(params);
        params.put("billRemark", keRemark.getValue());
        // A successful response is handled by the getBillInfoResEvent observer registered in
        // receiveDatas.
        mViewModel.billSave(this, params);
    }


    /**
     * 添加特殊提交值
     *
     * @param params
     */
    protected abstract void addSubmitValue(HashMap<String, Object> params);

    /**
     * 选择收货店仓
     */
    protected void showReceiveStorageDialog() {
        // Created on first use. Picking a storage clears the old strategy types, resets the chosen
        // strategy type when that dialog exists, and derives the receiving channel and receiver
        // address from the storage record. It then requests strategy types for the new storage.
        if (receiveStorageDialog == null) {
            receiveStorageDialog = new PageListSelectDialog<StorageDto>(this, "收货店仓", null, mViewModel.getReceiveStorageRequestTag(),
                    (StorageDto receiveStorage) -> {
                        // The list is cleared in place because strategyTypeDialog holds the same
                        // list object.
                        strategyTypeList.clear();
                        selectReceiveStorage = receiveStorage;
                        kvReceiveStorage.setValue(receiveStorage == null ? "" : receiveStorage.getOptionValue());
                        if (strategyTypeDialog != null) {
                            kvStrategyType.setValue("");
                            selectStrategyType = null;
                            strategyTypeDialog.reset();
                            initStrategyDatas();
                        }
                        //对应生成默认渠道
                        if (receiveStorage == null) {
                            selectReceiveChannel = null;
                            kvReceiveChannel.setValue("");
                        } else {
                            selectReceiveChannel = new ChannelDto(receiveStorage.getAtom().getChannelId(),
                                    receiveStorage.getChannelName(), receiveStorage.getChannelCode(),
                                    receiveStorage.getAtom().getOpChannelPath(), receiveStorage.getAtom().getOpChannelLevel());
                            kvReceiveChannel.setValue(selectReceiveChannel.getOptionValue());
                            AddressEditInfo addressEditInfo = new AddressEditInfo();
                            addressEditInfo.setName(receiveStorage.getAtom().getLinkMan());
                            addressEditInfo.setPhoneNum(receiveStorage.getAtom().getLinkPhone());
                            addressEditInfo.setDetailAddress(receiveStorage.getAtom().getDetailAddress());
                            addressEditInfo.setProvince(new RegionDto(
                                    receiveStorage.getAtom().getProvinceCode(), receiveStorage.getProvinceCodeDesc()));
                            addressEditInfo.setCity(new RegionDto(
                                    receiveStorage.getAtom().getCityCode(), receiveStorage.getCityCodeDesc()));
                            addressEditInfo.setArea(new RegionDto(
                                    receiveStorage.getAtom().getRegionCode(), receiveStorage.getRegionCodeDesc()));
                            // The picked storage's contact and address replace any receiver
                            // address entered earlier.
                            setReceiverAddress(addressEditInfo);

                            HashMap<String, Object> params = new HashMap<>();
                            params.put("brandId", ownerBrandId);
                            params.put("billAuthTabCode", selectOutBillType.getOptionCodeNum());
                            params.put("billType", selectOutBillType.getBillType());
                            params.put("outChannelId", ownerChannelId);
                            params.put("outStorageId", ownerStorageId);
                            params.put("inChannelId", receiveStorage.getAtom().getChannelId());
                            params.put("inStorageId", receiveStorage.getOptionId());
                            // The parameters match requestStrategyTypeData, but the receiver ids
                            // come straight from the picked storage.
                            mViewModel.getStrategyType(this, params);
                        }
                    }, new PageStateChangedListener() {
                @Override
                public void onRequest(RequestListener requestListener, int what, int pageNum, int pageSize) {
                    // Builds one page request. The page size is fixed at 100 whatever pageSize is
                    // passed. With a channel chosen, results are limited to that channel with
                    // channelCtrl 1; otherwise channelCtrl comes from the bill type.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("keyword", receiveStorageDialog.getKeyWord());
                    params.put("opChannelPath", ownerOpChannelPath);
                    params.put("billAuthTabCode", selectOutBillType.getOptionCodeNum());
                    // The subclass adds its own search parameters before the paging keys are set.
                    addSendStorageValue(params);
                    params.put("currentPage", pageNum);
                    params.put("showCount", 100);
                    if (selectReceiveChannel != null) {
                        params.put("channelId", selectReceiveChannel.getOptionId());
                        params.put("channelCtrl", 1);
                    } else {
                        params.put("channelCtrl", selectOutBillType.getChannelCtrl());
                    }
                    TaskApi.getStoragePageList(OutStockEditActivity.this, params, requestListener, what);
                }

                @Override
                public void onSuccess(int what, Response<String> response, int currentPage) {
                    // Parses the JSON page with Gson and hands its rows to the dialog.
                    ResultDto<PaginationResult<StorageDto>> resultDto =
                            GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<PaginationResult<StorageDto>>>() {
                            }.getType());
                    List<StorageDto> datas = resultDto.getResultObject().getResults();
                    receiveStorageDialog.setResult(datas);
                }

                @Override
                public void onFailure(int what, Response<String> response) {

                }

                @Override
                public void onKickOut(Response<String> response, String resultMsg) {

                }
            });

        }
        // The dialog is shown first, then the current storage is marked as selected.
        receiveStorageDialog.show();
        if (selectReceiveStorage != null) receiveStorageDialog.setSelectItem(selectReceiveStorage);
    }

    /**
     * 选择店仓添加搜索参数
     *
     * @param params
     */
    protected abstract void addSendStorageValue(HashMap<String, Object> params);

    /**
     * 选择收货渠道
     */
    protected void showReceiveChannelDialog() {
        // Picking a channel clears the storage, resets the chosen strategy type and resets the
        // storage picker, so the next storage search uses the new channel.
        if (receiveChannelDialog == null) {
            receiveChannelDialog = new PageListSelectDialog<ChannelDto>(this, "收货渠道", null, mViewModel.getReceiveChannelRequestTag(),
                    (ChannelDto receiveChannel) -> {
                        strategyTypeList.clear();
                        selectReceiveStorage = null;
                        kvReceiveStorage.setValue("");
                        selectReceiveChannel = receiveChannel;
                        kvReceiveChannel.setValue(receiveChannel == null ? "" : receiveChannel.getOptionValue());
                        // Allocation bills without a required storage request strategy types as
                        // soon as the channel changes. Other types wait until a storage is picked.
                        if (isAllocateType() && !isInstorageRequired) requestStrategyTypeData();
                        if (strategyTypeDialog != null) {
                            kvStrategyType.setValue("");
                            selectStrategyType = null;
                            strategyTypeDialog.reset();
                            initStrategyDatas();
                        }
                        if (receiveStorageDialog != null) {
                            receiveStorageDialog.reset();
                        }
                    }, new PageStateChangedListener() {
                @Override
                public void onRequest(RequestListener requestListener, int what, int pageNum, int pageSize) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("keyword", receiveChannelDialog.getKeyWord());
                    params.put("channelCtrl", selectOutBillType.getChannelCtrl());
                    params.put("opChannelPath", ownerOpChannelPath);
                    // Extra filters depend on billSource: "2010" or "2030" add
                    // notInCooperationTypes 2, and "2000" sets defaultOnlySearchOffline to false.
                    if (TextUtils.equals(billSource, "2010")
                            || TextUtils.equals(billSource, "2030")) {
                        params.put("notInCooperationTypes", 2);
                    }
                    if (TextUtils.equals(billSource, "2000")) {
                        params.put("defaultOnlySearchOffline", false);
                    }
                    params.put("currentPage", pageNum);
                    params.put("showCount", 100);
                    TaskApi.getChannelPage(OutStockEditActivity.this, params, requestListener, what);
                }

                @Override
                public void onSuccess(int what, Response<String> response, int currentPage) {
                    // Same parsing as the storage picker, applied to channel pages.
                    ResultDto<PaginationResult<ChannelDto>> resultDto =
                            GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<PaginationResult<ChannelDto>>>() {
                            }.getType());
                    List<ChannelDto> datas = resultDto.getResultObject().getResults();
                    receiveChannelDialog.setResult(datas);
                }

                @Override
                public void onFailure(int what, Response<String> response) {

                }

                @Override
                public void onKickOut(Response<String> response, String resultMsg) {

                }
            });
        }
        receiveChannelDialog.show();
        if (receiveChannelDialog != null) receiveChannelDialog.setSelectItem(selectReceiveChannel);
    }

    /**
     * 选择供应商(仅选择采购出库)
     */
    protected void showSupplierDialog() {
        // Only reached for purchase bills. Picking a supplier clears the old strategy types and
        // selection, fills the receiver address from the supplier record and requests strategy
        // types. A null pick stops after the clearing.
        if (supplierDialog == null) {
            supplierDialog = new PageListSelectDialog<SupplierDto>(this, "供应商", null, mViewModel.getSupplierRequestTag(),
                    (SupplierDto supplier) -> {
                        strategyTypeList.clear();
                        selectSupplier = supplier;
                        kvReceiveStorage.setValue(supplier == null ? "" : supplier.getOptionValue());
                        if (strategyTypeDialog != null) {
                            kvStrategyType.setValue("");
                            selectStrategyType = null;
                            strategyTypeDialog.reset();
                            initStrategyDatas();
                        }
                        if (supplier == null) return;
                        AddressEditInfo addressEditInfo = new AddressEditInfo();
                        addressEditInfo.setName(supplier.getSupplier().getLinkMan());
                        addressEditInfo.setPhoneNum(supplier.getSupplier().getLinkPhone());
                        addressEditInfo.setDetailAddress(supplier.getSupplier().getDetailAddress());
                        addressEditInfo.setProvince(new RegionDto(
                                supplier.getSupplier().getProvinceCode(), supplier.getProvinceCodeDesc()));
                        addressEditInfo.setCity(new RegionDto(
                                supplier.getSupplier().getCityCode(), supplier.getCityCodeDesc()));
                        addressEditInfo.setArea(new RegionDto(
                                supplier.getSupplier().getRegionCode(), supplier.getRegionCodeDesc()));
                        setReceiverAddress(addressEditInfo);
                        requestStrategyTypeData();
                    }, new PageStateChangedListener() {
                @Override
                public void onRequest(RequestListener requestListener, int what, int pageNum, int pageSize) {
                    HashMap<String, Object> params = new HashMap<>();
                    // The search is by supplier name, filtered by the bill type's code number and
                    // with supplierStatuses set to 1.
                    params.put("supplierNameLike", supplierDialog.getKeyWord());
                    params.put("billAuthTabCode", selectOutBillType.getOptionCodeNum());
                    params.put("supplierStatuses", 1);
                    params.put("currentPage", pageNum);
                    params.put("showCount", 100);
                    TaskApi.getSupplierList(OutStockEditActivity.this, params, requestListener, what);
                }

                @Override
                public void onSuccess(int what, Response<String> response, int currentPage) {
                    ResultDto<PaginationResult<SupplierDto>> resultDto =
                            GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<PaginationResult<SupplierDto>>>() {
                            }.getType());
                    List<SupplierDto> datas = resultDto.getResultObject().getResults();
                    supplierDialog.setResult(datas);
                }

                @Override
                public void onFailure(int what, Response<String> response) {

                }

                @Override
                public void onKickOut(Response<String> response, String resultMsg) {

                }
            });

        }
        supplierDialog.show();
        if (selectSupplier != null) supplierDialog.setSelectItem(selectSupplier);
    }

    /**
     * 请求策略类型数据
     */
    protected void requestStrategyTypeData() {
        // Purchase bills send no receiver ids. Other types add the receiving channel and storage
        // ids only when they are set, so an allocation bill with no storage sends just the channel
        // id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", ownerBrandId);
        params.put("billAuthTabCode", selectOutBillType.getOptionCodeNum());
        params.put("billType", selectOutBillType.getBillType());
        params.put("outChannelId", ownerChannelId);
        params.put("outStorageId", ownerStorageId);
        if (!isPurchaseType()) {
            if (selectReceiveChannel != null) {
                params.put("inChannelId", selectReceiveChannel.getChannelId());
            }
            if (selectReceiveStorage != null) {
                params.put("inStorageId", selectReceiveStorage.getOptionId());
            }
        }
        mViewModel.getStrategyType(this, params);
    }

    /**
     * 策略类型选择框
     */
    protected void showStrategyTypeDialog() {
        // Applies the same receiver rules as save before opening, then refuses to open when no
        // strategy types have been loaded for the current receiver.
        if (isPurchaseType()) {
            if (selectSupplier == null) {
                toast("请选择供应商");
                return;
            }
        } else {
            if (isAllocateType()) {
                if (isInstorageRequired && selectReceiveStorage == null) {
                    toast("请选择收货方");
                    return;
                }
            } else {
                if (selectReceiveStorage == null) {
                    toast("请选择收货方");
                    return;
                }
            }
        }
        if (strategyTypeList == null || strategyTypeList.isEmpty()) {
            toast("所选收货方暂无相应的策略类型");
            return;
        }
        if (strategyTypeDialog == null) {
            // Choosing a type resets the strategy list to its header entries and then requests the
            // strategies for that type. Clearing the type skips the request.
            strategyTypeDialog = new ListSearchSelectDialog<>(this, "策略类型", strategyTypeList, (StrategyTypeDto selectStrategyType) -> {
                this.selectStrategyType = selectStrategyType;
                kvStrategyType.setValue(selectStrategyType == null ? "" : selectStrategyType.getOptionValue());
                initStrategyDatas();
                if (this.selectStrategyType != null) requestStrategyData();
            });
        }
        strategyTypeDialog.show();
        // setData runs on every show because the observer refills strategyTypeList after the
        // dialog was built.
        strategyTypeDialog.setData(strategyTypeList);
        if (selectStrategyType != null) strategyTypeDialog.setSelectItem(selectStrategyType);
    }

    /**
     * 请求策略数据
     */
    protected void requestStrategyData() {
        // Callers set selectStrategyType before calling: the edit path and the strategy type
        // dialog both check it. The request asks for up to 500 strategies with isClosed 0,
        // filtered by the receiving channel and storage when they are set.
        if (initStrategyIndex == -1) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", ownerBrandId);
        params.put("showCount", 500);
        params.put("tacticsTypeId", selectStrategyType.getOptionId());
        params.put("opChannelId", ownerChannelId);
        if (selectReceiveChannel != null) params.put("channelIds", selectReceiveChannel.getChannelId());
        if (selectReceiveStorage != null) params.put("storageIds", selectReceiveStorage.getOptionId());
        params.put("isClosed", 0);
        mViewModel.getStrategy(this, params);
    }

    /**
     * 显示策略选项对话框
     */
    protected void showStrategyDialog() {
        // Built from strategyList, and given the current contents again on each show because the
        // observer appends to the list.
        if (strategyDialog == null) {
            strategyDialog = new ListSearchSelectDialog<>(this, "价格策略", strategyList, (PriceTacticsDto selectStrategy) -> {
                this.selectStrategy = selectStrategy;
                kvStrategy.setValue(selectStrategy == null ? "" : selectStrategy.getOptionValue());
            });
        }
        strategyDialog.show();
        strategyDialog.setData(strategyList);
        if (selectStrategy != null) strategyDialog.setSelectItem(selectStrategy);
    }

    /**
     * 显示快递公司选项对话框
     */
    protected void showExpCompDialog() {
        if (expCompDialog == null) {
            // Express companies are loaded 30 per page and searched by keyword.
            expCompDialog = new PageListSelectDialog<ListOption>(this, "快递公司", null, mViewModel.getExpCompRequestTag(),
                    (ListOption expComp) -> {
                        selectExpComp = expComp;
                        kvExpComp.setValue(expComp == null ? "" : expComp.getOptionValue());
                    }, new PageStateChangedListener() {
                @Override
                public void onRequest(RequestListener requestListener, int what, int pageNum, int pageSize) {
                    TaskApi.getExpressPage(OutStockEditActivity.this, expCompDialog.getKeyWord(), pageNum, 30, requestListener, what);
                }

                @Override
                public void onSuccess(int what, Response<String> response, int currentPage) {
                    ResultDto<PaginationResult<ExpressInfo>> resultDto =
                            GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<PaginationResult<ExpressInfo>>>() {
                            }.getType());
                    // Turns each ExpressInfo into an option of id and name. A missing result
                    // object or row list gives an empty page rather than an error.
                    List<ListOption> optionList = new ArrayList<>();
                    if (resultDto.getResultObject() != null) {
                        List<ExpressInfo> datas = resultDto.getResultObject().getResults();
                        if (datas != null) {
                            for (ExpressInfo info : datas) {
                                optionList.add(new ListOption(info.getExpressId(), info.getExpressName()));
                            }
                        }
                    }
                    expCompDialog.setResult(optionList);
                }

                @Override
                public void onFailure(int what, Response<String> response) {

                }

                @Override
                public void onKickOut(Response<String> response, String resultMsg) {

                }
            });
        }
        expCompDialog.show();
        if (selectExpComp != null) expCompDialog.setSelectItem(selectExpComp);
    }

    /**
     * 显示选择地址对话框
     *
     * @param type 地址类型(发货方还是收货方)
     */
    protected void showAddressEditDialog(int type) {
        // The type is stored before the dialog is created or shown, so the shared confirm callback
        // knows which address to update.
        selectAddressType = type;
        if (addressEditDialog == null) {
            addressEditDialog = new AddressEditDialog(this, new OnAddressSelectListener() {
                @Override
                public void onConfirm(AddressEditInfo addressEditInfo) {
                    setAddressInfo(addressEditInfo);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        addressEditDialog.show();
        // The title is set after show, and type 1 gets the sender title.
        addressEditDialog.setTitleView(type == 1 ? "发货地址" : "收货地址");
    }

    /**
     * 设置所选地址信息
     *
     * @param addressEditInfo
     */
    protected void setAddressInfo(AddressEditInfo addressEditInfo) {
        // Types other than 0 and 1 are ignored.
        if (selectAddressType == 0) {
            setReceiverAddress(addressEditInfo);
        } else if (selectAddressType == 1) {
            setSenderAddress(addressEditInfo);
        }
    }

    /**
     * 设置收货地址
     *
     * @param addressEditInfo
     */
    protected void setReceiverAddress(AddressEditInfo addressEditInfo) {
        // Keeps the given object itself as the receiver address that save reads. The text is built
        // with StringUtil.getAddress, with "" for any missing province, city or area.
        receiverAddrInfo = addressEditInfo;
        kvReceiveAddress.setValue(StringUtil.getAddress(receiverAddrInfo.getName(), receiverAddrInfo.getPhoneNum(),
                receiverAddrInfo.getProvince() == null ? "" : receiverAddrInfo.getProvince().getName(),
                receiverAddrInfo.getCity() == null ? "" : receiverAddrInfo.getCity().getName(),
                receiverAddrInfo.getArea() == null ? "" : receiverAddrInfo.getArea().getName(),
                receiverAddrInfo.getDetailAddress()));
    }

    /**
     * 设置发货地址
     *
     * @param addressEditInfo
     */
    protected void setSenderAddress(AddressEditInfo addressEditInfo) {
        // Same as setReceiverAddress, but for the sender address and its view.
        senderAddrInfo = addressEditInfo;
        kvSendAddress.setValue(StringUtil.getAddress(senderAddrInfo.getName(), senderAddrInfo.getPhoneNum(),
                senderAddrInfo.getProvince() == null ? "" : senderAddrInfo.getProvince().getName(),
                senderAddrInfo.getCity() == null ? "" : senderAddrInfo.getCity().getName(),
                senderAddrInfo.getArea() == null ? "" : senderAddrInfo.getArea().getName(),
                senderAddrInfo.getDetailAddress()));
    }

    /**
     * Set from the "bill_source" extra in initData. It selects the bill type and adds filters to
     * the channel search.
     */
    protected String billSource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_stock_edit;
    }

    @Override
    public String getActivityName() {
        return "出库单编辑";
    }
}
