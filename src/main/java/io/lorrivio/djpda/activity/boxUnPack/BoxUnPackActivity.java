/*
 * Runs the unpacking screen for one box at a time. Scanning or typing a box code asks the view
 * model for the box's goods, and the reply replaces boxGoodsList, which is the same list the
 * adapter shows. Goods codes are then scanned or typed in. Depending on the plus/minus toggle,
 * each code either adds goods (after a confirm dialog and a second lookup) or removes them. Goods
 * that came from the box are only flagged deleted, while goods added on this screen are dropped
 * from the list. Done submits the list, optionally reprints a box label over Bluetooth, and resets
 * the page. Camera scan results arrive through EventBus, and isBoxScan decides whether each one is
 * a box code or a goods code.
 */
package io.lorrivio.djpda.activity.boxUnPack;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.core.base.WHandler;
import com.dalmetor.lib.utils.StringUtil;
import com.gprinter.utils.LogUtils;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.BlueToothSettingActivity;
import io.lorrivio.djpda.adapter.BoxGoodsAdapter;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.busEvent.MessageWrap;
import io.lorrivio.djpda.databinding.ActivityBoxUnpackBinding;
import io.lorrivio.djpda.entity.BoxGoodsInfo;
import io.lorrivio.djpda.entity.BoxPackResultDto;
import io.lorrivio.djpda.entity.BoxScanType;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.gprinter.PrintContent;
import io.lorrivio.djpda.gprinter.Printer;
import io.lorrivio.djpda.gprinter.ThreadPoolManager;
import io.lorrivio.djpda.utils.DialogUtil;
import io.lorrivio.djpda.utils.MP3Utils;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.SwitchTextView;
import io.lorrivio.djpda.view.cusEditText.ExcludeEmptyEditText;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.view.popView.listpop.ListPopView;
import io.lorrivio.djpda.zxing.ScanOfflineActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoxUnPackActivity extends MBaseActivity<BoxUnPackViewModel, ActivityBoxUnpackBinding> {
    private ScanEditText etBoxCode;
    private ExcludeEmptyEditText etGoodsCode;
    private AppCompatCheckBox cbUnpackOuterBox;
    private AppCompatCheckBox cbReprinter;
    private ConstraintLayout hpuHeaderBox;
    private AppCompatTextView hpbTvBoxName;
    private AppCompatTextView hpbTvBoxNum;
    private AppCompatTextView hpbTvHandNum;
    private AppCompatTextView hpbTvSingleNum;
    private AppCompatTextView hpbTvGoodsNum;
    private Dialog tipDialog;
    private BoxGoodsAdapter bgAdapter;
    private SwitchTextView optTv;
    private ArrayList<ListPopOptions> listPopDatas;
    private AppCompatTextView tvScanType;
    private BoxScanType selectScanType;
    private ListPopView listPopView;
    private AppCompatTextView tvConnectBlueTooth;
    /**
     * Set true just before the camera scanner opens and reset in onResume. While it is true, an
     * ambiguous goods code shows a toast instead of the type-choice dialog.
     */
    private boolean isJumpToScan = false;
    /**
     * Routes codes arriving in onCodeMessage: true sends them to the box lookup, false to goods
     * handling. Each editor's action and each scan button sets it, so the last input used decides.
     */
    private boolean isBoxScan = true;
    /**
     * Holds the goods code waiting in the add-confirm dialog, for requestAddGoods to send. It is
     * emptied when the added goods arrive or the page is cleared.
     */
    private String addGoodsCode = "";
    /**
     * Dialog kinds for showTipDialog. Only clear, unpack-all and add-goods run an action on OK;
     * the scan-type kind only informs.
     */
    private final int TYPE_CLEAR = 1;
    private final int TYPE_UNPACK_ALL = 2;
    private final int TYPE_SELECT_SCAN_TYPE = 3;
    private final int TYPE_ADD_GOODS_TYPE = 4;
    /**
     * The box loaded by the last box scan. It is null before that and after clear, and haveScanBox
     * and requestAddGoods both depend on it.
     */
    private BoxPackResultDto packGoodsResultDto;
    /**
     * One list instance is shared with the adapter and changed in place, so the positions passed
     * to the adapter's notify calls match the rows shown.
     */
    private ArrayList<BoxGoodsInfo> boxGoodsList;
    /**
     * Carries printer results from the worker thread back to this activity. It is nulled in
     * onDestroy, after which sendToastMsg drops messages.
     */
    private MyHandler mHandler;

    @Override
    protected void init() {
        // initData must run first: initView reads selectScanType and listPopDatas, and it builds
        // the adapter around boxGoodsList.
        initData();
        initView();
    }

    private void initData() {
        mHandler = new MyHandler(this);
        boxGoodsList = new ArrayList<>();
        mViewModel.init();

        // Lets onCodeMessage receive MessageWrap events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Fires when goods confirmed through the add dialog come back. The adapter guard skips
        // results that arrive before initView has built it.
        mViewModel.getBoxGoodsResult().observe(this, info -> {
            if (info == null || bgAdapter == null) {
                return;
            }
            addGoodsCode = "";
            // New goods go to position 0 so they show at the top; this shifts every existing
            // position by one.
            boxGoodsList.add(0, info);
            bgAdapter.setNewData(boxGoodsList);
            updateListHeader();
        });
        // A box lookup result replaces the whole screen through refreshView; a null result leaves
        // the current page unchanged.
        mViewModel.getBoxPackResultData().observe(this, packGoodsResultDto -> {
            if (packGoodsResultDto != null) {
                this.packGoodsResultDto = packGoodsResultDto;
                refreshView();
            }
        });
        // After a successful unpack, printing is started on a worker thread and the page is
        // cleared right away. printCode works from the dto it was given, not from the fields that
        // clear resets.
        mViewModel.getUnPackResultData().observe(this, dto -> {
            if (dto != null) {
                if (cbReprinter.isChecked()) {
                    printCode(dto);
                }
                clear();
            }
        });

        listPopDatas = new ArrayList<>();
        // The numbers are compared with each item's goods type: 1, 2 and 3 are counted in the
        // header as hand, box and unique counts, and 0 is the auto choice that accepts any type.
        listPopDatas.add(new BoxScanType("0", "自动", 0));
        listPopDatas.add(new BoxScanType("1", "一手码", 1));
        listPopDatas.add(new BoxScanType("2", "子箱码", 2));
        listPopDatas.add(new BoxScanType("3", "唯一码", 3));
        // Auto is the default and matches the popup's setSelection(0) in initView.
        selectScanType = (BoxScanType) listPopDatas.get(0);
    }

    private void refreshView() {
        // A result without items is ignored, so the previous list stays on screen. The header is
        // rebuilt from the same list the adapter then shows.
        if (packGoodsResultDto != null && packGoodsResultDto.getItems() != null) {
            boxGoodsList.clear();
            boxGoodsList.addAll(packGoodsResultDto.getItems());
            updateListHeader();
            if (bgAdapter != null) {
                bgAdapter.setNewData(boxGoodsList);
            }
        }
    }

    private void initView() {
        optTv = findViewById(R.id.pack_opt);
        // The plus side means add and minus means remove; dealGoodsByCode reads isPositive to
        // choose.
        optTv.setSwitchTxt("＋", "－", false);

//        扫条码
        bindView(R.id.pack_toscan);
//        扫外箱码
        bindView(R.id.abu_iv_box_code_toscan);

//        蓝牙连接
        tvConnectBlueTooth = bindView(R.id.mcb_tv_connect_bluetooth);
//统一拆箱
        bindView(R.id.abu_unpack_all);

//        返回
        bindView(R.id.bcac_tv_left);
//        解除箱包关系
        cbUnpackOuterBox = findViewById(R.id.abu_cb_unpack_outer_box);
//        补打箱码
        cbReprinter = findViewById(R.id.abu_reprinter_code);
//        完成
        AppCompatTextView tvRight = bindView(R.id.bcac_tv_right);

        hpuHeaderBox = findViewById(R.id.abu_header_pack_box);
        hpbTvBoxName = findViewById(R.id.hpb_tv_box_inventory);
        hpbTvBoxNum = findViewById(R.id.hpb_tv_box_num);
        hpbTvHandNum = findViewById(R.id.hpb_tv_hand_num);
        hpbTvSingleNum = findViewById(R.id.hpb_tv_single_num);
        hpbTvGoodsNum = findViewById(R.id.hpb_tv_goods_num);


        tvRight.setText(String.format("%s", "完成"));
        etBoxCode = findViewById(R.id.abu_et_box_code);
        initBoxCodeEditView();

        etGoodsCode = findViewById(R.id.pack_uniCode);
        initGoodsCodeEditView();

        RecyclerView rvBox = findViewById(R.id.abu_rv_box);
        rvBox.setLayoutManager(new LinearLayoutManager(this));
        // Given the same list object that every handler mutates, so no copy has to be kept in
        // sync.
        bgAdapter = new BoxGoodsAdapter(this, boxGoodsList);
        bgAdapter.setUnPack(true);
        rvBox.setAdapter(bgAdapter);

        tvScanType = bindView(R.id.abu_tv_scan_type);
        tvScanType.setText(selectScanType.getName());

        listPopView = new ListPopView(this, tvScanType, (obj, pos) -> {
            // Choosing the name already selected returns early and changes nothing.
            if (selectScanType != null && TextUtils.equals(selectScanType.getName(), obj.getName())) {
                return;
            }
            selectScanType = (BoxScanType) obj;
            tvScanType.setText(selectScanType.getName());
            // Auto mode puts all three code kinds in the hint; otherwise the hint shows the chosen
            // kind's name.
            if (selectScanType.getType() == 0) {
                etGoodsCode.setHint("一手码/子箱码/唯一码");
            } else {
                etGoodsCode.setHint(selectScanType.getName());
            }
            listPopView.dismiss();
        });
        listPopView.setData(listPopDatas);
        listPopView.setSelection(0);
    }

    private void initGoodsCodeEditView() {
        etGoodsCode.setHint("一手码/子箱码/唯一码");

        // A touch switches the field to text input and trims its content. Returning false leaves
        // normal touch handling, such as placing the cursor, to the EditText.
        View.OnTouchListener oTouch = (v, event) -> {
            etGoodsCode.setInputType(InputType.TYPE_CLASS_TEXT);
            if (etGoodsCode.getText() != null) {
                etGoodsCode.setText(etGoodsCode.getText().toString().trim());
            }
            v.performClick();
            return false;
        };
        etGoodsCode.setOnTouchListener(oTouch);
        etGoodsCode.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the Done or Search IME actions or an Enter key-down. Every other action is
            // also consumed, because the listener always returns true.
            if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                // Makes later camera results count as goods codes too, matching the field just
                // used.
                isBoxScan = false;
                if (etGoodsCode.getText() != null) {
                    dealGoodsByCode(etGoodsCode.getText().toString().trim());
                }
                // The field is emptied after each code so the next scan starts fresh.
                etGoodsCode.clearInput();
            }
            return true;
        });
    }

    private void initBoxCodeEditView() {
        // Focus starts on the box field. TYPE_NULL keeps the soft keyboard away until the user
        // touches the field, and the touch listener then switches it to text input.
        etBoxCode.requestFocus();
        etBoxCode.setInputType(InputType.TYPE_NULL);
        View.OnTouchListener oTouch = (v, event) -> {
            etBoxCode.setInputType(InputType.TYPE_CLASS_TEXT);
            if (etBoxCode.getText() != null) {
                etBoxCode.setText(etBoxCode.getText().toString().trim());
            }
            v.performClick();
            return false;
        };
        etBoxCode.setOnTouchListener(oTouch);
        etBoxCode.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                // Makes later camera results count as box codes, matching the field just used.
                isBoxScan = true;
                scanBoxCode(etBoxCode.getExcludeEmptyStr());
                etBoxCode.clearInput();
            }
            return true;
        });
    }

    private void scanBoxCode(String boxCode) {
        mViewModel.requestPackBoxGoods(this, boxCode);
    }

    /**
     * Posts to MyHandler: what 0 shows the text and clears the page, and what 1 only shows the
     * text. Nothing is sent once the handler has been released in onDestroy.
     */
    private void sendToastMsg(String msg, int what) {
        MyHandler handler = mHandler;
        if (handler == null) {
            return;
        }
        Message message = new Message();
        message.what = what;
        message.obj = msg;
        handler.sendMessage(message);
    }

    private void printCode(BoxPackResultDto dto) {
        // Returns at once, without queueing work, when no printer is connected;
        // checkBlueToothStatus has already shown the prompt.
        if (!checkBlueToothStatus()) {
            return;
        }
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
//                    打印
                String brandName = StringUtil.isNull(dto.getChildBrandName()) ? "暂无品牌" : dto.getChildBrandName();
                // The label text is built from the dto's sub-box, hand, style and piece counts, in
                // that order.
                String content = String.format("%s箱,%s手,%s款,%s件", dto.getSubBoxNum(), dto.getHandsNum(), dto.getSingleNum(), dto.getGoodsNum());
                String boxCode = dto.getBoxCode();
                // The write runs on a pool thread, so both the success and failure results go back
                // through sendToastMsg rather than touching views here.
                boolean send = Printer.getPortManager().writeDataImmediately(PrintContent.getBox1DBarcode(brandName, content, boxCode, dto.getBoxName()));
                if (send) {
                    sendToastMsg("发送成功", 0);
                    // Only a successful send records a print for this box code; a send success
                    // also clears the page through message 0.
                    mViewModel.addPrintNum(BoxUnPackActivity.this, boxCode);
                } else {
                    sendToastMsg("发送失败", 1);
                }
                LogUtils.e("send result", send);
            } catch (Exception e) {
                sendToastMsg("打印失败" + e.getMessage(), 1);
            } finally {
                // The finally block runs whether the write succeeded or threw, and it closes the
                // Printer only when no port manager is present.
                if (Printer.getPortManager() == null) {
                    Printer.close();
                }
            }
        });
    }

    @Override
    protected void onViewClick(View view, int id) {
        switch (id) {
//           扫条码
            case R.id.pack_toscan:
                jumpToScan(false);
                break;
//            扫外箱码
            case R.id.abu_iv_box_code_toscan:
                jumpToScan(true);
                break;

            case R.id.mcb_tv_connect_bluetooth:
                // With no port manager or no connection, this opens the Bluetooth settings;
                // otherwise it only hides the connect prompt.
                if (Printer.getPortManager() == null || !Printer.getConnectState()) {
                    startActivity(new Intent(BoxUnPackActivity.this, BlueToothSettingActivity.class));
                } else {
                    tvConnectBlueTooth.setVisibility(View.GONE);
                }
                break;
            case R.id.abu_unpack_all:
                // Unpack-all needs at least one listed item; otherwise it reports an error and
                // plays the failure sound without opening a dialog.
                if (boxGoodsList == null || boxGoodsList.size() == 0) {
                    toastLong("暂无商品清单");
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                    return;
                }
                showTipDialog(TYPE_UNPACK_ALL);
                break;
//            返回
            case R.id.bcac_tv_left:
                finish();
                break;
//            选择商品码类型
            case R.id.abu_tv_scan_type:
                // The same button opens and closes the scan-type popup.
                if (!listPopView.isShowing()) {
                    listPopView.show();
                } else {
                    listPopView.dismiss();
                }
                break;
//            完成
            case R.id.bcac_tv_right:
                unPackSubmit();
                break;
        }
    }

    private void unPackSubmit() {
        // Submission needs a loaded list and at least one change. With reprint checked, it also
        // needs a connected printer, because printing follows the unpack result.
        if (boxGoodsList.size() == 0) {
            toast("暂无箱包数据");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        if (getUnPackedNum() == 0) {
            toast("装箱或拆箱的商品数量总和至少需要一件");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        if (cbReprinter.isChecked() && !checkBlueToothStatus()) {
            return;
        }
        mViewModel.unPackBoxGoods(this, packGoodsResultDto, cbUnpackOuterBox.isChecked(), boxGoodsList);
    }

    /**
     * Counts changed items: those without a box id (added here) plus those flagged deleted. For
     * example, three box items with one flagged deleted plus one added item give 2.
     */
    private int getUnPackedNum() {
        int num = 0;
        for (BoxGoodsInfo info : boxGoodsList) {
            if (StringUtil.isNull(info.getBoxId()) || info.isDeleted()) {
                num++;
            }
        }
        return num;
    }

    private void showTipDialog(int type) {
        // The view is inflated fresh on each call, and the returned dialog is kept in tipDialog so
        // dealGoodsByCode can refuse new codes while it is showing.
        View view = LayoutInflater.from(BoxUnPackActivity.this).inflate(R.layout.dialog_clear_code, null, false);
        TextView tvMsg = view.findViewById(R.id.dcc_tv_msg);
        TextView dialogCancel = view.findViewById(R.id.clearDialog_cancel);
        TextView dialogOk = view.findViewById(R.id.clearDialog_ok);
        tvMsg.setText(type == TYPE_CLEAR ? "是否清空当前页面" : (type == TYPE_UNPACK_ALL ? "是否全部拆箱" : type == TYPE_SELECT_SCAN_TYPE ? "当前存在多个相同商品码类型的商品，请选择相应的商品码类型" : type == TYPE_ADD_GOODS_TYPE ? "您确定要新增其他商品吗？" : ""));
//        取消
        dialogCancel.setOnClickListener(v -> {
            DialogUtil.hideCenterDefineDialog();
        });
        //        确定
        dialogOk.setOnClickListener(v -> {
            // The dialog is hidden before the action runs. The scan-type kind, or any other value,
            // only closes it.
            DialogUtil.hideCenterDefineDialog();
            if (type == TYPE_CLEAR) {
                clear();
            } else if (type == TYPE_UNPACK_ALL) {
                unPackAll();
            } else if (type == TYPE_ADD_GOODS_TYPE) {
                requestAddGoods();
            }
        });
        tipDialog = DialogUtil.showCenterDefineDialog(BoxUnPackActivity.this, view, false);
    }

    private void requestAddGoods() {
        // Reached only through the add dialog, which dealGoodsByCode opens after haveScanBox has
        // confirmed that packGoodsResultDto holds a box.
        mViewModel.requestBoxGoodsInfo(this, addGoodsCode, selectScanType.getType(), packGoodsResultDto.getBoxCode());
    }

    //    统一拆箱
    private void unPackAll() {
//        标记所有商品为已删除
        int index = 0;
        // First pass: every item not yet flagged is marked deleted and its row redrawn.
        for (BoxGoodsInfo info : boxGoodsList) {
            if (!info.isDeleted()) {
                info.setDeleted(true);
                bgAdapter.notifyItemChanged(index);
            }
            index++;
        }
//        移除所有新增的商品
        for (int i = boxGoodsList.size() - 1; i > -1; i--) {
            // Second pass, running from the end so earlier positions stay valid as items are
            // removed. Items without a box id were added on this screen and are dropped. For
            // example, [A box, N new, B box] ends as [A, B], both flagged.
            if (StringUtil.isNull(boxGoodsList.get(i).getBoxId())) {
                boxGoodsList.remove(i);
                bgAdapter.notifyItemRemoved(i);
                bgAdapter.notifyItemRangeChanged(i, 1, i);
            }
        }
        updateListHeader();
        MP3Utils.getInstance().playSounds(R.raw.success);
    }

    private void clear() {
        // Returns the page to its state before any box scan, so goods codes are refused until a
        // new box is loaded.
        addGoodsCode = "";
        packGoodsResultDto = null;
        boxGoodsList.clear();
        resetView();
    }

    private void resetView() {
        hpuHeaderBox.setVisibility(View.GONE);
        etBoxCode.setText("");
        bgAdapter.setNewData(boxGoodsList);
        etGoodsCode.setText("");

    }

    /**
     * 是否扫描外箱码
     */
    public void jumpToScan(boolean isJumpScanBox) {
        // Set before the check, so the next result is routed by the button pressed even when this
        // scan is refused.
        this.isBoxScan = isJumpScanBox;
        if (haveScanBox()) {
            toastLong("请进行箱码扫描操作");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        isJumpToScan = true;
        // The code scanned there comes back as a MessageWrap event handled in onCodeMessage.
        startActivity(new Intent(this, ScanOfflineActivity.class).putExtra("isFinishAfterScan", true));
    }

    /**
     * 判断扫描商品码时是否尚未获取外箱
     */
    private boolean haveScanBox() {
        // True means a goods code must be refused: the current scan targets goods while no box, no
        // box code, or no listed goods are loaded. Box scans always pass.
        return !isBoxScan && (packGoodsResultDto == null || packGoodsResultDto.getBoxCode() == null || boxGoodsList.size() == 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap wrap) {
        // The code is trimmed before routing, and isBoxScan picks the handler.
        String code = wrap.message.trim();
        com.dalmetor.lib.utils.LogUtils.i("扫码结果", code);
        if (isBoxScan) {
            scanBoxCode(code);
        } else {
            dealGoodsByCode(code);
        }
    }

    private void dealGoodsByCode(String code) {

        if (haveScanBox()) {
            toastLong("请进行箱码扫描操作");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }

        // While any tip dialog is open, new goods codes are refused so one pending choice is not
        // overwritten by another.
        if (tipDialog != null && tipDialog.isShowing()) {
            toastLong("您还有操作未处理");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }

        // posList collects every position whose goods code equals the scan, ignoring case. index
        // keeps the last of those whose goods type equals the selected type. Under auto (type 0),
        // index matches only items whose goods type is 0.
        ArrayList<Integer> posList = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < boxGoodsList.size(); i++) {
            if (boxGoodsList.get(i).getGoodsCode().equalsIgnoreCase(code)) {
                posList.add(i);
                if (selectScanType.getType() == boxGoodsList.get(i).getGoodsType()) {
                    index = i;
                }
            }
        }

        // Only auto mode can be ambiguous. For example, the same code listed once as type 1 and
        // once as type 3 gives two positions, so the user is asked to pick a type first.
        if (selectScanType.getType() == 0 && posList.size() > 1) {
            if (isJumpToScan) {
                toastLong("当前存在多个相同商品码类型的商品，请选择相应的商品码类型");
            } else {
                showTipDialog(TYPE_SELECT_SCAN_TYPE);
            }
            return;
        }
        // Auto mode with several matches never gets here, so the add and delete helpers see at
        // most one match under auto.
        if (optTv.isPositive()) {
//            添加
            addBoxGoods(code, posList);
        } else {
//            删除
            delBoxGoods(index, posList);
        }
    }

    private void addBoxGoods(String code, ArrayList<Integer> posList) {
        // An unknown code asks for confirmation; on OK, requestAddGoods looks it up and the result
        // observer inserts it at the top.
        if (posList.size() == 0) {
            addGoodsCode = code;
            showTipDialog(TYPE_ADD_GOODS_TYPE);
            return;
        }
        if (selectScanType.getType() == 0) {
            // A single auto match restores the item if it came from the box and was flagged
            // deleted. If it was added here or is still active, it is rejected as a duplicate.
            if (posList.size() == 1) {
                int i = posList.get(0);
                if (StringUtil.isNull(boxGoodsList.get(i).getBoxId())) {
                    toastLong("已在当前箱包清单中，您不能重复添加！");
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                } else if (boxGoodsList.get(i).isDeleted()) {
                    boxGoodsList.get(i).setDeleted(false);
                    bgAdapter.notifyItemChanged(i);
                    updateListHeader();
                    MP3Utils.getInstance().playSounds(R.raw.success);
                } else {
                    toastLong("已在当前箱包清单中，您不能重复添加！");
                    MP3Utils.getInstance().playSounds(R.raw.failure);
                }
            }
        } else {
            // With a specific type, any match of that type is a duplicate. Matches of other types
            // only lead to the add-confirm dialog for this code.
            boolean sameType = false;
            for (int i : posList) {
                if (boxGoodsList.get(i).getGoodsType() == selectScanType.getType()) {
                    sameType = true;
                }
            }
            if (sameType) {
                toastLong("已在当前箱包清单中，您不能重复添加！");
                MP3Utils.getInstance().playSounds(R.raw.failure);
            } else {
                addGoodsCode = code;
                showTipDialog(TYPE_ADD_GOODS_TYPE);
            }
        }
    }

    private void delBoxGoods(int index, ArrayList<Integer> posList) {
        // Auto mode with exactly one match removes that item directly. Otherwise index must come
        // from a match of the selected type.
        boolean singleRemove = posList.size() == 1 && selectScanType.getType() == 0;
        if (index <= -1 && !singleRemove) {
            // When one item has the code but its type differs from the selection, the user is told
            // to change the type. When there are no matches, or several without a type match, the
            // code is reported as outside this box.
            ToastUtils.showLongToast(BoxUnPackActivity.this, posList.size() == 1 ? "扫描的商品码类型有误,请重新选择" : "拆箱的商品不在当前箱包结果范围内");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        if (singleRemove) {
            index = posList.get(0);
        }

//          移除新增的商品
        if (StringUtil.isNull(boxGoodsList.get(index).getBoxId())) {
            boxGoodsList.remove(index);
            bgAdapter.notifyItemRemoved(index);
            // Rebinds the rows after the removed one so their positions stay in step with the
            // list.
            bgAdapter.notifyItemRangeChanged(index, boxGoodsList.size());
            ToastUtils.showLongToast(BoxUnPackActivity.this, "删除成功");
            updateListHeader();
            MP3Utils.getInstance().playSounds(R.raw.success);
            return;
        }
//                标记已删除的商品
        if (boxGoodsList.get(index).isDeleted()) {
            ToastUtils.showLongToast(BoxUnPackActivity.this, "当前商品已标为已删除");
            MP3Utils.getInstance().playSounds(R.raw.failure);
            return;
        }
        // Goods from the box are only flagged, so the submitted list still carries them as
        // deleted.
        boxGoodsList.get(index).setDeleted(true);
        bgAdapter.notifyItemChanged(index);
        updateListHeader();
        MP3Utils.getInstance().playSounds(R.raw.success);
    }

    private void updateListHeader() {
        if (packGoodsResultDto == null) {
            return;
        }
        //更新状态
        int boxNum = 0;
        int handNum = 0;
        int singleNum = 0;
        int goodsNum = 0;
        if (boxGoodsList != null) {
            for (BoxGoodsInfo info : boxGoodsList) {
                // Box items flagged deleted are left out; added items always count. For example,
                // [type 2 with 10 pieces, deleted box item of type 1 with 5, added type 3 with 1]
                // gives 1 box, 0 hands, 1 unique and 11 pieces.
                if (info.isDeleted() && !StringUtil.isNull(info.getBoxId())) {
                    continue;
                }
                goodsNum += info.getGoodsNum();
                if (info.getGoodsType() == 1) {
                    handNum++;
                }
                if (info.getGoodsType() == 2) {
                    boxNum++;
                }
                if (info.getGoodsType() == 3) {
                    singleNum++;
                }
            }
        }
        // Hidden only when nothing was counted and the list is empty. A list made only of deleted
        // items still shows the header, with zero counts.
        hpuHeaderBox.setVisibility(goodsNum == 0 && (boxGoodsList == null || boxGoodsList.size() == 0) ? View.GONE : View.VISIBLE);
        hpbTvBoxName.setText(String.format("%s", StringUtil.getValueResult(packGoodsResultDto.getBoxName(), "商品清单")));
        hpbTvBoxNum.setText(Html.fromHtml(String.format("<font color=\"#0000F5\">%s</font>箱，", boxNum)));
        hpbTvHandNum.setText(Html.fromHtml(String.format("<font color=\"#CC3F3E\">%s</font>手，", handNum)));
        hpbTvSingleNum.setText(Html.fromHtml(String.format("<font color=\"#7915F9\">%s</font>款，", singleNum)));
        hpbTvGoodsNum.setText(Html.fromHtml(String.format("<font color=\"#4A843C\">%s</font>件", goodsNum)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the camera or another screen, ambiguity handling returns to the dialog. With
        // reprint on, the printer state is checked again, for example after the Bluetooth settings
        // screen.
        isJumpToScan = false;
        if (cbReprinter.isChecked()) {
            checkBlueToothStatus();
        }
    }

    private boolean checkBlueToothStatus() {
        // Connected means a port manager exists and reports a connection; the connect prompt is
        // shown exactly when this is false.
        boolean isConnect = Printer.getPortManager() != null && Printer.getConnectState();
        tvConnectBlueTooth.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        if (!isConnect) {
            ToastUtils.showToast(BoxUnPackActivity.this, "请先连接打印机");
        }
        return isConnect;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so scan events stop reaching this destroyed screen. Nulling mHandler makes
        // later printer results from the worker thread get dropped in sendToastMsg.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.free();
            mHandler = null;
        }
    }

    @Override
    public String getActivityName() {
        return "商品拆箱";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_unpack;
    }

    /**
     * Holds this activity through WHandler. Message 0 shows the text and clears the page, as after
     * a successful print, and message 1 only shows the text.
     */
    private static class MyHandler extends WHandler<BoxUnPackActivity> {

        public MyHandler(BoxUnPackActivity obj) {
            super(obj);
        }

        @Override
        public void handleMsg(Message msg, BoxUnPackActivity obj) {
            if (msg.what == 0) {
                obj.toast((String) msg.obj);
                obj.clear();
            } else if (msg.what == 1) {
                obj.toast((String) msg.obj);
            }
        }
    }
}
