/*
 * Backs the in-stock bill list screen. Bill list requests go straight to the repository with the
 * caller's own listener and tag. Submit and cancel use this view model as listener: each remembers
 * the BillHandleResult it was given, and when the reply with tag 2 or 3 arrives, marks it as
 * succeeded or failed and posts it on the event from getBillResult. That event is created lazily,
 * so getBillResult must be called before any submit or cancel reply arrives.
 */
package io.lorrivio.djpda.activity.inStock;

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

public class InStockViewModel extends MBaseViewModel {

    private InStockRepository model;
    private SingleLiveEvent<BillHandleResult> billResult;
    /**
     * Holds the object from the latest submit or cancel call. Both calls share this one field, so
     * a reply always updates whichever object was passed last.
     */
    private BillHandleResult billHandleDto;

    @Override
    public void init() {
        model = new InStockRepository();
    }


    /**
     * Tags for the screen's own list requests. They differ from the 2 and 3 used below, so replies
     * sent to this view model with these tags fall outside the submit and cancel branches.
     */
    public int getBillListRequestTag() {
        return 0;
    }

    public int getInStorageListRequestTag() {
        return 1;
    }


    /**
     * 获取单据列表
     *
     * @param context
     * @param listener
     * @param what
     * @param params
     */
    public void getBillList(Context context, RequestListener listener, int what, HashMap<String, Object> params) {
        // The reply goes to the listener the caller passes. It reaches this class's handlers only
        // if that listener is this view model.
        model.getBillList(context, listener, what, params);

    }

    /**
     * 提交
     *
     * @param context
     * @param billType
     */
    public void submit(Context context, BillHandleResult billType) {
        this.billHandleDto = billType;
        // Passing this view model as listener with tag 2 makes the reply arrive in onTaskFinished
        // or onTaskError below.
        model.submit(context, billType, this, 2);

    }

    /**
     * 取消
     *
     * @param context
     * @param billType
     */
    public void cancel(Context context, BillHandleResult billType) {
        this.billHandleDto = billType;
        model.cancel(context, billType, this, 3);

    }

    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);
        // The body is parsed only as a generic ResultDto. A null parse result, as Gson gives for
        // an empty body, ends here with nothing posted and the stored object unchanged.
        ResultDto result = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>() {
        }.getType());
        if (result == null) return;
        if (what == 2 || what == 3) {
            // Status 2 marks success; onTaskError sets 3 for failure.
            billHandleDto.setStatus(2);
            billHandleDto.setResultMsg("成功");
            billResult.postValue(billHandleDto);
        }


    }

    @Override
    public void onTaskError(int what, Response response) {
        super.onTaskError(what, response);
        ResultDto result = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<Object>>() {
        }.getType());
        if (what == 2 || what == 3) {
            billHandleDto.setStatus(3);
            // The server's exception message wins when present. A body that doesn't parse, or has
            // no message, yields status 3 with the generic failure text.
            if (result == null || StringUtil.isNull(result.getExceptionMessage())) {
                billHandleDto.setResultMsg("操作失败");
            } else {
                billHandleDto.setResultMsg(result.getExceptionMessage());
            }
            billResult.postValue(billHandleDto);
        }

    }


    /**
     * Creates the event on first call; the handlers above post to the field directly.
     */
    public SingleLiveEvent<BillHandleResult> getBillResult() {
        if (billResult == null) {
            billResult = new SingleLiveEvent<BillHandleResult>();
        }
        return billResult;
    }

}
