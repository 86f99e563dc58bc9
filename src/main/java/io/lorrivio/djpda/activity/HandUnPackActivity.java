/*
 * Runs a screen for unpacking one hand of goods. A scanned or typed hand code sends request 4,
 * which loads the unique item codes packed in that hand. Each code becomes a row with count 1, and
 * a horizontal list shows, per size, the rule count next to the current count. Unique codes then
 * come from the scan screen through EventBus or from the code field, and dealSku moves a row to 0
 * or back to 1 by the plus/minus switch, keeping the per-size counts in step. Submit sends the
 * rows at 0 as request 5; its success clears the page. A non-empty boxCode refuses further hand
 * codes until the page is cleared, request 4 fails or its result is empty.
 */
package io.lorrivio.djpda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.LogUtils;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.GoodsHandApdapter;
import io.lorrivio.djpda.adapter.PackGoodsApdapter;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.busEvent.MessageWrap;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.GoodsSkuBaseDto;
import io.lorrivio.djpda.entity.GoodsUniCodeDto;
import io.lorrivio.djpda.entity.HandPackGoodsItem;
import io.lorrivio.djpda.entity.HandUnPackCodeInfo;
import io.lorrivio.djpda.entity.HandUnPackItemInfo;
import io.lorrivio.djpda.entity.HandsConfig;
import io.lorrivio.djpda.entity.HandsPackGoodsDto;
import io.lorrivio.djpda.entity.PackGoodsInfo;
import io.lorrivio.djpda.entity.PackItemInfo;
import io.lorrivio.djpda.utils.DialogUtil;
import io.lorrivio.djpda.utils.ImageLoadUtil;
import io.lorrivio.djpda.utils.MP3Utils;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.SwitchTextView;
import io.lorrivio.djpda.view.cusEditText.ExcludeEmptyEditText;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.zxing.ScanOfflineActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Network replies arrive in onTaskFinished and onTaskError keyed by request id: 4 loads a hand, 5
 * submits the unpack, and the deprecated paths use 1 and 2.
 */
