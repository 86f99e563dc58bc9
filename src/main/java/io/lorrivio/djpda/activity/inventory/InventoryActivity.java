/*
 * Shows a paged, filterable list of inventory-count sheets and runs a batch submit or void on the
 * rows the user has checked. The filter values are kept in fields, and the page list's request
 * callback reads them again on every refresh. A batch copies the checked rows into resList and
 * shows a status dialog. It then sends one bill at a time through the view model. Each result
 * comes back on the view model's billResult event, whose observer updates the dialog, advances
 * handleIndex and posts the next request 2 seconds later on mHandler. handleIndex, handleType,
 * isHandleEnabled and isBatchRunning are shared by showHandleDialog, handleDatas and that
 * observer.
 */
package io.lorrivio.djpda.activity.inventory;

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
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inventory.detail.InventoryDetailActivity;
import io.lorrivio.djpda.adapter.InventoryAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.databinding.ActivityInventoryBinding;
import io.lorrivio.djpda.entity.InventoryInfo;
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

public class InventoryActivity extends MBaseActivity<InventoryViewModel, ActivityInventoryBinding> {

    private FunctionHelper fHelper;
    /**
     * Request code for the detail screen; onActivityResult reloads the list only when this code
     * comes back with RESULT_OK.
     */
    private final int CODE_INTENT_GO_DETAIL = 1;
    private DateSelectDialog dateSelectDialog;
    /**
     * Used only to delay the next bill of a batch.
     */
    private InventorySheetHandler mHandler;
    private BillResStatusDialog billStatusDialog;
    private TipDialog tipDialog;
    private ScanEditText etBillCode;
    /**
     * These filter values are read by the inventory list request on every refresh; empty or null
     * values are left out of the request.
     */
    private String billCodeLike;
    private String startCreateTime;
    private String endCreateTime;
    private KpView kpInventoryStorage;
    /**
     * Options for the storage picker; each loaded page is appended to this list.
     */
    private ArrayList<ListPopOptions> storageList;
    /**
     * Id of the picked storage, or empty when nothing is picked or after reset.
     */
    private String inventoryStorageIds;
    private KeView keSpuCode;
    private KeView keSkuCode;
    private KeView keBarCode;
    private KeView keRemark;
    private String spuCodes;
    private String skuCodes;
    private String barCodes;
    private String commentsLike;
    /**
     * Set true when a batch dialog opens and false once the last bill's result arrives; while
     * false, the observer schedules no more bills and disables the dialog's OK button.
     */
    private boolean isHandleEnabled;
    /**
     * Position in resList of the bill being sent; it is also the row index updated in the status
     * dialog.
     */
    private int handleIndex;
    /**
     * True while a bill request is in flight or the next one is waiting to be posted.
     */
    private boolean isBatchRunning;
    private int handleType;// 0 提交 1 作废
    private ExpandLinearLayout filterView;
    private KvView kvCreateDate;
    private PageListView pageList;
    /**
     * The adapter holds this same list, so rows added here appear on screen and their checked
     * flags feed the batch selection.
     */
    private ArrayList<InventoryInfo> dataList;
    /**
     * Bills for the current batch, rebuilt from the checked rows each time a batch dialog opens.
     */
    private ArrayList<BillHandleResult> resList;

    private final String billStates = "1";//盘点单状态

    @Override
    protected void onDestroy() {
        // Releases the handler, closes any open dialog and empties both lists when the screen goes
        // away.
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
        // initData must run first, because the page list, picker and dialogs built in initView use
        // the lists, handler and view model it creates.
        initData();
        initView();
    }

