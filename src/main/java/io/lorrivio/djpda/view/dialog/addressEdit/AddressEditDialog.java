/*
 * Bottom-anchored, full-width dialog that collects a contact name, mobile number, region and
 * detailed address into an AddressEditInfo. The region is picked in a nested RegionSelectDialog,
 * whose callback writes the province, city and area fields and the info object. Saving validates
 * the inputs, copies them into that same info object and hands it to OnAddressSelectListener.
 * setTitleView is ignored and setAddressInfo cannot fill the views until onCreate has found them,
 * so both belong after show().
 */
package io.lorrivio.djpda.view.dialog.addressEdit;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseDialog;
import io.lorrivio.djpda.entity.AddressEditInfo;
import io.lorrivio.djpda.entity.RegionDto;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.view.dialog.regionSelect.OnRegionSelectListener;
import io.lorrivio.djpda.view.dialog.regionSelect.RegionSelectDialog;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KvView;

/**
 * @Description: 地址新增/编辑 弹窗
 */
public class AddressEditDialog extends BaseDialog implements View.OnClickListener {
    private final OnAddressSelectListener listener;
    /**
     * Starts as a fresh object; setAddressInfo replaces it with the caller's object, which saving
     * then updates in place.
     */
    private AddressEditInfo info;
    private AppCompatTextView tvTitle;
    private KeView keName;
    private KeView kePhoneNum;
    private KeView keDetailAddr;
    private KvView kvRegion;
    /**
     * Current region choice; selectProvince is the only one saving requires, so city and area may
     * stay null.
     */
    private RegionDto selectProvince;
    private RegionDto selectCity;
    private RegionDto selectArea;
    /**
     * Created on the first region tap and reused, so its state carries over between openings.
     */
    private RegionSelectDialog regionSelectDialog;

    public AddressEditDialog(Context context, OnAddressSelectListener listener) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        this.listener = listener;
        initData();
    }

    private void initData() {
        info = new AddressEditInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_edit);
        setDialogWH();
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dae_iv_close).setOnClickListener(this);
        findViewById(R.id.dae_tv_save).setOnClickListener(this);

        tvTitle = findViewById(R.id.dae_tv_title);
        keName = findViewById(R.id.dae_ke_name);
        kePhoneNum = findViewById(R.id.dae_ke_phone_num);
        // 3 is InputType.TYPE_CLASS_PHONE, which brings up a phone-number keyboard.
        kePhoneNum.setInputType(3);
        kvRegion = findViewById(R.id.dae_kv_region);
        keDetailAddr = findViewById(R.id.dae_ke_detail_address);

        kvRegion.setOnClickListener(this);


    }

    public void setTitleView(String titleStr) {
        if (tvTitle != null) {
            // Has no effect if called before onCreate, because tvTitle is still null.
            tvTitle.setText(String.format("%s", titleStr));
        }
    }

    private void setDialogWH() {
        Window window = getWindow();
        // Pinned to the bottom edge and stretched to the full screen width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dae_iv_close:
                dismiss();
                listener.onCancel();
                break;
            case R.id.dae_tv_save:
                // Checks run in the order name, phone, region, detail address; the first failure
                // shows a toast and keeps the dialog open.
                String name = keName.getValue();
                String phoneNum = kePhoneNum.getValue();
                String detailAddress = keDetailAddr.getValue();
                if (StringUtil.isNull(name)) {
                    ToastUtils.showToast(getContext(), "请输入姓名");
                    return;
                }

                // Accepts only exactly 11 characters that StringUtil.isMobile also approves.
                if (!(phoneNum.length() == 11 && StringUtil.isMobile(phoneNum))) {
                    ToastUtils.showToast(getContext(), "请输入正确的手机号");
                    return;
                }
                if (selectProvince == null) {
                    ToastUtils.showToast(getContext(), "请选择地区");
                    return;
                }
                if (StringUtil.isNull(detailAddress)) {
                    ToastUtils.showToast(getContext(), "请输入详细地址");
                    return;
                }
                dismiss();
                // Values are read again from the views and written into info just before the
                // listener receives it.
                info.setProvince(selectProvince);
                info.setCity(selectCity);
                info.setArea(selectArea);
                info.setName(keName.getValue());
                info.setPhoneNum(kePhoneNum.getValue());
                info.setDetailAddress(keDetailAddr.getValue());
                listener.onConfirm(info);
                break;
            case R.id.dae_kv_region:
                if (regionSelectDialog == null) {
                    regionSelectDialog = new RegionSelectDialog(getContext(), new OnRegionSelectListener() {
                        @Override
                        public void onRegionSelect(RegionDto cbProvince, RegionDto cbCity, RegionDto cbArea) {
                            selectProvince = cbProvince;
                            selectCity = cbCity;
                            selectArea = cbArea;

                            // Also updates info immediately, so a chosen region is stored in info
                            // even if the address is never saved.
                            info.setProvince(cbProvince);
                            info.setCity(cbCity);
                            info.setArea(cbArea);
                            // Shown as province,city,area with -- for each missing level; e.g. a
                            // province-only choice reads "Name,--,--".
                            kvRegion.setValue(String.format("%s,%s,%s",
                                    selectProvince != null ? selectProvince.getName() : "--",
                                    selectCity != null ? selectCity.getName() : "--",
                                    selectArea != null ? selectArea.getName() : "--"));
                        }

                        @Override
                        public void handleCancel() {

                        }
                    });
                }
                regionSelectDialog.show();
                // Each opening reapplies the current choice, including one loaded through
                // setAddressInfo.
                regionSelectDialog.setSelectRegion(selectProvince, selectCity, selectArea);
                break;
        }
    }

    public void setAddressInfo(AddressEditInfo info) {
        // Keeps the caller's object rather than a copy, so saving modifies it directly.
        this.info = info;

        this.selectProvince = this.info.getProvince();
        this.selectCity = this.info.getCity();
        this.selectArea = this.info.getArea();

        keName.setValue(this.info.getName());
        kePhoneNum.setValue(this.info.getPhoneNum());

        // An address with no region at all shows an empty field instead of --,--,--.
        kvRegion.setValue(selectProvince == null && selectCity == null && selectArea == null ? "" : String.format("%s,%s,%s",
                selectProvince != null ? selectProvince.getName() : "--",
                selectCity != null ? selectCity.getName() : "--",
                selectArea != null ? selectArea.getName() : "--"));
        keDetailAddr.setValue(this.info.getDetailAddress());
    }
}
