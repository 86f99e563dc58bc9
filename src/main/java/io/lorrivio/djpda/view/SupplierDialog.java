/*
 * Shows a full-screen dialog for picking a supplier from a list the server filters by keyword and
 * bill-auth code. onCreate inflates the layout, sets up the list and the keyword field, then sends
 * the first query. Each search from the keyword field sends the request again. Replies arrive
 * through the RequestListener callbacks: what == 0 fills the adapter, and errors become toasts or
 * send the user to logout or kick-out. Row taps are passed to an OnItemClickListener set from
 * outside.
 */
package io.lorrivio.djpda.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmetor.lib.entity.PaginationResult;
import com.dalmetor.lib.entity.ResultDto;
import com.dalmetor.lib.utils.GsonUtil;
import com.dalmetor.lib.utils.StringUtil;
import com.dalmetor.lib.utils.netUtil.RequestListener;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.rest.Response;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.activity.LoginActivity;
import io.lorrivio.djpda.adapter.SupplierAdapter;
import io.lorrivio.djpda.application.DJApplication;
import io.lorrivio.djpda.client.TaskApi;
import io.lorrivio.djpda.entity.SupplierDto;
import io.lorrivio.djpda.utils.ActivityUtil;
import io.lorrivio.djpda.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupplierDialog extends Dialog implements RequestListener {

   private ListView myListView;
   private SupplierAdapter adapter;
   /**
    * Given to the adapter in initData; new results go in through setNewDatas.
    */
   private List<SupplierDto> datas = new ArrayList<>();
   private OnItemClickListener onItemClickListener;
   private EditText keywordEt;
   /**
    * Fixed at construction and sent with every supplier query.
    */
   private int billAuthTabCode;

   public SupplierDialog(Context context, int billAuthTabCode) {
      super(context, R.style.myDialogStyle);
      this.billAuthTabCode = billAuthTabCode;
      // The window animation is set before the dialog is shown.
      getWindow().setWindowAnimations(R.style.dialogWindowAnim);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_select);
      // 全屏
      setFullScreen();
      // Must come before setData, which dereferences keywordEt.
      initData();
      setData();
      setCancelable(true);
   }

   private void initData() {
      myListView = findViewById(R.id.dialog_listView);
      keywordEt = findViewById(R.id.dialog_keyword);
      findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
      keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Starts a search on the IME send or done action, or on Enter key-down only, so a
            // single key press does not fire twice.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN))) {
               setData();
            }
            // Every editor action is reported as consumed, even when no search was started.
            return true;
         }
      });
      adapter = new SupplierAdapter(getContext(), datas);
      myListView.setAdapter(adapter);
      myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is read from the adapter, so the position lines up with the displayed data.
            SupplierDto item = (SupplierDto) parent.getAdapter().getItem(position);
            // The dialog stays open after a tap unless the listener closes it.
            if (onItemClickListener != null) {
               onItemClickListener.onItemClick(item, position);
            }
         }
      });
   }

   // 将对话框的宽高设置为全屏
   private void setFullScreen() {
      Window dialogWindow = getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.MATCH_PARENT;
      dialogWindow.setAttributes(lp);
   }

   public void setData() {
      // The text is sent as typed; an empty field means an empty keyword.
      String keyword = keywordEt.getText().toString();
      TaskApi.getSupplierPage(getContext(), keyword, billAuthTabCode, this, 0);
   }

   @Override
   public void onTaskFinished(int what, Response result) {
      // Any reply id other than 0 is ignored.
      if (what == 0) {
         Type type = new TypeToken<ResultDto<PaginationResult<SupplierDto>>>() {
         }.getType();
         // The TypeToken keeps the nested generic type for Gson; a parse failure here is not
         // caught inside this method.
         ResultDto resultDto = GsonUtil.getInstance().fromJson((String) result.get(), type);
         PaginationResult<SupplierDto> paginationResult = (PaginationResult<SupplierDto>) resultDto.getResultObject();
         adapter.setNewDatas(paginationResult.getResults());
      }
   }

   @Override
   public void onTaskError(int what, Response result) {
      // A null reply, or one with an empty string form, shows the network-failure toast.
      if (result == null || StringUtil.isNull(result.toString())) {
         ToastUtils.showToast(getContext(), "网络不给力!请检查网络...");
      } else {
         try {
            // If parsing fails, or anything else in this branch throws, the catch shows the
            // data-format message.
            ResultDto dto = GsonUtil.getInstance().fromJson(result.get().toString(), ResultDto.class);
            String resultCode = dto.getResultCode();
            String message = dto.getExceptionMessage();
            if ("loginfailure".equals(resultCode)) {
               // Nothing happens if the login screen is already in the foreground.
               if (!ActivityUtil.isForeground(getContext(), LoginActivity.class.getName())) {
                  DJApplication.mInstance.logout(getContext());
               }
            } else if ("kickout".equals(resultCode)) {
               if (!ActivityUtil.isForeground(getContext(), LoginActivity.class.getName())) {

                  // kickOut takes an Activity, so it is unwrapped from the themed dialog
                  // context.
                  DJApplication.mInstance.kickOut(ActivityUtil.findActivity(getContext()), message);
               }
            } else if ("00017".equals(resultCode)) {
               // Code 00017 gets a fixed service-error toast; other codes show the server's
               // message.
               ToastUtils.showToast(getContext(), "服务异常!");
            } else {
               ToastUtils.showToast(getContext(), message);
            }
         } catch (Exception e) {
            ToastUtils.showToast(getContext(), "数据格式出错，请联系云栈进行反馈");
         }
      }
   }

   @Override
   public void onTaskError(String url, String method, Map map, Response result) {

   }

   public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
      this.onItemClickListener = onItemClickListener;
   }

   /**
    * Called with the tapped supplier and its list position.
    */
   public interface OnItemClickListener {
      void onItemClick(SupplierDto item, int position);
   }
}
