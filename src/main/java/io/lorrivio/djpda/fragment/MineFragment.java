/*
 * Shows the signed-in staff member's profile (name, phone, storage name, portrait) from shared
 * preferences and opens the Bluetooth, print and print-paper setting screens. It also refreshes
 * the profile, logs out and checks for a newer client version. Every clickable view reports to one
 * onClick switch keyed by view id. Server replies come back through onTaskFinished, where the task
 * codes 0 and 1 passed to TaskApi choose the handler. A profile refresh writes the reply into the
 * same preference keys that setInfo reads, then calls setInfo to redraw.
 */
package io.lorrivio.djpda.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.SharedPreferencesUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.BlueToothSettingActivity;
import io.lorrivio.djpda.activity.printPagerSetting.PrintPaperSettingActivity;
import io.lorrivio.djpda.activity.printSetting.PrintSettingActivity;
import io.lorrivio.djpda.application.DJApplication;
import io.lorrivio.djpda.base.BaseFragment;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.ClientVersionDto;
import io.lorrivio.djpda.entity.StaffDto;
import io.lorrivio.djpda.utils.DeviceInfoUtil;
import io.lorrivio.djpda.utils.ImageLoadUtil;
import io.lorrivio.djpda.utils.UpdateVersion;
import io.lorrivio.djpda.view.listChild.KvView;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These views are bound once in intView, so they exist only after onCreateView has inflated
     * the layout.
     */
    private TextView logoutTv, nameTv, phoneTv, storageNameTv;
    private ImageView portraitImg;
    private LinearLayout refreshLayout;
    private KvView kvVersion;

    /**
     * The arguments bundle is left empty, and this fragment reads no keys from it.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        intView(view);
        return view;
    }

    /**
     * Binds the views and registers this fragment as the listener for six clickable views:
     * Bluetooth setting, print setting, print-paper setting, version, logout and refresh. It then
     * fills the profile from stored values.
     */
    private void intView(View view) {
        logoutTv = view.findViewById(R.id.mine_logout);
        nameTv = view.findViewById(R.id.mine_name);
        phoneTv = view.findViewById(R.id.mine_phone);
        storageNameTv = view.findViewById(R.id.mine_storageName);
        portraitImg = view.findViewById(R.id.mine_portrait);
        refreshLayout = view.findViewById(R.id.mine_refresh);
        kvVersion = view.findViewById(R.id.mine_kv_version);

        View blueToothSetting = view.findViewById(R.id.mine_blueTooth_setting);
        View printSettingKv = view.findViewById(R.id.mine_kv_print_setting);
        View pspKv = view.findViewById(R.id.mine_kv_print_paper_setting);
        blueToothSetting.setOnClickListener(this);
        printSettingKv.setOnClickListener(this);
        pspKv.setOnClickListener(this);

        kvVersion.setOnClickListener(this);
        // The version row shows the installed version name; requireContext is safe to call here
        // because the fragment is attached during onCreateView.
        kvVersion.setValue(DeviceInfoUtil.getVersionName(this.requireContext()));
        logoutTv.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        setInfo();
    }

    /**
     * Each key defaults to an empty string, so a value that was never stored shows as blank text.
     * These four keys are the ones case 0 of onTaskFinished writes, so calling this after storing
     * updates the screen.
     */
    private void setInfo() {
        String displayName = (String) SharedPreferencesUtil.get(getContext(), "displayName", "");
        String mobilePhone = (String) SharedPreferencesUtil.get(getContext(), "mobilePhone", "");
        String portraitUrl = (String) SharedPreferencesUtil.get(getContext(), "portraitUrl", "");
        String storageName = (String) SharedPreferencesUtil.get(getContext(), "storageName", "");

        nameTv.setText(displayName);
        phoneTv.setText(mobilePhone);
        storageNameTv.setText(storageName);
        ImageLoadUtil.loadImage(getContext(), portraitUrl, portraitImg);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_refresh:
                // Task code 0 routes the reply to the profile branch of onTaskFinished.
                TaskApi.getUserInfo(getContext(), this, 0);
                break;
            case R.id.mine_logout:
                DJApplication.getInstance().logout(getActivity());
                break;
            case R.id.mine_blueTooth_setting:
                startActivity(new Intent(getContext(), BlueToothSettingActivity.class));
                break;
            case R.id.mine_kv_version:
                // The value under laterUpdateVersionNum is cleared before the version request with
                // task code 1 is sent.
                SharedPreferencesUtil.put(context, "laterUpdateVersionNum", null);
                TaskApi.checkVersion(requireActivity(), this, 1);
                break;
            case R.id.mine_kv_print_setting:
                startActivity(new Intent(requireContext(), PrintSettingActivity.class));
                break;
            case R.id.mine_kv_print_paper_setting:
                startActivity(new Intent(requireContext(), PrintPaperSettingActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * The base class handles the reply first; after that, the task code chooses how the JSON body
     * is parsed.
     */
    @Override
    public void onTaskFinished(int taskCode, Response response) {
        super.onTaskFinished(taskCode, response);
        switch (taskCode) {
            case 0:
                String json = (String) response.get();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // ResultDto holding a StaffDto rather than a raw map.
                ResultDto<StaffDto> staffDtoResultDto = GsonUtil.getInstance().fromJson(json, new TypeToken<ResultDto<StaffDto>>() {
                }.getType());
                StaffDto staffDto = staffDtoResultDto.getResultObject();
                // With no result object there is nothing to store, so the reply is ignored.
                if (staffDto == null) {
                    break;
                }
                // When staffAtom is missing, name and phone keep their earlier stored values,
                // while portrait and storage name are still overwritten.
                if (staffDto.getStaffAtom() != null) {
                    SharedPreferencesUtil.put(getContext(), "displayName", staffDto.getStaffAtom().getRealName());
                    SharedPreferencesUtil.put(getContext(), "mobilePhone", staffDto.getStaffAtom().getMobilePhone());
                }
                SharedPreferencesUtil.put(getContext(), "portraitUrl", staffDto.getPortraitUrl());
                SharedPreferencesUtil.put(getContext(), "storageName", staffDto.getStorgeName());
                setInfo();
                break;
            case 1:
                json = (String) response.get();
                ResultDto<ClientVersionDto> cv = GsonUtil.getInstance().fromJson(json, new TypeToken<ResultDto<ClientVersionDto>>() {
                }.getType());
                ClientVersionDto data = cv.getResultObject();
                if (data == null) {
                    // Returning here has the same effect as break, because no code follows the
                    // switch.
                    return;
                }
                // The update flow starts only when isNew equals 1. Before the data reaches
                // UpdateVersion, the strategy is overwritten with 0, so UpdateVersion never sees
                // the server's strategy value.
                if (data.getClientVersionAtom().getIsNew().equals(1)) {
                    data.getClientVersionAtom().setStrategy(0);
                    new UpdateVersion(requireActivity()).checkVersion(data);
                }
                break;
            default:
                break;
        }
    }
}
