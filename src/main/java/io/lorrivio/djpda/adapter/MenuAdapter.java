/*
 * Draws a grid of functions from menu permission entries, each cell showing the entry's name with
 * an icon above it. getTopDrawable maps the menu id to an icon through a fixed switch. Some ids
 * share an icon, and an empty or unlisted id gets the same default icon.
 */
package io.lorrivio.djpda.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.MenuPermissionEntity;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuPermissionEntity, BaseViewHolder> {

    public MenuAdapter(List<MenuPermissionEntity> data) {
        super(R.layout.menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuPermissionEntity item) {
        AppCompatTextView textView = helper.getView(R.id.tv_menu_item);
        // An entry without a name shows the 待开发 placeholder.
        textView.setText(StringUtil.getValueResult(item.getName(), "待开发"));
        // Left, right and bottom are 0, so only a top icon is drawn, at its intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, getTopDrawable(item.getMenuId()), 0, 0);
    }

    private int getTopDrawable(String menuId) {
        // Checked first because switching on a null String throws NullPointerException.
        if (StringUtil.isNull(menuId)) {
            return R.mipmap.ic_function_pdd;
        }
        switch (menuId) {
            case "1201":
                return R.drawable.ic_rk;
            case "1101":
                return R.drawable.ic_ck;
            case "1401":
                return R.drawable.ic_kc;
            case "1402":
                return R.drawable.ic_pd;
            case "1103":
                return R.drawable.ic_zx;
            case "1102":
                return R.drawable.ic_jh;
            case "1003":
                return R.drawable.ic_smbd;
            case "1006":
                return R.drawable.ic_xmbd;
            case "1001":
            case "1004":
                return R.drawable.ic_zsdb;
            case "1002":
            case "1005":
                return R.drawable.ic_zscb;
            default:
                return R.mipmap.ic_function_pdd;
        }
    }
}
