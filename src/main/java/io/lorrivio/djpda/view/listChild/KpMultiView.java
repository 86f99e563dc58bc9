/*
 * A labelled row whose value text opens a multi-select popup and then shows a summary of the
 * chosen options. Styled attributes are read in the constructor and applied in onFinishInflate.
 * setMultiSelectPopDatas creates the popup, so most list methods need it to run first. The popup's
 * callback replaces selectList and refreshes the summary. setSelectedList and initSelectItems push
 * a list the other way.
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
import io.lorrivio.djpda.view.popView.listpop.custom.CusMultiPopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表条件选择
 */
public class KpMultiView extends LinearLayout implements View.OnClickListener {
    private int mIcon;
    private int mIcRight;
    private String mTitle, mValue;
    private boolean isRequired;
    private boolean isNeedSelectAll = false;

    public KpMultiView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.lay_kp, this, true);
        // Attributes are read by index into R.styleable.KpMultiView, so the order of the declared
        // attributes decides which field receives which value.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.KpMultiView);
        mIcon = typedArray.getResourceId(1, 0);
        mIcRight = typedArray.getResourceId(0, 0);
        mTitle = typedArray.getString(3);
        mValue = typedArray.getString(4);
        isRequired = typedArray.getBoolean(2, false);
        typedArray.recycle();
    }

    public void setNeedSelectAll(boolean needSelectAll) {
        isNeedSelectAll = needSelectAll;
        // Forwarded only when the popup already exists.
        if (listPopView != null) listPopView.setNeedSelectAll(needSelectAll);
    }

    private AppCompatTextView tvTitle, tvValue;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvTitle = findViewById(R.id.kp_title);
        tvValue = findViewById(R.id.kp_value);
        AppCompatImageView ivIcon = findViewById(R.id.kp_iv);
        ivIcon.setVisibility(GONE);
        if (!TextUtils.isEmpty(mTitle)) {
            if (isRequired) {
                setRequiredTitle(isRequired);
            } else {
                tvTitle.setText(mTitle);
            }
        }
        if (!TextUtils.isEmpty(mValue)) tvValue.setText(mValue);
        // Only the value text, not the whole row, opens the popup.
        tvValue.setOnClickListener(this);
        if (mIcon != 0) {
            ivIcon.setVisibility(VISIBLE);
            ivIcon.setImageResource(mIcon);
        }
        if (mIcRight != 0) setValueRes(mIcRight);
    }

    private CusMultiPopView listPopView;
    private List<ListPopOptions> listPopDatas;
    private List<ListPopOptions> selectList;
    private PageStateChangedListener pageListener;

    private void initSelectList() {
        if (selectList == null) selectList = new ArrayList<>();
    }

    public void setMultiSelectPopDatas(List<ListPopOptions> models, int defPos, PageStateChangedListener listener) {
        initSelectList();
        this.listPopDatas = models;
        this.pageListener = listener;
        if (models != null) {
            // The popup is built once; later calls only refresh its data, so the listener, defPos
            // and callback from the first call stay in effect.
            if (listPopView == null) {
                listPopView = new CusMultiPopView(getContext(), tvValue, listener, defPos, (selectList, pos) -> {
                    // The popup's list replaces the field rather than being copied into it.
                    this.selectList = selectList;
                    setContent();
                });
            }
            setDataList(models);
            if (models.size() >= defPos) {
            }
        }
    }

    private void setContent() {
        // No selection clears the text and one shows its name; more show a count, so three options
        // give 已选3项.
        if (selectList.size() == 0) {
            setValue("");
        } else if (selectList.size() == 1) {
            setValue(selectList.get(0).getName());
        } else {
            setValue(String.format("已选%s项", selectList.size()));
        }
    }

    public void setRequiredTitle(boolean isRequired) {
        setRequiredTitle(mTitle, isRequired);
    }

    public void setRequiredTitle(String title, boolean isRequired) {
        this.mTitle = title;
        this.isRequired = isRequired;
        if (!TextUtils.isEmpty(title) && this.isRequired) {
            String tt = String.format("%s<font color=\"#E72520\">*</font>", title);
            tvTitle.setText(Html.fromHtml(tt));
        } else {
            setKpmTitle(title);
        }
    }

    public void setDataList(List<ListPopOptions> dataList) {
        if (dataList != null) {
            this.listPopDatas = dataList;
            // Needs the popup from setMultiSelectPopDatas; a null list is ignored.
            listPopView.setDataList(dataList);
        }
    }

    public void setValueRes(int resId) {
        if (resId == 0) tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        else {
            // Draws the icon on the right with a 10 px gap.
            tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            tvValue.setCompoundDrawablePadding(10);
        }
    }

    public void setValue(String value) {
        tvValue.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    public String getValue() {
        return TextUtils.isEmpty(tvValue.getText()) ? "" : tvValue.getText().toString();
    }

    public String getKpmTitle() {
        return tvTitle.getText().toString();
    }

    public void setKpmTitle(String title) {
        this.mTitle = title;
        tvTitle.setText(mTitle);
    }

    private void toggle() {
        if (listPopView != null) {
            listPopView.toggle();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.kp_value) toggle();
    }

    public List<ListPopOptions> getSelectList() {
        // Refreshes the cached list from the popup, which must already exist.
        selectList = listPopView.getSelectList();
        return selectList;
    }

    public void setSelectedList(List<ListPopOptions> selectList) {
        initSelectList();
        // Null empties the current list in place; otherwise the caller's list object itself is
        // kept and handed to the popup.
        if (selectList == null) this.selectList.clear();
        else this.selectList = selectList;
        listPopView.setSelectList(this.selectList);
        setContent();
    }

    public String getSelectIds() {
        // Empty when the popup has not been created yet.
        return listPopView == null ? "" : listPopView.getSelectIds();
    }

    public void initSelectItems() {
        initSelectList();
        // Clears the list in place before handing it to the popup, so the summary becomes empty.
        selectList.clear();
        listPopView.setSelectList(selectList);
        setContent();
    }
}
