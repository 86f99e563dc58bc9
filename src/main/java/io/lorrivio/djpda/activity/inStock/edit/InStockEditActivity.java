/*
 * Drives a form that creates or edits an in-stock bill, with subclasses adding their own fields
 * through addSubmitValue and setEditView. init reads intent extras and saved preferences, picks
 * the bill type from a fixed table of four, registers view-model observers and starts requests,
 * then binds the form views. A new bill requests custom fields, the tax rate, strategy types and
 * an address at once. An edited bill first loads the bill and copies its storage, channel,
 * supplier, shipping and remark values into the form and the owner fields, and only then requests
 * strategy types and custom fields. Selection dialogs write into the select* fields, which save
 * validates and flattens into one parameter map for the view model, and a successful save finishes
 * the screen.
 */
package io.lorrivio.djpda.activity.inStock.edit;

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
import io.lorrivio.djpda.activity.inStock.detail.InStockDetailActivity;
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
import io.lorrivio.djpda.entity.RegionDto;
import io.lorrivio.djpda.entity.StorageDto;
import io.lorrivio.djpda.entity.StrategyTypeDto;
import io.lorrivio.djpda.entity.SupplierDto;
import io.lorrivio.djpda.view.dialog.addressEdit.AddressEditDialog;
import io.lorrivio.djpda.view.dialog.addressEdit.OnAddressSelectListener;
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
 * Subclasses supply the view model and binding types; all form state sits in protected fields so
 * subclasses can read it and add to the submitted map.
 */
public abstract class InStockEditActivity<VM extends InStockEditViewModel, VDB extends ViewDataBinding> extends MBaseActivity<VM, VDB> {
    /**
     * Taken from the is_add extra, default false; it picks the create or edit path in
     * startRequest, the title, the save-success behaviour and whether save sends billId.
     */
    protected boolean isAdd;
    /**
     * Read from the bill_Id extra; used on the edit path to load the bill and sent back as billId
     * on save.
     */
    protected String billId;

    //发货仓
    protected KvView kvSendStorage;
    //发货地址
    protected KvView kvSendAddress;
    //收货仓
    protected KvView kvReceiveStorage;
    //收货渠道
    protected KvView kvReceiveChannel;
    //收货地址
    protected KvView kvReceiveAddress;
    //单据状态
    protected KvView kvBillState;
    //单据编号
    protected KvView kvBillCode;
    //入库类型
    protected KvView kvBillType;
    //策略类型
    protected KvView kvStrategyType;
    //销售税率
    protected KeView keSaleTaxRate;
    //物流方式
    protected KvView kvShippingMethods;
    //快递公司
    protected KvView kvExpComp;
    //快递订单号
    protected KeView keExpOrderNo;
    //备注
    protected KeView keRemark;
    //主数据归属人
    protected String ownerStaffId;
    //主数据归属品牌方
    protected String ownerBrandId;
    //主数据归属仓
    protected String ownerStorageId;
    /**
     * The owner values start from shared preferences in initData, with an empty string when a key
     * is absent. The edit path overwrites all of them except ownerStaffId with the loaded bill's
     * in-side values, and save sends them as the bill's in-storage and in-channel.
     */
    protected String ownerStorageName;
    //主数据归属渠道
    protected String ownerChannelId;
    protected String ownerChannelName;
    protected String ownerOpChannelPath;

    /**
     * The supplier, strategy-type, express-company and address dialogs are null until first tapped
     * and are then reused, so their keyword and selection persist between openings; the
     * shipping-method dialog is built in initView.
     */
    protected PageListSelectDialog<SupplierDto> supplierDialog;
    protected ListSearchSelectDialog<StrategyTypeDto> strategyTypeDialog;
    protected ListSelectDialog<ListOption> shippingMethodsDialog;
    protected PageListSelectDialog<ListOption> expCompDialog;
    protected AddressEditDialog addressEditDialog;

    /**
     * Chosen in initData by matching bill_source against the option ids; later steps read it
     * without a null check, so bill_source must equal one of the four ids in that table.
     */
    protected BillTypeEntity selectInBillType;
    /**
     * Hold the very objects passed to setReceiverAddress and setSenderAddress; save reads them
     * part by part and turns any missing part into an empty string.
     */
    protected AddressEditInfo receiverAddrInfo;
    protected AddressEditInfo senderAddrInfo;
    /**
     * Each dialog callback writes one of these together with its view, and save reads them,
     * sending an empty string for any that is null.
     */
    protected SupplierDto selectSupplier;
    protected StrategyTypeDto selectStrategyType;
    protected ListOption selectShippingMethod;
    protected ListOption selectExpComp;
    protected ChannelDto selectReceiveChannel;
    protected StorageDto selectReceiveStorage;

