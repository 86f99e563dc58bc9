/*
 * Shows a title and a tappable value that opens a single-choice popup list, with icons, title,
 * value, required flag and cancel-on-reselect flag read from layout attributes. The constructor
 * inflates the layout and reads the attributes, and onFinishInflate then finds the child views and
 * applies them, so setters that touch tvTitle or tvValue need that step done first.
 * setSingleSelectPopDatas builds the CusSinglePopView and wires its item callback, which updates
 * selectItem, the value text and any OnSinglePopItemSelectedListener. Taps on the value view reach
 * onClick, which toggles the popup.
 */
package io.lorrivio.djpda.view.listChild;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.view.pageListView.PageStateChangedListener;
import io.lorrivio.djpda.view.popView.listpop.custom.CusSinglePopView;

import java.util.List;

public class KpView extends LinearLayout implements View.OnClickListener {
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvValue;
    private  int mIcon;
    private  int mIcRight;
    private  String mTitle;
    private  String mValue;
    private  boolean isRequired;
    private  boolean isSingleCancel;
    /**
     * Counts toggle calls; only the first call pushes selectItem into the popup.
     */
    private  int openCount=0;

    private List<ListPopOptions> listPopDatas;
    private CusSinglePopView listPopView;
    private PageStateChangedListener pageListener;
    private OnSinglePopItemSelectedListener<ListPopOptions> onSinglePopItemSelectedListener;

    public void setOnSinglePopItemSelectedListener(OnSinglePopItemSelectedListener<ListPopOptions> onSinglePopItemSelectedListener) {
        this.onSinglePopItemSelectedListener = onSinglePopItemSelectedListener;
    }

