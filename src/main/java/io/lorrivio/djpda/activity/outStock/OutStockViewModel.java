/*
 * Drives the outbound bill list screen. List requests go to OutStockRepository with a listener the
 * caller supplies. Submit, cancel, pack and pick pass this view model as the listener, using tags
 * 0x02 to 0x05. Each action first stores its BillHandleResult in billHandleDto. The callbacks then
 * set a status and message on that same object and post it on billResult. getBillResult must be
 * called before any action's reply arrives, because the callbacks post to the field directly.
 */
package io.lorrivio.djpda.activity.outStock;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.base.MBaseViewModel;
import io.lorrivio.djpda.view.dialog.result.BillHandleResult;

import java.util.HashMap;

public class OutStockViewModel extends MBaseViewModel {

    /**
     * Set in init. Every request method delegates to it, so init must run before any request.
     */
    private OutStockRepository model;
    /**
     * Holds one object at a time. If a second action starts before the first reply arrives, it
     * replaces this object, and both replies then update the later bill.
     */
    private BillHandleResult billHandleDto;

    @Override
    public void init() {
        model = new OutStockRepository();
    }

    //-------------------------------获取列表
    //获取单据列表
    public void getBillList(Context context, RequestListener requestListener, int requestTag, HashMap<String, Object> params) {
        // The reply goes to the listener passed in, not to the callbacks of this class unless the
        // caller passes this view model.
        model.getBillList(context, requestListener, requestTag, params);
    }



    /**
     * Tags 0x00 and 0x01 are for list requests. They must stay different from 0x02 to 0x05, which
     * both callbacks treat as bill actions.
     */
    public int getBillListRequestTag() {
        return 0x00;
    }

    public int getOutStorageListRequestTag() {
        return 0x01;
    }

    //-------------------------------单据提交、作废、打包、拣货
    //出库单提交
    public void submit(Context context, BillHandleResult billInfo) {
        // Stored so the asynchronous reply for tag 0x02 to 0x05 knows which bill to update.
        this.billHandleDto = billInfo;
        model.submit(context, billInfo, this, 0x02);
    }

    //出库单作废
    public void cancel(Context context, BillHandleResult billInfo) {
        this.billHandleDto = billInfo;
        model.cancel(context, billInfo, this, 0x03);
    }

    //出库打包
    public void pack(Context context, BillHandleResult billInfo) {
        this.billHandleDto = billInfo;
        model.pack(context, billInfo, this, 0x04);
    }

    //出库拣货
    public void pick(Context context, BillHandleResult billInfo) {
        this.billHandleDto = billInfo;
        model.pick(context, billInfo, this, 0x05);
    }

    //--------------------------------------状态通知
    //单据处理结果
    private SingleLiveEvent<BillHandleResult> billResult;

    /**
     * Created lazily. onTaskFinished and onTaskError post to the field without this check.
     */
    public SingleLiveEvent<BillHandleResult> getBillResult() {
        if (billResult == null) {
            billResult = new SingleLiveEvent<>();
        }
        return billResult;
    }

    @Override
    public void onTaskFinished(int requestTag, Response response) {
        super.onTaskFinished(requestTag, response);
        // The body is parsed for every tag, even tags this class then ignores.
        ResultDto dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>() {
        }.getType());
        //当前响应请求处理
        if (requestTag == 0x02 || requestTag == 0x03 || requestTag == 0x04 || requestTag == 0x05) {
            // On success, any body that parses counts. The result object itself is never
            // inspected.
            if (dto != null) {
                billHandleDto.setStatus(2);
                billHandleDto.setResultMsg("成功");
                // Observers receive the same object that was passed to the action, now with status
                // 2 and the message 成功.
                billResult.postValue(billHandleDto);
            }
        }
    }

    @Override
    public void onTaskError(int requestTag, Response response) {
        super.onTaskError(requestTag, response);
        ResultDto dto = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>() {
        }.getType());
        //当前响应请求处理
        if (requestTag == 0x02 || requestTag == 0x03 || requestTag == 0x04 || requestTag == 0x05) {
            billHandleDto.setStatus(3);
            String res = "操作失败";
            // If the body does not parse, or StringUtil.isNull reports no exception message, the
            // text stays 操作失败. Otherwise the server's message is used.
            if (dto != null && !StringUtil.isNull(dto.getExceptionMessage())) {
                res = dto.getExceptionMessage();
            }
            billHandleDto.setResultMsg(res);
            billResult.postValue(billHandleDto);
        }
    }

}
