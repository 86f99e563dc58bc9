/*
 * Builds a single-code outbound bill from scanned unique codes. Each code comes from the edit
 * box's enter or send action, or from an EventBus MessageWrap. It is looked up through TaskApi as
 * task type 0, and the result goes through dealResult. That method rejects duplicates and records
 * the unit in two shared collections: a per-unit list for billInfoFragment and the total, and a
 * count per standard code for codeFragment. Submitting reads the bill header from
 * billInfoFragment, validates it, and sends it with the unit list as task type 1. Success clears
 * all of that state.
 */
package io.lorrivio.djpda.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.LogUtils;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.BaseActivity;
import io.lorrivio.djpda.busEvent.MessageWrap;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.BillAtom;
import io.lorrivio.djpda.entity.GoodsSkuBaseDto;
import io.lorrivio.djpda.entity.GoodsUniCodeDto;
import io.lorrivio.djpda.entity.StandardCodeVo;
import io.lorrivio.djpda.entity.UniCodeVo;
import io.lorrivio.djpda.fragment.CodeFragment;
import io.lorrivio.djpda.fragment.SignleOutBillInfoFragment;
import io.lorrivio.djpda.utils.ToastUtils;
import io.lorrivio.djpda.zxing.ScanOfflineActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单码出库
 */

