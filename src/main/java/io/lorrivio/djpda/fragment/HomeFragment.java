/*
 * Builds the home menu as four grids of permission entries grouped by module; tapping an entry
 * opens a screen chosen by its menu id. When the view is created, the grids are first filled from
 * a menu list cached in shared preferences. init then requests the current permissions with
 * request code 0, and onTaskFinished stores the reply in MenuUtils and in the cache before
 * refilling the grids. The backing lists and adapters are created in intView, so updateMenuView
 * may only run after the view exists.
 */
package io.lorrivio.djpda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.HandPackActivity;
import io.lorrivio.djpda.activity.HandUnPackActivity;
import io.lorrivio.djpda.activity.boxCodeReprint.BoxCodeReprintActivity;
import io.lorrivio.djpda.activity.boxPack.BoxPackActivity;
import io.lorrivio.djpda.activity.boxUnPack.BoxUnPackActivity;
import io.lorrivio.djpda.activity.handCodeReprint.HandCodeReprintActivity;
import io.lorrivio.djpda.activity.inStock.InStockActivity;
import io.lorrivio.djpda.activity.inventory.InventoryActivity;
import io.lorrivio.djpda.activity.outStock.OutStockActivity;
import io.lorrivio.djpda.activity.packing.PackingActivity;
import io.lorrivio.djpda.activity.stock.StockActivity;
import io.lorrivio.djpda.adapter.MenuAdapter;
import io.lorrivio.djpda.base.MBaseFragment;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.MenuPermissionEntity;
import io.lorrivio.djpda.utils.functions.MenuUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主菜单
 */
public class HomeFragment extends MBaseFragment implements View.OnClickListener {
    /**
     * These are the backing lists for the adapters built in setListView; they are cleared and
     * refilled in place so each adapter keeps its reference.
     */
    private List<MenuPermissionEntity> handBoxList, inOutList, stockLocationList, stockList;
    private MenuAdapter handBoxMenuAdapter, inOutMenuAdapter, stockLocationAdapter, stockAdapter;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void init() {
        updateMenu();
    }

