/*
 * Binds each scanned code in a box's goods list to a row showing the code label, count, picture
 * and product attributes, plus a status flag. The caller sets the mode through setUnPack. In
 * unpacking mode, rows without a box id are marked as pending additions and existing rows as
 * pending deletions. In packing mode, only the flag's visibility is set. The goods type picks both
 * the code label and the header background: types 1 and 2 get their own styles, and every other
 * value gets the unique-code style.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.BoxGoodsInfo;
import io.lorrivio.djpda.utils.ImageLoadUtil;

import java.util.List;

/**
 * 箱内商品列表
 */
public class BoxGoodsAdapter extends BaseQuickAdapter<BoxGoodsInfo, BaseViewHolder> {

    private final Context mContext;
    /**
     * Read on every bind, and setUnPack does not refresh the list, so a change only reaches rows
     * bound after it.
     */
    private boolean isUnPack = false;//是拆条还是装箱？

    public BoxGoodsAdapter(Context context, List<BoxGoodsInfo> data) {
        super(R.layout.item_box_goods, data);
        this.mContext = context;
    }

    public void setUnPack(boolean status) {
        this.isUnPack = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxGoodsInfo item) {

        // For example, type 2 with code "B001" shows 子箱码：B001, and type 7 falls through to 唯一码.
        String codeType = item.getGoodsType() == 1 ? "一手码：%s" : item.getGoodsType() == 2 ? "子箱码：%s" : "唯一码：%s";
        helper.setText(R.id.ibg_tv_code, String.format(codeType, item.getGoodsCode()));
        helper.setText(R.id.ibg_tv_count, String.format("数量：%s", item.getGoodsNum()));

        if (isUnPack) {//拆条
            // In BRVAH, setGone shows the view when its flag is true and hides it otherwise, so a
            // row with no box id always shows the pending-addition flag.
            if (StringUtil.isNull(item.getBoxId())) {//未创建的新箱商品
                helper.setGone(R.id.ibg_tv_unpack_flag, true);
                helper.setText(R.id.ibg_tv_unpack_flag, "待新增");
                helper.setTextColor(R.id.ibg_tv_unpack_flag, mContext.getResources().getColor(R.color.themeClr));
                helper.setBackgroundRes(R.id.ibg_tv_unpack_flag, R.drawable.theme_border_shape);
            } else {//原来就存在的箱
                // Rows from an existing box show the pending-deletion flag only while isDeleted is
                // true.
                helper.setGone(R.id.ibg_tv_unpack_flag, item.isDeleted());
                helper.setText(R.id.ibg_tv_unpack_flag, "待删除");
                helper.setTextColor(R.id.ibg_tv_unpack_flag, mContext.getResources().getColor(R.color.themeRed));
                helper.setBackgroundRes(R.id.ibg_tv_unpack_flag, R.drawable.theme_red_border_shape);
            }
        } else {//装箱
            helper.setGone(R.id.ibg_tv_unpack_flag, item.isDeleted());
        }

        int resId = item.getGoodsType() == 1 ? R.drawable.bg_hand_code_box_goods : item.getGoodsType() == 2 ? R.drawable.bg_box_code_box_goods : R.drawable.bg_uni_code_box_goods;
        helper.setBackgroundRes(R.id.ibg_view_header_bg, resId);

        AppCompatImageView imageView = helper.getView(R.id.ibg_iv_pic);
        ImageLoadUtil.loadImage(mContext, item.getPicUrl(), imageView);
        helper.setText(R.id.ibg_tv_brand, String.format("品牌：%s", item.getChildBrandName()));
        // The rule-code line is shown only when StringUtil.isNull does not report the rule code as
        // empty.
        helper.setGone(R.id.ibg_tv_rule_code, !StringUtil.isNull(item.getRuleCode()));
        helper.setText(R.id.ibg_tv_rule_code, String.format("配码：%s", item.getRuleCode()));
        helper.setText(R.id.ibg_tv_ref, String.format("货号：%s", item.getSpuCode()));
        helper.setText(R.id.ibg_tv_color, String.format("颜色：%s", item.getColorName()));

    }
}
