/*
 * Runs single-code stock-in: it collects scanned unique codes, tallies them by standard code and
 * submits them with a bill header. Codes arrive from the text field's enter or done action, or as
 * EventBus MessageWrap events, and each one becomes a getUnicodeDto request with task id 0.
 * onTaskFinished sends task 0 results to dealResult, which rejects duplicates and then updates the
 * code list, the per-standard-code map, both fragments and the total. Task 1 is the bill
 * submission; when it reaches onTaskFinished, a success toast is shown and all state is reset.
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
import io.lorrivio.djpda.fragment.SignleInBillInfoFragment;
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
 * @desc: 单码入库
 */
public class SignleInStockActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup tabGroup;
    private EditText codeEt;
    private TextView totalTv;
    private FrameLayout fragmentLayout;

    /**
     * Both fragments sit in the same container and are switched by show and hide, so each keeps
     * its state when the tab changes.
     */
    private SignleInBillInfoFragment inBillInfoFragment;
    private CodeFragment codeFragment;
    private FragmentManager mFragmentManager;
    /**
     * 存储单码详情
     */
    private List<UniCodeVo> uniCodeVos = new ArrayList<>();
    /**
     * 存放标准码和产品
     */
    private Map<String, StandardCodeVo> standardCodeVoMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_in_stock);
        initView();
        // Registered here and unregistered in onDestroy, so MessageWrap events reach onCodeMessage
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ((TextView) findViewById(R.id.naviBar_title)).setText("单码入库");
        tabGroup = findViewById(R.id.radio_group);
        codeEt = findViewById(R.id.et_code);
        totalTv = findViewById(R.id.tv_total);
        fragmentLayout = findViewById(R.id.fragment_layout);

        // Every editor action is consumed because the listener returns true. Only send, done or an
        // enter key-down reads the field, and the field is cleared before the lookup so the next
        // scan starts empty.
        codeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String content = codeEt.getText().toString();
                    // Blank input, as judged by StringUtil.isNull, is dropped without a request.
                    if (StringUtil.isNull(content)) {
                        return true;
                    }
                    codeEt.setText("");
                    getGoodsInfo(content);
                    return true;
                }
                return true;
            }
        });

        inBillInfoFragment = SignleInBillInfoFragment.newInstance();
        codeFragment = CodeFragment.newInstance();

        mFragmentManager = getSupportFragmentManager();
        // Added once at startup with the bill info visible and the code list hidden; the tab
        // listener below only toggles their visibility.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.fragment_layout, inBillInfoFragment);
        transaction.add(R.id.fragment_layout, codeFragment);
        transaction.show(inBillInfoFragment);
        transaction.hide(codeFragment);
        transaction.commitAllowingStateLoss();

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                switch (checkedId){
                    case R.id.radio_info:
                        transaction.show(inBillInfoFragment);
                        transaction.hide(codeFragment);
                        transaction.commitAllowingStateLoss();
                        break;
                    case R.id.radio_code:
                        transaction.hide(inBillInfoFragment);
                        transaction.show(codeFragment);
                        transaction.commitAllowingStateLoss();
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Submit validates and posts the bill, while the scan icon opens ScanOfflineActivity.
        switch (v.getId()) {
            //提交
            case R.id.btn_submit:
                submitBill();
                break;
            //扫码
            case R.id.img_scan:
                startActivity(new Intent(this, ScanOfflineActivity.class));
                break;
        }
    }

    /**
     * 提交单子
     */
    private void submitBill() {
        // Checks run in order and stop at the first gap: a bill source is required, then its
        // source-specific fields, then the in-storage id and the bill date. For example, source
        // 3010 with a channel but no out-storage id shows the shipping-store toast and sends
        // nothing.
        BillAtom billAtom = inBillInfoFragment.getBillAtom();
        if (billAtom.getBillSource() == null) {
            ToastUtils.showToast(this, "请选择单据来源");
            return;
        }
        // 3020 needs only the out-storage id, 3030 needs only the out-channel id, and 3000 or 3010
        // need both; any other source skips this step.
        switch (billAtom.getBillSource()) {

            /**
             * 供应商
             */
            case 3020:
                if(StringUtil.isNull(billAtom.getOutStorageId())){
                    ToastUtils.showToast(this, "请选择供应商");
                    return;
                }
                break;

            /**
             * 发货渠道
             */
            case 3030:
                if(StringUtil.isNull(billAtom.getOutChannelId())){
                    ToastUtils.showToast(this, "请选择发货渠道");
                    return;
                }
                break;
            case 3000:
            case 3010:
                if(StringUtil.isNull(billAtom.getOutChannelId())){
                    ToastUtils.showToast(this, "请选择发货渠道");
                    return;
                }
                if(StringUtil.isNull(billAtom.getOutStorageId())){
                    ToastUtils.showToast(this, "请选择发货店仓");
                    return;
                }
                break;
        }

        if(StringUtil.isNull(billAtom.getInStorageId())){
            ToastUtils.showToast(this, "请选择入库店仓");
            return;
        }

        if(StringUtil.isNull(billAtom.getBillDate())){
            ToastUtils.showToast(this, "请选择入库时间");
            return;
        }

        // Header and code list go as JSON, and the list is not required to be non-empty. Task id 1
        // routes the reply to the reset branch in onTaskFinished.
        TaskApi.submitBill(this, GsonUtil.getInstance().toJson(billAtom), GsonUtil.getInstance().toJson(uniCodeVos), this, 1);
    }

    /**
     * MAIN mode delivers the event on the UI thread, where the lookup and later view updates
     * start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap message) {
        LogUtils.i("扫码结果", message.message);
        getGoodsInfo(message.message);
    }

    /**
     * 扫码获取商品
     *
     * @param uniCode
     */
    private void getGoodsInfo(String uniCode) {
        // Task id 0 sends the reply to dealResult through onTaskFinished.
        TaskApi.getUnicodeDto(this, uniCode, this, 0);
    }

    /**
     * A null result changes nothing. Example: scanning A1 and then A2, both of standard code S,
     * leaves S with num 2, two list entries and "总计：2件"; scanning A1 again shows the duplicate
     * toast and changes nothing.
     */
    private void dealResult(GoodsUniCodeDto goodsUniCodeDto) {
        if (goodsUniCodeDto != null) {
            //判定扫码是否重复
            if (findIndex(uniCodeVos, goodsUniCodeDto.getAtom().getUniCode()) > -1) {
                ToastUtils.showToast(this, "请勿重复录入！");
                return;
            }

            StandardCodeVo standardCodeVo;
            GoodsSkuBaseDto skuBaseDto = goodsUniCodeDto.getSkuBaseDto();
            // A known standard code has its count raised in place; an unknown one starts at 1.
            if (standardCodeVoMap.containsKey(skuBaseDto.getStandardCode())) {
                standardCodeVo = standardCodeVoMap.get(skuBaseDto.getStandardCode());
                standardCodeVo.setNum(standardCodeVo.getNum() + 1);
            } else {
                standardCodeVo = new StandardCodeVo(skuBaseDto.getStandardCode(), skuBaseDto.getSpuMerchantCode(), skuBaseDto.getColorName(), skuBaseDto.getSizeName(), 1);
            }
            // For a new code this stores the entry; for a known one it stores the same object
            // again.
            standardCodeVoMap.put(skuBaseDto.getStandardCode(), standardCodeVo);

            //添加标准码对应的单码集合
            UniCodeVo uniCodeVo = new UniCodeVo(goodsUniCodeDto.getAtom().getUniCode(), skuBaseDto.getSpuMerchantCode(), skuBaseDto.getColorName(), skuBaseDto.getSizeName(), 1);
            uniCodeVo.setBoxCode(goodsUniCodeDto.getAtom().getBoxCode());
            uniCodeVo.setSpuId(skuBaseDto.getBrandSpuId());
            uniCodeVo.setSkuId(skuBaseDto.getBrandSkuId());
            uniCodeVo.setColorId(skuBaseDto.getColorId());
            uniCodeVo.setSizeId(skuBaseDto.getSizeId());
            uniCodeVos.add(uniCodeVo);
            // Both fragments receive the full collections each time, not just the newly added
            // code.
            codeFragment.onCodeListChange(standardCodeVoMap);
            inBillInfoFragment.onCodeListChange(uniCodeVos);
            totalTv.setText("总计：" + uniCodeVos.size() + "件");
        }
    }

    /**
     * A linear scan by unique code that returns the first match or -1, so each scan's duplicate
     * check grows with the list.
     */
    private int findIndex(List<UniCodeVo> uniCodeVos, String code) {
        for (int i = 0; i < uniCodeVos.size(); i++) {
            if (uniCodeVos.get(i).getUniCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 清空
     */
    private void clear() {
        // Data is emptied first and then pushed to both fragments, so the lists, the bill info and
        // the total, now 0, all show empty together.
        standardCodeVoMap.clear();
        uniCodeVos.clear();
        inBillInfoFragment.clear();
        inBillInfoFragment.onCodeListChange(uniCodeVos);
        codeFragment.onCodeListChange(standardCodeVoMap);
        totalTv.setText("总计：" + uniCodeVos.size() + "件");
    }

    @Override
    public void onTaskFinished(int taskId, Response rsp) {
        super.onTaskFinished(taskId, rsp);
        switch (taskId) {
            case 0:
                // The raw response body is cast to String and parsed as ResultDto of
                // GoodsUniCodeDto; only its result object goes on to dealResult.
                ResultDto<GoodsUniCodeDto> dto = GsonUtil.getInstance().fromJson((String) rsp.get(), new TypeToken<ResultDto<GoodsUniCodeDto>>() {
                }.getType());
                dealResult(dto.getResultObject());
                break;
            case 1:
                // Runs when the submit reply reaches this branch, ready for a new bill.
                ToastUtils.showToast(this, "入库成功");
                clear();
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "单码入库";
    }
}
