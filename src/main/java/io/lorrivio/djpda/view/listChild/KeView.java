/*
 * A labelled form row with one edit field. The constructor inflates the row and reads its styled
 * attributes. onFinishInflate then applies them to the title, icon and field once the children
 * exist. Most setters use the field directly, so they need onFinishInflate to have run. Every text
 * change goes to one optional listener, and a required flag adds a red asterisk to the title.
 */
package io.lorrivio.djpda.view.listChild;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmetor.lib.utils.StringUtil;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.view.cusEditText.ClearAbleEditText;

public class KeView extends LinearLayout implements TextWatcher {
    private boolean isEditable;
    private OnTextChangedListener listener;

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence charSequence);
    }

    private boolean isNumber, isSingleLine;

    private String mTitle, mValue, mHint;
    private int mIcon;
    private ClearAbleEditText etValue;
    private AppCompatTextView tvTitle;
    private boolean isRequired;

    public KeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.lay_ke, this, true);
        // Attributes are read by index into R.styleable.KeView, so the order of the declared
        // attributes decides which field receives which value.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KeView);
        mTitle = typedArray.getString(6);
        mValue = typedArray.getString(7);
        mIcon = typedArray.getResourceId(2, 0);
        isNumber = typedArray.getBoolean(3, false);
        mHint = typedArray.getString(1);
        isRequired = typedArray.getBoolean(4, false);
        // Single-line and editable default to true when the attribute is absent.
        isSingleLine = typedArray.getBoolean(5, true);
        isEditable = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    public void enableEdit(boolean isEditable) {
        this.isEditable = isEditable;
        // Null-checked so it can run before onFinishInflate has found the field.
        if (etValue != null) {
            etValue.setEnabled(isEditable);
            etValue.setFocusable(isEditable);
            etValue.setFocusableInTouchMode(isEditable);
            etValue.setCursorVisible(isEditable);
        }
    }

    public AppCompatEditText getEtView() {
        return etValue;
    }

    public void setHint(String hint) {
        etValue.setHint(hint);
    }

    public void setInputType(int inputType) {
        etValue.setInputType(inputType);
        // Only these exact values install a digit key listener; other flag combinations keep
        // whatever key listener setInputType chose.
        if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {// 数字和小数点
            etValue.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        } else if (inputType == InputType.TYPE_CLASS_NUMBER) {// 仅包含纯数字
            etValue.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
    }

    public void makeNumberType() {
        // Sets the type directly rather than through setInputType, so no digit key listener is
        // installed.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void enableFocus(boolean focus) {
        etValue.setFocusable(focus);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvTitle = findViewById(R.id.ke_title);
        etValue = findViewById(R.id.ke_et);
        // The else binds to the inner if: a missing title skips both branches, and a required
        // title gets the asterisk form.
        if (!StringUtil.isNull(mTitle))
            if (isRequired) setRequiredTitle(isRequired);
            else tvTitle.setText(mTitle);
        if (!StringUtil.isNull(mValue)) etValue.setText(mValue);
        ImageView ivIcon = findViewById(R.id.ke_iv);
        ivIcon.setVisibility(GONE);
        if (mIcon != 0) {
            ivIcon.setVisibility(VISIBLE);

            ivIcon.setImageResource(mIcon);
        }
        if (isNumber) makeNumberType();
        if (!TextUtils.isEmpty(mHint)) setHint(mHint);
        if (!isEditable) enableEdit(false);
        if (isSingleLine) {
            etValue.setLines(1);
            etValue.setMaxLines(1);
            etValue.setSingleLine();
        }
        // Done hides the keyboard and returns true to consume the action; other actions fall
        // through to default handling.
        etValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(etValue.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
            return false;
        });
        // Registered last, so setting the initial value above does not trigger onTextChanged.
        etValue.addTextChangedListener(this);
    }

    /**
     * Unlike enableEdit, this also sets clickability but leaves the cursor and the isEditable
     * field unchanged.
     */
    public void setEnable(boolean flag) {
        etValue.setEnabled(flag);
        etValue.setClickable(flag);
        etValue.setFocusable(flag);
        etValue.setFocusableInTouchMode(flag);
    }

    public void openSoftListener() {
        etValue.setOnClickListener(v -> {
            // Moves the cursor to the end before asking for the keyboard.
            etValue.setSelection(etValue.length());
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(etValue, 0);
        });
    }

    public void setValue(String value) {
        // Values that StringUtil.isNull accepts become an empty string.
        etValue.setText(StringUtil.isNull(value) ? "" : value);
    }

    public String getValue() {
        return etValue.getExcludeEmptyStr();
    }

    public void setKeTitle(String mTitle) {
        this.mTitle = mTitle;
        tvTitle.setText(mTitle);
    }

    public void setRequiredTitle(boolean isRequired) {
        setRequiredTitle(mTitle, isRequired);
    }

    public void setRequiredTitle(String title, boolean isRequired) {
        this.mTitle = title;
        this.isRequired = isRequired;
        if (!TextUtils.isEmpty(mTitle) && this.isRequired) {
            // The title is inserted into the HTML as is, followed by a red asterisk.
            String tt = String.format("%s<font color=\"#E72520\">*</font>", mTitle);
            tvTitle.setText(Html.fromHtml(tt));
        } else {
            setKeTitle(mTitle);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs for every change, including those from setValue, and passes the whole current text.
        if (listener != null) listener.onTextChanged(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void setOnTextChangeListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public boolean isRequired() {
        return isRequired;
    }

    // 设置小数位数控制
    public void setMaxDecimal(int d) {
        // Replaces every existing filter on the field with this single one.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new DecimalDigitsInputFilter(100, d);
        etValue.setFilters(filters);
    }
}
