/*
 * Shows a paged, searchable stock list for one warehouse. onCreate creates the two backing lists
 * before the views, because the warehouse picker and the page list are bound to those same list
 * objects. The warehouse picker starts from the storage id and name saved in SharedPreferences and
 * loads its options page by page from the storage endpoint. The stock list reads the picker's
 * selection and both code inputs each time it requests a page. The search button restarts the
 * list.
 */
package io.lorrivio.djpda.activity.stock;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalmetor.lib.entity.PaginationResult;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.StockAdapter;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.entity.StockDto;
import io.lorrivio.djpda.entity.StorageDto;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KpView;
import io.lorrivio.djpda.view.pageListView.PageListView;
import io.lorrivio.djpda.view.pageListView.PageStateChangedListener;
import io.lorrivio.djpda.view.popView.listpop.custom.ListPopType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 功    能：商品库存页面
 */
public class StockActivity extends BaseActivity implements View.OnClickListener {

    private PageListView pageList;
    private KpView kpStore;//仓库
    private KeView keSpuCode;//商品编码
    private KeView keGoodsCode;//条码编号
    /**
     * Hold the spu and sku code inputs as read at the last stock page request; each request
     * overwrites them.
     */
    private String spuCodes, skuCodes;
    /**
     * Backing list shared with StockAdapter and PageListView, which get it in initPageList. Pages
     * are appended to it in place, so replacing the object would detach the list on screen.
     */
    private ArrayList<StockDto> dataList;//库存数据
    /**
     * Warehouse options for the picker; each loaded storage page is appended, so the list grows
     * with every page fetched.
     */
    private ArrayList<ListPopOptions> storageList;//仓库数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * Order matters: initView hands dataList and storageList to the picker and the adapter, so
     * initData must create them first.
     */
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        dataList = new ArrayList<>();
        storageList = new ArrayList<>();
    }

    public int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    public String getActivityName() {
        return "商品库存";
    }

    private void initView() {
        ((TextView) findViewById(R.id.naviBar_title)).setText(getActivityName());

        findViewById(R.id.as_tv_search).setOnClickListener(this);

        kpStore = findViewById(R.id.as_kp_store);
        kpStore = findViewById(R.id.as_kp_store);
        keSpuCode = findViewById(R.id.as_ke_spu_code);
        keGoodsCode = findViewById(R.id.as_ke_goods_code);
        // The default warehouse comes from the values saved under storageId and storageName, with
        // empty strings when none are saved.
        String storageId = (String) SharedPreferencesUtil.get(this, "storageId", "");
        String storageName = (String) SharedPreferencesUtil.get(this, "storageName", "");
        kpStore.setSelectItem(new ListPopType(storageId, storageName));//设置默认显示
        // The picker pulls its options through this listener. onRequest builds the storage query,
        // and onSuccess turns each StorageDto atom into a ListPopType (id, name, type) and pushes
        // the grown list back to the picker.
        kpStore.setSingleSelectPopDatas(storageList, 1, new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener requestListener, int tabPosition, int currentPage, int pageSize) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("statuses", "1,4,9");
                params.put("billAuthTabCode", "50401");
                params.put("channelCtrl", "1");
                params.put("defaultEnableDistSharedStock", true);
                params.put("defaultEnableSupplierSharedStock", true);
                // Storage pages are fixed at 100 entries, whatever pageSize is passed in; the
                // status, tab code and channel filters are constant.
                params.put("showCount", 100);
                params.put("currentPage", currentPage);
                TaskApi.getStoragePageList(StockActivity.this, params, requestListener, tabPosition);
            }

            @Override
            public void onSuccess(int tabPosition, Response<String> response, int currentPage) {
                ResultDto<PaginationResult<StorageDto>> resultDto = GsonUtil.getInstance().fromJson(response.get(),
                        new TypeToken<ResultDto<PaginationResult<StorageDto>>>() {
                        }.getType());
                if (resultDto.getResultObject() != null) {
                    List<StorageDto> storageDtoList = resultDto.getResultObject().getResults();
                    if (null != storageDtoList) {
                        for (StorageDto storageDto : storageDtoList) {
                            storageList.add(new ListPopType(storageDto.getAtom().getStorageId(), storageDto.getAtom().getName(), storageDto.getAtom().getType()));
                        }
                        kpStore.setDataList(storageList);
                    }
                }
            }

            @Override
            public void onKickOut(Response<String> response, String message) {
                kickOut(response);
            }

            @Override
            public void onFailure(int tabPosition, Response<String> response) {
            }
        });

        initPageList();

    }

    private void initPageList() {
        StockAdapter mAdapter = new StockAdapter(this, dataList);
        pageList = findViewById(R.id.as_pageList);
        pageList.initPage(mAdapter, dataList, 0, new PageStateChangedListener() {
            @Override
            public void onRequest(RequestListener requestListener, int tabPosition, int currentPage, int pageSize) {
                // The inputs are read at request time, so edits take effect on the next page or
                // refresh. Blank codes are left out of the query instead of being sent empty.
                spuCodes = keSpuCode.getValue();
                skuCodes = keGoodsCode.getValue();
                HashMap<String, Object> params = new HashMap<>();
                if (!StringUtil.isNull(spuCodes)) {
                    params.put("spuCodes", spuCodes);
                }
                if (!StringUtil.isNull(skuCodes)) {
                    params.put("skuCodes", skuCodes);
                }
                // Only the one selected warehouse is sent, serialized by Gson as a JSON array
                // string: id "S1" becomes ["S1"]. With no selection the key is omitted.
                if (kpStore.getSelectItem() != null) {
                    List<String> storageIds = new ArrayList<>();
                    storageIds.add(kpStore.getSelectItem().getId());
                    params.put("storageIds", GsonUtil.getInstance().toJson(storageIds));
                }
                // Fixed filters: zero stock is excluded, goods type is 3, and totals are grouped
                // per storage and sku. Paging uses the list's own pageSize.
                params.put("excludeZeroStock", true);
                params.put("goodsType", 3);
                params.put("sumType", "storage_sku");
                params.put("showCount", pageSize);
                params.put("currentPage", currentPage);
                TaskApi.getStockList(StockActivity.this, params, requestListener, tabPosition);
            }

            @Override
            public void onSuccess(int tabPosition, Response<String> response, int currentPage) {
                ResultDto<PaginationResult<StockDto>> resultDto = GsonUtil.getInstance().fromJson(response.get(),
                        new TypeToken<ResultDto<PaginationResult<StockDto>>>() {
                        }.getType());
                if (resultDto.getResultObject() != null) {
                    List<StockDto> stockDtoList = resultDto.getResultObject().getResults();
                    if (null != stockDtoList) {
                        // The list is told the count returned for this page before the rows are
                        // appended. A missing result object or a null results list reports 0 and
                        // adds nothing.
                        pageList.setDataSize(stockDtoList.size());
                        dataList.addAll(stockDtoList);
                    } else {
                        pageList.setDataSize(0);
                    }
                } else {
                    pageList.setDataSize(0);
                }
            }

            @Override
            public void onKickOut(Response<String> response, String message) {
                kickOut(response);
            }

            @Override
            public void onFailure(int tabPosition, Response<String> response) {
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.as_tv_search://搜索
                // Search only refreshes the page list; the query itself is rebuilt from the inputs
                // inside onRequest.
                pageList.refreshList();
                break;
        }
    }

}
