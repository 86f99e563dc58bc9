/*
 * Screen for entering product barcodes against a bill. Codes come from the EventBus scanner
 * message or from the manual code field, and each one goes through handleScanCode. That method may
 * trim the code, builds the request parameters and a pending result row, and hands both to the
 * view model. The view model's result list is observed in initData and copied into dataList, which
 * feeds the RecyclerView adapter and the scan-count and total-quantity labels. initData must run
 * before initView, because initView reads pageType and passes dataList and scanWayList to the
 * views.
 */
package io.lorrivio.djpda.activity.billCodeScan;

import android.content.Intent;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.core.base.WHandler;
import com.dalmetor.lib.utils.LogUtils;
import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.BillCodeScanAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.busEvent.MessageWrap;
import io.lorrivio.djpda.databinding.ActivityBillCodeScanBinding;
import io.lorrivio.djpda.entity.BillScanResult;
import io.lorrivio.djpda.view.SwitchTextView;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.input.InputDialog;
import io.lorrivio.djpda.view.popView.swicth.SwitchPopEntity;
import io.lorrivio.djpda.view.popView.swicth.SwitchPopTextView;
import io.lorrivio.djpda.zxing.ScanOfflineActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillCodeScanActivity extends MBaseActivity<BillCodeScanViewModel, ActivityBillCodeScanBinding> implements View.OnClickListener {

    private String billId;//单据Id
    private int billType;
    private String groupCode;//打包盘点，传入码组编号
    /**
     * Chooses the title, whether the repository sends the request at all, and whether groupCode
     * goes into the parameters.
     */
    private String pageType;

    private InputDialog inputDialog;
    private AppCompatEditText etCutNum;//输入截取数量
    private AppCompatCheckBox cbAutoHandUnpack;//自动匹配单据，是否自动分手
    private AppCompatCheckBox cbAutoBoxUnpack;//扫描箱码，默认单据是否自动拆箱
    private AppCompatTextView tvNum;//弹窗输入数量
    private ScanEditText etCode;//手动录入条码
    private SwitchPopTextView tvAccum;

    private AppCompatTextView tvAuto;//自动匹配
    private AppCompatTextView tvHandle;//手动裁剪
    private boolean isAuto;//true为自动匹配，false为手动裁剪
    private SwitchTextView tvCutMode;//切换前后裁剪
    private SwitchTextView tvAddOrDel;

    /**
     * Two entries with ids "0" and "1", given to tvAccum in initView.
     */
    private List<SwitchPopEntity> scanWayList;

    /**
     * Used here only to delay focus moves, since handleMsg does nothing.
     */
    private BillCodeScanHandler mHandler;

    private int clickChangeNumCount = 0;

    private BillCodeScanAdapter adapter;
    /**
     * Backing list of the adapter; it is cleared and refilled with the view model's whole list on
     * every posted result.
     */
    private ArrayList<BillScanResult> dataList;
    private RecyclerView rvResult;

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        // Stays registered until onDestroy, and onCodeMessage receives each MessageWrap posted in
        // that time.
        EventBus.getDefault().register(this);
        dataList = new ArrayList<>();
        // Must come before any scan, because init creates the repository and the result list that
        // the view model's callbacks use.
        mViewModel.init();
        mHandler = new BillCodeScanHandler(this);
        billId = getIntent().getStringExtra("bill_Id");
        // Falls back to -1 when the intent has no such extra.
        billType = getIntent().getIntExtra("bill_type", -1);
        groupCode = getIntent().getStringExtra("group_code");
        pageType = getIntent().getStringExtra("page_type");
        isAuto = true;
        scanWayList = new ArrayList<>();
        scanWayList.add(new SwitchPopEntity("0", "累加"));
        scanWayList.add(new SwitchPopEntity("1", "覆盖"));
        //观察扫码结果
        mViewModel.getBillScanResultEvent().observe(this, list -> {
            if (null != list) {
                dataList.clear();
                dataList.addAll(list);
                if (null != adapter) adapter.setNewData(dataList);
                // Only rows in state 2, which the view model sets on success, add to the total.
                // For example, a successful +1, a successful -1 and a failed 5 give a total of 0,
                // while the scan count shows 3.
                int num = 0;
                for (BillScanResult item : dataList) {
                    if (item.getState() == 2) {
                        num += item.getNum();
                    }
                }
                binding.abcsTvScanNum.setText(String.format("扫描次数：%s", dataList.size()));
                binding.abcsTvGoodsNum.setText(String.format("合计数量：%s", num));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mHandler) {
            mHandler.free();
            mHandler = null;
        }
    }

    /**
     * MAIN thread mode lets handleScanCode touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap wrap) {
        LogUtils.i("扫码结果", wrap.message);
        handleScanCode(wrap.message);
    }

    private void initView() {
        initTitle();
        etCutNum = binding.abcsEtCutNum;
        cbAutoHandUnpack = findViewById(R.id.abcs_cb_auto_hand_unpack);
        cbAutoBoxUnpack = findViewById(R.id.abcs_cb_auto_box_unpack);
        tvNum = findViewById(R.id.abcs_tv_num);
        etCode = findViewById(R.id.abcs_et_code);
        tvAccum = binding.abcsTvAccum;
        tvAccum.setDatas(0, scanWayList);
        tvAuto = bindView(R.id.abcs_tv_auto);
        tvHandle = bindView(R.id.abcs_tv_handle);
        tvCutMode = binding.abcsTvCutMode;
        tvAddOrDel = binding.abcsTvAddOrDel;
        tvCutMode.setSwitchTxt("前", "后", true);
        tvAddOrDel.setSwitchTxt("＋", "－", true);
        bindView(R.id.abcs_iv_code_scan);

        initCodeInput();//自裁-数量输入

        rvResult = bindView(R.id.abcs_rv_scan_result);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillCodeScanAdapter(this, dataList);
        rvResult.setAdapter(adapter);
    }

    private void initTitle() {
        String title = "";
        // A page type with no case here, such as page_type_packing, leaves the title empty, so the
        // bar shows just "扫码录入".
        switch (pageType) {
            case "page_type_in_stock":
                title = "入库";
                break;
            case "page_type_out_stock":
                title = "出库";
                break;
            case "page_type_inventory":
                title = "盘点";
                break;
        }
        setNavTitle(String.format("%s扫码录入", title));
    }

    private void initCodeInput() {
        // Leaving the field normalises the cut count in the same way as pressing done.
        etCutNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (null != etCutNum.getText()) {
                        handleCutNumInput();
                    }
                }
            }
        });

        etCutNum.setOnEditorActionListener((view, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                handleCutNumInput();
            }
            // Every editor action is consumed, and focus returns to the code field after 100 ms so
            // that the next scan lands there.
            mHandler.postDelayed(() -> {
                etCode.requestFocus();
            }, 100);
            return true;
        });
        etCode.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                // An empty entry reaches the empty-code toast in handleScanCode, and the field is
                // cleared either way.
                handleScanCode(etCode.getExcludeEmptyStr());
                etCode.clearInput();
            }
            etCode.requestFocus();
            return true;
        });
    }

    private void handleCutNumInput() {
        // Trims first, then replaces "0", empty or non-numeric text with "1".
        etCutNum.setText(etCutNum.getText().toString().trim());
        String num = etCutNum.getText().toString();
        if (TextUtils.equals(num, "0") || StringUtil.isNull(num) || !StringUtil.isNumeric(num)) {
            etCutNum.setText("1");
        }
    }

    private void handleScanCode(String code) {
        if (StringUtil.isNull(code)) {
            toast("扫描码不能为空");
            return;
        }
        String cutNumStr = etCutNum.getText().toString().trim();
        String cutCode = code;
        // Trimming happens only in manual mode with a numeric count. For example, code "ABC12345"
        // with count 3 becomes "12345" when the front switch is positive, or "ABC12" from the
        // back.
        if (StringUtil.isNumeric(cutNumStr) && !isAuto) {
            int cutNum = Integer.parseInt(cutNumStr);
            // A count equal to or above the code length is rejected. With an 8-character code, a
            // count of 8 shows the toast and sends nothing.
            if (cutNum >= 0 && cutNum < code.length()) {
                //截取一下
                cutCode = tvCutMode.isPositive() ? code.substring(cutNum) : code.substring(0, (code.length() - cutNum));
            } else {
                toast("截取的位数超出了扫描码的长度");
                return;
            }
        }
        // Empty text here means a quantity of one when showNum is built.
        String num = tvNum.getText().toString().trim();
        //打包盘点
        boolean groupFlag = !StringUtil.isNull(groupCode) && (TextUtils.equals(pageType, "page_type_inventory") || TextUtils.equals(pageType, "page_type_packing"));
        boolean isAdd = binding.abcsTvAddOrDel.isPositive();//true为加，false为减

        HashMap<String, Object> params = new HashMap<>();
        params.put("billId", billId);
        params.put("billType", billType);
        params.put("code", cutCode);
        params.put("add", isAdd);
        params.put("num", num);
        if (groupFlag) {
            params.put("groupCode", groupCode);
        }
        //手动裁剪时限定条码类型
        if (!isAuto) {
            // Manual trimming narrows the lookup to the listed code types.
            params.put("codeTypes", "1,3,4");
        }
        String showNum;
        // The sign follows the add/remove switch. For example, num "5" while removing gives "-5",
        // and an empty num gives "1" or "-1".
        if (StringUtil.isNull(num)) {
            showNum = isAdd ? "1" : "-1";
        } else {
            showNum = String.format(isAdd ? "%s" : "-%s", num);
        }
        // The row keeps the untrimmed code, and parseInt requires num to be an integer string.
        BillScanResult item = new BillScanResult(code, Integer.parseInt(showNum), "累加");
        params.put("splitHands", cbAutoHandUnpack.isChecked());
        params.put("splitBox", cbAutoBoxUnpack.isChecked());
        // The outcome arrives asynchronously through the observer registered in initData, not as a
        // return value.
        mViewModel.scanBillCode(this, pageType, params, item);
    }

    @Override
    protected void onViewClick(View v, int vId) {
        if (vId == R.id.abcs_iv_code_scan) {
            //打开离线扫码
            Intent intent = new Intent(this, ScanOfflineActivity.class);
            startActivity(intent);
        } else if (vId == R.id.abcs_tv_auto) {
            // Auto and manual tabs both go through setAutoStatus, which also shows or hides the
            // cut controls.
            setAutoStatus(true);
        } else if (vId == R.id.abcs_tv_handle) {
            setAutoStatus(false);
        }
    }

    /**
     * 显示dialog
     */
    private void showInputDialog() {
        // Built once on first use and reused on every later call.
        if (inputDialog == null) {
            inputDialog = new InputDialog(this, "修改数量", new OnDialogHandleListener() {
                @Override
                public void handleOk() {
                    inputDialog.dismiss();
                    String value = inputDialog.getValue();
                    // Zero, empty or non-numeric input resets the quantity to "1".
                    if (TextUtils.equals(value, "0") || StringUtil.isNull(value) || !StringUtil.isNumeric(value)) {
                        tvNum.setText("1");
                    } else {
                        tvNum.setText(value);
                    }
                }

                @Override
                public void handleCancel() {

                }
            });
            inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        inputDialog.show();
        // Prefills the dialog with the current quantity after it is shown.
        inputDialog.setValue(tvNum.getText().toString());
    }

    /**
     * Stores the mode that handleScanCode reads for trimming and for codeTypes, swaps the
     * highlight between the two tabs, and shows llCutWrapper only in manual mode.
     */
    private void setAutoStatus(boolean isAuto) {
        this.isAuto = isAuto;
        tvAuto.setBackgroundResource(isAuto ? R.drawable.bg_theme_btn : R.drawable.gray_border_shape);
        tvAuto.setTextColor(isAuto ? getResources().getColor(R.color.white) : getResources().getColor(R.color.textClr));
        tvHandle.setBackgroundResource(isAuto ? R.drawable.gray_border_shape : R.drawable.bg_theme_btn);
        tvHandle.setTextColor(isAuto ? getResources().getColor(R.color.textClr) : getResources().getColor(R.color.white));
        binding.llCutWrapper.setVisibility(isAuto ? View.GONE : View.VISIBLE);
    }

    /**
     * Only carries the delayed focus posts; mHandler is freed and nulled in onDestroy.
     */
    static class BillCodeScanHandler extends WHandler<BillCodeScanActivity> {

        public BillCodeScanHandler(BillCodeScanActivity r) {
            super(r);
        }

        @Override
        public void handleMsg(Message msg, BillCodeScanActivity r) {

        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the quantity label opens the edit dialog.
        if (view.getId() == R.id.abcs_tv_num) {
            showInputDialog();
        }
    }

    @Override
    public String getActivityName() {
        return "扫码录入";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_code_scan;
    }
}
