/*
 * Reuses the camera scanning of ScanOfflineActivity but changes what happens to each code. The
 * code is not posted; it is appended to codes and sent to the server, and its index in that list
 * becomes the request code. The answer comes back to onTaskFinished or onTaskError with that
 * index. showResult uses the index to find the code again and puts a line of code and message at
 * the top of results, which tvResult shows. The override does not call the base method, so nothing
 * goes on EventBus and the screen stays open whatever isFinishAfterScan says.
 */
package io.lorrivio.djpda.zxing;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.BillCodeScanResDto;
import io.lorrivio.djpda.utils.MP3Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 扫码录入: scans codes with the camera like ScanOfflineActivity and enters each one (add, quantity 1)
 * into the bill given by the extras bill_Id and page_type (page_type_out_stock: out bill, type 20;
 * otherwise in bill, type 30) through TaskApi.scanBillCode. Each result is shown on top of the list.
 */
public class CodeScanEnterActivity extends ScanOfflineActivity {
    private String billId;
    private String pageType;
    private TextView tvResult;
    /**
     * Scanned codes; the request code of each scan is its index here.
     */
    private final List<String> codes = new ArrayList<>();
    /**
     * Every result line of this screen, newest first; the whole text is shown again after each
     * answer.
     */
    private final StringBuilder results = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the content view from getLayoutId below, so the result view can
        // only be found after this call.
        super.onCreate(savedInstanceState);
        billId = getIntent().getStringExtra("bill_Id");
        pageType = getIntent().getStringExtra("page_type");
        tvResult = findViewById(R.id.acse_tv_result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_scan_enter;
    }

    @Override
    protected void onCodeScanned(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("billId", billId);
        // TextUtils.equals accepts null, so a missing page_type gives 30; only the exact text
        // page_type_out_stock gives 20.
        params.put("billType", TextUtils.equals(pageType, "page_type_out_stock") ? 20 : 30);
        params.put("code", code);
        params.put("add", true);
        params.put("num", "1");
        // Adding before sending makes codes.size() - 1 the new code's index, e.g. the third scan
        // goes out as request 2; the same code scanned twice gets two entries.
        codes.add(code);
        TaskApi.scanBillCode(this, params, this, codes.size() - 1);
    }

    @Override
    public void onTaskFinished(int taskId, Response<String> response) {
        super.onTaskFinished(taskId, response);
        ResultDto<BillCodeScanResDto> res = GsonUtil.getInstance().fromJson(response.get(),
                new TypeToken<ResultDto<BillCodeScanResDto>>() {
                }.getType());
        String msg = "成功";
        BillCodeScanResDto data = res == null ? null : res.getResultObject();
        // Only the first SKU is shown; when there is no parsed data or no SKU, the message stays
        // the plain 成功.
        if (data != null && data.getScanSkus() != null && data.getScanSkus().size() > 0) {
            BillCodeScanResDto.ScanSkusDTO sku = data.getScanSkus().get(0);
            msg = String.format("成功 %s %s %s", sku.getSpuCode(), sku.getColorName(), sku.getSizeName());
        }
        MP3Utils.getInstance().playSounds(R.raw.success);
        showResult(taskId, msg);
    }

    @Override
    public void onTaskError(int taskId, Response<String> response) {
        super.onTaskError(taskId, response);
        ResultDto<Object> res = GsonUtil.getInstance().fromJson(response.get(),
                new TypeToken<ResultDto<Object>>() {
                }.getType());
        MP3Utils.getInstance().playSounds(R.raw.failure);
        // Uses the server's exceptionMessage when the body parses and carries one, else 操作失败.
        showResult(taskId, res != null && !StringUtil.isNull(res.getExceptionMessage()) ? res.getExceptionMessage() : "操作失败");
    }

    private void showResult(int taskId, String msg) {
        // Request codes that no scan on this screen issued are ignored.
        if (taskId < 0 || taskId >= codes.size()) {
            return;
        }
        // Prepending keeps the newest result at the top, e.g. after codes A then B, B's line is
        // above A's; trim drops the final newline.
        results.insert(0, codes.get(taskId) + "  " + msg + "\n");
        tvResult.setText(results.toString().trim());
    }

    @Override
    public String getActivityName() {
        return "扫码录入";
    }
}
