/*
 * ListView adapter that shows each BillSourceInfo as a single name row. It inflates a row only
 * when no recycled view is offered and finds the row's TextView through the tag-based cache in
 * ViewHolder.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.BillSourceInfo;

import java.util.List;

public class BillSourceAdapter extends BaseAdapter {

    private Context context;
    private List<BillSourceInfo> datas;

    public BillSourceAdapter(Context context, List<BillSourceInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_source, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.billSourceItem_name);
        BillSourceInfo info = datas.get(position);
        name.setText(info.getName());
        return convertView;
    }

    /**
     * Caches child views per row in a SparseArray stored as the row view's tag, keyed by view id.
     * The first lookup of an id calls findViewById and later ones reuse the stored view. The tag
     * is cast to SparseArray, so nothing else may use the row's tag.
     */
    private static class ViewHolder {
        /**
         * 通过viewHolder去找控件
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int viewId) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(viewId);
            if (childView == null) {
                childView = view.findViewById(viewId);
                viewHolder.put(viewId, childView);
            }
            return (T) childView;
        }
    }
}
