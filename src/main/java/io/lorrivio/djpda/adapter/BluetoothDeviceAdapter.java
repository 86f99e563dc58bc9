/*
 * Lists Bluetooth devices by name and shows a connected marker on the one whose MAC equals
 * currentMac. Rows reuse recycled views and find their two TextViews through the tag-based cache
 * in ViewHolder.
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
import io.lorrivio.djpda.entity.BluetoothParameter;

import java.util.List;

public class BluetoothDeviceAdapter extends BaseAdapter {

    private Context context;
    private List<BluetoothParameter> datas;
    /**
     * MAC of the device to mark. It is null until setCurrentMac is called, and while null no row
     * is marked, because equals(null) is false.
     */
    private String currentMac;

    public BluetoothDeviceAdapter(Context context, List<BluetoothParameter> datas) {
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
        return position;
    }

    /**
     * Redraws every row so the marker moves to the new device at once.
     */
    public void setCurrentMac(String mac) {
        this.currentMac = mac;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bluetooth, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.blueToothItem_name);
        TextView connected = ViewHolder.get(convertView, R.id.blueToothItem_connected);
        BluetoothParameter parameter = datas.get(position);
        name.setText(parameter.getBluetoothName());
        // Visibility is set in both branches because a recycled row may still show the marker of
        // the device it held before.
        if (parameter.getBluetoothMac().equals(currentMac)) {
            connected.setVisibility(View.VISIBLE);
        } else {
            connected.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        /**
         * 通过viewHolder去找控件
         */
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int viewId) {
            // Same cache as in BillSourceAdapter: one SparseArray per row view, stored as its tag
            // and filled on the first lookup of each id.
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
