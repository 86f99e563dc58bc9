/*
 * Collects whole boxes ("hands") of goods for an outbound stock bill and submits them. Box codes
 * come from the text field or from MessageWrap events. Each one is looked up through TaskApi under
 * request code 0, and the parsed reply goes to dealResult. dealResult drops repeated boxes and
 * otherwise adds to a box list, a per-standard-code count map and a per-item list that the three
 * fragments display. submitBill checks the header from OutBillInfoFragment, then sends it with the
 * per-item list under request code 1; a success reply resets all state.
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
import io.lorrivio.djpda.entity.HandCodeVo;
import io.lorrivio.djpda.entity.StandardCodeVo;
import io.lorrivio.djpda.entity.UniCodeVo;
import io.lorrivio.djpda.fragment.CodeFragment;
import io.lorrivio.djpda.fragment.OutBillInfoFragment;
import io.lorrivio.djpda.fragment.UniCodeFragment;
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
 * Subscribed to EventBus only between onCreate and onDestroy, so scan messages arrive only while
 * it exists.
 */
public class HandOutStockActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup tabGroup;
    private EditText boxCodeEt;
    private TextView totalTv;
    private FrameLayout fragmentLayout;
    private FragmentManager mFragmentManager;
    private OutBillInfoFragment billInfoFragment;
    private CodeFragment codeFragment;
    private UniCodeFragment uniCodeFragment;

    /**
     * Holds one entry per accepted box with its code and item count; dealResult searches it to
     * refuse repeats.
     */
    private List<HandCodeVo> handCodeVos = new ArrayList<>();
    /**
     * Maps a standard code to a StandardCodeVo whose num totals the items with that code over all
     * boxes.
     */
    private Map<String, StandardCodeVo> standardCodeVoMap = new HashMap<>();
    /**
     * Holds one UniCodeVo per single item over all boxes; only this list is sent as the bill's
     * goods.
     */
    private List<UniCodeVo> uniCodeVos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the inbound screen's layout; initView then sets this screen's title and changes the
        // submit button text to 出库.
        setContentView(R.layout.activity_hand_in_stock);
        initView();

        // Subscribing after initView means the fragments are in place before onCodeMessage can
        // reach dealResult.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ((TextView)findViewById(R.id.naviBar_title)).setText("整手出库");
        ((TextView)findViewById(R.id.btn_submit)).setText("出库");
        tabGroup = findViewById(R.id.radio_group);
        boxCodeEt = findViewById(R.id.et_code);
        totalTv = findViewById(R.id.tv_total);
        fragmentLayout = findViewById(R.id.fragment_layout);
        // Send, done or an Enter key-down all trigger a lookup, so both soft keyboards and
        // Enter-ending scanners work.
        boxCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String boxCode = boxCodeEt.getText().toString();
                    if (StringUtil.isNull(boxCode)) {
                        // Blank input is consumed and no request is made.
                        return true;
                    }
                    // Emptying the field first lets the next code be entered while this lookup is
                    // pending.
                    boxCodeEt.setText("");
                    getBoxGoods(boxCode);
                }
                // Every editor action is reported as handled, even ones that start no lookup.
                return true;
            }
        });

        billInfoFragment = OutBillInfoFragment.newInstance();
        codeFragment = CodeFragment.newInstance();
        uniCodeFragment = UniCodeFragment.newInstance();
        mFragmentManager = getSupportFragmentManager();
        // The three fragments are added once to one container and then only toggled with show and
        // hide, so their content persists across tabs; bill info shows first.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, billInfoFragment);
        fragmentTransaction.add(R.id.fragment_layout, codeFragment);
        fragmentTransaction.add(R.id.fragment_layout, uniCodeFragment);

        fragmentTransaction.show(billInfoFragment);
        fragmentTransaction.hide(codeFragment);
        fragmentTransaction.hide(uniCodeFragment);
        // commitAllowingStateLoss goes through even after state is saved, at the cost that the
        // change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // A new transaction per tab change shows exactly one fragment; any other id
                // commits nothing.
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                switch (id) {
                    case R.id.radio_info:
                        fragmentTransaction.show(billInfoFragment);
                        fragmentTransaction.hide(codeFragment);
                        fragmentTransaction.hide(uniCodeFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        break;
                    case R.id.radio_code:
                        fragmentTransaction.hide(billInfoFragment);
                        fragmentTransaction.show(codeFragment);
                        fragmentTransaction.hide(uniCodeFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        break;
                    case R.id.radio_unicode:
                        fragmentTransaction.hide(billInfoFragment);
                        fragmentTransaction.hide(codeFragment);
                        fragmentTransaction.show(uniCodeFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_scan:
                Intent intent = new Intent(this, ScanOfflineActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                submitBill();
                break;
        }
    }

    /**
     *  提交
     */
    private void submitBill() {
        // Checks run in order and the first one that fails shows its toast and returns, so one tap
        // reports at most one problem.
        BillAtom billAtom = billInfoFragment.getBillAtom();
        if (null == billAtom.getBillSource()){
            ToastUtils.showToast(this, "请选择单据来源");
            return;
        }

        // Source code 2000 needs inChannelId only; 2010 and 2030 need inChannelId and inStorageId;
        // 2020 needs inStorageId only; any other code skips straight to the shared checks.
        switch (billAtom.getBillSource()) {
            case 2000:
                if (StringUtil.isNull(billAtom.getInChannelId())) {
                    ToastUtils.showToast(this, "请选择收货渠道");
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
            case 2020:
                if (StringUtil.isNull(billAtom.getInStorageId())) {
                    ToastUtils.showToast(this, "请选择供应商");
                    return;
                }
                break;
        }

        // outStorageId and billDate are required for every source.
        if (StringUtil.isNull(billAtom.getOutStorageId())) {
            ToastUtils.showToast(this, "请选择出货仓库");
            return;
        }
        if (StringUtil.isNull(billAtom.getBillDate())){
            ToastUtils.showToast(this, "请选择入库时间");
            return;
        }
        // Request code 1 routes the reply to the branch that shows the success toast and calls
        // clear.
        TaskApi.submitBill(this,
                GsonUtil.getInstance().toJson(billAtom),
                GsonUtil.getInstance().toJson(uniCodeVos),
                this,
                1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap message) {
        // The logged message text is used directly as the box code.
        LogUtils.i("扫码结果", message.message);

        getBoxGoods(message.message);
    }

    /**
     *   通过手码获取
     * @param boxCode
     */
    private void getBoxGoods(String boxCode) {
        // Request code 0 marks the reply for parsing in onTaskFinished.
        TaskApi.getBoxGoods(this, boxCode, this, 0);
    }

    /**
     *  处理获取到的数据
     * @param list 数据
     */
    private void dealResult(List<GoodsUniCodeDto> list) {
        // A null or empty list only triggers the not-found toast; no state changes.
        if (null != list && list.size() > 0) {
            // All items are assumed to belong to one box, named by the first item's box code.
            String boxCode = list.get(0).getAtom().getBoxCode();

            // A repeated box is refused before any collection is touched, which keeps the counts
            // from doubling.
            if (findIndex(handCodeVos, boxCode) > -1) {
                ToastUtils.showToast(this, "请勿重复录入！");
                return;
            }

            // The item count is the list size; 5 returned items give HandCodeVo(code, 5).
            HandCodeVo handCodeVo = new HandCodeVo(boxCode, list.size());
            handCodeVos.add(handCodeVo);
            billInfoFragment.onCodeListChange(handCodeVos);
            for (GoodsUniCodeDto goodsUniCodeDto : list) {
                GoodsSkuBaseDto goodsSkuBaseDto = goodsUniCodeDto.getSkuBaseDto();
                StandardCodeVo standardCodeVo = null;
                // Example: items with standard codes A, A, B raise A's num by 2 and B's by 1,
                // creating an entry at 1 for any code not yet seen.
                if (standardCodeVoMap.containsKey(goodsSkuBaseDto.getStandardCode())) {
                    standardCodeVo = standardCodeVoMap.get(goodsSkuBaseDto.getStandardCode());
                    standardCodeVo.setNum(standardCodeVo.getNum() + 1);
                }
                else {
                    standardCodeVo = new StandardCodeVo(goodsSkuBaseDto.getStandardCode(),
                            goodsSkuBaseDto.getSpuMerchantCode(),
                            goodsSkuBaseDto.getColorName(),
                            goodsSkuBaseDto.getSizeName(), 1);
                }
                // Stores back the entry already updated in place, or inserts the new one.
                standardCodeVoMap.put(goodsSkuBaseDto.getStandardCode(), standardCodeVo);

                // One UniCodeVo per item at quantity 1, carrying the box, spu, sku, color and size
                // ids the submit payload needs.
                UniCodeVo uniCodeVo = new UniCodeVo(goodsUniCodeDto.getAtom().getUniCode(),
                        goodsSkuBaseDto.getSpuMerchantCode(),
                        goodsSkuBaseDto.getColorName(),
                        goodsSkuBaseDto.getSizeName(), 1);
                uniCodeVo.setBoxCode(goodsUniCodeDto.getAtom().getBoxCode());
                uniCodeVo.setSpuId(goodsSkuBaseDto.getBrandSpuId());
                uniCodeVo.setSkuId(goodsSkuBaseDto.getBrandSkuId());
                uniCodeVo.setColorId(goodsSkuBaseDto.getColorId());
                uniCodeVo.setSizeId(goodsSkuBaseDto.getSizeId());
                uniCodeVos.add(uniCodeVo);
            }

            codeFragment.onCodeListChange(standardCodeVoMap);
            uniCodeFragment.onCodeListChange(uniCodeVos);

            // With one accepted box of 5 items this reads 总计：1手/5件.
            totalTv.setText("总计：" + handCodeVos.size() + "手/" + uniCodeVos.size() + "件");
        }
        else {
            ToastUtils.showToast(this, "未查询到一手码信息");
        }
    }

    /**
     * 判断是否存在，存在就返回 下标，不存在返回-1
     *
     * @param handCodeVos
     * @param boxCode
     * @return
     */
    private int findIndex(List<HandCodeVo> handCodeVos, String boxCode) {
        // Linear search using equals on the stored box codes; returns the first match or -1.
        for (int index = 0; index < handCodeVos.size(); index++) {
            if (handCodeVos.get(index).getBoxCode().equals(boxCode)) {
                return index;
            }
        }
        return -1;
    }

    /**
     *  清除数据
     */
    private void clear(){
        // Runs after a successful submit; the collections are emptied in place and then those same
        // empty collections are passed to the fragments.
        handCodeVos.clear();
        standardCodeVoMap.clear();
        uniCodeVos.clear();

        // Clears the bill header in the info fragment along with its box list.
        billInfoFragment.clear();
        billInfoFragment.onCodeListChange(handCodeVos);
        codeFragment.onCodeListChange(standardCodeVoMap);
        uniCodeFragment.onCodeListChange(uniCodeVos);
        // Now reads 总计：0手/0件.
        totalTv.setText("总计：" + handCodeVos.size() + "手/" + uniCodeVos.size() + "件");
    }

    @Override
    public void onTaskFinished(int requestCode, Response responseObject) {
        // The base handler runs before the branch on request code.
        super.onTaskFinished(requestCode, responseObject);
        switch (requestCode) {
            case 0:
                // The body is read as a JSON string; the TypeToken keeps the generic
                // ResultDto<List<GoodsUniCodeDto>> type that erasure would otherwise lose.
                ResultDto<List<GoodsUniCodeDto>> resultDto = GsonUtil.getInstance().fromJson((String) responseObject.get(),
                        new TypeToken<ResultDto<List<GoodsUniCodeDto>>>() {
                        }.getType());
                dealResult(resultDto.getResultObject());
                break;
            case 1:
                ToastUtils.showToast(this, "出库成功");
                // The success toast comes first, then all collected data and the header are reset
                // for the next bill.
                clear();
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "整手出库";
    }
}
