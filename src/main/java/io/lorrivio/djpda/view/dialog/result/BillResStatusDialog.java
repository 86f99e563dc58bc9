/*
 * A centered dialog, 80% of screen width and 70% of screen height, that lists bill handling
 * results in a RecyclerView. The list it shows is the same ArrayList the adapter was built with,
 * so setData and updateItemMsg change that list in place and then notify the adapter. Cancel
 * dismisses the dialog and then calls handleCancel. OK only calls handleOk and leaves the dialog
 * open, so the listener decides when to close it.
 */
package io.lorrivio.djpda.view.dialog.result;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;

import java.util.ArrayList;
import java.util.List;

public class BillResStatusDialog extends Dialog implements View.OnClickListener {

    private AppCompatTextView tvTitle;
    private AppCompatTextView tvOk;
    private String title;
    private RecyclerView rvInfo;

    /**
     * The adapter holds this exact list, so it must be changed in place and never reassigned, or
     * the RecyclerView would stop seeing updates.
     */
    private ArrayList<BillHandleResult> dataList;//订单数据
    private BillResStatusDialogAdapter adapter;

    private OnDialogHandleListener listener;

    public BillResStatusDialog(Context context, String title, OnDialogHandleListener listener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(io.lorrivio.djpda.R.style.dialogWindowAnim);

        this.title = title;
        dataList = new ArrayList<BillHandleResult>();
        // The adapter is built with the still-empty dataList, so later edits to that list show up
        // once the adapter is notified.
        adapter = new BillResStatusDialogAdapter(getContext(), dataList);

        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bill_result_status);
        // Runs after setContentView so the window size is applied to the inflated layout.
        setDialogWH();

        tvTitle = findViewById(R.id.dbrs_tv_title);
        tvTitle.setText(title);
        tvOk = findViewById(R.id.dbrs_tv_ok);
        tvOk.setOnClickListener(this);
        findViewById(R.id.dbrs_tv_cancel).setOnClickListener(this);
        rvInfo = findViewById(R.id.dbrs_rv_info);
        rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInfo.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dbrs_tv_cancel) {
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closed.
            dismiss();
            listener.handleCancel();
        } else if (v.getId() == R.id.dbrs_tv_ok) {
            // The dialog is not dismissed here; the listener must close it if needed.
            listener.handleOk();
        }
    }

    private void setDialogWH() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // On a 1080x1920 screen this gives 864 x 1344 pixels.
        params.width = (int) (dm.widthPixels * 0.8d);
        params.height = (int) (dm.heightPixels * 0.7d);
        window.setAttributes(params);
    }

    public void setTitle(String title) {
        this.title = title;
        // Before onCreate only the field is stored, and onCreate then shows it.
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void setData(List<BillHandleResult> res) {
        // A null or empty list is ignored, so the rows already shown stay; setData cannot clear
        // the list.
        if (res == null || res.size() <= 0 || dataList == null) return;
        dataList.clear();
        dataList.addAll(res);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setEnabledOk(boolean enabled) {
        // Before onCreate tvOk is null, so the call does nothing and the enabled state is not
        // remembered.
        if (tvOk != null) {
            tvOk.setEnabled(enabled);
            tvOk.setBackgroundResource(enabled ? R.drawable.theme_fill_shape : R.drawable.bg_gray_btn);
        }
    }

    public void updateItemMsg(int position, int status, String resultMsg) {
        if (dataList == null) return;
        // position must be a valid index into dataList, or get throws IndexOutOfBoundsException.
        dataList.get(position).setStatus(status);
        dataList.get(position).setResultMsg(resultMsg);
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }
}
