package io.lorrivio.djpda.view.dialog.dateSelect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import io.lorrivio.djpda.R;

import java.util.List;

/**
 * Month calendar cells (a header per month, then the days) built in code. A tap on a selectable
 * day picks a single day, or in range mode: sets the start when none is set or a full range is
 * already chosen, moves the start when it is before the start, and otherwise closes the range
 * (the start itself gives a one-day range). Days compare as "yyyy-MM-dd" strings.
 */
public class CalendarRangeAdapter extends RecyclerView.Adapter<CalendarRangeAdapter.ViewHolder> {

    private final Context context;
    private final List<DateBean> list;
    private boolean singleSelect;
    private String startDate;
    private String endDate;
    private OnItemSelect onItemSelect;
    private final int themeColor;
    private final int textColor;

    public CalendarRangeAdapter(Context context, List<DateBean> list) {
        this.context = context;
        this.list = list;
        themeColor = ContextCompat.getColor(context, R.color.themeClr);
        textColor = ContextCompat.getColor(context, R.color.textClr);
    }

    public void isSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setOnItemSelect(OnItemSelect onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        boolean header = viewType == 0;
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(header ? 40 : 48)));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, header ? 16 : 14);
        if (header) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setTextColor(textColor);
        }
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DateBean bean = list.get(position);
        TextView tv = holder.textView;
        if (bean.getType() == 0) {
            // "2024-05" is shown as "2024年05月".
            tv.setText(bean.getDate().replace("-", "年") + "月");
            return;
        }
        tv.setText(bean.getCenterString());
        String date = bean.getDate();
        boolean day = bean.isCanSelect() && date != null && date.length() > 0;
        boolean edge = day && (date.equals(startDate) || date.equals(endDate));
        boolean inside = day && startDate != null && endDate != null
                && date.compareTo(startDate) > 0 && date.compareTo(endDate) < 0;
        tv.setTextColor(edge ? Color.WHITE : day ? textColor : Color.LTGRAY);
        tv.setBackgroundColor(edge ? themeColor : inside ? ColorUtils.setAlphaComponent(themeColor, 0x33) : Color.TRANSPARENT);
        tv.setOnClickListener(day ? v -> onDayClick(holder.getAdapterPosition()) : null);
        tv.setClickable(day);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void onDayClick(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        String date = list.get(position).getDate();
        if (singleSelect) {
            startDate = date;
            endDate = date;
        } else if (startDate == null || endDate != null) {
            startDate = date;
            endDate = null;
        } else if (date.compareTo(startDate) < 0) {
            startDate = date;
        } else {
            endDate = date;
        }
        notifyDataSetChanged();
        if (onItemSelect != null) {
            onItemSelect.onItemClick(position);
            if (!singleSelect) onItemSelect.onItemRangeSelect(startDate, endDate);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    public interface OnItemSelect {
        /** position in the list of the tapped selectable day */
        void onItemClick(int position);

        /** start and end as "yyyy-MM-dd"; end is null while only the start is chosen */
        void onItemRangeSelect(String start, String end);
    }
}