    private void initData() {
        mHandler = new InventorySheetHandler(this);
        resList = new ArrayList<>();
        dataList = new ArrayList<>();
        // Creates the repository that the view model's requests go through.
        mViewModel.init();
        storageList = new ArrayList<>();

        // 每条单据处理完成后，延时继续处理下一条
        mViewModel.getBillResult().observe(this, dto -> {
            // The finished row is captured before handleIndex may advance, so the dialog updates
            // the row that just completed and not the next one.
            int finishedIndex = handleIndex;
            // Cleared here and set again only when another bill is scheduled, so the OK handler
            // stops ignoring clicks once nothing is pending.
            isBatchRunning = false;
            if (handleIndex < (resList.size() - 1)) {
                handleIndex++;
            } else {
                pageList.refreshList();
                isHandleEnabled = false;
            }

            // The next bill is only scheduled while the status dialog is showing; if the dialog
            // was closed, the chain stops here with handleIndex already advanced.
            if (billStatusDialog != null && billStatusDialog.isShowing()) {
                billStatusDialog.updateItemMsg(finishedIndex, dto.getStatus(), dto.getResultMsg());

                if (!isHandleEnabled) {
                    billStatusDialog.setEnabledOk(false);
                    return;
                }
                // The next row is marked in progress (status 1) in resList and in the dialog
                // before its request is posted.
                resList.get(handleIndex).setStatus(1);
                billStatusDialog.updateItemMsg(handleIndex, 1, "");
                // Stays true through the 2-second wait, so OK clicks during that gap are ignored.
                isBatchRunning = true;
                mHandler.postDelayed(() -> {
                    // handleType is read when the delay fires, so the value stored by
                    // showHandleDialog decides submit or void for the whole chain.
                    if (handleType == HandleTypes.INVENTORY_HANDLE_COMMIT) {
                        multiSubmit(resList.get(handleIndex));
                    } else if (handleType == HandleTypes.INVENTORY_HANDLE_INVALID) {
                        multiCancel(resList.get(handleIndex));
                    }
                }, 2000L);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is created in initView, so this skips the permission request until it exists
        // and then runs it on every resume.
        if (fHelper != null) {
            fHelper.requestPermission();
        }
    }

    private void initView() {
        bindView(binding.aiFilterMask);
        bindView(R.id.fi_tv_filter_reset);
        bindView(R.id.fi_tv_filter_confirm);
        filterView = findViewById(R.id.fi_ll_filter);

        LinearLayout titleLayout = findViewById(R.id.lfi_ll_filter_btn);
        filterView.attachTitleView(titleLayout);
        // The dimming mask is shown whenever the filter panel is not in state 0, and hidden when
        // it is.
        filterView.setExpansionUpdateListener((factor, state) -> {
            binding.aiFilterMask.setVisibility(state != 0 ? View.VISIBLE : View.GONE);
        });

        etBillCode = findViewById(R.id.lfi_et_bill_code);

        kvCreateDate = bindView(R.id.fi_kv_create_date);
        View commitBtn = bindView(R.id.ai_tv_commit);
        View invalidBtn = bindView(R.id.ai_tv_invalid);

        fHelper = new FunctionHelper(this, () -> {
            // 按菜单权限隐藏批量提交、批量作废按钮
            MenuUtils.hideUnEnableView(commitBtn, "1402", "140203");
            MenuUtils.hideUnEnableView(invalidBtn, "1402", "140204");
        });

        bindView(R.id.ai_tv_refresh);
        initCodeInput();
        initFilter();
        initTipDialog();
        initBillStatusDialog();
        initPageList();
        // When the picked start and end are equal, the label shows a single value; otherwise it
        // shows the first ten characters of each, joined by " ~ ". The picked values are stored at
        // once and go into the next refresh without pressing the filter confirm button.
        dateSelectDialog = new DateSelectDialog(this, false, false, null, (startDate, endDate) -> {
            this.startCreateTime = startDate;
            this.endCreateTime = endDate;
            if (TextUtils.equals(startCreateTime, endCreateTime)) {
                kvCreateDate.setValue(endCreateTime);
                return;
            }
            kvCreateDate.setValue(String.format("%s ~ %s", startCreateTime.substring(0, 10), endCreateTime.substring(0, 10)));
        });
    }

    private void initFilter() {
        // kvCreateDate is bound in initView before this runs, and the default range set here is
        // already in place for the list's first request.
        initCreateDate();
        keSpuCode = findViewById(R.id.fi_ke_spu_code);
        keSkuCode = findViewById(R.id.fi_ke_sku_code);
        keBarCode = findViewById(R.id.fi_ke_bar_code);
        keRemark = findViewById(R.id.fi_ke_remark);

        kpInventoryStorage = findViewById(R.id.fi_kp_inventory_storage);
        // The storage options load through their own paged request, under the view model's storage
        // tag.
        kpInventoryStorage.setSingleSelectPopDatas(storageList, mViewModel.getInventoryStorageListRequestTag(), new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener requestListener, int whatTag, int pageIndex, int pageSize) {
                HashMap<String, Object> params = new HashMap<>();
                // Fixed filter values are sent exactly as written here, with up to 100 storages
                // per page.
                params.put("statuses", "1,4,9");
                params.put("channelCtrl", "4");
                params.put("showCount", 100);
                params.put("currentPage", pageIndex);
                TaskApi.getStoragePageList(InventoryActivity.this, params, requestListener, whatTag);
            }

            @Override
            public void onSuccess(int whatTag, Response<String> response, int currPageSize) {
                // Each page is parsed and its storages are appended as options; a missing result
                // object or result list leaves the options unchanged.
                ResultDto<PaginationResult<StorageDto>> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<PaginationResult<StorageDto>>>() {
                }.getType());
                if (resultDto.getResultObject() == null) return;
                PaginationResult<StorageDto> result = resultDto.getResultObject();
                List<StorageDto> resultList = result.getResults();
                if (resultList == null) return;
                for (StorageDto dto : resultList) {
                    storageList.add(new ListPopType(dto.getAtom().getStorageId(),
                            dto.getAtom().getName(),
                            dto.getAtom().getType()));
                }
                kpInventoryStorage.setDataList(storageList);
            }

            @Override
            public void onFailure(int whatTag, Response<String> response) {

            }

            @Override
            public void onKickOut(Response<String> response, String exceptionMessage) {
                kickOut(response);
            }
        });
    }

