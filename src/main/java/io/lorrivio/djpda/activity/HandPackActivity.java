/*
 * Runs the whole-hand packing screen: unit codes of one product colour are scanned, checked
 * against a per-size ratio, posted to the server as one hand, and the returned hand code is
 * printed. A scan comes from the scan box or from a MessageWrap event and goes to dealSkuByCode.
 * The first add-mode scan loads the SKC rules (task 4), which fill the ratio list and
 * handsConfigs. Later scans go through scanCode (task 1) into addSku, which keeps packGoodsList,
 * skuMap and each config's scan count in step. When the counts match the ratio, packSubmit and
 * submit post the pack (task 5), and a success prints the code and calls clear to reset.
 */
package io.lorrivio.djpda.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.LogUtils;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.gprinter.io.PortManager;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.GoodsHandApdapter;
import io.lorrivio.djpda.adapter.PackGoodsApdapter;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.busEvent.MessageWrap;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.GoodsCodeConfigDto;
import io.lorrivio.djpda.entity.GoodsScanCodeItemDto;
import io.lorrivio.djpda.entity.GoodsScanCodeResultDto;
import io.lorrivio.djpda.entity.HandPackCodeInfo;
import io.lorrivio.djpda.entity.HandPackItemInfo;
import io.lorrivio.djpda.entity.HandsConfig;
import io.lorrivio.djpda.entity.HandsPackGoodsDto;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.entity.PackGoodsInfo;
import io.lorrivio.djpda.entity.SkcRules;
import io.lorrivio.djpda.gprinter.PrintContent;
import io.lorrivio.djpda.gprinter.Printer;
import io.lorrivio.djpda.gprinter.ThreadPoolManager;
import io.lorrivio.djpda.utils.DensityUtils;
import io.lorrivio.djpda.utils.DialogUtil;
import io.lorrivio.djpda.utils.ImageLoadUtil;
import io.lorrivio.djpda.utils.MP3Utils;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.SwitchTextView;
import io.lorrivio.djpda.view.cusEditText.ClearAbleEditText;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.popView.listpop.ListPopView;
import io.lorrivio.djpda.zxing.ScanOfflineActivity;
import io.lorrivio.djpda.utils.PrintTemplate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 整手打包
 */
