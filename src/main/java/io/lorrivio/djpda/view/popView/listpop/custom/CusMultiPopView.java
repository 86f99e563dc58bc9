/*
 * A popup that lets the user pick several options. The rows sit in a plain RecyclerView, or in a
 * paging PageListView when a PageStateChangedListener is given. The adapter keeps a separate
 * select list. A row tap adds or removes that item and reports the whole list with the tapped
 * position. Without paging, a header row toggles between selecting every loaded item and clearing
 * the selection, and reports position -1. toggle shows the window under the anchor or dismisses
 * it. getSelectNames and getSelectIds join the selection with commas.
 */
package io.lorrivio.djpda.view.popView.listpop.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.utils.DensityUtils;
import io.lorrivio.djpda.view.pageListView.PageListView;
import io.lorrivio.djpda.view.pageListView.PageStateChangedListener;
import io.lorrivio.djpda.view.popView.listpop.RcyMultiSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以多选的popView
 *
 *
 */
public class CusMultiPopView extends PopupWindow {
    private View headerView;//需要全选时，显示全选
    private AppCompatTextView tvAll;
    /**
     * Set from the listener in the constructor before addHeaderView runs. The header is only added
     * there, so a later setNeedSelectAll call changes the flag but adds no header.
     */
    private boolean isNeedSelectAll=false;
    private final View anchorView;
    private final Context ctx;
    private final CusMultiPopAdapter adapter;
    private final ArrayList<ListPopOptions> dataList;
    private final RcyMultiSelectListener<ListPopOptions> callback;
    private PageListView pageList;

