/*
 * Draws each ListOption as a text row, colored teal_200 when chosen and textClr otherwise. In
 * multi mode a row counts as chosen by its own isSelected flag. In single mode it counts as chosen
 * when its option id matches that of selectItem, so a different object with the same id is still
 * highlighted. The text is the option value, with "--" passed to StringUtil.getValueResult as the
 * fallback.
 */
package io.lorrivio.djpda.view.dialog.listSelect;

import android.content.Context;
import android.text.TextUtils;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.ListOption;

import java.util.List;

public class ListSelectDialogAdapter<T extends ListOption> extends BaseQuickAdapter<T, BaseViewHolder> {
    private T selectItem;//单选选中的项
    private final boolean isMultiChoose;

    public ListSelectDialogAdapter(Context context, List<T> list, boolean isMultiChoose) {
        super(R.layout.item_list_select, list);
        mContext = context;
        this.isMultiChoose = isMultiChoose;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.ils_tv_value, StringUtil.getValueResult(item.getOptionValue(), "--"))
                .setTextColor(R.id.ils_tv_value, mContext.getResources().getColor(isItemChoosed(item) ? R.color.teal_200 : R.color.textClr));
    }

    //设置已选项
    public void setSelectItem(T item) {
        selectItem = item;
    }

    //判断item是否已经被选择
    private boolean isItemChoosed(T item) {
        return isMultiChoose ? item.isSelected() : selectItem != null && TextUtils.equals(item.getOptionId(), selectItem.getOptionId());
    }
}