    /**
     * 刷新主菜单
     */
    public void updateMenu() {
        // The request code 0 here is the value onTaskFinished checks before parsing the reply.
        TaskApi.getMenuPermission(getActivity(), this, 0);

    }

    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        if (what == 0) {
            // Parses the raw response string as a ResultDto wrapping a list of menu entries and
            // takes its result object, which may be null.
            List<MenuPermissionEntity> datas = ((ResultDto<List<MenuPermissionEntity>>) GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<List<MenuPermissionEntity>>>() {
            }.getType())).getResultObject();
            // A null result keeps the previous MenuUtils data and cached menu, but the view is
            // still refreshed from it; a list is cached, so the next intView restores it.
            if (datas != null) {
                SharedPreferencesUtil.put(requireActivity(), "menuJson", GsonUtil.getInstance().toJson(datas));
                MenuUtils.modulePermissionDatas = datas;
            }
            updateMenuView();
        }

    }

    /**
     * Rebuilds all four grids from MenuUtils.modulePermissionDatas. Clearing first keeps repeated
     * calls, once from the cache and again from the network reply, from duplicating entries.
     */
    private void updateMenuView() {
        //  刷新主菜单列表
        handBoxList.clear();
        inOutList.clear();
        stockLocationList.clear();
        stockList.clear();
        addMenuDatas("10", handBoxList);
        addMenuDatas("11", inOutList);
        // Modules 11 and 12 share the in/out grid, with module 11's entries placed before module
        // 12's.
        addMenuDatas("12", inOutList);
        addMenuDatas("14", stockList);
        addMenuDatas("13", stockLocationList);
        // 通知布局改变
        handBoxMenuAdapter.notifyDataSetChanged();
        inOutMenuAdapter.notifyDataSetChanged();
        stockAdapter.notifyDataSetChanged();
        stockLocationAdapter.notifyDataSetChanged();
    }

    /**
     * Appends the entries MenuUtils returns for one module id, leaving the list unchanged when
     * that result is null or empty.
     */
    private void addMenuDatas(String moduleId, List<MenuPermissionEntity> menuDatas) {
        List<MenuPermissionEntity> modulePermissions = MenuUtils.getMenuDatas(moduleId);
        if (!(modulePermissions == null || modulePermissions.isEmpty())) {
            menuDatas.addAll(modulePermissions);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        intView(view);
        return view;
    }

    /**
     * Sets up one three-column module grid with a header row showing the module name, and makes
     * item taps open the screen mapped from the entry's menu id. The caller keeps the returned
     * adapter so updateMenuView can notify it after refilling the list.
     */
    private MenuAdapter setListView(RecyclerView rv, List<MenuPermissionEntity> menuDatas, String moduleName) {
        rv.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 3);
        rv.setLayoutManager(manager);
        View headerView = LayoutInflater.from(requireActivity()).inflate(R.layout.menu_module_header, null);
        ((AppCompatTextView) headerView.findViewById(R.id.tv_module_name)).setText(moduleName);
        MenuAdapter adapter = new MenuAdapter(menuDatas);
        adapter.addHeaderView(headerView);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MenuPermissionEntity entity = adapter.getData().get(position);
            Class<?> activity = getRouteActy(entity.getMenuId());

            // An entry whose menu id has no mapping does nothing when tapped.
            if (activity != null) {
                Intent intent = new Intent(requireActivity(), activity);
                startActivity(intent);
            }
        });

        return adapter;
    }

    /**
     * Maps a menu id to the activity it opens; any id not listed returns null, so its grid entry
     * is shown but opens nothing.
     */
    private Class<?> getRouteActy(String menuId) {

        Class<?> activity = null;
        switch (menuId) {
            case "1001":
                activity = HandPackActivity.class;
                break;
            case "1002":
                activity = HandUnPackActivity.class;
                break;
            case "1003":
                activity = HandCodeReprintActivity.class;
                break;
            case "1004":
                activity = BoxPackActivity.class;
                break;
            case "1005":
                activity = BoxUnPackActivity.class;
                break;
            case "1006":
                activity = BoxCodeReprintActivity.class;
                break;
            case "1101":
                activity = OutStockActivity.class;
                break;
            case "1201":
                activity = InStockActivity.class;
                break;
            case "1103":
                activity = PackingActivity.class;
                break;
            case "1401":
                activity = StockActivity.class;
                break;
            case "1402":
                activity = InventoryActivity.class;
                break;

        }

        return activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Creates fresh backing lists and adapters for every new view. If an earlier reply cached a
     * menu, it is shown at once so the grids are not empty while the permission request is
     * pending. An empty cache leaves all four grids empty until onTaskFinished runs.
     */
    private void intView(View view) {
        handBoxList = new ArrayList<>();
        inOutList = new ArrayList<>();
        stockLocationList = new ArrayList<>();
        stockList = new ArrayList<>();
        RecyclerView rv_module_hand_box = view.findViewById(R.id.rv_module_hand_box);
        RecyclerView rv_module_in_out = view.findViewById(R.id.rv_module_in_out);
        RecyclerView rv_module_stock_location = view.findViewById(R.id.rv_module_stock_location);
        RecyclerView rv_module_stock = view.findViewById(R.id.rv_module_stock);
        handBoxMenuAdapter = setListView(rv_module_hand_box, handBoxList, "唯一码");
        inOutMenuAdapter = setListView(rv_module_in_out, inOutList, "出入库");
        stockLocationAdapter = setListView(rv_module_stock_location, stockLocationList, "库位");
        stockAdapter = setListView(rv_module_stock, stockList, "库存");
        // onTaskFinished writes the cached JSON under the same "menuJson" key.
        String menuJson = (String) SharedPreferencesUtil.get(requireActivity(), "menuJson", "");
        if (!StringUtil.isNull(menuJson)) {
            List<MenuPermissionEntity> datas = GsonUtil.getInstance().fromJsonList(menuJson, MenuPermissionEntity.class);
            // Overwrites the shared MenuUtils data so that updateMenuView reads the cached menu
            // through MenuUtils.getMenuDatas.
            MenuUtils.modulePermissionDatas = datas;
            updateMenuView();//更新个人权限
        }
    }

    @Override
    protected void onViewClicked(int viewId) {

    }

}
