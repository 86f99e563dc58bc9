/*
 * Lets the user pick one or several ListOption rows from a bottom sheet at 80% of the screen
 * height, with a search box that narrows the rows. The constructor used fixes the mode: a
 * single-choice listener means one selectItem, and a multi-choice listener means a selectList plus
 * each row's isSelected flag. orignDatas holds the full list and dataList holds the rows currently
 * shown. Typing or pressing the keyboard action rebuilds dataList from orignDatas and gives it to
 * the adapter. Save sends the current choice to the listener and dismisses, while the close icon
 * and a touch outside only dismiss.
 */
package io.lorrivio.djpda.view.dialog.listSelect;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import io.lorrivio.djpda.utils.KeyBoardUtils;
import io.lorrivio.djpda.view.cusEditText.ClearAbleEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListSearchSelectDialog<T extends ListOption> extends Dialog implements View.OnClickListener {
    private ListSelectDialogAdapter<T> adapter;
    private final String title;
    private OnSingleChoosedListener<T> singleListener;
    private OnMultiChoosedListener<T> multiListener;
    /**
     * Rows currently shown; item clicks index into this list, so it must be the list last given to
     * the adapter.
     */
    private List<T> dataList;
    /**
     * Full unfiltered list, held by reference to the caller's list, that every search starts from.
     */
    private List<T> orignDatas;
    private final boolean isMultiChoose;
    private T selectItem;
    private ClearAbleEditText etSearch;
    /**
     * Items chosen in multi mode, in the order they were tapped.
     */
    private List<T> selectList;

    /**
     * Single-choice mode.
     */
    public ListSearchSelectDialog(Context context, String title, List<T> list, OnSingleChoosedListener<T> listener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        singleListener = listener;
        this.orignDatas = list;
        isMultiChoose = false;
        initData(list);
    }

    /**
     * Multi-choice mode.
     */
    public ListSearchSelectDialog(Context context, String title, List<T> list, OnMultiChoosedListener<T> listener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        multiListener = listener;
        this.orignDatas = list;
        isMultiChoose = true;
        initData(list);
    }

    /**
     * Copies the rows into a fresh dataList and builds the adapter over it; a null or empty list
     * gives an empty table.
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
        setContentView(R.layout.dialog_list_search_select);
        setDialogWH();
        setCanceledOnTouchOutside(true);
        AppCompatTextView tvTitle = findViewById(R.id.dlss_tv_title);

        etSearch = findViewById(R.id.dlss_et_search);
        RecyclerView rvList = findViewById(R.id.dlss_rv);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        //初始化点击事件
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            refreshPage();
            KeyBoardUtils.closeKeybord(etSearch, getContext());
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every change to the search text.
                refreshPage();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //设置标题
        if (!StringUtil.isNull(title)) {
            tvTitle.setText(title);
        }
        findViewById(R.id.dlss_iv_close).setOnClickListener(this);
        findViewById(R.id.dlss_tv_save).setOnClickListener(this);
        // The lambda's adapter parameter shadows the field, so the field is reached through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //选中刷新
            if (isMultiChoose) {
                // In multi mode the row's flag is toggled first, so the branch below sees the new
                // state.
                dataList.get(position).setSelected(!dataList.get(position).isSelected());
            }
            T data = dataList.get(position);
            if (isMultiChoose) {
                if (data.isSelected()) {
                    selectList.add(data);
                } else {
                    // remove drops the first element equal to the row, undoing the add made when
                    // it was selected.
                    selectList.remove(data);
                }
                this.adapter.notifyItemChanged(position);
            } else {
                //单选
                if (selectItem != null && TextUtils.equals(selectItem.getOptionId(), dataList.get(position).getOptionId())) {
                    selectItem = null;
                } else {
                    selectItem = data;
                }
                this.adapter.setSelectItem(selectItem);
                notifyDatas();
            }
        });
    }

    /**
     * Rebuilds the shown rows from orignDatas for the text in the search box.
     */
    private void refreshPage() {
        dataList.clear();
        String key = etSearch.getExcludeEmptyStr();
        if (orignDatas == null)
            orignDatas = new ArrayList<>();
        dataList.addAll(orignDatas);
        // From API 24, dataList becomes a new list holding only rows whose option value contains
        // the key: for example, the key red keeps dark red and drops blue. Below API 24 the copy
        // made above is kept, so every row stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dataList = orignDatas.stream().filter(v -> v.getOptionValue().contains(key)).collect(Collectors.toList());
        }
        notifyDatas();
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
        // 80% of the screen height, for example 1536 pixels on a 1920-pixel-tall display.
        lp.height = (int) (dm.heightPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }


    /**
     * A null or empty list is ignored and the current rows stay. Otherwise the new list becomes
     * the search base and is shown in full, whatever text is in the search box.
     */
    public void setData(List<T> list) {
        if (list != null && list.size() > 0 && dataList != null) {
            orignDatas = list;
            dataList.clear();
            dataList.addAll(list);
            notifyDatas();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dlss_iv_close) {
            dismiss();
        } else if (view.getId() == R.id.dlss_tv_save) {
            // Multi mode passes the live selectList; single mode passes selectItem, which is null
            // when nothing is chosen.
            if (isMultiChoose) {
                multiListener.onMultiChoosed(selectList);
            } else {
                singleListener.onItemChoosed(selectItem);
            }
            dismiss();
        }
    }

    //单选初始化已选数据
    public void setSelectItem(T selectItem) {
        // Only single mode uses this; in multi mode the call does nothing.
        if (!isMultiChoose) {
            this.selectItem = selectItem;
            if (this.adapter != null) {
                this.adapter.setSelectItem(this.selectItem);
                notifyDatas();
            }
        }
    }


    private void notifyDatas() {
        if (adapter != null) {
            // setNewData hands the adapter whatever dataList is now, which after a search is the
            // filtered list.
            adapter.setNewData(dataList);
        }
    }

    /**
     * Clearing the search text fires the text watcher, which shows every row of orignDatas on API
     * 24 and up. The single choice is then cleared, while in multi mode selectList and the row
     * flags are left as they are.
     */
    public void reset() {
        if (ListSearchSelectDialog.this.etSearch != null) {
            etSearch.setText("");
        }
        setSelectItem(null);
    }
}
