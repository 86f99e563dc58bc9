/*
 * Decides whether to offer an app update and runs the update flow on the given Activity.
 * checkVersion filters the server record by its isNew flag, its strategy and a version number
 * saved in shared preferences, then showUpdateDialog builds the prompt. Confirming calls update,
 * which shows a progress dialog and starts and binds DownloadService. Once bound, conn registers
 * callback with the binder and starts the download. callback moves the progress bar, posts the
 * percentage through mHandler, and on "finish" closes the dialog and unbinds, so it relies on
 * update having set the progress views first.
 */
package io.lorrivio.djpda.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.ClientVersionAtom;
import io.lorrivio.djpda.entity.ClientVersionDto;
import io.lorrivio.djpda.service.DownloadService;

/**
 * 版本更新
 */

public class UpdateVersion {

    private Activity context;
    private ClientVersionAtom mVersion;
    private TextView txt_progress;
    private String versionNum;
    private String size;
    private String content;
    private ProgressBar mProgressBar;
    private DownloadService.DownloadBinder binder;

    public UpdateVersion(Activity context) {
        this.context = context;
    }

    public void checkVersion(ClientVersionDto versionDto) {
        // Only a record whose isNew equals 1 leads anywhere; otherwise nothing is shown.
        if (versionDto.getClientVersionAtom().getIsNew().equals(1)) {
            mVersion = versionDto.getClientVersionAtom();
            if (mVersion != null) {
                versionNum = mVersion.getVersionNumDisplay();
                size = versionDto.getFileSizeName();
                content = mVersion.getInstruction();
            }
            // Version number saved when the user last chose to update later; null when none has
            // been saved.
            String laterVersionNum = (String) SharedPreferencesUtil.get(context, "laterUpdateVersionNum", null);
            // Strategy 1 always prompts; any other strategy prompts unless the offered version
            // matches the saved one, e.g. saved "5" and offered "5" shows nothing, while offered
            // "6" prompts again.
            if (mVersion.getStrategy() == 1) { // 强制更新
                showUpdateDialog();
            } else { // 当前版本不能与上次点击稍后更新的版本相同
                if (StringUtil.isNull(laterVersionNum)) {
                    showUpdateDialog();
                } else if (mVersion.getVersionNum().equals(laterVersionNum)) {
                    //当前版本与上次更新时点击"稍后更新"所提示的升级版本相同，则不再提示
                } else {
                    showUpdateDialog();
                }
            }

        }
    }

    private void showUpdateDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.update_dialog, null, false);
        TextView update_cancel = view.findViewById(R.id.update_cancel);
        TextView update_submit = view.findViewById(R.id.update_submit);
        // A forced update passes false to DialogUtil and hides the cancel button, leaving submit
        // as the visible choice.
        if (mVersion.getStrategy() == 1) { // 强制更新
            DialogUtil.showCenterDefineDialog(context, view, false);
            update_cancel.setVisibility(View.GONE);
        } else {
            DialogUtil.showCenterDefineDialog(context, view, true);
        }
        //版本号
        TextView version_num = view.findViewById(R.id.version_num);
        version_num.setText(versionNum);
        //版本大小
        TextView version_size = view.findViewById(R.id.version_size_cont);
        version_size.setText(size);
        //更新内容
        if (content != null) {
            LinearLayout contentLayout = view.findViewById(R.id.update_cont_layout);
            // Each CRLF-separated line of the instruction text becomes its own TextView; text
            // without CRLF stays as one line.
            String[] update_cont = content.split("\r\n");
            for (int i = 0; i < update_cont.length; i++) {
                TextView text = new TextView(context);
                text.setText(update_cont[i]);
                contentLayout.addView(text);
            }
        } else {
            // With no instruction text the whole content section is hidden.
            LinearLayout updateLayout = view.findViewById(R.id.update_layout);
            updateLayout.setVisibility(View.GONE);
        }
        //取消按钮监听
        update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存储稍后更新的版本号
                SharedPreferencesUtil.put(context, "laterUpdateVersionNum", mVersion.getVersionNum());
                DialogUtil.hideCenterDefineDialog();
                // For a forced update, declining closes the activity and ends the process.
                if (mVersion.getStrategy() == 1) { // 强制更新
                    context.finish();
                    System.exit(0);
                }
            }
        });
        //提交按钮监听
        update_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is hidden first because update() shows the progress dialog through
                // the same DialogUtil.
                DialogUtil.hideCenterDefineDialog();
                update();
            }
        });
    }

    /**
     * Shows a progress dialog and keeps its bar and label for callback; the URL goes to
     * DownloadService as the "apkUrl" extra, and starting the service before binding keeps it
     * alive after unbindService.
     */
    private void update() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View mView = mInflater.inflate(R.layout.download_progress_dialog, null);
        DialogUtil.showCenterDefineDialog(context, mView, false);
        mProgressBar = mView.findViewById(R.id.progress_bar);// 进度条
        txt_progress = mView.findViewById(R.id.update_data);
        if (mVersion != null) {
            Intent downloadIntent = new Intent(context, DownloadService.class);
            downloadIntent.putExtra("apkUrl", mVersion.getUrl());
            context.startService(downloadIntent);
            context.bindService(downloadIntent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Consumes the first press of the back key (repeat count 0) and passes every other key event
     * on.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 下载服务连接
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Uses the binder stored by onServiceConnected.
            binder.removeNotify();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects DownloadService to return its DownloadBinder; the callback is added
            // before start so progress from the download reaches it.
            binder = (DownloadService.DownloadBinder) service;
            System.out.println("服务启动!!!");
            binder.addCallback(callback);
            binder.start();
        }
    };

    /***
     * 更新apk回调
     */
    private ICallbackResult callback = new ICallbackResult() {

        @Override
        public void OnBackResult(Object result) {
            // The service reports either the string "finish" or an Integer percentage.
            if ("finish".equals(result)) {
                DialogUtil.hideCenterDefineDialog();
                context.unbindService(conn);
                return;
            }
            int i = (Integer) result;
            // The bar is set on the calling thread, while the label goes through mHandler with the
            // percentage in msg.what, e.g. 42 is shown as "42%".
            mProgressBar.setProgress(i);
            mHandler.sendEmptyMessage(i);
        }
    };

    /**
     * Bound to the main looper so label updates run on the UI thread whatever thread the service
     * reports from.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            txt_progress.setText(msg.what + "%");
        }
    };

    /**
     * Contract through which DownloadService reports progress and completion to this class.
     */
    public interface ICallbackResult {
        public void OnBackResult(Object result);
    }
}
