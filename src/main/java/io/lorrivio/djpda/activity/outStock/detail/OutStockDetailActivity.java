/*
 * Displays one outbound stock bill and runs the actions on it. Each resume reloads the bill by id.
 * The loaded bill fills the header labels and the info dialog's fixed rows, and then a
 * custom-field request appends extra rows after them. Submit, void, pack and pick share one tip
 * dialog: it stores the chosen type in handleType, and handleData sends the matching view-model
 * request on confirm. View-model events drive the rest. A submit leads to a continue-out check and
 * a storage picker, which can create a follow-up bill and reopen this screen for it, while
 * isHandled blocks new actions until a result returns.
 */
package io.lorrivio.djpda.activity.outStock.detail;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.billCodeScan.BillCodeScanActivity;
import io.lorrivio.djpda.activity.outStock.edit.OutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.allocate.AllocateOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.distribution.DistributionOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.purchase.PurchaseOutStockEditActivity;
import io.lorrivio.djpda.activity.outStock.edit.refund.RefundOutStockEditActivity;
import io.lorrivio.djpda.activity.packing.detail.PackingDetailActivity;
import io.lorrivio.djpda.adapter.BillTableAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.databinding.ActivityOutStockDetailBinding;
import io.lorrivio.djpda.entity.BillCustomFieldsAtom;
import io.lorrivio.djpda.entity.BillCustomFieldsDto;
import io.lorrivio.djpda.entity.BillCustomFieldsValues;
import io.lorrivio.djpda.entity.BillGoodsItemDto;
import io.lorrivio.djpda.entity.BillInfo;
import io.lorrivio.djpda.entity.BillKVInfo;
import io.lorrivio.djpda.entity.EnbaleContinueOutExtPara;
import io.lorrivio.djpda.entity.ListOption;
import io.lorrivio.djpda.entity.OutBillSubmitDto;
import io.lorrivio.djpda.entity.StorageDto;
import io.lorrivio.djpda.utils.functions.FunctionHelper;
import io.lorrivio.djpda.utils.functions.MenuUtils;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.billInfo.BillInfoDialog;
import io.lorrivio.djpda.view.dialog.express.ExpressEditDialog;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;
import io.lorrivio.djpda.view.dialog.storageSelectDialog.OnStorageSelectListener;
import io.lorrivio.djpda.view.dialog.storageSelectDialog.StorageSelectDialog;
import io.lorrivio.djpda.view.dialog.tip.TipDialog;
import io.lorrivio.djpda.zxing.CodeScanEnterActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class OutStockDetailActivity extends MBaseActivity<OutStockDetailViewModel, ActivityOutStockDetailBinding> {

    /**
     * Request code for the edit screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private final int CODE_INTENT_GO_EDIT = 1;
    /**
     * True from the start only when a bill id was passed, cleared by handleData when a request is
     * sent, and set again by handleResult; showTipDialog returns early while it is false.
     */
    private boolean isHandled;//防止多次请求，false-无法操作
    private String ownerChannelId;
    private String billId;
    private String billBiz;
    private String expOrderNo;
    /**
     * Action chosen in the tip dialog: 0 submit, 1 void, 2 pack, 3 pick. handleData reads it on
     * confirm, and handleResult checks it for 2 to decide whether to open packing detail.
     */
    private int handleType;
    /**
     * Starts from the intent and is overwritten by every loaded bill in addDialogData; 0 disables
     * editing both in toEditInfo and in the permission callback.
     */
    private int billSource;
    /**
     * Stays -1 until a bill has loaded; the batch-scan button refuses to start while it is -1.
     */
    private int billType = -1;

    private boolean isHandWork;//是否手工单据
    private boolean isPacking;
    private String packingBillId;

    private AppCompatTextView tvBillCode;
    private AppCompatTextView tvTopStore;
    private AppCompatTextView tvBtmStore;
    private AppCompatTextView tvRemark;
    private AppCompatTextView tvDemandNum;
    private AppCompatTextView tvBillNum;
    private AppCompatTextView tvDiffNum;
    private ScanEditText etCode;
    private AppCompatEditText etNum;
    private AppCompatTextView tvBillNumHeader;
    private AppCompatTextView tvDiffNumHeader;
    private AppCompatTextView tvDemandNumHeader;
    /**
     * Shared by reference with the adapter, so observers clear and refill it in place rather than
     * replacing it.
     */
    private ArrayList<BillGoodsItemDto> tbDataList;
    private BillTableAdapter adapter;
    private AppCompatTextView tvPackingDesc;

    private AppCompatTextView tvSpuCodeHeader;
    private AppCompatTextView tvSkuCodeHeader;
    private AppCompatTextView tvColorHeader;
    private AppCompatTextView tvSizeHeader;
    /**
     * -1 means no sort column. Tapping the same column again flips isDescOrder instead of changing
     * the column.
     */
    private int billTbSortType = -1;
    private boolean isDescOrder;

    private FunctionHelper fHelper;
    private BillInfo billInfo;
    private List<BillKVInfo> infoDatas;
    /**
     * Number of built-in rows in infoDatas (14 after addDialogData). Custom-field rows always sit
     * after this index and are replaced as a block.
     */
    private int fixedInfoCount;
    /**
     * Null when the bill has no shipping method (-1); showExpressEditDialog pre-fills only when
     * this is set.
     */
    private ListOption shippingMethod;
    private ListOption expComp;

    private BillInfoDialog infoDialog;
    private TipDialog tipDialog;
    private ExpressEditDialog expressDialog;
    private StorageSelectDialog storageSelectDialog;

    /**
     * Last submit result. The continue-out dialog takes the source storage and the upper bill id
     * from it.
     */
    private OutBillSubmitDto outBillSubmitDto;

    @Override
    protected void onResume() {
        // Reloading on every resume means returning from scan, edit or packing screens always
        // shows fresh data.
        super.onResume();
        refresh();
    }

    private void refresh() {
        // fHelper does not exist until initView runs, so the call is skipped if it is still null.
        if (fHelper != null) fHelper.requestPermission();
        // Resets to unsorted; sortTbData(-1) only resets every header icon to neutral and leaves
        // the row order alone.
        billTbSortType = -1;
        sortTbData(billTbSortType);
        // Without a bill id nothing is requested and the screen keeps its current contents.
        if (!StringUtil.isNull(billId)) mViewModel.getBillById(this, billId);
    }

    private void getBillCustomFields() {
        // No request is made without billBiz, so custom rows never appear for bills opened without
        // that extra.
        if (StringUtil.isNull(billBiz)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", ownerChannelId);
        map.put("billBiz", billBiz);
        map.put("bizBill", billSource);
        map.put("fieldPosition", 0);
        map.put("handleValues", true);
        map.put("enabled", true);
        mViewModel.getBillCustomFields(this, map);
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        mViewModel.init();
        infoDatas = new ArrayList<>();
        // Channel id comes from shared preferences with "" as default and is sent with the
        // custom-field request.
        ownerChannelId = (String) SharedPreferencesUtil.getValue(this, "channelId", "");
        billId = getIntent().getStringExtra("bill_Id");
        billBiz = getIntent().getStringExtra("bill_biz");
        billSource = getIntent().getIntExtra("bill_source", 0);
        isHandWork = getIntent().getBooleanExtra("is_hand_work", false);
        isPacking = getIntent().getBooleanExtra("is_packing", false);
        packingBillId = getIntent().getStringExtra("packing_bill_id");
        // Actions are possible from the start only when a bill id exists; otherwise showTipDialog
        // ignores taps until a result arrives.
        isHandled = !StringUtil.isNull(billId);
        tbDataList = new ArrayList<>();

        // Order matters: refreshHeaderData rebuilds the fixed rows and fixedInfoCount before
        // getBillCustomFields asks for the rows that follow them. A null bill is still stored,
        // which makes the custom-field observer skip.
        mViewModel.getBillInfoEvent().observe(this, billInfo -> {
            this.billInfo = billInfo;
            if (billInfo != null) {
                refreshHeaderData(billInfo);
                getBillCustomFields();
            }
        });
        //操作结果
        mViewModel.getBillStateEvent().observe(this, result -> {
            if (result != null) handleResult(result);
        });
        //扫码提交后刷新
        mViewModel.getScanResultEvent().observe(this, scanned -> refresh());
        //提交操作后下一级单据创建
        mViewModel.getNextBillStateEvent().observe(this, nextBillParaDto -> {
            // The current screen closes with RESULT_OK and a fresh instance opens for the created
            // bill, keeping billBiz and forcing is_hand_work to false.
            setResult(RESULT_OK);
            finish();
            if (nextBillParaDto != null) {
                startActivity(new Intent(this, OutStockDetailActivity.class)
                        .putExtra("bill_Id", nextBillParaDto.getBillId())
                        .putExtra("bill_source", nextBillParaDto.getBillSource())
                        .putExtra("bill_biz", billBiz)
                        .putExtra("is_hand_work", false));
            }
        });

        /**新建下一变单据*/
        mViewModel.getOutBillSubmitEvent().observe(this, outBillSubmitDto -> {
            //提交成功,继续出库弹窗
            this.outBillSubmitDto = outBillSubmitDto;
            // A successful submit first asks whether continuing out is allowed for the upper bill
            // and storage; the answer arrives in the continue-out event below.
            mViewModel.getEnableContinueOut(this, outBillSubmitDto.getUpBillId(), outBillSubmitDto.getOutStorageId());
        });

        /**是否可继续出库*/
        mViewModel.getBillEnableContinueOutEvent().observe(this, enbaleContinueOutExtPara -> {
            //是否可继续开单，同时控制选择所有店铺开单
            showContinueOutDialog(enbaleContinueOutExtPara);
        });

        mViewModel.getBillItemListEvent().observe(this, itemDtos -> {
            // The list is cleared even for a null result, so a failed load shows an empty table
            // rather than stale rows.
            tbDataList.clear();
            if (itemDtos != null) {
                tbDataList.addAll(itemDtos);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });

        mViewModel.getBillCustomFieldsEvent().observe(this, fieldsDtoList -> {
            // An empty or null result keeps whatever custom rows were shown before.
            if (fieldsDtoList == null || fieldsDtoList.isEmpty())
                return;
            if (billInfo == null) return;
            // Removes only the rows after the fixed ones, so reloads do not duplicate fields.
            // Example: 14 fixed rows plus 3 old custom rows gives size 17, subList(14, 17) is
            // cleared, and 14 remain.
            infoDatas.subList(fixedInfoCount, infoDatas.size()).clear();

            for (BillCustomFieldsDto customFieldsDto : fieldsDtoList) {
                BillCustomFieldsAtom atom = customFieldsDto.getAtom();
                if (atom == null) continue;

                String fieldCode = atom.getFieldCode();
                int labelType = atom.getLabelType();
                String fieldValue = "--";
                // 类型3为选项列表，取选项名称
                if (labelType != 3) {
                    // For other label types, the raw extend value for the field code is shown as
                    // text; a missing extend map, an empty code or a null value all give "--".
                    fieldValue = String.format("%s", (billInfo.getExtend() == null || StringUtil.isNull(fieldCode) || billInfo.getExtend().get(fieldCode) == null ? "--" : billInfo.getExtend().get(fieldCode)));
                } else {
                    // For option lists, the stored extend value is matched against each option's
                    // value and that option's name is shown. Example: extend value "2" with
                    // options (1, A) and (2, B) shows B; no match leaves "--".
                    if (billInfo.getExtend() != null && !StringUtil.isNull(fieldCode) && customFieldsDto.getValues() != null) {
                        String key = StringUtil.toString(billInfo.getExtend().get(fieldCode));
                        List<BillCustomFieldsValues> values = customFieldsDto.getValues();
                        if (values != null) {
                            for (BillCustomFieldsValues customFieldsValues : values) {
                                if (TextUtils.equals(customFieldsValues.getValue(), key)) {
                                    fieldValue = customFieldsValues.getName();
                                    break;
                                }
                            }
                        }
                    }
                }
                // The label gets the same full-width colon suffix as the fixed rows.
                infoDatas.add(new BillKVInfo(String.format("%s：", atom.getFieldName()), fieldValue));
            }

            // The dialog may have been filled already by addDialogData; this pushes the list again
            // with the custom rows appended.
            if (infoDialog != null) infoDialog.setData(infoDatas);
        });
    }

    private void showContinueOutDialog(EnbaleContinueOutExtPara enbaleContinueOutExtPara) {
        if (outBillSubmitDto != null) {
            System.out.println("enbaleContinueOutExtPara.isEnableOtherStorageDelivery()=="+enbaleContinueOutExtPara.isEnableOtherStorageDelivery());
            // The picker starts at the storage the bill was just submitted from. Other storages
            // are allowed only if the check says so. The type filter string is "1,2,3,4" when shop
            // delivery is enabled, else "2,3".
            storageSelectDialog = new StorageSelectDialog(OutStockDetailActivity.this, "继续出库", new StorageDto(outBillSubmitDto.getOutStorageId(), outBillSubmitDto.getOutStorageName(), outBillSubmitDto.getOutStorageCode()),
                    enbaleContinueOutExtPara.isEnableOtherStorageDelivery(), billInfo.getOutChannelId(), enbaleContinueOutExtPara.isEnableShopDelivery() ? "1,2,3,4" : "2,3", new OnStorageSelectListener() {
                @Override
                public void handleOk(StorageDto dto) {
                    // Creates the follow-up bill from the upper bill and the chosen storage; the
                    // next-bill event then closes this screen and opens the new bill.
                    mViewModel.createNextBill(OutStockDetailActivity.this, outBillSubmitDto.getUpBillId(), dto.getOptionId());
                }

                @Override
                public void handleCancel() {
                    // Declining to continue closes both the picker and this screen.
                    storageSelectDialog.dismiss();
                    finish();
                }
            });
        }

        // Shows the dialog built above, or the one kept from an earlier call when no submit result
        // is stored.
        storageSelectDialog.show();
    }

    private void handleResult(BillHandleResult result) {
        // Any result re-enables actions, even a failed one; only status 2 is treated as success.
        isHandled = true;
        if (result.getStatus() == 2) {
            setResult(RESULT_OK);
            // A successful pack opens the packing detail for the returned bill id and keeps this
            // screen; every other successful action finishes it.
            if (handleType == 2) {
                startActivity(new Intent(this, PackingDetailActivity.class)
                        .putExtra("bill_Id", result.getExtraBillId())
                        .putExtra("is_refresh_code_page", true)
                        .putExtra("is_show_summary", true)
                        .putExtra("is_hand_work", isHandWork));
            } else
                finish();
            toast("操作成功");
        }
    }

    private void initView() {
        // The ids bound here are the ones onViewClick switches on.
        bindView(R.id.aosd_header);
        bindView(R.id.aosd_iv_toscan);
        bindView(R.id.lbsi_iv_toscan);
        View commitView = bindView(R.id.aosd_tv_commit);
        View invalidView = bindView(R.id.aosd_tv_invalid);
        tvPackingDesc = bindView(R.id.aosd_tv_pack);
        bindView(R.id.aosd_tv_pick);
        View shippingView = bindView(R.id.aosd_tv_express_edit);
        // The callback hides the commit, void, packing and express buttons according to menu
        // permission codes. It also lets the info dialog be edited only for sources other than 0
        // and 2040 when the edit permission is granted, and it checks for a null dialog.
        fHelper = new FunctionHelper(this, () -> {
            MenuUtils.hideUnEnableView(commitView, "1101", "110103");
            MenuUtils.hideUnEnableView(invalidView, "1101", "110104");
            MenuUtils.hideUnEnableView(tvPackingDesc, "1101", "110105");
            MenuUtils.hideUnEnableView(shippingView, "1101", "110107");
            if (infoDialog != null) {
                infoDialog.setEditable(billSource != 0 && billSource != 2040 && MenuUtils.findFuncPermission("1101", "110102"));
            }
        });
        // Sets the packing label from the intent values so it is right before the first bill
        // loads.
        setPackingState();
        bindView(R.id.aosd_tv_refresh);

        findViewById(R.id.ib_iv_check_btn).setVisibility(View.GONE);
        etCode = findViewById(R.id.lbsi_et_code);
        etNum = findViewById(R.id.lbsi_et_num);
        tvBillCode = findViewById(R.id.ib_tv_bill_code);
        tvTopStore = findViewById(R.id.ib_tv_top_store);
        tvBtmStore = findViewById(R.id.ib_tv_btm_store);
        AppCompatTextView tvDatas = findViewById(R.id.ib_tv_datas);
        tvDatas.setVisibility(View.GONE);
        AppCompatTextView tvDatasDesc = findViewById(R.id.ib_tv_datas_desc);
        tvDatasDesc.setText("待出/出库/差异");
        tvDatasDesc.setVisibility(View.GONE);

        tvRemark = findViewById(R.id.ib_tv_remark);

        tvDemandNum = findViewById(R.id.data_tv_demand_num);
        tvBillNum = findViewById(R.id.data_tv_bill_num);
        tvDiffNum = findViewById(R.id.data_tv_diff_num);
        RecyclerView rvScanedGoodsList = binding.aosdRvScanResult;
        rvScanedGoodsList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance that the observers and sortTbData change in
        // place.
        adapter = new BillTableAdapter(this, tbDataList, isHandWork);
        rvScanedGoodsList.setAdapter(adapter);

        HorizontalScrollView sv = findViewById(R.id.aosd_sv_scan_result);
        rvScanedGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a vertical drag starts, the enclosing horizontal scroll view is told not to
                // intercept touches, so it does not take over the list's scroll.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    sv.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
        // The info dialog, code input and table header are set up only after all views above
        // exist, because each uses fields assigned here.
        initInfoDialog();
        initCodeInput();
        initBillTableHeader();
    }

    private void initInfoDialog() {
        infoDialog = new BillInfoDialog(OutStockDetailActivity.this, "出库单信息");
        // billSource is read when the click happens, so the edit screen matches the most recently
        // loaded bill.
        infoDialog.setOnEditClickListener(() -> toEditInfo(billSource));
    }

    private void setPackingState() {
        // "In packing" needs both the flag and a packing bill id; otherwise the button offers to
        // start packing.
        tvPackingDesc.setText(isPacking && !StringUtil.isNull(packingBillId) ? "装箱中" : "装箱");
    }

    private void initBillTableHeader() {
        tvSpuCodeHeader = bindView(R.id.ihbf_tv_h_spu_code);
        tvColorHeader = bindView(R.id.ihbf_tv_h_color);
        tvSizeHeader = bindView(R.id.ihbf_tv_h_size);
        tvDemandNumHeader = bindView(R.id.ihbf_tv_h_demand_num);
        tvBillNumHeader = bindView(R.id.ihbf_tv_h_bill_num);
        tvDiffNumHeader = bindView(R.id.ihbf_tv_h_diff_num);
        tvSkuCodeHeader = bindView(R.id.ihbf_tv_h_sku_code);

        tvDemandNumHeader.setText("待出");
        tvBillNumHeader.setText("出库");
        // Hand-work bills hide the demand and difference columns.
        tvDemandNumHeader.setVisibility(isHandWork ? View.GONE : View.VISIBLE);
        tvDiffNumHeader.setVisibility(!isHandWork ? View.VISIBLE : View.GONE);
    }

    private void handleData() {
        // Clearing the flag before the request blocks further confirmations until handleResult
        // runs.
        isHandled = false;
        if (handleType == 0) submit();
        else if (handleType == 1) cancel();
        else if (handleType == 2) pack();
        else if (handleType == 3) pick();
    }

    private void submit() {
        mViewModel.submit(this, billId, billSource);
    }

    private void cancel() {
        mViewModel.cancel(this, billId);
    }

    private void pack() {
        mViewModel.pack(this, billId);
    }

    private void pick() {
        mViewModel.pick(this, billId);
    }

    private void initCodeInput() {
        etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When focus leaves the quantity box, an empty value or "0" is reset to 1.
                if (!hasFocus) {//失去焦点
                    String str = etNum.getText().toString().trim();
                    if (TextUtils.equals(str, "0") || StringUtil.isNull(str))
                        etNum.setText("1");
                }
            }
        });

        etCode.setHint("出库单号");
        etCode.setOnEditorActionListener((v, actionId, event) -> {
            // Reacts to the soft keyboard's send or done action, or to a hardware Enter on
            // key-down, so each physical press submits once.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                    (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {//软键盘回车,或键盘回车
                if (etCode.getText() != null) {
                    String code = etCode.getExcludeEmptyStr();
                    String strNum = etNum.getText().toString().trim();
                    // An empty quantity counts as 1. The scan result event then triggers refresh
                    // to show the new counts.
                    int num = StringUtil.isNull(strNum) ? 1 : Integer.parseInt(strNum);
                    mViewModel.scanByCode(this, code, billId, num);
                }
            }
            // Returning true consumes every editor action, so the field keeps focus for the next
            // scan.
            return true;
        });
    }

    @Override
    public String getActivityName() {
        return "出库单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_stock_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed and released so that no dialog window outlives the activity.
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }

        if (expressDialog != null) {
            expressDialog.dismiss();
            expressDialog = null;
        }
    }

    @Override
    protected void onViewClick(View v, int viewId) {
        switch (viewId) {
            case R.id.aosd_header:
                if (infoDialog != null) infoDialog.show();
                break;
            case R.id.aosd_tv_commit:
                // Commit, void, pack and pick all go through showTipDialog with the type codes
                // that handleData dispatches on.
                showTipDialog(0, "是否提交单据");
                break;
            case R.id.aosd_tv_invalid:
                showTipDialog(1, "是否作废单据");
                break;
            case R.id.aosd_iv_toscan:
                //跳转批量扫码
                if (billType == -1) {
                    toast("单据类型不能为空");
                    return;
                }
                startActivity(new Intent(this, BillCodeScanActivity.class)
                        .putExtra("bill_Id", billId)
                        .putExtra("bill_type", billType)
                        .putExtra("page_type", "page_type_out_stock")
                );
                break;
            case R.id.aosd_tv_refresh:
                refresh();
                break;
            case R.id.aosd_tv_pack:
                // While packing, the button opens the existing packing bill; otherwise it asks to
                // start packing, which leads to pack().
                if (isPacking && !StringUtil.isNull(packingBillId)) {
                    startActivity(new Intent(this, PackingDetailActivity.class)
                            .putExtra("bill_Id", packingBillId)
                            .putExtra("is_show_summary", true)
                            .putExtra("is_hand_work", isHandWork));
                } else
                    showTipDialog(2, "是否装箱");
                break;
            case R.id.aosd_tv_pick:
                showTipDialog(3, "是否拣货");
                break;
            case R.id.lbsi_iv_toscan:
                startActivity(new Intent(this, CodeScanEnterActivity.class)
                        .putExtra("bill_Id", billId)
                        .putExtra("page_type", "page_type_out_stock"));
                break;
            case R.id.ihbf_tv_h_spu_code:
                // Header indices 0 to 6 match the cases in sortTbData and the indices given to
                // updateTbHeaderBtn.
                sortTbData(0);
                break;
            case R.id.ihbf_tv_h_sku_code:
                sortTbData(1);
                break;
            case R.id.ihbf_tv_h_color:
                sortTbData(2);
                break;
            case R.id.ihbf_tv_h_size:
                sortTbData(3);
                break;
            case R.id.ihbf_tv_h_demand_num:
                sortTbData(4);
                break;
            case R.id.ihbf_tv_h_bill_num:
                sortTbData(5);
                break;
            case R.id.ihbf_tv_h_diff_num:
                sortTbData(6);
                break;
            case R.id.aosd_tv_express_edit:
                showExpressEditDialog();
                break;
        }
    }

    private void sortTbData(int sortType) {
        // With fewer than two rows nothing changes, including the header icons.
        if (tbDataList != null && tbDataList.size() < 2) return;

        // A new column starts descending, and repeating it toggles. Example: tap SPU for
        // descending, tap SPU again for ascending, tap size for descending.
        if (sortType != -1) {
            if (billTbSortType == sortType) isDescOrder = !isDescOrder;
            else {
                isDescOrder = true;
                billTbSortType = sortType;
            }
        }
        // Every header is updated so only the active column shows a direction; with -1 all of them
        // show neutral.
        updateTbHeaderBtn(tvSpuCodeHeader, sortType, 0);
        updateTbHeaderBtn(tvSkuCodeHeader, sortType, 1);
        updateTbHeaderBtn(tvColorHeader, sortType, 2);
        updateTbHeaderBtn(tvSizeHeader, sortType, 3);
        updateTbHeaderBtn(tvDemandNumHeader, sortType, 4);
        updateTbHeaderBtn(tvBillNumHeader, sortType, 5);
        updateTbHeaderBtn(tvDiffNumHeader, sortType, 6);
        if (sortType == -1) return;
        // Both comparison directions are computed and isDescOrder picks one, so descending is the
        // comparison with its arguments swapped.
        Collections.sort(tbDataList, (o1, o2) -> {
            int value1 = 0;
            int value2 = 0;
            switch (sortType) {
                case 0:
                    value1 = StringUtil.compare(o1.getGoods().getSpuCode(), o2.getGoods().getSpuCode());
                    value2 = StringUtil.compare(o2.getGoods().getSpuCode(), o1.getGoods().getSpuCode());
                    break;
                case 1:
                    value1 = StringUtil.compare(o1.getGoods().getSkuCode(), o2.getGoods().getSkuCode());
                    value2 = StringUtil.compare(o2.getGoods().getSkuCode(), o1.getGoods().getSkuCode());
                    break;
                case 2:
                    value1 = StringUtil.compare(o1.getGoods().getColorName(), o2.getGoods().getColorName());
                    value2 = StringUtil.compare(o2.getGoods().getColorName(), o1.getGoods().getColorName());
                    break;
                case 3:
                    value1 = StringUtil.compare(o1.getGoods().getSizeName(), o2.getGoods().getSizeName());
                    value2 = StringUtil.compare(o2.getGoods().getSizeName(), o1.getGoods().getSizeName());
                    break;
                case 4:
                    value1 = StringUtil.compare(o1.getDemandNum(), o2.getDemandNum());
                    value2 = StringUtil.compare(o2.getDemandNum(), o1.getDemandNum());
                    break;
                case 5:
                    value1 = StringUtil.compare(o1.getBillNum(), o2.getBillNum());
                    value2 = StringUtil.compare(o2.getBillNum(), o1.getBillNum());
                    break;
                case 6:
                    value1 = StringUtil.compare(o1.getDiffNum(), o2.getDiffNum());
                    value2 = StringUtil.compare(o2.getDiffNum(), o1.getDiffNum());
                    break;
            }
            if (isDescOrder) return value2;
            else return value1;
        });
        // The adapter shares the list, so a notify is enough to show the new order.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void updateTbHeaderBtn(AppCompatTextView tv, int sortType, int index) {
        // The sort icon is drawn on the right side of the header text.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortType == index ? (
                isDescOrder ? R.drawable.ic_bill_tab_sort_desc : R.drawable.ic_bill_tab_sort_asc
        ) : R.drawable.ic_bill_tab_sort_normal, 0);
    }

    private void showExpressEditDialog() {
        // Created once and reused, so the bill id and request tags passed here stay fixed for the
        // dialog's lifetime.
        if (expressDialog == null) {
            expressDialog = new ExpressEditDialog(this, billId, "page_type_out_stock", mViewModel.getExpCompRequestTag(), mViewModel.getExpressRequestTag(), new OnDialogHandleListener() {
                @Override
                public void handleOk() {
                    // A confirmed express edit reloads the bill so the new shipping data reaches
                    // addDialogData.
                    expressDialog.dismiss();
                    refresh();
                }

                @Override
                public void handleCancel() {
                }
            });
        }

        expressDialog.show();
        // Pre-fills only when a shipping method exists; the courier may still be null and is
        // passed as it is.
        if (shippingMethod != null) expressDialog.setInfo(shippingMethod, expComp, expOrderNo);
    }

    //type:0,提交；1:作废；
    private void showTipDialog(int type, String tip) {
        // Taps are ignored while a request is pending.
        if (!isHandled) return;

        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }

        // Built once with a fixed title; only the tip text changes between uses.
        if (tipDialog == null) {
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
        }

        tipDialog.show();
        tipDialog.setTip(tip);
        // handleType is set while the dialog is open, so a later confirm reads the type of the
        // button that opened it.
        handleType = type;
    }

    private void refreshHeaderData(BillInfo billInfo) {
        tvBillCode.setText(StringUtil.getValueResult(billInfo.getBillCode(), "--"));
        tvTopStore.setText(StringUtil.getKVStr("发货方：%s", billInfo.getSenderName(), "--"));
        tvBtmStore.setText(StringUtil.getKVStr("收货方：%s", billInfo.getReceiverName(), "--"));
        String demandNumStr = billInfo.getDemandNum();
        String billNumStr = billInfo.getBillNum();
        String diffNumStr = billInfo.getDiffNum();
        // A negative difference is wrapped in a red font tag; an empty or non-negative one is
        // plain. Example: "-3" shows red, "2" does not.
        String diffTip = StringUtil.isNull(diffNumStr) || Integer.parseInt(diffNumStr) >= 0 ? "差异：%s" : "差异：<font color=\"#E72520\">%s</font>";
        tvRemark.setText(StringUtil.getKVStr("备注：%s", billInfo.getBillRemark(), "--"));
        tvDemandNum.setText(StringUtil.getKVStr("待出：%s", demandNumStr, "--"));
        tvBillNum.setText(StringUtil.getKVStr("出库：%s", billNumStr, "--"));
        // Html.fromHtml turns the font tag into styled text; without it the tag would show
        // literally.
        tvDiffNum.setText(Html.fromHtml(String.format(diffTip, StringUtil.getValueResult(diffNumStr, "--"))));
        // Rebuilding the dialog rows here keeps them in step with the header just shown.
        addDialogData(billInfo);
    }

    private void addDialogData(BillInfo data) {
        // billSource and billType are taken from the server copy of the bill, replacing the intent
        // values.
        billSource = data.getBillSource();
        // Clears the custom rows too; they return when getBillCustomFields completes.
        infoDatas.clear();
        billType = data.getBillType();
        infoDatas.add(new BillKVInfo("出库类型：", data.getBillSourceDesc()));
        infoDatas.add(new BillKVInfo("出库单号：", data.getBillCode()));
        infoDatas.add(new BillKVInfo("发货方：", data.getOutStorageName()));
        // Source 2020, the one mapped to the purchase editor, labels the other party as supplier
        // instead of receiver.
        infoDatas.add(new BillKVInfo(data.getBillSource() == 2020 ? "供应商：" : "收货方：", data.getReceiverName()));
        infoDatas.add(new BillKVInfo("策略类型：", data.getStrategyTypeName()));
        infoDatas.add(new BillKVInfo("价格策略：", data.getStrategyName()));
        infoDatas.add(new BillKVInfo("出库时间：", data.getBillDate()));
        // A tax rate of -1 is shown as "--".
        infoDatas.add(new BillKVInfo("税率(%)：", String.format("%s", (data.getTaxRate() == -1 ? "--" : data.getTaxRate()))));
        infoDatas.add(new BillKVInfo("发货地址：", StringUtil.getAddress(data.getSenderLinkman(), data.getSenderLinkPhone(), data.getSenderProvince(), data.getSenderCity(), data.getSenderArea(), data.getSenderDetailAddress())));
        infoDatas.add(new BillKVInfo("收货地址：", StringUtil.getAddress(data.getReceiverLinkman(), data.getReceiverLinkPhone(), data.getReceiverProvince(), data.getReceiverCity(), data.getReceiverArea(), data.getReceiverDetailAddress())));
        // A shipping method of -1 becomes an empty code, which later leaves shippingMethod null.
        String shippingMethodCode = data.getShippingMethod() == -1 ? "" : String.format("%s", data.getShippingMethod());
        String shippingMethodDesc = data.getShippingMethodDesc();
        String expCompId = data.getExpCompId();
        String expCompName = data.getExpCompName();
        expOrderNo = data.getExpOrderNo();
        infoDatas.add(new BillKVInfo("物流方式：", shippingMethodDesc));
        infoDatas.add(new BillKVInfo("快递公司：", expCompName));
        infoDatas.add(new BillKVInfo("快递单号：", expOrderNo));
        infoDatas.add(new BillKVInfo("备注：", data.getBillRemark()));
        // Records where the fixed rows end: 14 entries at this point.
        fixedInfoCount = infoDatas.size();
        infoDialog.setData(infoDatas);
        //物流信息-装箱
        isPacking = data.isPacking();
        this.packingBillId = data.getPackingBillId();
        setPackingState();
        //物流方式
        shippingMethod = StringUtil.isNull(shippingMethodCode) ? null : new ListOption(shippingMethodCode, shippingMethodDesc);
        //快递公司
        expComp = StringUtil.isNull(expCompId) ? null : new ListOption(expCompId, expCompName);
        //快递单号
        expOrderNo = data.getExpOrderNo();
    }

    private void toEditInfo(int billSource) {
        // Source 0 opens no editor.
        if (billSource == 0) return;

        Class<?> clazz = OutStockEditActivity.class;
        // The switch uses the string form of the source; unlisted sources fall back to the generic
        // OutStockEditActivity.
        switch (String.format("%s", billSource)) {
            case "2000"://调拨
                clazz = AllocateOutStockEditActivity.class;
                break;
            case "2010"://配货
                clazz = DistributionOutStockEditActivity.class;
                break;
            case "2020"://采购
                clazz = PurchaseOutStockEditActivity.class;
                break;
            case "2030"://退货
                clazz = RefundOutStockEditActivity.class;
                break;
        }
        // bill_source is sent as a String here, while this screen reads its own bill_source extra
        // as an int.
        startActivityForResult(new Intent(this, clazz)
                .putExtra("is_add", false)
                .putExtra("bill_source", String.format("%s", billSource))
                .putExtra("bill_Id", billId), CODE_INTENT_GO_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful edit the bill is reloaded and RESULT_OK is passed on to this screen's
        // caller.
        if (resultCode == RESULT_OK && requestCode == CODE_INTENT_GO_EDIT) {
            refresh();
            setResult(RESULT_OK);
        }
    }
}
