/*
 * Shows a scrollable list of standard code records and lets the user narrow it by entering a SPU
 * code or a standard code. The full list arrives through onCodeListChange, which replaces the
 * backing list and hands it to the adapter. Each search builds a new filtered list from that full
 * list, so an earlier filter never shrinks the data a later search sees. Both search fields act on
 * the keyboard's send or done action, or on an Enter press, and then clear themselves.
 */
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
import io.lorrivio.djpda.adapter.StandardCodeApdapter;
import io.lorrivio.djpda.base.BaseFragment;
import io.lorrivio.djpda.entity.StandardCodeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CodeFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView codeRv;
    private EditText spuCodeEt;
    private EditText standardCodeEt;

    private StandardCodeApdapter standardCodeApdapter;

    /**
     * Full, unfiltered list; the adapter is reset to it whenever a search field is submitted
     * empty, and onCodeListChange replaces it wholesale rather than changing it.
     */
    private List<StandardCodeVo> standardCodeVoList = new ArrayList<>();
    public static CodeFragment newInstance() {
        CodeFragment fragment = new CodeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_code, container, false);
        intView(view);
        return view;
    }

    /**
     * This must run before onCodeListChange is called, because the adapter used there is created
     * here.
     */
    private void intView(View view) {
        codeRv = view.findViewById(R.id.code_list);
        spuCodeEt = view.findViewById(R.id.et_spuCode);
        standardCodeEt = view.findViewById(R.id.et_standardCode);
        codeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        standardCodeApdapter = new StandardCodeApdapter(getContext(), standardCodeVoList);
        codeRv.setAdapter(standardCodeApdapter);
        spuCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter key counts only on key-down, so the key-up event of the same press
                // does not start a second search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String spuCode = spuCodeEt.getText().toString();
                    if(StringUtil.isNull(spuCode)){
                        standardCodeApdapter.setNewData(standardCodeVoList);
                    }else{
                        standardCodeApdapter.setNewData(filterSpuCode(standardCodeVoList,spuCode));
                    }
                    // The list stays filtered, but the field is emptied for the next code.
                    spuCodeEt.setText("");
                }
                // Returning true for every action, including ones not matched above, marks the
                // event as handled, so the editor's default handling does not run.
                return true;
            }
        });
        standardCodeEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String standardCode = standardCodeEt.getText().toString();
                    if(StringUtil.isNull(standardCode)){
                        standardCodeApdapter.setNewData(standardCodeVoList);
                    }else{
                        standardCodeApdapter.setNewData(filterStandardCode(standardCodeVoList,standardCode));
                    }
                    standardCodeEt.setText("");

                }
                return true;
            }
        });
    }

    /**
     * Keeps every record whose SPU code exactly equals the input, case-sensitive and in the source
     * list's order. A record with a null SPU code never matches, and with no match the adapter
     * receives an empty list.
     */
    private List<StandardCodeVo> filterSpuCode(List<StandardCodeVo> vos, String spuCode) {
        List<StandardCodeVo> vodList = new ArrayList<>();
        for (StandardCodeVo standardCodeVo : vos) {
            if(spuCode.equals(standardCodeVo.getSpuCode())){
                vodList.add(standardCodeVo);
            }
        }
        return vodList;
    }

    private List<StandardCodeVo> filterStandardCode(List<StandardCodeVo> vos, String standardCode){
        List<StandardCodeVo> standardCodeVoList = new ArrayList<>();
        for (StandardCodeVo standardCodeVo : vos) {
            if(standardCode.equals(standardCodeVo.getStandardCode())){
                standardCodeVoList.add(standardCodeVo);
            }
        }
        return standardCodeVoList;
    }

    /**
     * The map's values are copied in the map's iteration order, so adding or removing map entries
     * later does not change what is shown or filtered. Any active filter is dropped because the
     * adapter gets the full list.
     */
    public void onCodeListChange(Map<String, StandardCodeVo> stockInOutListMap) {
        standardCodeVoList = new ArrayList<>(stockInOutListMap.values());
        standardCodeApdapter.setNewData(standardCodeVoList);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
