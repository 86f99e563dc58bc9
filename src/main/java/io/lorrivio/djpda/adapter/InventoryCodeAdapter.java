/*
 * Lists count numbers with their quantities. Each row offers open, add-goods and delete actions,
 * all routed to the host's child-click listener by view id. One flag enables, styles and shows the
 * delete button. The flag stays false until updateDelView reads the user's function permission, so
 * the host must call updateDelView before delete can appear.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.InventoryCodeDto;
import io.lorrivio.djpda.utils.functions.MenuUtils;

import java.util.List;

public class InventoryCodeAdapter extends BaseQuickAdapter<InventoryCodeDto, BaseViewHolder> {

    private boolean canDelInventoryCode = false;

    public InventoryCodeAdapter(Context context, List<InventoryCodeDto> data) {
        super(R.layout.item_inventory_by_code, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryCodeDto item) {
        //删除盘点号按钮
        helper.getView(R.id.iibc_tv_del_code).setEnabled(canDelInventoryCode);
        helper.setBackgroundRes(R.id.iibc_tv_del_code, canDelInventoryCode ? R.drawable.theme_border_shape : R.color.gray);
        helper.setTextColor(R.id.iibc_tv_del_code, mContext.getResources().getColor(canDelInventoryCode ? R.color.themeClr : R.color.white));
        // BRVAH setVisible hides with INVISIBLE, so the delete button keeps its space in the row
        // when the permission is missing.
        helper.setVisible(R.id.iibc_tv_del_code, canDelInventoryCode);
        helper.addOnClickListener(R.id.iibc_ll_item);//盘点数据item
        helper.addOnClickListener(R.id.iibc_tv_add_goods);//添加商品
        helper.addOnClickListener(R.id.iibc_tv_del_code);//删除盘点号按钮

        helper.setText(R.id.iibc_tv_inventory_code, String.format("盘点号：%s", StringUtil.getValueResult(item.getTakingCode(), "--")));
        helper.setText(R.id.iibc_tv_inventory_num, String.format("数量：%s", StringUtil.getValueResult(item.getBillNum(), "--")));

    }

    /**
     * 更新盘点号删除入口的权限
     */
    public void updateDelView() {
        // The permission is looked up only here, so a change in it shows only after the next call,
        // which redraws every row.
        canDelInventoryCode = MenuUtils.findFuncPermission("1402", "140206");
        notifyDataSetChanged();
    }
}
