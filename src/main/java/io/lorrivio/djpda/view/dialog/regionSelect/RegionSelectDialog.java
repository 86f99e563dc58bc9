/*
 * Shows a bottom dialog with three linked wheels for province, city and area, filled from the
 * bundled region.json asset. Construction parses the asset and selects the first entry at each
 * level; the setProvinceData, setCityData and setAreaData chain keeps cityList, areaList and the
 * three selected fields consistent whenever a wheel moves. setSelectRegion positions the wheels on
 * a given region and must run after onCreate, since the wheels are found there; two flags stop the
 * wheel callbacks from snapping city and area back to the first entry. Save or close dismisses and
 * reports to the OnRegionSelectListener.
 */
package io.lorrivio.djpda.view.dialog.regionSelect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalmetor.lib.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseDialog;
import io.lorrivio.djpda.entity.RegionDto;
import io.lorrivio.djpda.entity.RegionResDto;
import io.lorrivio.djpda.view.wheelView.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class RegionSelectDialog extends BaseDialog implements View.OnClickListener {

    private final OnRegionSelectListener listener;

    private WheelView wheelProvince, wheelCity, wheelArea;
    private List<RegionDto> provinceList, cityList, areaList;
    private RegionDto selectProvince, selectCity, selectArea;
    private RegionResDto pageDto;
    /**
     * Set by setSelectRegion; the province callback clears it once instead of resetting the city
     * wheel to position 0.
     */
    private boolean isAcceptOutertCityData;
    /**
     * Set by setSelectRegion; the province callback returns early while it is set, and the city
     * callback clears it instead of resetting the area wheel.
     */
    private boolean isAcceptOutertAreaData;

    public RegionSelectDialog(Context context, OnRegionSelectListener listener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.listener = listener;
        initData();
    }

    private void initData() {
        String regionStr = loadJSONFromAsset(getContext(), "region.json");
        // The first and last character and every backslash are removed before parsing, which turns
        // JSON stored as one quoted, escaped string into plain JSON that Gson can read into
        // RegionResDto.
        String substring = regionStr.substring(1, regionStr.length() - 1);
        String replace = substring.replaceAll("\\\\", "");
        pageDto = GsonUtil.getInstance().fromJson(replace, new TypeToken<RegionResDto>() {
        }.getType());
        provinceList = pageDto.getRegionPages();
        // Starts at the first province, its first city and that city's first area.
        setProvinceData(0, 0, 0);
    }

    /**
     * Each level derives the next: the chosen province supplies cityList, the chosen city supplies
     * areaList. A null or empty list makes that selection null and passes null on, e.g. a province
     * with no children gives a null city and area. Indexes must lie within the lists; they are not
     * checked.
     */
    private void setProvinceData(int provinceIndex, int cityIndex, int areaIndex) {
        selectProvince = (provinceList == null || provinceList.isEmpty()) ? null : provinceList.get(provinceIndex);
        cityList = (provinceList == null || provinceList.isEmpty()) ? null : provinceList.get(provinceIndex).getChildren();
        setCityData(cityIndex, areaIndex);
    }

    private void setCityData(int cityIndex, int areaIndex) {
        areaList = (cityList == null || cityList.isEmpty()) ? null : cityList.get(cityIndex).getChildren();
        selectCity = (cityList == null || cityList.isEmpty()) ? null : cityList.get(cityIndex);
        setAreaData(areaIndex);
    }

    private void setAreaData(int areaIndex) {
        selectArea = (areaList == null || areaList.isEmpty()) ? null : areaList.get(areaIndex);
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8; on an
     * IOException it logs and returns null.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            Log.e("TAG", "Error reading JSON file", e);
        }
        return json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_region_select);
        setDialogWH();
        // Outside taps are ignored; close and save are the paths that notify the listener.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.drs_iv_close).setOnClickListener(this);
        findViewById(R.id.drs_tv_save).setOnClickListener(this);

        wheelProvince = findViewById(R.id.drs_wheelView_pronvince);
        wheelCity = findViewById(R.id.drs_wheelView_city);
        wheelArea = findViewById(R.id.drs_wheelView_area);

        // Wheels start on the lists chosen during construction.
        wheelProvince.setItems(provinceList);
        wheelCity.setItems(cityList);
        wheelArea.setItems(areaList);
        // Moving the province wheel rebuilds city and area from the new province at index 0; the
        // city wheel returns to position 0 unless the city flag is set, which is then cleared, and
        // the area wheel does the same unless the area flag is set, which is left for the city
        // callback to clear.
        wheelProvince.setListener(index -> {
            setProvinceData(index, 0, 0);
            wheelCity.setItems(cityList);
            if (isAcceptOutertCityData) {
                isAcceptOutertCityData = false;
            } else {
                wheelCity.resetPos(0);
            }
            wheelArea.setItems(areaList);
            if (isAcceptOutertAreaData) return;
            wheelArea.resetPos(0);
        });
        // Moving the city wheel rebuilds areaList from the new city; a set area flag is cleared
        // and the area wheel keeps its position, otherwise it returns to position 0.
        wheelCity.setListener(index -> {
            setCityData(index, 0);
            wheelArea.setItems(areaList);
            if (isAcceptOutertAreaData) {
                isAcceptOutertAreaData = false;
                return;
            } else {
                wheelArea.resetPos(0);
            }

        });
        wheelArea.setListener(index -> setAreaData(index));

    }


    /**
     * Full width at the bottom; the height is left as the window already has it.
     */
    private void setDialogWH() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(wlp);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first, then notify; save passes the current selections, any of
        // which is null when its level has no entries.
        switch (v.getId()) {
            case R.id.drs_iv_close:
                dismiss();
                listener.handleCancel();
                break;
            case R.id.drs_tv_save:
                dismiss();
                listener.onRegionSelect(selectProvince, selectCity, selectArea);
                break;
        }
    }

    /**
     * 外部强制调用，设置选中的省市区
     */
    public void setSelectRegion(RegionDto selectProvince, RegionDto selectCity, RegionDto selectArea) {
        // A null province or an empty province list leaves everything unchanged.
        if (selectProvince == null) return;
        if (provinceList == null || provinceList.isEmpty()) return;
        this.selectProvince = selectProvince;
        this.selectCity = selectCity;
        this.selectArea = selectArea;
        wheelProvince.setItems(provinceList);
        int seleProvincePos = 0;
        // Matches on both id and name; when nothing matches the position stays 0, and if several
        // match the last one wins.
        for (int i = 0; i < provinceList.size(); i++) {
            RegionDto item = provinceList.get(i);
            if (TextUtils.equals(this.selectProvince.getId(), item.getId()) &&
                    TextUtils.equals(this.selectProvince.getName(), item.getName())) {
                seleProvincePos = i;
            }
        }
        wheelProvince.resetPos(seleProvincePos);
        cityList = provinceList.get(seleProvincePos).getChildren();
        // With no cities the city wheel is emptied and the area wheel is left as it was.
        if (cityList == null || cityList.isEmpty()) {
            wheelCity.setItems(null);
            return;
        }

        // The city, and below it the area, are matched the same way within the chosen parent's
        // children.
        int seleCityPos = 0;
        for (int i = 0; i < cityList.size(); i++) {
            RegionDto item = cityList.get(i);
            if (TextUtils.equals(this.selectCity.getId(), item.getId()) &&
                    TextUtils.equals(this.selectCity.getName(), item.getName())) {
                seleCityPos = i;
            }
        }
        wheelCity.setItems(cityList);
        isAcceptOutertCityData = true;//跳过省份滑轮回调中城市重置到第一项
        wheelCity.resetPos(seleCityPos);

        areaList = cityList.get(seleCityPos).getChildren();
        if (areaList == null || areaList.isEmpty()) {
            wheelArea.setItems(null);
            return;
        }

        int seleAreaPos = 0;
        for (int i = 0; i < areaList.size(); i++) {
            RegionDto item = areaList.get(i);
            if (TextUtils.equals(this.selectArea.getId(), item.getId()) &&
                    TextUtils.equals(this.selectArea.getName(), item.getName())) {
                seleAreaPos = i;
            }
        }
        wheelArea.setItems(areaList);
        // Keeps the cascading wheel callbacks from moving the area wheel off the matched position.
        isAcceptOutertAreaData = true;
        wheelArea.resetPos(seleAreaPos);
    }
}
