/*
 * Shows incoming stock bills (bill type "30", billStates "1") in a paged list and runs batch
 * submit or invalidate on the rows the user checks. The filter panel, date dialog and bill-code
 * input only write values into string fields, and the page list's onRequest reads those fields on
 * every load, so a filter change takes effect only once refresh() runs. A batch copies the checked
 * rows into resList, shows billStatusDialog, and on OK handleDatas sends the first bill. The view
 * model's bill-result observer then sends each next bill two seconds after the previous result,
 * and after the last one it refreshes the list. The detail and add screens trigger a refresh when
 * they return RESULT_OK.
 */
package io.lorrivio.djpda.activity.inStock;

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
import io.lorrivio.djpda.activity.inStock.detail.InStockDetailActivity;
import io.lorrivio.djpda.activity.inStock.edit.purchase.PurchaseInStockEditActivity;
import io.lorrivio.djpda.adapter.BillAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.databinding.ActivityInStockBinding;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.entity.StorageDto;
import io.lorrivio.djpda.utils.TimeUtils;
import io.lorrivio.djpda.utils.functions.FunctionHelper;
import io.lorrivio.djpda.utils.functions.MenuUtils;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.dateSelect.DateSelectDialog;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 入库单
 *
 */
public class InStockActivity extends MBaseActivity<InStockViewModel, ActivityInStockBinding> {
    /**
     * Request codes checked in onActivityResult; a RESULT_OK return from either screen reloads the
     * list.
     */
    private final int CODE_INTENT_GO_DETAIL = 1;
    private final int CODE_INTENT_GO_ADD = 2;
    /**
     * Fixed state filter sent with every bill list request.
     */
    private final String billStates = "1";
    private InStockHandler mHandler;
    private BillResStatusDialog billStatusDialog;
    private ExpandLinearLayout filterView;
    private ScanEditText etBillCode;
    private KvView kvCreateDate;
    private KeView keOutStorageName;
    private KeView keSpuCode;
    private KeView keSkuCode;
    private KeView keBarCode;
    private KeView keRemark;
    private KpMultiView kpInType;
    private KpView kpInStorage;
    /**
     * Source-type options; their ids are parsed as int and matched against BillInfo.getBillSource
     * when opening a detail, so each id must be numeric.
     */
    private ArrayList<ListPopOptions> inBillTypeList;
    /**
     * Filled page by page from storage responses and handed to the storage picker.
     */
    private ArrayList<ListPopOptions> storageList;
    /**
     * One entry per checked bill in the current batch; an entry's index is also its row index in
     * billStatusDialog.
     */
    private ArrayList<BillHandleResult> resList;
    private ArrayList<BillInfo> dataList;
    private PageListView pageList;
    private DateSelectDialog dateSelectDialog;

    /**
     * Query fields read by onRequest on each load; null or empty values are left out of the
     * request.
     */
    private String startCreateTime;
    private String endCreateTime;
    private String billSources;
    private String inStorageId;
    private String senderNameLike;
    private String spuCodes;
    private String skuCodes;
    private String barCodes;
    private String billRemarkLike;
    private String billCodeLike;

    private FunctionHelper fHelper;

    private TipDialog tipDialog;
    /**
     * Batch action chosen in showHandleDialog and applied to every bill in resList.
     */
    private int handleType;
    /**
     * Position in resList of the bill whose result is awaited.
     */
    private int handleIndex;
    /**
     * True from showHandleDialog until the result for the last bill arrives; while true the
     * observer keeps sending the next bill.
     */
    private boolean isHandleEnabled;

    @Override
    public String getActivityName() {
        return "入库单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_stock;
    }

    @Override
    protected void onDestroy() {
        // Releases the handler and both dialogs and empties the lists once the screen is
        // destroyed.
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
    }

