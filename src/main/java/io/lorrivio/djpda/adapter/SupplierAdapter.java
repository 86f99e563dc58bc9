/*
 * Supplies SupplierDto entries to an AdapterView through item_dialog_select rows, each reading
 * "supplier name  /  supplier code". The same convertView reuse and tag-held SparseArray view
 * cache as in StorageAdapter keep rebinding cheap. setNewDatas replaces the list and triggers a
 * redraw.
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
import io.lorrivio.djpda.entity.SupplierDto;

import java.util.List;

public class SupplierAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference without a copy; getCount calls size() on it, so it must not be null.
     */
    private List<SupplierDto> datas;

    public SupplierAdapter(Context context, List<SupplierDto> datas) {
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
        // The item id is just the position, so it does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item_dialog_select layout is inflated only when there is no recycled row to reuse; a
        // reused row has its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_select, parent, false);
        }

        TextView tvName = ViewHolder.get(convertView, R.id.item_name);
        SupplierDto info = this.datas.get(position);
        // getSupplier() must be non-null for every entry, since both the supplier name and the
        // supplier code come from it.
        tvName.setText(info.getSupplier().getSupplierName() + "  /  " + info.getSupplier().getSupplierCode());
        return convertView;
    }

    /**
     * This swaps the list reference, and notifyDataSetChanged rebinds every visible row.
     */
    public void setNewDatas(List<SupplierDto> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    /**
     * The first lookup of an id runs findViewById and stores the child in the SparseArray in the
     * row's tag; repeat lookups skip the search. Any other object in the tag would break the cast.
     */
    private static class ViewHolder {
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

}
