/*
 * Lets an operator look up a packed box by its code and reprint the box's barcode label on a
 * Bluetooth printer. A code arrives as an event bus message or from the edit box's action or Enter
 * key, and startRequest hands it to the view model. The result comes back through the observed
 * boxCodeData, and setPreView shows it and keeps it in packResultDto. Printing reads that stored
 * result on a pool thread. It reports back through MyHandler, which brings the toast and the
 * screen reset back to the main thread.
 */
package io.lorrivio.djpda.activity.boxCodeReprint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.core.base.WHandler;
import com.dalmetor.lib.utils.StringUtil;
import com.gprinter.io.PortManager;
import com.gprinter.utils.LogUtils;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.BlueToothSettingActivity;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.busEvent.MessageWrap;
import io.lorrivio.djpda.databinding.ActivityBoxCodeReprintBinding;
import io.lorrivio.djpda.entity.BoxPackResultDto;
import io.lorrivio.djpda.gprinter.PrintContent;
import io.lorrivio.djpda.gprinter.Printer;
import io.lorrivio.djpda.gprinter.ThreadPoolManager;
import io.lorrivio.djpda.utils.CodeUtil;
import io.lorrivio.djpda.utils.DialogUtil;
import io.lorrivio.djpda.utils.MP3Utils;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.cusEditText.ScanEditText;
import io.lorrivio.djpda.zxing.ScanOfflineActivity;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoxCodeReprintActivity extends MBaseActivity<BoxCodeReprintViewModel, ActivityBoxCodeReprintBinding> implements TextView.OnEditorActionListener {

    private ScanEditText etCode;
    private AppCompatTextView tvConnectBlueTooth;
    private AppCompatImageView ivBoxCode;

    private Bitmap mBitmap;
    private BoxPackResultDto packResultDto;

    /*是否跳转扫码界面*/
    private boolean isJumpToScan;

    private MyHandler mHandler;

    /**
     * Turns the worker thread's messages into UI work: what 0 means a successful send, so it
     * toasts and clears the screen, while what 1 toasts a failure and keeps the data for another
     * try.
     */
    private static class MyHandler extends WHandler<BoxCodeReprintActivity> {
        public MyHandler(BoxCodeReprintActivity outActivity) {
            super(outActivity);
        }

        @Override
        public void handleMsg(Message msg, BoxCodeReprintActivity outActivity) {
            if (msg.what == 0) {
                outActivity.toast((String) msg.obj);
                outActivity.clear();
            } else if (msg.what == 1) {
                outActivity.toast((String) msg.obj);
            }
        }

    }

    @Override
    protected void init() {
        // initData must run first, because mViewModel.init() is what assigns boxCodeData;
        // observing it before that would dereference null.
        initData();
        initView();

        // Registered after the views are bound, since onCodeMessage writes into etCode; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }


    private void initData() {
        mViewModel.init();
        mHandler = new MyHandler(this);

        // Every posted lookup result, including null, reaches setPreView.
        mViewModel.boxCodeData.observe(this, this::setPreView);
    }

    private void initView() {
        etCode = binding.abcrEtBoxCode;
        ivBoxCode = binding.abcrIvBoxCodePattern;
        tvConnectBlueTooth = bindView(R.id.mcb_tv_connect_bluetooth);
        bindView(R.id.abcr_iv_box_code_pattern_toscan);
        //手持机强制获取焦点
        requestHandCodeFocus();
        AppCompatTextView tvLeft = bindView(R.id.bcac_tv_left);
        AppCompatTextView tvRight = bindView(R.id.bcac_tv_right);
        // The left button of the bottom bar clears the screen after the confirmation in
        // showClearDialog, and the right one prints; onViewClick routes both.
        tvLeft.setText("清空");
        tvRight.setText("打印");
        etCode.setOnEditorActionListener(this);
    }

    private void requestHandCodeFocus() {
        etCode.requestFocus();
    }

    /**
     * Runs on the main thread so it can touch etCode; the message is trimmed, shown in the box,
     * then looked up right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap wrap) {
        //处理扫码结果
        String result = wrap.message.trim();
        etCode.setText(result);
        startRequest();
    }

    private void startRequest() {
        // Sends the trimmed text and empties the field at once so the next scan starts blank;
        // requireNonNull throws if the editable is null.
        mViewModel.getBoxCode(BoxCodeReprintActivity.this, Objects.requireNonNull(etCode.getText()).toString().trim());
        etCode.clearInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkBlueToothStatus();
        // Set by startScan before leaving for the camera screen and reset here on return.
        if (isJumpToScan) {
            isJumpToScan = false;
        }
    }

    /**
     * Treats the printer as connected only when a port manager exists and the connect state is
     * true. In that case it hides the connect banner; otherwise it shows the banner and asks the
     * user to connect. Called on every resume and before each print.
     */
    private boolean checkBlueToothStatus() {
        boolean isConnect = false;
        PortManager portManager = Printer.getPortManager();
        if (portManager != null && Printer.getConnectState()) {
            isConnect = true;
        }
        tvConnectBlueTooth.setVisibility(isConnect ? View.GONE : View.VISIBLE);
        if (!isConnect) {
            ToastUtils.showToast(this, "请先连接打印机");
        }
        return isConnect;
    }

    /**
     * A null result resets the screen and plays the failure sound; otherwise it plays the success
     * sound and fills the preview with the brand, counts, box code and box name.
     */
    private void setPreView(BoxPackResultDto packResultDto) {
        this.packResultDto = packResultDto;
        if (packResultDto == null) {
            clear();
            MP3Utils.getInstance().playSounds(R.raw.failure);
        } else {
            MP3Utils.getInstance().playSounds(R.raw.success);
            String boxCode = packResultDto.getBoxCode();
            // For the values 2, 5, 3 and 60 this gives "2箱，5手，3款，60件"; a null getter shows as
            // "null".
            String numStr = String.format("%s箱，%s手，%s款，%s件", packResultDto.getSubBoxNum(), packResultDto.getHandsNum(),
                    packResultDto.getSingleNum(), packResultDto.getGoodsNum());
            setMsgInfo(packResultDto.getChildBrandName(), numStr, boxCode, packResultDto.getBoxName());
            if (!StringUtil.isNull(boxCode)) {
                // Draws the box code as a 3000 by 80 barcode bitmap, kept in mBitmap so onDestroy
                // can recycle it; skipped when StringUtil.isNull flags the code.
                mBitmap = CodeUtil.creatBarcode(BoxCodeReprintActivity.this, boxCode, 3000, 80, false);
                ivBoxCode.setImageBitmap(mBitmap);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the barcode bitmap, and frees and drops the handler so that a late print result
        // from the pool thread finds mHandler null and is discarded in sendToastMsg.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mHandler != null) {
            mHandler.free();
            mHandler = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewClick(View view, int position) {
        switch (view.getId()) {
            case R.id.abcr_iv_box_code_pattern_toscan:
                startScan();
                break;
            case R.id.bcac_tv_left:
                showClearDialog();
                break;
            case R.id.bcac_tv_right:
                // Printing needs a looked-up box; with none, the click does nothing.
                if (packResultDto == null) return;
                printCode();
                break;
            case R.id.mcb_tv_connect_bluetooth:
                // Uses the same connection test as checkBlueToothStatus: it opens Bluetooth setup
                // when disconnected, otherwise it just hides the stale banner.
                if (Printer.getPortManager() == null || !Printer.getConnectState()) {
                    startActivity(new Intent(this, BlueToothSettingActivity.class));
                } else {
                    tvConnectBlueTooth.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Called from the pool thread; reading mHandler into a local once means a concurrent onDestroy
     * that sets it to null cannot cause a null dereference between the check and the send.
     */
    private void sendToastMsg(String info, int what) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = info;
        MyHandler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.sendMessage(msg);
    }

    private void printCode() {
        // Stops here when no printer is connected; checkBlueToothStatus has already shown the
        // prompt.
        if (!checkBlueToothStatus()) {
            return;
        }
        // Captured before the task starts so that a clear() on the main thread, which sets
        // packResultDto to null, cannot change what the worker prints.
        final BoxPackResultDto dto = packResultDto;
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                String brandName = dto.getChildBrandName();
                // A missing brand prints as the placeholder 暂无品牌 instead of an empty field.
                if (StringUtil.isNull(brandName)) {
                    brandName = "暂无品牌";
                }
                // The same counts as the preview, joined with ASCII commas for the label.
                String num = String.format("%s箱,%s手,%s款,%s件", dto.getSubBoxNum(),
                        dto.getHandsNum(), dto.getSingleNum(), dto.getGoodsNum());
                String childBarCode = dto.getBoxCode();
                boolean result = Printer.getPortManager().writeDataImmediately(PrintContent.getBox1DBarcode(brandName, num,
                        childBarCode, dto.getBoxName()));
                // Only a successful write clears the screen (what 0) and requests addPrintNum for
                // the box code; a failed write or an exception keeps the data so the user can
                // retry.
                if (result) {
                    sendToastMsg("发送成功", 0);
                    mViewModel.addPrintNum(BoxCodeReprintActivity.this, childBarCode);
                } else {
                    sendToastMsg("发送失败", 1);
                }
                LogUtils.e("send result", result);
            } catch (Exception e) {
                sendToastMsg(("打印失败" + e.getMessage()), 1);
            } finally {
                // Closes the printer when no port manager is left after the attempt.
                if (Printer.getPortManager() == null) {
                    Printer.close();
                }
            }
        });
    }

    /**
     * 开始扫描相机
     */
    private void startScan() {
        isJumpToScan = true;
        startActivity(new Intent(this, ScanOfflineActivity.class)
                .putExtra("isFinishAfterScan", true));
    }

    /**
     * Resets to the empty state. It drops the stored result so that print is ignored, restores the
     * placeholder texts and blank image, and refocuses the edit box for the handheld scanner.
     */
    private void clear() {
        packResultDto = null;
        etCode.setText("");
        setMsgInfo("{品牌}", "{数量}", "{箱码}", "{备注}");
        ivBoxCode.setImageBitmap(null);
        requestHandCodeFocus();
    }

    private void setMsgInfo(String brandName, String num, String boxCode, String remark) {
        binding.abcrTvBrandPattern.setText(brandName);
        binding.abcrTvNumPattern.setText(num);
        binding.abcrTvBoxCodePattern.setText(boxCode);
        binding.abcrTvRemarkPattern.setText(remark);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Accepts the send, done or next IME actions, or a hardware Enter key on key down only, so
        // one key press does not fire on both down and up.
        if ((actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_NEXT)
                || ((event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Only the box code field triggers a lookup; for any other view the method returns
            // false and default handling continues.
            switch (v.getId()) {
                case R.id.abcr_et_box_code://手动输入
                    startRequest();
                    return true;
            }
        }

        return false;
    }

    private void showClearDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_clear_code, null, false);
        TextView btnCancel = dialogView.findViewById(R.id.clearDialog_cancel);
        TextView btnOk = dialogView.findViewById(R.id.clearDialog_ok);

        btnCancel.setOnClickListener(v -> DialogUtil.hideCenterDefineDialog());
        // Clearing happens only on confirm; both buttons close the dialog.
        btnOk.setOnClickListener(v -> {
            DialogUtil.hideCenterDefineDialog();
            clear();
        });
        DialogUtil.showCenterDefineDialog(this, dialogView, false);
    }

    @Override
    public String getActivityName() {
        return "箱码补打";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_box_code_reprint;
    }
}
