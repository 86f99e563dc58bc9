package io.lorrivio.djpda.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.adapter.UniCodeApdapter;
import io.lorrivio.djpda.base.BaseFragment;
import io.lorrivio.djpda.entity.UniCodeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the scanned unique codes and lets them be narrowed by an exact SPU code or an exact unique
 * code typed into either field, as CodeFragment does for standard codes.
 */
public class UniCodeFragment extends BaseFragment {
    private RecyclerView uniCodeRv;
    private EditText spuCodeEt;
    private EditText uniCodeEt;

    private UniCodeApdapter uniCodeApdapter;

    private List<UniCodeVo> uniCodeVoList = new ArrayList<>();

    public static UniCodeFragment newInstance() {
        UniCodeFragment fragment = new UniCodeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unicode, container, false);
        intView(view);
        return view;
    }

    private void intView(View view) {
        uniCodeRv = view.findViewById(R.id.unicode_list);
        spuCodeEt = view.findViewById(R.id.et_spuCode);
        uniCodeEt = view.findViewById(R.id.et_uniCode);
        uniCodeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        uniCodeApdapter = new UniCodeApdapter(getContext(), uniCodeVoList);
        uniCodeRv.setAdapter(uniCodeApdapter);
        spuCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isSubmit(actionId, event)) {
                    String spuCode = spuCodeEt.getText().toString();
                    // Empty input restores the full list.
                    uniCodeApdapter.setNewData(StringUtil.isNull(spuCode) ? uniCodeVoList : filter(spuCode, true));
                    spuCodeEt.setText("");
                }
                return true;
            }
        });
        uniCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isSubmit(actionId, event)) {
                    String uniCode = uniCodeEt.getText().toString();
                    uniCodeApdapter.setNewData(StringUtil.isNull(uniCode) ? uniCodeVoList : filter(uniCode, false));
                    uniCodeEt.setText("");
                }
                return true;
            }
        });
    }

    /**
     * The IME send or done action, or a hardware Enter on key-down only.
     */
    private boolean isSubmit(int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    /**
     * Exact, case-sensitive match on the SPU code or on the unique code. No match gives an empty
     * list.
     */
    private List<UniCodeVo> filter(String code, boolean bySpuCode) {
        List<UniCodeVo> vos = new ArrayList<>();
        for (UniCodeVo vo : uniCodeVoList) {
            if (code.equals(bySpuCode ? vo.getSpuCode() : vo.getUniCode())) {
                vos.add(vo);
            }
        }
        return vos;
    }

    /**
     * Must not be called before onCreateView. The rows are copied, so the caller may clear its
     * list afterwards.
     */
    public void onCodeListChange(List<UniCodeVo> uniCodeVos) {
        uniCodeVoList = new ArrayList<>(uniCodeVos);
        uniCodeApdapter.setNewData(uniCodeVoList);
    }
}
