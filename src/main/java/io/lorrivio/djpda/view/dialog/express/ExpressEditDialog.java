/*
 * Lets the user set the shipping method, express company and tracking number for one bill in a
 * full-width dialog at the bottom of the screen, then sends them with TaskApi.modifyExpress. The
 * constructor builds a fixed list of five shipping methods and its picker, and setInfo may store
 * earlier values at any time. onCreate binds the views and calls initSelectData, which applies
 * those values. Every change of shipping method goes through setSelectShippingMethod, which
 * enables or disables the company and number fields. save checks the input and passes this dialog
 * as the request callback, so the reply arrives in onTaskFinished or onTaskError.
 */
package io.lorrivio.djpda.view.dialog.express;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalmetor.lib.entity.PaginationResult;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseDialog;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.ExpressInfo;
import io.lorrivio.djpda.entity.ListOption;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.listSelect.ListSelectDialog;
import io.lorrivio.djpda.view.dialog.listSelect.OnSingleChoosedListener;
import io.lorrivio.djpda.view.dialog.listSelect.PageListSelectDialog;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;
import io.lorrivio.djpda.view.pageListView.PageStateChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加物流信息
 */

public class ExpressEditDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Bound in onCreate and null before it, which is why setSelectShippingMethod and setInfo check
     * them.
     */
    private KvView kvShippingMethods, kvExpComp;
    private KeView keExpOrderNo;

    //物流方式缓存
    private ArrayList<ListOption> shippingMethodsList;
    //结算方式缓存
    private ArrayList<ListOption> settlementMethodsList;

    private ListSelectDialog<ListOption> shippingMethodsDialog;
    private ListSelectDialog<ListOption> settlementMethodsDialog;
    /**
     * Built on the first click of the company field and reused later, so its keyword and loaded
     * pages persist while the dialog lives.
     */
    private PageListSelectDialog<ListOption> expCompDialog;

    /**
     * Current choices. selectExtComp is reset to null whenever the shipping method disables the
     * company field.
     */
    private ListOption selectShippingMethods, selectExtComp;
    /**
     * Holds the number from setInfo until initSelectData can write it into the field once the
     * views exist.
     */
    private String presetExpNo;

    private final OnDialogHandleListener listener;
    private final String billId, pageType;
    /**
     * pageSelectRequestTag goes to the company picker's paging; expressRequestTag is the request
     * id passed to modifyExpress.
     */
    private final int pageSelectRequestTag, expressRequestTag;

    public ExpressEditDialog(Context context, String billId, String pageType, int pageSelectRequestTag,
                             int requestTag, OnDialogHandleListener listener) {
        // The window animation is set here, before the dialog is first shown.
        super(context, R.style.myDialogStyle);
        //动态设置style
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);

        this.billId = billId;
        this.pageType = pageType;
        this.expressRequestTag = requestTag;
        this.pageSelectRequestTag = pageSelectRequestTag;
        this.listener = listener;

        // Runs in the constructor, so the shipping-method picker exists before onCreate. Its
        // callback reaches setSelectShippingMethod, which does nothing until the views are bound.
        initData();
    }

    private void initData() {
        shippingMethodsList = new ArrayList<>();
        // Ids "0" and "4" are the two that setSelectShippingMethod and save treat as needing no
        // company or number.
        shippingMethodsList.add(new ListOption("0", "无需物流"));
        shippingMethodsList.add(new ListOption("1", "快递"));
        shippingMethodsList.add(new ListOption("2", "快运"));
        shippingMethodsList.add(new ListOption("3", "物流"));
        shippingMethodsList.add(new ListOption("4", "自提"));
        shippingMethodsDialog = new ListSelectDialog<>(getContext(), "物流方式", shippingMethodsList,
                (OnSingleChoosedListener<ListOption>) selected -> setSelectShippingMethod(selected));
    }

    /**
     * 设置物流方式
     */
    private void initSelectData() {
        // Picks the first option ("0") only if setInfo has not already supplied a method.
        // Otherwise the earlier selection, company and number are kept and shown.
        if (selectExtComp != null) {
            kvExpComp.setValue(selectExtComp.getOptionValue());
        }
        if (!StringUtil.isNull(presetExpNo)) {
            keExpOrderNo.setValue(presetExpNo);
        }
        // Runs after the company and number have been filled in, so a preset method of "0" or "4"
        // clears them again. Without setInfo the first option, "0", is applied, and both fields
        // start disabled and empty.
        setSelectShippingMethod(selectShippingMethods == null ? shippingMethodsList.get(0) : selectShippingMethods);
        // The field holds the method just applied here, so the picker highlights that option.
        shippingMethodsDialog.initSingleSelectData(selectShippingMethods);
    }

    private void setSelectShippingMethod(ListOption selectShippingMethods) {
        // Before onCreate the views are null, and any picker selection is dropped here without
        // being stored.
        if(kvExpComp==null || keExpOrderNo==null){
            return;
        }
        this.selectShippingMethods = selectShippingMethods;
        this.kvShippingMethods.setValue(selectShippingMethods == null ? "" : selectShippingMethods.getOptionValue());

        // Example: id "1" makes this true, so both fields become editable and are marked required.
        // Ids "0" and "4", or a null method, make it false.
        boolean isEnable = selectShippingMethods != null && !TextUtils.equals(this.selectShippingMethods.getOptionId(), "0") && !TextUtils.equals(this.selectShippingMethods.getOptionId(), "4");
        kvExpComp.setEnabled(isEnable);
        keExpOrderNo.setEnable(isEnable);
        kvExpComp.setRequiredTitle(isEnable);
        keExpOrderNo.setRequiredTitle(isEnable);
        kvExpComp.setBackgroundResource(isEnable ? R.drawable.bg_gray_border_bottom_shape : R.drawable.bg_disable_gray_border_bottom_shape);
        keExpOrderNo.setBackgroundResource(!isEnable ? R.drawable.bg_disable_gray_border_bottom_shape : R.drawable.bg_gray_border_bottom_shape);
        // Clearing selectExtComp here keeps save from sending a company id for a method that needs
        // none.
        if (!isEnable) {
            this.selectExtComp = null;
            this.kvExpComp.setValue("");
            this.keExpOrderNo.setValue("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_express_edit);
        setDialogWH();
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dee_iv_close).setOnClickListener(this);
        findViewById(R.id.dee_tv_save).setOnClickListener(this);
        kvExpComp = findViewById(R.id.dee_kv_exp_comp);
        keExpOrderNo = findViewById(R.id.dee_ke_exp_order_no);
        kvShippingMethods = findViewById(R.id.dee_kv_shipping_methods);
        kvExpComp.setOnClickListener(this);
        kvShippingMethods.setOnClickListener(this);

        // Must follow the findViewById calls, because initSelectData writes into those views.
        initSelectData();
    }

    private void setDialogWH() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dee_iv_close:
                this.dismiss();
                // The dialog is dismissed first, then the caller is told it was cancelled.
                listener.handleCancel();
                break;
            case R.id.dee_kv_exp_comp:
                showExpCompDialog();
                break;
            case R.id.dee_kv_settlement_methods:

                if (settlementMethodsDialog != null) {
                    settlementMethodsDialog.show();
                }


                break;
            case R.id.dee_kv_shipping_methods:
                if (shippingMethodsDialog != null) {
                    shippingMethodsDialog.show();
                    // The current choice is marked again after every show, so the picker reflects
                    // any change made through setInfo.
                    if (selectShippingMethods != null) {
                        shippingMethodsDialog.initSingleSelectData(selectShippingMethods);
                    }
                }
                break;
            case R.id.dee_tv_save:
                save();
                break;
        }
    }

    /**
     * 弹出快递公司选择框
     */
    private void showExpCompDialog() {
        if (expCompDialog == null) {
            expCompDialog = new PageListSelectDialog<>(getContext(),
                    "快递公司", null, pageSelectRequestTag,
                    (OnSingleChoosedListener<ListOption>) selectedComp -> {
                        ExpressEditDialog.this.selectExtComp = selectedComp;
                        ExpressEditDialog.this.kvExpComp.setValue(selectedComp == null ? "" : selectedComp.getOptionValue());
                    }, new PageStateChangedListener() {
                @Override
                public void onRequest(RequestListener listener, int what, int pageNo, int type) {
                    // The search keyword is read from the picker on every request. Pages hold 30
                    // entries, and listener and what are passed through so the reply lands in
                    // onSuccess.
                    TaskApi.getExpressPage(getContext(), expCompDialog.getKeyWord(), pageNo, 30,
                            listener, what);
                }

                @Override
                public void onSuccess(int what, Response<String> response, int type) {
                    // If the result object or its list is null, an empty list is handed to the
                    // picker.
                    ResultDto<PaginationResult<ExpressInfo>> result = GsonUtil.getInstance().fromJson(response.get(),
                            new TypeToken<ResultDto<PaginationResult<ExpressInfo>>>() {
                            }.getType());
                    List<ListOption> list = new ArrayList<>();
                    if (result.getResultObject() != null
                            && result.getResultObject().getResults() != null) {
                        List<ExpressInfo> comps = result.getResultObject().getResults();
                        for (ExpressInfo comp : comps) {
                            // Each company is mapped to an id/name ListOption, so the chosen one
                            // is handled like the shipping-method options.
                            list.add(new ListOption(comp.getExpressId(), comp.getExpressName()));
                        }
                    }
                    expCompDialog.setResult(list);
                }

                @Override
                public void onFailure(int what, Response<String> response) {

                }

                @Override
                public void onKickOut(Response<String> response, String expInfo) {

                }
            });
        }
        expCompDialog.show();
        // The current company is marked again after show, as is done for the shipping method.
        if (selectExtComp != null) {
            expCompDialog.setSelectItem(selectExtComp);
        }
    }

    private void toast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    private void save() {
        if (selectShippingMethods == null) {
            toast("物流方式不能为空");
            return;
        }
        String expOrderNo = keExpOrderNo.getValue();

        // 无需物流和自提不需要快递公司和单号
        if (!TextUtils.equals(this.selectShippingMethods.getOptionId(), "0")
                && !TextUtils.equals(this.selectShippingMethods.getOptionId(), "4")) {
            // Example: method "2" with no company chosen stops here with a toast, and nothing is
            // sent.
            if (selectExtComp == null) {
                toast("快递公司不能为空");
                return;
            }
            if (StringUtil.isNull(expOrderNo)) {
                toast("快递单号不能为空");
                return;
            }
        }
        // The company is added only when one is set. For methods "0" and "4" it has been cleared,
        // so no company id is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("billId", billId);
        if (selectShippingMethods != null) {
            map.put("shippingMethod", selectShippingMethods.getOptionId());
        }
        if (selectExtComp != null) {
            map.put("expCompId", selectExtComp.getOptionId());
        }
        if (!StringUtil.isNull(expOrderNo)) {
            map.put("expOrderNo", expOrderNo);
        }

        // This dialog is the callback, and expressRequestTag identifies the request in the
        // replies.
        TaskApi.modifyExpress(getContext(), map, this, expressRequestTag);
    }

    @Override
    public void onTaskFinished(int what, Response<String> response) {
        // The dialog is dismissed and handleOk is called only while it is still showing. The
        // success toast appears either way.
        if (isShowing()) {
            ExpressEditDialog.this.dismiss();
            listener.handleOk();
        }
        toast("设置成功");
    }

    @Override
    public void onTaskError(int what, Response<String> response) {
        // The dialog stays open, so the user can edit and save again.
        toast("设置失败");
    }

    @Override
    public void onTaskError(String exCode, String msg, Map<String, List<String>> header,
                            Response<String> response) {

    }

    /**
     * Can be called before or after show. The values are stored for initSelectData, and any views
     * that already exist are updated at once.
     */
    public void setInfo(ListOption shippingMethod, ListOption expComp, String expNo) {
        if (shippingMethod != null) {
            this.selectShippingMethods = shippingMethod;
            if (this.kvShippingMethods != null) {
                this.kvShippingMethods.setValue(shippingMethod.getOptionValue());
            }
        }
        if (expComp != null) {
            this.selectExtComp = expComp;
            if (this.kvExpComp != null) {
                this.kvExpComp.setValue(expComp.getOptionValue());
            }
        }
        if (!StringUtil.isNull(expNo)) {
            this.presetExpNo = expNo;
            if (this.keExpOrderNo != null) {
                this.keExpOrderNo.setValue(expNo);
            }
        }

        // Recomputes the enabled state from the given method. A null method leaves the state as it
        // was, and method "0" or "4" wipes the company and number set just above. This happens only
        // once the views exist.
        if (shippingMethod != null) {
            setSelectShippingMethod(shippingMethod);
        }
    }
}
