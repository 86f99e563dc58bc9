/*
 * Shows a read-only list of inventory goods in a bottom sheet, with five clickable column headers
 * that sort the rows. The adapter is built over tbDataList in the constructor. Every later change
 * clears, fills or reorders that same list and then hands it back to the adapter through
 * notifyTbDatas. Sort state lives in billTbSortType and isDescOrder: sortTbData reads and updates
 * it, and setData resets it. setData and setTitle may be called before onCreate, and null checks
 * skip any view that does not exist yet.
 */
package io.lorrivio.djpda.view.dialog.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.InventoryGoodsAdapter;
import io.lorrivio.djpda.entity.InventoryGoodsDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InventoryGoodsDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so onCreate can apply a title that was set before the view existed.
     */
    private String title;
    private AppCompatTextView tvTitle, tvSpuCodeHeader, tvColorHeader, tvSizeHeader, tvBillNumHeader, tvSkuCodeHeader;
    private RecyclerView rvGoods;
    /**
     * The same list instance is shared with the adapter; it is never replaced, only cleared,
     * filled and sorted in place.
     */
    private ArrayList<InventoryGoodsDto> tbDataList;
    private InventoryGoodsAdapter adapter;
    /**
     * 商品的排序标识
     * 0 款号
     * 1 货号
     * 2 颜色
     * 3 尺码
     * 5 单号
     */
    private int billTbSortType = -1;
    //商品排序的排列顺序标识 true降序 false升序
    private boolean isDescOrder;
    /**
     * Horizontal container around the table, used by the scroll listener so that a vertical drag
     * on the list is not taken over by it.
     */
    private HorizontalScrollView sv;

    /**
     * Window animations are set here, before the dialog is shown, and the adapter is created at
     * once so that setData can fill it before onCreate runs.
     */
    public InventoryGoodsDialog(Context context, String title) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.title = title;
        tbDataList = new ArrayList<>();
        adapter = new InventoryGoodsAdapter(getContext(), tbDataList, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inventory_goods);
        setDialogWH();
        // With cancel disabled, neither the back key nor a touch outside closes the dialog; only
        // the close icon calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.dig_tv_title);
        tvTitle.setText(title);

        //事件
        findViewById(R.id.dig_iv_close).setOnClickListener(this);
        tvSpuCodeHeader = findViewById(R.id.higf_tv_h_spu_code);
        tvColorHeader = findViewById(R.id.higf_tv_h_color);
        tvSizeHeader = findViewById(R.id.higf_tv_h_size);
        tvBillNumHeader = findViewById(R.id.higf_tv_h_bill_num);
        tvSkuCodeHeader = findViewById(R.id.higf_tv_h_sku_code);

        tvSpuCodeHeader.setOnClickListener(this);
        tvColorHeader.setOnClickListener(this);
        tvSizeHeader.setOnClickListener(this);
        tvBillNumHeader.setOnClickListener(this);
        tvSkuCodeHeader.setOnClickListener(this);
        rvGoods = findViewById(R.id.dig_rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGoods.setAdapter(adapter);
        sv = findViewById(R.id.dig_sv);
        // When the user starts dragging the list, the horizontal scroll view and its parents are
        // told not to intercept touches, so the vertical scroll is not turned into a sideways one;
        // Android clears this request when the next gesture begins.
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    sv.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    /**
     * Pins the window to the bottom at full width and 70% of the screen height, for example 1344
     * pixels on a 1920-pixel-tall display.
     */
    private void setDialogWH() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (dm.heightPixels * 0.7);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Replaces the table contents and drops any active sort, so the new rows appear in the order
     * given.
     */
    public void setData(List<InventoryGoodsDto> list) {
        //重置排序标识
        billTbSortType = -1;
        if (tbDataList == null) {
            return;
        }
        tbDataList.clear();
        // With type -1 the early-return guard is skipped, so all five header icons go back to the
        // neutral image even though the list is empty at this point; no sorting happens.
        sortTbData(billTbSortType);

        // A null or empty list leaves the table empty.
        if (list != null && list.size() > 0) {
            tbDataList.addAll(list);
        }
        notifyTbDatas();

    }

    @Override
    public void onClick(View view) {
        // Header ids map to the sort codes in the field comment: spu code 0, sku code 1, color 2,
        // size 3, bill number 5.
        switch (view.getId()) {
            case R.id.dig_iv_close:
                dismiss();
                break;
            case R.id.higf_tv_h_bill_num:
                sortTbData(5);
                break;
            case R.id.higf_tv_h_color:
                sortTbData(2);
                break;
            case R.id.higf_tv_h_size:
                sortTbData(3);
                break;
            case R.id.higf_tv_h_sku_code:
                sortTbData(1);
                break;
            case R.id.higf_tv_h_spu_code:
                sortTbData(0);
                break;
        }
    }


    /**
     * 更新商品table标头的按钮状态
     */
    private void updateTbHeaderBtn(AppCompatTextView tv, int sortType, int oriType) {
        if (tv == null) {
            return;
        }
        // The icon goes in the right-hand drawable slot. The header whose code equals sortType
        // shows the descending or ascending arrow according to isDescOrder, and every other header
        // shows the neutral icon; with sortType -1 all five are neutral.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, sortType == oriType ? (isDescOrder ? R.drawable.ic_bill_tab_sort_desc : R.drawable.ic_bill_tab_sort_asc) : R.drawable.ic_bill_tab_sort_normal, 0);
    }

    //排序数据
    private void sortTbData(int type) {
        // With fewer than two rows there is nothing to order, so unless the sort is being reset,
        // neither the sort state nor the header icons change.
        if (type != -1 && tbDataList != null && tbDataList.size() < 2) {
            return;
        }
        // Clicking the active column flips the direction, and clicking another column starts it
        // descending. For example, color (2) once gives descending, again gives ascending, then
        // size (3) gives size descending. A reset leaves isDescOrder untouched, but the next
        // header click sets it to true because billTbSortType is then -1.
        if (type != -1) {
            if (billTbSortType == type) {
                isDescOrder = !isDescOrder;
            } else {
                isDescOrder = true;
                billTbSortType = type;
            }
        }

        //更新标头图片
        updateTbHeaderBtn(tvSpuCodeHeader, type, 0);
        updateTbHeaderBtn(tvColorHeader, type, 2);
        updateTbHeaderBtn(tvSizeHeader, type, 3);
        updateTbHeaderBtn(tvBillNumHeader, type, 5);
        updateTbHeaderBtn(tvSkuCodeHeader, type, 1);

        //重置排序标志则不排序
        if (type == -1) {
            return;
        }

        // Both directions are computed and then one is picked. An unlisted type yields 0, and
        // because Collections.sort is stable the order is kept.
        Collections.sort(tbDataList, (a, b) -> {
            int ascending = 0, descending = 0;
            // Each case compares one text field through StringUtil.compare; the descending value
            // swaps the arguments rather than negating the ascending result.
            switch (type) {
                case 5://单号
                    ascending = StringUtil.compare(a.getBillNumber(), b.getBillNumber());
                    descending = StringUtil.compare(b.getBillNumber(), a.getBillNumber());
                    break;
                case 0://款号
                    ascending = StringUtil.compare(a.getSpuCode(), b.getSpuCode());
                    descending = StringUtil.compare(b.getSpuCode(), a.getSpuCode());
                    break;
                case 3://尺码
                    ascending = StringUtil.compare(a.getSizeName(), b.getSizeName());
                    descending = StringUtil.compare(b.getSizeName(), a.getSizeName());
                    break;
                case 1://货号
                    ascending = StringUtil.compare(a.getSkuCode(), b.getSkuCode());
                    descending = StringUtil.compare(b.getSkuCode(), a.getSkuCode());
                    break;
                case 2://颜色
                    ascending = StringUtil.compare(a.getColorName(), b.getColorName());
                    descending = StringUtil.compare(b.getColorName(), a.getColorName());
                    break;
            }
            // The comparator runs inside this Collections.sort call, so isDescOrder already holds
            // the value set above.
            return isDescOrder ? descending : ascending;
        });
        // Sorting also scrolls the list back to the first row.
        notifyTbDatas();
    }

    //通知商品Table数据修改
    private void notifyTbDatas() {
        // Jumping to the top after each refill or sort keeps the first rows of the new order in
        // view.
        if (rvGoods != null) {
            rvGoods.scrollToPosition(0);
        }
        if (adapter != null) {
            // Passes the same list object the adapter was built with.
            adapter.setNewData(tbDataList);
        }
    }


    //提供自定义标题接口
    public void setTitle(String title) {
        // The title is stored even before onCreate, so onCreate shows it later; the view is
        // updated only when it exists and StringUtil.isNull reports false.
        this.title = title;
        if (tvTitle != null && !StringUtil.isNull(title)) {
            tvTitle.setText(title);
        }
    }
}
