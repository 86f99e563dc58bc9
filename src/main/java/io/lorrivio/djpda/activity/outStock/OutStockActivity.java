/*
 * Android screen that lists outbound stock bills page by page, filters them, opens a bill's detail
 * or a new-bill editor, and runs batch submit, void, pack or pick over the checked rows. init
 * builds the option lists and subscribes to the view model's bill result, then wires the views,
 * dialogs and the paged list. Filter inputs are copied into string fields by handleFilter, reset,
 * the bill-code editor action and the date dialog, and onRequest reads those fields on every page
 * load. A batch is built by showHandleDialog into resList, started by handleDatas at index 0, and
 * continued one bill at a time by the result observer with a 2000 ms pause, until the last bill
 * answers and the list is refreshed.
 */
package io.lorrivio.djpda.activity.outStock;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmetor.lib.core.base.WHandler;
import com.dalmetor.lib.entity.PaginationResult;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.outStock.detail.OutStockDetailActivity;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.allocate.AllocateOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.distribution.DistributionOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.purchase.PurchaseOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.refund.RefundOutStockEditActivity;
import io.lorrivio.djpda.adapter.BillAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.databinding.ActivityOutStockBinding;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.BillTypeEntity;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.entity.StorageDto;
import io.lorrivio.djpda.utils.TimeUtils;
import io.lorrivio.djpda.utils.functions.FunctionHelper;
import io.lorrivio.djpda.utils.functions.MenuUtils;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.dateSelect.DateSelectDialog;
import io.lorrivio.djpda.view.dialog.listSelect.ListSelectDialog;
import io.lorrivio.djpda.view.dialog.listSelect.OnSingleChoosedListener;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;
import io.lorrivio.djpda.view.dialog.result.BillResStatusDialog;
import io.lorrivio.djpda.view.dialog.tip.TipDialog;
import io.lorrivio.djpda.view.expandLayout.linear.ExpandLinearLayout;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KpMultiView;
import io.lorrivio.djpda.view.listChild.KpView;
import io.lorrivio.djpda.view.listChild.KvView;
import io.lorrivio.djpda.view.pageListView.PageListView;
import io.lorrivio.djpda.view.pageListView.PageStateChangedListener;
import io.lorrivio.djpda.view.popView.listpop.custom.ListPopType;
import io.lorrivio.djpda.utils.HandleTypes;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OutStockActivity extends MBaseActivity<OutStockViewModel, ActivityOutStockBinding> {

    /**
     * Request codes for the detail and new-bill screens; onActivityResult refreshes the list when
     * either returns RESULT_OK.
     */
    private final int CODE_INTENT_GO_DETAIL = 0X1;
    private final int CODE_INTENT_GO_ADD = 0X2;

    /**
     * Used in this file only to post the delayed next batch step; onDestroy frees it and sets it
     * to null.
     */
    private OutStockHandler mHandler;
    private ExpandLinearLayout filterView;

    private PageListView pageList;
    private ScanEditText etBillCode;
    private KeView keSkuCode;
    private KeView keBarCode;
    private KeView keRemark;
    private KeView keSpuCode;
    private KvView kvCreateDate;
    private KpMultiView kpOutType;
    private KpView kpOutStorage;
    private KpMultiView kpPackState;
    private KpMultiView kpPickState;
    private KeView keInStorageName;

    private FunctionHelper fHelper;
    private ListSelectDialog<BillTypeEntity> billTypeDialog;

    private TipDialog tipDialog;
    private BillResStatusDialog billStatusDialog;
    private DateSelectDialog dateSelectDialog;

    // 可选业务单据集合
    private ArrayList<BillTypeEntity> editBillTypeList;

    // 业务单据搜索所需类型条件集合
    private ArrayList<ListPopOptions> billTypeList;
    /**
     * Filled page by page from the storage request in initFilter; the packing and picking lists
     * hold fixed options with ids 1 to 3.
     */
    private ArrayList<ListPopOptions> storageList;
    private ArrayList<ListPopOptions> packingStateList;
    private ArrayList<ListPopOptions> pickingStateList;

    /**
     * Set true by showHandleDialog and false by the observer when the last bill in resList has
     * answered; once false the observer disables the dialog's OK button and sends nothing more.
     */
    private boolean isHandleEnabled;
    /**
     * HandleTypes constant of the batch button that opened the dialog; read by handleDatas and by
     * the delayed step to choose submit, cancel, pack or pick.
     */
    private int handleType;
    /**
     * Index in resList of the bill whose request is in flight; handleDatas sets it to 0 and the
     * observer advances it.
     */
    private int handleIndex;
    /**
     * Sent as billStates on every list request, whatever the filter holds.
     */
    private final String billStates = "1";

    /**
     * Filter values: a null or empty string is left out of the list request, so an empty value
     * means no condition.
     */
    private String billCodeLike;
    private String receiverNameLike;
    private String outStorageId;
    private String spuCodes;
    private String skuCodes;
    private String barCodes;
    private String billRemarkLike;
    private String pickingStates;
    private String packingStates;
    private String billSources;
    private String startCreateTime;
    private String endCreateTime;
    /**
     * Bill type last chosen in the type dialog; starts at the fourth entry of editBillTypeList,
     * the one with option id "2030".
     */
    private BillTypeEntity selectEditBillType;

    // 提交、作废、装箱、拣货批量处理所需处理集合
    private ArrayList<BillHandleResult> resList;
    /**
     * Shared with BillAdapter and PageListView; each successful page is appended here and each
     * row's checked flag drives batch selection.
     */
    private ArrayList<BillInfo> dataList;


    /**
     * Releases the handler, dismisses both dialogs and empties the bill list and the batch queue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.free();
            mHandler = null;
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (billStatusDialog != null) {
            billStatusDialog.dismiss();
            billStatusDialog = null;
        }
        if (dataList != null) {
            dataList.clear();
        }
        if (resList != null) {
            resList.clear();
        }
    }

    @Override
    protected void init() {
        initData();
        initView();
        // Prints the size of the module permission data, or "null" when it has not been loaded.
        System.out.println("menuPermissionDatas的长度为" +
                (MenuUtils.modulePermissionDatas == null ? "null" : MenuUtils.modulePermissionDatas.size()));
    }

    private void initData() {
        mHandler = new OutStockHandler(this);
        resList = new ArrayList<>();
        dataList = new ArrayList<>();
        editBillTypeList = new ArrayList<>();
        // The view model is initialised before its bill result is observed further down.
        mViewModel.init();


        // Out-type filter options; the ids of the selected entries become billSources through
        // getSelectIds in handleFilter.
        billTypeList = new ArrayList<>();
        billTypeList.add(new ListPopType("2000", "配货出库", 50111));
        billTypeList.add(new ListPopType("2010", "调拨出库", 50121));
        billTypeList.add(new ListPopType("2020", "采购出库", 50131));
        billTypeList.add(new ListPopType("2030", "退货出库", 50131));
        billTypeList.add(new ListPopType("2040", "零售出库", 50141));

        // Types offered by the new-bill dialog; a row's billSource is also matched against these
        // option ids to find the bizCode passed to the detail screen.
        editBillTypeList.add(new BillTypeEntity("2000", "配货出库", 50111, "60", 1, 6));
        editBillTypeList.add(new BillTypeEntity("2010", "调拨出库", 50121, "70", 1, 1));
        editBillTypeList.add(new BillTypeEntity("2020", "采购出库", 50131, "14", 7, 0));
        editBillTypeList.add(new BillTypeEntity("2030", "退货出库", 50141, "80", 1, 7));
        // Index 3 selects the "2030" entry as the default type.
        selectEditBillType = editBillTypeList.get(3);

        packingStateList = new ArrayList<>();
        packingStateList.add(new ListPopType("1", "未装箱", 1));
        packingStateList.add(new ListPopType("2", "装箱中", 2));
        packingStateList.add(new ListPopType("3", "装箱完成", 3));

        pickingStateList = new ArrayList<>();
        pickingStateList.add(new ListPopType("1", "未拣货", 1));
        pickingStateList.add(new ListPopType("2", "拣货中", 2));
        pickingStateList.add(new ListPopType("3", "拣货完成", 3));

        storageList = new ArrayList<>();

        // Drives the batch chain. Example with three queued bills: the answer for index 0 moves
        // handleIndex to 1, writes row 0's status and message, marks row 1 and sends it 2000 ms
        // later; the same happens for index 1; for index 2 the test 2 < 2 fails, so the list
        // refreshes, isHandleEnabled becomes false, row 2 is written and OK is disabled.
        mViewModel.getBillResult().observe(this, res -> {
            // 当前返回结果对应的下标
            int currentIndex = handleIndex;
            if (handleIndex < resList.size() - 1) {
                handleIndex++;
            } else {
                pageList.refreshList();
                isHandleEnabled = false;
            }
            // The next request is only scheduled inside this block, so once the status dialog is
            // no longer showing, the chain stops after the current answer, although handleIndex
            // still advances and the last answer still refreshes the list.
            if (billStatusDialog != null && billStatusDialog.isShowing()) {
                billStatusDialog.updateItemMsg(currentIndex, res.getStatus(), res.getResultMsg());
                if (!isHandleEnabled) {
                    billStatusDialog.setEnabledOk(false);
                    return;
                }
                // Gives the next row status 1 before its request goes out, the same value
                // handleDatas sets on the first row.
                resList.get(handleIndex).setStatus(1);
                billStatusDialog.updateItemMsg(handleIndex, 1, "");

                //延迟2000ms后继续处理下一条
                mHandler.postDelayed(() -> {
                    switch (handleType) {
                        case HandleTypes.BILL_HANDLE_COMMIT:
                            multiSubmit(resList.get(handleIndex));
                            break;
                        case HandleTypes.BILL_HANDLE_INVALID:
                            multiCancel(resList.get(handleIndex));
                            break;
                        case HandleTypes.BILL_HANDLE_PACK:
                            multiPack(resList.get(handleIndex));
                            break;
                        case HandleTypes.BILL_HANDLE_PICK:
                            multiPick();
                            break;
                        default:
                            break;
                    }
                }, 2000);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fHelper != null) {
            fHelper.requestPermission();
        }
    }

    private void initView() {
        // Tapping the mask toggles the filter panel, and the expansion listener shows the mask for
        // any state other than 0, so the mask covers the list whenever the panel is not in state
        // 0.
        bindView(binding.aosFilterMask);
        bindView(R.id.fos_tv_filter_reset);
        bindView(R.id.fos_tv_filter_confirm);
        filterView = findViewById(R.id.fos_ll_filter);
        LinearLayout llFilterBtn = findViewById(R.id.lfi_ll_filter_btn);
        filterView.attachTitleView(llFilterBtn);
        filterView.setExpansionUpdateListener(
                (fraction, state) -> binding.aosFilterMask.setVisibility(state != 0 ? View.VISIBLE : View.GONE)
        );

        etBillCode = findViewById(R.id.lfi_et_bill_code);
        kvCreateDate = bindView(R.id.fos_kv_create_date);
        // Commit, void, pack and the float button are kept as locals so the permission callback
        // can hide them; pick and refresh are bound without a permission check.
        View tvCommit = bindView(R.id.aos_tv_commit);
        View tvInvalid = bindView(R.id.aos_tv_invalid);
        View tvPack = bindView(R.id.aos_tv_pack);
        bindView(R.id.aos_tv_pick);
        View btBillType = bindView(R.id.cus_float_button);
        bindView(R.id.aos_tv_refresh);


        // The callback passes each of the four views to MenuUtils.hideUnEnableView with module
        // "1101" and its own code.
        fHelper = new FunctionHelper(this, () -> {
            MenuUtils.hideUnEnableView(tvCommit, "1101", "110103");
            MenuUtils.hideUnEnableView(tvInvalid, "1101", "110104");
            MenuUtils.hideUnEnableView(tvPack, "1101", "110105");
            MenuUtils.hideUnEnableView(btBillType, "1101", "110101");
        });

        initCodeInput();
        initFilter();
        initTipDialog();
        initBillStatusDialog();
        initPageList();

        // Equal start and end show a single value; otherwise the first 10 characters of each are
        // shown, so substring(0, 10) needs both strings to have at least 10 characters.
        dateSelectDialog = new DateSelectDialog(this, false, false, null, (start, end) -> {
            startCreateTime = start;
            endCreateTime = end;
            if (TextUtils.equals(start, end)) {
                kvCreateDate.setValue(endCreateTime);
            } else {
                kvCreateDate.setValue(String.format("%s ~ %s", startCreateTime.substring(0, 10), endCreateTime.substring(0, 10)));
            }
        });

        // The dialog is built only once; choosing a type stores it in selectEditBillType and opens
        // the matching editor through toEditInfo.
        if (billTypeDialog == null) {
            billTypeDialog = new ListSelectDialog<>(this, "出库类型", editBillTypeList, (OnSingleChoosedListener<BillTypeEntity>) selectEditBillType -> {
                OutStockActivity.this.selectEditBillType = selectEditBillType;
                toEditInfo(selectEditBillType.getOptionId());
            });
        }
        // A selection is required, and the current type is preselected when the dialog opens.
        billTypeDialog.requireSelect(true);
        billTypeDialog.initSingleSelectData(selectEditBillType);
    }

    /**
     * Sets the default creation-date range first, then binds the option lists to their pickers.
     */
    private void initFilter() {
        //创建时间
        initCreateDate();
        //收货方
        keInStorageName = findViewById(R.id.fos_ke_in_storage);
        keSpuCode = findViewById(R.id.fos_ke_spu_code);
        keSkuCode = findViewById(R.id.fos_ke_sku_code);
        keBarCode = findViewById(R.id.fos_ke_bar_code);
        keRemark = findViewById(R.id.fos_ke_remark);
        kpOutType = findViewById(R.id.fos_kp_out_type);
        kpOutStorage = findViewById(R.id.fos_kp_out_storage);
        kpPackState = findViewById(R.id.fos_kp_pack_state);
        kpPickState = findViewById(R.id.fos_kp_pick_state);

        kpOutType.setMultiSelectPopDatas(billTypeList, 0, null);
        // The storage picker loads pages on demand with fixed query values and 100 rows per page;
        // pageSize is not used here.
        kpOutStorage.setSingleSelectPopDatas(storageList, mViewModel.getOutStorageListRequestTag(), new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener listener, int requestWhat, int pageIndex, int pageSize) {
                HashMap<String, Object> datas = new HashMap<>();
                datas.put("statuses", "1,4,9");
                datas.put("billAuthTabCode", "50102");
                datas.put("channelCtrl", "1");
                datas.put("showCount", 100);
                datas.put("currentPage", pageIndex);
                TaskApi.getStoragePageList(OutStockActivity.this, datas, listener, requestWhat);
            }

            @Override
            public void onSuccess(int what, Response<String> res, int pageIndex) {
                // Each successful page appends its storages to storageList and hands the whole
                // list back to the picker; nothing here clears storageList.
                ResultDto<PaginationResult<StorageDto>> resultDto = GsonUtil.getInstance().fromJson(res.get(), new TypeToken<ResultDto<PaginationResult<StorageDto>>>() {
                }.getType());
                if (resultDto.getResultObject() != null) {
                    List<StorageDto> list = resultDto.getResultObject().getResults();
                    if (list != null) {
                        for (StorageDto data : list) {
                            storageList.add(new ListPopType(data.getAtom().getStorageId(), data.getAtom().getName(), data.getAtom().getType()));
                        }
                        kpOutStorage.setDataList(storageList);
                    }
                }
            }

            @Override
            public void onKickOut(Response<String> res, String msg) {
                kickOut(res);
            }

            // A failed storage page leaves the picker's list as it was.
            @Override
            public void onFailure(int what, Response res) {
            }
        });
        kpPackState.setMultiSelectPopDatas(packingStateList, 0, null);
        kpPickState.setMultiSelectPopDatas(pickingStateList, 0, null);
    }

    /**
     * A Send or Done action, or an Enter key-down, reads the code into billCodeLike and reloads
     * the list from the first request.
     */
    private void initCodeInput() {
        etBillCode.setHint("出库单号");
        etBillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

                    //从输入框获取单号
                    billCodeLike = etBillCode.getExcludeEmptyStr();
                    pageList.refreshList();
                }
                // Returns true in every case, so the event is always consumed, including Enter
                // key-up and other actions.
                return true;
            }
        });
    }

    /**
     * Confirmation dialog whose OK closes it and starts the batch with the queue already in
     * resList.
     */
    private void initTipDialog() {
        tipDialog = new TipDialog(this, "是否批量提交", new OnDialogHandleListener() {
            @Override
            public void handleOk() {
                tipDialog.dismiss();
                handleDatas();
            }

            @Override
            public void handleCancel() {
            }
        });
    }

    /**
     * OK disables itself before starting, so a second tap cannot restart the batch at index 0
     * while it runs.
     */
    private void initBillStatusDialog() {
        billStatusDialog = new BillResStatusDialog(this, "是否批量提交", new OnDialogHandleListener() {
            @Override
            public void handleOk() {
                billStatusDialog.setEnabledOk(false);
                handleDatas();
            }

            @Override
            public void handleCancel() {
            }
        });
    }

    /**
     * 批量处理操作
     */
    private void handleDatas() {

        // Precondition: resList is not empty, which showHandleDialog ensures by returning before
        // the dialog opens on an empty queue. Only the first bill is sent here; the getBillResult
        // observer sends each later one.
        handleIndex = 0;
        BillHandleResult resultItem = resList.get(handleIndex);
        resList.get(handleIndex).setStatus(1);
        billStatusDialog.updateItemMsg(handleIndex, 1, "");

        if (handleType == HandleTypes.BILL_HANDLE_COMMIT) {
            multiSubmit(resultItem);
        } else if (handleType == HandleTypes.BILL_HANDLE_INVALID) {
            multiCancel(resultItem);
        } else if (handleType == HandleTypes.BILL_HANDLE_PACK) {
            multiPack(resultItem);
        } else if (handleType == HandleTypes.BILL_HANDLE_PICK) {
            multiPick();
        }
    }

    /**
     * 单据提交
     *
     * @param resultItem 需要处理的单据
     */
    private void multiSubmit(BillHandleResult resultItem) {
        // Hands one bill to the view model; the observer in initData handles its answer and chains
        // the next bill.
        mViewModel.submit(this, resultItem);
    }

    /**
     * 单据取消
     *
     * @param resultItem 需要处理的单据
     */
    private void multiCancel(BillHandleResult resultItem) {
        // Same flow as multiSubmit, using the view model's cancel call.
        mViewModel.cancel(this, resultItem);
    }

    /**
     * 单据装箱
     *
     * @param resultItem 需要装箱的单据
     */
    private void multiPack(BillHandleResult resultItem) {
        // Same flow as multiSubmit, using the view model's pack call.
        mViewModel.pack(this, resultItem);
    }

    /**
     * 单据拣货：处理当前下标的单据
     */
    private void multiPick() {
        // Unlike the other three, takes no argument and reads the bill at the current handleIndex.
        mViewModel.pick(this, resList.get(handleIndex));
    }

    /**
     * 初始化分页列表：绑定adapter、数据源、请求标识及分页状态监听
     */
    private void initPageList() {

        // A row tap flips its checked flag and redraws only that row; showHandleDialog later
        // gathers the checked rows.
        BillAdapter adapter = new BillAdapter(this, dataList, "page_type_out_stock");
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            dataList.get(position).setChecked(!dataList.get(position).isChecked());
            adapter.notifyItemChanged(position);
        });
        adapter.setOnItemChildClickListener((adapter1, v, position) -> {
            //跳转
            if (v.getId() == R.id.ib_right_area) {

                // Finds the bizCode by parsing each option id as an int and comparing it with the
                // bill's billSource; the last match wins, and it stays "" when none matches.
                // Integer.parseInt throws if an option id is not numeric.
                BillInfo billInfo = adapter.getItem(position);
                if (billInfo != null) {
                    String bizCode = "";
                    for (BillTypeEntity billTypeEntity : editBillTypeList) {
                        if (Integer.parseInt(billTypeEntity.getOptionId()) == billInfo.getBillSource()) {
                            bizCode = billTypeEntity.getBillType();
                        }
                    }
                    startActivityForResult(new Intent(this, OutStockDetailActivity.class)
                            .putExtra("bill_Id", billInfo.getBillId())
                            .putExtra("bill_source",  billInfo.getBillSource())
                            .putExtra("bill_biz",bizCode)
                            .putExtra("is_hand_work", billInfo.isHandWork())
                            .putExtra("packing_bill_id", billInfo.getPackingBillId())
                            .putExtra("is_packing", billInfo.isPacking()),CODE_INTENT_GO_DETAIL);
                }
            }
        });
        pageList = binding.aosPageList;
        // Each page request sends only the filter fields that are non-empty, plus billStates,
        // billType "20", the page size and the page index.
        pageList.initPage(adapter, dataList, mViewModel.getBillListRequestTag(), new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener listener, int requestWhat, int pageIndex, int pageSize) {

                HashMap<String, Object> datas = new HashMap<>();
                if (!TextUtils.isEmpty(billCodeLike)) {
                    datas.put("billCodeLike", billCodeLike);
                }
                datas.put("billStates", billStates);
                if (!TextUtils.isEmpty(startCreateTime)) {
                    datas.put("startCreateTime", TimeUtils.formatStartTime(startCreateTime));
                }
                if (!TextUtils.isEmpty(endCreateTime)) {
                    datas.put("endCreateTime", TimeUtils.formatEndTime(endCreateTime));
                }
                if (!TextUtils.isEmpty(billSources)) {
                    datas.put("billSources", billSources);
                }
                if (!TextUtils.isEmpty(outStorageId)) {
                    datas.put("outStorageId", outStorageId);
                }
                if (!TextUtils.isEmpty(receiverNameLike)) {
                    datas.put("receiverNameLike", receiverNameLike);
                }
                if (!TextUtils.isEmpty(pickingStates)) {
                    datas.put("pickingStates", pickingStates);
                }
                if (!TextUtils.isEmpty(packingStates)) {
                    datas.put("packingStates", packingStates);
                }
                if (!TextUtils.isEmpty(spuCodes)) {
                    datas.put("spuCodes", spuCodes);
                }
                if (!TextUtils.isEmpty(skuCodes)) {
                    datas.put("skuCodes", skuCodes);
                }
                if (!TextUtils.isEmpty(barCodes)) {
                    datas.put("barCodes", barCodes);
                }
                if (!TextUtils.isEmpty(billRemarkLike)) {
                    datas.put("billRemarkLike", billRemarkLike);
                }
                datas.put("billType", "20");
                datas.put("showCount", pageSize);
                datas.put("currentPage", pageIndex);
                mViewModel.getBillList(OutStockActivity.this, listener, requestWhat, datas);
            }

            @Override
            public void onSuccess(int what, Response<String> res, int pageIndex) {
                // A page with results reports its size and appends to dataList; a missing result
                // object or list reports size 0.
                ResultDto<PaginationResult<BillInfo>> resultDto = GsonUtil.getInstance().fromJson(res.get(), new TypeToken<ResultDto<PaginationResult<BillInfo>>>() {
                }.getType());
                if (resultDto.getResultObject() != null) {
                    List<BillInfo> list = resultDto.getResultObject().getResults();
                    if (list != null) {
                        pageList.setDataSize(list.size());
                        dataList.addAll(list);
                        return;
                    }
                }
                pageList.setDataSize(0);
            }

            @Override
            public void onKickOut(Response<String> res, String msg) {
                kickOut(res);
            }

            // A failed page leaves dataList unchanged.
            @Override
            public void onFailure(int what, Response res) {

            }
        });
    }

    @Override
    protected void onViewClick(View v, int viewId) {
        switch (viewId) {

            //筛选
            case R.id.aos_filter_mask:
                filterView.toggle();
                break;

            //切换单据类型
            case R.id.cus_float_button:
                billTypeDialog.show();
                break;

            case R.id.fos_tv_filter_reset:
                reset();
                break;
            case R.id.fos_tv_filter_confirm:
                handleFilter();
                break;
            case R.id.fos_kv_create_date:
                if (dateSelectDialog != null) {
                    dateSelectDialog.show();
                }
                break;

            //批量提交
            case R.id.aos_tv_commit:
                showHandleDialog(HandleTypes.BILL_HANDLE_COMMIT, "批量提交");
                break;

            //批量作废
            case R.id.aos_tv_invalid:
                showHandleDialog(HandleTypes.BILL_HANDLE_INVALID, "批量作废");
                break;

            //批量装箱
            case R.id.aos_tv_pack:
                showHandleDialog(HandleTypes.BILL_HANDLE_PACK, "批量装箱");
                break;

            //批量拣货
            case R.id.aos_tv_pick:
                showHandleDialog(HandleTypes.BILL_HANDLE_PICK, "批量拣货");
                break;

            //刷新
            case R.id.aos_tv_refresh:
                pageList.setPageState(1);
                break;

            default:
                break;
        }
    }
    /**
     * 出库单新增，根据出库类型转向不同页面
     */
    private void toEditInfo(String adjustTypeCode) {
        Class editClass = OutStockEditActivity.class;
        // String.format turns a null code into the text "null", which falls to the default case
        // instead of throwing in the string switch.
        switch (String.format("%s", adjustTypeCode)) {
            case "2000":
                editClass = AllocateOutStockEditActivity.class;
                break;
            case "2010":
                editClass = DistributionOutStockEditActivity.class;
                break;
            case "2020":
                editClass = PurchaseOutStockEditActivity.class;
                break;
            case "2030":
                editClass = RefundOutStockEditActivity.class;
                break;
            default:
                break;

        }
        // Opens the editor in add mode with the raw code as bill_source; a RESULT_OK return
        // refreshes the list.
        startActivityForResult(new Intent(this, editClass)
                .putExtra("is_add", true)
                .putExtra("bill_source", adjustTypeCode), CODE_INTENT_GO_ADD);
    }
    /**
     * 批量处理- showHandleDialog
     *
     * @param type  处理类型
     * @param title 处理任务标题
     */
    private void showHandleDialog(int type, String title) {

        resList.clear();
        if (dataList != null && dataList.size() > 0) {
            for (BillInfo datum : dataList) {
                if (datum.isChecked()) {
                    resList.add(new BillHandleResult(0, datum.getBillId(), datum.getBillCode()));
                }
            }
        }

        if (resList.size() == 0) {
            toast("您还未未选择出库单");
            return;
        }
        isHandleEnabled = true;


        billStatusDialog.setEnabledOk(true);

        if (billStatusDialog != null) {
            billStatusDialog.show();
            billStatusDialog.setTitle(title);
            billStatusDialog.setData(resList);
            // The type is recorded only after the dialog shows its rows, and handleDatas reads it
            // when OK is pressed.
            handleType = type;
        }
    }

    /**
     * Copies every filter widget into the request fields, then closes the panel and reloads the
     * list.
     */
    private void handleFilter() {
        if (etBillCode.getText() != null) {
            // Here the bill code is read and trimmed straight from the field's text, unlike the
            // editor action, which uses getExcludeEmptyStr.
            billCodeLike = etBillCode.getText().toString().trim();
        }
         receiverNameLike = keInStorageName.getValue();
         spuCodes = keSpuCode.getValue();
         skuCodes = keSkuCode.getValue();
         barCodes = keBarCode.getValue();
         billRemarkLike = keRemark.getValue();

        List<ListPopOptions> selectBillTypes = kpOutType.getSelectList();
        ListPopOptions selectOutStorage = kpOutStorage.getSelectItem();
        List<ListPopOptions> selectPackStates = kpPackState.getSelectList();
        List<ListPopOptions> selectPickStates = kpPickState.getSelectList();

        // A picker that returns a null selection list keeps the previous billSources or state
        // filter; an empty storage selection becomes "" so it is left out of the request.
        if (selectBillTypes != null) {
            billSources = kpOutType.getSelectIds();
        }
        outStorageId = selectOutStorage == null ? "" : selectOutStorage.getId();
        if (selectPackStates != null) {
            packingStates = kpPackState.getSelectIds();
        }
        if (selectPickStates != null) {
            pickingStates = kpPickState.getSelectIds();
        }

        filterView.toggle();
        //更新列表数据
        pageList.refreshList();
    }

    //清空搜索条件事件
    private void reset() {
        //移除请求条件
        billSources = "";
        outStorageId = "";
        receiverNameLike = "";
        pickingStates = "";
        packingStates = "";
        spuCodes = "";
        skuCodes = "";
        barCodes = "";
        billRemarkLike = "";

        keInStorageName.setValue("");
        filterView.toggle();

        //条件集合清空
        kpOutType.initSelectItems();
        kpOutStorage.initSelectItem();
        kpPackState.initSelectItems();
        kpPickState.initSelectItems();

        keSpuCode.setValue("");
        keSkuCode.setValue("");
        keBarCode.setValue("");
        keRemark.setValue("");

        initCreateDate();
        pageList.refreshList();

    }
    /**
     * 默认获取近一个月的时间
     */
    private void initCreateDate() {

        // The range runs from one month before now, via getPastMonthDate with 1, to now, and both
        // strings are shown whole, not cut to 10 characters as the date dialog does.
        long currentTimeMillis = new Date().getTime();//获取到当前时间
        startCreateTime = TimeUtils.getPastMonthDate(currentTimeMillis, 1);
        endCreateTime = TimeUtils.getNiceTime(currentTimeMillis);
        kvCreateDate.setValue(String.format("%s ~ %s", startCreateTime, endCreateTime));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == CODE_INTENT_GO_DETAIL || requestCode == CODE_INTENT_GO_ADD)) {
            pageList.refreshList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_stock;
    }

    @Override
    public String getActivityName() {
        return "出库单";
    }

    /**
     * handleMsg is empty, so this handler only runs the Runnables posted through postDelayed.
     */
    static class OutStockHandler extends WHandler<OutStockActivity> {

        public OutStockHandler(OutStockActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(Message msg, OutStockActivity activity) {
        }
    }
}
