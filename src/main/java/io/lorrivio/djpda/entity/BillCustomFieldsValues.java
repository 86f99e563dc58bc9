/*
 * One selectable option of a custom bill field, exposed through the ListPopOptions accessors with
 * valueId as the id and value plus valueDesc as the name.
 */
package io.lorrivio.djpda.entity;

public class BillCustomFieldsValues extends ListPopOptions {
    private String valueId; //	字段选项值id
    private String creatorId;   //	创建人id
    private String creatorName; //	创建人名称
    private String createTime;  //	创建时间
    private String lastModifierId;  //	最后修改人id
    private String lastModifierName;    //	最后修改人名称
    private String fieldId; //	自定义字段id
    private String entId;   //	企业id
    private String value;   //	值
    private String valueDesc;   //	可读值
    private String lastModifyTime;  //	最后修改时间

    public String getFieldId() {
        return fieldId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getId() {
        return valueId;
    }

    @Override
    public String getName() {
        // For value "01" and valueDesc "Red" this gives "[01]Red", and a null part prints as
        // "null".
        return String.format("[%s]%s",value,valueDesc);
    }

    @Override
    public int getType() {
        // Fixed at 0 for every option, with no type text.
        return 0;
    }

    @Override
    public String getTypeStr() {
        return null;
    }
}
