/*
 * Shows each packed box as a row with its box code, quantity and amount, a collapsible button
 * strip, and a nested goods list drawn by PackingBoxGoodsByCodeAdapter. Box-level taps go to the
 * base adapter's child-click listener. A tap on a goods row's quantity or delete control is passed
 * to the listener given to addGoodsClickListener. With it go the goods position, the box row
 * position and the inner adapter, so the host can change that box's goods in place.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.PackingBoxCodeDto;
import io.lorrivio.djpda.view.expandLayout.linear.ExpandLinearLayout;

import java.util.List;

/**
 * 类描述：组箱-箱码明细Adapter
 */
public class PackingBoxCodeAdapter extends BaseQuickAdapter<PackingBoxCodeDto, BaseViewHolder> {

    /**
     * Stays null until addGoodsClickListener is called. Goods taps made before then are ignored.
     */
    private OnGoodsClickListener onSkuNumChangedListener;

    public PackingBoxCodeAdapter(Context mContext, List<PackingBoxCodeDto> datas) {
        super(R.layout.item_packing_box_by_code, datas);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, PackingBoxCodeDto item) {
        holder.addOnClickListener(R.id.ipbbc_ll_item);
        holder.addOnClickListener(R.id.ipbbc_tv_add_goods);
        holder.addOnClickListener(R.id.ipbbc_tv_del_code);
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // row always shows the current box's goods. Nested scrolling is turned off for the inner
        // list.
        RecyclerView rvGoods = holder.getView(R.id.ipbbc_rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setNestedScrollingEnabled(false);
        PackingBoxGoodsByCodeAdapter goodsAdapter = new PackingBoxGoodsByCodeAdapter(mContext, item.getGoodsList());
        rvGoods.setAdapter(goodsAdapter);
        // The outer position comes from holder.getLayoutPosition(), read when the tap happens, not
        // at bind time. Only the two ids that PackingBoxGoodsByCodeAdapter registers on SKU rows
        // pass this filter.
        goodsAdapter.setOnItemChildClickListener((adapter1, view, positionC) -> {
            if (view.getId() == R.id.iikbc_tv_sku_num || view.getId() == R.id.iikbc_iv_sku_del) {
                if (onSkuNumChangedListener != null) {
                    onSkuNumChangedListener.onGoodsClickListener(positionC, holder.getLayoutPosition(), view, goodsAdapter);
                }
            }
        });
        ExpandLinearLayout expandLayout = holder.getView(R.id.ipbbc_ll_btns);
        // One flag drives both the strip's visibility and the arrow icon: the arrow points up when
        // the strip is expanded and down when it is collapsed.
        if (item.isExpand()) {
            expandLayout.setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.ipbbc_iv_arrow_down, R.drawable.ic_arrow_up);
        } else {
            expandLayout.setVisibility(View.GONE);
            holder.setImageResource(R.id.ipbbc_iv_arrow_down, R.drawable.ic_arrow_down);
        }
        // Sets the strip's visibility a second time from the same isExpand flag, after the branch
        // above, so the strip's final state is decided here.
        holder.setGone(R.id.ipbbc_ll_btns, item.isExpand());
        holder.setText(R.id.ipbbc_tv_code, String.format("箱号：%s", StringUtil.getValueResult(item.getBoxCode(), "--")));
        holder.setText(R.id.ipbbc_tv_num, String.format("数量：%s", StringUtil.getValueResult(item.getPackingNum(), "--")));
        // The amount shows "--" when the total price object is null; otherwise it shows that
        // object's getAmount value through %s.
        holder.setText(R.id.ipbbc_tv_amount, String.format("金额：%s", item.getTotalSuggestPrice() != null ? item.getTotalSuggestPrice().getAmount() : "--"));
    }


    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void addGoodsClickListener(OnGoodsClickListener onSkuNumChangedListener) {
        this.onSkuNumChangedListener = onSkuNumChangedListener;
    }

    /**
     * position is the index in the inner goods adapter, viewPosition is the outer box row's layout
     * position, and view is the control that was tapped.
     */
    public interface OnGoodsClickListener {
        void onGoodsClickListener(int position, int viewPosition, View view, PackingBoxGoodsByCodeAdapter adapter);
    }
}
