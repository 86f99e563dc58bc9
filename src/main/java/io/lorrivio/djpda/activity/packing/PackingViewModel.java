/*
 * Connects the activity and PackingRepository, and itself listens for bill submit and cancel
 * responses. submit and cancel store the bill in billHandleDto and send it with request code 2 or
 * 3; the response callbacks set that bill's status and message and post it through billResult.
 * Only one bill is stored, so each request must wait for the previous result, which the activity's
 * one-at-a-time batch ensures.
 */
package io.lorrivio.djpda.activity.packing;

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

import java.lang.reflect.Type;
import java.util.HashMap;

public class PackingViewModel extends MBaseViewModel {

    private PackingRepository model;
    private SingleLiveEvent<BillHandleResult> billResult;
    /**
     * The bill whose request is in flight; every submit or cancel call overwrites it.
     */
    private BillHandleResult billHandleDto;

    @Override
    public void init() {
        model = new PackingRepository();
    }

    public void getPackingPage(Context context, RequestListener listener, int what, HashMap<String,Object> params) {
        model.getPackingPage(context,listener,what,params);
    }

    public void submit(Context context, BillHandleResult dto) {
        this.billHandleDto = dto;
        model.submit(context,dto,this,2);
    }

    public void cancel(Context context, BillHandleResult dto) {
        this.billHandleDto = dto;
        model.cancel(context,dto,this,3);
    }


    /**
     * Only codes 2 and 3 are handled. A response that parses to a ResultDto marks the stored bill
     * with status 2 and a success message.
     */
    @Override
    public void onTaskFinished(int what, Response response) {
        super.onTaskFinished(what, response);

        Type type = new TypeToken<ResultDto<Object>>(){}.getType();
        ResultDto<Object> dto = GsonUtil.getInstance().fromJson((String) response.get(), type);
        if(dto != null) {
            switch (what) {
                case 2:
                case 3: {
                    billHandleDto.setStatus(2);
                    billHandleDto.setResultMsg("成功");
                    billResult.postValue(billHandleDto);
                    break;
                }
            }
        }
    }

    /**
     * A failure marks the bill with status 3. The message is the server's exceptionMessage when
     * present, and a fixed failure text otherwise.
     */
    @Override
    public void onTaskError(int what, Response response) {
        super.onTaskError(what, response);

        Type type = new TypeToken<ResultDto<Object>>(){}.getType();
        ResultDto<Object> dto = GsonUtil.getInstance().fromJson((String) response.get(), type);
        switch (what) {
            case 2:
            case 3: {
                billHandleDto.setStatus(3);
                billHandleDto.setResultMsg(dto == null || StringUtil.isNull(dto.getExceptionMessage()) ? "操作失败":dto.getExceptionMessage());
                billResult.postValue(billHandleDto);
                break;
            }
        }
    }

    /**
     * Created on the first call. The activity calls this in initData, before any request is sent,
     * so the callbacks above have an event to post to.
     */
    public SingleLiveEvent<BillHandleResult> getBillResult() {
        if (billResult == null) {
            billResult = new SingleLiveEvent<>();
        }
        return billResult;
    }


    /**
     * Page-list tags 0 and 1 stay distinct from the request codes 2 and 3 used for submit and
     * cancel.
     */
    public int getPackingListRequestTag(){
        return 0;
    }

    public int getPackingStorageListRequestTag(){
        return 1;
    }
}
