/*
 * Shows an inventory bill's taking codes as a list and lets the user open, add goods to, or delete
 * each one. The bill id and type come from the arguments. initData attaches three view-model
 * observers before it sends the first code-list request, so that request's result already has a
 * listener. A row tap stores the row's taking code in clickTakingCode, which the goods dialog
 * title, the empty-data toast and the delete request all read later. Deleting goes through a
 * confirm dialog that records handleType, and a successful delete reloads the code list.
 */
package io.lorrivio.djpda.activity.inventory.detail.code;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.billCodeScan.BillCodeScanActivity;
import io.lorrivio.djpda.adapter.InventoryCodeAdapter;
import io.lorrivio.djpda.base.MBaseFragment;
import io.lorrivio.djpda.databinding.FragmentInventoryGoodsByCodeBinding;
import io.lorrivio.djpda.entity.InventoryCodeDto;
import io.lorrivio.djpda.utils.functions.FunctionHelper;
import io.lorrivio.djpda.view.dialog.OnDialogHandleListener;
import io.lorrivio.djpda.view.dialog.list.InventoryGoodsDialog;
import io.lorrivio.djpda.view.dialog.tip.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsByCodeFragment extends MBaseFragment<GoodsByCodeVM, FragmentInventoryGoodsByCodeBinding> {
    private String billId;//盘点单ID
    private int billType;//单据类型

    /**
     * Built in initView over goodsDatas and given goodsDatas again on every code-list update.
     */
    private InventoryCodeAdapter adapter;
    /**
     * The code-list observer clears and refills this list in place, and click handlers index into
     * it by adapter position, so it must match the rows the adapter shows.
     */
    private List<InventoryCodeDto> goodsDatas;

    private TipDialog tipDialog;
    /**
     * Action code saved by showTipDialog for handleData to read on confirm; only 3, delete the
     * taking code, triggers a request.
     */
    private int handleType;
    private String clickTakingCode;//选中的盘点码

    private InventoryGoodsDialog goodsDialog;

    /**
     * Created in initView; its callback calls the adapter's updateDelView, and onResume calls
     * requestPermission on it.
     */
    private FunctionHelper fHelper;

    public static GoodsByCodeFragment newInstance(Bundle bundle) {
        GoodsByCodeFragment fragment = new GoodsByCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_goods_by_code;
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers any resume that happens before initView has created the helper.
        if (fHelper != null) {
            fHelper.requestPermission();
        }
    }

    private void initData() {
        Bundle bundle = requireArguments();
        // Read with the untyped get and a cast, so a missing key leaves billId null; showTipDialog
        // stops when StringUtil.isNull reports it.
        billId = (String) bundle.get("bill_Id");
        // -1 marks a missing type, and the add-goods action refuses to open the scanner in that
        // case.
        billType = bundle.getInt("bill_type", -1);

        // The view model must create its repository before any request below runs.
        mViewModel.init();

        goodsDatas = new ArrayList<>();
        // Only a true value reacts, with a toast and a reload; the false posted after a failed
        // delete is ignored here.
        mViewModel.getIsGoodsUpdatedEvent().observe(this, isSuccess -> {
            if (isSuccess != null && isSuccess) {
                toast("操作成功");
                startRequest();
            }
        });
        mViewModel.getInventoryCodesEvent().observe(this, inventoryCodes -> {
            // A null list leaves the table empty, and adapter is still null if this fires before
            // initView has run.
            goodsDatas.clear();
            if (inventoryCodes != null) {
                goodsDatas.addAll(inventoryCodes);
            }
            if (adapter != null) {
                adapter.setNewData(goodsDatas);
            }
        });

        // Answers a row tap: a null list only shows a toast, otherwise a single dialog, created on
        // first use and reused, shows the goods under the current taking code.
        mViewModel.getTakingCodeGoodsRequest().observe(this, goodsDtos -> {
            if (goodsDtos == null) {
                toast(String.format("盘点号%s下暂无商品数据", clickTakingCode));
                return;
            }
            String title = String.format("盘点号：%s", clickTakingCode);
            if (goodsDialog == null) {
                goodsDialog = new InventoryGoodsDialog(requireActivity(), title);
            }
            goodsDialog.show();
            goodsDialog.setTitle(title);
            goodsDialog.setData(goodsDtos);
        });

        // First load, sent only after every observer is attached.
        startRequest();
    }

    /**
     * Public so other callers can trigger a reload; results arrive through the inventory-codes
     * event.
     */
    public void startRequest() {
        mViewModel.getInventoryCodesList(requireActivity(), billId);
    }

    private void requestGoodsByTakingCode(String billId, String takingCode) {
        mViewModel.getInventoryGoodsList(requireActivity(), billId, takingCode);
    }

    private void initView() {
        RecyclerView rvGoods = binding.figbcRvGoods;
        rvGoods.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new InventoryCodeAdapter(requireActivity(), goodsDatas);
        rvGoods.setAdapter(adapter);

        fHelper = new FunctionHelper(requireActivity(), () -> adapter.updateDelView());
        // The tapped code is stored before the switch, so every branch and the later dialog and
        // delete callbacks see the same value.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            int viewId = view1.getId();
            InventoryCodeDto codeData = goodsDatas.get(position);
            clickTakingCode = codeData.getTakingCode();
            switch (viewId) {
                case R.id.iibc_ll_item:
                    // Uses the row's own bill id, not the fragment's billId.
                    requestGoodsByTakingCode(codeData.getBillId(), clickTakingCode);
                    break;
                case R.id.iibc_tv_add_goods:
                    if (billType == -1) {
                        toast("单据类型不能为空");
                        return;
                    }
                    // Opens the scanner for this bill and type, with the tapped taking code as
                    // group_code, in inventory mode.
                    startActivity(
                            new Intent(requireActivity(), BillCodeScanActivity.class)
                                    .putExtra("bill_Id", billId)
                                    .putExtra("bill_type", billType)
                                    .putExtra("group_code", clickTakingCode)
                                    .putExtra("page_type", "page_type_inventory")
                    );
                    break;
                case R.id.iibc_tv_del_code:
                    // 3: 删除盘点码
                    showTipDialog(3, String.format("是否删除盘点号%s", clickTakingCode));
                    break;
            }
        });
    }

    /**
     * Needs a billId. The dialog is built once and reused, setTip replaces its text on each show,
     * and the action code is kept for handleData.
     */
    private void showTipDialog(int type, String tip) {
        if (StringUtil.isNull(billId)) {
            toast("单据Id不能为空");
            return;
        }
        if (tipDialog == null) {
            tipDialog = new TipDialog(requireActivity(), "是否删除该商品", new OnDialogHandleListener() {
                @Override
                public void handleOk() {
                    tipDialog.dismiss();
                    handleData();
                }

                @Override
                public void handleCancel() {}
            });
        }
        tipDialog.show();
        tipDialog.setTip(tip);
        handleType = type;
    }

    /**
     * Builds the billId and takingCode map for the delete; the outcome returns through the update
     * event observed in initData.
     */
    private void handleData() {
        if (handleType == 3) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("billId", billId);
            map.put("takingCode", clickTakingCode);
            mViewModel.removeInventoryCode(requireActivity(), map);
        }
    }

    @Override
    protected void onViewClicked(int viewId) {

    }

}