    /**
     * Shared with the strategy-type dialog; the observer clears and refills this instance in
     * place, so the dialog sees new entries without being rebuilt.
     */
    protected ArrayList<StrategyTypeDto> strategyTypeList;
    /**
     * Five fixed methods built in initData; option ids 0 and 4 are the ones that switch the
     * express fields off.
     */
    protected ArrayList<ListOption> shippingMethodsList;

    protected String billSource;

    //选中的地址类型 0收货地址 1发货地址
    protected int selectAddressType;
    /**
     * Shown or hidden by the custom-field observer depending on whether any fields came back.
     */
    private RecyclerView rvCustomFeilds;
    protected BillCustomFiledsAdapter customFiledsAdapter;
    /**
     * The same instance is handed to customFiledsAdapter, so it is cleared and refilled in place
     * and never reassigned after initData.
     */
    protected ArrayList<BillCustomFieldsDto> customFieldsList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        initData();
        initView();
    }
    /**
     * True only for option id 3020, the purchase entry in the initData table; it gates the
     * supplier and strategy-type dialogs, the editable tax rate and the supplier fields sent on
     * save.
     */
    protected boolean isPurchaseType(){
        return TextUtils.equals(selectInBillType.getOptionId(),"3020");
    }
    /**
     * Reads every input before any request goes out: intent extras, then the owner ids from shared
     * preferences, then the fixed bill-type and shipping-method tables. startRequest and
     * receiveDatas come last because both need selectInBillType, the lists and the owner ids set
     * above.
     */
    protected void initData() {
        billId = getIntent().getStringExtra("bill_Id");
        isAdd = getIntent().getBooleanExtra("is_add", false);
        billSource = getIntent().getStringExtra("bill_source");
        ownerStaffId = (String) SharedPreferencesUtil.getValue(this, "staffId", "");
        ownerBrandId = (String) SharedPreferencesUtil.getValue(this, "brandId", "");
        ownerStorageId = (String) SharedPreferencesUtil.getValue(this, "storageId", "");
        ownerStorageName = (String) SharedPreferencesUtil.getValue(this, "storageName", "");
        ownerChannelId = (String) SharedPreferencesUtil.getValue(this, "channelId", "");
        ownerChannelName = (String) SharedPreferencesUtil.getValue(this, "channelName", "");
        ownerOpChannelPath = (String) SharedPreferencesUtil.getValue(this, "opChannelPath", "");
        mViewModel.init();
        customFieldsList = new ArrayList<>();

        ArrayList<BillTypeEntity> billTypeList = new ArrayList<>();
        strategyTypeList = new ArrayList<>();
        billTypeList.add(new BillTypeEntity("3000", "配货入库", 50211, "60", 4, 6));
        billTypeList.add(new BillTypeEntity("3010", "调拨入库", 50221, "70", 4, 1));
        billTypeList.add(new BillTypeEntity("3020", "采购入库", 50234, "12", 5, 0));
        billTypeList.add(new BillTypeEntity("3030", "退货入库", 50241, "80", 4, 7));
        // A null or empty bill_source, or one outside the table, leaves selectInBillType null.
        // Example: bill_source 3010 stops the loop at the second entry.
        if(!StringUtil.isNull(billSource)){
            for (BillTypeEntity entity : billTypeList) {
                if(TextUtils.equals(entity.getOptionId(),billSource)){
                    selectInBillType = entity;
                    break;
                }
            }
        }
        shippingMethodsList = new ArrayList<>();
        shippingMethodsList.add(new ListOption("0", "无需物流"));
        shippingMethodsList.add(new ListOption("1", "快递"));
        shippingMethodsList.add(new ListOption("2", "快运"));
        shippingMethodsList.add(new ListOption("3", "物流"));
        shippingMethodsList.add(new ListOption("4", "自提"));

        // Defaults to option 0, one of the two that disable the express-company and order-number
        // fields.
        selectShippingMethod = shippingMethodsList.get(0);

        startRequest();
        receiveDatas();
    }

    /**
     * New bill: custom fields, tax rate and strategy types are requested at once with the
     * preference-based owner ids. Edited bill: only the bill is requested here; the other requests
     * wait inside the observer so they use the bill's own brand and channel.
     */
    protected void startRequest() {
        if (isAdd) {
            getBillCustomFields();
            mViewModel.getSaleTaxRate(this);

            requestStrategyTypeData();
        } else {
            mViewModel.getBillById(this, billId);
            // Copies the bill into the owner fields first, because requestStrategyTypeData and
            // getBillCustomFields at the end of this block read ownerBrandId and ownerChannelId.
            mViewModel.getBillInfoEvent().observe(this, billInfo -> {
                ownerBrandId = billInfo.getEntId();
                ownerStorageId = billInfo.getInStorageId();
                ownerStorageName = billInfo.getInStorageName();
                ownerChannelId = billInfo.getInChannelId();
                ownerChannelName = billInfo.getInChannelName();
                ownerOpChannelPath = billInfo.getInChannelPath();
                kvBillCode.setValue(billInfo.getBillCode());
                kvBillState.setValue(billInfo.getBillStateDesc());
                // Each block fills a selection only when the bill has an id for it, so an empty id
                // leaves the current selection and its view unchanged. The out-storage fields
                // become selectSupplier, which lets save pass its supplier check for a bill loaded
                // this way.
                if (!StringUtil.isNull(billInfo.getOutStorageId())) {
                    selectSupplier = new SupplierDto(billInfo.getOutStorageId(), billInfo.getOutStorageName(), billInfo.getOutStorageCode());
                    kvSendStorage.setValue(billInfo.getOutStorageName());
                }
                if (!StringUtil.isNull(billInfo.getInStorageId())) {
                    selectReceiveStorage = new StorageDto(billInfo.getInStorageId(), billInfo.getInStorageName(), billInfo.getInStorageCode());
                    kvReceiveStorage.setValue(billInfo.getInStorageName());
                }
                if (!StringUtil.isNull(billInfo.getInChannelId())) {
                    selectReceiveChannel = new ChannelDto(billInfo.getInChannelId(), billInfo.getInChannelName(), billInfo.getInChannelCode(), billInfo.getInChannelPath(), billInfo.getInChannelLevel());
                    kvReceiveChannel.setValue(billInfo.getInChannelName());
                }
                if (!StringUtil.isNull(billInfo.getStrategyTypeId())) {
                    selectStrategyType = new StrategyTypeDto(billInfo.getStrategyTypeId(), billInfo.getStrategyTypeName());
                    kvStrategyType.setValue(billInfo.getStrategyTypeName());
                }

                // -1 means no stored method. Otherwise the number is formatted as text and matched
                // against the option ids: a value of 2 becomes "2" and selects the third option,
                // and a number with no match keeps the default.
                if (billInfo.getShippingMethod() != -1) {
                    for (ListOption o : shippingMethodsList) {
                        if (TextUtils.equals(o.getOptionId(), String.format("%s", billInfo.getShippingMethod()))) {
                            selectShippingMethod = o;
                            kvShippingMethods.setValue(selectShippingMethod.getOptionValue());
                            break;
                        }
                    }
                }
                if (!StringUtil.isNull(billInfo.getExpCompId())) {
                    selectExpComp = new ListOption(billInfo.getExpCompId(), billInfo.getExpCompName());
                    kvExpComp.setValue(billInfo.getExpCompName());
                }
                // Set before setSelectShppingMethod, which clears both express fields again when
                // the chosen method is 0 or 4.
                keExpOrderNo.setValue(billInfo.getExpOrderNo());
                setSelectShppingMethod();
                // The bill's tax rate always replaces whatever the tax-rate view held, formatted
                // with %s.
                keSaleTaxRate.setValue(String.format("%s", billInfo.getTaxRate()));
                keRemark.setValue(billInfo.getBillRemark());

                // Lets the subclass fill its own views once the shared ones are set.
                setEditView(billInfo);
                requestStrategyTypeData();
                getBillCustomFields();
            });
        }
        // Only a new bill takes the address of the preference-based brand and storage; an edited
        // bill keeps its own addresses. Both address objects are first reset to empty.
        if (isAdd) initAddressInfo();
    }

    private void receiveDatas() {
        // Refills the shared list in place rather than replacing it, keeping the strategy dialog's
        // reference valid.
        mViewModel.getStrategyTypeDatasEvent().observe(this, strategyTypes -> {
            strategyTypeList.clear();
            strategyTypeList.addAll(strategyTypes);
        });
        // Addresses pushed by the view model go through the same setters the dialogs use,
        // replacing the stored object and its summary line.
        mViewModel.getSenderAddressEvent().observe(this, this::setSenderAddress);
        mViewModel.getReceiverAddressEvent().observe(this, this::setReceiverAddress);
        mViewModel.getSaleTaxRateEvent().observe(this, aDouble -> keSaleTaxRate.setValue(String.format("%s", aDouble)));
        // A null or empty result hides the list and leaves customFieldsList empty, so save has no
        // custom fields to check or send.
        mViewModel.getBillCustomFieldsEvent().observe(this, billCustomFieldsDtoList -> {
            customFieldsList.clear();
            if (billCustomFieldsDtoList != null && !billCustomFieldsDtoList.isEmpty()) {
                rvCustomFeilds.setVisibility(View.VISIBLE);
                customFieldsList.addAll(billCustomFieldsDtoList);
            } else {
                rvCustomFeilds.setVisibility(View.GONE);
            }
            updateCusFieldsDatas();
        });
        // Runs after billSave succeeds. Only a new bill sets RESULT_OK and opens the detail screen
        // with the saved bill's id, source and hand-work flag plus the chosen type's bill biz;
        // both paths then finish.
        mViewModel.getBillInfoResEvent().observe(this, billInfo -> {
            toast("保存成功");
            if (isAdd) {
                setResult(RESULT_OK);
                //新增就跳转详情
                startActivity(new Intent(this, InStockDetailActivity.class)
                        .putExtra("bill_Id", billInfo.getBillId())
                        .putExtra("bill_source", billInfo.getBillSource())
                        .putExtra("bill_biz", selectInBillType.getBillType())
                        .putExtra("is_hand_work", billInfo.isHandWork())
                );

            }
            finish();
        });
    }

    /**
     * Filters custom fields by the owner channel and the chosen bill type; on the edit path this
     * runs inside the bill observer, after ownerChannelId has taken the bill's channel.
     */
    protected void getBillCustomFields() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", ownerChannelId);
        map.put("billBiz", selectInBillType.getBillType());
        map.put("bizBill", selectInBillType.getOptionId());
        map.put("fieldPosition", 0);
        map.put("handleValues", true);
        map.put("enabled", true);
        mViewModel.getBillCustomFields(this, map);
    }

    /**
     * Replaces both address objects with empty ones before the lookup, so save sends empty address
     * parts if no result arrives. The entId and brandId keys both carry ownerBrandId.
     */
    protected void initAddressInfo() {
        receiverAddrInfo = new AddressEditInfo();
        senderAddrInfo = new AddressEditInfo();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        params.put("entId", ownerBrandId);
        params.put("brandId", ownerBrandId);
        params.put("storageId", ownerStorageId);
        params.put("staffId", ownerStaffId);
        mViewModel.getAddress(this, params);
    }

    /**
     * Binds every form view after initData; kvBillType shows the type chosen from bill_source, and
     * the receive storage and channel start with the preference names, which the bill observer
     * overwrites on the edit path.
     */
    protected void initView() {
        setNavTitle(isAdd ? "新增入库单" : "编辑入库单");

        kvBillCode = bindView(R.id.aise_kv_bill_code);
        kvBillState = bindView(R.id.aise_kv_bill_state);
        kvBillType = bindView(R.id.aise_kv_bill_type);
        kvBillType.setValue(selectInBillType.getOptionValue());
        kvSendStorage = bindView(R.id.aise_kv_sender_storage);
        kvReceiveChannel = bindView(R.id.aise_kv_receiver_channel);
        kvReceiveStorage = bindView(R.id.aise_kv_receiver_storage);
        kvStrategyType = bindView(R.id.aise_kv_strategy_type);
        keSaleTaxRate = bindView(R.id.aise_ke_sale_tax_rate);
        // The tax rate accepts at most two decimal places.
        keSaleTaxRate.setMaxDecimal(2);
        kvShippingMethods = bindView(R.id.aise_kv_shipping_methods);
        kvExpComp = bindView(R.id.aise_kv_exp_company);
        keExpOrderNo = bindView(R.id.aise_ke_exp_order_no);

        initCustomFieldsView();

        keRemark = bindView(R.id.aise_ke_remark);
        kvReceiveAddress = bindView(R.id.aise_kv_receive_address);
        kvSendAddress = bindView(R.id.aise_kv_send_address);
        bindView(R.id.aise_tv_confirm);

        kvReceiveStorage.setValue(ownerStorageName);
        kvReceiveChannel.setValue(ownerChannelName);

        // Picking a method resets the express-company dialog if it exists, then recomputes the
        // express fields; setSelectShppingMethod also drops selectExpComp when the new method
        // turns express off.
        shippingMethodsDialog = new ListSelectDialog<>(this, "物流方式", shippingMethodsList, (ListOption selected) -> {
            selectShippingMethod = selected;
            if (expCompDialog != null) {
                expCompDialog.reset();
            }
            setSelectShppingMethod();
        });

        // Applies the default method so the express fields start in the matching enabled state.
        setSelectShppingMethod();

        initDiffView();
    }

    /**
     * Purchase type: arrows on sender storage and strategy type, and a decimal keyboard for the
     * tax rate. Any other type: the tax rate becomes read-only.
     */
    private void initDiffView() {
        //发货仓显示/隐藏箭头
        kvSendStorage.setArrowVisible(isPurchaseType());
        //策略类型显示/隐藏箭头
        kvStrategyType.setArrowVisible(isPurchaseType());
        if(isPurchaseType()){
            //只有采购入库可录销售税率
            keSaleTaxRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else{
            keSaleTaxRate.enableEdit(false);
        }
    }

    @SuppressWarnings("unchecked")
    protected void initCustomFieldsView() {
        // Must run after initData so the adapter receives the customFieldsList instance that the
        // observer later refills.
        rvCustomFeilds = bindView(R.id.aise_rv_custom_fields);

        rvCustomFeilds.setLayoutManager(new LinearLayoutManager(this));
        rvCustomFeilds.setNestedScrollingEnabled(false);
        customFiledsAdapter = new BillCustomFiledsAdapter(this, customFieldsList);
        rvCustomFeilds.setAdapter(customFiledsAdapter);
    }

    /**
     * The adapter is null until initCustomFieldsView runs, so the check lets this be called before
     * binding.
     */
    protected void updateCusFieldsDatas() {
        if (customFiledsAdapter != null) {
            customFiledsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the method label, then enables and colours the express fields from isExpressEnabled.
     * When express is off it also drops the chosen company and clears the order number, so save
     * never sends them for methods 0 or 4.
     */
    protected void setSelectShppingMethod() {
        kvShippingMethods.setValue(selectShippingMethod == null ? "" : selectShippingMethod.getOptionValue());
        boolean isExp = isExpressEnabled();
        kvExpComp.setEnabled(isExp);
        keExpOrderNo.setEnable(isExp);
        kvExpComp.setRequiredTitle(isExp);
        kvExpComp.setBackgroundColor(getResources().getColor(isExp ? R.color.white : R.color.background));
        keExpOrderNo.setBackgroundColor(getResources().getColor(isExp ? R.color.white : R.color.background));
        if (!isExp) {
            selectExpComp = null;
            kvExpComp.setValue("");
            keExpOrderNo.setValue("");
        }
    }

    /**
     * A null method, 0 and 4 give false; 1, 2 and 3 give true.
     */
    protected boolean isExpressEnabled() {
        return selectShippingMethod != null
                && !TextUtils.equals(selectShippingMethod.getOptionId(), "0")
                && !TextUtils.equals(selectShippingMethod.getOptionId(), "4");
    }

    @Override
    protected void onViewClick(View view, int id) {
        // The sender-storage tap opens the supplier dialog only for the purchase type, while the
        // strategy tap relies on the check inside showStrategyTypeDialog. For the two address rows
        // the dialog is shown first and then given the matching stored address, with
        // selectAddressType already set so its confirm reaches the right setter.
        switch (id) {
            case R.id.aise_tv_confirm:
                save();
                break;
            case R.id.aise_kv_sender_storage:
                if(isPurchaseType()){
                    showSupplierDialog();
                }
                break;
            case R.id.aise_kv_strategy_type:
                showStrategyTypeDialog();
                break;
            case R.id.aise_kv_shipping_methods:
                shippingMethodsDialog.initSingleSelectData(selectShippingMethod);
                shippingMethodsDialog.show();
                break;
            case R.id.aise_kv_exp_company:
                showExpCompDialog();
                break;
            case R.id.aise_kv_receive_address:
                showAddressEditDialog(0);
                addressEditDialog.setAddressInfo(receiverAddrInfo);
                break;
            case R.id.aise_kv_send_address:
                showAddressEditDialog(1);
                addressEditDialog.setAddressInfo(senderAddrInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: supplier, then express
     * company and order number when express is enabled, then the custom fields. Only after all
     * pass is the map built and passed to billSave.
     */
    protected void save() {
        // Checked for every bill type; within this class only the supplier dialog, which opens for
        // the purchase type, and the loaded bill's out-storage fields set it.
        if (selectSupplier == null) {
            toast("请选择供应商");
            return;
        }
        if (isExpressEnabled()) {
            if (selectExpComp == null) {
                toast("请选择快递公司");
                return;
            }
            // The order number is demanded only when its view reports itself as required.
            if (keExpOrderNo.isRequired() && StringUtil.isNull(keExpOrderNo.getValue())) {
                toast("请填写快递单号");
                return;
            }
        }

        //校验自定义字段
        String errorTip = "";
        // Finds the first field that is required and still empty; fields with no atom are skipped,
        // and a required empty field with an empty name does not stop the loop.
        for (BillCustomFieldsDto entity : customFieldsList) {
            BillCustomFieldsAtom atom = entity.getAtom();
            if (atom == null) {
                continue;
            }
            boolean isRequired = atom.getRequired() && StringUtil.isNull(entity.getFieldValue());

            String tip = "";
            // Prefix by input kind: item type 2 gets 请输入, 1 and 3 get 请选择, others none. Example: a
            // required, empty type-3 field named 颜色 gives the toast 请选择颜色.
            switch (entity.getItemType()) {
                case 2:
                    tip = "请输入";
                    break;
                case 1:
                case 3:
                    tip = "请选择";
                    break;
                default:
                    break;
            }

            if (isRequired && !StringUtil.isNull(atom.getFieldName())) {
                errorTip = String.format("%s%s", tip, atom.getFieldName());
                break;
            }
        }
        if (!StringUtil.isNull(errorTip)) {
            toast(errorTip);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // Only an edited bill sends billId; a new bill is told apart by its absence.
        if (!isAdd) {
            params.put("billId", billId);
        }
        // An empty tax rate is left out of the map entirely rather than sent as an empty string.
        if(isPurchaseType() && !StringUtil.isNull(keSaleTaxRate.getValue())){
            //只有采购入库才能录销售税率
            params.put("taxRate", keSaleTaxRate.getValue());
        }
        params.put("inStorageId", ownerStorageId);
        params.put("inStorageName", ownerStorageName);
        params.put("inChannelId", ownerChannelId);
        params.put("inChannelName", ownerChannelName);
        params.put("inChannelPath", ownerOpChannelPath);
        // billType is always 30 here, while billSource and armyType come from the chosen bill
        // type.
        params.put("billType", "30");
        params.put("billSource", selectInBillType.getOptionId());
        params.put("armyType", selectInBillType.getArmyType());
        // Supplier fields are sent only for the purchase type; other types send no out-storage
        // keys from this class.
        if(isPurchaseType()){
            //采购入库的供应商
            params.put("outStorageId", selectSupplier == null ? "" : selectSupplier.getOptionId());
            params.put("outStorageName", selectSupplier == null ? "" : selectSupplier.getOptionValue());
            params.put("outStorageCode", selectSupplier == null ? "" : selectSupplier.getOptionCodeStr());
        }
        // Each missing selection is sent as an empty string, never omitted.
        params.put("strategyTypeId", selectStrategyType == null ? "" : selectStrategyType.getOptionId());
        params.put("strategyTypeName", selectStrategyType == null ? "" : selectStrategyType.getOptionValue());
        params.put("shippingMethod", selectShippingMethod == null ? "" : selectShippingMethod.getOptionId());
        params.put("expCompId", selectExpComp == null ? "" : selectExpComp.getOptionId());
        params.put("expCompName", selectExpComp == null ? "" : selectExpComp.getOptionValue());
        params.put("expOrderNo", keExpOrderNo.getValue());
        // Each address is flattened part by part; a null address, or a null province, city or
        // area, gives an empty code and name for that part.
        boolean receiverIsNull = receiverAddrInfo == null;
        params.put("receiverProvinceCode", receiverIsNull || receiverAddrInfo.getProvince() == null ? "" : receiverAddrInfo.getProvince().getId());
        params.put("receiverProvince", receiverIsNull || receiverAddrInfo.getProvince() == null ? "" : receiverAddrInfo.getProvince().getName());
        params.put("receiverCityCode", receiverIsNull || receiverAddrInfo.getCity() == null ? "" : receiverAddrInfo.getCity().getId());
        params.put("receiverCity", receiverIsNull || receiverAddrInfo.getCity() == null ? "" : receiverAddrInfo.getCity().getName());
        params.put("receiverAreaCode", receiverIsNull || receiverAddrInfo.getArea() == null ? "" : receiverAddrInfo.getArea().getId());
        params.put("receiverArea", receiverIsNull || receiverAddrInfo.getArea() == null ? "" : receiverAddrInfo.getArea().getName());
        params.put("receiverLinkman", receiverIsNull ? "" : receiverAddrInfo.getName());
        params.put("receiverLinkPhone", receiverIsNull ? "" : receiverAddrInfo.getPhoneNum());
        params.put("receiverDetailAddress", receiverIsNull ? "" : receiverAddrInfo.getDetailAddress());
        boolean SendAddrInfoNull = senderAddrInfo == null;
        params.put("senderProvinceCode", SendAddrInfoNull || senderAddrInfo.getProvince() == null ? "" : senderAddrInfo.getProvince().getId());
        params.put("senderProvince", SendAddrInfoNull || senderAddrInfo.getProvince() == null ? "" : senderAddrInfo.getProvince().getName());
        params.put("senderCityCode", SendAddrInfoNull || senderAddrInfo.getCity() == null ? "" : senderAddrInfo.getCity().getId());
        params.put("senderCity", SendAddrInfoNull || senderAddrInfo.getCity() == null ? "" : senderAddrInfo.getCity().getName());
        params.put("senderAreaCode", SendAddrInfoNull || senderAddrInfo.getArea() == null ? "" : senderAddrInfo.getArea().getId());
        params.put("senderArea", SendAddrInfoNull || senderAddrInfo.getArea() == null ? "" : senderAddrInfo.getArea().getName());
        params.put("senderLinkman", SendAddrInfoNull ? "" : senderAddrInfo.getName());
        params.put("senderLinkPhone", SendAddrInfoNull ? "" : senderAddrInfo.getPhoneNum());
        params.put("senderDetailAddress", SendAddrInfoNull ? "" : senderAddrInfo.getDetailAddress());

        // Each custom field with an atom and a non-empty field code is sent under extend.<code>:
        // code color with value red gives extend.color = red. When two fields share a code, the
        // later one's value wins.
        for (BillCustomFieldsDto obj : customFieldsList) {
            if (obj.getAtom() == null || StringUtil.isNull(obj.getAtom().getFieldCode())) {
                continue;
            }
            params.put(String.format("extend.%s", obj.getAtom().getFieldCode()), obj.getFieldValue());
        }
        params.put("billRemark", keRemark.getValue());
        // Called last, so a subclass can add keys and also overwrite any key set above.
        addSubmitValue(params);
        mViewModel.billSave(this, params);
    }

    /**
     * 编辑子类需要添加的数据
     */
    protected abstract void addSubmitValue(HashMap<String, Object> params);

    /**
     * 编辑子类需要添加的布局
     */
    protected abstract void setEditView(BillInfo billInfo);

    protected void showSupplierDialog() {
        if (supplierDialog == null) {
            // A null selection clears the label and returns, keeping the previous sender address.
            // A real one rebuilds the sender address from the supplier's contact and region codes,
            // with region names from the supplier entry, and replaces any sender address already
            // there.
            supplierDialog = new PageListSelectDialog<>(this, "供应商", null, mViewModel.getSupplierRequestTag(), (SupplierDto selected) -> {
                selectSupplier = selected;
                kvSendStorage.setValue(selectSupplier == null ? "" : selectSupplier.getOptionValue());
                if (selected == null) {
                    return;
                }
                AddressEditInfo addressEditInfo = new AddressEditInfo();
                addressEditInfo.setName(selected.getSupplier().getLinkMan());
                addressEditInfo.setPhoneNum(selected.getSupplier().getLinkPhone());
                addressEditInfo.setDetailAddress(selected.getSupplier().getDetailAddress());
                addressEditInfo.setProvince(new RegionDto(selected.getSupplier().getProvinceCode(), selected.getProvinceCodeDesc()));
                addressEditInfo.setCity(new RegionDto(selected.getSupplier().getCityCode(), selected.getCityCodeDesc()));
                addressEditInfo.setArea(new RegionDto(selected.getSupplier().getRegionCode(), selected.getRegionCodeDesc()));

                setSenderAddress(addressEditInfo);
            }, new PageStateChangedListener() {
                @Override
                public void onRequest(RequestListener requestListener, int what, int pageNum, int pageSize) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("supplierNameLike", supplierDialog.getKeyWord());
                    params.put("billAuthTabCode", selectInBillType.getOptionCodeNum());
                    params.put("notInCooperationTypes", 2);//合作类型
                    params.put("currentPage", pageNum);
                    params.put("showCount", 100);
                    TaskApi.getSupplierList(InStockEditActivity.this, params, requestListener, what);
                }

                @Override
                public void onSuccess(int what, Response<String> response, int totalPage) {
                    // Parses the JSON body into the paged supplier type and hands that page's rows
                    // to the dialog.
                    ResultDto<PaginationResult<SupplierDto>> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<PaginationResult<SupplierDto>>>() {
                    }.getType());
                    List<SupplierDto> results = resultDto.getResultObject().getResults();
                    supplierDialog.setResult(results);
                }

                @Override
                public void onFailure(int what, Response<String> response) {

                }

                @Override
                public void onKickOut(Response<String> response, String msg) {

                }
            });
        }
        // After showing, marks the current supplier so an earlier choice appears selected.
        supplierDialog.show();
        if (selectSupplier != null) {
            supplierDialog.setSelectItem(selectSupplier);
        }
    }

    /**
     * Only the purchase type has strategy types, so for others the list stays empty. Results
     * arrive through the observer in receiveDatas.
     */
    protected void requestStrategyTypeData() {
        if(!isPurchaseType()){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", ownerBrandId);
        params.put("billAuthTabCode", selectInBillType.getOptionCodeNum());
        params.put("billType", selectInBillType.getBillType());
        params.put("inChannelId", ownerChannelId);
        mViewModel.getStrategyType(this, params);
    }

    /**
     * 策略类型弹窗
     */
    protected void showStrategyTypeDialog() {
        if(!isPurchaseType()){
            return;
        }
        // An empty list, whether the request has not returned yet or found nothing, shows a toast
        // instead of the dialog.
        if (strategyTypeList == null || strategyTypeList.isEmpty()) {
            toast("当前暂无可选的策略类型");
            return;
        }
        if (strategyTypeDialog == null) {
            strategyTypeDialog = new ListSearchSelectDialog<>(this, "策略类型", strategyTypeList, (StrategyTypeDto selected) -> {
                selectStrategyType = selected;
                kvStrategyType.setValue(selectStrategyType == null ? "" : selectStrategyType.getOptionValue());
            });
        }
        strategyTypeDialog.show();
        // Passes the list on each opening so entries loaded since the dialog was built are shown.
        strategyTypeDialog.setData(strategyTypeList);
        if (selectStrategyType != null) {
            strategyTypeDialog.setSelectItem(selectStrategyType);
        }
    }

    /**
     * 快递公司弹窗
     */
    protected void showExpCompDialog() {
        if (expCompDialog == null) {
            // Pages of express companies become ListOption entries of id and name; a null result
            // object or row list gives the dialog an empty page.
            expCompDialog = new PageListSelectDialog<>(this, "快递公司", null, mViewModel.getExpCompRequestTag(), (ListOption selected) -> {
                selectExpComp = selected;
                kvExpComp.setValue(selected == null ? "" : selected.getOptionValue());
            }, new PageStateChangedListener() {
                @Override
                public void onRequest(RequestListener requestListener, int what, int pageNum, int pageSize) {
                    // Uses the dialog's keyword with 30 rows per page.
                    TaskApi.getExpressPage(InStockEditActivity.this, expCompDialog.getKeyWord(), pageNum, 30, requestListener, what);
                }

                @Override
                public void onSuccess(int what, Response<String> response, int totalPage) {
                    ResultDto<PaginationResult<ExpressInfo>> ret = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<PaginationResult<ExpressInfo>>>() {
                    }.getType());
                    List<ListOption> result = new ArrayList<>();
                    if (ret.getResultObject() != null) {
                        List<ExpressInfo> results = ret.getResultObject().getResults();
                        if (results != null) {
                            for (ExpressInfo info : results) {
                                result.add(new ListOption(info.getExpressId(), info.getExpressName()));
                            }
                        }
                    }
                    expCompDialog.setResult(result);
                }

                @Override
                public void onFailure(int what, Response<String> response) {

                }

                @Override
                public void onKickOut(Response<String> response, String msg) {

                }
            });
        }
        expCompDialog.show();
        if (selectExpComp != null) {
            expCompDialog.setSelectItem(selectExpComp);
        }
    }

    /**
     * One dialog serves both addresses: selectAddressType is set before show, and onConfirm routes
     * through setAddressInfo by that value. Type 1 gets the sender title, any other value the
     * receiver title.
     */
    protected void showAddressEditDialog(int type) {
        selectAddressType = type;
        if (addressEditDialog == null) {
            addressEditDialog = new AddressEditDialog(this, new OnAddressSelectListener() {
                @Override
                public void onConfirm(AddressEditInfo addressInfo) {
                    setAddressInfo(addressInfo);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        addressEditDialog.show();

        addressEditDialog.setTitleView(type == 1 ? "发货地址" : "收货地址");
    }

    /**
     * Values of selectAddressType other than 0 and 1 are ignored.
     */
    protected void setAddressInfo(AddressEditInfo addressInfo) {
        if (selectAddressType == 0) {
            setReceiverAddress(addressInfo);
        } else if (selectAddressType == 1) {
            setSenderAddress(addressInfo);
        }
    }

    /**
     * Stores the given object itself and shows a one-line summary; a missing province, city or
     * area adds an empty string. addressInfo must not be null.
     */
    protected void setReceiverAddress(AddressEditInfo addressInfo) {
        receiverAddrInfo = addressInfo;
        String address = StringUtil.getAddress(
                addressInfo.getName(),
                addressInfo.getPhoneNum(),
                addressInfo.getProvince() == null ? "" : addressInfo.getProvince().getName(),
                addressInfo.getCity() == null ? "" : addressInfo.getCity().getName(),
                addressInfo.getArea() == null ? "" : addressInfo.getArea().getName(),
                addressInfo.getDetailAddress());
        kvReceiveAddress.setValue(address);
    }

    /**
     * Mirrors setReceiverAddress for the sender side; also reached from the supplier dialog and
     * the view-model address observer.
     */
    protected void setSenderAddress(AddressEditInfo addressInfo) {
        senderAddrInfo = addressInfo;
        String address = StringUtil.getAddress(
                addressInfo.getName(),
                addressInfo.getPhoneNum(),
                addressInfo.getProvince() == null ? "" : addressInfo.getProvince().getName(),
                addressInfo.getCity() == null ? "" : addressInfo.getCity().getName(),
                addressInfo.getArea() == null ? "" : addressInfo.getArea().getName(),
                addressInfo.getDetailAddress());
        kvSendAddress.setValue(address);
    }

    @Override
    public String getActivityName() {
        return "入库单编辑";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_stock_edit;
    }
}
