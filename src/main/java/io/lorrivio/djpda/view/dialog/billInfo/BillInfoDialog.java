/*
 * Shows key/value bill entries in a dialog anchored to the bottom of the screen at 70% of its
 * height, with a title, a close button and an edit action that can be hidden. The constructor
 * builds the adapter over the dialog's own list, so setData works before or after the dialog is
 * shown: it refills that list in place and notifies the adapter. setEditable can also be called
 * before the views exist, because onCreate reapplies the stored flag.
 */
package io.lorrivio.djpda.view.dialog.billInfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.BillKVInfo;

import java.util.ArrayList;
import java.util.List;

public class BillInfoDialog extends Dialog {
    private BillInfoDialogAdapter adapter;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvEdit;
    private RecyclerView rvInfo;
    private final String title;

    private ArrayList<BillKVInfo> dataList;

    private boolean isEditable;
    private OnEditClickListener onEditClickListener;

    public BillInfoDialog(Context context, String title) {
        super(context, R.style.myDialogStyle);
        // The window animation is set in the constructor, so it is already in place before the
        // first show.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        this.dataList = new ArrayList<>();
        // The adapter holds this same list instance, so setData must change its contents instead
        // of replacing the field, or the adapter would keep the old rows.
        this.adapter = new BillInfoDialogAdapter(getContext(), dataList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bill_info);
        setDialogWH();
        setCanceledOnTouchOutside(true);
        tvTitle = findViewById(R.id.dbi_tv_title);
        tvEdit = findViewById(R.id.dbi_tv_edit);
        tvTitle.setText(title);

        tvEdit.setOnClickListener(v -> {
            // Edit clicks do nothing while no listener has been set.
            if (onEditClickListener != null) onEditClickListener.onEditClicked();
        });

        findViewById(R.id.dbi_iv_close).setOnClickListener(v -> dismiss());
        rvInfo = findViewById(R.id.dbi_rv_info);

        rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInfo.setAdapter(adapter);
        // Applies any setEditable call made before onCreate, when tvEdit was still null.
        setEditView();
    }

    private void setDialogWH() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // For example, a heightPixels of 1920 gives 1344 pixels; the cast drops any fraction.
        p.height = (int) (dm.heightPixels * 0.7);
        dialogWindow.setAttributes(p);
    }

    public void setData(List<BillKVInfo> list) {
        // A null or empty list returns early and leaves the current rows untouched, so this method
        // cannot clear the dialog.
        if (list == null || list.size() <= 0 || dataList == null) return;
        dataList.clear();
        dataList.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
        setEditView();
    }

    private void setEditView() {
        // tvEdit is null until onCreate; the flag stays stored and is applied there.
        if (tvEdit != null) {
            tvEdit.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }
}
