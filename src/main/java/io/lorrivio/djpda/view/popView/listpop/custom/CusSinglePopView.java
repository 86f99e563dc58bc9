/*
 * A popup for choosing one option, shown in a plain RecyclerView or, when a
 * PageStateChangedListener is given, a paging PageListView. The adapter keeps a selected position
 * and a selected item. setSelectItemPos derives the item from an index, and setSelectItem derives
 * the index from an id match. With canDeselect, tapping the selected row again clears the choice,
 * and the callback receives null and -1. toggle shows the window only once the anchor has been
 * measured. It uses a plain dropdown below Android N; from N on it places the window above or
 * below the anchor depending on the room left on screen.
 */
package io.lorrivio.djpda.view.popView.listpop.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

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
import io.lorrivio.djpda.view.popView.listpop.RcyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CusSinglePopView extends PopupWindow {
    private final View anchorView;
    private final Context ctx;
    private final CusListPopAdapter adapter;
    private final ArrayList<ListPopOptions> dataList;
    private final RcyItemClickListener<ListPopOptions> callback;
    private PageListView pageList;

    /**
     * @param ctx
     * @param anchorView
     * @param listener   事件监听(为空时，不需要分页)
     * @param pageSize   分页大小
     * @param callback   单击事件
     */
    public CusSinglePopView(Context ctx, View anchorView, PageStateChangedListener listener, int pageSize, boolean canDeselect, RcyItemClickListener<ListPopOptions> callback) {
        super(ctx);
        this.ctx = ctx;
        dataList = new ArrayList<>();
        this.callback = callback;
        adapter = new CusListPopAdapter(ctx, dataList);
        if (canDeselect) {//已经点中的元素再次点击时，取消选中
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // Example: with row 2 selected, tapping row 2 sets -1, and tapping row 3 sets 3.
                this.adapter.setSelectItemPos(this.adapter.selectPos != -1 && this.adapter.selectPos == position ? -1 : position);
                // Reads the state after the update, so a cleared choice reports a null item and
                // position -1.
                this.callback.onItemClick(this.adapter.selectItem, this.adapter.selectPos);
            });
        } else {
            adapter.setOnItemClickListener((adapter, view, position) -> {
                this.adapter.setSelectItemPos(position);
                this.callback.onItemClick(this.adapter.selectItem, this.adapter.selectPos);
            });
        }
        this.anchorView = anchorView;
        // Without a paging listener, the rows go straight into a RecyclerView; otherwise
        // PageListView takes the adapter and shares dataList with it.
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
            pageList.initPage(adapter, dataList, pageSize, listener);
        }
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable (transparent) together with outside-touchable lets a touch outside
        // dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<ListPopOptions> requestDatas) {
        // More than four items caps the height at 140dp in pixels. Nothing resets it for later,
        // shorter lists.
        if (requestDatas != null && requestDatas.size() > 4) {
            this.setHeight(DensityUtils.dp2px(ctx, 140));
        }
        if (requestDatas != null && pageList != null) {
            // The page list gets the size of this batch.
            pageList.setDataSize(requestDatas.size());
        }
        if (requestDatas != null) {
            adapter.setData(requestDatas);
        }
    }

    public void setSelectedItemPos(int itemPos) {
        if (adapter != null) {
            adapter.setSelectItemPos(itemPos);
        }
    }

    /**
     * Selects by id, not by object identity, so an equal-id option from a new list also works.
     */
    public void setSelectedItem(ListPopOptions itemOptions) {
        if (adapter != null) {
            adapter.setSelectItem(itemOptions);
        }
    }

    public void toggle() {
        if (!this.isShowing()) {
            // 更新列表框的宽
            if (this.anchorView != null && this.anchorView.getMeasuredWidth() != 0) {
                this.setWidth(this.anchorView.getMeasuredWidth());
            } else {
                // Returns without showing when there is no anchor or it has not been measured yet,
                // so the window never opens with an unknown width.
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                showAsDropDown(this.anchorView);
            } else {
                DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();//获取屏幕尺寸
                int[] location = new int[2];
                this.anchorView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                int anchorLoc_x = location[0];//获取x坐标
                int anchorLoc_y = location[1];//获取y坐标
                // Room for up to five anchor-height rows. Example: 8 items, anchor 48px high at
                // y=1800 on a 1920px screen: the need is 240, the room is 120, so the window goes
                // to 1800-240=1560, above the anchor. With enough room it goes to y+48, just
                // below.
                int distanceMax = Math.min(dataList.size(), 5) * this.anchorView.getMeasuredHeight();
                int distanceReal = displayMetrics.heightPixels - anchorLoc_y;
                int popupY = distanceReal < distanceMax
                        ? anchorLoc_y - Math.min(dataList.size(), 5) * this.anchorView.getHeight()
                        : anchorLoc_y + this.anchorView.getHeight();
                showAtLocation(this.anchorView, Gravity.NO_GRAVITY, anchorLoc_x, popupY);
            }
        } else {
            dismiss();
        }
    }

    static class CusListPopAdapter extends BaseQuickAdapter<ListPopOptions, BaseViewHolder> {
        /**
         * -1 means nothing is selected; selectItem is null in that case.
         */
        private int selectPos = -1;
        private ListPopOptions selectItem;

        public CusListPopAdapter(Context mContext, List<ListPopOptions> data) {
            super(R.layout.item_cus_popwindow, data);
            this.mContext = mContext;
        }

        @SuppressLint("NotifyDataSetChanged")
        void setData(List<ListPopOptions> dataList) {
            if (dataList != null) {
                this.mData.clear();
                this.mData.addAll(dataList);
                notifyDatas();
            }
        }

        void notifyDatas() {
            notifyDataSetChanged();
        }

        void setSelectItemPos(int position) {
            this.selectPos = position;
            if (position != -1) {
                // Looks up the item at the given index in the loaded data.
                for (int i = 0; i < mData.size(); i++) {
                    if (position == i) {
                        this.selectItem = mData.get(i);
                        break;
                    }
                }
            } else {
                this.selectItem = null;
            }
            notifyDatas();
        }

        void setSelectItem(ListPopOptions itemOptions) {
            this.selectItem = itemOptions;
            if (itemOptions != null) {
                for (int i = 0; i < mData.size(); i++) {
                    // Finds the first loaded row whose id equals the given option's id.
                    if (TextUtils.equals(mData.get(i).getId(), itemOptions.getId())) {
                        this.selectPos = i;
                        break;
                    }
                }
            } else {
                this.selectPos = -1;
            }
            notifyDatas();
        }

        @Override
        protected void convert(BaseViewHolder helper, ListPopOptions item) {
            helper.setText(R.id.icp_tv, item.getName());
            // Rows use the highlight color only while something is selected; otherwise they are reset.
            if (selectItem != null) {
                int color;
                // A row is highlighted when its layout position is the selected index, or when
                // both its id and name match the selected item.
                if (selectPos == helper.getLayoutPosition() ||
                        (selectItem != null && TextUtils.equals(selectItem.getId(), item.getId()) && TextUtils.equals(selectItem.getName(), item.getName()))) {
                    color = ContextCompat.getColor(mContext, R.color.teal_200);
                } else {
                    color = ContextCompat.getColor(mContext, R.color.black);
                }
                helper.setTextColor(R.id.icp_tv, color);
            } else {
                helper.setTextColor(R.id.icp_tv, ContextCompat.getColor(mContext, R.color.black));
            }
        }
    }
}
