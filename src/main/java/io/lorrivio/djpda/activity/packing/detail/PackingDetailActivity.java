/*
 * Shows one packing bill and lets the user switch its goods list between a per-box view and a
 * summary view, add boxes, edit logistics, and submit or void the bill. Each resume asks the view
 * model for the bill header and reloads the visible goods fragment. The header observer fills the
 * text views, rebuilds the info dialog and caches logistics values for the express dialog. Submit,
 * void and add-box go through dialogs that record handleType. The shared billStateEvent result is
 * then read against that handleType to finish the page or reload the box list, while isHandled
 * blocks new dialogs during a submit or void.
 */
package io.lorrivio.djpda.activity.packing.detail;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.packing.detail.code.GoodsByCodeFragment;
import io.lorrivio.djpda.activity.packing.detail.summary.GoodsBySummaryFragment;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.databinding.ActivityPackingDetailBinding;
import io.lorrivio.djpda.entity.BillKVInfo;
import io.lorrivio.djpda.entity.ListOption;
import io.lorrivio.djpda.entity.PackingInfo;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.addBox.AddBoxDialog;
import io.lorrivio.djpda.view.dialog.addBox.AddBoxListener;
import io.lorrivio.djpda.view.dialog.billInfo.BillInfoDialog;
import io.lorrivio.djpda.view.dialog.express.ExpressEditDialog;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;
import io.lorrivio.djpda.view.dialog.tip.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 装箱单操作页面
 */
public class PackingDetailActivity extends MBaseActivity<PackingDetailViewModel, ActivityPackingDetailBinding> {
    /**
     * Set from the intent; forces one reload of the box fragment on the next refresh even if it is
     * hidden, and is cleared after that refresh.
     */
    private boolean isRefreshCodePage;//是否需要刷新单品页面（只在非汇总显示时生效）
    private boolean isSummary;//是否按照汇总显示商品列表
    private boolean isAuto;//是否为自动生成装箱号
    private boolean isHandWork;//是否为手工工作台

    private String billId;//装箱单Id
    private Bundle bundle;//传递数据的键值对

    private int handleType;//操作类型：0提交；1作废；2添加箱子
    private String createBoxCode;//手动创建的装箱号
    /**
     * Starts true only when a bill id arrived; cleared by handleData and set back by handleResult
     * for any result status.
     */
    private boolean isHandled;//是否可操作，操作处理中时为false

    private AppCompatTextView tvDemandNum;//需求商品数
    private AppCompatTextView tvBillNum;//已装商品数
    private AppCompatTextView tvDiffNum;//差异量数
    /**
     * Number of boxes requested when the add-box dialog chooses automatic numbering; sent as
     * needNum.
     */
    private int autoCreateNum;
    private AppCompatTextView tvBoxNum;
    private AppCompatTextView tvSummary;

    private GoodsByCodeFragment goodsByCodeFragment;//单品显示Fragment
    private GoodsBySummaryFragment goodsBySumFragment;//汇总显示Fragment

    private AppCompatTextView tvBillCode;
    private AppCompatTextView tvBillDate;
    private AppCompatTextView tvTopStore;//发货方仓库
    private AppCompatTextView tvBtmStore;//收货方仓库/渠道
    private AppCompatTextView tvRemark;

    //详情
    private BillInfoDialog infoDialog;
    private TipDialog tipDialog;//提示框
    private ExpressEditDialog expressDialog;
    private AddBoxDialog addBoxDialog;//添加装箱号对话框

    /**
     * Cached from the last header load and passed to the express dialog; a null shippingMethod
     * means the dialog is shown without new preset values.
     */
    private ListOption shippingMethod;
    private ListOption expComp;
    private String expOrderNo;


    @Override
    public String getActivityName() {
        return "装箱单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_packing_detail;
    }

    @Override
    protected void init() {
        // initData must run first: it builds the bundle and reads isSummary, which setShowingTab
        // in initView hands to the fragments it creates.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the header and list reflect changes made while
        // the page was in the background.
        refresh();
    }