    private void initCodeInput() {
        etBillCode.setHint("盘点单号");

        etBillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A search runs on send, on done, or on the key-down of Enter only, so one Enter
                // press starts one refresh and not two.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The bill code is taken with getExcludeEmptyStr here, while handleFilter uses
                    // the trimmed raw text.
                    billCodeLike = etBillCode.getExcludeEmptyStr();
                    pageList.refreshList();
                }
                // Returning true consumes every editor action, including those that did not start
                // a search.
                return true;
            }
        });
    }

    private void initTipDialog() {
        // OK closes this dialog and starts a batch with the current resList and handleType.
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

    private void initBillStatusDialog() {
        // showHandleDialog replaces this title with the title of the chosen batch.
        billStatusDialog = new BillResStatusDialog(this, "是否批量提交", new OnDialogHandleListener() {
            @Override
            public void handleOk() {
                // OK is ignored while a bill is in flight or waiting for its delayed send, so two
                // chains never run at the same time.
                if (isBatchRunning) return;
                handleDatas();
            }

            @Override
            public void handleCancel() {

            }
        });
    }

    /**
     * Starts a batch at row 0 and needs resList to hold at least one bill, which showHandleDialog
     * checks before the dialog opens; the billResult observer drives every later row.
     */
    private void handleDatas() {
        isBatchRunning = true;
        handleIndex = 0;
        BillHandleResult firstDto = resList.get(handleIndex);
        resList.get(handleIndex).setStatus(1);
        // Row 0 is shown as in progress (status 1) before its request goes out.
        billStatusDialog.updateItemMsg(0, 1, "");
        if (handleType == HandleTypes.INVENTORY_HANDLE_COMMIT) {
            multiSubmit(firstDto);
        } else if (handleType == HandleTypes.INVENTORY_HANDLE_INVALID) {
            multiCancel(firstDto);
        }
    }

    /**
     * Submit and void go through the view model, which reports back only through billResult.
     */
    private void multiSubmit(BillHandleResult dto) {
        mViewModel.submit( InventoryActivity.this,dto);
    }

    private void multiCancel(BillHandleResult dto) {
        mViewModel.cancel( InventoryActivity.this,dto);
    }
    private void initPageList() {
        InventoryAdapter boxBudAdapter = new InventoryAdapter(this, dataList);
        // A row tap flips its checked flag, which showHandleDialog reads to build the batch.
        boxBudAdapter.setOnItemClickListener((adapter, view, position) -> {
            dataList.get(position).setChecked(!dataList.get(position).isChecked());
            boxBudAdapter.notifyItemChanged(position);
        });
        boxBudAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only a tap on the right-hand area opens the detail screen with the bill id; a null
            // item is ignored.
            if (view.getId() == R.id.ii_right_area) {
                InventoryInfo item = (InventoryInfo) adapter.getItem(position);
                if (item == null) return;
                startActivityForResult(new Intent(InventoryActivity.this, InventoryDetailActivity.class).putExtra("bill_Id", item.getBillId()), CODE_INTENT_GO_DETAIL);
            }
        });

        pageList = binding.aiPageList;

        // Each page request rebuilds its parameters from the current filter fields, so changing a
        // field and refreshing is enough to apply it.
        pageList.initPage(boxBudAdapter, dataList, mViewModel.getInventoryListRequestTag(), new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener requestListener, int whatTag, int pageIndex, int pageSize) {
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(billCodeLike))
                    params.put("billCodeLike", billCodeLike);
                // The state filters are always sent with fixed values, along with the brand id
                // from shared preferences, which falls back to an empty string.
                params.put("billStates", billStates);
                if (!TextUtils.isEmpty(startCreateTime))
                    params.put("startCreateDate", TimeUtils.formatStartTime(startCreateTime));
                if (!TextUtils.isEmpty(endCreateTime))
                    params.put("endCreateDate", TimeUtils.formatEndTime(endCreateTime));
                if (!TextUtils.isEmpty(inventoryStorageIds))
                    params.put("storageIds", inventoryStorageIds);
                if (!TextUtils.isEmpty(spuCodes))
                    params.put("spuCodes", spuCodes);
                if (!TextUtils.isEmpty(skuCodes))
                    params.put("skuCodes", skuCodes);
                if (!TextUtils.isEmpty(barCodes))
                    params.put("barCodes", barCodes);
                if (!TextUtils.isEmpty(commentsLike))
                    params.put("commentsLike", commentsLike);
                params.put("brandId", SharedPreferencesUtil.getValue(InventoryActivity.this, "brandId", ""));
                params.put("billStatusArr", "[1]");
                // Page size and page number come from the page list.
                params.put("showCount", pageSize);
                params.put("currentPage", pageIndex);
                mViewModel.getInventoryPage( InventoryActivity.this,requestListener, whatTag, params);

            }

            @Override
            public void onSuccess(int whatTag, Response<String> response, int currPageSize) {
                // A missing result object or result list reports a page size of 0; otherwise the
                // page's row count is reported and its rows are appended to dataList.
                ResultDto<PaginationResult<InventoryInfo>> resultDto = GsonUtil.getInstance().fromJson(response.get(), new TypeToken<ResultDto<PaginationResult<InventoryInfo>>>() {
                }.getType());
                if (resultDto.getResultObject() == null) {
                    pageList.setDataSize(0);
                    return;
                }
                PaginationResult<InventoryInfo> result = resultDto.getResultObject();
                List<InventoryInfo> resultList = result.getResults();

                if (resultList == null) {
                    pageList.setDataSize(0);
                    return;
                }
                pageList.setDataSize(resultList.size());
                dataList.addAll(resultList);
            }

            @Override
            public void onFailure(int whatTag, Response<String> response) {

            }

            @Override
            public void onKickOut(Response<String> response, String exceptionMessage) {
                kickOut(response);
            }
        });
    }

    @Override
    protected void onViewClick(View view, int id) {
        switch (id) {
            case R.id.ai_tv_commit:
                showHandleDialog(HandleTypes.INVENTORY_HANDLE_COMMIT, "批量提交");
                break;
            case R.id.ai_tv_invalid:
                showHandleDialog(HandleTypes.INVENTORY_HANDLE_INVALID, "批量作废");
                break;
            case R.id.ai_tv_refresh:
                pageList.setPageState(1);
                break;
            case R.id.ai_filter_mask:
                // The mask is only visible while the panel is open, so tapping it collapses the
                // panel without applying the fields.
                filterView.toggle();
                break;
            case R.id.fi_tv_filter_reset:
                reset();
                break;
            case R.id.fi_tv_filter_confirm:
                handleFilter();
                break;
            case R.id.fi_kv_create_date:
                if (dateSelectDialog != null) {
                    dateSelectDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the detail screen with RESULT_OK reloads the list so that changed sheets
        // show up.
        if (resultCode == RESULT_OK && requestCode == CODE_INTENT_GO_DETAIL) {
            pageList.refreshList();
        }
    }

    /**
     * Rebuilds resList from the checked rows with status 0, and shows a toast and stops if no row
     * is checked. Otherwise it re-enables OK, shows the status dialog and stores handleType. The
     * batch starts only when OK is pressed.
     */
    private void showHandleDialog(int handleType, String title) {
        resList.clear();
        if (dataList != null && dataList.size() > 0) {
            for (InventoryInfo inventoryInfo : dataList) {
                if (inventoryInfo.isChecked())
                    resList.add(new BillHandleResult(0, inventoryInfo.getBillId(), inventoryInfo.getBillCode()));
            }
        }
        if (resList.size() == 0) {
            toast("您还未未选择盘点单");
            return;
        }
        isHandleEnabled = true;
        billStatusDialog.setEnabledOk(true);

        if (billStatusDialog != null) {
            billStatusDialog.show();
            billStatusDialog.setTitle(title);
            billStatusDialog.setData(resList);
            // handleType is stored before OK can be pressed, so handleDatas and the observer read
            // the type chosen here.
            this.handleType = handleType;
        }
    }

    /**
     * Copies the panel's fields into the query fields, closes the panel and refreshes. Dates are
     * not read here, because the date dialog writes them directly.
     */
    private void handleFilter() {
        if (etBillCode.getText() != null)
            this.billCodeLike = etBillCode.getText().toString().trim();
        this.spuCodes = keSpuCode.getValue();
        this.skuCodes = keSkuCode.getValue();
        this.barCodes = keBarCode.getValue();
        this.commentsLike = keRemark.getValue();
        ListPopOptions storage = kpInventoryStorage.getSelectItem();
        // With no storage picked, the id is empty and the request leaves it out.
        this.inventoryStorageIds = storage == null ? "" : storage.getId();

        filterView.toggle();
        pageList.refreshList();
    }

    /**
     * Clears the storage, code and remark filters, resets the dates to the default one-month range
     * and refreshes; billCodeLike is kept, so the bill code search stays in effect.
     */
    private void reset() {
        this.inventoryStorageIds = "";
        this.spuCodes = "";
        this.skuCodes = "";
        this.barCodes = "";
        this.commentsLike = "";

        filterView.toggle();

        kpInventoryStorage.initSelectItem();
        keSpuCode.setValue("");
        keSkuCode.setValue("");
        keBarCode.setValue("");
        keRemark.setValue("");
        initCreateDate();
        pageList.refreshList();
    }

    /**
     * The default range runs from one month before now to now; the label shows both full strings,
     * while the date dialog trims each to ten characters.
     */
    private void initCreateDate() {
        Date date = new Date();
        long time = date.getTime();
        this.startCreateTime = TimeUtils.getPastMonthDate(time, 1);
        this.endCreateTime = TimeUtils.getNiceTime(time);
        kvCreateDate.setValue(String.format("%s ~ %s", startCreateTime, endCreateTime));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory;
    }

    @Override
    public String getActivityName() {
        return "盘点单";
    }

    /**
     * Messages are ignored; the activity uses this handler only for postDelayed.
     */
    static class InventorySheetHandler extends WHandler<InventoryActivity> {

        public InventorySheetHandler(InventoryActivity reference) {
            super(reference);
        }

        @Override
        public void handleMsg(Message msg, InventoryActivity reference) {

        }
    }
}
