/*
 * List item for one custom bill field. It wraps the field definition, readable descriptions of its
 * coded values, the selectable options and the value entered for it, and it tells a multi-type
 * list adapter which row type to use.
 */
package io.lorrivio.djpda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BillCustomFieldsDto implements MultiItemEntity {

    private BillCustomFieldsAtom atom;
    private String billBizDesc;
    private String fieldPositionDesc;
    private String requiredDesc;
    private String enabledDesc;
    private String bizBillsDesc;
    private String labelTypeDesc;
    private List<BillCustomFieldsValues> values;

    /**
     * The only field with a setter, so it carries the value filled in for this field.
     */
    private String fieldValue;

    public BillCustomFieldsAtom getAtom() {
        return atom;
    }

    public String getBillBizDesc() {
        return billBizDesc;
    }

    public String getFieldPositionDesc() {
        return fieldPositionDesc;
    }

    public String getRequiredDesc() {
        return requiredDesc;
    }

    public String getEnabledDesc() {
        return enabledDesc;
    }

    public String getBizBillsDesc() {
        return bizBillsDesc;
    }

    public String getLabelTypeDesc() {
        return labelTypeDesc;
    }

    public List<BillCustomFieldsValues> getValues() {
        return values;
    }

    @Override
    public int getItemType() {
        // Unboxes the atom's label type, so atom and its labelType must both be non-null.
        int labelType = atom.getLabelType();
        // 标注类型 2 和 5 归为同一条目类型
        if (labelType == 2 || labelType == 5)
            return 2;
        else if (labelType == 4)
            return 1;
        // Other types pass through unchanged: 1 and 4 both give 1, and 3 gives 3.
        return labelType;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