    public KpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lay_kp, this, true);

        // Attributes are read by their index in the KpView styleable; the single-cancel flag
        // defaults to true and the required flag to false when absent.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.KpView);
        mIcon = arr.getResourceId(1, 0);
        mIcRight = arr.getResourceId(0, 0);
        mTitle =arr.getString(4);
        mValue  = arr.getString(5);
        isRequired = arr.getBoolean(2, false);
        isSingleCancel =arr.getBoolean(3, true);

        // The TypedArray must be recycled once read; the fields already hold the values.
        arr.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvTitle = findViewById(R.id.kp_title);
        tvValue = findViewById(R.id.kp_value);
        AppCompatImageView ivIcon = findViewById(R.id.kp_iv);

        // The left icon stays hidden unless a non-zero resource id was given.
        ivIcon.setVisibility(GONE);
        if(!TextUtils.isEmpty(mTitle)){
            if(isRequired){
                // A required title goes through setRequiredTitle so it gets a trailing asterisk
                // instead of plain text.
                setRequiredTitle(isRequired);
            }else{
                tvTitle.setText(mTitle);
            }
        }
        if(!TextUtils.isEmpty(mValue)){
            tvValue.setText(mValue);
        }
        // Only the value view gets this listener, and onClick checks its id before toggling.
        tvValue.setOnClickListener(this);

        if (mIcon != 0) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(mIcon);
        }
        if (mIcRight != 0) {
            setValueRes(mIcRight);
        }

    }
    /**
     * initSelectPos only sets the popup's starting position; when no page listener is given and
     * the list is non-empty, the first item is selected and shown instead. A null list is stored
     * and the method returns before any popup is built.
     */
    public void setSingleSelectPopDatas(List<ListPopOptions> datas, int initSelectPos, PageStateChangedListener stateChangedListener) {
        listPopDatas=datas;
        this.pageListener=stateChangedListener;
        if (listPopDatas == null) return;
        // The popup and its callback are built only on the first call; later calls reuse them and
        // just swap the data through setDataList.
        if (listPopView == null) {
            listPopView = new CusSinglePopView(getContext(), tvValue, stateChangedListener, initSelectPos, isSingleCancel, (item,position)->{
                // Reselecting the current item is matched by name: with isSingleCancel set it
                // clears the selection, reports null and closes; otherwise it returns and the
                // popup stays open.
                if(selectItem!=null&&item!=null&& TextUtils.equals(selectItem.getName(),item.getName())){
                    if(isSingleCancel){
                        listPopView.setSelectedItemPos(-1);
                        selectItem =null;
                        tvValue.setText("");
                        if (onSinglePopItemSelectedListener != null) {
                            onSinglePopItemSelectedListener.onItemSelect(selectItem);
                        }
                        listPopView.dismiss();
                    }
                    return;
                }
                // A different item becomes the selection, is reported, is shown by name, and the
                // popup closes.
                selectItem =item;
                if (onSinglePopItemSelectedListener != null) {
                    onSinglePopItemSelectedListener.onItemSelect(item);
                }
                tvValue.setText(selectItem ==null?"": selectItem.getName());
                listPopView.dismiss();
            });
        }
        setDataList(datas);
        if (datas.size() > 0 && stateChangedListener==null ) {
            listPopView.setSelectedItemPos(0);
            selectItem =datas.get(0);
            tvValue.setText(selectItem.getName());
        }
    }
    /**
     * Without a page listener, the popup starts at position 0 and initSelectPos is applied
     * afterwards if it is below the list size.
     */
    public void setSingleSelectPopDatas(List<ListPopOptions> datas, int initSelectPos) {
        this.listPopDatas=datas;
        if (listPopDatas == null) return;
        if (listPopView == null) {
            listPopView = new CusSinglePopView(getContext(), tvValue, null, 0, isSingleCancel, (item,position)->{
                if(selectItem!=null&&item!=null&& TextUtils.equals(selectItem.getName(),item.getName())){
                    if(isSingleCancel){
                        listPopView.setSelectedItemPos(-1);
                        selectItem =null;
                        tvValue.setText("");
                        if (onSinglePopItemSelectedListener != null) {
                            onSinglePopItemSelectedListener.onItemSelect(selectItem);
                        }
                        listPopView.dismiss();
                    }
                    return;
                }
                selectItem =item;
                if (onSinglePopItemSelectedListener != null) {
                    onSinglePopItemSelectedListener.onItemSelect(item);
                }
                tvValue.setText(selectItem ==null?"": selectItem.getName());
                listPopView.dismiss();
            });
        }
        setDataList(datas);
        // With three items, 1 selects the second item, -1 clears the selection and shows empty
        // text, and 3 leaves the current selection untouched.
        if (datas.size() > 0 &&initSelectPos < datas.size()) {
            listPopView.setSelectedItemPos(initSelectPos);
            selectItem =initSelectPos<0?null:datas.get(initSelectPos);
            tvValue.setText(initSelectPos<0?"": selectItem.getName());
        }
    }

    /**
     * Needs the popup built by setSingleSelectPopDatas; a null list is ignored and the old data
     * stays.
     */
    public void setDataList(List<ListPopOptions> datas) {
        if (datas == null) return;
        this.listPopDatas=datas;
        listPopView.setDataList(datas);
    }

    /**
     * 设置右侧图标
     */
    public void setValueRes(int icRight) {
        // Resource id 0 removes all compound drawables; any other id is drawn at the right of the
        // value with 10 pixels of padding.
        if (icRight == 0) {
            tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, icRight, 0);
            tvValue.setCompoundDrawablePadding(10);
        }
    }

    /**
     * 设置值
     */
    public void setValue(String value) {
        tvValue.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    public String getValue() {
        // Empty or null text comes back as an empty string, never null.
        return TextUtils.isEmpty(tvValue.getText()) ? "" : tvValue.getText().toString();
    }

    public String getKpTitle(){
        return tvTitle.getText().toString();
    }

    /**
     * 设置标题
     */
    public void setKpTitle(String title) {
        mTitle=title;
        tvTitle.setText(title);
    }

    public void setRequiredTitle(boolean required){
        setRequiredTitle(mTitle,required);
    }

    public void setRequiredTitle(String title, boolean isRequired) {
        mTitle=title;
        this.isRequired=isRequired;
        // An empty title or a false flag falls back to the plain title, so the asterisk never
        // appears on its own.
        if(TextUtils.isEmpty(title)||!this.isRequired){
            setKpTitle(mTitle);
        }else{
            // Html markup appends an asterisk in a fixed font colour after the title.
            tvTitle.setText(Html.fromHtml(String.format( "%s<font color=\"#E72520\">*</font>", mTitle)));
        }
    }
    private ListPopOptions selectItem;
    private void toggle(){
        if(listPopView != null){
            listPopView.toggle();
            // Only on the first toggle is the stored selection handed to the popup; later opens
            // skip this.
            if(selectItem!=null&&openCount==0)
                listPopView.setSelectedItem(selectItem);
            openCount ++;
        }
    }
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if(vid==R.id.kp_value){
            toggle();
        }
    }

    /**
     * Sets the selection from outside without calling the listener; null clears the shown value.
     */
    public void setSelectItem(ListPopOptions item){
        selectItem=item;
        setValue(item==null?"":item.getName());
        if(listPopView != null)
            listPopView.setSelectedItem(item);
    }

    public ListPopOptions getSelectItem(){
        return selectItem;
    }


    /**
     * Resets the selection: without a page listener it picks the first item, and with one it
     * clears the selection. It does nothing when the list is null or empty; a non-null list means
     * the popup was already built.
     */
    public void initSelectItem(){
        if(listPopDatas==null||listPopDatas.isEmpty())return;
        if(pageListener==null){
            listPopView.setSelectedItemPos(0);
            selectItem =listPopDatas.get(0);
            tvValue.setText(selectItem.getName());
        }else{
            listPopView.setSelectedItemPos(-1);
            selectItem =null;
            tvValue.setText("");
        }
    }
}
