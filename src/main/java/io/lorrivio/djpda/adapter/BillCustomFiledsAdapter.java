/*
 * Renders a bill's custom fields in one of three row layouts, chosen by item type: 1 a value row,
 * 2 a text input, 3 a single-choice popup. Each row writes edits straight back into its
 * BillCustomFieldsDto through setFieldValue, so the data list itself holds the entered values.
 * Rows are recycled, so each branch replaces or clears the listeners an earlier item may have left
 * on the view before binding the current one.
 */
package io.lorrivio.djpda.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.dalmetor.lib.core.base.OnceClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.entity.BillCustomFieldsDto;
import io.lorrivio.djpda.entity.BillCustomFieldsValues;
import io.lorrivio.djpda.entity.ListPopOptions;
import io.lorrivio.djpda.view.dialog.dateTimePicker.DateTimePickerDialog;
import io.lorrivio.djpda.view.listChild.KeView;
import io.lorrivio.djpda.view.listChild.KpView;
import io.lorrivio.djpda.view.listChild.KvView;

import java.util.ArrayList;
import java.util.List;

/**
 *   *功    能：自定义字段控制
 *  */
public class BillCustomFiledsAdapter extends BaseMultiItemQuickAdapter<BillCustomFieldsDto, BaseViewHolder> {
    /**
     * Holds the last opened picker; each tap creates a new dialog.
     */
    private DateTimePickerDialog datePickerDialog;


    public BillCustomFiledsAdapter(Context mContext, List<BillCustomFieldsDto> data) {
        super(data);
        this.mContext=mContext;
        addItemType(1, R.layout.item_bill_cus_fields_select);
        addItemType(2, R.layout.item_bill_cus_fields_input);
        addItemType(3, R.layout.item_bill_cus_fields_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillCustomFieldsDto item) {
        String billCustomFieldsDtoName = item.getFieldValue();
        switch (item.getItemType()){
            case 1:
                // In all three types, every row except the last gets the bottom-border background.
                if (helper.getLayoutPosition()!=getData().size()-1){
                    helper.setBackgroundRes(R.id.cus_fileds_select,R.drawable.bg_gray_border_bottom_wide);
                }
                KvView kvFileds=helper.getView(R.id.cus_fileds_select);
                kvFileds.setKvTitle(item.getAtom().getFieldName());
                kvFileds.setRequiredTitle(item.getAtom().getRequired());
                kvFileds.setValue(billCustomFieldsDtoName);
                // Label type 4 makes the row open a date-time picker seeded with the row's current
                // text. Other label types clear the listener, so a recycled row cannot keep a
                // picker belonging to another item.
                if (item.getAtom().getLabelType()==4){
                    kvFileds.setOnClickListener(new OnceClickListener() {
                        @Override
                        public void OnceClick(View v) {
                            showDatePickerDialog(kvFileds,kvFileds.getValue(),item);
                        }
                    });
                }else {
                    kvFileds.setOnClickListener(null);
                }
                break;
            case 2:
                if (helper.getLayoutPosition()!=getData().size()-1){
                    helper.setBackgroundRes(R.id.cus_fileds_input,R.drawable.bg_gray_border_bottom_wide);
                }
                KeView keInput=helper.getView(R.id.cus_fileds_input);
                keInput.setKeTitle(item.getAtom().getFieldName());
                keInput.setRequiredTitle(item.getAtom().getRequired());
                // A recycled row still holds the listener of its earlier item, which setValue
                // would write into.
                keInput.setOnTextChangeListener(null);
                keInput.setValue(billCustomFieldsDtoName);
                // Label type 5 switches the input to numbers; any other type resets it to plain
                // text, undoing what a recycled row may carry.
                if (item.getAtom().getLabelType()==5){
                    keInput.makeNumberType();
                }else {
                    keInput.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // Attached after setValue, so filling the row does not trigger a write-back; every
                // later edit stores the input's text on the item.
                keInput.setOnTextChangeListener(s -> item.setFieldValue(keInput.getValue()));


                break;
            case 3:

                if (helper.getLayoutPosition()!=getData().size()-1){
                    helper.setBackgroundRes(R.id.cus_fileds_pop,R.drawable.bg_gray_border_bottom_wide);
                }
                KpView kpInput=helper.getView(R.id.cus_fileds_pop);
                kpInput.setKpTitle(item.getAtom().getFieldName());
                kpInput.setRequiredTitle(item.getAtom().getRequired());
                // First preselects the option whose value equals the field's default value. The
                // loop further down may replace this with the option matching the current
                // fieldValue.
                if (item.getValues() != null && item.getAtom() != null) {
                    for (BillCustomFieldsValues status : item.getValues()) {
                        if (TextUtils.equals(status.getValue(), item.getAtom().getDefaultValue())) {
                            kpInput.setSelectItem(status);
                            break;
                        }
                    }
                }
                // With no options, the popup is emptied, its listener cleared and convert returns,
                // leaving nothing to choose.
                if (item.getValues() == null||item.getValues().isEmpty()){
                    kpInput.setSingleSelectPopDatas(new ArrayList<>(), -1);
                    kpInput.setOnSinglePopItemSelectedListener(null);
                    return;
                }
                // BillCustomFieldsValues are ListPopOptions, so the list copies into the popup's
                // option type. The listener casts back to read the value and stores "" when the
                // selection is null.
                List<ListPopOptions> options = new ArrayList<>(item.getValues());
                kpInput.setSingleSelectPopDatas(options, -1);
                kpInput.setOnSinglePopItemSelectedListener(option -> {
                    BillCustomFieldsValues values = (BillCustomFieldsValues) option;
                    item.setFieldValue(values == null ? "" : values.getValue());
                });
                // A stored fieldValue wins over the default: with default "A" and fieldValue "B",
                // option B ends up selected. If no option matches, the default stays selected.
                for (ListPopOptions listPopOption : options) {
                    BillCustomFieldsValues variableValue = (BillCustomFieldsValues) listPopOption;
                    if (TextUtils.equals(item.getFieldValue(), variableValue.getValue())) {
                        kpInput.setSelectItem(listPopOption);
                        break;
                    }
                }
                break;
        }
    }

    private void showDatePickerDialog(KvView kvFileds,String dateTime,BillCustomFieldsDto customFileds) {
        // Picking a date updates both the row text and the item's fieldValue.
        datePickerDialog = new DateTimePickerDialog(mContext, (dateTimeTxt, year, month, day) -> {
            kvFileds.setValue(dateTimeTxt);
            customFileds.setFieldValue(dateTimeTxt);
        });
        datePickerDialog.show();
        // The row's current text is passed as the selected date-time once the dialog is shown.
        datePickerDialog.setSelectDateTime(dateTime);
    }


}
