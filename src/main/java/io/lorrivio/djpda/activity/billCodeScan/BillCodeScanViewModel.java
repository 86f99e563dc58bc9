/*
 * Sends each scan to the repository with a fresh task id and turns the asynchronous answer into a
 * result row. Successful rows get state 2 and the first SKU's colour, size and SPU code, and
 * failed rows get state 3. Every answered row goes to the head of one shared list, which is then
 * posted through scanResultEvent. init must run before scanBillCode, and getBillScanResultEvent
 * before any response, because the callbacks use the list and the event without creating them.
 */
package io.lorrivio.djpda.activity.billCodeScan;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.entity.BillCodeScanResDto;
import io.lorrivio.djpda.entity.BillScanResult;
import io.lorrivio.djpda.utils.MP3Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillCodeScanViewModel extends MBaseViewModel {
    private BillCodeScanRepository model;
    /**
     * Always posts the same scanResList instance, which is why the activity copies it into its own
     * list.
     */
    private SingleLiveEvent<List<BillScanResult>> scanResultEvent;
    private List<BillScanResult> scanResList;

    /**
     * Holds the item from the latest scanBillCode call; a response with an unrecognised task id fills and lists that item.
     */
    private BillScanResult scanItemData;

    /**
     * Items of scans still awaiting a response, keyed by the task id of their request.
     */
    private final HashMap<Integer, BillScanResult> pendingItems = new HashMap<>();
    /**
     * Starts at 0 and goes up by one for each request.
     */
    private int nextTaskId;

    @Override
    public void init() {
        model = new BillCodeScanRepository();
        scanResList = new ArrayList<>();

    }

    public void scanBillCode(Context context, String pageType, HashMap<String, Object> params, BillScanResult scanItem) {
        this.scanItemData = scanItem;
        // Each request gets its own task id, which the callbacks use to find its item.
        int taskId = nextTaskId++;
        pendingItems.put(taskId, scanItem);
        model.scanBillCode(context, pageType, params, this, taskId);
    }

    @Override
    public void onTaskFinished(int taskId, Response response) {
        super.onTaskFinished(taskId, response);
        ResultDto<BillCodeScanResDto> res = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<BillCodeScanResDto>>() {
        }.getType());
        boolean known = pendingItems.containsKey(taskId);
        // A response with an unknown id falls back to the latest item and is recorded as a
        // failure, even if its body parses.
        BillScanResult scanItemData = known ? pendingItems.remove(taskId) : this.scanItemData;
        if (null == res || !known) {
            MP3Utils.getInstance().playSounds(R.raw.failure);
            scanItemData.setResultMsg("失败");
            scanItemData.setState(3);
        } else {
            BillCodeScanResDto data = res.getResultObject();
            MP3Utils.getInstance().playSounds(R.raw.success);
            // Only the first SKU is read. A missing or empty list still counts as success and
            // leaves the row's names unchanged.
            if (null != data) {
                if (null != data.getScanSkus() && data.getScanSkus().size() > 0) {
                    BillCodeScanResDto.ScanSkusDTO item = data.getScanSkus().get(0);
                    if (null != item) {
                        scanItemData.setColorName(item.getColorName());
                        scanItemData.setSizeName(item.getSizeName());
                        scanItemData.setSpuCode(item.getSpuCode());
                    }
                }
            }
            scanItemData.setResultMsg("成功");
            scanItemData.setState(2);
        }
        // Inserting at index 0 keeps the newest result first.
        scanResList.add(0, scanItemData);
        scanResultEvent.postValue(scanResList);
    }

    @Override
    public void onTaskError(int taskId, Response response) {
        super.onTaskError(taskId, response);
        ResultDto<Object> res = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>() {
        }.getType());
        MP3Utils.getInstance().playSounds(R.raw.failure);
        // An error for an unknown task id adds no row; only the failure sound plays.
        BillScanResult scanItemData = pendingItems.remove(taskId);
        if (null != scanItemData) {
            // The server's exception message is preferred, with "操作失败" when the body does not
            // parse or the message is empty.
            String errMsg = (null != res && !StringUtil.isNull(res.getExceptionMessage()) ? res.getExceptionMessage() : "操作失败");
            scanItemData.setResultMsg(errMsg);
            scanItemData.setState(3);
            scanResList.add(0, scanItemData);
            scanResultEvent.postValue(scanResList);
        }
    }

    public SingleLiveEvent<List<BillScanResult>> getBillScanResultEvent() {
        // Created on first request, so callers share one event.
        if (null == scanResultEvent) {
            scanResultEvent = new SingleLiveEvent<>();
        }
        return scanResultEvent;
    }
}