    private void initData() {
        mHandler = new InStockHandler(this);
        resList = new ArrayList<>();
        dataList = new ArrayList<>();
        // The view model is initialised before its bill-result LiveData is observed below.
        mViewModel.init();
        //配货：60，调拨：70，采购：12，退货：80，零售：无
        inBillTypeList = new ArrayList<>();
        // The third value is sent to the detail screen as bill_biz; the retail entry has an empty
        // one, so a retail bill opens with an empty biz.
        inBillTypeList.add(new ListPopType("3000", "配货入库", "60"));
        inBillTypeList.add(new ListPopType("3010", "调拨入库", "70"));
        inBillTypeList.add(new ListPopType("3020", "采购入库", "12"));
        inBillTypeList.add(new ListPopType("3030", "退货入库", "80"));
        inBillTypeList.add(new ListPopType("3040", "零售入库", ""));
        storageList = new ArrayList<>();
        // finishedIndex keeps the index of the bill that just finished, because handleIndex may
        // move on. Example with 3 bills: the result for 0 moves handleIndex to 1, updates row 0,
        // marks row 1 in progress and sends bill 1 after 2000 ms; the result for 2 reloads the
        // list, clears isHandleEnabled and disables OK. If the dialog has been closed, the index
        // still advances but no further bill is sent.
        mViewModel.getBillResult().observe(this, result -> {
            int finishedIndex = handleIndex;
            if (handleIndex < (resList.size() - 1)) {
                handleIndex++;
            } else {
                refresh();
                isHandleEnabled = false;
            }
            if (billStatusDialog != null && billStatusDialog.isShowing()) {
                billStatusDialog.updateItemMsg(finishedIndex, result.getStatus(), result.getResultMsg());
                if (!isHandleEnabled) {
                    billStatusDialog.setEnabledOk(false);
                } else {
                    resList.get(handleIndex).setStatus(1);
                    billStatusDialog.updateItemMsg(handleIndex, 1, "");
                    //延迟操作下一个单据
                    mHandler.postDelayed(() -> {
                        if (this.handleType == HandleTypes.BILL_HANDLE_COMMIT) {
                            multiSubmit(resList.get(handleIndex));
                        } else if (handleType == HandleTypes.BILL_HANDLE_INVALID) {
                            multiCancel(resList.get(handleIndex));
                        }
                    }, 2000);
                }
            }
        });
    }

    private void refresh() {
        // Reloads from the first page; onRequest rebuilds the query from the current filter
        // fields.
        pageList.refreshList();
    }

