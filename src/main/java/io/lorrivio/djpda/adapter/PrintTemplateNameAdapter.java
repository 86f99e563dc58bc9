/*
 * Lists print templates as check-box rows, checking the selected template and adding a red "(默认)"
 * suffix to the default one. The selected and default templates both start as the constructor's
 * template and can be changed independently later. Each setter redraws the whole list. Rows are
 * matched to templates by getValue, not by object identity.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.text.Html;

import com.dalmetor.lib.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.PrintCodeTemplateDto;

import java.util.List;

/**
 * 类描述：打印模版名称Adapter
 */
public class PrintTemplateNameAdapter extends BaseQuickAdapter<PrintCodeTemplateDto, BaseViewHolder> {

    /**
     * convert calls getValue on this template for every row, so it must be non-null while the list
     * is shown.
     */
    private PrintCodeTemplateDto selectTemplate;
    /**
     * The same non-null rule applies here. This template only decides the "(默认)" suffix, not the
     * check mark.
     */
    private PrintCodeTemplateDto defaultTemplate;

    public PrintTemplateNameAdapter(Context mContext, List<PrintCodeTemplateDto> datas, PrintCodeTemplateDto defaultTemplate) {
        super(R.layout.item_check_box, datas);
        this.mContext = mContext;
        this.selectTemplate = defaultTemplate;
        this.defaultTemplate = defaultTemplate;
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old check mark as well as drawing
     * the new one.
     */
    public void setSelectTemplate(PrintCodeTemplateDto selectTemplate) {
        this.selectTemplate = selectTemplate;
        notifyDataSetChanged();
    }

    public PrintCodeTemplateDto getSelectTemplate() {
        return selectTemplate;
    }

    public void setDefaultTemplate(PrintCodeTemplateDto defaultTemplate) {
        this.defaultTemplate = defaultTemplate;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holderC, PrintCodeTemplateDto item) {
        // The check mark follows a match on getValue, so two templates that share a value would
        // both show as checked.
        holderC.setBackgroundRes(R.id.icb_iv_check_state, selectTemplate.getValue() == item.getValue() ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        String templateName;
        // For example, a default template named "A" renders as "A(默认)", and Html.fromHtml colors
        // the suffix red.
        if (defaultTemplate.getValue() == item.getValue())
            templateName = "%s<font color=\"#E45243\">(默认)</font>";
        else
            templateName = "%s";
        holderC.setText(R.id.icb_tv_template_name, Html.fromHtml(String.format(templateName, StringUtil.getValueResult(item.getName(), "--"))));
    }
}
