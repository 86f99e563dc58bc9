/*
 * Shows one inventory bill: a header with code, date, store, paper/counted/difference figures and
 * remark, plus a goods list that switches between a per-code fragment and a summary fragment in
 * one container. The bill id comes from the launching intent. The view model loads the header and
 * runs submit, cancel and add-code requests, posting results to observers registered in initData.
 * A confirm or input dialog records the chosen action in handleType, handleData dispatches it, and
 * handleResult acts on the outcome. The isHandled flag blocks new actions while a request is
 * outstanding.
 */
package io.lorrivio.djpda.activity.inventory.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.inventory.detail.code.GoodsByCodeFragment;
import io.lorrivio.djpda.activity.inventory.detail.summary.GoodsBySummaryFragment;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.databinding.ActivityInventoryDetailBinding;
import io.lorrivio.djpda.entity.BillKVInfo;
import io.lorrivio.djpda.entity.InventoryInfo;
import io.lorrivio.djpda.utils.functions.FunctionHelper;
import io.lorrivio.djpda.utils.functions.MenuUtils;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.billInfo.BillInfoDialog;
import io.lorrivio.djpda.view.dialog.input.InputDialog;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;
import io.lorrivio.djpda.view.dialog.tip.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InventoryDetailActivity extends MBaseActivity<InventoryDetailViewModel, ActivityInventoryDetailBinding> {
    private FunctionHelper fHelper;
    private GoodsByCodeFragment goodsByCodeFragment;//商品列表（按条码展示）
    private GoodsBySummaryFragment goodsBySumFragment;//商品列表（汇总）
    private BillInfoDialog infoDialog;
    private boolean isSummary;//是否为汇总展示
    private InputDialog inputDialog;
    /**
     * Starts true only when a bill id was passed. handleData clears it and handleResult sets it
     * again, so the dialogs refuse to open while an action is in flight.
     */
    private boolean isHandled;//是否已经处理获取到数据
    private String billId;
    /**
     * Action picked in the last dialog: 0 submit, 1 cancel, 2 add a counting code. It is read by
     * both handleData and handleResult.
     */
    private int handleType;
    /**
     * Arguments shared by both list fragments, built once in initData before initView creates the
     * first fragment.
     */
    private Bundle bundle;
    private TipDialog tipDialog;
    private AppCompatTextView tvBillCode;//盘点单号
    private AppCompatTextView tvBillDate;//盘点日期
    private AppCompatTextView tvInventoryStore;//盘点店仓
    private AppCompatTextView tvDatas;//纸面数 / 盘点数  差异
    private AppCompatTextView tvRemark;//备注
    private AppCompatTextView tvInventoryNum;//按码展示
    private AppCompatTextView tvInventorySum;//汇总展示

    @Override
    public int getLayoutId() {
        return R.layout.activity_inventory_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the header and the visible list reload after
        // other screens change the bill.
        refresh();
    }

    private void refresh() {
        // Guarded because fHelper is only assigned in initView.
        if (fHelper != null)
            fHelper.requestPermission();
        // Without a bill id nothing is requested. Only the list fragment currently shown is
        // reloaded; the hidden one is not refreshed here.
        if (!StringUtil.isNull(billId)) {
            mViewModel.getInventoryInfo(this, billId);
            if (isSummary) {
                if (goodsBySumFragment != null && goodsBySumFragment.isVisible()) {
                    goodsBySumFragment.startRequest();//刷新汇总列表数据
                }
            } else {
                if (goodsByCodeFragment != null && goodsByCodeFragment.isVisible()) {
                    goodsByCodeFragment.startRequest();//刷新按码列表数据
                }
            }
        }
    }

    @Override
    protected void init() {
        // initData must run first: it sets up the view model state, reads the bill id and builds
        // the bundle that setShowingFragment hands to the fragments.
        initData();
        initView();
    }

    private void initData() {
        // Creates the repository and the shared result object, so it has to precede any request.
        mViewModel.init();
        billId = getIntent().getStringExtra("bill_Id");
        // A missing id leaves isHandled false, so the submit, cancel and add dialogs never open.
        isHandled = !StringUtil.isNull(billId);
        // Observing here also creates the view model's events lazily, before any request can post
        // to them.
        mViewModel.getInventoryInfoEvent().observe(this, inventoryInfo -> {
            if (inventoryInfo != null) {
                refreshHeaderData(inventoryInfo);
            }
        });
        mViewModel.getBillStateEvent().observe(this, billHandleDto -> {
            if (billHandleDto != null) {
                handleResult(billHandleDto);
            }
        });
        // Kept if already built, so both fragments receive the same instance.
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putString("bill_Id", billId);
            bundle.putInt("bill_type", 50);
        }
    }

    private void handleResult(BillHandleResult billHandleDto) {
        isHandled = true;
        // The view model posts 2 on success and 3 on an error. Any other status only
        // re-enables the actions.
        if (billHandleDto.getStatus() == 2) {
            // Tells the caller the bill changed. Submit and cancel then close the screen, while
            // adding a code keeps it open and reloads the header and list.
            setResult(RESULT_OK);
            if (handleType == 0 || handleType == 1) {
                finish();
            }
            else if (handleType == 2) {
                refresh();
            }
            toast("操作成功");
        }
    }

    private void initView() {
        // Tapping the header opens the info dialog, once it exists (see onViewClick).
        bindView(R.id.aid_header);
        View btnSubmit = bindView(R.id.aid_tv_commit);
        View btnCancel = bindView(R.id.aid_tv_invalid);
        View btnAdd = bindView(R.id.aid_ll_add_code);
        //设置功能权限
        fHelper = new FunctionHelper(this, () -> {
            MenuUtils.hideUnEnableView(btnSubmit, "1402", "140203");
            MenuUtils.hideUnEnableView(btnCancel, "1402", "140204");
            MenuUtils.hideUnEnableView(btnAdd, "1402", "140205");
        });
        bindView(R.id.aid_tv_refresh);
        tvInventoryNum = bindView(R.id.aid_tv_inventory_num);
        tvInventorySum = bindView(R.id.aid_tv_summary);
        //去掉选择按钮
        findViewById(R.id.ii_iv_check_btn).setVisibility(View.GONE);
        tvBillCode = findViewById(R.id.ii_tv_bill_code);
        tvBillDate = findViewById(R.id.ii_tv_bill_date);
        tvInventoryStore = findViewById(R.id.ii_tv_store);
        tvDatas = findViewById(R.id.ii_tv_datas);
        tvRemark = findViewById(R.id.ii_tv_remark);
        // isSummary is false on first start, so the per-code list is created and shown first.
        setShowingFragment(isSummary);
    }

    private void handleData() {
        // Cleared before dispatch so further confirm or input dialogs are ignored until
        // handleResult sets it again.
        isHandled = false;
        if (handleType == 0) {
            submit();
        } else if (handleType == 1) {
            cancel();
        } else if (handleType == 2) {
            addInventoryCode();
        }
    }

    private void submit() {
        mViewModel.submit(this, billId);
    }

    private void cancel() {
        mViewModel.cancel(this, billId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so no dialog window outlives the activity; the fields are nulled to release
        // the references.
        if (null != infoDialog) {
            infoDialog.dismiss();
            infoDialog = null;
        }
        if (null != tipDialog) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (null != inputDialog) {
            inputDialog.dismiss();
            inputDialog = null;
        }
    }

    @Override
    protected void onViewClick(View v, int id) {
        switch (id) {
            case R.id.aid_header:
                if (infoDialog != null)
                    infoDialog.show();
                break;
            case R.id.aid_tv_refresh:
                refresh();
                break;
            case R.id.aid_ll_add_code:
                // Action 2 with input type 1. The input dialog is built on first use only.
                showInputDialog(2, "添加盘点号", 1);
                break;
            case R.id.aid_tv_commit:
                // Actions 0 and 1 share one tip dialog; only the message and handleType change
                // between them.
                showTipDialog(0, "是否提交单据");
                break;
            case R.id.aid_tv_invalid:
                showTipDialog(1, "是否作废单据");
                break;
            case R.id.aid_tv_inventory_num://按码展示
                setGoodsItemList(false);
                break;
            case R.id.aid_tv_summary://汇总展示
                setGoodsItemList(true);
                break;
        }
    }

    private void addInventoryCode() {
        // inputDialog is non-null here because action 2 is only reached from its OK button. The
        // entered text is sent as takingCode.
        if (!StringUtil.isNull(billId)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("billId", billId);
            params.put("takingCode", inputDialog.getValue());
            mViewModel.addInventoryCode(this, params);
        }
    }

    /**
     * 设置商品展示列表
     *
     * @param b true 汇总展示  false 按码展示
     */
    private void setGoodsItemList(boolean b) {
        // Does nothing when the requested mode is already shown or no bill is loaded, so repeated
        // taps cause no transaction.
        if (isSummary != b && !StringUtil.isNull(billId)) {
            isSummary = b;
            // The active tab gets the theme border and colour, the other the gray border and text
            // colour; for example b=true highlights the summary tab.
            tvInventoryNum.setBackgroundResource(isSummary ? R.drawable.gray_border_shape : R.drawable.theme_border_shape);
            tvInventoryNum.setTextColor(isSummary ? getResources().getColor(R.color.textClr) : getResources().getColor(R.color.themeClr));
            tvInventorySum.setBackgroundResource(isSummary ? R.drawable.theme_border_shape : R.drawable.gray_border_shape);
            tvInventorySum.setTextColor(isSummary ? getResources().getColor(R.color.themeClr) : getResources().getColor(R.color.textClr));
            setShowingFragment(isSummary);
        }
    }

    private void setShowingFragment(boolean b) {
        // Each fragment is created and added to the same container only once. Later calls just
        // show one and hide the other, so both instances are kept.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (b) {
            if (null == goodsBySumFragment) {
                goodsBySumFragment = GoodsBySummaryFragment.newInstance(bundle);
                transaction.add(R.id.aid_fl_goods, goodsBySumFragment);
            }
            transaction.show(goodsBySumFragment);
            if (null != goodsByCodeFragment)
                transaction.hide(goodsByCodeFragment);
        } else {
            if (null == goodsByCodeFragment) {
                goodsByCodeFragment = GoodsByCodeFragment.newInstance(bundle);
                transaction.add(R.id.aid_fl_goods, goodsByCodeFragment);
            }
            transaction.show(goodsByCodeFragment);
            if (null != goodsBySumFragment)
                transaction.hide(goodsBySumFragment);
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, at the
        // cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void showTipDialog(int type, String msg) {
        // Ignored while an action is in flight or when the screen has no bill.
        if (!isHandled) return;
        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }
        if (tipDialog == null) {
            // Created once; its initial text is replaced by setTip on every show.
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
        tipDialog.setTip(msg);
        // Set after show but before the user can press OK, so handleData reads the current action.
        handleType = type;
    }

    private void showInputDialog(final int type, String msg, int inputType) {
        if (!isHandled) return;
        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }
        if (inputDialog == null) {
            // The listener captures type from the first call. Only action 2 uses this dialog, so
            // the empty-value check applies to it.
            inputDialog = new InputDialog(this, "添加盘点号", new OnDialogHandleListener() {
                @Override
                public void handleOk() {
                    // An empty code keeps the dialog open and sends nothing.
                    if (StringUtil.isNull(inputDialog.getValue()) && type == 2) {
                        toast("盘点号不能为空");
                        return;
                    }

                    inputDialog.dismiss();
                    handleData();
                }

                @Override
                public void handleCancel() {
                }
            });
        }
        inputDialog.setInputType(inputType);
        inputDialog.show();
        inputDialog.setTitle(msg);
        handleType = type;
    }

    private void refreshHeaderData(InventoryInfo inventoryInfo) {
        // Missing values show as "--".
        tvBillCode.setText(StringUtil.getValueResult(inventoryInfo.getBillCode(), "--"));
        tvBillDate.setText(StringUtil.getValueResult(inventoryInfo.getBillDate(), "--"));
        tvInventoryStore.setText(StringUtil.getValueResult(inventoryInfo.getStorageName(), "--"));
        String paperNum = inventoryInfo.getPaperNum();
        String billNum = inventoryInfo.getBillNum();
        String diffNum = inventoryInfo.getDiffNum();
        // A negative difference is wrapped in a red font tag for Html.fromHtml. For example, paper
        // 10, counted 7, difference -3 renders "10 / 7 / -3" with -3 in red, while a difference of
        // 2 stays plain.
        String result = (!StringUtil.isNull(diffNum) && Integer.parseInt(diffNum) < 0) ? "%s / %s / <font color=\"#E72520\">%s</font>" : "%s / %s / %s";
        tvDatas.setText(Html.fromHtml(String.format(result,
                StringUtil.getValueResult(paperNum, "--"),
                StringUtil.getValueResult(billNum, "--"),
                StringUtil.getValueResult(diffNum, "--"))));
        tvRemark.setText(String.format("备注：%s", StringUtil.getValueResult(inventoryInfo.getComments(), "--")));
        setGoodsItemList(isSummary);
        // The info dialog is refilled on every header load, so tapping the header shows the latest
        // values.
        addDialogData(inventoryInfo);
    }

    private void addDialogData(InventoryInfo inventoryInfo) {
        // Built on the first header load; before that, tapping the header does nothing.
        if (null == infoDialog)
            infoDialog = new BillInfoDialog(this, "盘点单信息");
        // Raw values are passed without the "--" fallback used in the header.
        List<BillKVInfo> kvInfoList = new ArrayList<>();
        kvInfoList.add(new BillKVInfo("盘点单号：", inventoryInfo.getBillCode()));
        kvInfoList.add(new BillKVInfo("盘点店仓：", inventoryInfo.getStorageName()));
        kvInfoList.add(new BillKVInfo("盘点日期：", inventoryInfo.getBillDate()));
        kvInfoList.add(new BillKVInfo("商品类型：", inventoryInfo.getProductTypeDesc()));
        kvInfoList.add(new BillKVInfo("盘点范围：", inventoryInfo.getTakingScopeDesc()));
        kvInfoList.add(new BillKVInfo("是否盲盘：", inventoryInfo.getIsBlindDesc()));
        kvInfoList.add(new BillKVInfo("制单人：", inventoryInfo.getCreatorName()));
        kvInfoList.add(new BillKVInfo("制单时间：", inventoryInfo.getCreateDate()));
        kvInfoList.add(new BillKVInfo("备注：", inventoryInfo.getComments()));
        infoDialog.setData(kvInfoList);
    }

    @Override
    public String getActivityName() {
        return "盘点单详情";
    }
}
