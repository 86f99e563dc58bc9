/*
 * Shows every goods line of an inventory bill as a table whose column headers sort it. Each load
 * happens first in init and again whenever the fragment becomes visible. A load resets sorting and
 * asks the view model for data, and the reply replaces tbDataList and rebinds the adapter. A
 * header click maps to a column number, flips or sets the order, updates all seven header icons,
 * and sorts tbDataList in place. The list sits inside a horizontal scroll view, and a scroll
 * listener keeps that outer view from taking over a vertical drag.
 */
package io.lorrivio.djpda.activity.inventory.detail.summary;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.InventoryGoodsAdapter;
import io.lorrivio.djpda.base.MBaseFragment;
import io.lorrivio.djpda.databinding.FragmentInventoryGoodsBySummaryBinding;
import io.lorrivio.djpda.entity.InventoryGoodsDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsBySummaryFragment extends MBaseFragment<GoodsBySummaryVM, FragmentInventoryGoodsBySummaryBinding> {
    private String billId;
    private InventoryGoodsAdapter adapter;
    private AppCompatTextView tvSpuCodeHeader;
    private AppCompatTextView tvColorHeader;
    private AppCompatTextView tvSizeHeader;
    private AppCompatTextView tvDemandNumHeader;
    private AppCompatTextView tvBillNumHeader;
    private AppCompatTextView tvDiffNumHeader;
    private AppCompatTextView tvSkuCodeHeader;

    /**
     * Replaced, not refilled, when data arrives, so notifyTbDatas hands the current list to the
     * adapter each time.
     */
    private List<InventoryGoodsDto> tbDataList;
    private boolean isDescOrder;//是否降序排序
    private int billTbSortType = -1;//进行排序的列号，为 -1 表示不进行排序
    private RecyclerView rv;

    public static GoodsBySummaryFragment newInstance(Bundle bundle) {
        GoodsBySummaryFragment fragment = new GoodsBySummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_goods_by_summary;
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = requireArguments();
        billId = (String) bundle.get("bill_Id");

        mViewModel.init();

        tbDataList = new ArrayList<>();
        // A null reply empties the current list; otherwise the posted list becomes tbDataList
        // itself, and later sorts reorder that object.
        mViewModel.getGoodsListEvent().observe(this, data -> {
            if (data == null) {
                tbDataList.clear();
            } else {
                tbDataList = data;
            }
            notifyTbDatas();
        });

        // Runs before initView. sortTbData(-1) therefore sees an empty tbDataList and returns
        // before touching the header views, which do not exist yet.
        startRequest();
    }

    private void initView() {
        tvSpuCodeHeader = bindView(R.id.higf_tv_h_spu_code);
        tvColorHeader = bindView(R.id.higf_tv_h_color);
        tvSizeHeader = bindView(R.id.higf_tv_h_size);
        tvDemandNumHeader = bindView(R.id.higf_tv_h_demand_num);
        // The demand and difference headers are made visible in code here.
        tvDemandNumHeader.setVisibility(View.VISIBLE);
        tvBillNumHeader = bindView(R.id.higf_tv_h_bill_num);
        tvDiffNumHeader = bindView(R.id.higf_tv_h_diff_num);
        tvDiffNumHeader.setVisibility(View.VISIBLE);
        tvSkuCodeHeader = bindView(R.id.higf_tv_h_sku_code);

        rv = findView(R.id.figbs_rv_goods);
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new InventoryGoodsAdapter(requireActivity(), tbDataList, true);
        rv.setAdapter(adapter);
        HorizontalScrollView sv = findView(R.id.figbs_sv);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag starts, the horizontal scroll view is told not to intercept touches,
                // so the drag stays with the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    sv.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    /**
     * Drops the sort column before reloading. With two or more rows loaded, it also resets every
     * header icon to the neutral one, so new data appears unsorted.
     */
    public void startRequest() {
        billTbSortType = -1;
        sortTbData(-1);
        mViewModel.getInventoryGoodsList(requireActivity(), billId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startRequest();
        }
    }

    @Override
    protected void onViewClicked(int viewId) {
        // Column numbers do not follow header order: SKU code is 1, and color starts at 2.
        switch (viewId) {
            case R.id.higf_tv_h_spu_code:
                sortTbData(0);
                break;
            case R.id.higf_tv_h_color:
                sortTbData(2);
                break;
            case R.id.higf_tv_h_size:
                sortTbData(3);
                break;
            case R.id.higf_tv_h_demand_num:
                sortTbData(4);
                break;
            case R.id.higf_tv_h_bill_num:
                sortTbData(5);
                break;
            case R.id.higf_tv_h_diff_num:
                sortTbData(6);
                break;
            case R.id.higf_tv_h_sku_code:
                sortTbData(1);
                break;
        }
    }

    /**
     * The header whose number equals currentType gets the descending or ascending icon, chosen by
     * isDescOrder; every other header gets the neutral icon.
     */
    private void updateTbHeaderBtn(AppCompatTextView textView, int defType, int currentType) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                defType == currentType
                        ? (isDescOrder ? R.drawable.ic_bill_tab_sort_desc : R.drawable.ic_bill_tab_sort_asc)
                        : R.drawable.ic_bill_tab_sort_normal,
                0);
    }

    private void sortTbData(int type) {
        //数据少于两条时不进行排序
        if (tbDataList != null && tbDataList.size() < 2) return;

        //排序(先决条件:点击排序的列和上次排序相同，则切换排序方式，如果不同，则默认降序排序)
        if (type != -1) {
            // Example: tapping color (2) first sets descending, tapping it again switches to
            // ascending, then tapping size (3) returns to descending.
            if (billTbSortType == type) {
                isDescOrder = !isDescOrder;
            } else {
                isDescOrder = true;
                billTbSortType = type;
            }
        }
        //根据表头的字段来更新表头按钮的图标
        updateTbHeaderBtn(tvSpuCodeHeader, 0, type);
        updateTbHeaderBtn(tvColorHeader, 2, type);
        updateTbHeaderBtn(tvSizeHeader, 3, type);
        updateTbHeaderBtn(tvDemandNumHeader, 4, type);
        updateTbHeaderBtn(tvBillNumHeader, 5, type);
        updateTbHeaderBtn(tvDiffNumHeader, 6, type);
        updateTbHeaderBtn(tvSkuCodeHeader, 1, type);

        //更新表格数据
        if (type == -1) {
            return;
        }

        // Each case computes both directions with StringUtil.compare, and isDescOrder picks one.
        // Collections.sort is stable, so rows with equal keys keep their previous order.
        Collections.sort(tbDataList, (item1, item2) -> {
            int value1 = 0;
            int value2 = 0;
            switch (type) {
                case 0:
                    value1 = StringUtil.compare(item1.getSpuCode(), item2.getSpuCode());
                    value2 = StringUtil.compare(item2.getSpuCode(), item1.getSpuCode());
                    break;
                case 2:
                    value1 = StringUtil.compare(item1.getColorName(), item2.getColorName());
                    value2 = StringUtil.compare(item2.getColorName(), item1.getColorName());
                    break;
                case 3:
                    value1 = StringUtil.compare(item1.getSizeName(), item2.getSizeName());
                    value2 = StringUtil.compare(item2.getSizeName(), item1.getSizeName());
                    break;
                case 4:
                    value1 = StringUtil.compare(item1.getDemandNumber(), item2.getDemandNumber());
                    value2 = StringUtil.compare(item2.getDemandNumber(), item1.getDemandNumber());
                    break;
                case 5:
                    value1 = StringUtil.compare(item1.getBillNumber(), item2.getBillNumber());
                    value2 = StringUtil.compare(item2.getBillNumber(), item1.getBillNumber());
                    break;
                case 6:
                    value1 = StringUtil.compare(item1.getDiffNumber(), item2.getDiffNumber());
                    value2 = StringUtil.compare(item2.getDiffNumber(), item1.getDiffNumber());
                    break;
                case 1:
                    value1 = StringUtil.compare(item1.getSkuCode(), item2.getSkuCode());
                    value2 = StringUtil.compare(item2.getSkuCode(), item1.getSkuCode());
                    break;
            }
            // value2 compares the items in reverse, which gives descending order.
            return isDescOrder ? value2 : value1;
        });

        notifyTbDatas();
    }

    private void notifyTbDatas() {
        // Scrolls to the top before rebinding, so a reload or re-sort always starts from the first
        // row.
        rv.scrollToPosition(0);
        if (adapter != null) {
            adapter.setNewData(tbDataList);
        }
    }
}
