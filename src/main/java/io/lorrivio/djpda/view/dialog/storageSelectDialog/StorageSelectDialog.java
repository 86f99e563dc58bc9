/*
 * A dialog with one storage field whose value is picked from a paged, searchable list dialog that
 * loads storages from the server. The pick is kept in selectStorage and passed to handleOk.
 * Neither OK nor Cancel dismisses this dialog, so the listener must close it. The list dialog is
 * built on the first tap of the field and reused after that. Each of its requests reads the
 * current search keyword from it and adds the channelId and types given to the constructor.
 */
package io.lorrivio.djpda.view.dialog.storageSelectDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.entity.PaginationResult;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.StorageDto;
import io.lorrivio.djpda.view.dialog.listSelect.OnSingleChoosedListener;
import io.lorrivio.djpda.view.dialog.listSelect.PageListSelectDialog;
import io.lorrivio.djpda.view.listChild.KvView;
import io.lorrivio.djpda.view.pageListView.PageStateChangedListener;

import java.util.HashMap;
import java.util.List;

public class StorageSelectDialog extends Dialog implements View.OnClickListener {
    private AppCompatTextView tvTitle;
    private String title;
    /**
     * Starts as the value given to the constructor, possibly null, and is replaced by each pick in
     * the list dialog.
     */
    private StorageDto selectStorage;//已选仓库
    private KvView kvStorage;//收货店仓
    /**
     * Decides whether the field is editable and which background it uses.
     */
    private boolean canSelect;//是否可以选择收货仓库
    private String types;//默认的店仓类型
    private String channelId;//默认的渠道ID

    private PageListSelectDialog<StorageDto> storageDialog;

    private OnStorageSelectListener listener;

    public StorageSelectDialog(Context context, String title, StorageDto selectStorage, boolean canSelect, String channelId, String types, OnStorageSelectListener listener) {
        super(context, R.style.myDialogStyle);
        this.types = types;
        this.selectStorage = selectStorage;
        this.canSelect = canSelect;
        this.channelId = channelId;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_storage_select);
        setDialogWidth();
        // Touches outside the dialog do not cancel it, so the dialog closes only when the listener
        // closes it.
        setCanceledOnTouchOutside(false);

        tvTitle = findViewById(R.id.dss_tv_title);
        //收货仓库
        kvStorage = findViewById(R.id.dss_kv_storage);
        kvStorage.setEditable(canSelect);
        kvStorage.setBackgroundResource(canSelect ? R.drawable.gray_border_mask_shape : R.drawable.bg_gray_border_mask_shape);
        // With no initial storage, the field keeps its layout default.
        if (selectStorage != null) {
            kvStorage.setValue(selectStorage.getOptionValue());
        }
        kvStorage.setOnClickListener(this);

        findViewById(R.id.dss_tv_cancel).setOnClickListener(this);
        findViewById(R.id.dss_tv_ok).setOnClickListener(this);

        tvTitle.setText(title);
    }

    private void setDialogWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the width is set, to 80% of the screen (864 px on a 1080 px wide screen); the
        // height comes from the layout.
        params.width = (int) (dm.widthPixels * 0.8d);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dss_tv_cancel) {//取消
            // The dialog is not dismissed here; the listener must close it.
            listener.handleCancel();
        } else if (v.getId() == R.id.dss_tv_ok) {//确定
            // Passes null if no storage was given to the constructor and none has been picked.
            listener.handleOk(selectStorage);
        } else if (v.getId() == R.id.dss_kv_storage) {//选择店仓
            showStorageSelectDialog();
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        this.title = title;
        // A null or empty title is stored but not shown. onCreate, however, shows the stored title
        // with no such check.
        if (tvTitle != null && !StringUtil.isNull(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * 可选店仓信息
     */
    protected void showStorageSelectDialog() {
        // The list dialog is created only once and reused, so it keeps its state between openings.
        if (storageDialog == null) {
            //收货店仓
            storageDialog = new PageListSelectDialog<StorageDto>(getContext(), "收货店仓", null, 0, (OnSingleChoosedListener<StorageDto>) selectStorage1 -> {
                // A pick replaces the stored storage and shows its option value in the field.
                selectStorage = selectStorage1;
                kvStorage.setValue(selectStorage.getOptionValue());
            }, new PageStateChangedListener() {
                @Override
                public void onRequest(RequestListener requestListener, int what, int currentPage, int pageSize) {
                    HashMap<String, Object> params = new HashMap<>();
                    // The keyword is read from the list dialog at request time, so each search
                    // sends the text currently typed.
                    params.put("keyword", storageDialog.getKeyWord());
                    params.put("billAuthTabCode", 170302);
                    params.put("channelId", channelId);//渠道
                    params.put("types", types);//类型
                    params.put("statuses", 1);
                    params.put("currentPage", currentPage);
                    // The page size is sent as 100, not the pageSize argument.
                    params.put("showCount", 100);
                    params.put("channelCtrl", 1);
                    TaskApi.getStoragePageList(getContext(), params, requestListener, what);
                }

                @Override
                public void onSuccess(int what, Response response, int currentPage) {
                    // The response body is parsed with a TypeToken so the nested generic types
                    // survive deserialization.
                    ResultDto<PaginationResult<StorageDto>> res = GsonUtil.getInstance().fromJson((String) response.get(), new TypeToken<ResultDto<PaginationResult<StorageDto>>>() {
                    }.getType());
                    PaginationResult<StorageDto> page = res.getResultObject();
                    List<StorageDto> data = page.getResults();
                    storageDialog.setResult(data);
                }

                @Override
                public void onFailure(int what, Response response) {

                }

                @Override
                public void onKickOut(Response response, String errorMsg) {
                }
            });
        }
        storageDialog.show();
        // Marks the current pick in the list once it is shown; this is skipped while nothing is
        // chosen.
        if (selectStorage != null) storageDialog.setSelectItem(selectStorage);
    }
}
