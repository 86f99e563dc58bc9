/*
 * Shows a title and a value, plus an optional left icon, a right-side value icon and an arrow, all
 * configured from layout attributes. The constructor reads the attributes, and onFinishInflate
 * finds the child views and applies them, including the asterisk on a required title. The editable
 * flag only drives the arrow's visibility; setEditable also enables or disables the whole view.
 */
package io.lorrivio.djpda.view.listChild;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;

public class KvView extends LinearLayout {
    private LinearLayout kvItem;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvValue;
    private AppCompatImageView ivArrow;
    private  int mIcon;
    private  int mIcRight;
    private  String mTitle;
    private  String mValue;
    private  boolean isRequired;
    private boolean isEditable;

    public KvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lay_kv, this, true);

        // Indices are positions in the KvView styleable; editable defaults to true and required to
        // false.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.KvView);

        mIcon = arr.getResourceId(2, 0);
        mIcRight = arr.getResourceId(1, 0);
        mTitle =arr.getString(4);
        mValue  = arr.getString(5);
        isRequired = arr.getBoolean(3, false);
        isEditable = arr.getBoolean(0, true);

        arr.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        kvItem = findViewById(R.id.kv_item);
        tvTitle = findViewById(R.id.kv_title);
        tvValue = findViewById(R.id.kv_value);
        ivArrow=findViewById(R.id.kv_arrow);
        AppCompatImageView ivIcon = findViewById(R.id.kv_iv);

        ivIcon.setVisibility(GONE);
        if(!TextUtils.isEmpty(mTitle)){
            if(isRequired){
                setRequiredTitle(isRequired);
            }else{
                tvTitle.setText(mTitle);
            }
        }
        if(!TextUtils.isEmpty(mValue)){
            tvValue.setText(mValue);
        }

        if (mIcon != 0) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(mIcon);
        }
        if (mIcRight != 0) {
            setValueRes(mIcRight);
        }
        // Applies isEditable, which setArrowVisible may have changed before inflation finished.
        setArrowVisible(isEditable);

    }

    public void setEditable(boolean enalbe){
        // Passing false hides the arrow and disables the view together.
        setArrowVisible(enalbe);
        setEnabled(enalbe);
    }
    public void setArrowVisible(boolean enalbe) {
        isEditable=enalbe;
        // ivArrow is null until onFinishInflate, so earlier calls only record the flag and take
        // effect there.
        if(ivArrow!=null)ivArrow.setVisibility(enalbe?VISIBLE:GONE);
    }

    /**
     * 设置右侧图标
     */
    public void setValueRes(int icRight) {
        // Id 0 clears the compound drawables; otherwise the icon goes on the right with 10 pixels
        // of padding.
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
        tvValue.setText(StringUtil.isNull(value) ? "" : value);
    }

    public String getValue() {
        // Returns an empty string rather than null for empty text.
        return TextUtils.isEmpty(tvValue.getText()) ? "" : tvValue.getText().toString();
    }

    public String getKvTitle(){
        return tvTitle.getText().toString();
    }

    /**
     * 设置标题
     */
    public void setKvTitle(String title) {
        mTitle=title;
        tvTitle.setText(title);
    }

    public void setRequiredTitle(boolean required){
        setRequiredTitle(mTitle,required);
    }

    public void setRequiredTitle(String title, boolean isRequired) {
        mTitle=title;
        this.isRequired=isRequired;
        // Falls back to the plain title when the title is empty or not required, so no bare
        // asterisk is shown.
        if(TextUtils.isEmpty(title)||!this.isRequired){
            setKvTitle(mTitle);
        }else{
            tvTitle.setText(Html.fromHtml(String.format( "%s<font color=\"#E72520\">*</font>", mTitle)));
        }
    }
    public boolean isRequired() {
        return isRequired;
    }
}