    private void refresh() {
        // With no bill id nothing is requested, so the header stays empty.
        if (!StringUtil.isNull(billId)) {
            mViewModel.getPackingInfo(this, billId);

            // In summary mode only a visible summary fragment reloads; a hidden fragment is not
            // requested here.
            if (isSummary) {
                if (goodsBySumFragment != null && goodsBySumFragment.isVisible())
                    goodsBySumFragment.startRequest();
            } else {
                if (goodsByCodeFragment != null && (goodsByCodeFragment.isVisible() || isRefreshCodePage))
                    goodsByCodeFragment.startRequest();
                // Cleared after each non-summary refresh, so the forced reload from the intent
                // happens at most once.
                isRefreshCodePage = false;//重置刷新单品页面的标记
            }
        }
    }

    private void initData() {
        mViewModel.init();
        billId = getIntent().getStringExtra("bill_Id");
        isRefreshCodePage = getIntent().getBooleanExtra("is_refresh_code_page", false);
        isHandWork = getIntent().getBooleanExtra("is_hand_work", false);
        isSummary = getIntent().getBooleanExtra("is_show_summary", false);
        // Without a bill id the submit, void and add-box dialogs return early at their isHandled
        // check.
        isHandled = !StringUtil.isNull(billId);

        // Calling the getters here also creates the events that the view model's callbacks post
        // to, so this must happen before the first request in refresh.
        mViewModel.getPackingInfoEvent().observe(this, packingInfo -> {
            if (packingInfo != null) {
                refreshHeaderData(packingInfo);
            }
        });

        mViewModel.getBillStateEvent().observe(this, result -> {
            if (result != null) {
                handleResult(result);
            }
        });

        // Built once and shared by both fragments, which receive the same bill id and bill type
        // 50.
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putString("bill_Id", billId);
            bundle.putInt("bill_type", 50);
        }
    }

    private void handleResult(BillHandleResult result) {
        // Reset on any result, including the status 3 sent for a failed submit or void, so the
        // buttons work again; only status 2 gets the toast and follow-up.
        isHandled = true;
        if (result.getStatus() == 2) {
            setResult(RESULT_OK);//操作成功，通知上一页面
            // handleType still holds the value stored when the dialog was opened; for example,
            // after "是否作废单据" it is 1, so a successful void closes the page.
            switch (handleType) {
                case 0://提交
                case 1://作废
                    finish();
                    break;
                case 2://添加箱子
                    // A new box appears in the per-box list, so only that fragment is reloaded.
                    if (goodsByCodeFragment != null)
                        goodsByCodeFragment.startRequest();
                    break;
            }
            toast("操作成功");
        }
    }


    private void initView() {
        bindView(R.id.apd_header);
        bindView(R.id.apd_tv_commit);
        bindView(R.id.apd_tv_invalid);
        bindView(R.id.apd_tv_express_edit);//物流信息修改
        bindView(R.id.apd_tv_refresh);

        tvDemandNum = findViewById(R.id.data_tv_demand_num);
        tvBillNum = findViewById(R.id.data_tv_bill_num);
        tvDiffNum = findViewById(R.id.data_tv_diff_num);

        tvBoxNum = bindView(R.id.apd_tv_box_num);
        tvSummary = bindView(R.id.apd_tv_summary);

        bindView(R.id.apd_ll_add_code);

        // The shared bill header layout is reused, with its check button and quantity fields
        // hidden on this page.
        findViewById(R.id.ib_iv_check_btn).setVisibility(View.GONE);
        tvBillDate = findViewById(R.id.ib_tv_date);
        tvBillCode = findViewById(R.id.ib_tv_bill_code);
        tvTopStore = findViewById(R.id.ib_tv_top_store);
        tvBtmStore = findViewById(R.id.ib_tv_btm_store);
        findViewById(R.id.ib_tv_datas).setVisibility(View.GONE);
        findViewById(R.id.ib_tv_datas_desc).setVisibility(View.GONE);
        tvRemark = findViewById(R.id.ib_tv_remark);

        // Creates the box fragment and, in summary mode, the summary fragment, using the bundle
        // from initData.
        setShowingTab(isSummary);
    }

    /**
     * 处理数据：执行提交、作废操作
     */
    private void handleData() {
        // Blocks further dialogs until handleResult runs; the add-box path does not clear it, so
        // dialogs stay available during a box request.
        isHandled = false;
        if (handleType == 0) submit();//提交
        else if (handleType == 1) cancel();//作废
    }


    /**
     * 提交单据
     */
    private void submit() {
        mViewModel.submit(this, billId);
    }

    /**
     * 作废单据
     */
    private void cancel() {
        mViewModel.cancel(this, billId);
    }


    /*
    生命周期开始*/
    @Override
    protected void onDestroy() {
        // Dialogs are dismissed and released here so none stays attached to the destroyed window.
        super.onDestroy();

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
        if (addBoxDialog != null) {
            addBoxDialog.dismiss();
            addBoxDialog = null;
        }
    }

    /*
    生命周期结束*/

    /*
    事件监听开始*/

    /**
     * 控件监听事件
     *
     * @param v  被点击的控件
     * @param id 控件id
     */
    @Override
    protected void onViewClick(View v, int id) {
        switch (id) {
            case R.id.apd_header:
                // The info dialog exists only after the first header load, so taps before that do
                // nothing.
                if (infoDialog != null) {
                    infoDialog.show();
                }
                break;
            case R.id.apd_ll_add_code:
                showInputDialog(2);
                break;
            case R.id.apd_tv_box_num://装箱号
                setGoodsItemList(false);
                break;
            case R.id.apd_tv_summary://汇总
                setGoodsItemList(true);
                break;
            case R.id.apd_tv_commit:
                showTipDialog(0, "是否提交单据");
                break;
            case R.id.apd_tv_express_edit://物流信息修改
                showExpressEditDialog();
                break;
            case R.id.apd_tv_invalid:
                showTipDialog(1, "是否作废单据");
                break;
            case R.id.apd_tv_refresh:
                refresh();
                break;
        }
    }

    /**
     * 显示编辑物流信息对话框
     */
    private void showExpressEditDialog() {
        // Built once with the bill id and the view model's request tags 4 and 5, so later calls
        // reuse the same dialog and listener.
        if (expressDialog == null) {
            expressDialog = new ExpressEditDialog(PackingDetailActivity.this, billId,
                    "page_type_packing",
                    mViewModel.getExpCompRequestTag(), mViewModel.getExpressRequestTag(), new OnDialogHandleListener() {
                @Override
                public void handleOk() {
                    expressDialog.dismiss();
                    // Reload so the header and the cached logistics values pick up the edit.
                    refresh();
                }

                @Override
                public void handleCancel() {
                }
            });
        }
        expressDialog.show();
        // setInfo runs after show and only when a shipping method was loaded; otherwise the dialog
        // keeps whatever it last displayed.
        if (shippingMethod != null) {
            expressDialog.setInfo(shippingMethod, expComp, expOrderNo);
        }
    }


    /**
     * 添加箱子
     */
    private void addBox() {
        if (!StringUtil.isNull(billId)) {
            // Example: automatic creation of 3 boxes sends packingBillId, auto=true and needNum=3,
            // while manual entry of a code sends auto=false and boxNo with that code instead.
            HashMap<String, Object> map = new HashMap<>();
            map.put("packingBillId", billId);
            map.put("auto", isAuto);
            if (isAuto) map.put("needNum", autoCreateNum);
            else map.put("boxNo", createBoxCode);
            mViewModel.addBox(this, map);
        }
    }

    /**
     * 选择显示需求商品列表：按箱号｜汇总
     *
     * @param isSummary 是否为汇总显示
     */
    private void setGoodsItemList(boolean isSummary) {
        // Ignores taps on the tab that is already selected, and does nothing without a bill id.
        if (this.isSummary != isSummary && !StringUtil.isNull(billId)) {
            this.isSummary = isSummary;
            setShowingTab(isSummary);
        }
    }

    /**
     * 设置显示页面
     */
    private void setShowingTab(boolean isSummary) {
        //先设置控件状态，再设置是显示箱号页面还是汇总页面
        tvBoxNum.setBackgroundResource(isSummary ? R.drawable.gray_border_shape : R.drawable.theme_border_shape);
        // The selected tab gets the theme border and colour, and the other gets the grey border
        // and text colour.
        tvBoxNum.setTextColor(isSummary ? getResources().getColor(R.color.textClr) : getResources().getColor(R.color.themeClr));
        tvSummary.setBackgroundResource(isSummary ? R.drawable.theme_border_shape : R.drawable.gray_border_shape);
        tvSummary.setTextColor(isSummary ? getResources().getColor(R.color.themeClr) : getResources().getColor(R.color.textClr));

        setShowingFragment(isSummary);
    }

    /**
     * 设置选中的Fragment
     *
     * @param isSummary 是否为汇总显示
     */
    private void setShowingFragment(boolean isSummary) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The box fragment is always added first, even when the page opens in summary mode, so it
        // exists for the add-box reload in handleResult.
        if (goodsByCodeFragment == null) {
            goodsByCodeFragment = GoodsByCodeFragment.newInstance(bundle);
            transaction.add(R.id.apd_fl_goods, goodsByCodeFragment);
        }
        if (isSummary) {
            // The summary fragment is added on first use; both then share one container and are
            // toggled with show and hide, keeping their loaded lists.
            if (goodsBySumFragment == null) {
                goodsBySumFragment = GoodsBySummaryFragment.newInstance(bundle);
                transaction.add(R.id.apd_fl_goods, goodsBySumFragment);
            }
            transaction.show(goodsBySumFragment);
            if (goodsByCodeFragment != null) transaction.hide(goodsByCodeFragment);
        } else {
            transaction.show(goodsByCodeFragment);
            if (goodsBySumFragment != null) transaction.hide(goodsBySumFragment);
        }

        // Lets the commit go through after the state is saved, at the cost of the change not being
        // restored with that state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示对话框
     */
    private void showTipDialog(int handleType, String tip) {
        // Returns silently while a submit or void is pending.
        if (!isHandled) return;
        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }
        if (tipDialog == null) {
            // The fixed constructor text is replaced by setTip on every show, so one dialog serves
            // both submit and void.
            tipDialog = new TipDialog(PackingDetailActivity.this, "是否确定提交", new OnDialogHandleListener() {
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
        // handleData reads handleType when the user confirms, so it must be set each time the
        // dialog opens.
        this.handleType = handleType;
    }

    /**
     * 添加装箱号对话框
     *
     * @param handType 操作类型：2添加箱子
     */
    private void showInputDialog(int handType) {
        if (!isHandled) return;
        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }
        if (addBoxDialog == null) {
            // The listener records the chosen mode and value in the fields that addBox reads, then
            // dismisses the dialog and sends the request.
            addBoxDialog = new AddBoxDialog(PackingDetailActivity.this, "添加装箱号", new AddBoxListener() {
                @Override
                public void onAutoCreate(int num) {
                    isAuto = true;
                    autoCreateNum = num;
                    addBoxDialog.dismiss();
                    addBox();
                }

                @Override
                public void onHandCreate(String qrCode) {
                    isAuto = false;
                    createBoxCode = qrCode;
                    addBoxDialog.dismiss();
                    addBox();
                }

                @Override
                public void handleCancel() {
                }
            });
        }
        addBoxDialog.show();
        // Stores 2 so that a successful add-box reloads the box fragment in handleResult.
        this.handleType = handType;
    }

    /*
    数据部分开始*/

    /**
     * 刷新信息
     */
    private void refreshHeaderData(PackingInfo packingInfo) {
        tvBillCode.setText(StringUtil.getValueResult(packingInfo.getBillCode(), "--"));
        tvBillDate.setText(StringUtil.getValueResult(packingInfo.getBillDate(), "--"));
        tvTopStore.setText(String.format("发货方：%s", StringUtil.getValueResult(packingInfo.getOrigStorageName(), "--")));

        String acceptId = packingInfo.getTargetStorageId();
        String dest = StringUtil.isNull(acceptId) ? packingInfo.getTargetChannelName() : packingInfo.getTargetStorageName();//如果不存在收货仓库Id，则显示收货渠道
        tvBtmStore.setText(String.format("收货方：%s", StringUtil.getValueResult(dest, "--")));

        String demandNum = packingInfo.getBillNum();
        String boxedNum = packingInfo.getPackingNum();
        String diffNum = packingInfo.getDiffNum();


        // Negative differences are shown in red through Html; for example, diffNum "-3" keeps the
        // red font, while "5" or an empty value uses the plain format. diffNum must be empty or an
        // integer string for parseInt.
        String status = "差异：<font color=\"#E72520\">%s</font>";
        if (StringUtil.isNull(diffNum) || Integer.parseInt(diffNum) >= 0) {
            status = "差异：%s";
        }

        tvDemandNum.setText(StringUtil.getKVStr("待装：%s", demandNum, "--"));
        tvBillNum.setText(StringUtil.getKVStr("装箱：%s", boxedNum, "--"));
        tvDiffNum.setText(Html.fromHtml(String.format(status, StringUtil.getValueResult(diffNum, "--"))));

        tvRemark.setText(String.format("备注：%s", StringUtil.getValueResult(packingInfo.getBillRemark(), "--")));

        setGoodsItemList(isSummary);
        addDialogData(packingInfo);//添加详情项
    }

    /**
     * 添加装箱单信息
     */
    private void addDialogData(PackingInfo packingInfo) {
        if (infoDialog == null) {
            infoDialog = new BillInfoDialog(PackingDetailActivity.this, "装箱单信息");
        }

        List<BillKVInfo> list = new ArrayList<>();
        list.add(new BillKVInfo("装箱店仓：", packingInfo.getOrigStorageName()));
        list.add(new BillKVInfo("收货渠道：", packingInfo.getTargetChannelName()));
        list.add(new BillKVInfo("收货方：", packingInfo.getTargetStorageName()));
        list.add(new BillKVInfo("装箱日期：", packingInfo.getBillDate()));

        list.add(new BillKVInfo("发货地址：", StringUtil.getAddress(packingInfo.getSenderLinkman(), packingInfo.getSenderLinkPhone(),
                packingInfo.getSenderProvince(), packingInfo.getSenderCity(), packingInfo.getSenderArea(), packingInfo.getSenderDetailAddress())));
        list.add(new BillKVInfo("收货地址：", StringUtil.getAddress(packingInfo.getReceiverLinkman(), packingInfo.getReceiverLinkPhone(),
                packingInfo.getReceiverProvince(), packingInfo.getReceiverCity(), packingInfo.getReceiverArea(), packingInfo.getReceiverDetailAddress())));

        // A shipping method of -1 means none and becomes an empty id; for example, 2 becomes "2".
        String shippingMethodId = packingInfo.getShippingMethod() == -1 ? "" : String.format("%s", packingInfo.getShippingMethod());
        String shippingMethodName = packingInfo.getShippingMethodDesc();
        String expCompId = packingInfo.getExpCompId();
        String expCompName = packingInfo.getExpCompName();
        // Kept in a field because the express dialog is prefilled with it.
        expOrderNo = packingInfo.getExpOrderNo();

        list.add(new BillKVInfo("物流方式：", shippingMethodName));
        list.add(new BillKVInfo("快递公司：", expCompName));
        list.add(new BillKVInfo("快递单号：", expOrderNo));
        list.add(new BillKVInfo("备注：", packingInfo.getBillRemark()));

        infoDialog.setData(list);

        // These are rebuilt on every load and become null when the loaded bill has no id.
        shippingMethod = StringUtil.isNull(shippingMethodId) ? null : new ListOption(shippingMethodId, shippingMethodName);
        expComp = StringUtil.isNull(expCompId) ? null : new ListOption(expCompId, expCompName);
    }
    /*
    数据部分结束*/

}