public class HandUnPackActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvUnpackAll, spuTitleTv, spuCodeTv, spuColorTv;
    private View bottom2Layout, headerView;
    private ScanEditText boxCodeEt;
    private AppCompatCheckBox cbOuterBox;
    private RelativeLayout spuLayout;
    //加减模式切换控件
    private SwitchTextView optTv;
    private ExcludeEmptyEditText uniCodeEt;
    private ImageView mainPicIv;

    private RecyclerView handsRv, goodsRv;
    private AppCompatTextView tvHandRule, tvHandCode;

    private PackGoodsApdapter packGoodsApdapter;
    private GoodsHandApdapter goodsHandApdapter;

    //boxCode，若存在箱码信息，必须先清空才能使用
    private String boxCode;
    /**
     * Dialog kinds passed to showTipDialog; the OK button runs clear() for TYPE_CLEAR and
     * unPackAll() for TYPE_UNPACK_ALL.
     */
    private final int TYPE_CLEAR = 1;
    private final int TYPE_UNPACK_ALL = 2;

    /**
     * One row per unique code of the loaded hand; num 1 means the code stays in the hand, num 0
     * means it is to be unpacked.
     */
    private List<PackGoodsInfo> packGoodsList = new ArrayList<>();
    /**
     * Per-size rows for the hand list, each holding the rule count and a scan count that follows
     * the rows of its skuId.
     */
    private List<HandsConfig> handsConfigs = new ArrayList<>();


    /**
     * Set by the two scan buttons in onClick and read in onCodeMessage to send a scan result to
     * the hand lookup or to dealSku.
     */
    private boolean isBoxScan = true;//true:扫描扫描的是大箱码 false：扫描的是sku

    /**
     * Last result of request 4; unpackSubmit copies its header fields, and it is only replaced by
     * the next request 4.
     */
    private HandsPackGoodsDto handsPackGoods;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_unpack);

        // Views must exist before registering, because onCodeMessage writes to boxCodeEt and the
        // lists as soon as a message is delivered.
        initView();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop its reference to this activity; otherwise a later scan
        // message would reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        optTv = findViewById(R.id.unpack_opt);
        optTv.setSwitchTxt("＋", "－", false);
        cbOuterBox = findViewById(R.id.unpack_cb_outer_box);

        findViewById(R.id.unpack_toscan_unicode).setOnClickListener(this);

        uniCodeEt = findViewById(R.id.unpack_uniCode);
        boxCodeEt = findViewById(R.id.unpack_boxCode);
        bottom2Layout = findViewById(R.id.unpack_bottom2Layout);
        tvUnpackAll = findViewById(R.id.unpack_all);
        tvUnpackAll.setOnClickListener(this);
        bottom2Layout.setVisibility(View.GONE);
        tvUnpackAll.setVisibility(View.GONE);

        // The header is inflated without a parent and handed to the goods adapter, so its title,
        // hand list and rule/hand code texts scroll with the rows; it stays hidden until a hand is
        // loaded.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_pack_goods, null);
        spuLayout = headerView.findViewById(R.id.spu_layout);
        mainPicIv = headerView.findViewById(R.id.spu_mainpic);
        spuTitleTv = headerView.findViewById(R.id.spu_title);
        spuCodeTv = headerView.findViewById(R.id.spu_spucode);
        spuColorTv = headerView.findViewById(R.id.spu_color);
        handsRv = headerView.findViewById(R.id.hands_list);
        tvHandRule = headerView.findViewById(R.id.hpg_tv_selected_hand_rule);
        tvHandCode = headerView.findViewById(R.id.hpg_tv_hand_code);
        tvHandRule.setVisibility(View.VISIBLE);
        tvHandCode.setVisibility(View.VISIBLE);
        goodsRv = findViewById(R.id.unpack_goods_list);

        // Returning true consumes every editor action, but only send, done or an Enter key-down
        // passes the code on, so one Enter does not handle a code twice on key down and up.
        uniCodeEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                dealSku(uniCodeEt.getExcludeEmptyStr());
                // Clearing after each code leaves the field empty for the next scan.
                uniCodeEt.clearInput();
            }
            return true;
        });

        // 使editText光标能够正常显示，而又不会触发软键盘弹出
        boxCodeEt.setInputType(InputType.TYPE_NULL);
        requireBoxEditFocus();

        // A touch switches the field to text input so the keyboard may open. Returning false lets
        // the normal touch handling, such as cursor placement, still run.
        boxCodeEt.setOnTouchListener((v, event) -> {
            boxCodeEt.setInputType(InputType.TYPE_CLASS_TEXT);
            boxCodeEt.setText(boxCodeEt.getText().toString().trim());
            v.performClick();
            return false;
        });


        // editText过滤空格和换行
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // Only a source that is exactly one space or one newline is dropped, as a scanner or
            // keyboard types them; a pasted "A 1" has a longer source and passes.
            if (source.equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        };
        boxCodeEt.setFilters(new InputFilter[]{inputFilter});

        boxCodeEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                // A non-empty boxCode means a hand is loaded or its lookup is still pending.
                if (!StringUtil.isNull(boxCode)) {
                    MP3Utils.getInstance().playSounds(R.raw.beyond);
                    ToastUtils.showLongToast(HandUnPackActivity.this, "拆包数据已存在，请在清空后再进行扫码操作");
                } else {
                    // The field takes the typed code at once, so a second code sent before request
                    // 4 returns is refused; dealHandPackResult and onTaskError set it again.
                    String boxCode = boxCodeEt.getText().toString().trim();
                    HandUnPackActivity.this.boxCode = boxCode;
                    boxCodeEt.setText(boxCode);
                    getBoxGoods(boxCode);
                }
                // The field is cleared in both branches; in the accepting branch the code was
                // already set into it just before.
                boxCodeEt.clearInput();
            }
            return true;
        });

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        handsRv.setLayoutManager(horizontalLayoutManager);

        // Both adapters are built once; later changes go through setNewData or notify calls on the
        // same list fields.
        goodsHandApdapter = new GoodsHandApdapter(this, handsConfigs, true);
        handsRv.setAdapter(goodsHandApdapter);

        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        packGoodsApdapter = new PackGoodsApdapter(this, packGoodsList);
        packGoodsApdapter.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        goodsRv.setAdapter(packGoodsApdapter);
    }

    /**
     * Called at start-up and after clear() so that a scanner typing into the focused field enters
     * the next hand code.
     */
    private void requireBoxEditFocus() {
        boxCodeEt.requestFocus();

        if (boxCodeEt.getText() != null) {
            //光标位置在最后
            boxCodeEt.setSelection(boxCodeEt.getText().toString().trim().length());
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the two scan buttons set isBoxScan before opening the scan screen
        // so the returned code is routed correctly.
        switch (view.getId()) {
            case R.id.unpack_cancel:
                finish();
                break;
            case R.id.unpack_toscan_box:
                isBoxScan = true;
                Intent intent = new Intent(this, ScanOfflineActivity.class);
                // Only the hand-code scan passes isFinishAfterScan; the unique-code scan starts
                // the scan screen without this extra.
                intent.putExtra("isFinishAfterScan",true );
                startActivity(intent);
                break;
            case R.id.unpack_toscan_unicode:
                isBoxScan = false;
                startActivity(new Intent(this, ScanOfflineActivity.class));
                break;
            case R.id.unpack_submit:
                unpackSubmit();
                break;
            case R.id.unpack_clear:
                showTipDialog(TYPE_CLEAR);
                break;
            case R.id.unpack_all:
                showTipDialog(TYPE_UNPACK_ALL);
                break;
            default:
                break;
        }
    }

    /**
     * Scan results are posted through EventBus and handled on the main thread, so views can be
     * changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap messageEvent) {
        final String mess = messageEvent.message;
        LogUtils.i("扫码结果", mess);
        final String message = mess.trim();

        if (isBoxScan) {
            // boxCode is set before the request so a second scan arriving before request 4 returns
            // is refused.
            if (StringUtil.isNull(boxCode)) {//若存在箱码信息，必须先清空才能使用
                boxCode = message;
                getBoxGoods(message);
                // An empty message still sets boxCode and starts the lookup, but leaves the field
                // text unchanged.
                if (!TextUtils.isEmpty(message)) {
                    boxCodeEt.setText(message);
                }
            } else {
                ToastUtils.showToast(this, "请清空后再执行扫码");
            }
        } else {
            dealSku(message);
        }

    }

    private void getBoxGoods(String boxNo) {
        // The reply arrives in onTaskFinished or onTaskError under id 4.
        TaskApi.getPack(this, boxNo, this, 4);
    }

    @Deprecated
    private void getSku(String uniCode) {
        // Uses request id 1, which onTaskFinished handles only in its default branch.
        TaskApi.scanCode(this, uniCode, this, 1);
    }

    /**
     * 处理箱码信息
     *
     * @param list
     */
    @Deprecated
    private void dealBox(List<GoodsUniCodeDto> list) {
        // Older box path: boxCode and the header come from the first code's record, and a null or
        // empty list resets boxCode so scanning may start again.
        if (list != null && list.size() > 0) {
            boxCode = list.get(0).getAtom().getBoxCode();
            for (GoodsUniCodeDto atom : list) {
                PackGoodsInfo packGoods = new PackGoodsInfo();
                packGoods.setSpuId(atom.getAtom().getSpuId());
                packGoods.setSkuId(atom.getAtom().getSkuId());
                packGoods.setUniCode(atom.getAtom().getUniCode());
                packGoods.setGoodsName(atom.getSkuBaseDto().getTitle());
                packGoods.setSpuCode(atom.getSkuBaseDto().getSpuMerchantCode());
                packGoods.setColorName(atom.getSkuBaseDto().getColorName());
                packGoods.setSizeName(atom.getSkuBaseDto().getSizeName());
                packGoods.setMainPicUrl(atom.getSkuBaseDto().getMainPicUrl());
                packGoods.setNum(1);
                // Inserting at index 0 puts the rows in reverse order of the list; e.g. codes A,
                // B, C end up as C, B, A.
                packGoodsList.add(0, packGoods);
            }
            packGoodsApdapter.setNewData(packGoodsList);
            headerView.setVisibility(View.VISIBLE);
            bottom2Layout.setVisibility(View.VISIBLE);
            tvUnpackAll.setVisibility(View.VISIBLE);
            setSkuInfo(list.get(0).getSkuBaseDto());
            getHandsConfig(list.get(0).getAtom().getUniCode());
        } else {
            boxCode = "";
        }
    }

    /**
     * 处理箱码信息 整手拆包结果
     */
    private void dealHandPackResult(HandsPackGoodsDto handsPackGoods) {
        // A null result means request 4 gave no hand; boxCode is reset and the failure sound plays
        // so another hand code can be scanned.
        if (handsPackGoods != null) {
            // boxCode now holds the hand code from the server, which may differ from the text that
            // was typed or scanned.
            boxCode = handsPackGoods.getHandCode();
            if (handsPackGoods.getItems() != null && handsPackGoods.getItems().size() > 0) {
                // Product fields come from the hand; sku, size, code and handId from each item;
                // each row starts at 1 because every code begins inside the hand.
                for (HandPackGoodsItem atom : handsPackGoods.getItems()) {
                    PackGoodsInfo packGoods = new PackGoodsInfo();
                    packGoods.setSpuId(handsPackGoods.getSpuId());
                    packGoods.setSkuId(atom.getSkuId());
                    packGoods.setUniCode(atom.getScanCode());
                    packGoods.setGoodsName(handsPackGoods.getSpuName());
                    packGoods.setSpuCode(handsPackGoods.getSpuCode());
                    packGoods.setColorName(handsPackGoods.getColorName());
                    packGoods.setSizeName(atom.getSizeName());
                    packGoods.setMainPicUrl(handsPackGoods.getPicUrl());
                    packGoods.setNum(1);
                    packGoods.setHandId(atom.getHandId());
                    packGoodsList.add(0, packGoods);
                }
            }
            packGoodsApdapter.setNewData(packGoodsList);
            headerView.setVisibility(View.VISIBLE);
            bottom2Layout.setVisibility(View.VISIBLE);
            tvUnpackAll.setVisibility(View.VISIBLE);
            // With no rule code the label is empty instead of showing "配码：" with nothing after it.
            tvHandRule.setText(StringUtil.isNull(handsPackGoods.getRuleCode()) ? "" : String.format("配码：%s", handsPackGoods.getRuleCode()));
            tvHandCode.setText(!StringUtil.isNull(handsPackGoods.getHandCode()) ? String.format("手码：%s", handsPackGoods.getHandCode()) : "");
            setHandPackSkuInfo(handsPackGoods);
            // The hand list is rebuilt before setNewData so the adapter shows the new per-size
            // rows.
            refreshHandConfig(handsPackGoods);
            goodsHandApdapter.setNewData(handsConfigs);
            MP3Utils.getInstance().playSounds(R.raw.success);
        } else {
            boxCode = "";
            MP3Utils.getInstance().playSounds(R.raw.failure);
        }
    }

    /**
     * 刷新手配置
     *
     * @param handsPackGoods
     */
    private void refreshHandConfig(HandsPackGoodsDto handsPackGoods) {
        // Both maps are needed: sizeNameMap gives the size ids and names, skuMap gives each id's
        // skuId and rule count. If either is null, the old rows are kept and only a refresh is
        // signalled.
        if (handsPackGoods.getSkuMap() != null && handsPackGoods.getSizeNameMap() != null) {
            handsConfigs.clear();
            Set<Map.Entry<String, String>> sizeEntrySet = handsPackGoods.getSizeNameMap().entrySet();
            for (Iterator<Map.Entry<String, String>> it = sizeEntrySet.iterator(); it.hasNext(); ) {
                Map.Entry<String, String> item = it.next();
                String sizeID = item.getKey();
                // A size id with no skuMap entry is skipped, so the hand list can have fewer rows
                // than sizeNameMap.
                if (handsPackGoods.getSkuMap().get(sizeID) != null) {
                    String skuId = handsPackGoods.getSkuMap().get(sizeID).getSkuId();
                    String sizeName = item.getValue();
                    int ruleNum = handsPackGoods.getSkuMap().get(sizeID).getRuleNum();
                    // The scan count starts equal to the rule count, since every code of a newly
                    // loaded hand has num 1; e.g. a size with rule 3 shows 3 of 3.
                    handsConfigs.add(new HandsConfig(skuId, sizeName, ruleNum, ruleNum));
                }
            }
        }
        if (goodsHandApdapter != null) {
            goodsHandApdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新手配置,根据skuID 增加/减少一手,并刷新适配器
     */
    private void updateHandConfigScanNum(PackGoodsInfo packGoodsInfo, boolean isAdd) {
        int index = 0;
        HandsConfig tempHandsConfig;
        // The loop does not stop at the first match: every config with the same skuId changes, and
        // index follows the position for notifyItemChanged. E.g. with [S:sku1, M:sku2], removing a
        // sku2 code drops M from 2 to 1 and refreshes item 1.
        for (Iterator<HandsConfig> iterator = handsConfigs.iterator(); iterator.hasNext(); ) {
            tempHandsConfig = iterator.next();
            if (TextUtils.equals(tempHandsConfig.getSkuId(), packGoodsInfo.getSkuId())) {
                if (isAdd) {
                    tempHandsConfig.setScanNum(tempHandsConfig.getScanNum() + 1);
                } else {
                    tempHandsConfig.setScanNum(tempHandsConfig.getScanNum() - 1);
                }
                if (goodsHandApdapter != null) {
                    goodsHandApdapter.notifyItemChanged(index);
                }
            }
            index++;
        }
    }

    /**
     * 处理唯一码
     *
     * @param uniCode
     */
    private void dealSku(String uniCode) {
        // Matching ignores case, so scanning "ab12" finds a row stored as "AB12".
        int index = findIndex(packGoodsList, uniCode);
        boolean isPlus = optTv.isPositive();
        if (isPlus) {
            if (index > -1) {
                // A row still at 1 cannot be added again; only a row set to 0 earlier can be put
                // back.
                if (packGoodsList.get(index).getNum() > 0) {
                    ToastUtils.showLongToast(this, "不可重复录入！");
                    MP3Utils.getInstance().playSounds(R.raw.beyond);
                    return;
                }
                packGoodsList.get(index).setNum(1);
                MP3Utils.getInstance().playSounds(R.raw.success);

                updateHandConfigScanNum(packGoodsList.get(index), isPlus);
            } else {
                // Codes not in the loaded hand are refused without changing any row.
                ToastUtils.showLongToast(this, "此唯一码不在此次拆包范围内");
            }
        } else {
            // Minus needs a row at 1; an unknown code or a row already at 0 plays the failure
            // sound and shows the cannot-reduce message.
            if (index > -1 && packGoodsList.get(index).getNum() > 0) {
                packGoodsList.get(index).setNum(0);
                MP3Utils.getInstance().playSounds(R.raw.success);

                updateHandConfigScanNum(packGoodsList.get(index), isPlus);
            } else {
                MP3Utils.getInstance().playSounds(R.raw.failure);
                ToastUtils.showLongToast(this, "数量无法减少！");
            }
        }
        // The list is handed to the adapter on every path, including the refused ones, which leave
        // the rows unchanged.
        packGoodsApdapter.setNewData(packGoodsList);
    }


    /**
     * 设置sku信息
     *
     * @param skuBaseDto
     */
    @Deprecated
    private void setSkuInfo(GoodsSkuBaseDto skuBaseDto) {
        // Older header path used with dealBox; it reads from a sku record rather than from the
        // hand result.
        spuLayout.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImage(this, skuBaseDto.getMainPicUrl(), mainPicIv);
        spuTitleTv.setText("名称：" + skuBaseDto.getTitle());
        spuCodeTv.setText("货号：" + skuBaseDto.getSpuMerchantCode());
        spuColorTv.setText("颜色：" + skuBaseDto.getColorName());
    }

    /**
     * 设置手拆包 sku信息
     *
     * @param handPackDb
     */
    private void setHandPackSkuInfo(HandsPackGoodsDto handPackDb) {
        // Fills the header from the hand result; a null field shows as "null" after the label, by
        // String.format.
        spuLayout.setVisibility(View.VISIBLE);
        ImageLoadUtil.loadImage(this, handPackDb.getPicUrl(), mainPicIv);
        spuTitleTv.setText(String.format("名称：%s", handPackDb.getSpuName()));
        spuCodeTv.setText(String.format("货号：%s", handPackDb.getSpuCode()));
        spuColorTv.setText(String.format("颜色：%s", handPackDb.getColorName()));
    }

    /**
     * 获取手配置
     *
     * @param uniCode
     */
    @Deprecated
    private void getHandsConfig(String uniCode) {
        // Uses request id 2, which onTaskFinished handles only in its default branch.
        TaskApi.getSkcHands(this, uniCode, this, 2);
    }

    /**
     * 拆包提交
     */
    private void unpackSubmit() {
        List<HandUnPackItemInfo> handUnPackItemList = getHandUnPackItems();

        // Nothing is sent without a loaded hand or with no row at 0. After clear() the list is
        // empty, so a submit stops here even though handsPackGoods keeps the last hand.
        if (handsPackGoods == null || handUnPackItemList.size() == 0) {
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        HandUnPackCodeInfo handUnPack = new HandUnPackCodeInfo();
        handUnPack.setEntId(handsPackGoods.getEntId());
        handUnPack.setSpuId(handsPackGoods.getSpuId());
        handUnPack.setColorId(handsPackGoods.getColorId());
        handUnPack.setRuleCode(handsPackGoods.getRuleCode());
        // Formatting with %s turns the rule type into text, e.g. 1 becomes "1", and null becomes
        // "null".
        handUnPack.setRuleType(String.format("%s", handsPackGoods.getRuleType()));
        handUnPack.setHandType("0");
        handUnPack.setHandCode(handsPackGoods.getHandCode());
        handUnPack.setHandName(handsPackGoods.getHandName());
        handUnPack.setSpuName(handsPackGoods.getSpuName());
        handUnPack.setSpuCode(handsPackGoods.getSpuCode());
        handUnPack.setColorCode(handsPackGoods.getColorCode());
        handUnPack.setColorName(handsPackGoods.getColorName());
        handUnPack.setItems(handUnPackItemList);

        // The hand is sent as JSON together with the outer-box checkbox state; success and error
        // come back under id 5.
        TaskApi.handUnPackGoods(this, GsonUtil.getInstance().toJson(handUnPack), cbOuterBox.isChecked(), this, 5);
    }


    /**
     * 获取手拆包提交需提交的唯一码
     *
     * @return
     */
    private List<HandUnPackItemInfo> getHandUnPackItems() {
        List<HandUnPackItemInfo> itemList = new ArrayList<>();
        // Only rows set to 0 are sent, so the num text in each item is always "0"; rows still at 1
        // stay in the hand.
        for (PackGoodsInfo goods : packGoodsList) {
            //当num == 0,说明被减少了
            if (goods.getNum() == 0) {
                itemList.add(new HandUnPackItemInfo(goods.getSkuId(), String.format("%s", goods.getNum()), goods.getUniCode(), goods.getHandId()));
            }
        }
        return itemList;
    }

    /**
     * 全部拆包
     */
    private void unPackAll() {
        // Only rows still at 1 lower their size's scan count, so running this twice changes
        // nothing the second time. E.g. a size with rule 2 and both codes present goes from 2 to
        // 0.
        for (PackGoodsInfo goods : packGoodsList) {
            if (goods.getNum() != 0) {
                updateHandConfigScanNum(goods, false);
            }
            goods.setNum(0);
        }
        packGoodsApdapter.setNewData(packGoodsList);
        MP3Utils.getInstance().playSounds(R.raw.success);
    }

    /**
     * 获取旧的拆包提交需提交的唯一码
     *
     * @return
     */
    @Deprecated
    private List<PackItemInfo> getPackItems() {
        // Older submit format: every row is sent, marked deleted when its num is 0 and kept when
        // it is 1.
        List<PackItemInfo> packItemList = new ArrayList<>();
        for (PackGoodsInfo packGoods : packGoodsList) {
            PackItemInfo packItem = new PackItemInfo(packGoods.getSpuId(), packGoods.getSkuId(), packGoods.getUniCode(), packGoods.getNum());
            if (packGoods.getNum() == 0) {
                packItem.setDeleted(true);
            } else {
                packItem.setDeleted(false);
            }
            packItemList.add(packItem);
        }
        return packItemList;
    }

    /**
     * 查找索引，若不存在返回-1
     *
     * @param list
     * @param uniCode
     * @return
     */
    private int findIndex(List<PackGoodsInfo> list, String uniCode) {
        // Returns the first match in list order. An empty list or an unknown code gives -1, which
        // dealSku treats as not in this hand.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUniCode().equalsIgnoreCase(uniCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 弹框
     *
     * @param type
     */
    private void showTipDialog(int type) {
        // One dialog layout serves both confirmations; only the message and the OK action depend
        // on type.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_code, null, false);
        TextView tvMsg = dialogView.findViewById(R.id.dcc_tv_msg);
        TextView tvCancel = dialogView.findViewById(R.id.clearDialog_cancel);
        TextView tvOk = dialogView.findViewById(R.id.clearDialog_ok);

        tvMsg.setText(type == TYPE_CLEAR ? "是否清空当前页面" : type == TYPE_UNPACK_ALL ? "是否全部拆包" : "");
        tvCancel.setOnClickListener(view -> DialogUtil.hideCenterDefineDialog());
        // The dialog is hidden before the action runs, so clear() or unPackAll() work with the
        // dialog already gone.
        tvOk.setOnClickListener(view -> {
            DialogUtil.hideCenterDefineDialog();
            if (type == TYPE_CLEAR) {
                clear();
            } else if (type == TYPE_UNPACK_ALL) {
                unPackAll();
            }
        });

        DialogUtil.showCenterDefineDialog(this, dialogView, false);
    }

    /**
     * 清空此页面
     */
    private void clear() {
        spuLayout.setVisibility(View.GONE);
        // An empty boxCode lets the code field and onCodeMessage accept a new hand code again.
        boxCode = "";
        boxCodeEt.setText("");
        uniCodeEt.setText("");
        tvHandCode.setText("");
        tvHandRule.setText("");
        handsConfigs.clear();
        packGoodsList.clear();
        packGoodsApdapter.setNewData(packGoodsList);
        goodsHandApdapter.setNewData(handsConfigs);
        // Focus goes back to the hand code field so the next scan starts a new hand.
        requireBoxEditFocus();
    }

    @Override
    public void onTaskFinished(int requestId, Response response) {
        super.onTaskFinished(requestId, response);

        switch (requestId) {
            // 整手取码数据（handPack）
            case 4:
                // The reply body is read as a String and parsed as ResultDto<HandsPackGoodsDto>; a
                // missing result object goes to the null branch of dealHandPackResult.
                ResultDto resultDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<HandsPackGoodsDto>>() {
                }.getType());

                handsPackGoods = (HandsPackGoodsDto) resultDto.getResultObject();

                dealHandPackResult(handsPackGoods);
                break;

            // 整手取码提交
            case 5:
                MP3Utils.getInstance().playSounds(R.raw.success);
                // After a successful submit the page is reset so the next hand can be scanned.
                clear();
                break;


            default:
                break;
        }
    }

    @Override
    public void onTaskError(int requestId, Response response) {
        super.onTaskError(requestId, response);
        // 整手取码数据
        if (requestId == 4) {
            // Resetting boxCode lets another hand code be entered after a failed lookup.
            boxCode = "";
            MP3Utils.getInstance().playSounds(R.raw.failure);
        }
        // A failed submit only plays a sound; the rows stay as they are so the same unpack can be
        // sent again.
        if (requestId== 5) {
            MP3Utils.getInstance().playSounds(R.raw.failure);
        }
    }

    @Override
    public String getActivityName() {
        // Fixed screen name returned to the base activity.
        return "整手拆包";
    }

}
