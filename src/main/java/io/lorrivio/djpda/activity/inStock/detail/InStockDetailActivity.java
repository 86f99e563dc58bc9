/*
 * Shows one inbound stock bill loaded by id and lets the operator scan codes into it, sort its
 * goods table, view its details, submit or void it, and open a source-specific edit screen. Data
 * arrives through the view model's live events. A bill info event refreshes the header and the
 * info dialog rows, then requests custom fields, whose results are appended as extra dialog rows.
 * An item list event refills the shared tbDataList behind the table adapter. Resuming, the refresh
 * button, a finished scan and a successful edit all call refresh, which reloads the bill by id.
 * The isHandled flag blocks new submit or void prompts until a state result arrives.
 */
package io.lorrivio.djpda.activity.inStock.detail;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.billCodeScan.BillCodeScanActivity;
import io.lorrivio.djpda.activity.inStock.edit.InStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.allocate.AllocateInStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.distribution.DistributionInStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.purchase.PurchaseInStockEditActivity;
import io.lorrivio.djpda.activity.inStock.edit.refund.RefundInStockEditActivity;
import io.lorrivio.djpda.adapter.BillTableAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.databinding.ActivityInStockDetailBinding;
import io.lorrivio.djpda.entity.BillCustomFieldsAtom;
import io.lorrivio.djpda.entity.BillCustomFieldsDto;
import io.lorrivio.djpda.entity.BillCustomFieldsValues;
import io.lorrivio.djpda.entity.BillGoodsItemDto;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.BillKVInfo;
import io.lorrivio.djpda.utils.functions.FunctionHelper;
import io.lorrivio.djpda.utils.functions.MenuUtils;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.billInfo.BillInfoDialog;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;
import io.lorrivio.djpda.view.dialog.tip.TipDialog;
import io.lorrivio.djpda.zxing.CodeScanEnterActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The ids passed to bindView are the ones onViewClick dispatches on; mViewModel and binding come
 * from the base class.
 */
public class InStockDetailActivity extends MBaseActivity<InStockDetailViewModel, ActivityInStockDetailBinding> {
    private ScanEditText etCode;
    private AppCompatEditText etNum;
    private AppCompatTextView tvBillCode, tvTopStore, tvBtmStore, tvRemark;
    private AppCompatTextView tvDemandNum, tvBillNum, tvDiffNum;
    private AppCompatTextView tvSpuCodeHeader, tvSkuCodeHeader, tvColorHeader, tvSizeHeader;
    private AppCompatTextView tvDemandNumHeader, tvBillNumHeader, tvDiffNumHeader;
    /**
     * The one list the adapter holds. It is assigned only in initData and is then cleared,
     * refilled and sorted in place, so the adapter sees each change after notifyDataSetChanged.
     */
    private ArrayList<BillGoodsItemDto> tbDataList;
    private BillTableAdapter adapter;
    private FunctionHelper fHelper;
    private BillInfoDialog infoDialog;
    private TipDialog tipDialog;
    /**
     * Rows for the info dialog. addDialogData resets them to the fixed bill rows, and the
     * custom-field observer appends to them.
     */
    private List<BillKVInfo> infoDatas;

    private String ownerChannelId;
    private String billId;
    private BillInfo billInfo;
    /**
     * Starts from the intent extra and is overwritten by every loaded bill in addDialogData. It
     * picks the edit screen and decides whether the dialog is editable.
     */
    private int billSource;
    private String billBiz;
    private boolean isHandWork;
    /**
     * billTbSortType is the active sort column, 0 to 6, or -1 for none. handleType is the action
     * chosen in showTipDialog and run by handleData after confirmation.
     */
    private int billTbSortType, handleType;
    /**
     * A first click on a new column sorts descending; clicking the same column again flips the
     * order.
     */
    private boolean isDescOrder;