public class SignleOutStockActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup tabGroup;
    private TextView totalTv;
    private EditText boxCodeEt;
    private FrameLayout fragmentLayout;
    private FragmentManager mFragmentManager;
    private SignleOutBillInfoFragment billInfoFragment;
    private CodeFragment codeFragment;
    /**
     * Count of scanned units per standard code, keyed by the SKU's standard code; the same map
     * instance is handed to codeFragment on every change.
     */
    private Map<String, StandardCodeVo> standardCodeVoMap = new HashMap<>();
    /**
     * One entry per accepted unique code, in scan order; its size is the displayed total and it is
     * the list serialized on submit.
     */
    private List<UniCodeVo> uniCodeVos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_in_stock);
        initView();
        // Registered only after initView has created the fragments and totalTv that a delivered
        // code reaches through dealResult; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ((TextView) findViewById(R.id.naviBar_title)).setText("单码出库");
        ((TextView) findViewById(R.id.btn_submit)).setText("出库");
        tabGroup = findViewById(R.id.radio_group);
        boxCodeEt = findViewById(R.id.et_code);
        totalTv = findViewById(R.id.tv_total);
        fragmentLayout = findViewById(R.id.fragment_layout);
        boxCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, done, or a hardware Enter key-down all trigger a lookup; returning true
                // for every action also consumes the Enter key-up, so one press starts one
                // request.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String content = boxCodeEt.getText().toString();
                    if (StringUtil.isNull(content)) {
                        // Blank input is consumed without a request.
                        return true;
                    }
                    // The field is emptied before the lookup so the next scan starts from an empty
                    // box.
                    boxCodeEt.setText("");
                    getGoodsInfo(content);
                }
                return true;
            }
        });
        // Both fragments are added once to the same container and only shown or hidden afterwards,
        // so their contents survive tab switches.
        billInfoFragment = SignleOutBillInfoFragment.newInstance();
        codeFragment = CodeFragment.newInstance();
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fragment_layout, billInfoFragment);
        transaction.add(R.id.fragment_layout, codeFragment);
        transaction.show(billInfoFragment);
        transaction.hide(codeFragment);
        transaction.commitAllowingStateLoss();

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction mtransaction = mFragmentManager.beginTransaction();
                // 必须在这里创建，同一个FragmentTransaction只能提交一次
                switch (checkedId) {
                    case R.id.radio_info:
                        mtransaction.show(billInfoFragment);
                        mtransaction.hide(codeFragment);
                        mtransaction.commitAllowingStateLoss();//必须调用commit函数，否则界面上没有内容显示
                        break;
                    case R.id.radio_code:
                        mtransaction.hide(billInfoFragment);
                        mtransaction.show(codeFragment);
                        mtransaction.commitAllowingStateLoss();
                        break;
                    // This tab hides both fragments, leaving the container empty.
                    case R.id.radio_unicode:
                        mtransaction.hide(billInfoFragment);
                        mtransaction.hide(codeFragment);
                        mtransaction.commitAllowingStateLoss();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitBill();
                break;
            case R.id.img_scan:
                startActivity(new Intent(this, ScanOfflineActivity.class));
                break;
        }
    }

    /**
     * Header fields are checked in a fixed order, and the first missing one stops the submit with
     * a toast.
     */
    private void submitBill() {
        BillAtom billAtom = billInfoFragment.getBillAtom();

        // Checked before the switch because switching on a null boxed value throws
        // NullPointerException.
        if (billAtom.getBillSource() == null) {
            ToastUtils.showToast(this, "请选择单据来源");
            return;
        } else {
            // Source 2000 needs a receiving channel, 2020 needs an in-storage id, and 2010 and
            // 2030 need both; any other source value goes straight to the shared checks below.
            switch (billAtom.getBillSource()) {
                case 2000:
                    if (StringUtil.isNull(billAtom.getInChannelId())) {
                        ToastUtils.showToast(this, "请选择收货渠道");
                        return;
                    }
                    break;
                case 2020:
                    if (StringUtil.isNull(billAtom.getInStorageId())) {
                        ToastUtils.showToast(this, "请选择供应商");
                        return;
                    }
                    break;
                case 2010:
                case 2030:
                    if (StringUtil.isNull(billAtom.getInChannelId())) {
                        ToastUtils.showToast(this, "请选择收货渠道");
                        return;
                    }
                    if (StringUtil.isNull(billAtom.getInStorageId())) {
                        ToastUtils.showToast(this, "请选择收货店仓");
                        return;
                    }
                    break;
            }
        }
        if (StringUtil.isNull(billAtom.getOutStorageId())) {
            ToastUtils.showToast(this, "请选择出货仓库");
            return;
        }
        if (StringUtil.isNull(billAtom.getBillDate())) {
            ToastUtils.showToast(this, "请选择入库时间");
            return;
        }
        // Only the per-unit list is sent, not the standard-code counts; task type 1 routes the
        // reply to onTaskFinished, which clears the screen.
        TaskApi.submitBill(this, GsonUtil.getInstance().toJson(billAtom), GsonUtil.getInstance().toJson(uniCodeVos),
                this, 1);
    }

    /**
     * Delivered on the main thread because dealResult updates fragments and totalTv.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap wrap) {
        LogUtils.i("扫码结果", wrap.message);
        getGoodsInfo(wrap.message);
    }

    private void getGoodsInfo(String content) {
        // Task type 0 makes onTaskFinished parse the reply as a GoodsUniCodeDto and pass it to
        // dealResult.
        TaskApi.getUnicodeDto(this, content, this, 0);
    }

    /**
     * A null result is ignored without a message. For example, scanning A and then B, both under
     * standard code S, gives S a count of 2 and a total of 2; scanning A again shows the duplicate
     * toast and changes nothing.
     */
    private void dealResult(GoodsUniCodeDto dto) {
        if (dto != null) {
            if (findIndex(uniCodeVos, dto.getAtom().getUniCode()) > -1) {
                ToastUtils.showToast(this, "请勿重复录入！");
                return;
            }
            GoodsSkuBaseDto skuBaseDto = dto.getSkuBaseDto();
            StandardCodeVo standardCodeVo;
            // An existing entry is incremented in place; otherwise a new entry starts at 1, so a
            // count is never 0.
            if (standardCodeVoMap.containsKey(skuBaseDto.getStandardCode())) {
                standardCodeVo = standardCodeVoMap.get(skuBaseDto.getStandardCode());
                standardCodeVo.setNum(standardCodeVo.getNum() + 1);
            } else {
                standardCodeVo = new StandardCodeVo(skuBaseDto.getStandardCode(), skuBaseDto.getSpuMerchantCode(),
                        skuBaseDto.getColorName(), skuBaseDto.getSizeName(), 1);
            }
            standardCodeVoMap.put(skuBaseDto.getStandardCode(), standardCodeVo);
            UniCodeVo uniCodeVo = new UniCodeVo(dto.getAtom().getUniCode(),
                    skuBaseDto.getSpuMerchantCode(),
                    skuBaseDto.getColorName(),
                    skuBaseDto.getSizeName(), 1);
            uniCodeVo.setBoxCode(dto.getAtom().getBoxCode());
            uniCodeVo.setSpuId(skuBaseDto.getBrandSpuId());
            uniCodeVo.setSkuId(skuBaseDto.getBrandSkuId());
            uniCodeVo.setColorId(skuBaseDto.getColorId());
            uniCodeVo.setSizeId(skuBaseDto.getSizeId());
            uniCodeVos.add(uniCodeVo);
            // Both fragments receive the activity's own collections after every accepted code,
            // keeping the list, the counts and the total in step.
            codeFragment.onCodeListChange(standardCodeVoMap);
            billInfoFragment.onCodeListChange(uniCodeVos);
            totalTv.setText("总计：" + uniCodeVos.size() + "件");
        }
    }

    /**
     * Linear scan comparing unique codes; returns the first matching position, or -1 when the code
     * is absent or the list is empty.
     */
    private int findIndex(List<UniCodeVo> list, String uniCode) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUniCode().equals(uniCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called after a successful submit; billInfoFragment is cleared first, then both fragments get
     * the emptied collections and the total resets to 0.
     */
    private void clear() {
        standardCodeVoMap.clear();
        uniCodeVos.clear();
        billInfoFragment.clear();
        billInfoFragment.onCodeListChange(uniCodeVos);
        codeFragment.onCodeListChange(standardCodeVoMap);
        totalTv.setText("总计：" + uniCodeVos.size() + "件");
    }

    @Override
    public void onTaskFinished(int taskType, Response response) {
        super.onTaskFinished(taskType, response);
        switch (taskType) {
            case 0:
                // The reply body is cast to String and parsed as ResultDto; only its resultObject
                // reaches dealResult.
                ResultDto<GoodsUniCodeDto> dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<GoodsUniCodeDto>>() {
                }.getType());
                dealResult(dto.getResultObject());
                break;
            case 1:
                ToastUtils.showToast(this, "出库成功");
                clear();
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "单码出库";
    }
}
