/*
 * Shows a bottom dialog that lists paged options with a search box and returns either one chosen
 * item or a list of ticked items. The constructor overload, picked by the listener's type, fixes
 * single or multi mode, and initData copies the given items into dataList, which the adapter and
 * the PageListView set up in onCreate share. Outside code loads further pages through the
 * PageStateChangedListener, reads the query with getKeyWord and hands rows back through setResult,
 * which needs onCreate to have run because pageList is only found there. Save passes the selection
 * to the matching listener and dismisses.
 */
package io.lorrivio.djpda.view.dialog.listSelect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.ListOption;
import io.lorrivio.djpda.utils.KeyBoardUtils;
import io.lorrivio.djpda.view.cusEditText.ClearAbleEditText;
import io.lorrivio.djpda.view.pageListView.PageListView;
import io.lorrivio.djpda.view.pageListView.PageStateChangedListener;

import java.util.ArrayList;
import java.util.List;

public class PageListSelectDialog<T extends ListOption> extends Dialog implements View.OnClickListener {
    private final String title;
    private final boolean isMultiChoose;//是否多选，默认单选
    private OnSingleChoosedListener<T> singleListener;
    private OnMultiChoosedListener<T> multiListener;
    private final PageStateChangedListener pageListener;
    private ListSelectDialogAdapter<T> adapter;
    private ArrayList<T> dataList;//绑定适配器的数据源
    private List<T> selectList;//多选数据
    private T selectItem;//单选选中项
    private PageListView pageList;

    private ClearAbleEditText etSearch;
    /**
     * Passed unchanged to pageList.initPage; the dialog itself never reads it.
     */
    private int pageSelectRequestTag;

    public PageListSelectDialog(Context context, String title, List<T> dataList, int pageSelectRequestTag, OnSingleChoosedListener<T> singleListener, PageStateChangedListener pageListener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        this.singleListener = singleListener;
        this.pageListener = pageListener;
        this.pageSelectRequestTag = pageSelectRequestTag;
        // Must be set before initData, which builds the adapter with this flag.
        isMultiChoose = false;
        initData(dataList);
    }

    /**
     * Same as the single-choice constructor but turns on multi mode; only the listener's type
     * decides which overload runs.
     */
    public PageListSelectDialog(Context context, String title, List<T> dataList, int pageSelectRequestTag, OnMultiChoosedListener<T> multiListener, PageStateChangedListener pageListener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        this.multiListener = multiListener;
        this.pageListener = pageListener;
        this.pageSelectRequestTag = pageSelectRequestTag;
        isMultiChoose = true;
        initData(dataList);
    }

    /**
     * Copies the caller's items into a fresh list, so later clear and addAll calls on dataList
     * leave the caller's list alone; null or empty input leaves it empty. The adapter is built
     * once, around this same list instance.
     */
    private void initData(List<T> dataList) {
        selectList = new ArrayList<>();
        this.dataList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            this.dataList.addAll(dataList);
        }
        if (adapter == null) {
            adapter = new ListSelectDialogAdapter<>(getContext(), this.dataList, isMultiChoose);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_page_list_select);
        setDialogWH();
        setCanceledOnTouchOutside(true);
        AppCompatTextView tvTitle = findViewById(R.id.dpls_tv_title);
        etSearch = findViewById(R.id.dpls_et_search);
        pageList = findViewById(R.id.dpls_pageList);

        // The search key triggers a page refresh with the current text and hides the keyboard;
        // returning true marks the action as handled.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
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
                // Typing alone does not search; a refresh fires only when getExcludeEmptyStr
                // counts as null to StringUtil.isNull, so clearing the box reloads the list
                // without pressing search.
                if (StringUtil.isNull(etSearch.getExcludeEmptyStr())) {
                    refreshPage();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Without a title the layout's own text stays.
        if (!StringUtil.isNull(title)) {
            tvTitle.setText(title);
        }
        findViewById(R.id.dpls_iv_close).setOnClickListener(this);
        findViewById(R.id.dpls_tv_save).setOnClickListener(this);

        // pageList and the adapter get the same dataList instance, so the clicked position indexes
        // straight into dataList.
        pageList.initPage(adapter, dataList, pageSelectRequestTag, pageListener);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // In multi mode a click flips the item's selected flag first, and the new flag decides
            // whether it joins or leaves selectList, so a tick adds it once and an untick removes
            // it; only that row is redrawn.
            if (isMultiChoose) {
                dataList.get(position).setSelected(!dataList.get(position).isSelected());
            }
            ListOption item = dataList.get(position);
            if (isMultiChoose) {
                if (item.isSelected()) {
                    selectList.add((T) item);
                } else {
                    selectList.remove(item);
                }
                adapter.notifyItemChanged(position);
            } else {
                // Single mode compares by getOptionId: tapping the chosen option again clears the
                // choice, so two taps on one row leave selectItem null; any other tap replaces it
                // and redraws every row so the old highlight goes away.
                if (selectItem != null && TextUtils.equals(selectItem.getOptionId(), dataList.get(position).getOptionId())) {
                    selectItem = null;
                } else {
                    selectItem = (T) item;
                }
                adapter.setSelectItem(selectItem);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void refreshPage() {
        if (pageList != null) {
            pageList.refreshList();
        }
    }

    /**
     * Docks the dialog at the bottom, full width, at 80 percent of screen height, e.g. a
     * 2000-pixel-tall display gives 1600 pixels.
     */
    private void setDialogWH() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = (int) (dm.heightPixels * 0.80);
        window.setAttributes(wlp);
    }

    /**
     * Replaces the contents of the shared list in place; null or empty input is ignored, so this
     * cannot empty the list.
     */
    public void setData(List<T> dataList) {
        if (dataList != null && dataList.size() > 0) {
            if (this.dataList != null) {
                this.dataList.clear();
                this.dataList.addAll(dataList);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Close dismisses without calling either listener.
        if (v.getId() == R.id.dpls_iv_close) {
            dismiss();
        } else if (v.getId() == R.id.dpls_tv_save) {
            // Multi mode hands over the selectList instance itself; in single mode selectItem is
            // null when nothing is chosen.
            if (isMultiChoose) {
                multiListener.onMultiChoosed(selectList);
            } else {
                singleListener.onItemChoosed(selectItem);
            }
            dismiss();
        }
    }

    /**
     * Returns an empty string before onCreate has found the search box.
     */
    public String getKeyWord() {
        return etSearch == null ? "" : etSearch.getExcludeEmptyStr();
    }

    /**
     * 外部调用者调用，返回数据给弹窗
     */
    public void setResult(List<T> tList) {
        // The received count, 0 for null, goes to pageList before the rows are appended; nothing
        // is cleared, so each call adds a page after the existing rows.
        pageList.setDataSize(tList == null ? 0 : tList.size());
        if (tList != null && tList.size() > 0) {
            dataList.addAll(tList);
        }
    }

    /**
     * 外部初始化调用，选中
     */
    public void setSelectItem(T selectItem) {
        // Multi mode has no single selection, so the call is ignored there.
        if (isMultiChoose) return;
        this.selectItem = selectItem;
        if (adapter != null) {
            adapter.setSelectItem(selectItem);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the search text and the single choice; in multi mode setSelectItem returns early, so
     * ticked items and selectList stay as they are.
     */
    public void reset() {
        if (etSearch != null) {
            etSearch.setText("");
        }
        setSelectItem(null);
    }
}
