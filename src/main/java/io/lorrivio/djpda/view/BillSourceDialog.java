package io.lorrivio.djpda.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.BillSourceAdapter;
import io.lorrivio.djpda.entity.BillSourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picker for the bill source. The sources are a fixed list the caller hands in through
 * setData, so nothing is queried and the keyword box of the shared layout is hidden.
 */
public class BillSourceDialog extends Dialog {

    private ListView myListView;
    private BillSourceAdapter adapter;
    private List<BillSourceInfo> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BillSourceDialog(Context context) {
        super(context, R.style.myDialogStyle);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        setFullScreen();
        initData();
        setCancelable(true);
    }

    private void initData() {
        myListView = findViewById(R.id.dialog_listView);
        findViewById(R.id.dialog_keyword).setVisibility(View.GONE);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        // The adapter keeps the datas list itself, so setData refills that same list.
        adapter = new BillSourceAdapter(getContext(), datas);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BillSourceInfo item = (BillSourceInfo) parent.getAdapter().getItem(position);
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

    /**
     * Replaces the rows with a copy of the given sources. Callers show the dialog first; rows set
     * before that appear once it is created.
     */
    public void setData(List<BillSourceInfo> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BillSourceInfo item, int position);
    }
}
