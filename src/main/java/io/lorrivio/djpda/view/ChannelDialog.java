/*
 * Shows a full-screen list of channels that the user filters by keyword and picks from. Each query
 * goes through TaskApi.getChannelPage with this dialog as listener and request code 0.
 * onTaskFinished parses the JSON reply and replaces the adapter's items, while onTaskError turns
 * server result codes into a logout, a kick-out or a toast. The query conditions billAuthTabCode
 * and channelCtrl are held in fields and sent with every search, and the views that setData reads
 * exist only after onCreate has run initData. A tap on a row hands that row's ChannelDto and
 * position to the listener set through setOnItemClickListener.
 */
package io.lorrivio.djpda.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmetor.lib.entity.PaginationResult;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.LoginActivity;
import io.lorrivio.djpda.adapter.ChannelAdapter;
import io.lorrivio.djpda.application.DJApplication;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.ChannelDto;
import io.lorrivio.djpda.utils.ActivityUtil;
import io.lorrivio.djpda.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 渠道选择弹框
 */

public class ChannelDialog extends Dialog implements RequestListener {

    /**
     * 点击项Item监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the ChannelDto that the list's adapter returns for the tapped row, together
         * with that row's position in the list.
         */
        void onItemClick(ChannelDto data, int position);
    }

    /**
     * Query conditions sent with every channel search; they are set by the constructor and
     * replaced by setCodeAndChannelCtr.
     */
    private int billAuthTabCode;
    private int channelCtrl;
    /**
     * Backing list handed to ChannelAdapter; later results are swapped in through
     * adapter.setNewDatas.
     */
    private List<ChannelDto> datas = new ArrayList<>();
    private ListView myListView;
    private ChannelAdapter adapter;
    private EditText keywordEt;
    private OnItemClickListener onItemClickListener;


    /**
     * Stores the query conditions only; no request is sent until onCreate runs setData.
     */
    public ChannelDialog(Context context, int billAuthTabCode, int channelCtrl) {
        super(context, R.style.myDialogStyle);
        this.billAuthTabCode = billAuthTabCode;
        this.channelCtrl = channelCtrl;
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);    //设置窗口弹出动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        setFullScreen();
        // initData must run before setData, because setData reads keywordEt and initData is where
        // it is looked up.
        initData();
        // The first query runs with whatever text the keyword field holds when the dialog is
        // created.
        setData();

        setCancelable(true);
    }

    private void initData() {
        myListView = findViewById(R.id.dialog_listView);
        keywordEt = findViewById(R.id.dialog_keyword);
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> dismiss());
        keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Send or Done actions from the soft keyboard start a search right away.
                if (i == EditorInfo.IME_ACTION_SEND
                        || i == EditorInfo.IME_ACTION_DONE) {
                    setData();
                } else if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) {   //判断是否是回车键
                    // A hardware Enter delivers both a down and an up event; acting only on
                    // ACTION_DOWN issues one query per key press.
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        setData();
                    }
                }
                // Returning true marks every editor action as handled, including the ones that
                // start no search.
                return true;
            }
        });

        adapter = new ChannelAdapter(getContext(), datas);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The item comes from the list's own adapter, so the cast relies on ChannelAdapter
                // returning ChannelDto objects.
                ChannelDto data = (ChannelDto) adapterView.getAdapter().getItem(position);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(data, position);
            }
        });
    }

    private void setFullScreen() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置对话框布局占满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 设置合作方搜索列表查询条件并重新查询
     *
     * @param billAuthTabCode
     * @param channelCtrl
     */
    public void setCodeAndChannelCtr(int billAuthTabCode, int channelCtrl) {
        this.channelCtrl = channelCtrl;
        this.billAuthTabCode = billAuthTabCode;
        // Requires onCreate to have run, since before that keywordEt is null and setData cannot
        // read the keyword.
        setData();
    }

    public void setData() {
        //按关键字查询数据
        String keyword= keywordEt.getText().toString();
        // Request code 0 tags this request, and its reply comes back through this dialog's
        // RequestListener methods.
        TaskApi.getChannelPage(getContext(),keyword, billAuthTabCode,channelCtrl, this, 0);
    }

    @Override
    public void onTaskFinished(int what, Response response) {
        // Only request code 0 is handled, which is the one setData uses.
        if (what == 0) {
            Type type = new TypeToken<ResultDto<PaginationResult<ChannelDto>>>() {
            }.getType();
            // The body is read as a JSON string into a ResultDto wrapping a PaginationResult page
            // of ChannelDto; the TypeToken keeps the nested generic types that a plain class
            // literal would lose.
            ResultDto<PaginationResult<ChannelDto>> result = GsonUtil.getInstance().fromJson((String) response.get(), type);
            // The page's results replace the adapter's current items, so each search shows only
            // its own matches.
            adapter.setNewDatas(result.getResultObject().getResults());
        }
    }

    @Override
    public void onTaskError(int what, Response response) {
        // A missing response or one whose text is empty is treated as a network failure.
        if (response == null || StringUtil.isNull(response.toString())) {
            ToastUtils.showToast(getContext(), "网络不给力!请检查网络...");
        } else {
            try {
                ResultDto resultDto = GsonUtil.getInstance().fromJson(response.get().toString(), ResultDto.class);
                String resultCode = resultDto.getResultCode();
                String exceptionMessage = resultDto.getExceptionMessage();
                // For a session failure, logout runs only when the login screen is not already in
                // front; otherwise nothing is done.
                if ("loginfailure".equals(resultCode)) {
                    if (!ActivityUtil.isForeground(getContext(), LoginActivity.class.getName())) {
                        DJApplication.mInstance.logout(getContext());
                    }
                } else if ("kickout".equals(resultCode)) {
                    if (!ActivityUtil.isForeground(getContext(), LoginActivity.class.getName())) {
                        // kickOut takes an Activity, so it is unwrapped from the themed dialog
                        // context.
                        DJApplication.mInstance.kickOut(ActivityUtil.findActivity(getContext()), exceptionMessage);
                    }
                } else if ("00017".equals(resultCode)) {
                    // 服务异常
                    ToastUtils.showToast(getContext(), "服务异常!");
                } else {
                    // 其他错误直接提示详细错误信息
                    ToastUtils.showToast(getContext(), exceptionMessage);
                }
            } catch (Exception e) {
                // 数据格式出错...
                ToastUtils.showToast(getContext(), "数据格式出错，请联系云栈进行反馈");
            }
        }
    }

    /**
     * The four-argument error callback does nothing in this dialog.
     */
    @Override
    public void onTaskError(String kind, String type, Map params, Response response) {

    }

    /**
     * 设置点击项Item监听
     *
     * @param onItemClickListener 点击监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
