/*
 * Looks up a hand code and previews the matching pack as one of two print labels, then sends the
 * selected label to a connected Bluetooth printer. A code is typed into etCode (confirmed by an
 * IME action or Enter) or arrives as an EventBus MessageWrap, and requestData passes it to the
 * view model. The view model's LiveData delivers the pack, and both previews are filled from it;
 * only the selected template's layout is visible. Printing runs on the ThreadPoolManager worker,
 * and each outcome returns through MyHandler to the UI thread, which toasts it and clears the
 * screen. The default template is requested on every resume and can be saved back.
 */
package io.lorrivio.djpda.activity.handCodeReprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.core.base.WHandler;
import com.dalmetor.lib.utils.LoadingAnimationUtil;
import com.dalmetor.lib.utils.LogUtils;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.BlueToothSettingActivity;
import io.lorrivio.djpda.adapter.GoodsSizeNumAdapter;
import io.lorrivio.djpda.adapter.PrintTemplateNameAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.busEvent.MessageWrap;
import io.lorrivio.djpda.databinding.ActivityReprintHandCodeBinding;
import io.lorrivio.djpda.entity.HandsConfig;
import io.lorrivio.djpda.entity.HandsPackGoodsDto;
import io.lorrivio.djpda.entity.PrintCodeTemplateDto;
import io.lorrivio.djpda.gprinter.PrintContent;
import io.lorrivio.djpda.gprinter.Printer;
import io.lorrivio.djpda.gprinter.ThreadPoolManager;
import io.lorrivio.djpda.utils.CodeUtil;
import io.lorrivio.djpda.utils.DensityUtils;
import io.lorrivio.djpda.utils.DialogUtil;
import io.lorrivio.djpda.utils.MP3Utils;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.zxing.ScanOfflineActivity;
import io.lorrivio.djpda.utils.PrintTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手码补打
 */
