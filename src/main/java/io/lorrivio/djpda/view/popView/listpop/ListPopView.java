/*
 * A dropdown list anchored below a view, where the adapter keeps its own copy of the options and
 * highlights one row. Tapping a row first reports the item and its position to the callback, then
 * moves the highlight to that row. The width always follows the anchor's measured width. Lists
 * longer than four items get a fixed height.
 */
package io.lorrivio.djpda.view.popView.listpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.ListPopOptions;

import java.util.ArrayList;

public class ListPopView extends ListPopupWindow {
    private final View anchorView;
    private final RcyItemClickListener<ListPopOptions> callback;
    private final Context ctx;
    private final ListPopAdapter adapter;

    public ListPopView(Context ctx, View anchorView, RcyItemClickListener<ListPopOptions> callback) {
        super(ctx);
        this.ctx = ctx;
        this.callback = callback;
        adapter = new ListPopAdapter();
        this.anchorView = anchorView;
        setAdapter(adapter);
        setDropDownGravity(Gravity.BOTTOM);
        setAnchorView(anchorView);
        // The callback runs before setSelectItem, so inside it the adapter still holds the
        // previous highlighted position.
        setOnItemClickListener(((parent, view, position, id) -> {
            this.callback.onItemClick(adapter.getItem(position),position);
            adapter.setSelectItem(position);
        }));
    }

    @Override
    public void setWidth(int width) {
        // When an anchor exists, its measured width replaces the argument. That width is 0 until
        // the anchor has been laid out.
        super.setWidth(anchorView != null ? anchorView.getMeasuredWidth() : width);
    }

    public void setData(ArrayList<ListPopOptions> data) {
        // With more than four options, the height is capped at 220 pixels. Nothing resets it, so a
        // later shorter list keeps that height.
        if (data != null && data.size() > 4) {
            this.setHeight(220);
        }
        // A null list is ignored by the adapter, which keeps the rows it had.
        this.adapter.setData(data);
    }

    public void setSelectedItem(int itemPos){
        if(adapter!=null){
            adapter.setSelectItem(itemPos);
        }
    }

    static class VHolder {
        TextView tvName;
    }

    static class ListPopAdapter extends BaseAdapter {
        /**
         * Starts at 0, so the first row is highlighted before any selection is made.
         */
        private int selectPos = 0;
        private final ArrayList<ListPopOptions> dataList;

        public ListPopAdapter() {
            dataList = new ArrayList<>();
        }

        @SuppressLint("NotifyDataSetChanged")
        void setData(ArrayList<ListPopOptions> data) {
            if (data != null) {
                // Copies the elements into the adapter's own list, so later changes to the
                // caller's list do not change the rows.
                this.dataList.clear();
                this.dataList.addAll(data);
                notifyDataSetChanged();
            }
        }

         @SuppressLint("NotifyDataSetChanged")
         void setSelectItem(int position) {
            // The highlight is compared by index only, so it stays on the same index even when the
            // data changes.
            selectPos = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public ListPopOptions getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            VHolder viewHolder;
            // Inflates a row only when none is recycled, and keeps its TextView in a holder stored
            // as the tag, so recycled rows skip findViewById.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.item_pop_list_text, viewGroup, false);
                viewHolder = new VHolder();
                viewHolder.tvName = view.findViewById(R.id.plt_tv_name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (VHolder) view.getTag();
            }
            viewHolder.tvName.setText(dataList.get(position).getName());
            if(selectPos == position){
                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.teal_200));
            }else{
                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.black));
            }
            return view;
        }
    }
}