    /**
     * False while a submit or void request is waiting for its result; showTipDialog ignores clicks
     * while it is false.
     */
    private boolean isHandled;
    private final int CODE_INTENT_GO_EDIT = 1;
    /**
     * Stays -1 until a bill has loaded, and the bill scan button refuses to open while it is -1.
     */
    private int billType = -1;

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Reapplies permissions and clears the sort state before reloading. After this, any column
     * click enters the new-column branch of sortTbData and starts descending.
     */
    private void refresh() {
        if (fHelper != null) fHelper.requestPermission();
        billTbSortType = -1;
        sortTbData(-1);
        // Without a bill id nothing is requested, and the screen keeps its empty table.
        if (!StringUtil.isNull(billId)) mViewModel.getBillById(this, billId);
    }

    /**
     * Asks for enabled custom fields with their option values, filtered by channel, billBiz and
     * billSource. By the time this runs from the bill observer, billSource already holds the
     * loaded bill's source. With no billBiz the dialog keeps only its fixed rows.
     */
    private void getBillCustomFields() {
        if (StringUtil.isNull(billBiz)) return;
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("channelId", ownerChannelId);
        paramsMap.put("billBiz", billBiz);
        paramsMap.put("bizBill", billSource);
        paramsMap.put("fieldPosition", 0);
        paramsMap.put("handleValues", true);
        paramsMap.put("enabled", true);
        mViewModel.getBillCustomFields(this, paramsMap);
    }

    @Override
    protected void init() {
        // Data comes first because initView builds the adapter around tbDataList and reads
        // isHandWork from the intent.
        initData();
        initView();
    }

    private void initData() {
        billTbSortType = 0;
        mViewModel.init();
        infoDatas = new ArrayList<>();
        // The channel id is read from shared preferences, with an empty default, and sent with the
        // custom-field query.
        ownerChannelId = (String) SharedPreferencesUtil.getValue(this, "channelId", "");
        billId = getIntent().getStringExtra("bill_Id");
        billSource = getIntent().getIntExtra("bill_source", 0);
        billBiz = getIntent().getStringExtra("bill_biz");
        isHandWork = getIntent().getBooleanExtra("is_hand_work", false);
        // isHandled starts true only when a bill id was passed; otherwise the commit and void
        // buttons do nothing.
        isHandled = !StringUtil.isNull(billId);
        tbDataList = new ArrayList<>();

        // Even a null bill is stored, but only a non-null one updates the header and requests
        // custom fields. refreshHeaderData must run first, because it sets billSource for the
        // query.
        mViewModel.getBillInfoEvent().observe(this, billInfo -> {
            this.billInfo = billInfo;
            if (billInfo != null) {
                refreshHeaderData(billInfo);
                getBillCustomFields();
            }
        });
        mViewModel.getBillStateEvent().observe(this, result -> {
            if (result != null)
                handleResult(result);
        });
        // Any scan response reloads the whole bill instead of patching the table.
        mViewModel.getScanResultEvent().observe(this, scanned -> refresh());
        // Refilled in place. A null list empties the table. New rows are not re-sorted, which
        // matches refresh having cleared the sort.
        mViewModel.getBillItemListEvent().observe(this, billGoodsItemDtos -> {
            tbDataList.clear();
            if (billGoodsItemDtos != null)
                tbDataList.addAll(billGoodsItemDtos);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        });
        mViewModel.getBillCustomFieldsEvent().observe(this, billCustomFieldsDtos -> {
            // Custom rows need the loaded bill's extend map, so an empty response or a missing
            // bill leaves the dialog as it is.
            if (billCustomFieldsDtos == null || billCustomFieldsDtos.isEmpty() || billInfo == null) return;
            // Resetting to the fixed rows first keeps repeated responses from stacking duplicate
            // custom rows.
            addDialogData(billInfo);
            for (BillCustomFieldsDto dto : billCustomFieldsDtos) {
                BillCustomFieldsAtom atom = dto.getAtom();
                if (atom == null) continue;
                String fieldCode = atom.getFieldCode();
                int labelType = atom.getLabelType();
                // Shown when no option matches or the extend value is missing.
                String value = "--";

                switch (labelType) {
                    case 3:
//                    类型3：取 extend 中字段值对应的选项名称
                        if (billInfo.getExtend() != null && !StringUtil.isNull(fieldCode) && dto.getValues() != null) {
                            // Example: extend holds "2" for the field code and the options are
                            // (value "1", name A) and (value "2", name B), so the row shows B.
                            String hfCode = StringUtil.toString(billInfo.getExtend().get(fieldCode));
                            List<BillCustomFieldsValues> values = dto.getValues();
                            if (values != null)
                                for (BillCustomFieldsValues valuesBean : values) {
                                    if (TextUtils.equals(valuesBean.getValue(), hfCode)) {
                                        value = valuesBean.getName();
                                        break;
                                    }
                                }
                        }
                        break;

                    default:
//                    其他类型：直接取 extend 中的字段值
                        Object extendValue = billInfo.getExtend() != null && !StringUtil.isNull(fieldCode) ? billInfo.getExtend().get(fieldCode) : null;
                        // Any non-null value is printed with %s. For example, a Double 5.0 shows
                        // as "5.0".
                        value = extendValue != null ? String.format("%s", extendValue) : value;
                        break;
                }

                // The label gets the full-width colon used by the fixed rows.
                infoDatas.add(new BillKVInfo(String.format("%s：", atom.getFieldName()), value));
            }

            // The fixed rows were rebuilt by addDialogData above. Passing the grown list again
            // makes it show the appended custom rows.
            if (infoDialog != null) infoDialog.setData(infoDatas);
        });
    }