public class HandPackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Switch between add mode (isPositive true, shown as "＋") and delete mode ("－");
     * dealSkuByCode, addSku and updateHandConfigScanNum all branch on it.
     */
    private SwitchTextView optTv;
    /**
     * Scan box; it starts with TYPE_NULL so a hardware scanner can type into it without the soft
     * keyboard opening, and touching it switches to text input.
     */
    private ScanEditText uniCodeEt;
    private RecyclerView handsRv, goodsRv;

    /**
     * Shows handsConfigs as a horizontal row of sizes with their targets and scanned counts.
     */
    private GoodsHandApdapter goodsHandApdapter;

    //配比码
    private AppCompatTextView tvConnectBlueTooth, tvHandRule, tvHandRuleDesc;
    /**
     * Popup over tvHandRule listing listPopDatas; picking a different entry replaces
     * selectHandRule and rebuilds the ratio.
     */
    private ListPopView listPopView;
    private ClearAbleEditText etRuleName;
    /**
     * Ratio options: after task 4 the server rules come first and the two built-in ones ("1" free,
     * "2" specified) last; before that only the two built-ins.
     */
    private ArrayList<ListPopOptions> listPopDatas;
    private AppCompatEditText etRule;
    /**
     * Current ratio; id "1" means free ratio (no targets enforced), id "2" means targets typed
     * into etRule, other ids carry their own per-size rule numbers in getSkuMap.
     */
    private SkcRules.HandRulesDTO selectHandRule;
    /**
     * SKC rules for the first scanned code; supplies the size-name and size-to-sku maps, and the
     * spu and colour that every later scan must match.
     */
    private SkcRules rulesResult;
    private PackGoodsApdapter packGoodsApdapter;
    /**
     * When checked, the pack is submitted as soon as isCompleted holds; updateHandleRule unchecks
     * and hides it for the free ratio.
     */
    private CheckBox autoCb;
    /**
     * Hand name typed in the list footer; submit sends it with the pack and printCode may print
     * it.
     */
    private ClearAbleEditText etHandName;


    private ImageView mainPicIv;
    private TextView spuTitleTv, spuCodeTv, spuColorTv;
    private RelativeLayout spuLayout;

    /**
     * Print template chosen by the server reply to task 6; printCode switches on it.
     */
    private int defaultTemplateValue = PrintTemplate.HAND_CODE_PRINT_TEMPLATE_ONE;
    /**
     * Code config from task 0; packSubmit skips the hand-code dialog when it says hand codes are
     * generated automatically.
     */
    private GoodsCodeConfigDto goodsCodeConfigDto;


    /**
     * Newest scan first. A deleted entry stays in place with num 0 and an empty code, so the list
     * size does not drop after deletes.
     */
    private List<PackGoodsInfo> packGoodsList = new ArrayList<>();//sku明细
    /**
     * One entry per size: sku id, size name, target quantity and scanned count.
     */
    private List<HandsConfig> handsConfigs = new ArrayList<>();//一手配比明细
    /**
     * Summed item quantities per sku id; isCompleted and checkIsOver compare these against the
     * targets in handsConfigs.
     */
    private Map<String, Integer> skuMap = new HashMap<>(); // map<skuid,已扫描数量>

    private boolean canSkuRulesLoaded = true; // 是否需要加载配码比，首次扫码时调用skc接口获取配码比详情，成功后不再重复调用
    /**
     * True while ScanOfflineActivity is open. It stops addSku from auto-submitting in the
     * background; onResume then runs the deferred check.
     */
    private boolean isJumpToScan = false;//是否跳转到扫码界面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_pack);
        initView();
        // Task 0 asks for the code config early, so goodsCodeConfigDto is usually known before the
        // first packSubmit.
        getCodeConfit();
        // Registration lets codes scanned in ScanOfflineActivity reach onCodeMessage; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void getCodeConfit() {
        TaskApi.getCodeConfig(this, this, 0);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wires the views; the header and footer become part of the goods list, so the product card,
     * ratio controls and hand name scroll with the items.
     */
    private void initView() {
        optTv = findViewById(R.id.pack_opt);
        optTv.setSwitchTxt("＋", "－", true);
        etRuleName = findViewById(R.id.ahp_et_rule_name);
        // Enter on the rule-name box selects a ratio by its exact name. It is refused when there
        // are no options or goods are already added, and the box is cleared either way.
        etRuleName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (listPopDatas.size() < 1) {
                    ToastUtils.showLongToast(this, "暂无配码比数据");
                    return true;
                }
                if (packGoodsList.size() > 0) {
                    ToastUtils.showLongToast(this, "当前已有添加的商品，无法设置配码比");
                    return true;
                }
                String rulenamestr = etRuleName.getText().toString().trim();
                if (selectHandRule != null && TextUtils.equals(selectHandRule.getName(), rulenamestr)) {
                    ToastUtils.showLongToast(this, "输入的配码比与当前配码比相同");
                } else {
                    setSelectHandRule();
                }
                etRuleName.clearInput();
            }
            return true;
        });
        uniCodeEt = findViewById(R.id.pack_uniCode);
        tvConnectBlueTooth = findViewById(R.id.ahp_tv_connect_bluetooth);
        uniCodeEt.requestFocus();
        // TYPE_NULL keeps the soft keyboard away while a scanner feeds the box; the touch listener
        // below switches back to text input.
        uniCodeEt.setInputType(InputType.TYPE_NULL);
        //点击scanedittext 切换成默认输入法
        uniCodeEt.setOnTouchListener((v, event) -> {
            uniCodeEt.setInputType(InputType.TYPE_CLASS_TEXT);
            uniCodeEt.setText(uniCodeEt.getText().toString().trim());
            v.performClick();
            return false;
        });
        // Inflated with no parent because the adapter attaches them as list header and footer.
        View header = LayoutInflater.from(this).inflate(R.layout.header_pack_goods, null);
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_pack_goods, null);
        etHandName = footer.findViewById(R.id.fpg_et_hand_name);
        etHandName.setOnEditorActionListener((v, actionId, event) -> {
            requireBoxEditFocus();
            return true;
        });
        spuLayout = header.findViewById(R.id.spu_layout);
        mainPicIv = header.findViewById(R.id.spu_mainpic);
        spuTitleTv = header.findViewById(R.id.spu_title);
        spuCodeTv = header.findViewById(R.id.spu_spucode);
        spuColorTv = header.findViewById(R.id.spu_color);
        handsRv = header.findViewById(R.id.hands_list);
        tvHandRule = header.findViewById(R.id.hpg_tv_hand_rule);
        tvHandRuleDesc = header.findViewById(R.id.hpg_tv_hand_rule_desc);
        etRule = header.findViewById(R.id.hpg_et_rule);
        etRule.setOnEditorActionListener((v, actionId, event) -> {
            requireBoxEditFocus();
            return true;
        });
        // Leaving the custom ratio box re-parses it, so typed targets take effect without pressing
        // enter.
        etRule.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                initCustomRules();
            }
        });
        tvHandRule.setOnClickListener(this);
        // Choosing the already-selected rule does nothing and leaves the popup open; a new choice
        // rebuilds the ratio and closes it.
        listPopView = new ListPopView(this, tvHandRule, (options, position) -> {
            if (selectHandRule == null || !TextUtils.equals(selectHandRule.getName(), options.getName())) {
                selectHandRule = (SkcRules.HandRulesDTO) options;
                updateHandleRule();
                tvHandRule.setText(selectHandRule.getName());
                listPopView.dismiss();
            }

        });
        listPopDatas = new ArrayList<>();
        // Ensures selectHandRule is never null after setup; it defaults to the first built-in, the
        // free ratio.
        initDefaultHandRules();//初始化默认配码比

        goodsRv = findViewById(R.id.pack_goods_list);
        autoCb = findViewById(R.id.pack_auto);

        // Enter, done or send hands the scanned code to dealSkuByCode and empties the box for the
        // next scan.
        uniCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String uniCode = uniCodeEt.getExcludeEmptyStr();
                    dealSkuByCode(uniCode);
                    uniCodeEt.clearInput();
                }
                return true;
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Horizontal so all sizes of the ratio sit in one row under the product card.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        handsRv.setLayoutManager(mLayoutManager);
        goodsHandApdapter = new GoodsHandApdapter(this, handsConfigs, false);
        handsRv.setAdapter(goodsHandApdapter);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        packGoodsApdapter = new PackGoodsApdapter(this, packGoodsList);
        packGoodsApdapter.addHeaderView(header);
        packGoodsApdapter.addFooterView(footer);
        goodsRv.setAdapter(packGoodsApdapter);

    }

    /**
     * Must run with selectHandRule set. updateSkuSizeName builds handsConfigs from the rule first;
     * for id "2", initCustomRules then replaces them with the typed targets. Auto-submit is off
     * and hidden for the free ratio, and etRule shows only for id "2".
     */
    private void updateHandleRule() { //配码比规则改变，重新刷新列表
        updateSkuSizeName();
        autoCb.setChecked(!TextUtils.equals(selectHandRule.getId(), "1"));
        autoCb.setVisibility(TextUtils.equals(selectHandRule.getId(), "1") ? View.INVISIBLE : View.VISIBLE);
        etRule.setVisibility(TextUtils.equals(selectHandRule.getId(), "2") ? View.VISIBLE : View.GONE);
        initCustomRules();
        goodsHandApdapter.setRuleNumShow(!isFreeRule());
    }

    /**
     * Walks every option and selects each whose name equals the trimmed text, so with duplicate
     * names the last one wins; if nothing matches, the selection stays as it was.
     */
    private void setSelectHandRule() { //按手动输入的配码比名称，选中并设置该配码比
        if (etRuleName.getText() != null) {
            String rulenamestr = etRuleName.getText().toString().trim();
            if (selectHandRule != null && TextUtils.equals(selectHandRule.getName(), rulenamestr)) {
                ToastUtils.showLongToast(this, "输入的配码比与当前配码比相同");
            } else {
                int position = 0;
                for (ListPopOptions optionsitem : listPopDatas) {
                    if (TextUtils.equals(optionsitem.getName(), rulenamestr)) {
                        selectHandRule = (SkcRules.HandRulesDTO) optionsitem;
                        updateHandleRule();
                        tvHandRule.setText(selectHandRule.getName());
                        listPopView.setSelectedItem(position);
                    }
                    position++;
                }
            }
        }
    }

    /**
     * Puts focus back on the scan box with the caret after its trimmed text, so the next scan is
     * typed there.
     */
    private void requireBoxEditFocus() {
        uniCodeEt.requestFocus();
        if (uniCodeEt.getText() != null) {
            uniCodeEt.setSelection(uniCodeEt.getText().toString().trim().length());
        }
    }

    /**
     * A missing rule counts as not free, so checks that rely on targets stay on.
     */
    private boolean isFreeRule() { //是否是自由配比码
        if (selectHandRule == null) {
            return false;
        }
        return TextUtils.equals(selectHandRule.getId(), "1");
    }

    /**
     * Only for id "2" with non-empty size and sku maps. The text is split on colons, with
     * full-width ones turned into normal colons first. Parts that are blank or not numeric become
     * 0, then the list is cut or padded with "0" to the size count. For 3 sizes, "2：x" becomes
     * "2:0:0"; for 2 sizes, "1:2:3" becomes "1:2". The nth number goes to the nth size in the
     * map's iteration order.
     */
    private void initCustomRules() {
        if (!TextUtils.equals(selectHandRule.getId(), "2")) {
            return;
        }
        if (rulesResult == null || rulesResult.getSizeNameMap() == null || rulesResult.getSizeNameMap().size() <= 0 || rulesResult.getSkuMap() == null || rulesResult.getSkuMap().size() <= 0) {
            return;
        }
        //处理自定义手数
        String ruleStr = etRule.getText().toString().trim().replaceAll("：", ":");
        String[] ruleStrs = ruleStr.split(":");
        for (int i = 0; i < ruleStrs.length; i++) {
            if (!StringUtil.isNumeric(ruleStrs[i]) || TextUtils.isEmpty(ruleStrs[i])) {
                ruleStrs[i] = "0";
            }
        }
        List<String> ruleList = new ArrayList<>();
        if (ruleStrs.length > rulesResult.getSizeNameMap().size()) { //输入的手数个数多于尺码数时截断，不足时补0
            ruleList.addAll(Arrays.asList(ruleStrs).subList(0, rulesResult.getSizeNameMap().entrySet().size()));
        } else {
            ruleList.addAll(Arrays.asList(ruleStrs));
            for (int i = 0; i < rulesResult.getSizeNameMap().size() - ruleStrs.length; i++) {
                ruleList.add("0");
            }
        }
        // Writes the normalised form back, so the box always shows one number per size.
        etRule.setText(TextUtils.join(":", ruleList));
        if (rulesResult.getSkuMap() == null) {
            return;
        }
        // Rebuilding discards scan counts; once goods exist, changeHandRuleStatus disables etRule,
        // so this normally runs only before scanning.
        handsConfigs.clear();
        int position = 0;
        for (Map.Entry<String, String> entry : rulesResult.getSizeNameMap().entrySet()) {
            String sizekey = entry.getKey();
            //ruleList已补齐到尺码数，所以下标一定有值
            String sku = ruleList.get(position);//该尺码的自定义手数
            // A size with no sku or a blank name is skipped, but position still advances, so its
            // number is dropped rather than shifted onto the next size.
            if (rulesResult.getSkuMap().get(sizekey) != null && !TextUtils.isEmpty(sku) && !TextUtils.isEmpty(entry.getValue())) {//若尺码可用
                String skuid = rulesResult.getSkuMap().get(sizekey).getSkuId();
                String sizename = entry.getValue();
                int skunum = TextUtils.isEmpty(sku) ? 0 : Integer.parseInt(sku);
                handsConfigs.add(new HandsConfig(skuid, sizename, skunum));
            }
            position++;
        }
        if (goodsHandApdapter != null) {
            goodsHandApdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume because the printer may have been connected in
        // BlueToothSettingActivity.
        checkBlueToothStatus();
        //查询整手码打印模板
        TaskApi.getHandCodePrintTemplate(this, this, 6);
        // Runs the auto-submit that addSku held back while the scan screen was open, then clears
        // the flag so it runs only once per trip.
        if (isJumpToScan) {
            if (autoCb.isChecked() && isCompleted()) {
                packSubmit();
            }
            isJumpToScan = false;
        }
    }

    /**
     * Counts the printer as connected only when a port manager exists and reports a connected
     * state; otherwise it shows the connect prompt and a toast, and returns false.
     */
    private boolean checkBlueToothStatus() {
        PortManager portManager = Printer.getPortManager();
        boolean isWifiConnect = portManager != null && Printer.getConnectState();
        tvConnectBlueTooth.setVisibility(isWifiConnect ? View.GONE : View.VISIBLE);
        if (!isWifiConnect) {
            ToastUtils.showToast(this, "请先连接打印机");
        }
        return isWifiConnect;
    }

    /**
     * Appends the built-ins to listPopDatas, so callers start with it empty, as initView and clear
     * do. The first built-in, the free ratio, becomes selected.
     */
    private void initDefaultHandRules() { //初始化默认配码比
        addDefaultHandRules();
        listPopView.setData(listPopDatas);
        listPopView.setSelectedItem(0);
        selectHandRule = (SkcRules.HandRulesDTO) listPopDatas.get(0);
        tvHandRule.setText(selectHandRule.getName());
        updateSkuSizeName();
        if (goodsHandApdapter != null) {
            goodsHandApdapter.setRuleNumShow(!isFreeRule());
        }

    }

    /**
     * The ids "1" and "2" are the values that isFreeRule, updateHandleRule and initCustomRules
     * test.
     */
    private void addDefaultHandRules() {
        listPopDatas.add(new SkcRules.HandRulesDTO("1", "自由配比", 1));
        listPopDatas.add(new SkcRules.HandRulesDTO("2", "指定配比", 2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pack_clear: //清除
                showClearDialog();
                break;
            case R.id.pack_cancel: //返回
                this.finish();
                break;
            case R.id.pack_submit: //打包
                // The printer is required before packing because a successful pack prints at once
                // in the task 5 handler.
                if (!checkBlueToothStatus()) {
                    return;
                }
                // The free ratio may be packed at any count; other ratios need every nonzero
                // target met exactly.
                if (isCompleted() || isFreeRule()) {
                    packSubmit();
                } else {
                    ToastUtils.showToast(this, "商品数量和一手配置数量不符！");
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                }
                break;
            case R.id.pack_toscan: //扫码
                // Marks the trip so scans arriving from the scan screen do not auto-submit until
                // this screen resumes.
                isJumpToScan = true;
                startActivity(new Intent(this, ScanOfflineActivity.class));
                break;
            case R.id.ahp_tv_connect_bluetooth: //连接打印机(蓝牙或WIFI)
                if (Printer.getPortManager() == null || !Printer.getConnectState()) {
                    startActivity(new Intent(this, BlueToothSettingActivity.class));
                } else {
                    tvConnectBlueTooth.setVisibility(View.GONE);
                }
                break;
            case R.id.hpg_tv_hand_rule: //选择配比码
                // The ratio is locked once any goods are in the list, even after they are all
                // deleted, until clear runs.
                if (packGoodsList.size() > 0) {
                    ToastUtils.showLongToast(this, "当前已有添加的商品，无法设置配码比");
                    return;
                }
                listPopView.show();
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can touch views and list state just like a typed scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap event) {
        LogUtils.i("扫码结果", event.message);
        dealSkuByCode(event.message);
    }

    /**
     * Once goods exist, a non-free ratio needs a ratio row before more scans. In delete mode the
     * matching entry is zeroed and its quantity removed from skuMap. In add mode the first scan
     * only loads rules (task 4), and items enter the list only through scanCode (task 1) and
     * addSku.
     */
    private void dealSkuByCode(String uniCode) {
        if (packGoodsList.size() > 0 && (handsConfigs == null || handsConfigs.size() < 1)) {
            if (!isFreeRule()) {
                ToastUtils.showToast(this, "请先设置一手码数配比！");
                return;
            }
        }
        if (!optTv.isPositive()) { // 删除模式
            int index = findIndex(packGoodsList, uniCode);
            if (index > -1) {
                PackGoodsInfo removeSku = packGoodsList.get(index);
                //更新一手配比设置
                updateHandConfigScanNum(packGoodsList.get(index));
                //map中根据skuid，去掉已删除的sku
                int skunum = skuMap.get(removeSku.getSkuId());
                skunum = skunum - removeSku.getNum();
                skuMap.put(removeSku.getSkuId(), skunum);
                // The entry is kept but blanked, so list positions do not shift; getHandPackItems
                // skips it and findIndex cannot match it again.
                packGoodsList.get(index).setNum(0);
                packGoodsList.get(index).setUniCode("");
                packGoodsApdapter.setNewData(packGoodsList);
                ToastUtils.showToast(this, "删除成功");
                MP3Utils.getInstance().playSounds(R.raw.success);
            } else {
                ToastUtils.showLongToast(this, "当前商品不存在或已被删除");
                MP3Utils.getInstance().playSounds(R.raw.failure);
            }
        } else {// 添加模式
            if (canSkuRulesLoaded) { //如果没拿到配码比，请求接口
                TaskApi.getSkcRules(this, uniCode, this, 4);
            } else { //已拿到对应配码比，请求商品sku接口，若可以添加，则更新列表
                TaskApi.scanCode(this, uniCode, this, 1);
            }
        }

    }

    /**
     * Locks the ratio controls while packGoodsList has entries: the selector is hidden, the rule
     * name is shown as text and etRule is disabled; an empty list or no rule unlocks them.
     */
    private void changeHandRuleStatus() { //有添加商品时，不可修改配比码
        if (selectHandRule == null || packGoodsList.size() <= 0) {
            tvHandRule.setVisibility(View.VISIBLE);
            tvHandRuleDesc.setText("");
            tvHandRule.setBackgroundResource(R.drawable.gray_border_shape);
            etRule.setBackgroundResource(R.drawable.gray_border_shape);
            etRule.setFocusable(true);
            etRule.setFocusableInTouchMode(true);
            etRule.setEnabled(true);
        } else {
            tvHandRule.setVisibility(View.GONE);
            tvHandRule.setBackground(null);
            tvHandRuleDesc.setText(selectHandRule.getName());
            etRule.setBackgroundColor(Color.TRANSPARENT);
            etRule.setFocusable(false);
            etRule.setFocusableInTouchMode(false);
            etRule.setEnabled(false);
        }
    }


    /**
     * In add mode the checks run in order: duplicate code, no skus, over the size target,
     * different spu or colour. Only then is the first returned sku added at the top. Each stop
     * plays its own sound. In delete mode nothing is added; the list is refreshed and the
     * auto-submit check still runs.
     */
    private void addSku(GoodsScanCodeResultDto resultDto) {
        if (resultDto == null) {
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        int index = findIndex(packGoodsList, resultDto.getScanCode());
        if (optTv.isPositive()) {
            if (index > -1) {
                ToastUtils.showLongToast(this, "不可重复录入！");
                MP3Utils.getInstance().playSounds(R.raw.beyond);
                return;
            }
            if (resultDto.getScanSkus() == null) {
                return;
            }
            if (resultDto.getScanSkus().size() < 1) {
                return;
            }
            GoodsScanCodeItemDto goodsInfo = resultDto.getScanSkus().get(0);
            //1、超过一手配比数量,不可录入
            if (checkIsOver(goodsInfo.getSkuId())) {
                ToastUtils.showLongToast(this, "商品超出一手数量，不可录入！");
                MP3Utils.getInstance().playSounds(R.raw.beyond);
                return;
            }
            //2、非同一颜色商品不可录入
            boolean differentGoods = rulesResult != null && !(goodsInfo.getSpuId().equals(rulesResult.getSpuId()) && goodsInfo.getSpuCode().equals(rulesResult.getSpuCode()) && goodsInfo.getColorId().equals(rulesResult.getColorId()));
            if (differentGoods) {
                ToastUtils.showLongToast(this, "非同一颜色商品不可录入！");
                MP3Utils.getInstance().playSounds(R.raw.no);
                return;
            }
            //3、添加商品 成功
            PackGoodsInfo tmpGoodsInfo = new PackGoodsInfo();
            tmpGoodsInfo.setSpuId(goodsInfo.getSpuId());
            tmpGoodsInfo.setSkuId(goodsInfo.getSkuId());
            tmpGoodsInfo.setUniCode(resultDto.getScanCode());
            tmpGoodsInfo.setGoodsName(goodsInfo.getGoodsName());
            tmpGoodsInfo.setSpuCode(goodsInfo.getSpuCode());
            tmpGoodsInfo.setColorId(goodsInfo.getColorId());
            tmpGoodsInfo.setColorName(goodsInfo.getColorName());
            tmpGoodsInfo.setSizeName(goodsInfo.getSizeName());
            tmpGoodsInfo.setMainPicUrl(goodsInfo.getMainPicUrl());
            tmpGoodsInfo.setNum(goodsInfo.getNum());
            packGoodsList.add(0, tmpGoodsInfo);
            changeHandRuleStatus();
            MP3Utils.getInstance().playSounds(R.raw.success);
            //设置map
            if (skuMap.containsKey(goodsInfo.getSkuId())) {
                int skunum = skuMap.get(goodsInfo.getSkuId());
                skunum += goodsInfo.getNum();
                skuMap.put(goodsInfo.getSkuId(), skunum);
            } else {
                skuMap.put(goodsInfo.getSkuId(), goodsInfo.getNum());
            }
            //更新一手配比设置
            updateHandConfigScanNum(tmpGoodsInfo);
        }
        packGoodsApdapter.setNewData(packGoodsList);
        // Auto-submit waits while the scan screen is open; onResume performs it on return.
        if (autoCb.isChecked() && !isJumpToScan) {
            if (isCompleted()) {
                packSubmit();
            }
        }
    }

    /**
     * Moves the scan count of every config with the same sku id by 1, up in add mode and down in
     * delete mode, and redraws those rows.
     */
    private void updateHandConfigScanNum(PackGoodsInfo removeSku) {
        int position = 0;
        for (HandsConfig handsConfig : handsConfigs) {
            if (TextUtils.equals(handsConfig.getSkuId(), removeSku.getSkuId())) {
                if (optTv.isPositive()) {
                    handsConfigs.get(position).setScanNum(handsConfigs.get(position).getScanNum() + 1);
                } else {
                    handsConfigs.get(position).setScanNum(handsConfigs.get(position).getScanNum() - 1);
                }
                if (goodsHandApdapter != null) {
                    goodsHandApdapter.notifyItemChanged(position);
                }
            }
            position++;
        }
    }

    /**
     * True only when handsConfigs is non-empty and every size with a nonzero target has exactly
     * that many scanned; zero targets are ignored. Targets S2 M0 L1 with counts S2 L1 give true,
     * and S3 gives false. If every target is 0 it is true for any non-empty handsConfigs.
     */
    private boolean isCompleted() {
        if (handsConfigs != null && handsConfigs.size() > 0) {
            for (HandsConfig config : handsConfigs) {//逐个尺码比对已扫数量与配比数量
                int skunum = 0;
                if (skuMap != null && skuMap.containsKey(config.getSkuId()) && config.getNum() != 0 && skuMap.get(config.getSkuId()) != null) {
                    skunum = skuMap.get(config.getSkuId());
                }
                if (skunum != config.getNum() && config.getNum() != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Never over for the free ratio. Otherwise it is over when the scanned count already equals or
     * exceeds the target, so a listed sku with target 0 is always refused, and a sku not in
     * handsConfigs never is.
     */
    private boolean checkIsOver(String skuId) { //该sku已扫数量是否已达到配比数量
        if (isFreeRule()) {
            return false;
        }
        if (handsConfigs != null && handsConfigs.size() > 0) {
            for (HandsConfig config : handsConfigs) {
                if (skuId.equals(config.getSkuId())) {
                    int skunum = 0;
                    if (skuMap != null && skuMap.containsKey(config.getSkuId()) && skuMap.get(config.getSkuId()) != null) {
                        skunum = skuMap.get(config.getSkuId());
                    }
                    if (skunum >= config.getNum()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fills the header card with picture, name, code and colour of the loaded product.
     */
    private void setSkuInfo(SkcRules rules) {
        spuLayout.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImage(this, rules.getPicUrl(), mainPicIv);
        spuTitleTv.setText(String.format("名称：%s", rules.getSpuName()));
        spuCodeTv.setText(String.format("货号：%s", rules.getSpuCode()));
        spuColorTv.setText(String.format("颜色：%s", rules.getColorName()));
    }

    //打包上传
    private void packSubmit() {
        // A hand code is requested from the user unless the loaded code config auto-generates one;
        // then the pack request is sent without a hand code.
        if (Printer.getPortManager() == null || !Printer.getConnectState()) { //打印机未连接
            ToastUtils.showToast(this, "请先连接打印机");
            return;
        }
        if (goodsCodeConfigDto != null && goodsCodeConfigDto.isAutoGenerateHandCode()) {
            submit(null);
        } else {
            showHandCodeDialog();
        }
    }

    /**
     * Cancel only closes the dialog and keeps the scanned goods. Confirm closes it and submits the
     * trimmed text, even when empty.
     */
    private void showHandCodeDialog() {
        View codeView = LayoutInflater.from(this).inflate(R.layout.dialog_pack_code, null, false);
        EditText codetv = codeView.findViewById(R.id.codeDialog_code);
        TextView cancel = codeView.findViewById(R.id.codeDialog_cancel);
        TextView confirm = codeView.findViewById(R.id.codeDialog_ok);
        cancel.setOnClickListener(v -> DialogUtil.hideCenterDefineDialog());
        confirm.setOnClickListener(v -> {
            DialogUtil.hideCenterDefineDialog();
            String handCode = codetv.getText().toString().trim();
            submit(handCode);
        });
        DialogUtil.showCenterDefineDialog(this, codeView, false);
    }

    /**
     * Needs loaded rules and a selected ratio, plus at least one item with a positive quantity.
     * The payload takes product and colour from rulesResult and rule code and type from the
     * selected ratio; hand type is always "0". It is posted as JSON under task 5, and handCode is
     * null when the server generates it.
     */
    private void submit(String handCode) {
        if (rulesResult == null || selectHandRule == null) {
            ToastUtils.showToast(this, "配比码不能为空");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        List<HandPackItemInfo> handPackItemInfos = getHandPackItems();
        if (handPackItemInfos.size() < 1) {
            ToastUtils.showToast(this, "无打包记录");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        HandPackCodeInfo codeInfo = new HandPackCodeInfo();
        codeInfo.setEntId(rulesResult.getEntId());
        codeInfo.setSpuId(rulesResult.getSpuId());
        codeInfo.setColorId(rulesResult.getColorId());
        codeInfo.setRuleCode(selectHandRule.getRuleCode());
        codeInfo.setRuleType(String.format("%s", selectHandRule.getType()));
        codeInfo.setHandType("0");
        codeInfo.setHandCode(handCode);
        if (etHandName.getText() != null) {
            codeInfo.setHandName(etHandName.getText().toString().trim());
        }
        codeInfo.setSpuName(rulesResult.getSpuName());
        codeInfo.setSpuCode(rulesResult.getSpuCode());

        codeInfo.setColorCode(rulesResult.getColorCode());
        codeInfo.setColorName(rulesResult.getColorName());

        codeInfo.setItems(handPackItemInfos);
        String postJson = GsonUtil.getInstance().toJson(codeInfo);
        TaskApi.handPackGoods(this, postJson, this, 5);
    }

    /**
     * Entries with num 0, which are deleted ones, are left out; quantities are sent as decimal
     * strings.
     */
    private List<HandPackItemInfo> getHandPackItems() {
        List<HandPackItemInfo> handPackItemInfos = new ArrayList<>();
        for (PackGoodsInfo info : packGoodsList) {
            if (info.getNum() > 0) {
                handPackItemInfos.add(new HandPackItemInfo(info.getSkuId(), String.format("%s", info.getNum()), info.getUniCode()));
            }
        }
        return handPackItemInfos;
    }

    /**
     * Case-insensitive and returns the first match, or -1; deleted entries hold "" and never match
     * a real code.
     */
    private int findIndex(List<PackGoodsInfo> skus, String uniCode) {
        for (int i = 0; i < skus.size(); i++) {
            if (skus.get(i).getUniCode().equalsIgnoreCase(uniCode)) return i;
        }
        return -1;
    }

    //清空登记的数据
    private void showClearDialog() {
        View clearView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_code, null, false);
        TextView cancel = clearView.findViewById(R.id.clearDialog_cancel);
        TextView confirm = clearView.findViewById(R.id.clearDialog_ok);
        cancel.setOnClickListener(v -> DialogUtil.hideCenterDefineDialog());
        confirm.setOnClickListener(v -> {
            DialogUtil.hideCenterDefineDialog();
            clear();
        });
        DialogUtil.showCenterDefineDialog(this, clearView, false);
    }

    /**
     * Returns to the state before the first scan: rules load again on the next add and only the
     * built-in ratios remain. initDefaultHandRules rebuilds handsConfigs from the old rulesResult,
     * which is kept until the next task 4, so the clear after it matters. tvHandRule stays hidden
     * until rules load.
     */
    private void clear() {
        canSkuRulesLoaded = true;
        selectHandRule = null;
        listPopDatas.clear();
        uniCodeEt.setText("");
        initDefaultHandRules();
        spuLayout.setVisibility(View.GONE);
        handsConfigs.clear();
        skuMap.clear();
        packGoodsList.clear();
        packGoodsApdapter.setNewData(packGoodsList);
        goodsHandApdapter.notifyDataSetChanged();
        changeHandRuleStatus();
        etRule.setVisibility(View.GONE);
        tvHandRule.setVisibility(View.GONE);
        requireBoxEditFocus();
    }


    /**
     * Lets the print thread show toasts, since Toast needs the main looper.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String tips = (String) msg.obj;
                Toast.makeText(getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void tipsToast(String tips) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = tips;
        handler.sendMessage(msg);
    }

    /**
     * The printer is checked on the main thread; the print work then runs on a pool thread, so its
     * messages are shown through tipsToast on the main looper. Template 1 prints a 1D barcode and
     * template 2 a label view rendered to a bitmap. Any other value sends nothing and reports
     * failure.
     */
    private void printCode(HandsPackGoodsDto resultObject) {
        if (resultObject == null) {
            return;
        }
        // Left blank when the server sent none or the "isConfigCodeShow" setting, default true, is
        // off.
        String ruleCode = StringUtil.isNull(resultObject.getRuleCode()) || !(boolean) SharedPreferencesUtil.getValue(this, "isConfigCodeShow", true)
                ? "" : resultObject.getRuleCode();
        String handCode = resultObject.getHandCode();
        // Checked before queuing so a disconnected printer gives a message at once instead of a
        // failed send.
        if (!checkBlueToothStatus()) {
            return;
        }
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                boolean sendResult = false;
                switch (defaultTemplateValue) {
                    case PrintTemplate.HAND_CODE_PRINT_TEMPLATE_ONE://纯一维码
                        String labelName = "";
                        // The hand name is printed only when present and the "isHandNameShow"
                        // setting, default true, is on.
                        if (!StringUtil.isNull(resultObject.getHandName()) && (boolean) SharedPreferencesUtil.getValue(HandPackActivity.this, "isHandNameShow", true)) {
                            labelName = resultObject.getHandName();
                        }
                        sendResult = Printer.getPortManager().writeDataImmediately(PrintContent.getHandCode1DBarcode(handCode, ruleCode, labelName));
                        break;
                    case PrintTemplate.HAND_CODE_PRINT_TEMPLATE_TWO://标签样式
                        View view = PrintContent.getHandCodeTemp2View(HandPackActivity.this, resultObject);
                        int width = 77, height = 102;
                        // Inside a lambda, this is still the activity, so it serves as the Context
                        // here and as the callback in addPrintNum.
                        int reqWidth = DensityUtils.dp2px(this, 16F);
                        int reqHeight = DensityUtils.dp2px(this, 12F);
                        sendResult = Printer.getPortManager().writeDataImmediately(PrintContent.getHandCodeXmlBitmap(view, width, height, reqWidth, reqHeight));
                        break;
                }
                if (sendResult) {
                    // Only a successful send reports one print of this hand code to the server
                    // (task 2); onTaskFinished has no branch for it.
                    TaskApi.addPrintNum(HandPackActivity.this, handCode, 1, this, 2);
                    tipsToast("发送成功");
                } else {
                    tipsToast("发送失败");
                }
                com.gprinter.utils.LogUtils.e("send result", sendResult);
            } catch (IOException e) {
                tipsToast("打印失败" + e.getMessage());
            } finally {
                // Closes the printer when the port manager is gone after the attempt.
                if (Printer.getPortManager() == null) {
                    Printer.close();
                }
            }
        });
    }


    /**
     * Each TaskApi call is tagged with an id, and the reply is handled by that id: 0 config, 1
     * scanned sku, 4 rules, 5 pack result, 6 print template.
     */
    @Override
    public void onTaskFinished(int taskId, Response response) {
        super.onTaskFinished(taskId, response);
        String responseStr;
        switch (taskId) {
            case 0:
                ResultDto<GoodsCodeConfigDto> configResultDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<GoodsCodeConfigDto>>() {
                }.getType());
                goodsCodeConfigDto = configResultDto.getResultObject();
                break;
            case 1:
                // 添加sku，和图片展示
                ResultDto<GoodsScanCodeResultDto> tmpResultInfo = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<GoodsScanCodeResultDto>>() {
                }.getType());
                // A null result is handled in addSku with a failure sound.
                addSku(tmpResultInfo.getResultObject());
                break;
            case 5://打包成功，自动打印手码，并刷新列表
                responseStr = (String) response.get();
                ResultDto<HandsPackGoodsDto> packResultDto = GsonUtil.getInstance().fromJson(responseStr, new TypeToken<ResultDto<HandsPackGoodsDto>>() {
                }.getType());
                HandsPackGoodsDto bean = packResultDto.getResultObject();
                // Only a reply with a hand code counts as packed. The print job keeps its own
                // reference to bean, so clear right after does not affect what gets printed.
                if (bean != null && !StringUtil.isNull(bean.getHandCode())) {
                    MP3Utils.getInstance().playSounds(R.raw.success);
                    printCode(bean);
                    clear();
                }
                break;
            case 4: //根据商品码查询sku配码比信息
                responseStr = (String) response.get();
                ResultDto<SkcRules> tmpSkc = GsonUtil.getInstance().fromJson(responseStr, new TypeToken<ResultDto<SkcRules>>() {
                }.getType());
                // On failure canSkuRulesLoaded stays true, so the next add-mode scan asks for the
                // rules again.
                rulesResult = tmpSkc.getResultObject();
                if (rulesResult != null) {
                    MP3Utils.getInstance().playSounds(R.raw.success);
                    canSkuRulesLoaded = false;
                    tvHandRule.setVisibility(View.VISIBLE);
                    List<SkcRules.HandRulesDTO> handRulesDTOS = rulesResult.getHandRules();
                    setSkuInfo(rulesResult);
                    listPopDatas.clear();
                    if (handRulesDTOS != null) {
                        listPopDatas.addAll(handRulesDTOS);
                    }
                    addDefaultHandRules();
                    listPopView.setData(listPopDatas);
                    // The first server rule is selected by default, or the free ratio when the
                    // server sent none. setSelectHandRule then applies the name in the rule box if
                    // it matches an option.
                    selectHandRule = (SkcRules.HandRulesDTO) listPopDatas.get(0);
                    listPopView.setSelection(0);
                    setSelectHandRule();
                    tvHandRule.setText(selectHandRule.getName());
                    updateHandleRule();
                    if (goodsHandApdapter != null) {
                        goodsHandApdapter.setRuleNumShow(!isFreeRule());
                    }
                } else {
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                    ToastUtils.showLongToast(this, "配码比加载失败");
                }
                break;
            case 6://整手码打印模板类型，默认1
                ResultDto<Integer> codeTemplateResult = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Integer>>() {
                }.getType());
                // Falls back to 1 when the server sends no template.
                defaultTemplateValue = codeTemplateResult.getResultObject() != null ? codeTemplateResult.getResultObject() : 1;
                break;
        }
    }

    @Override
    public void onTaskError(int taskId, Response response) {
        super.onTaskError(taskId, response);
        // Scan, rules and pack failures play the failure sound; config, template and print-count
        // errors stay silent.
        switch (taskId) {
            case 1:
            case 4:
            case 5:
                MP3Utils.getInstance().playSounds(R.raw.failure);
                break;
        }
    }

    /**
     * Does nothing before rules are loaded. For each size in rulesResult, the selected rule's own
     * entry and rule number are used (null becomes 0); otherwise the sku from rulesResult with
     * target 0. Sizes in neither map are skipped. With sizes S, M, L and a rule of S:2, M:1, this
     * gives S2 M1 L0.
     */
    private void updateSkuSizeName() {
        if (rulesResult != null) {
            if (rulesResult.getSizeNameMap() != null) {
                handsConfigs.clear();
                for (Map.Entry<String, String> entry : rulesResult.getSizeNameMap().entrySet()) {
                    String sizekey = entry.getKey();
                    if (selectHandRule != null && selectHandRule.getSkuMap() != null && selectHandRule.getSkuMap().get(sizekey) != null) {//若有配比数值，优先赋值
                        handsConfigs.add(new HandsConfig(Objects.requireNonNull(selectHandRule.getSkuMap().get(sizekey)).getSkuId(), entry.getValue(), selectHandRule.getSkuMap().get(sizekey).getRuleNum() != null ? selectHandRule.getSkuMap().get(sizekey).getRuleNum() : 0));
                    } else {
                        // This local skuMap is an entry of the rules, not the scanned-count field
                        // of the same name.
                        SkcRules.SkuMapDTO skuMap = rulesResult.getSkuMap().get(sizekey);
                        if (skuMap != null) {
                            handsConfigs.add(new HandsConfig(skuMap.getSkuId(), entry.getValue(), 0));
                        }
                    }
                }
            }
            if (goodsHandApdapter != null) {
                goodsHandApdapter.notifyDataSetChanged();
            }
        }
    }


    @Deprecated
    private void getHandsConfig(String spuCode) {
    }

    @Override
    public String getActivityName() {
        return "整手打包";
    }


}
