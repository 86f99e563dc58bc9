/*
 * Shows the packing-box goods summary for one bill as a list. On init it reads the bill id from
 * its arguments, prepares the view model, subscribes to its goods-list event and fires the first
 * request, then builds the RecyclerView and adapter. Each posted result replaces the list and is
 * pushed into the adapter, and the request is repeated whenever the fragment is shown again.
 */
package io.lorrivio.djpda.activity.packing.detail.summary;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.PackingBoxGoodsBySummaryAdapter;
import io.lorrivio.djpda.base.MBaseFragment;
import io.lorrivio.djpda.databinding.FragmentPackingBoxGoodsBySummaryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 装箱汇总
 */
public class GoodsBySummaryFragment extends MBaseFragment<GoodsBySummaryVM, FragmentPackingBoxGoodsBySummaryBinding> {

    private PackingBoxGoodsBySummaryAdapter adapter;
    private List<MultiItemEntity> goodsDatas;

    private String billId;

    public GoodsBySummaryFragment() {
    }

    public static GoodsBySummaryFragment newInstance(Bundle args) {
        GoodsBySummaryFragment fragment = new GoodsBySummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        Bundle arguments = requireArguments();
        billId = (String) arguments.get("bill_Id");

        // mViewModel.init() must run before startRequest, because the request goes through the
        // repository that init creates.
        mViewModel.init();
        goodsDatas = new ArrayList<>();
        // After the first non-null result, goodsDatas points at the view model's own list rather
        // than the one created above, so both sides share it.
        mViewModel.getGoodsListEvent().observe(this, multiItemEntities -> {
            if (multiItemEntities == null) goodsDatas.clear();
            else goodsDatas = multiItemEntities;
            // Guarded because a result could arrive before initView has created the adapter.
            if (adapter != null) {
                adapter.setNewData(goodsDatas);
            }
        });

        startRequest();
    }

    private void initView() {
        RecyclerView rv = binding.fpbgbsRvGoods;
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new PackingBoxGoodsBySummaryAdapter(requireActivity(), goodsDatas);
        rv.setAdapter(adapter);
    }

    public void startRequest() {
        mViewModel.getPackingBoxGoodsList(requireActivity(), billId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_packing_box_goods_by_summary;
    }

    @Override
    protected void onViewClicked(int id) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startRequest();
        }
    }
}
