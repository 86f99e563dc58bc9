package io.lorrivio.djpda.activity.stock;

import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.StandInTestBase;
import io.lorrivio.djpda.TestApp;
import io.lorrivio.djpda.entity.StockDto;
import io.lorrivio.djpda.view.listChild.KeView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Stock by storage, style code and sku / bar code, from the Home tab's 库存 grid. */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest extends StandInTestBase {
    /** The rows the list holds: storage, sku code and quantity of each. */
    @SuppressWarnings("unchecked")
    private static String search(StockActivity stock, String spu, String sku) {
        ((KeView) stock.findViewById(R.id.as_ke_spu_code)).setValue(spu);
        ((KeView) stock.findViewById(R.id.as_ke_goods_code)).setValue(sku);
        stock.findViewById(R.id.as_tv_search).performClick();
        RecyclerView rv = stock.findViewById(R.id.as_pageList).findViewById(R.id.refresh_list_rv);
        TestApp.settle();
        List<StockDto> rows = ((BaseQuickAdapter<StockDto, ?>) rv.getAdapter()).getData();
        return rows.stream().map(r -> r.getStorageName() + " " + r.getSkuCode() + " " + r.getRealNum()).collect(Collectors.joining(", "));
    }

    @Test
    public void searchListsTheStockRowsOfTheStorageStyleAndCode() {
        StockActivity stock = TestApp.openFromMenu("商品库存", StockActivity.class);
        TestApp.settle();
        server.store.stock.get("W1").put("K203", 0);
        // the login's storage by default, zero stock left out
        assertEquals("总仓 NZK2024-03-28 12, 总仓 NZK2024-03-30 12", search(stock, "NZK2024", ""));
        // a storage picked from the list narrows it; a bar code finds its sku
        stock.findViewById(R.id.as_kp_store).findViewById(R.id.kp_value).performClick();
        PopupWindow pop = shadowOf(stock.getApplication()).getLatestPopupWindow();
        TestApp.rowContaining(pop.getContentView().findViewById(R.id.refresh_list_rv), "华东仓").performClick();
        assertEquals("华东仓 TX2024-01-S 5", search(stock, "", "6900000000101"));
        assertEquals("华东仓 TX2024-01-S 5, 华东仓 TX2024-01-M 5, 华东仓 NZK2024-03-28 3", search(stock, "", ""));
    }
}
