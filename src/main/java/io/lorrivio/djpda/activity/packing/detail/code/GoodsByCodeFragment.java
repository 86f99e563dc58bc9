/*
 * Shows a packing bill's boxes as an expandable list and lets the user add goods to a box, delete
 * a box or delete one of its SKUs. On start it asks GoodsByCodeVM for the bill's boxes. The VM
 * answers on two events: the box list, which the adapter displays, and a box id, which the
 * fragment turns into a goods request for that box. Deletes first go through a confirmation dialog
 * that records handleType. On confirm, handleData sends the matching VM request, and a successful
 * result reloads the box list through startRequest.
 */
package io.lorrivio.djpda.activity.packing.detail.code;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.billCodeScan.BillCodeScanActivity;
import io.lorrivio.djpda.adapter.PackingBoxCodeAdapter;
import io.lorrivio.djpda.adapter.PackingBoxGoodsByCodeAdapter;
import io.lorrivio.djpda.base.MBaseFragment;
import io.lorrivio.djpda.databinding.FragmentPackingBoxGoodsByCodeBinding;
import io.lorrivio.djpda.entity.PackingBoxCodeDto;
import io.lorrivio.djpda.entity.PackingBoxSkuDto;
import io.lorrivio.djpda.entity.PackingBoxSkuItem;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.input.InputDialog;
import io.lorrivio.djpda.view.dialog.tip.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsByCodeFragment extends MBaseFragment<GoodsByCodeVM, FragmentPackingBoxGoodsByCodeBinding> {
    /**
     * Sent to the scan screen as "bill_type" together with the box code.
     */
    private final int billType = 25;
    private InputDialog inputDialog;
    //当前操作Type   3-删除箱码，4-删除SKU，5-编辑SKU
    private int handleType;
    private TipDialog tipDialog;
    private String editBillNum;
    private PackingBoxSkuDto skuItem;
    private String clickBoxId;
    private String billId;
    /**
     * True before the first box list arrives and again after onHiddenChanged; the VM uses it to
     * choose whether to expand the first box and load that box's goods.
     */
    private boolean isInit;
    /**
     * 商品适配器
     */
    private PackingBoxCodeAdapter adapter;
    /**
     * Once a box list arrives, this is the list object the VM posted and the adapter shows; click
     * handlers index it by adapter position, so it must stay in step with the adapter's data.
     */
    private List<PackingBoxCodeDto> goodsDatas;
    private PackingBoxGoodsByCodeAdapter childGoodsAdapter;
    private int clickSkuIndex;
    private int clickCodeIndex;

    public static GoodsByCodeFragment newInstance(Bundle args) {
        GoodsByCodeFragment fragment = new GoodsByCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_packing_box_goods_by_code;
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        isInit = true;
        // May be null or empty; both dialogs check it before anything is sent.
        billId = (String) requireArguments().get("bill_Id");
        // Must run before startRequest, because it creates the repository and the list the
        // responses fill.
        mViewModel.init();
        goodsDatas = new ArrayList<>();

        // 箱码、商品操作提交成功后刷新
        mViewModel.getIsGoodsUpdatedEvent().observe(this, aBoolean -> {
            if (aBoolean == null) return;
            if (aBoolean) {
                handleGoodsUpdate();
            }
        });
        // 箱码列表拉取
        mViewModel.getBoxCodesEvent().observe(this, boxDto -> {
            // A null list clears the current data rather than replacing it; either way isInit is
            // spent after the first answer.
            if (boxDto == null) {
                goodsDatas.clear();
            } else {
                goodsDatas = boxDto;
            }
            isInit = false;
            if (adapter != null) {
                adapter.setNewData(goodsDatas);
            }
        });
        // 箱码商品信息拉取
        mViewModel.getBoxIdGoodsRequest().observe(this, s -> requestGoodsByBoxId(billId, s));

        // 页面拉起后首先拉装箱单箱码列表
        startRequest();
    }

    /**
     * Reloads all boxes; the VM then asks again for the goods of the box it is tracking.
     */
    public void startRequest() {
        mViewModel.getPackingBoxCodes(requireActivity(), billId, isInit);
    }


    /**
     * 按箱ID拉取数据
     */
    private void requestGoodsByBoxId(String mBillId, String boxId) {
        mViewModel.getPackingBoxGoodsList(requireActivity(), mBillId, boxId);
    }

    /**
     * 操作箱后数据刷新
     */
    private void handleGoodsUpdate() {
        // Both the box delete and the SKU changes reload the whole box list; any other type leaves
        // the screen as it is.
        switch (handleType) {
            case 3:
                // 删除箱码后刷新
                startRequest();
                break;
            case 5:
            case 4:
                // 更新SKU数量、删除SKU后刷新
                startRequest();
                break;
        }
    }

    private void initView() {
        RecyclerView recyclerView = binding.fpbgbcRvGoods;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new PackingBoxCodeAdapter(requireActivity(), goodsDatas);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            int viewId = view.getId();
            PackingBoxCodeDto boxCodeDto = this.goodsDatas.get(i);
            String boxCode = boxCodeDto.getBoxCode();
            clickBoxId = boxCodeDto.getBoxId();

            // Opens the scan screen for this bill, with the box code as "group_code"; an empty box
            // code stops here with a toast.
            if (viewId == R.id.ipbbc_tv_add_goods) {
                //添加商品
                if (StringUtil.isNull(boxCode)) {
                    toast("箱号不能为空");
                    return;
                }
                startActivity(new Intent(requireActivity(), BillCodeScanActivity.class)
                        .putExtra("bill_Id", billId)
                        .putExtra("bill_type", billType)
                        .putExtra("group_code", boxCode)
                        .putExtra("page_type", "page_type_packing"));
            } else if (viewId == R.id.ipbbc_tv_del_code) {
                // 删除箱码
                showTipDialog(3, String.format("确认删除箱号%s及其所有商品", boxCode));
            } else if (viewId == R.id.ipbbc_ll_item) {
                //折叠
                if (boxCodeDto.isExpand()) {
                    // Collapsing only redraws the row. Expanding also fetches that box's goods,
                    // using the bill id stored on the box itself.
                    this.goodsDatas.get(i).setExpand(false);
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                } else {
                    this.goodsDatas.get(i).setExpand(true);
                    if (adapter != null) {
                        adapter.notifyItemChanged(i);
                    }
                    //请求二级数据
                    requestGoodsByBoxId(boxCodeDto.getBillId(), clickBoxId);
                }
            }
        });

        //删除SKU
        adapter.addGoodsClickListener((pos, codePos, v, goodsAdapter) -> {
            // codePos is the box's position and pos is the position in that box's goods list,
            // which mixes SPU header rows with SKU rows.
            childGoodsAdapter = goodsAdapter;
            clickCodeIndex = codePos;
            MultiItemEntity entity = this.goodsDatas.get(codePos).getGoodsList().get(pos);
            if (v.getId() == R.id.iikbc_iv_sku_del) {
                //删除商品
                clickSkuIndex = pos;
                // The cast holds for the row behind the delete icon; the SKU kept here supplies
                // boxId and skuId when the delete is confirmed.
                skuItem = (PackingBoxSkuDto) entity;
                showTipDialog(4, "删除商品后数据无法恢复");
            }
        });
    }


    // 删除商品、箱码对话框
    private void showTipDialog(int type, String tip) {
        // Without a bill id no dialog opens and handleType keeps its old value.
        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }
        // Built once and reused, so its title stays the first one; the OK handler reads handleType
        // at press time, so the most recent show call decides the action.
        if (tipDialog == null) {
            tipDialog = new TipDialog(requireActivity(), "是否删除该商品", new OnDialogHandleListener() {
                @Override
                public void handleOk() {
                    tipDialog.dismiss();
                    handleData();
                }

                @Override
                public void handleCancel() {

                }
            });
        }
        tipDialog.show();
        tipDialog.setTip(tip);
        handleType = type;
    }

    /**
     * 具体操作分发
     * 3是删除箱码，4是删除SKU，5是编辑SKU
     */
    private void handleData() {
        // Uses state saved at click time: clickBoxId for type 3, skuItem for types 4 and 5; the
        // outcome arrives later on isGoodsUpdatedEvent.
        switch (handleType) {
            case 3:
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("billId", billId);
                // "boxIdArr" carries a single box id string.
                paramMap.put("boxIdArr", clickBoxId);
                mViewModel.removePackingBoxCode(requireActivity(), paramMap);
                break;
            case 4:
                mViewModel.removeSku(requireActivity(), billId, skuItem.getBoxId(), skuItem.getSkuId());
                break;
            case 5:
                // Type 5 reads the number from inputDialog, so it needs showInputDialog to have
                // run first.
                editBillNum = inputDialog.getValue();
                List<PackingBoxSkuItem> skuParams = new ArrayList<>();
                skuParams.add(new PackingBoxSkuItem(skuItem.getSpuId(), skuItem.getSkuId(), editBillNum));
                // The single SKU change is sent as a JSON array with one element.
                mViewModel.updateSkuNum(requireActivity(), billId, skuItem.getBoxId(), GsonUtil.getInstance().toJson(skuParams));
                break;
        }
    }


    /**
     * 展示商品数量编辑对话框
     */
    private void showInputDialog(int type, String title, String inputVal) {
        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }
        if (inputDialog == null) {
            inputDialog = new InputDialog(requireActivity(), "输入商品数量", new OnDialogHandleListener() {
                @Override
                public void handleOk() {
                    // An empty value or exactly "0" keeps the dialog open and sends nothing.
                    if (StringUtil.isNull(inputDialog.getValue())
                            || TextUtils.equals(inputDialog.getValue(), "0")) {
                        toast("数量不能为空和零");
                        return;
                    }
                    inputDialog.dismiss();
                    handleData();
                }

                @Override
                public void handleCancel() {

                }
            });
        }
        inputDialog.show();
        inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setTitle(title);
        // An empty starting value is shown as 1.
        inputDialog.setValue(StringUtil.isNull(inputVal) ? "1" : inputVal);
        handleType = type;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The next startRequest is handled like a first load: the first box is expanded again and
        // its goods are fetched.
        isInit = true;
    }

    @Override
    protected void onViewClicked(int viewId) {

    }
}
