/*
 * Runs a box-packing screen. Codes come from the keyboard or scanner field, or as EventBus
 * messages from the camera scan screen. Each code is checked against an in-memory list, then
 * either looked up through the view model and appended, or removed, depending on the plus/minus
 * switch. A header shows tallies for the list. Submitting sends the remark, an optional box code
 * and the list to the view model. When the pack result arrives, a barcode label is printed on a
 * pool thread over the Bluetooth printer and the screen is cleared. Print outcomes reach the
 * activity through MHandler, which onDestroy frees.
 */
package io.lorrivio.djpda.activity.boxPack;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import io.lorrivio.djpda.databinding.ActivityBoxPackBinding;
import io.lorrivio.djpda.entity.BoxGoodsInfo;
import io.lorrivio.djpda.entity.BoxPackResultDto;
import io.lorrivio.djpda.entity.BoxScanType;
import io.lorrivio.djpda.entity.GoodsCodeConfigDto;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.gprinter.PrintContent;
import io.lorrivio.djpda.gprinter.Printer;
import io.lorrivio.djpda.gprinter.ThreadPoolManager;
import io.lorrivio.djpda.utils.DialogUtil;
import io.lorrivio.djpda.utils.MP3Utils;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.SwitchTextView;
import io.lorrivio.djpda.view.cusEditText.ExcludeEmptyEditText;
import io.lorrivio.djpda.view.popView.listpop.ListPopView;
import io.lorrivio.djpda.zxing.ScanOfflineActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoxPackActivity extends MBaseActivity<BoxPackViewModel, ActivityBoxPackBinding> {

    private AppCompatTextView tvConnectBlueTooth;
    private ConstraintLayout hpbHeaderBox;
    private AppCompatTextView hpbTvBoxNum, hpbTvHandNum, hpbTvSingleNum, hpbTvGoodsNum;
    private SwitchTextView optTv;
    private ExcludeEmptyEditText etGoodsCode;
    private BoxGoodsAdapter bgAdapter;
    /**
     * The one list shared by the adapter, the header tallies and submission: the lookup observer
     * appends to it, dealGoodsByCode removes from it, and clear empties it.
     */
    private ArrayList<BoxGoodsInfo> boxGoodsList;

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {

        boxGoodsList = new ArrayList<>();
        mHandler = new MHandler(this);

        mViewModel.init();
        requestCodeConfig();

        EventBus.getDefault().register(this);

        // Each non-null lookup result is appended, the whole list is re-bound to the adapter, and
        // the header tallies are recomputed from scratch.
        mViewModel.getBoxGoodsInfo().observe(this, boxGoodsInfo -> {
            if (boxGoodsInfo != null) {
                boxGoodsList.add(boxGoodsInfo);

                if (bgAdapter != null) bgAdapter.setNewData(boxGoodsList);
                updateListHeader(boxGoodsList);
            }
        });

        // Printing is queued before the list is cleared; printCode reads only the DTO, so clearing
        // right away does not change the label.
        mViewModel.getBoxPackResultData().observe(this, boxPackResultDto -> {
            if (boxPackResultDto != null) {
                printCode(boxPackResultDto);
                boxGoodsList.clear();
                clear();
            }
        });

        listPopDatas = new ArrayList<>();
        // Each option's int is the code type passed to requestBoxGoodsInfo and compared with
        // BoxGoodsInfo.getGoodsType; 0 is the auto mode, which dealGoodsByCode treats as ambiguous
        // when a code is already in the list.
        listPopDatas.add(new BoxScanType("0", "自动", 0));
        listPopDatas.add(new BoxScanType("1", "一手码", 1));
        listPopDatas.add(new BoxScanType("2", "子箱码", 2));
        listPopDatas.add(new BoxScanType("3", "唯一码", 3));
        selectScanType = (BoxScanType) listPopDatas.get(0);
    }

    private void requestCodeConfig() {
        mViewModel.requestCodeConfig(this);
    }

    /**
     * what == 0 (sent after a successful print) toasts and clears the screen; what == 1 (failure
     * or exception) only toasts, so the list is kept for another try.
     */
    private static class MHandler extends WHandler<BoxPackActivity> {

        public MHandler(BoxPackActivity ref) {
            super(ref);
        }

        @Override
        public void handleMsg(Message msg, BoxPackActivity ref) {
            if (msg.what == 0) {
                ref.toast((String) msg.obj);
                ref.clear();
            } else if (msg.what == 1) {
                ref.toast((String) msg.obj);
            }
        }
    }

    private MHandler mHandler;

    private void sendToastMsg(String str, int code) {
        Message msg = new Message();
        msg.what = code;
        msg.obj = str;
        // onDestroy nulls the handler while a label may still be printing; its toast is then dropped.
        MHandler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.sendMessage(msg);
    }

    /**
     * Returns without printing when checkBlueToothStatus reports no connection; that check also
     * shows the banner and a toast.
     */
    private void printCode(final BoxPackResultDto boxPackResultDto) {
        if (!checkBlueToothStatus()) {
            return;
        }
        // The body runs on a pool thread, so it touches no views and reports back only through
        // sendToastMsg.
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                String brandName = StringUtil.isNull(boxPackResultDto.getChildBrandName()) ? "暂无品牌" : boxPackResultDto.getChildBrandName();
                // For example, subBoxNum 2, handsNum 3, singleNum 1 and goodsNum 40 give
                // "2箱,3手,1款,40件".
                String packageSpec = String.format("%s箱,%s手,%s款,%s件", boxPackResultDto.getSubBoxNum(), boxPackResultDto.getHandsNum(), boxPackResultDto.getSingleNum(), boxPackResultDto.getGoodsNum());
                String boxCode = boxPackResultDto.getBoxCode();
                String desc = boxPackResultDto.getBoxName();
                boolean result = Printer.getPortManager().writeDataImmediately(PrintContent.getBox1DBarcode(brandName, packageSpec, boxCode, desc));
                if (result) {
                    // Code 0 also makes MHandler clear the screen; the box code is reported to the
                    // view model as printed only when the write succeeded.
                    sendToastMsg("发送成功", 0);
                    mViewModel.addPrintNum(this, boxCode);
                } else {
                    sendToastMsg("发送失败", 1);
                }
                LogUtils.e("send result", result);
            } catch (Exception e) {
                sendToastMsg("打印失败" + e.getMessage(), 1);
            } finally {
                // Runs after success, failure or exception, but closes the printer only if no port
                // manager is left.
                if (Printer.getPortManager() == null) {
                    Printer.close();
                }
            }
        });
    }

    private ArrayList<ListPopOptions> listPopDatas;
    private AppCompatTextView tvScanType;
    private BoxScanType selectScanType;
    private ListPopView listPopView;

    private void initView() {
        optTv = findViewById(R.id.pack_opt);
        optTv.setSwitchTxt("＋", "－", true);

        bindView(R.id.pack_toscan);
        tvConnectBlueTooth = bindView(R.id.mcb_tv_connect_bluetooth);

        AppCompatTextView bottomComplete = bindView(R.id.bcac_tv_left);
        AppCompatTextView bottomSelect = bindView(R.id.bcac_tv_right);
        hpbHeaderBox = findViewById(R.id.abp_header_pack_box);
        hpbTvBoxNum = findViewById(R.id.hpb_tv_box_num);
        hpbTvHandNum = findViewById(R.id.hpb_tv_hand_num);
        hpbTvSingleNum = findViewById(R.id.hpb_tv_single_num);
        hpbTvGoodsNum = findViewById(R.id.hpb_tv_goods_num);
        bottomComplete.setText(String.format("%s", "清空"));
        bottomSelect.setText(String.format("%s", "完成"));

        etGoodsCode = findViewById(R.id.pack_uniCode);
        etGoodsCode.setScanInputMode();
        etGoodsCode.setHint("一手码/子箱码/唯一码");
        etGoodsCode.requestFocus();
        // TYPE_NULL keeps the soft keyboard from opening while a scanner types into the field; the
        // first touch switches to text input for manual entry and trims what is already there.
        etGoodsCode.setInputType(InputType.TYPE_NULL);
        etGoodsCode.setOnTouchListener((view, motionEvent) -> {
            etGoodsCode.setInputType(InputType.TYPE_CLASS_TEXT);
            if (etGoodsCode.getText() != null) {
                etGoodsCode.setText(etGoodsCode.getText().toString().trim());
            }
            view.performClick();
            return false;
        });


        /*添加编辑动作监听*/
        etGoodsCode.setOnEditorActionListener((v, actionId, event) -> {
            // IME send or done, or an Enter key-down, submits the trimmed text and then clears the
            // field; returning true consumes every editor action, including ones that are not
            // handled.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                if (etGoodsCode.getText() != null) {
                    dealGoodsByCode(etGoodsCode.getText().toString().trim());
                }
                etGoodsCode.clearInput();
            }
            return true;
        });

        RecyclerView rv = findViewById(R.id.abp_rv_box);
        rv.setLayoutManager(new LinearLayoutManager(this));
        bgAdapter = new BoxGoodsAdapter(this, boxGoodsList);
        rv.setAdapter(bgAdapter);

        tvScanType = bindView(R.id.abp_tv_scan_type);
        listPopView = new ListPopView(this, tvScanType, (item, position) -> {
            // Picking the option already selected returns before dismiss, so the popup stays open.
            if (selectScanType != null && TextUtils.equals(selectScanType.getName(), item.getName())) {
                return;
            }
            selectScanType = (BoxScanType) item;
            tvScanType.setText(selectScanType.getName());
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

    @Override
    protected void onViewClick(View view, int id) {
        if (id == R.id.mcb_tv_connect_bluetooth) {
            // A connection needs both a port manager and a true connect state; otherwise the
            // settings screen opens, and if connected the banner is hidden.
            if (Printer.getPortManager() == null || !Printer.getConnectState()) {
                startActivity(new Intent(this, BlueToothSettingActivity.class));
            } else {
                tvConnectBlueTooth.setVisibility(View.GONE);
            }
        } else if (id == R.id.abp_tv_scan_type) {
            if (!listPopView.isShowing()) {
                listPopView.show();
            } else {
                listPopView.dismiss();
            }
        } else if (id == R.id.pack_toscan) {
            jumpToScan();
        } else if (id == R.id.bcac_tv_left) {
            showClearDialog();
        } else if (id == R.id.bcac_tv_right) {
            packSubmit();
        }
    }

    /**
     * Order matters: the printer check comes first so nothing is packed that cannot be labelled,
     * and an empty list is refused before any dialog opens.
     */
    private void packSubmit() {
        if (!checkBlueToothStatus()) {
            return;
        }
        if (boxGoodsList.size() == 0) {
            toast("无装箱商品");
            return;
        }
        GoodsCodeConfigDto goodsCodeConfigDto = mViewModel.getGoodsCodeConfigDto();
        // A config that is not loaded yet (null) falls back to asking for a box code, as does a
        // config without auto-generation; only auto-generation submits with a null code.
        if (goodsCodeConfigDto == null || !goodsCodeConfigDto.isAutoGenerateBoxCode()) {
            showBoxCodeDialog();
        } else {
            submit(null);
        }
    }

    private void showBoxCodeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pack_code, null, false);
        EditText etBoxCode = view.findViewById(R.id.codeDialog_code);
        ((TextView) view.findViewById(R.id.dpc_tv_title)).setText("输入箱码");
        TextView cancel = view.findViewById(R.id.codeDialog_cancel);
        TextView ok = view.findViewById(R.id.codeDialog_ok);
        cancel.setOnClickListener(v -> DialogUtil.hideCenterDefineDialog());
        ok.setOnClickListener(v -> {
            String code = etBoxCode.getText().toString().trim();
            // A blank code shows a toast and leaves the dialog open.
            if (StringUtil.isNull(code)) {
                toast("箱码不能为空");
                return;
            }
            submit(code);
            DialogUtil.hideCenterDefineDialog();
        });
        DialogUtil.showCenterDefineDialog(this, view, false);
    }

    private void submit(String boxCode) {
        mViewModel.packBoxGoods(this, binding.abpEtRemark.getText() != null ? binding.abpEtRemark.getText().toString().trim() : "", boxCode, boxGoodsList);
    }

    private void showClearDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_clear_code, null, false);
        TextView cancel = view.findViewById(R.id.clearDialog_cancel);
        TextView ok = view.findViewById(R.id.clearDialog_ok);
        cancel.setOnClickListener(v -> DialogUtil.hideCenterDefineDialog());
        ok.setOnClickListener(v -> {
            DialogUtil.hideCenterDefineDialog();
            clear();
        });
        DialogUtil.showCenterDefineDialog(BoxPackActivity.this, view, false);
    }

    private void clear() {
        boxGoodsList.clear();
        resetView();
    }

    //重置装箱布局信息状态
    private void resetView() {
        // Hiding the header leaves the old tallies in the TextViews; updateListHeader rewrites
        // them on the next addition.
        hpbHeaderBox.setVisibility(View.GONE);
        etGoodsCode.setText("");
        bgAdapter.setNewData(boxGoodsList);
    }

    public void jumpToScan() {
        Intent intent = new Intent(this, ScanOfflineActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap event) {
        com.dalmetor.lib.utils.LogUtils.i("扫码结果", event.message);
        dealGoodsByCode(event.message.trim());
    }

    /**
     * likePositionList gathers every row whose code matches, ignoring case, whatever its type.
     * likePosition is the last row whose type also equals the selected type. With rows [A type 1,
     * A type 2], auto mode matches two rows and no type; type 2 gives likePosition 1.
     */
    private void dealGoodsByCode(String goodsCode) {
        ArrayList<Integer> likePositionList = new ArrayList<>();
        int likePosition = -1;
        for (int i = 0; i < boxGoodsList.size(); i++) {
            if (boxGoodsList.get(i).getGoodsCode().equalsIgnoreCase(goodsCode)) {
                if (selectScanType.getType() == boxGoodsList.get(i).getGoodsType()) {
                    likePosition = i;
                }
                likePositionList.add(i);
            }
        }

        // Switch negative means remove mode; auto mode refuses when more than one row shares the
        // code, because it cannot tell which one to delete.
        if (!optTv.isPositive()) {
            if (selectScanType.getType() == 0 && likePositionList.size() > 1) {
                toastLong("当前存在多个相同商品码类型的商品，请选择相应的商品码类型");
                MP3Utils.getInstance().playSounds(R.raw.failure);
            } else if (likePosition > -1 || (likePositionList.size() == 1 && selectScanType.getType() == 0)) {
                // Prefers the row of the selected type; otherwise, only in auto mode, the single
                // matching row.
                int p = likePosition > -1 ? likePosition : likePositionList.get(0);
                boxGoodsList.remove(p);
                bgAdapter.notifyItemRemoved(p);
                // Later rows shift up by one, so their positions are re-bound from p to the end.
                bgAdapter.notifyItemRangeChanged(p, boxGoodsList.size());
                ToastUtils.showToast(this, "删除成功");

                updateListHeader(boxGoodsList);
                MP3Utils.getInstance().playSounds(R.raw.success);
            } else {
                ToastUtils.showLongToast(this, "当前商品不存在或已被删除");
                MP3Utils.getInstance().playSounds(R.raw.failure);
            }
        } else {
            //添加操作
            if (selectScanType.getType() == 0 && likePositionList.size() > 0) {
                toastLong("已存在同码商品，无法确定所添加商品的类型，请选择相应的商品码类型");
                MP3Utils.getInstance().playSounds(R.raw.failure);
            } else if (likePosition > -1) {
                toastLong("当前商品已存在");
                MP3Utils.getInstance().playSounds(R.raw.failure);
            } else {
                getScanCode(goodsCode);
            }
        }
    }

    /**
     * goodsNum sums each row's piece count, while the other three count rows by type: 1 hand, 2
     * sub-box, 3 unique. For example, a type-1 row of 10 and a type-2 row of 20 give hand 1, box
     * 1, single 0 and pieces 30. The header is hidden when the piece total is 0.
     */
    private void updateListHeader(ArrayList<BoxGoodsInfo> boxGoodsInfos) {

        int boxNum = 0, handNum = 0, singleNum = 0, goodsNum = 0;

        if (boxGoodsInfos != null) {
            for (BoxGoodsInfo info : boxGoodsInfos) {
                goodsNum += info.getGoodsNum();
                if (info.getGoodsType() == 1) {
                    ++handNum;
                }
                if (info.getGoodsType() == 2) {
                    ++boxNum;
                }
                if (info.getGoodsType() == 3) {
                    ++singleNum;
                }
            }
        }
        hpbHeaderBox.setVisibility(goodsNum == 0 ? View.GONE : View.VISIBLE);

        hpbTvBoxNum.setText(Html.fromHtml(String.format("<font color=\"#0000F5\">%s</font>箱，", boxNum)));
        hpbTvHandNum.setText(Html.fromHtml(String.format("<font color=\"#CC3F3E\">%s</font>手，", handNum)));
        hpbTvSingleNum.setText(Html.fromHtml(String.format("<font color=\"#7915F9\">%s</font>款，", singleNum)));
        hpbTvGoodsNum.setText(Html.fromHtml(String.format("<font color=\"#4A843C\">%s</font>件", goodsNum)));
    }

    private void getScanCode(String code) {
        // Sends the selected type as is, so 0 asks for auto detection.
        mViewModel.requestBoxGoodsInfo(this, code, selectScanType.getType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the banner after returning from the Bluetooth settings screen; it also toasts
        // when still not connected.
        checkBlueToothStatus();
    }

    private boolean checkBlueToothStatus() {
        boolean b = Printer.getPortManager() != null && Printer.getConnectState();
        tvConnectBlueTooth.setVisibility(b ? View.GONE : View.VISIBLE);
        if (!b) {
            ToastUtils.showToast(this, "请先连接打印机");
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // After free and null, sendToastMsg drops any later print outcome instead of posting
            // it to this activity.
            mHandler.free();
            mHandler = null;
        }
    }

    @Override
    public String getActivityName() {
        return "商品装箱";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_pack;
    }
}
