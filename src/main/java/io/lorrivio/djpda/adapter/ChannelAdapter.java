/*
 * Feeds a list-style selection dialog with channels, each row reading "name  /  code" from the
 * entry's atom. Rows are inflated once and then reused through convertView. The nested ViewHolder
 * caches child lookups on each row, so findViewById runs only the first time an id is asked for.
 * setNewDatas swaps the backing list and redraws.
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
import io.lorrivio.djpda.entity.ChannelDto;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    private Context context;
    private List<ChannelDto> datas; //渠道

    public ChannelAdapter(Context context, List<ChannelDto> datas) {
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
        // The position doubles as the id, so ids do not stay with a channel across setNewDatas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_select, parent, false);
        }

        TextView name = ViewHolder.get(convertView, R.id.item_name);
        ChannelDto dto = datas.get(position);
        name.setText(dto.getAtom().getChannelName() + "  /  " + dto.getAtom().getChannelCode());

        return convertView;
    }

    public void setNewDatas(List<ChannelDto> datas) {
        // The list is held by reference, so later changes to it appear only after
        // notifyDataSetChanged.
        this.datas = datas;
        notifyDataSetChanged();
    }


    private static class ViewHolder {
        public static <T extends View> T get(View view, int id) {
            // The cache is a SparseArray keyed by view id and kept in the row's tag, which
            // requires that nothing else sets a tag on the row.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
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