    private void initView() {
        bindView(binding.aisFilterMask);
        bindView(R.id.fis_tv_filter_reset);
        bindView(R.id.fis_tv_filter_confirm);

        filterView = findViewById(R.id.fis_ll_filter);
        LinearLayout llFilterBtn = findViewById(R.id.lfi_ll_filter_btn);
        filterView.attachTitleView(llFilterBtn);
        // The mask is visible whenever the panel state is non-zero, and tapping it toggles the
        // panel closed again.
        filterView.setExpansionUpdateListener(((fraction, state) ->
                binding.aisFilterMask.setVisibility(state != 0 ? View.VISIBLE : View.GONE)
        ));
        //编码输入
        etBillCode = findViewById(R.id.lfi_et_bill_code);
        //时间选择
        kvCreateDate = bindView(R.id.fis_kv_create_date);
        View aisTVCommit = bindView(R.id.ais_tv_commit);
        View aisTvInvalid = bindView(R.id.ais_tv_invalid);
        View cusFloatButton = bindView(R.id.cus_float_button);
        // The callback hides each batch or add button according to MenuUtils and that button's
        // pair of menu codes.
        fHelper = new FunctionHelper(this, () -> {
            MenuUtils.hideUnEnableView(aisTVCommit, "1201", "120103");
            MenuUtils.hideUnEnableView(aisTvInvalid, "1201", "120104");
            MenuUtils.hideUnEnableView(cusFloatButton, "1201", "120101");
        });

        bindView(R.id.ais_tv_refresh);
        initCodeInput();
        //筛选
        initFilter();
        initTipDialog();
        initBillStatusDialog();
        initPageList();
        // A one-day range shows the single value; otherwise the first 10 characters of each time
        // are shown, so both strings must be at least 10 characters long.
        dateSelectDialog = new DateSelectDialog(this, false, false, null, (startTime, endTime) -> {
            this.startCreateTime = startTime;
            this.endCreateTime = endTime;
            if (TextUtils.equals(startTime, endTime)) {
                kvCreateDate.setValue(this.endCreateTime);
            } else {
                kvCreateDate.setValue(String.format("%s ~ %s", this.startCreateTime.substring(0, 10), this.endCreateTime.substring(0, 10)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the permission request again every time the screen resumes.
        if (fHelper != null) fHelper.requestPermission();
    }

    private void initFilter() {
        initCreateDate();
        keOutStorageName = findViewById(R.id.fis_ke_out_storage);
        keSpuCode = findViewById(R.id.fis_ke_spu_code);
        keSkuCode = findViewById(R.id.fis_ke_sku_code);
        keBarCode = findViewById(R.id.fis_ke_bar_code);
        keRemark = findViewById(R.id.fis_ke_remark);
        kpInType = findViewById(R.id.fis_kp_in_type);
        kpInStorage = findViewById(R.id.fis_kp_in_storage);
        // Multi-select; its selected ids become billSources in handleFilter.
        kpInType.setMultiSelectPopDatas(inBillTypeList, 0, null);
        //获取入库仓列表
        kpInStorage.setSingleSelectPopDatas(storageList, mViewModel.getInStorageListRequestTag(), new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener listener, int taskTag, int currentPage, int showCount) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("statuses", "1,4,9");
                params.put("billAuthTabCode", "50201");
                params.put("channelCtrl", "1");
                // Always asks for 100 storages per page, ignoring the showCount passed in.
                params.put("showCount", 100);
                params.put("currentPage", currentPage);
                TaskApi.getStoragePageList(InStockActivity.this, params, listener, taskTag);
            }

            @Override
            public void onSuccess(int taskTag, Response response, int responseCode) {
                Type type = new TypeToken<ResultDto<PaginationResult<StorageDto>>>() {
                }.getType();
                ResultDto<PaginationResult<StorageDto>> result = GsonUtil.getInstance().fromJson((String) response.get(), type);
                // A missing result object or results list leaves the options unchanged.
                if (result.getResultObject() == null) return;
                List<StorageDto> results = result.getResultObject().getResults();
                if (results == null) return;
                // Appends each storage as id, name and type, then hands the grown list back to the
                // picker.
                for (StorageDto dto : results) {
                    storageList.add(new ListPopType(dto.getAtom().getStorageId(), dto.getAtom().getName(), dto.getAtom().getType()));
                }
                kpInStorage.setDataList(storageList);
            }

            @Override
            public void onKickOut(Response response, String desc) {
                kickOut(response);
            }

            @Override
            public void onFailure(int taskTag, Response response) {
            }
        });
    }

    private void initCodeInput() {
        etBillCode.setHint("入库单号");
        etBillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to IME send or done, or to a key-down Enter; event is null for plain IME
                // actions, so the null check guards the key test.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only the bill code is updated here; the other filters keep their values.
                    billCodeLike = etBillCode.getExcludeEmptyStr();
                    refresh();
                }
                // Consumes every editor action, including the ones ignored above.
                return true;
            }
        });
    }

    private void initTipDialog() {
        tipDialog = new TipDialog(this, "是否批量提交", new OnDialogHandleListener() {
            @Override
            public void handleOk() {
                // Dismisses the tip and starts the batch with the current handleType.
                tipDialog.dismiss();
                handleDatas();
            }

            @Override
            public void handleCancel() {

            }
        });
    }

    private void initBillStatusDialog() {
        billStatusDialog = new BillResStatusDialog(this, "是否批量提交", new OnDialogHandleListener() {
            @Override
            public void handleOk() {
                // OK is disabled before processing starts, so a second tap cannot start the batch
                // again.
                billStatusDialog.setEnabledOk(false);
                handleDatas();
            }

            @Override
            public void handleCancel() {
            }
        });
    }

    /**
     * 逐一处理单据
     */
    private void handleDatas() {
        // Requires a non-empty resList, which showHandleDialog ensures; resList.get(0) would throw
        // otherwise. Only the first bill is sent here, and the observer sends the rest.
        handleIndex = 0;
        BillHandleResult result = resList.get(0);
        // Status 1 marks the row as in progress in the dialog.
        resList.get(0).setStatus(1);
        billStatusDialog.updateItemMsg(0, 1, "");
        if (handleType == HandleTypes.BILL_HANDLE_COMMIT) {
            multiSubmit(result);
        } else if (handleType == HandleTypes.BILL_HANDLE_INVALID) {
            multiCancel(result);
        } else if (handleType == HandleTypes.BILL_HANDLE_PICK) {
            multiPick();
        } else if (handleType == HandleTypes.BILL_HANDLE_PACK) {
            multiPack();
        }

    }

    /**
     * 批量提交
     */
    private void multiSubmit(BillHandleResult handleResult) {
        // The outcome comes back through getBillResult, which moves the batch along.
        mViewModel.submit(this, handleResult);
    }

    /**
     * 批量作废
     */
    private void multiCancel(BillHandleResult handleResult) {
        mViewModel.cancel(this, handleResult);
    }

    /**
     * 初始化列表
     */
    private void initPageList() {
        // A tap toggles the row's checked flag, which showHandleDialog later reads.
        BillAdapter adapter = new BillAdapter(this, dataList, "page_type_in_stock");
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            dataList.get(position).setChecked(!dataList.get(position).isChecked());
            adapter.notifyItemChanged(position);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Only the right-hand area opens the detail screen.
            if (view.getId() == R.id.ib_right_area) {
                BillInfo info = adapter.getItem(position);
                if (info == null) return;
                String biz = "";
                // Every option is checked and the last match wins; with no match biz stays empty.
                // Example: billSource 3020 gives biz "12".
                for (ListPopOptions bean : inBillTypeList) {
                    if (Integer.parseInt(bean.getId()) == info.getBillSource()) {
                        biz = bean.getTypeStr();
                    }
                }
                startActivityForResult(new Intent(this, InStockDetailActivity.class)
                        .putExtra("bill_Id", info.getBillId())
                        .putExtra("bill_source", info.getBillSource())
                        .putExtra("bill_biz", biz)
                        .putExtra("is_hand_work", info.isHandWork()), CODE_INTENT_GO_DETAIL);
            }
        });
        pageList = binding.aisPageList;
        pageList.initPage(adapter, dataList, mViewModel.getBillListRequestTag(), new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener listener, int taskTag, int currentPage, int showCount) {
                // A new map is built for each page, so cleared filters never linger in the query.
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(billCodeLike)) params.put("billCodeLike", billCodeLike);
                params.put("billStates", billStates);
                if (!TextUtils.isEmpty(startCreateTime))
                    params.put("startCreateTime", TimeUtils.formatStartTime(startCreateTime));
                if (!TextUtils.isEmpty(endCreateTime))
                    params.put("endCreateTime", TimeUtils.formatEndTime(endCreateTime));
                //typeid对应一个单据类型的集合
                if (!TextUtils.isEmpty(billSources)) params.put("billSources", billSources);
                if (!TextUtils.isEmpty(inStorageId)) params.put("inStorageId", inStorageId);
                if (!TextUtils.isEmpty(senderNameLike)) params.put("senderNameLike", senderNameLike);
                if (!TextUtils.isEmpty(spuCodes)) params.put("spuCodes", spuCodes);
                if (!TextUtils.isEmpty(skuCodes)) params.put("skuCodes", skuCodes);
                if (!TextUtils.isEmpty(barCodes)) params.put("barCodes", barCodes);
                if (!TextUtils.isEmpty(billRemarkLike)) params.put("billRemarkLike", billRemarkLike);
                // Fixed bill type for this screen.
                params.put("billType", "30");
                params.put("showCount", showCount);
                params.put("currentPage", currentPage);
                mViewModel.getBillList(InStockActivity.this, listener, taskTag, params);

            }

            @Override
            public void onSuccess(int taskTag, Response response, int responseCode) {
                Type type = new TypeToken<ResultDto<PaginationResult<BillInfo>>>() {
                }.getType();
                ResultDto<PaginationResult<BillInfo>> result = GsonUtil.getInstance().fromJson((String) response.get(), type);
                // Missing data is reported as size 0 so the page list treats the page as empty.
                if (result.getResultObject() == null) {
                    pageList.setDataSize(0);
                    return;
                }
                List<BillInfo> results = result.getResultObject().getResults();
                if (results == null) {
                    pageList.setDataSize(0);
                    return;
                }
                // The page size is reported before the rows are appended to the shared dataList.
                pageList.setDataSize(results.size());
                dataList.addAll(results);
            }

            @Override
            public void onKickOut(Response response, String desc) {
                kickOut(response);
            }

            @Override
            public void onFailure(int taskTag, Response response) {

            }
        });

    }

    @Override
    protected void onViewClick(View v, int id) {
        switch (id) {
            case R.id.ais_filter_mask:
                filterView.toggle();
                break;
            case R.id.ais_tv_commit://批量提交
                showHandleDialog(HandleTypes.BILL_HANDLE_COMMIT, "批量提交");
                break;
            case R.id.ais_tv_invalid://批量作废
                showHandleDialog(HandleTypes.BILL_HANDLE_INVALID, "批量作废");
                break;
            case R.id.ais_tv_refresh:
                // Refresh button passes page state 1 to the page list.
                pageList.setPageState(1);
                break;
            case R.id.cus_float_button://新增单据

                // New bills always open the purchase edit screen in add mode with source 3020.
                startActivityForResult(new Intent(this, PurchaseInStockEditActivity.class)
                        .putExtra("is_add", true)
                        .putExtra("bill_source", "3020"), CODE_INTENT_GO_ADD);
                break;
            case R.id.fis_kv_create_date:
                if (dateSelectDialog != null) dateSelectDialog.show();
                break;
            case R.id.fis_tv_filter_confirm://筛选确定
                handleFilter();
                break;
            case R.id.fis_tv_filter_reset://重置
                reset();
                break;
            default:
                break;

        }
    }

    private void showHandleDialog(int handleType, String title) {
        // Rebuilds the batch from the rows checked now, each starting at status 0.
        resList.clear();
        if (dataList != null && dataList.size() > 0) {
            for (BillInfo bean : dataList) {
                if (bean.isChecked()) {
                    resList.add(new BillHandleResult(0, bean.getBillId(), bean.getBillCode()));
                }
            }
        }
        // With nothing checked, the dialog does not open and the previous handleType stays.
        if (resList.size() == 0) {
            toast("您还未未选择入库单");
            return;
        }
        isHandleEnabled = true;
        billStatusDialog.setEnabledOk(true);
        if (billStatusDialog == null) return;
        billStatusDialog.show();
        billStatusDialog.setTitle(title);
        billStatusDialog.setData(resList);
        // handleType is only read after OK is tapped, so setting it after show is in time.
        this.handleType = handleType;
    }

    /**
     * 筛选确定
     */
    private void handleFilter() {
        //入库单号
        if (etBillCode.getText() != null) {
            billCodeLike = etBillCode.getText().toString().trim();
        }
        senderNameLike = keOutStorageName.getValue();
        spuCodes = keSpuCode.getValue();
        skuCodes = keSkuCode.getValue();
        barCodes = keBarCode.getValue();
        billRemarkLike = keRemark.getValue();
        // Date fields are not read here; the date dialog writes them directly.
        ListPopOptions storage = kpInStorage.getSelectItem();
        billSources = kpInType.getSelectIds();
        // With no storage selected the id becomes "", which onRequest leaves out.
        inStorageId = storage == null ? "" : storage.getId();
        filterView.toggle();
        refresh();

    }

    /**
     * 重置
     */
    private void reset() {
        // The bill code field and its input are not reset, so a typed bill code stays in force.
        this.billSources = "";
        this.inStorageId = "";
        this.senderNameLike = "";
        this.spuCodes = "";
        this.skuCodes = "";
        this.barCodes = "";
        this.billRemarkLike = "";
        filterView.toggle();
        keOutStorageName.setValue("");
        kpInType.initSelectItems();
        kpInStorage.initSelectItem();
        keSpuCode.setValue("");
        keSkuCode.setValue("");
        keBarCode.setValue("");
        keRemark.setValue("");
        // Restores the default one-month range before the reload.
        initCreateDate();
        refresh();
    }

    private void initCreateDate() {
        // The default range runs from one month back to now; onRequest formats both ends again
        // when sending.
        long now = new Date().getTime();
        this.startCreateTime = TimeUtils.getPastMonthDate(now, 1);
        this.endCreateTime = TimeUtils.getNiceTime(now);
        kvCreateDate.setValue(String.format("%s ~ %s", this.startCreateTime, this.endCreateTime));
    }

    /**
     * 处理页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Cancelled or failed returns leave the list as it is.
        if (responseCode != RESULT_OK) return;
        if (requestCode == CODE_INTENT_GO_DETAIL ||
                requestCode == CODE_INTENT_GO_ADD
        ) {
            refresh();
        }
    }

    private void multiPick() {
    }

    private void multiPack() {
    }

    /**
     * In this file it is used only for postDelayed between batch items; handleMsg does nothing.
     */
    static class InStockHandler extends WHandler<InStockActivity> {

        public InStockHandler(InStockActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(Message msg, InStockActivity mActivity) {

        }
    }

}
