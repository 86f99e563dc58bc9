/*
 * Lets the user pick one or several ListOption rows from a bottom sheet whose height is capped at
 * 70% of the screen. The constructor used fixes the mode: single choice keeps one selectItem, and
 * multi choice keeps selectList plus each row's isSelected flag, which the adapter reads when it
 * draws a row. initSingleSelectData and initMultiSelectData preload a choice. requireSelect stops
 * a single choice from being cleared by tapping it again. Save hands the choice to the listener
 * before dismissing.
 */
package io.lorrivio.djpda.view.dialog.listSelect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.ListOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择框
 */
public class ListSelectDialog<T extends ListOption> extends Dialog implements View.OnClickListener {
    private ListSelectDialogAdapter<T> adapter;
    private final String title;
    private OnSingleChoosedListener<T> singleListener;
    private OnMultiChoosedListener<T> multiListener;
    /**
     * Created once and shared with the adapter; it is refilled in place, so notifyDataSetChanged
     * is enough to redraw.
     */
    private ArrayList<T> dataList;
    private final boolean isMultiChoose;
    private T selectItem;
    private List<T> selectList;
    /**
     * When true, tapping the chosen row in single mode keeps it chosen.
     */
    private boolean isRequired;

    public ListSelectDialog(Context context, String title, List<T> list, OnSingleChoosedListener<T> listener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        singleListener = listener;
        isMultiChoose = false;
        initData(list);
    }

    public ListSelectDialog(Context context, String title, List<T> list, OnMultiChoosedListener<T> listener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        multiListener = listener;
        isMultiChoose = true;
        initData(list);
    }

    /**
     * Copies the rows into dataList, so later changes to the caller's list do not reach the table;
     * a null or empty list gives an empty table.
     */
    private void initData(List<T> list) {
        selectList = new ArrayList<>();
        dataList = new ArrayList<>();
        if (list != null && list.size() > 0)
            dataList.addAll(list);
        if (adapter == null) {
            adapter = new ListSelectDialogAdapter<>(getContext(), dataList, isMultiChoose);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_select);
        setDialogWH();
        setCanceledOnTouchOutside(true);
        AppCompatTextView tvTitle = findViewById(R.id.dls_tv_title);
        //设置标题
        if (!StringUtil.isNull(title)) {
            tvTitle.setText(title);
        }
        findViewById(R.id.dls_iv_close).setOnClickListener(this);
        findViewById(R.id.dls_tv_save).setOnClickListener(this);
        RecyclerView rvList = findViewById(R.id.dls_rv);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //选中刷新
            if (isMultiChoose) {
                dataList.get(position).setSelected(!dataList.get(position).isSelected());
            }
            T data = dataList.get(position);
            // Multi mode has already toggled the row flag above, and here adds the row to
            // selectList or removes it to match.
            if (isMultiChoose) {
                if (data.isSelected()) {
                    selectList.add(data);
                } else {
                    selectList.remove(data);
                }
                this.adapter.notifyItemChanged(position);
            } else {
                //单选
                if (selectItem != null && TextUtils.equals(selectItem.getOptionId(), dataList.get(position).getOptionId()) && !isRequired) {//若当前item已选中则点击后取消选中
                    selectItem = null;
                } else {
                    selectItem = data;
                }
                this.adapter.setSelectItem(selectItem);
                notifyData();
            }
        });
    }

    /**
     * 设置dialog高度
     */
    private void setDialogWH() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is only lowered: a fixed height above 70% of the screen is cut, for example
        // 1500 becomes 1344 on a 1920-pixel display. WRAP_CONTENT and MATCH_PARENT are negative
        // constants and pass through unchanged.
        int maxH = (int) (dm.heightPixels * 0.7);
        if (lp.height > maxH)
            lp.height = maxH;
        dialogWindow.setAttributes(lp);
    }


    /**
     * A null or empty list is ignored; otherwise the new rows are copied in and the height check
     * runs again after the redraw.
     */
    public void setData(List<T> list) {
        if (list != null && list.size() > 0 && dataList != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyData();
            setDialogWH();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dls_iv_close) {
            dismiss();
        } else if (view.getId() == R.id.dls_tv_save) {
            if (isMultiChoose) {
                multiListener.onMultiChoosed(selectList);
            } else {
                // This may pass null when nothing is chosen.
                singleListener.onItemChoosed(selectItem);
            }
            dismiss();
        }
    }

    //单选初始化已选数据
    public void initSingleSelectData(T item) {
        // The stored item is replaced unless both it and the new item exist with the same option
        // id, in which case the existing object is kept. Either way the adapter is given the
        // choice and the rows are redrawn.
        if (item == null || this.selectItem == null || !TextUtils.equals(this.selectItem.getOptionId(), item.getOptionId())) {
            this.selectItem = item;
        }
        if (this.adapter != null) {
            this.adapter.setSelectItem(this.selectItem);
            notifyData();
        }
    }

    //多选初始化已选数据
    public void initMultiSelectData(List<T> list) {
        // A non-empty list becomes selectList itself, and each row whose option id matches any of
        // its items is flagged selected. Rows are only flagged here, never unflagged, and each row
        // is checked against every item, so the work is rows times items.
        if (list != null && list.size() > 0) {
            selectList = list;
            for (int i = 0; i < dataList.size(); ++i) {
                for (T item : selectList) {
                    if (TextUtils.equals(dataList.get(i).getOptionId(), item.getOptionId())) {
                        dataList.get(i).setSelected(true);
                    }
                }
            }
        } else {
            // The list is cleared and the isSelected flags on rows are reset as well.
            selectList.clear();
            for (T row : dataList) {
                row.setSelected(false);
            }
        }
        notifyData();
    }

    /**
     * Takes effect from the next row tap; a choice already made is kept.
     */
    public void requireSelect(boolean isRequired) {
        this.isRequired = isRequired;
    }

    private void notifyData() {
        if (adapter != null) {
            // Redraws every row, since dataList is the same list the adapter holds.
            adapter.notifyDataSetChanged();
        }
    }
}