public class HandCodeReprintActivity extends MBaseActivity<HandCodeReprintViewModel, ActivityReprintHandCodeBinding>
        implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Turns messages posted by sendTipsToast into UI work. The print worker must not touch views
     * directly, so it posts here instead.
     */
    private static class MyHandler extends WHandler<HandCodeReprintActivity> {
        public MyHandler(HandCodeReprintActivity activity) {
            super(activity);
        }

        @Override
        public void handleMsg(Message msg, HandCodeReprintActivity activity) {
            // Only what == 0 is acted on. The screen is cleared after every print outcome,
            // including a successful send, so the next scan starts from placeholders.
            if (msg.what == 0) {
                activity.toast((String) msg.obj);
                activity.clear();
            }
        }
    }

    private ScanEditText etCode;
    private View tempOneLayout;
    private View tempTwoLayout;
    // 模板一
    private AppCompatTextView tvTempOneRuleCode, tvTempOneHandCode, tvTempOneRemark;
    private AppCompatImageView ivTempOneCode;
    // 模板二
    private AppCompatTextView tvTempTwoBrand, tvTempTwoSpuCode, tvTempTwoColor, tvTempTwoNum, tvTempTwoRemark, tvTempTwoHandCode;
    private AppCompatImageView ivTempTwoCode;
    private RecyclerView rvTempTwoSizeNum;
    private GoodsSizeNumAdapter goodsSizeNumAdapter;

    // 模板选择
    private PrintTemplateNameAdapter templateAdapter;
    private List<PrintCodeTemplateDto> templateList;
    private PrintCodeTemplateDto defaultTemplate;
    private ArrayList<HandsConfig> handsConfigs;

    /**
     * The last looked-up code, or "" after clear. startPrint reads it when the print button is
     * tapped.
     */
    private String handCode = ""; // 手码
    /**
     * Set by both previews and nulled by both clear methods. startPrint refuses to print while it
     * is null.
     */
    private HandsPackGoodsDto handPackData;

    /**
     * The newest barcode bitmap. It is replaced on every successful lookup and recycled in
     * onDestroy.
     */
    private Bitmap mBitmap;
    private AppCompatTextView tvConnectBlueTooth;
    private MyHandler handler;
    /**
     * Set just before the scanner screen opens, and reset in onResume when the activity comes
     * back.
     */
    private boolean isJumpToScan = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reprint_hand_code;
    }

    @Override
    protected void init() {
        // initDatas builds templateList and defaultTemplate, which initView needs for the template
        // adapter and the first visibility choice. EventBus registration comes last, so
        // onCodeMessage only runs once etCode exists.
        initDatas();
        initView();
        EventBus.getDefault().register(this);
    }

    private void initDatas() {
        mViewModel.init();
        handler = new MyHandler(this);
        handsConfigs = new ArrayList<>();
        initTemplateDatas();
        // Each pack result fills both previews whatever template is selected, so switching
        // templates later shows matching data without a new request.
        mViewModel.getPackGoodsData().observe(this, packDto -> {
            int templateValue = templateAdapter == null ? defaultTemplate.getValue() : templateAdapter.getSelectTemplate().getValue();
            setTempOnePreView(packDto);
            setTempTwoPreView(packDto);
        });
        mViewModel.getDefaultTemplateValueEvent().observe(this, value -> {
            // A null default from the server falls back to template one. initDefaultTemplate also
            // moves the adapter's selection, so every resume resets the selection to the stored
            // default.
            initDefaultTemplate(value == null ? PrintTemplate.HAND_CODE_PRINT_TEMPLATE_ONE : value);
            setTemplateVisibleView(defaultTemplate.getValue());
        });
    }

    /**
     * Linear scan by value. If nothing matches, defaultTemplate keeps its previous entry, which is
     * template one at startup.
     */
    private void initDefaultTemplate(Integer value) {
        for (PrintCodeTemplateDto templateNameDto : templateList) {
            if (templateNameDto.getValue() == value) {
                defaultTemplate = templateNameDto;
            }
        }
        if (templateAdapter != null) {
            templateAdapter.setSelectTemplate(defaultTemplate);
            templateAdapter.setDefaultTemplate(defaultTemplate);
        }
    }

    /**
     * Fixed to two entries. Index 0, template one, is the default until the server's answer
     * arrives.
     */
    private void initTemplateDatas() {
        templateList = new ArrayList<>();
        templateList.add(new PrintCodeTemplateDto(PrintTemplate.HAND_CODE_PRINT_TEMPLATE_ONE, "模板一"));
        templateList.add(new PrintCodeTemplateDto(PrintTemplate.HAND_CODE_PRINT_TEMPLATE_TWO, "模板二"));
        defaultTemplate = templateList.get(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from BlueToothSettingActivity updates the
        // connect banner at once.
        checkBlueToothStatus();
        mViewModel.getHandCodePrintTemplate(this);
        if (isJumpToScan) { //跳转扫码界面后
            isJumpToScan = false;
        }
    }

    /**
     * 检查蓝牙连接情况
     *
     * @return 是否连接
     */
    private boolean checkBlueToothStatus() {
        // The printer counts as connected only when a port manager exists and the connect state is
        // true. When it is not, the banner is shown and a toast asks the user to connect.
        boolean isConnected = Printer.getPortManager() != null && Printer.getConnectState();
        tvConnectBlueTooth.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        if (!isConnected) {
            ToastUtils.showToast(this, "请先连接打印机");
        }
        return isConnected;
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.naviBar_title);
        tvTitle.setText("手码补打");
        etCode = findViewById(R.id.arhc_et_code);
        tempOneLayout = findViewById(R.id.thcpo_temp_one);
        tempTwoLayout = findViewById(R.id.thcpt_temp_two);
        tvConnectBlueTooth = findViewById(R.id.mcb_tv_connect_bluetooth);
        tvConnectBlueTooth.setOnClickListener(this);
        AppCompatTextView tvClear = findViewById(R.id.bcac_tv_left);
        AppCompatTextView tvPrint = findViewById(R.id.bcac_tv_right);
        tvClear.setText("清空");
        tvPrint.setText("打印");
        tvClear.setOnClickListener(this);
        tvPrint.setOnClickListener(this);
        // Focus starts in the code field so scanner input lands there.
        requestHandCodeFocus();
        etCode.setOnEditorActionListener(this);

        initTempalteNameView();
        initTempalteOne();
        initTempalteTwo();

        // The first visible preview follows defaultTemplate, which is template one unless the
        // server has already answered.
        setTemplateVisibleView(defaultTemplate.getValue());
    }

    private void initTempalteOne() {
        tvTempOneRuleCode = findViewById(R.id.thcpo_tv_rule_code);
        ivTempOneCode = findViewById(R.id.thcpo_iv_hand_code);
        tvTempOneHandCode = findViewById(R.id.thcpo_tv_hand_code);
        tvTempOneRemark = findViewById(R.id.thcpo_tv_remark);
    }

    private void initTempalteNameView() {
        RecyclerView rvTemplateName = findViewById(R.id.arhc_rv_template_name);
        // Two columns, one cell per template entry.
        rvTemplateName.setLayoutManager(new GridLayoutManager(this, 2));
        templateAdapter = new PrintTemplateNameAdapter(this, templateList, defaultTemplate);
        rvTemplateName.setAdapter(templateAdapter);
        // A tap changes only the selection and the visible preview. It becomes the stored default
        // only through the default-setting click.
        templateAdapter.setOnItemClickListener((adapter, view, position) -> {
            templateAdapter.setSelectTemplate(templateList.get(position));
            setTemplateVisibleView(templateList.get(position).getValue());
        });
    }

    /**
     * 设置模板标签的不同界面展示
     *
     * @param value 事前设置的模板value
     */
    private void setTemplateVisibleView(int value) {
        // A value that matches neither constant leaves both layouts as they were.
        switch (value) {
            case PrintTemplate.HAND_CODE_PRINT_TEMPLATE_ONE:
                tempOneLayout.setVisibility(View.VISIBLE);
                tempTwoLayout.setVisibility(View.GONE);
                break;
            case PrintTemplate.HAND_CODE_PRINT_TEMPLATE_TWO:
                tempOneLayout.setVisibility(View.GONE);
                tempTwoLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initTempalteTwo() {
        tvTempTwoBrand = findViewById(R.id.thcpt_tv_brand);
        tvTempTwoSpuCode = findViewById(R.id.thcpt_tv_spu_code);
        tvTempTwoColor = findViewById(R.id.thcpt_tv_color);
        tvTempTwoNum = findViewById(R.id.thcpt_tv_num);
        tvTempTwoRemark = findViewById(R.id.thcpt_tv_remark);
        ivTempTwoCode = findViewById(R.id.thcpt_iv_hand_code);
        setTempTwoBarCodeSize();
        tvTempTwoHandCode = findViewById(R.id.thcpt_tv_hand_code);
        rvTempTwoSizeNum = findViewById(R.id.thcpt_rv_size_num);
        // Eight sizes per row, matching the 8 passed to GoodsSizeNumAdapter.
        rvTempTwoSizeNum.setLayoutManager(new GridLayoutManager(this, 8));
        // The placeholder sizes are filled before the adapter is built, so the adapter starts from
        // the same list that refreshHandConfig later clears and refills.
        addHandsConfigsPreData();
        goodsSizeNumAdapter = new GoodsSizeNumAdapter(this, handsConfigs, 8);
        rvTempTwoSizeNum.setAdapter(goodsSizeNumAdapter);
    }

    // 先写死的尺码及数量，后续通过手码Id返回的尺码dto来进行实时修改项内容
    private void addHandsConfigsPreData() {
        // Ten placeholder sizes, each with quantity 1, shown until a real pack arrives and
        // restored by clearTempTwoData.
        handsConfigs.clear();
        handsConfigs.add(new HandsConfig("尺码1", 1));
        handsConfigs.add(new HandsConfig("尺码2", 1));
        handsConfigs.add(new HandsConfig("尺码3", 1));
        handsConfigs.add(new HandsConfig("尺码4", 1));
        handsConfigs.add(new HandsConfig("尺码5", 1));
        handsConfigs.add(new HandsConfig("尺码6", 1));
        handsConfigs.add(new HandsConfig("尺码7", 1));
        handsConfigs.add(new HandsConfig("尺码8", 1));
        handsConfigs.add(new HandsConfig("尺码9", 1));
        handsConfigs.add(new HandsConfig("尺码10", 1));
    }

    private void requestHandCodeFocus() {
        etCode.requestFocus();
    }

    /**
     * 设置模板二的条形码尺寸大小
     */
    private void setTempTwoBarCodeSize() {
        // Width is the screen width minus 26dp on each side, and height is 70dp. Example: 1080px
        // at density 3 gives 1080 - 78*2 = 924px wide and 210px high, with a 24px top margin, if
        // dp2px scales by density.
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width - DensityUtils.dp2px(this, 26f) * 2;
        layoutParams.height = DensityUtils.dp2px(this, 70f);
        ((LinearLayout.LayoutParams) layoutParams).setMargins(0, DensityUtils.dp2px(this, 8f), 0, 0);
        ivTempTwoCode.setLayoutParams(layoutParams);
    }

    /**
     * 模板一头内容
     *
     * @param ruleCode 配码
     * @param handCode 手码
     * @param remark   备注（款名）
     */
    private void setTempOneMsgInfo(String ruleCode, String handCode, String remark) {
        // Any value StringUtil.isNull flags is shown as an empty string instead.
        tvTempOneRuleCode.setText(StringUtil.isNull(ruleCode) ? "" : ruleCode);
        tvTempOneHandCode.setText(StringUtil.isNull(handCode) ? "" : handCode);
        tvTempOneRemark.setText(StringUtil.isNull(remark) ? "" : remark);
    }

    /**
     * 模板二 头内容
     *
     * @param brand    品牌
     * @param code     货号
     * @param colorVal 颜色
     * @param num      数量
     * @param remark   款名
     * @param handCode 手码
     */
    private void setTempTwoMsgInfo(String brand, String code, String colorVal, int num, String remark, String handCode) {
        tvTempTwoBrand.setText(String.format("品牌：%s", StringUtil.getValueResult(brand, "--")));
        tvTempTwoSpuCode.setText(String.format("货号：%s", StringUtil.getValueResult(code, "--")));
        tvTempTwoColor.setText(String.format("颜色：%s", StringUtil.getValueResult(colorVal, "--")));
        // -1 is the placeholder sentinel passed by clearTempTwoData and shows "{数量}". Any other
        // number is printed as is, so 12 gives "数量：12".
        tvTempTwoNum.setText(String.format("数量：%s", StringUtil.getValueResult(String.format("%s", num == -1 ? "{数量}" : num), "--")));
        tvTempTwoRemark.setText(StringUtil.isNull(remark) ? "" : remark);
        tvTempTwoHandCode.setText(StringUtil.isNull(handCode) ? "" : handCode);
    }

    /**
     * 模板一预览
     */
    private void setTempOnePreView(HandsPackGoodsDto packDto) {
        // A null pack means the lookup failed. Preview one is reset to placeholders and the
        // failure sound plays.
        handPackData = packDto;
        if (packDto == null) {
            clearTempOneData();
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        } else {
            MP3Utils.getInstance().playSounds(R.raw.success);
        }
        String handCode = packDto.getHandCode();
        this.handCode = handCode;
        // 设置标签内容
        setTempOneMsgInfo(packDto.getRuleCode(), handCode, packDto.getHandName());
        // 设置条形码
        if (!StringUtil.isNull(handCode)) {
            // The barcode is requested at 3000 by 80. It is skipped for an empty code, so the
            // image keeps its previous content.
            mBitmap = CodeUtil.creatBarcode(this, handCode, 3000, 80, false);
            ivTempOneCode.setImageBitmap(mBitmap);

        }
    }

    /**
     * Runs on the main thread. The trimmed code is written into etCode because requestData reads
     * the code back from that field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap message) {
        LogUtils.i("扫码结果", message.message);
        String code = message.message.trim();
        etCode.setText(code);
        requestData();
    }

    @Override
    protected void onViewClick(View v, int id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arhc_iv_hand_code_toscan: //扫码
                startScan();
                break;
            case R.id.arhc_tv_default_setting:
                // Saves the currently selected template, not the visible default, as the new
                // default through the view model.
                int select = templateAdapter.getSelectTemplate().getValue();
                mViewModel.setHandCodePrintTemplate(this, select);
                break;
            case R.id.bcac_tv_left: //清除
                showClearDialog();
                break;
            case R.id.bcac_tv_right: //打印
                // Passes the field's current value. The worker uses this captured copy even if the
                // screen is cleared meanwhile.
                startPrint(handCode);
                break;
            case R.id.mcb_tv_connect_bluetooth:
                // When disconnected, opens the Bluetooth settings screen. Otherwise the banner is
                // only out of date, so it is hidden.
                if (Printer.getPortManager() == null || !Printer.getConnectState()) { //未连接去链接
                    startActivity(new Intent(this, BlueToothSettingActivity.class));
                } else {
                    tvConnectBlueTooth.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void startScan() {
        isJumpToScan = true;
        // isJumpToScan is set before leaving, so onResume can tell that the activity is returning
        // from the scanner.
        startActivity(new Intent(this, ScanOfflineActivity.class).putExtra("isFinishAfterScan", true));
    }

    // 清空数据弹窗
    private void showClearDialog() {
        // Clearing asks for confirmation first. Cancel only hides the dialog, and OK hides it and
        // then clears.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear_code, null, false);
        TextView cancelTv = view.findViewById(R.id.clearDialog_cancel);
        TextView okTv = view.findViewById(R.id.clearDialog_ok);
        cancelTv.setOnClickListener(v -> DialogUtil.hideCenterDefineDialog());
        okTv.setOnClickListener(view1 -> {
            DialogUtil.hideCenterDefineDialog();
            clear();
        });
        DialogUtil.showCenterDefineDialog(this, view, false);
    }

    private void startPrint(String handCode) {
        // The template is read on the UI thread before the worker starts. Printing needs both pack
        // data and a live connection, and checkBlueToothStatus shows its own toast when the
        // connection is missing.
        int value = templateAdapter.getSelectTemplate().getValue();
        if (handPackData == null || !checkBlueToothStatus()) {
            return;
        }
        LoadingAnimationUtil.showLoaingDialog(this, false, "请稍后，正在打印中");
        // An empty hand code returns without a toast, so the screen is not cleared. The finally
        // block still hides the loading dialog.
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                if (StringUtil.isNull(handCode)) {
                    return;
                }
                boolean sendResult = false;
                switch (value) {
                    case PrintTemplate.HAND_CODE_PRINT_TEMPLATE_ONE:
                        // 模板一打印方式
                        sendResult = Printer.getPortManager().writeDataImmediately(PrintContent.getHandCode1DBarcode(
                                handCode,
                                tvTempOneRuleCode.getText() != null && (boolean) SharedPreferencesUtil.getValue(HandCodeReprintActivity.this, "isConfigCodeShow", true)
                                        ? tvTempOneRuleCode.getText().toString().trim() : "",
                                tvTempOneRemark.getText() != null && (boolean) SharedPreferencesUtil.getValue(HandCodeReprintActivity.this, "isHandNameShow", true)
                                        ? tvTempOneRemark.getText().toString().trim() : ""
                        ));
                        break;
                    case PrintTemplate.HAND_CODE_PRINT_TEMPLATE_TWO:
                        // 模板二打印方式
                        sendResult = Printer.getPortManager().writeDataImmediately(PrintContent.getHandCodeXmlBitmap(
                                PrintContent.getHandCodeTemp2View(HandCodeReprintActivity.this, handPackData),
                                77,//58标签宽度(mm)
                                102,//58标签高度(mm)
                                DensityUtils.dp2px(HandCodeReprintActivity.this, 16f), //内容偏移X坐标	负数：左移；正数右移
                                DensityUtils.dp2px(HandCodeReprintActivity.this, 12f)  //内容偏移Y坐标	负数：上移；正数下移
                        ));
                        break;
                }
                // The print count is raised only when the write reports success, so a failed send
                // never counts.
                if (sendResult) {
                    mViewModel.addPrintNum(HandCodeReprintActivity.this, handCode);
                    sendTipsToast("发送成功");
                } else {
                    sendTipsToast("发送失败");
                }
                com.gprinter.utils.LogUtils.e("send result", sendResult);
            } catch (Exception e) {
                // Any exception is reported with its message. The toast path then clears the
                // screen as for other outcomes.
                sendTipsToast("打印失败" + e.getMessage());
            } finally {
                // Calls Printer.close() when the port manager is null at the end of the task.
                if (Printer.getPortManager() == null) {
                    Printer.close();
                }
                // The loading dialog belongs to the UI thread, so it is hidden there on every
                // path.
                runOnUiThread(LoadingAnimationUtil::hideLoadingDialoge);
            }
        });
    }

    private void sendTipsToast(String msg) {
        // what 0 is the only code MyHandler handles, with the text in obj.
        Message msgTwo = new Message();
        msgTwo.what = 0;
        msgTwo.obj = msg;
        handler.sendMessage(msgTwo);
    }

    /**
     * 清除数据
     */
    private void clear() {
        // Resets the code, input and both previews, then refocuses the input for the next scan.
        handCode = "";
        etCode.setText("");
        clearTempOneData();
        clearTempTwoData();
        requestHandCodeFocus();
    }

    // 清除模板一数据
    private void clearTempOneData() {
        // The placeholder texts in braces mark an empty label.
        handPackData = null;
        // 清除标签内容
        setTempOneMsgInfo("{配码}", "{一手码}", "{备注}");
        // 清除条形码
        ivTempOneCode.setImageBitmap(null);
    }

    // 清除模板二数据
    private void clearTempTwoData() {
        handPackData = null;
        setTempTwoMsgInfo("{品牌}", "{货号}", "{颜色}", -1, "{备注}", "{一手码}");
        // 重置为初始尺码数据
        addHandsConfigsPreData();
        if (goodsSizeNumAdapter != null) {
            goodsSizeNumAdapter.notifyDataSetChanged();
        }
        ivTempTwoCode.setImageBitmap(null);
    }

    /**
     * 模板二展示
     */
    private void setTempTwoPreView(HandsPackGoodsDto packDto) {
        // A null pack only plays the failure sound here. The reset to placeholders happens for
        // preview one in setTempOnePreView.
        handPackData = packDto;
        if (packDto != null) {
            handCode = packDto.getHandCode();
            setTempTwoMsgInfo(packDto.getChildBrandName(), packDto.getSpuCode(), packDto.getColorName(), packDto.getGoodsNum(), packDto.getHandName(), handCode);
            if (!StringUtil.isNull(handCode)) {
                mBitmap = CodeUtil.creatBarcode(this, handCode, 3000, 80, false);
                // FIT_XY stretches the barcode to the fixed box set in setTempTwoBarCodeSize.
                ivTempTwoCode.setScaleType(ImageView.ScaleType.FIT_XY);
                ivTempTwoCode.setImageBitmap(mBitmap);
            }
            // 尺码相关
            refreshHandConfig(packDto);
            // Hands the adapter the refilled list and rebuilds the eight-column grid.
            goodsSizeNumAdapter.setNewData(handsConfigs);
            rvTempTwoSizeNum.setLayoutManager(new GridLayoutManager(this, 8));
            MP3Utils.getInstance().playSounds(R.raw.success);
        } else {
            MP3Utils.getInstance().playSounds(R.raw.failure);
        }
    }

    /**
     * 尺码数量等信息设置
     */
    private void refreshHandConfig(HandsPackGoodsDto packDto) {
        // Builds one entry per size name that also has a SKU, and sizes without a SKU are skipped.
        // Example: names {s1:38, s2:39} with a SKU only for s1 (ruleNum 2) give one entry, "38"
        // with 2. If either map is null, the list keeps its previous contents.
        if (packDto.getSkuMap() != null && packDto.getSizeNameMap() != null) {
            handsConfigs.clear();
            for (Map.Entry<String, String> entry : packDto.getSizeNameMap().entrySet()) {
                String sizeKey = entry.getKey();
                if (packDto.getSkuMap().get(sizeKey) != null) {
                    HandsConfig item = new HandsConfig(
                            packDto.getSkuMap().get(sizeKey).getSkuId(),
                            entry.getValue(), packDto.getSkuMap().get(sizeKey).getRuleNum(), packDto.getSkuMap().get(sizeKey).getRuleNum()
                    );
                    handsConfigs.add(item);
                }
            }
        }
        if (goodsSizeNumAdapter != null) goodsSizeNumAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on done, next or send, or on an Enter key-down. Hardware Enter sends both a down
        // and an up, and ignoring the up avoids a second request.
        if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND)
                || ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN))) {
            int id = v.getId();
            if (id == R.id.arhc_et_code) {
                requestData();
                return true;
            }
        }
        return false;
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The code is read before etCode.clearInput() runs. An empty code is still passed to the
        // view model.
        String code = etCode.getText().toString().trim();
        mViewModel.requestPackDatas(this, code);
        etCode.clearInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the last barcode and unregisters from EventBus, matching the registration in
        // init.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getActivityName() {
        return "手码补打";
    }
}
