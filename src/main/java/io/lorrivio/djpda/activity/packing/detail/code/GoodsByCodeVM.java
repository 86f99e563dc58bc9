/*
 * Sends the packing-box requests and turns their responses into LiveData events for the fragment.
 * Each request uses itself as listener with a task id: 0 for the box list, 1 for a box's goods, 2
 * to 4 for deletes and quantity updates. A box list reply refills the shared box list and posts a
 * box id. The fragment answers that id with a goods request. Goods are grouped by SPU into a flat
 * list and attached to the matching box. Successful changes post true so the fragment reloads. The
 * three events are created by their getters, which must run before any response arrives.
 */
package io.lorrivio.djpda.activity.packing.detail.code;

import android.content.Context;
import android.text.TextUtils;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.PackingBoxCodeDto;
import io.lorrivio.djpda.entity.PackingBoxGoodsDto;
import io.lorrivio.djpda.entity.PackingBoxSkuDto;
import io.lorrivio.djpda.entity.PackingBoxSpuDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsByCodeVM extends MBaseViewModel {
    private GoodsByCodeRepository model;
    private String billId;
    /**
     * Copied from the fragment on each box-list request and read when that response arrives.
     */
    private boolean isInit;
    /**
     * Cleared and refilled in place, so the fragment and adapter keep seeing the same list object.
     */
    private List<PackingBoxCodeDto> boxCodeDatas;
    /**
     * 动态拉取（指定）箱号ID
     */
    private SingleLiveEvent<String> requestBoxIdEvent;
    /**
     * The box whose goods load next: the last box requested, or the first box on an initial load.
     */
    private String boxId;

    private SingleLiveEvent<List<PackingBoxCodeDto>> boxCodesListEvent;
    private SingleLiveEvent<Boolean> isGoodsUpdatedEvent;

    @Override
    public void init() {
        // Must be called before any request, since every request goes through model.
        model = new GoodsByCodeRepository();
        boxCodeDatas = new ArrayList<>();
    }

    public void getPackingBoxCodes(Context context, String billId, boolean isInit) {
        // Task id 0 sends the reply to the box-list branch of onTaskFinished.
        model.getPackingBoxCodes(context, billId, this, 0);
        this.billId = billId;
        this.isInit = isInit;
    }

    /**
     * 根据箱号拉取商品数据列表
     */
    public void getPackingBoxGoodsList(Context context, String billId, String boxId) {
        // Only the latest requested box is tracked. The response for case 1 is attached to the
        // box its goods name, or, when it holds none, to the box boxId holds when it arrives.
        this.boxId = boxId;
        model.getPackingBoxGoods(context, billId, boxId, this, 1);
    }

    /**
     * 删除箱
     */
    public void removePackingBoxCode(Context context, HashMap<String, Object> paramMap) {
        model.removePackingBoxCode(context, paramMap, this, 2);
    }

    public void updateSkuNum(Context context, String billId, String boxId, String skuItems) {
        model.updateSkuNum(context, billId, boxId, skuItems, this, 3);
    }

    public void removeSku(Context context, String billId, String boxId, String skuId) {
        model.removeSku(context, billId, boxId, skuId, this, 4);
    }

    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        switch (what) {
            case 0:
                // 箱码数据
                ResultDto<List<PackingBoxCodeDto>> boxRes = GsonUtil.getInstance().fromJson((String)
                        response.get(), new TypeToken<ResultDto<List<PackingBoxCodeDto>>>() {
                }.getType());
                // Cleared before the check, so a failed or empty reply leaves an empty list and
                // requests no goods.
                boxCodeDatas.clear();
                if (boxRes != null && boxRes.getResultObject() != null && boxRes.getResultObject().size() > 0) {
                    List<PackingBoxCodeDto> boxCodeDtos = boxRes.getResultObject();
                    // Example: boxes [A, B] with isInit true select A, mark it expanded and post
                    // A. With isInit false the earlier boxId is posted again and no box is
                    // expanded here.
                    if (isInit) {
                        boxId = boxCodeDtos.get(0).getBoxId();
                        boxCodeDtos.get(0).setExpand(true);
                    }

                    boxCodeDatas.addAll(boxCodeDtos);
                    requestBoxIdEvent.postValue(boxId);
                }
                // Posted even when empty, so the fragment always receives an update.
                boxCodesListEvent.postValue(boxCodeDatas);
                break;
            case 1:
                // 商品
                ResultDto<List<PackingBoxGoodsDto>> codeGoodsRes = GsonUtil.getInstance().fromJson((String) response
                        .get(), new TypeToken<ResultDto<List<PackingBoxGoodsDto>>>() {
                }.getType());
                // A failed goods response leaves the box's previous goods list unchanged; an
                // empty one empties it.
                if (codeGoodsRes != null
                        && codeGoodsRes.getResultObject() != null) {
                    List<PackingBoxGoodsDto> goodsDtos = codeGoodsRes.getResultObject();
                    String goodsBoxId = goodsDtos.isEmpty() ? boxId : goodsDtos.get(0).getBoxId();
                    // A repeated spuId keeps the name and code from its last row, but all of its
                    // rows still count toward that SPU's SKUs and total.
                    Map<String, PackingBoxSpuDto> spuMap = new HashMap<>();
                    for (PackingBoxGoodsDto goodsDto : goodsDtos) {
                        spuMap.put(goodsDto.getSpuId(), new PackingBoxSpuDto(goodsDto.getBoxId(), goodsDto.getSpuId(),
                                goodsDto.getSpuName(), goodsDto.getSpuCode()));
                    }
                    List<MultiItemEntity> spuList = new ArrayList<>();
                    // SPU groups come out in HashMap iteration order, not in the order of the
                    // response.
                    for (Map.Entry<String, PackingBoxSpuDto> entry : spuMap.entrySet()) {
                        String key = entry.getKey();
                        PackingBoxSpuDto value = entry.getValue();
                        List<MultiItemEntity> skuList = new ArrayList<>();
                        int boxGoodsNums = 0;
                        for (PackingBoxGoodsDto goodsDto : goodsDtos) {
                            if (TextUtils.equals(key, goodsDto.getSpuId())) {
                                skuList.add(new PackingBoxSkuDto(goodsDto.getPicUrl(), goodsDto.getBoxId(),
                                        goodsDto.getSpuId(), goodsDto.getSkuId(), String.format("%s,%s", goodsDto
                                        .getColorName(), goodsDto.getSizeName()), goodsDto.getSkuCode(),
                                        goodsDto.getPackingNum(), goodsDto.getTotalSuggestPrice().getAmount()));
                                // packingNum must be null or an integer string; null counts as 0.
                                boxGoodsNums += goodsDto.getPackingNum() == null ? 0 : Integer.parseInt(goodsDto
                                        .getPackingNum());
                            }
                        }
                        // Example: S1 rows with "2" and "3" give S1 a total of "5", and an S2 row
                        // with null gives "0". The result is a flat list such as [S1, k1, k2, S2,
                        // k3].
                        value.setPackingNum(String.format("%s", boxGoodsNums));
                        value.setSkuList(skuList);
                        spuList.add(value);
                        spuList.addAll(skuList);
                    }

                    // Every box whose id matches goodsBoxId receives the same list instance.
                    for (PackingBoxCodeDto item : boxCodeDatas) {
                        if (TextUtils.equals(item.getBoxId(), goodsBoxId)) {
                            item.setGoodsList(spuList);
                        }
                    }
                    // Posts the same list object again, so the fragment redraws the boxes with the
                    // new goods attached.
                    boxCodesListEvent.postValue(boxCodeDatas);
                }
                break;
            case 2:
            case 3:
            case 4:
                // 删除箱码、更新SKU数量、删除SKU
                isGoodsUpdatedEvent.postValue(true);
                break;
        }
    }

    @Override
    public void onTaskError(int what, Response response) {
        super.onTaskError(what, response);
        // Errors for task ids 0 and 1 post nothing, so the screen keeps its current data.
        switch (what) {
            case 2:
            case 3:
            case 4:
                // The fragment acts only on true, so a failed change leaves the list as it is.
                isGoodsUpdatedEvent.postValue(false);
                break;
        }
    }

    public SingleLiveEvent<List<PackingBoxCodeDto>> getBoxCodesEvent() {
        // Created on first call; onTaskFinished posts to these fields directly, so each getter
        // must run first.
        if (this.boxCodesListEvent == null) {
            boxCodesListEvent = new SingleLiveEvent<>();
        }
        return boxCodesListEvent;
    }

    public SingleLiveEvent<Boolean> getIsGoodsUpdatedEvent() {
        if (this.isGoodsUpdatedEvent == null) {
            isGoodsUpdatedEvent = new SingleLiveEvent<>();
        }
        return isGoodsUpdatedEvent;
    }

    public SingleLiveEvent<String> getBoxIdGoodsRequest() {
        if (requestBoxIdEvent == null) {
            requestBoxIdEvent = new SingleLiveEvent<>();
        }
        return requestBoxIdEvent;
    }
}
