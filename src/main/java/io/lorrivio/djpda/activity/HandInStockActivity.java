/*
 * Collects whole boxes ("hands") of goods for an inbound stock bill and submits them. A box code
 * comes from the text field or as a MessageWrap on the EventBus. getBoxGoods sends it to TaskApi
 * under request code 0, and onTaskFinished parses the reply and passes the item list to
 * dealResult. dealResult refuses a box it already holds, then adds to three shared collections
 * (boxes, counts per standard code, single items) and pushes each to its fragment. submitBill
 * checks the bill header from InBillInfoFragment and sends it with the item list under request
 * code 1; on success that reply clears everything.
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
import io.lorrivio.djpda.fragment.InBillInfoFragment;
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
 * Registered with EventBus from onCreate to onDestroy, so scan messages reach it only in that
 * span.
 */
public class HandInStockActivity extends BaseActivity implements View.OnClickListener {

    private RadioGroup tabGroup;
    private EditText boxCodeEt;
    private TextView totalTv;
    private FrameLayout fragmentLayout;
    private FragmentManager mFragmentManager;
    private InBillInfoFragment inBillInfoFragment;
    private CodeFragment codeFragment;
    private UniCodeFragment uniCodeFragment;

    /**
     * One HandCodeVo per accepted box, holding its code and item count; it is also the list the
     * duplicate-box check searches.
     */
    private List<HandCodeVo> handCodeVos = new ArrayList<>();
    /**
     * Keyed by standard code; each value's num counts the scanned items that share that code
     * across all boxes.
     */
    private Map<String, StandardCodeVo> standardCodeVoMap = new HashMap<>();
    /**
     * One entry per single item across all boxes; submitBill sends this list, not the box list or
     * the map.
     */
    private List<UniCodeVo> uniCodeVos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_in_stock);
        initView();

        // Registration follows initView, so the fragments exist before a MessageWrap can reach
        // dealResult through onCodeMessage.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        ((TextView)findViewById(R.id.naviBar_title)).setText("整手入库");
        tabGroup = findViewById(R.id.radio_group);
        boxCodeEt = findViewById(R.id.et_code);
        totalTv = findViewById(R.id.tv_total);
        fragmentLayout = findViewById(R.id.fragment_layout);
        // Accepts send, done or an Enter key-down, which covers both soft keyboards and scanners
        // that end their input with Enter.
        boxCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String boxCode = boxCodeEt.getText().toString();
                    if (StringUtil.isNull(boxCode)) {
                        // Blank input is consumed without a lookup.
                        return true;
                    }
                    // The field is emptied before the request, so the next code can be typed or
                    // scanned while this lookup is still pending.
                    boxCodeEt.setText("");
                    getBoxGoods(boxCode);
                }
                // Returning true marks every editor action as handled, including ones that start
                // no lookup.
                return true;
            }
        });

        inBillInfoFragment = InBillInfoFragment.newInstance();
        codeFragment = CodeFragment.newInstance();
        uniCodeFragment = UniCodeFragment.newInstance();
        mFragmentManager = getSupportFragmentManager();
        // All three fragments are added once to the same container and afterwards only shown or
        // hidden, so each keeps its views and data across tab switches; the info tab is visible
        // first.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, inBillInfoFragment);
        fragmentTransaction.add(R.id.fragment_layout, codeFragment);
        fragmentTransaction.add(R.id.fragment_layout, uniCodeFragment);

        fragmentTransaction.show(inBillInfoFragment);
        fragmentTransaction.hide(codeFragment);
        fragmentTransaction.hide(uniCodeFragment);
        // commitAllowingStateLoss commits even after the activity state is saved, at the cost that
        // the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each tab change builds a new transaction that shows exactly one fragment; an
                // unknown id commits nothing.
                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                switch (id) {
                    case R.id.radio_info:
                        fragmentTransaction.show(inBillInfoFragment);
                        fragmentTransaction.hide(codeFragment);
                        fragmentTransaction.hide(uniCodeFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        break;
                    case R.id.radio_code:
                        fragmentTransaction.hide(inBillInfoFragment);
                        fragmentTransaction.show(codeFragment);
                        fragmentTransaction.hide(uniCodeFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        break;
                    case R.id.radio_unicode:
                        fragmentTransaction.hide(inBillInfoFragment);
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
        // Checks run in order and the first failure shows its toast and returns, so one tap
        // reports at most one missing field.
        BillAtom billAtom = inBillInfoFragment.getBillAtom();
        if (null == billAtom.getBillSource()){
            ToastUtils.showToast(this, "请选择单据来源");
            return;
        }

        // Source codes 3000 and 3010 need both outChannelId and outStorageId, 3020 needs only
        // outStorageId and 3030 only outChannelId; any other code skips this block and goes on to
        // the shared checks.
        switch (billAtom.getBillSource()) {
            case 3000:
            case 3010:
                if (StringUtil.isNull(billAtom.getOutChannelId())) {
                    ToastUtils.showToast(this, "请选择发货渠道");
                    return;
                }
                if (StringUtil.isNull(billAtom.getOutStorageId())) {
                    ToastUtils.showToast(this, "请选择发货店仓");
                    return;
                }
                break;
            case 3020:
                if (StringUtil.isNull(billAtom.getOutStorageId())) {
                    ToastUtils.showToast(this, "请选择供应商");
                    return;
                }
                break;
            case 3030:
                if (StringUtil.isNull(billAtom.getOutChannelId())) {
                    ToastUtils.showToast(this, "请选择发货渠道");
                    return;
                }
                break;
        }

        // inStorageId and billDate are required whatever the bill source.
        if (StringUtil.isNull(billAtom.getInStorageId())) {
            ToastUtils.showToast(this, "请选择入库店仓");
            return;
        }
        if (StringUtil.isNull(billAtom.getBillDate())){
            ToastUtils.showToast(this, "请选择入库时间");
            return;
        }
        // Request code 1 makes onTaskFinished show the success toast and call clear.
        TaskApi.submitBill(this,
                GsonUtil.getInstance().toJson(billAtom),
                GsonUtil.getInstance().toJson(uniCodeVos),
                this,
                1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeMessage(MessageWrap message) {
        // The message text is logged and then used as the box code as it stands.
        LogUtils.i("扫码结果", message.message);

        getBoxGoods(message.message);
    }

    /**
     *   通过手码获取
     * @param boxCode
     */
    private void getBoxGoods(String boxCode) {
        // Request code 0 ties the reply to the parsing branch in onTaskFinished.
        TaskApi.getBoxGoods(this, boxCode, this, 0);
    }

    /**
     *  处理获取到的数据
     * @param list 数据
     */
    private void dealResult(List<GoodsUniCodeDto> list) {
        // A null or empty list goes to the else branch, which only shows a not-found toast and
        // leaves every total unchanged.
        if (null != list && list.size() > 0) {
            // The whole list is treated as one box, so the first item's box code names it for the
            // duplicate check and the HandCodeVo.
            String boxCode = list.get(0).getAtom().getBoxCode();

            // A box already accepted is refused before anything is added, so scanning it again
            // cannot double the counts.
            if (findIndex(handCodeVos, boxCode) > -1) {
                ToastUtils.showToast(this, "请勿重复录入！");
                return;
            }

            // The box's item count is the list length; a reply with 3 items gives HandCodeVo(code,
            // 3).
            HandCodeVo handCodeVo = new HandCodeVo(boxCode, list.size());
            handCodeVos.add(handCodeVo);
            inBillInfoFragment.onCodeListChange(handCodeVos);
            for (GoodsUniCodeDto goodsUniCodeDto : list) {
                GoodsSkuBaseDto goodsSkuBaseDto = goodsUniCodeDto.getSkuBaseDto();
                StandardCodeVo standardCodeVo = null;
                // Example: a box of 3 items where two share standard code A and one has B gives A
                // num 2 and B num 1, or adds 2 and 1 to counts left by earlier boxes.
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
                // For an existing entry this stores back the same object already updated in place;
                // for a new one it inserts it.
                standardCodeVoMap.put(goodsSkuBaseDto.getStandardCode(), standardCodeVo);

                // Each item becomes its own UniCodeVo with quantity 1 and carries the box, spu,
                // sku, color and size ids that go into the submit payload.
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

            // Box count then item count; after the 3-item box above as the first box this reads
            // 总计：1手/3件.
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
        // Linear scan comparing each stored box code with equals; the list grows by one entry per
        // accepted box.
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
        // Runs after a successful submit; the collections are emptied in place, then those same
        // empty collections are pushed to the fragments so their views show nothing.
        handCodeVos.clear();
        standardCodeVoMap.clear();
        uniCodeVos.clear();

        // Resets the bill header in the info fragment as well as its box list.
        inBillInfoFragment.clear();
        inBillInfoFragment.onCodeListChange(handCodeVos);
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
                // The body is read as a JSON string; the TypeToken keeps the generic type
                // ResultDto<List<GoodsUniCodeDto>>, which a plain class literal would lose to
                // erasure.
                ResultDto<List<GoodsUniCodeDto>> resultDto = GsonUtil.getInstance().fromJson((String) responseObject.get(),
                        new TypeToken<ResultDto<List<GoodsUniCodeDto>>>() {
                        }.getType());
                dealResult(resultDto.getResultObject());
                break;
            case 1:
                ToastUtils.showToast(this, "入库成功");
                // Clearing follows the success toast, which leaves the screen ready for a new
                // bill.
                clear();
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "整手入库";
    }
}