    /**
     * Any result releases the isHandled lock. Status 2 reports RESULT_OK to the caller and closes
     * the screen; any other status leaves the screen open with prompts enabled again.
     */
    private void handleResult(BillHandleResult result) {
        isHandled = true;
        switch (result.getStatus()) {
            case 2:
                setResult(RESULT_OK);
                finish();
                toast("操作成功");
                break;

            default:
                break;
        }
    }

    private void initView() {
        bindView(R.id.aisd_header);
        bindView(R.id.aisd_iv_toscan);
        bindView(R.id.lbsi_iv_toscan);
        View tvCommit = bindView(R.id.aisd_tv_commit);
        View tvUnValid = bindView(R.id.aisd_tv_invalid);
        // The callback hides the commit and void buttons when their menu permissions are missing.
        // It makes the info dialog editable only when the source is neither 0 nor 3040 and the
        // edit permission is granted. infoDialog is created later in initDialogs, hence the null
        // check.
        fHelper = new FunctionHelper(this, () -> {
            MenuUtils.hideUnEnableView(tvCommit, "1201", "120103");
            MenuUtils.hideUnEnableView(tvUnValid, "1201", "120104");
            if (infoDialog != null)
                infoDialog.setEditable(billSource != 0 && billSource != 3040 && MenuUtils.findFuncPermission("1201", "120102"));
        });
        bindView(R.id.aisd_tv_refresh);

        // These header views are hidden; the totals are shown in the separate data_tv_* views
        // instead.
        findViewById(R.id.ib_iv_check_btn).setVisibility(View.GONE);
        etCode = findViewById(R.id.lbsi_et_code);
        etNum = findViewById(R.id.lbsi_et_num);
        tvBillCode = findViewById(R.id.ib_tv_bill_code);
        tvTopStore = findViewById(R.id.ib_tv_top_store);
        tvBtmStore = findViewById(R.id.ib_tv_btm_store);
        AppCompatTextView tvDatasDesc = findViewById(R.id.ib_tv_datas_desc);
        tvDatasDesc.setText("待入/入库/差异");
        tvDatasDesc.setVisibility(View.GONE);
        AppCompatTextView tvDatas = findViewById(R.id.ib_tv_datas);
        tvDatas.setVisibility(View.GONE);
        tvRemark = findViewById(R.id.ib_tv_remark);
        tvDemandNum = findViewById(R.id.data_tv_demand_num);
        tvBillNum = findViewById(R.id.data_tv_bill_num);
        tvDiffNum = findViewById(R.id.data_tv_diff_num);

        RecyclerView rvBillItems = binding.aisdRvScanResult;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvBillItems.setLayoutManager(manager);
        adapter = new BillTableAdapter(this, tbDataList, isHandWork);
        rvBillItems.setAdapter(adapter);
        final HorizontalScrollView sv = findViewById(R.id.aisd_sv_scan_result);
        rvBillItems.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. Once a drag starts, the
                // horizontal scroll view calls requestDisallowInterceptTouchEvent so the drag is
                // not taken over by views above it.
                if (newState == 1) {
                    sv.requestDisallowInterceptTouchEvent(true);
                }
            }
        });

        initDialogs();
        initCodeInput();
        initBillTableHeader();
    }

    private void initDialogs() {
        // OK closes the dialog and runs whichever action showTipDialog stored in handleType.
        // Cancel does nothing extra.
        tipDialog = new TipDialog(this, "是否确定提交", new OnDialogHandleListener() {
            @Override
            public void handleOk() {
                tipDialog.dismiss();
                handleData();
            }

            @Override
            public void handleCancel() {

            }
        });

        infoDialog = new BillInfoDialog(this, "入库单信息");
        // The lambda reads billSource when clicked, so it uses the source of the most recently
        // loaded bill.
        infoDialog.setOnEditClickListener(() -> toEditInfo(billSource));
    }

    /**
     * Clicks on these header views go to sortTbData through onViewClick. In hand-work mode the
     * demand and difference columns are hidden, and the adapter gets the same flag.
     */
    private void initBillTableHeader() {
        tvSpuCodeHeader = bindView(R.id.ihbf_tv_h_spu_code);
        tvColorHeader = bindView(R.id.ihbf_tv_h_color);
        tvSizeHeader = bindView(R.id.ihbf_tv_h_size);
        tvDemandNumHeader = bindView(R.id.ihbf_tv_h_demand_num);
        tvBillNumHeader = bindView(R.id.ihbf_tv_h_bill_num);
        tvDiffNumHeader = bindView(R.id.ihbf_tv_h_diff_num);
        tvSkuCodeHeader = bindView(R.id.ihbf_tv_h_sku_code);
        tvDemandNumHeader.setText("待入");
        tvBillNumHeader.setText("入库");
        tvDemandNumHeader.setVisibility(isHandWork ? View.GONE : View.VISIBLE);
        tvDiffNumHeader.setVisibility(isHandWork ? View.GONE : View.VISIBLE);
    }

    private void handleData() {
        // Clearing the flag before the request means further prompts are ignored until
        // handleResult sets it again.
        isHandled = false;
        switch (handleType) {
            case 0:
//            提交
                submit();
                break;

            case 1:
//            作废
                cancel();
                break;

            case 2:
//            装箱
                pack();
                break;

            case 3:
//            拣货
                pick();
                break;

        }
    }

    private void submit() {
        // The outcome comes back through the bill state event and is handled in handleResult.
        mViewModel.submit(this, billId);
    }

    private void cancel() {
        mViewModel.cancel(this, billId);
    }

    private void pack() {
    }

    private void pick() {
    }

    private void initCodeInput() {
        // When the quantity field loses focus, a blank value or exactly "0" becomes "1".
        etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String num = etNum.getText().toString().trim();
                    if (TextUtils.equals(num, "0") || StringUtil.isNull(num)) {
                        etNum.setText("1");
                    }
                }
            }
        });

        etCode.setHint("入库单号");
        etCode.setOnEditorActionListener((v, actionId, event) -> {
            // Send, done, or an Enter key press submits the scan. The listener returns true in
            // every case, so the event is always consumed.
            if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (etCode.getText() == null) return true;
                String code = etCode.getExcludeEmptyStr();
                String num = etNum.getText().toString().trim();
                // A blank quantity counts as 1; for example, "3" sends 3.
                int realNum = StringUtil.isNull(num) ? 1 : Integer.parseInt(num);
                mViewModel.scanByCode(this, billId, code, realNum);
            }
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps no dialog window alive after the activity is gone, and dropping
        // the references lets them be collected.
        super.onDestroy();
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    protected void onViewClick(View v, int viewId) {
        if (viewId == R.id.lbsi_iv_toscan) {
            startActivity(new Intent(this, CodeScanEnterActivity.class)
                    .putExtra("bill_Id", billId)
                    .putExtra("page_type", "page_type_in_stock")
            );
        } else if (viewId == R.id.aisd_iv_toscan) {
            if (billType == -1) {
                toast("单据类型不能为空");
                return;
            }
            startActivity(new Intent(this, BillCodeScanActivity.class)
                    .putExtra("bill_Id", billId)
                    .putExtra("bill_type", billType)
                    .putExtra("page_type", "page_type_in_stock")
            );
        } else if (viewId == R.id.aisd_header) {
            if (infoDialog != null) infoDialog.show();
        } else if (viewId == R.id.aisd_tv_refresh) {
            refresh();
        } else if (viewId == R.id.aisd_tv_commit) {//提交
            String commitTip = "是否提交单据";
            showTipDialog(0, commitTip);
        } else if (viewId == R.id.aisd_tv_invalid) {//作废
            String unvalidTip = "是否作废单据";
            showTipDialog(1, unvalidTip);
        } else if (viewId == R.id.ihbf_tv_h_spu_code) {
            sortTbData(0);
        } else if (viewId == R.id.ihbf_tv_h_sku_code) {
            sortTbData(1);
        } else if (viewId == R.id.ihbf_tv_h_color) {
            sortTbData(2);
        } else if (viewId == R.id.ihbf_tv_h_size) {
            sortTbData(3);
        } else if (viewId == R.id.ihbf_tv_h_demand_num) {
            sortTbData(4);
        } else if (viewId == R.id.ihbf_tv_h_bill_num) {
            sortTbData(5);
        } else if (viewId == R.id.ihbf_tv_h_diff_num) {
            sortTbData(6);
        }
    }

    /**
     * A sortField of -1 only resets the header icons. With fewer than two rows the method returns
     * before touching icons or order. Example: sorting by column 0 descending and clicking it
     * again gives ascending; then clicking column 4 sorts by demand quantity descending.
     */
    private void sortTbData(int sortField) {
        if (tbDataList != null && tbDataList.size() < 2) return;
        if (sortField != -1) {
            if (billTbSortType == sortField) isDescOrder = !isDescOrder;
            else {
                isDescOrder = true;
                billTbSortType = sortField;
            }
        }
        updateTbHeaderBtn(tvSpuCodeHeader, sortField, 0);
        updateTbHeaderBtn(tvSkuCodeHeader, sortField, 1);
        updateTbHeaderBtn(tvColorHeader, sortField, 2);
        updateTbHeaderBtn(tvSizeHeader, sortField, 3);
        updateTbHeaderBtn(tvDemandNumHeader, sortField, 4);
        updateTbHeaderBtn(tvBillNumHeader, sortField, 5);
        updateTbHeaderBtn(tvDiffNumHeader, sortField, 6);
        if (sortField == -1) return;
        // Each case computes both orders and returns the one isDescOrder selects. The shared list
        // is sorted in place and the adapter is then notified.
        Collections.sort(tbDataList, (t1, t2) -> {
            int result = 0, reversedResult = 0;
            switch (sortField) {
                case 0:
                    result = StringUtil.compare(t1.getGoods().getSpuCode(), t2.getGoods().getSpuCode());
                    reversedResult = StringUtil.compare(t2.getGoods().getSpuCode(), t1.getGoods().getSpuCode());
                    break;
                case 1:
                    result = StringUtil.compare(t1.getGoods().getSkuCode(), t2.getGoods().getSkuCode());
                    reversedResult = StringUtil.compare(t2.getGoods().getSkuCode(), t1.getGoods().getSkuCode());
                    break;
                case 2:
                    result = StringUtil.compare(t1.getGoods().getColorName(), t2.getGoods().getColorName());
                    reversedResult = StringUtil.compare(t2.getGoods().getColorName(), t1.getGoods().getColorName());
                    break;
                case 3:
                    result = StringUtil.compare(t1.getGoods().getSizeName(), t2.getGoods().getSizeName());
                    reversedResult = StringUtil.compare(t2.getGoods().getSizeName(), t1.getGoods().getSizeName());
                    break;
                case 4:
                    result = StringUtil.compare(t1.getDemandNum(), t2.getDemandNum());
                    reversedResult = StringUtil.compare(t2.getDemandNum(), t1.getDemandNum());
                    break;
                case 5:
                    result = StringUtil.compare(t1.getBillNum(), t2.getBillNum());
                    reversedResult = StringUtil.compare(t2.getBillNum(), t1.getBillNum());
                    break;
                case 6:
                    result = StringUtil.compare(t1.getDiffNum(), t2.getDiffNum());
                    reversedResult = StringUtil.compare(t2.getDiffNum(), t1.getDiffNum());
                    break;
            }
            return isDescOrder ? reversedResult : result;
        });

        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Only the column matching field gets an up or down arrow, and the others show the neutral
     * icon. With field -1 every header is neutral.
     */
    private void updateTbHeaderBtn(AppCompatTextView tv, int field, int type) {
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, field == type ? (isDescOrder ? R.drawable.ic_bill_tab_sort_desc : R.drawable.ic_bill_tab_sort_asc) : R.drawable.ic_bill_tab_sort_normal, 0);
    }

    /**
     * The call is ignored while an action is pending. handleType is stored as the dialog opens,
     * before the user can confirm.
     */
    private void showTipDialog(int handleType, String content) {
        if (!isHandled) return;
        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }
        if (tipDialog != null) {
            tipDialog.show();
            tipDialog.setTip(content);
            this.handleType = handleType;
        }
    }

    /**
     * Each text falls back to "--" when its value is missing. A negative difference, for example
     * "-3", is wrapped in a red font tag and rendered through Html.fromHtml; "5" stays plain.
     */
    private void refreshHeaderData(BillInfo billInfo) {
        tvBillCode.setText(StringUtil.getValueResult(billInfo.getBillCode(), "--"));
        tvTopStore.setText(StringUtil.getKVStr("发货方：%s", billInfo.getSenderName(), "--"));
        tvBtmStore.setText(StringUtil.getKVStr("收货方：%s", billInfo.getReceiverName(), "--"));

        String demandNum = billInfo.getDemandNum();
        String billNum = billInfo.getBillNum();
        String diffNum = billInfo.getDiffNum();
        String diffStr = !StringUtil.isNull(diffNum) && Integer.parseInt(diffNum) < 0 ? "差异：<font color=\"#E72520\">%s</font>" : "差异：%s";
        tvRemark.setText(StringUtil.getKVStr("备注：%s", billInfo.getBillRemark(), "--"));
        tvDemandNum.setText(StringUtil.getKVStr("待入：%s", demandNum, "--"));
        tvBillNum.setText(StringUtil.getKVStr("入库：%s", billNum, "--"));
        tvDiffNum.setText(Html.fromHtml(String.format(diffStr, StringUtil.getValueResult(diffNum, "--"))));

        // The dialog rows are rebuilt on every header refresh, so a reload replaces any custom
        // rows until the custom-field response adds them again.
        addDialogData(billInfo);
    }

    /**
     * Besides rebuilding the 16 fixed rows, this updates billSource and billType from the bill,
     * and later logic reads both fields. Source 3020 labels the sender as supplier.
     */
    private void addDialogData(BillInfo billInfo) {
        billSource = billInfo.getBillSource();
        infoDatas.clear();
        billType = billInfo.getBillType();
        infoDatas.add(new BillKVInfo("入库类型：", billInfo.getBillSourceDesc()));
        infoDatas.add(new BillKVInfo("入库单号：", billInfo.getBillCode()));
        infoDatas.add(new BillKVInfo(billInfo.getBillSource() == 3020 ? "供应商：" : "发货方：", billInfo.getSenderName()));
        infoDatas.add(new BillKVInfo("收货方：", billInfo.getInStorageName()));
        infoDatas.add(new BillKVInfo("策略类型：", billInfo.getStrategyTypeName()));
        infoDatas.add(new BillKVInfo("价格策略：", billInfo.getStrategyName()));
        infoDatas.add(new BillKVInfo("入库时间：", billInfo.getBillDate()));
        infoDatas.add(new BillKVInfo("合同号：", billInfo.getContractNo()));
        infoDatas.add(new BillKVInfo("供应商单号：", billInfo.getSupplyBillCode()));
        // A tax rate of -1.0 shows as "--"; for example, 13.0 shows as "13.0".
        infoDatas.add(new BillKVInfo("税率(%)：", String.format("%s", billInfo.getTaxRate() == -1.0d ? "--" : billInfo.getTaxRate())));
        infoDatas.add(new BillKVInfo("发货地址：", StringUtil.getAddress(billInfo.getSenderLinkman(), billInfo.getSenderLinkPhone(),
                billInfo.getSenderProvince(), billInfo.getSenderCity(), billInfo.getSenderArea(), billInfo.getSenderDetailAddress())));
        infoDatas.add(new BillKVInfo("收货地址：", StringUtil.getAddress(billInfo.getReceiverLinkman(), billInfo.getReceiverLinkPhone(),
                billInfo.getReceiverProvince(), billInfo.getReceiverCity(), billInfo.getReceiverArea(), billInfo.getReceiverDetailAddress())));
        infoDatas.add(new BillKVInfo("物流方式：", billInfo.getShippingMethodDesc()));
        infoDatas.add(new BillKVInfo("快递公司：", billInfo.getExpCompName()));
        infoDatas.add(new BillKVInfo("快递单号：", billInfo.getExpOrderNo()));
        infoDatas.add(new BillKVInfo("备注：", billInfo.getBillRemark()));

        infoDialog.setData(infoDatas);
    }

    /**
     * Source 0 opens nothing. The sources 3000, 3010, 3020 and 3030 pick their dedicated edit
     * screens, and any other source uses the generic InStockEditActivity. The source is passed as
     * a string extra, and the request code lets onActivityResult react to a save.
     */
    private void toEditInfo(int billSource) {
        if (billSource == 0) return;
        Class<?> cls = InStockEditActivity.class;
        String billSourceStr = String.format("%s", billSource);
        switch (billSourceStr) {
            case "3000"://调拨
                cls = AllocateInStockEditActivity.class;
                break;
            case "3010"://配货
                cls = DistributionInStockEditActivity.class;
                break;
            case "3020"://采购
                cls = PurchaseInStockEditActivity.class;
                break;
            case "3030"://售后
                cls = RefundInStockEditActivity.class;
                break;
        }
        startActivityForResult(new Intent(this, cls)
                .putExtra("is_add", false)
                .putExtra("bill_source", billSourceStr)
                .putExtra("bill_Id", billId), CODE_INTENT_GO_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a saved edit, the bill is reloaded and RESULT_OK is set, so the opener learns of
        // the change even if the user then backs out.
        if (resultCode == RESULT_OK && requestCode == CODE_INTENT_GO_EDIT) {
            refresh();
            setResult(RESULT_OK);
        }
    }

    @Override
    public String getActivityName() {
        return "入库单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_in_stock_detail;
    }

}
