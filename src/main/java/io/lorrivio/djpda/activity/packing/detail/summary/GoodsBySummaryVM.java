/*
 * Loads a bill's packing-box goods and turns them into a two-level list for the summary adapter.
 * The repository request is tagged with order 0 and reports back to this view model.
 * onTaskFinished parses the JSON, groups rows by SPU, totals their counts and posts the flattened
 * list through goodsListEvent. init must be called before a request, and getGoodsListEvent must be
 * called before a result arrives, since those calls create the fields used here.
 */
package io.lorrivio.djpda.activity.packing.detail.summary;

import android.content.Context;
import android.text.TextUtils;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.PackingBoxGoodsDto;
import io.lorrivio.djpda.entity.PackingBoxSkuDto;
import io.lorrivio.djpda.entity.PackingBoxSpuDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsBySummaryVM extends MBaseViewModel {

    private GoodsBySummaryRepository model;

    private List<MultiItemEntity> goodsDatas;
    private SingleLiveEvent<List<MultiItemEntity>> goodsListEvent;

    public GoodsBySummaryVM() {
    }

    @Override
    public void init() {
        model = new GoodsBySummaryRepository();
        goodsDatas = new ArrayList<>();
    }

    /**
     * Passes this as the listener and 0 as the order, which is the only order onTaskFinished
     * handles.
     */
    public void getPackingBoxGoodsList(Context context, String billId) {
        model.getPackingBoxGoodsList(context, billId, this, 0);
    }

    @Override
    public void onTaskFinished(int reqeustOrder, Response response) {
        super.onTaskFinished(reqeustOrder, response);
        //装箱商品数据
        if (reqeustOrder == 0) {
            ResultDto<List<PackingBoxGoodsDto>> boxGoodsDto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<List<PackingBoxGoodsDto>>>() {
            }.getType());
            // The same list object is cleared and refilled each time, so an empty or missing
            // result posts an empty list and the screen empties.
            goodsDatas.clear();
            if (boxGoodsDto != null && boxGoodsDto.getResultObject() != null && boxGoodsDto.getResultObject().size() > 0) {
                List<PackingBoxGoodsDto> boxGoodsDtoList = boxGoodsDto.getResultObject();
                // One header per distinct spuId; for a repeated spuId the last row's name and code
                // win, and HashMap iteration means group order need not follow the response order.
                Map<String, PackingBoxSpuDto> map = new HashMap<>();
                for (PackingBoxGoodsDto dto : boxGoodsDtoList) {
                    map.put(dto.getSpuId(), new PackingBoxSpuDto(dto.getSpuId(), dto.getSpuName(), dto.getSpuCode()));
                }
                List<MultiItemEntity> tempList = new ArrayList<>();
                for (Map.Entry<String, PackingBoxSpuDto> entry : map.entrySet()) {
                    String spuId = entry.getKey();
                    PackingBoxSpuDto spuDto = entry.getValue();

                    List<MultiItemEntity> tempSkuList = new ArrayList<>();
                    PackingBoxSkuDto skuDto;
                    int boxNum = 0;
                    int skuPackNum = 0;
                    // Rescans every row for each SPU, collecting its SKU lines and summing billNum
                    // and packingNum; null counts are skipped and a non-numeric one throws
                    // NumberFormatException.
                    for (PackingBoxGoodsDto tempDto : boxGoodsDtoList) {
                        if (TextUtils.equals(spuId, tempDto.getSpuId())) {
                            skuDto = new PackingBoxSkuDto(tempDto.getPicUrl(),
                                    String.format("%s,%s", tempDto.getColorName(), tempDto.getSizeName())
                                    , tempDto.getPackingNum()
                                    , tempDto.getBillNum()
                                    , tempDto.getTotalSuggestPrice() == null ? 0.00 : tempDto.getTotalSuggestPrice().getAmount());
                            tempSkuList.add(skuDto);

                            if (tempDto.getBillNum() != null) {
                                boxNum += Integer.parseInt(tempDto.getBillNum());
                            }
                            if (tempDto.getPackingNum() != null) {
                                skuPackNum += Integer.parseInt(tempDto.getPackingNum());
                            }
                        }
                    }

                    // Example: rows A(bill 3, pack 2), A(bill 5, pack 1), B(bill 4, pack 4) give
                    // header A with 8 and 3 followed by its two SKUs, and header B with 4 and 4
                    // followed by its one SKU.
                    spuDto.setBillNum(String.format("%s", boxNum));
                    spuDto.setPackingNum(String.format("%s", skuPackNum));

                    tempList.add(spuDto);
                    tempList.addAll(tempSkuList);
                }
                goodsDatas.addAll(tempList);
            }
            // goodsListEvent is only created in getGoodsListEvent, so that must have been called
            // first or this line throws.
            goodsListEvent.postValue(goodsDatas);
        }
    }

    @Override
    public void onTaskError(int requestOrder, Response response) {
        super.onTaskError(requestOrder, response);
    }

    public SingleLiveEvent<List<MultiItemEntity>> getGoodsListEvent() {
        if (goodsListEvent == null)
            goodsListEvent = new SingleLiveEvent<>();
        return goodsListEvent;
    }
}
