/*
 * Lists packing bills in a paged list, lets the user filter them and tick rows, then submits or
 * voids the ticked bills one at a time. Filter values live in fields that the list's onRequest
 * reads each time a page is fetched, so every reload uses the latest confirmed filters. A batch
 * starts in showHandleDialog, which copies the ticked rows into resList, and then handleDatas,
 * which sends the first request through PackingViewModel. Each result comes back through the view
 * model's bill-result event. Its observer updates the status dialog and, after a 2-second delay,
 * sends the next bill; after the last bill it refreshes the list.
 */
package io.lorrivio.djpda.activity.packing;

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
import io.lorrivio.djpda.activity.packing.detail.PackingDetailActivity;
import io.lorrivio.djpda.adapter.PackingAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.databinding.ActivityPackingBinding;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.entity.PackingInfo;
import io.lorrivio.djpda.entity.StorageDto;
import io.lorrivio.djpda.utils.TimeUtils;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PackingActivity extends MBaseActivity<PackingViewModel,ActivityPackingBinding> {

    /**
     * Its handleMsg does nothing; the activity uses this handler only for postDelayed, to space
     * out the batch requests.
     */
    static class PackingHandler extends WHandler<PackingActivity> {

        public PackingHandler(PackingActivity context) {
            super(context);
        }

        @Override
        public void handleMsg(Message msg, PackingActivity handleTarget) {
        }
    }

    /**
     * Request code for the detail screen; onActivityResult refreshes the list only when that
     * screen returns RESULT_OK with this code.
     */
    private final int CODE_INTENT_GO_DETAIL = 1;

    private PackingHandler mHandler;
    private DateSelectDialog dateSelectDialog;
    private TipDialog tipDialog;
    private PageListView pageList;
    private BillResStatusDialog billStatusDialog;
    /**
     * Bills picked for the current batch, in list order; their indexes match the rows of the
     * status dialog, so one index updates both.
     */
    private ArrayList<BillHandleResult> resList;
    private ExpandLinearLayout filterView;
    private ScanEditText etBillCode;
    private KeView keSpuCode;
    private KeView keSkuCode;
    private KeView keBarCode;
    private KeView keRemark;
    private KvView kvCreateDate;
    private KpView kpPackingStorage;

    private ArrayList<PackingInfo> dataList;
    private ArrayList<ListPopOptions> storageList;
    /**
     * Set when a batch dialog is opened and cleared when the last bill's result arrives; the
     * result observer reads it to end the chain.
     */
    private boolean isHandleEnabled;
    /**
     * Index into resList of the bill whose request is in flight.
     */
    private int handleIndex;
    /**
     * Either HandleTypes.PACKING_HANDLE_COMMIT or PACKING_HANDLE_INVALID. showHandleDialog sets
     * it, and it is read each time a request is sent, so a whole batch uses one action.
     */
    private int handleType;

    /**
     * Always sent as the billStates query value; unlike the other filters it is never changed or
     * reset.
     */
    private final String billStates = "1";
    /**
     * Each filter field is empty or null when unused; onRequest leaves empty ones out of the
     * query.
     */
    private String billCodeLike;
    private String startCreateTime;
    private String endCreateTime;
    private String spuCodes;
    private String skuCodes;
    private String barCodes;
    private String commentsLike;
    private String packingStorageIds;

    /**
     * Frees the handler, dismisses both dialogs and drops their references, then empties the data
     * and batch lists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler!=null){
            mHandler.free();
            mHandler = null;
        }
        if(tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if(billStatusDialog != null) {
            billStatusDialog.dismiss();
            billStatusDialog = null;
        }

        if(dataList != null) {
            dataList.clear();
        }

        if(resList != null) {
            resList.clear();
        }
    }

    @Override
    public String getActivityName() {
        return "装箱单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_packing;
    }

    /**
     * initData must run first, because it creates the lists and the view model that initView's
     * adapter, pickers and request callbacks use.
     */
    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData(){
        mHandler = new PackingHandler(this);
        resList = new ArrayList<>();
        dataList = new ArrayList<>();
        mViewModel.init();

        storageList = new ArrayList<>();

        // Runs once per bill result. It first moves handleIndex to the next bill, or, on the last
        // bill, refreshes the list and clears isHandleEnabled; then it writes the finished bill's
        // status into the dialog. With three bills, the result for index 0 moves handleIndex to 1,
        // marks row 1 as status 1 and sends bill 1 after 2000 ms. The result for index 2 fails the
        // 2 < 2 test, so the list refreshes and OK is disabled.
        mViewModel.getBillResult().observe(this,(result) -> {
            // index of the bill whose result just arrived
            int finishedIndex = handleIndex;
            // This runs before the dialog work, so handleIndex already points at the next bill
            // when that bill is marked and sent below.
            if(handleIndex < resList.size() - 1) {
                handleIndex++;
            } else  {
                pageList.refreshList();
                isHandleEnabled = false;
            }
            // The next request is scheduled only while the dialog is showing; if it has been
            // closed, the chain stops after this result.
            if(billStatusDialog != null && billStatusDialog.isShowing()){
                billStatusDialog.updateItemMsg(finishedIndex, result.getStatus(), result.getResultMsg());
                if (!isHandleEnabled){
                    billStatusDialog.setEnabledOk(false);
                    return;
                }
                // Status 1 marks the bill now being sent; the view model sets 2 on success and 3
                // on error.
                resList.get(handleIndex).setStatus(1);
                billStatusDialog.updateItemMsg(handleIndex, 1, "");

                // The lambda reads handleIndex and handleType when it runs, not when it is posted.
                mHandler.postDelayed(()->{
                    if (handleType == HandleTypes.PACKING_HANDLE_COMMIT){
                        multiSubmit(resList.get(handleIndex));
                    } else  if (handleType == HandleTypes.PACKING_HANDLE_INVALID) {
                        multiCancel(resList.get(handleIndex));
                    }
                },2000);
            }


        });
    }

    /**
     * Binds the three action buttons to onViewClick, then builds the filter, dialogs and list. The
     * date dialog is created last, after kvCreateDate exists for its callback to write to.
     */
    private void initView(){
        etBillCode =  findViewById(R.id.lfi_et_bill_code);

        bindView(R.id.ap_tv_commit);
        bindView(R.id.ap_tv_invalid);
        bindView(R.id.ap_tv_refresh);

        initCodeInput();
        initFilter();
        initTipDialog();
        initBillStatusDialog();
        initPageList();
        dateSelectDialog = new DateSelectDialog(this, false, false, null, (start, end) -> {
            startCreateTime = start;
            endCreateTime = end;
            // A single-day choice shows one value; a range shows only the first ten characters of
            // each end, joined by a tilde.
            if (TextUtils.equals(start, end)){
                kvCreateDate.setValue(endCreateTime);
            } else {
                kvCreateDate.setValue(String.format("%s ~ %s", startCreateTime.substring(0, 10),endCreateTime.substring(0,10)));
            }

        });
    }

    /**
     * Wires the slide-down filter panel. The mask behind it is visible whenever the panel's
     * expansion state is not 0, and clicking the mask toggles the panel.
     */
    private void initFilter() {

        bindView(binding.apFilterMask);
        bindView(R.id.fp_tv_filter_reset);
        bindView(R.id.fp_tv_filter_confirm);

        filterView = findViewById(R.id.fp_ll_filter);
        LinearLayout filterBtn = findViewById(R.id.lfi_ll_filter_btn);
        filterView.attachTitleView(filterBtn);
        filterView.setExpansionUpdateListener((expansionFraction, state) -> binding.apFilterMask.setVisibility(state != 0 ? View.VISIBLE : View.GONE));
        // initCreateDate writes into kvCreateDate, so it has to follow this binding.
        this.kvCreateDate = bindView(R.id.fp_kv_create_date);
        initCreateDate();

        keSpuCode = findViewById(R.id.fp_ke_spu_code);
        keSkuCode = findViewById(R.id.fp_ke_sku_code);
        keBarCode = findViewById(R.id.fp_ke_bar_code);
        keRemark = findViewById(R.id.fp_ke_remark);

        kpPackingStorage = findViewById(R.id.fp_kp_packing_storage);
        // The storage picker pages its own options from the server. Each successful page is
        // converted to ListPopType entries, appended to storageList, and the list is handed back
        // to the picker.
        kpPackingStorage.setSingleSelectPopDatas(storageList, mViewModel.getPackingStorageListRequestTag(), new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener listener, int requestCode, int requestPage, int requestCount) {
                HashMap<String, Object> params = new HashMap<>();
                // These query values are the same for every storage page; only showCount and
                // currentPage vary.
                params.put("statuses","1,4,9");
                params.put("channelCtrl","1");
                params.put("billAuthTabCode","50102");
                params.put("showCount", requestCount);
                params.put("currentPage", requestPage);
                TaskApi.getStoragePageList(PackingActivity.this, params, listener, requestCode);
            }

            @Override
            public void onSuccess(int requestCode, Response response, int returnPage) {
                Type type = new TypeToken<ResultDto<PaginationResult<StorageDto>>>(){}.getType();
                ResultDto<PaginationResult<StorageDto>> dto = GsonUtil.getInstance().fromJson((String) response.get(), type);
                if(dto.getResultObject() != null) {
                    List<StorageDto> list = dto.getResultObject().getResults();
                    if(list != null) {
                        for (StorageDto item : list) {
                            storageList.add(new ListPopType(item.getAtom().getStorageId(), item.getAtom().getName(),item.getAtom().getType()));
                        }
                        kpPackingStorage.setDataList(storageList);
                    }
                }
            }

            @Override
            public void onKickOut(Response response,String msg) {
                kickOut(response);
            }

            @Override
            public void onFailure(int requestCode, Response response) {

            }
        });
    }

    private void initCodeInput() {

        etBillCode.setHint("装箱单号");
        // Send, Done or a hardware Enter key-down takes the typed code as the bill-code filter and
        // reloads the list. The listener returns true for every action, so the editor never
        // handles one itself.
        etBillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                    //处理事件
                    billCodeLike = etBillCode.getExcludeEmptyStr();
                    pageList.refreshList();

                }
                return true;
            }
        });
    }

    private void initTipDialog() {
        // OK closes this prompt and starts a batch with the current resList and handleType.
        tipDialog = new TipDialog(this, "是否批量提交",new OnDialogHandleListener() {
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
        // Pressing OK starts the batch from the first selected bill. OK stays disabled until
        // showHandleDialog shows the dialog again.
        billStatusDialog = new BillResStatusDialog(this, "是否批量提交",new OnDialogHandleListener() {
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
     * Starts a batch at index 0. It needs at least one bill in resList, which showHandleDialog
     * checks before the dialog can be shown; the later bills are sent by the result observer in
     * initData.
     */
    private void handleDatas(){
        handleIndex = 0;
        BillHandleResult dto = resList.get(0);
        resList.get(0).setStatus(1);
        billStatusDialog.updateItemMsg(0, 1, "");
        if (handleType == HandleTypes.PACKING_HANDLE_COMMIT){
            multiSubmit(dto);
        } else  if (handleType == HandleTypes.PACKING_HANDLE_INVALID) {
            multiCancel(dto);
        }
    }


    /**
     * Each call sends one bill; the view model keeps that bill and posts it back through
     * getBillResult when the response arrives.
     */
    private void multiSubmit(BillHandleResult dto){
        mViewModel.submit(this, dto);
    }

    private void multiCancel(BillHandleResult dto) {
        mViewModel.cancel(this, dto);
    }


    /**
     * A row tap flips its checked flag, which showHandleDialog later reads. Tapping the right-hand
     * area instead opens the bill's detail screen with its id and hand-work flag.
     */
    private void initPageList() {
        final PackingAdapter adapter = new PackingAdapter(this, dataList);

        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            dataList.get(position).setChecked(!dataList.get(position).isChecked());
            adapter.notifyItemChanged(position);
        });

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.ib_right_area) {
                PackingInfo info = adapter.getItem(position);
                if (info != null) {
                    startActivityForResult(new Intent(this, PackingDetailActivity.class).putExtra("bill_Id", info.getBillId()).putExtra("is_hand_work", info.isHandWork()), CODE_INTENT_GO_DETAIL);
                }
            }
        });

        pageList = binding.apPageList;
        // onRequest rebuilds the query from the filter fields for every page, adding only
        // non-empty filters; the bill state and bill type are always sent. The date range goes
        // through TimeUtils.formatStartTime and formatEndTime.
        pageList.initPage(adapter, dataList, mViewModel.getPackingListRequestTag(), new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener listener, int requestCode, int requestPage, int requestCount) {
                HashMap<String, Object> params = new HashMap<>();
                if (!TextUtils.isEmpty(billCodeLike)) {
                    params.put("billCodeLike", billCodeLike);
                }
                params.put("billStates", billStates);
                params.put("billType", "25");
                if (!TextUtils.isEmpty(startCreateTime)) {
                    params.put("startCreateDate", TimeUtils.formatStartTime(startCreateTime));
                }
                if (!TextUtils.isEmpty(endCreateTime)) {
                    params.put("endCreateDate", TimeUtils.formatEndTime(endCreateTime));
                }
                if (!TextUtils.isEmpty(spuCodes)) {
                    params.put("spuCodes", spuCodes);
                }
                if (!TextUtils.isEmpty(packingStorageIds)) {
                    params.put("storageIds", packingStorageIds);
                }
                if (!TextUtils.isEmpty(skuCodes)) {
                    params.put("skuCodes", skuCodes);
                }
                if (!TextUtils.isEmpty(barCodes)) {
                    params.put("barCodes", barCodes);
                }
                if (!TextUtils.isEmpty(commentsLike)) {
                    params.put("billRemarkLike", commentsLike);
                }

                params.put("showCount", requestCount);
                params.put("currentPage", requestPage);
                mViewModel.getPackingPage(PackingActivity.this, listener, requestCode, params);
            }

            @Override
            public void onSuccess(int requestCode, Response response, int returnPage) {
                Type type = new TypeToken<ResultDto<PaginationResult<PackingInfo>>>() {
                }.getType();
                ResultDto<PaginationResult<PackingInfo>> dto = GsonUtil.getInstance().fromJson((String) response.get(), type);
                if (dto.getResultObject() != null) {
                    List<PackingInfo> list = dto.getResultObject().getResults();
                    if (list != null) {
                        // The list is told how many rows this page returned, and the rows are
                        // appended to dataList; a missing result object or list reports 0 rows.
                        pageList.setDataSize(list.size());
                        dataList.addAll(list);
                        return;
                    }

                }
                pageList.setDataSize(0);
            }

            @Override
            public void onKickOut(Response response,String msg) {
                kickOut(response);
            }

            @Override
            public void onFailure(int requestCode, Response response) {

            }
        });
    }


    /**
     * Dispatches clicks for every view bound with bindView in initView and initFilter. Commit and
     * void share one dialog and differ only in handleType and title.
     */
    @Override
    protected void onViewClick(View v, int id) {
        switch (id) {
            case R.id.ap_tv_commit: {
                showHandleDialog(HandleTypes.PACKING_HANDLE_COMMIT, "批量提交");
                break;
            }
            case R.id.ap_tv_invalid: {
                showHandleDialog(HandleTypes.PACKING_HANDLE_INVALID, "批量作废");
                break;
            }


            case R.id.ap_tv_refresh: {
                pageList.setPageState(1);
                break;
            }
            case R.id.ap_filter_mask: {
                filterView.toggle();
                break;
            }
            case R.id.fp_kv_create_date: {
                if(dateSelectDialog != null) {
                    dateSelectDialog.show();
                }
                break;
            }


            case R.id.fp_tv_filter_reset: {
                reset();
                break;
            }

            case R.id.fp_tv_filter_confirm: {
                handleFilter();
                break;
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CODE_INTENT_GO_DETAIL) {
            pageList.refreshList();
        }
    }

    /**
     * Collects the ticked rows into a fresh resList, each with status 0. With none ticked it shows
     * a toast and returns, so handleDatas never gets an empty list. Otherwise it re-arms the
     * batch: isHandleEnabled is set and OK is enabled again, since a finished batch leaves OK
     * disabled.
     */
    private void showHandleDialog(int handleType, String title) {
        resList.clear();

        if(dataList != null && dataList.size() > 0) {
            for (PackingInfo dto: dataList) {
                if (dto.isChecked()) {
                    resList.add(new BillHandleResult(0, dto.getBillId(), dto.getBillCode()));
                }
            }
        }

        if(resList.size() == 0) {
            toast("您还未未选择装箱单");
            return;
        }

        isHandleEnabled = true;
        billStatusDialog.setEnabledOk(true);
        if (billStatusDialog != null) {
            billStatusDialog.show();
            billStatusDialog.setTitle(title);
            billStatusDialog.setData(resList);
            // This is stored before the user can press OK, so handleDatas and the observer send
            // the matching request.
            this.handleType = handleType;
        }
    }

    /**
     * Copies the panel's inputs into the filter fields, collapses the panel and reloads the list.
     * The storage id changes only when the picker has an item selected; otherwise the previous id
     * stays.
     */
    private void handleFilter() {
        if (etBillCode.getText() != null) {
            billCodeLike = etBillCode.getText().toString().trim();
        }
        spuCodes = keSpuCode.getValue();
        skuCodes = keSkuCode.getValue();
        barCodes = keBarCode.getValue();
        commentsLike = keRemark.getValue();

        ListPopOptions temp = kpPackingStorage.getSelectItem();
        if (temp != null) {
            packingStorageIds = temp.getId();
        }

        filterView.toggle();
        pageList.refreshList();
    }

    /**
     * Clears the storage and code filters and their inputs, restores the default date range and
     * reloads the list; billCodeLike is left as it is.
     */
    private void reset() {
        packingStorageIds = "";
        spuCodes = "";
        skuCodes = "";
        barCodes = "";
        commentsLike = "";


        filterView.toggle();
        kpPackingStorage.initSelectItem();
        keSpuCode.setValue("");
        keSkuCode.setValue("");
        keBarCode.setValue("");
        keRemark.setValue("");

        initCreateDate();

        pageList.refreshList();
    }

    /**
     * Sets the default range, from one month before now (TimeUtils.getPastMonthDate with 1) up to
     * now, and shows both ends in full.
     */
    private void initCreateDate() {
        long cur = new Date().getTime();
        startCreateTime = TimeUtils.getPastMonthDate(cur, 1);
        endCreateTime = TimeUtils.getNiceTime(cur);
        kvCreateDate.setValue(String.format("%s ~ %s", startCreateTime,endCreateTime));
    }

}