    /**
     * @param ctx
     * @param anchorView
     * @param listener   事件监听(为空时，不需要分页)
     * @param pageSize   分页大小
     * @param callback   单击事件
     */
    public CusMultiPopView(Context ctx, View anchorView, PageStateChangedListener listener, int pageSize, RcyMultiSelectListener<ListPopOptions> callback) {
        super(ctx);
        this.ctx = ctx;
        this.callback = callback;
        this.anchorView = anchorView;
        isNeedSelectAll = listener == null;
        dataList = new ArrayList<>();
        adapter = new CusMultiPopAdapter(ctx, dataList);
        // selectList is the adapter's live list and is changed in place. contains/remove use
        // ListPopOptions equality, while convert highlights rows by id.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<ListPopOptions> selectList = this.adapter.getSelectList();
            ListPopOptions clickedItem = this.adapter.getItem(position);
            // Example: with [A] selected, tapping A leaves [], and tapping B instead leaves [A,
            // B].
            if (selectList.contains(clickedItem)) {
                selectList.remove(clickedItem);
            } else {
                selectList.add(clickedItem);
            }
            // The header label is refreshed before the callback, so the caller sees a label that
            // matches the list.
            updateHeaderView();
            this.adapter.notifyAllDatas();
            // The callback gets the adapter's own list, not a copy, so changes the caller makes to
            // it change the selection.
            this.callback.onItemClick(selectList, position);
        });
        // Adds the header only when there is no paging listener, and only once.
        addHeaderView();
        if (listener == null) {
            View contentView = LayoutInflater.from(ctx).inflate(R.layout.popupwindow_cus_list, null, false);
            setContentView(contentView);
            RecyclerView rvMsg = contentView.findViewById(R.id.pcl_rv);
            rvMsg.setLayoutManager(new LinearLayoutManager(ctx));
            rvMsg.setAdapter(adapter);
        } else {
            View contentView = LayoutInflater.from(ctx).inflate(R.layout.popupwindow_cus_pagelist, null, false);
            setContentView(contentView);
            pageList = contentView.findViewById(R.id.pcp_pageList);
            // The same dataList instance is given to both the adapter and the page list.
            pageList.initPage(adapter, dataList, pageSize, listener);
        }
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set, here fully transparent, together with outside-touchable
        // and focusable, so a touch outside the window dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setNeedSelectAll(boolean needSelectAll) {
        isNeedSelectAll = needSelectAll;
    }

    private void addHeaderView(){
        if(adapter == null || this.isNeedSelectAll==false || headerView!=null){
            return;
        }
        headerView = LayoutInflater.from(ctx).inflate(R.layout.item_cus_popwindow, null);
        tvAll = headerView.findViewById(R.id.icp_tv);
        tvAll.setText("全选");
        adapter.addHeaderView(headerView);
        headerView.setOnClickListener(view -> {
            if(dataList!=null && dataList.size()>0){
                // If every loaded item is selected, the selection is cleared; otherwise all are
                // selected. Example: 3 of 3 selected gives none, and 1 of 3 gives all 3.
                if(getSelectList().size()==dataList.size()){
                    // A null list makes the adapter clear the selection without adding anything.
                    setSelectList(null);
                }else{
                    setSelectList(dataList);
                }
                updateHeaderView();
                if(callback!=null){
                    // -1 tells the callback the change came from the header, not from a row.
                    callback.onItemClick(adapter.getSelectList(),-1);
                }
            }
        });
    }

    private void updateHeaderView(){
        if(tvAll!=null){
            // Compares the selection size with the loaded item count. Example: 3 selected of 3
            // loaded shows "全不选", and 2 of 3 shows "全选".
            tvAll.setText(adapter.getSelectList().size()==dataList.size()?"全不选":"全选");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<ListPopOptions> requestDatas) {
        if (requestDatas != null && requestDatas.size() > 4) {
            // More than four items caps the height at 140dp converted to pixels. Nothing resets it
            // for later, shorter lists.
            this.setHeight(DensityUtils.dp2px(ctx, 140));
        }
        if (requestDatas != null && pageList != null) {
            // The page list gets the size of this batch, which PageListView presumably uses to
            // decide whether more pages remain.
            pageList.setDataSize(requestDatas.size());
        }
        if (requestDatas != null) {
            adapter.setData(requestDatas);
        }
    }

    public void toggle() {
        if (!this.isShowing()) {
            // 更新列表框的宽
            if (this.anchorView != null && this.anchorView.getMeasuredWidth() != 0) {
                this.setWidth(this.anchorView.getMeasuredWidth());
            }
            showAsDropDown(this.anchorView);
        } else {
            dismiss();
        }
    }

    public void setSelectList(List<ListPopOptions> selectList) {
        adapter.setSelectList(selectList);
        updateHeaderView();
    }

    public List<ListPopOptions> getSelectList() {
        return adapter.getSelectList();
    }

    public String getSelectNames() {
        List<ListPopOptions> selectItem = getSelectList();
        // Returns an empty string when nothing is selected. Example: names A and B give "A,B".
        String selectNames = "";
        List<String> selectNames1 = new ArrayList<>();
        if (selectItem != null && selectItem.size() > 0) {
            for (ListPopOptions bean : selectItem) {
                selectNames1.add(bean.getName());
            }
            selectNames = TextUtils.join(",", selectNames1);
        }
        return selectNames;
    }

    public String getSelectIds() {
        List<ListPopOptions> selectItem = getSelectList();
        String selectIds = "";
        List<String> selectIds1 = new ArrayList<>();
        if (selectItem != null && selectItem.size() > 0) {
            for (ListPopOptions bean : selectItem) {
                selectIds1.add(bean.getId());
            }
            selectIds = TextUtils.join(",", selectIds1);
        }
        return selectIds;
    }


    static class CusMultiPopAdapter extends BaseQuickAdapter<ListPopOptions, BaseViewHolder> {
        /**
         * The list returned by getSelectList; the row click handler changes it directly.
         */
        private List<ListPopOptions> selectList;

        public CusMultiPopAdapter(Context mContext, List<ListPopOptions> data) {
            super(R.layout.item_cus_popwindow, data);
            this.mContext = mContext;
            this.selectList = new ArrayList<>();
        }

        public void setSelectList(List<ListPopOptions> selectList) {
            // Clears and refills the same list object, so references already handed out by
            // getSelectList stay valid.
            this.selectList.clear();
            if (selectList != null) {
                this.selectList.addAll(selectList);
            }
            notifyAllDatas();
        }

        public void notifyAllDatas() {
            notifyDataSetChanged();
        }

        public List<ListPopOptions> getSelectList() {
            return selectList;
        }

        @SuppressLint("NotifyDataSetChanged")
        void setData(List<ListPopOptions> dataList) {
            if (dataList != null) {
                this.mData.clear();
                this.mData.addAll(dataList);
                notifyAllDatas();
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder helper, ListPopOptions item) {
            helper.setText(R.id.icp_tv, item.getName());
            int color = R.color.black;
            // A row is highlighted when any selected entry has the same id. Other rows are drawn
            // black, since rows are recycled.
            if(selectList.size()>0){
                for (ListPopOptions listPopOptions : selectList) {
                    if (TextUtils.equals(listPopOptions.getId(),item.getId())) {
                        color = R.color.teal_200;
                    }
                }
            }
            helper.setTextColor(R.id.icp_tv, ContextCompat.getColor(mContext,color));
        }
    }
}
