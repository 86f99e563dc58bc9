/*
 * Forwards box code requests to TaskApi, passing the caller's listener and what tag through so the
 * view model can tell the lookup reply from the print count reply.
 */
package io.lorrivio.djpda.activity.boxCodeReprint;

import android.content.Context;

import com.dalmetor.lib.core.jetpack.SingleLiveEvent;
import com.dalmetor.lib.utils.netUtil.RequestListener;

import io.lorrivio.djpda.base.MBaseRepository;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.BoxPackResultDto;

public class BoxCodeReprintRepository extends MBaseRepository {

    private SingleLiveEvent<BoxPackResultDto> reprintResDtoData;


    public void getBoxCode(Context context, String code, RequestListener<String> listener, int what) {
        TaskApi.getBoxBarCode(context,code, listener, what);
    }

    public void addPrintNum(Context context, String code, RequestListener<String> listener, int what) {
        TaskApi.addPrintNum(context,code,2, listener, what);
    }


}
