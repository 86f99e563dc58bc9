/*
 * Read-only definition of one custom bill field: its owner, the bill business and position it
 * belongs to, its sort order, length limit and label type, its required and enabled flags, a
 * default value and audit data. Every member is a getter over a private field with no setter.
 */
package io.lorrivio.djpda.entity;

public class BillCustomFieldsAtom {

    private String fieldId;     //	字段id
    private String entId;       //	企业id
    private String channelId;   //	发起渠道id
    private Integer billBiz;     //	单据业务
    private Integer fieldPosition;//	字段位置
    private String fieldCode;   //	字段编码
    private String fieldName;   //	字段名称
    /**
     * Boxed, so a missing sort value stays null rather than 0.
     */
    private Integer fieldSort;   //	字段排序
    private Integer fieldLength; //	字段长度
    /**
     * BillCustomFieldsDto.getItemType unboxes this into an int, so it must be non-null before that
     * call.
     */
    private Integer labelType;   //	标注类型
    /**
     * Boxed Boolean, so required and enabled may be null, and unboxing either getter then throws
     * NullPointerException.
     */
    private Boolean required;   //	是否必填
    private Boolean enabled;    //	是否启用
    private String defaultValue;    //	默认值
    private String bizBills; //	需要使用的单据业务
    private String creatorId;   //	创建人id
    private String creatorName; //	创建人名称
    /**
     * Times are kept as strings, and nothing here parses them.
     */
    private String createTime;  //	创建时间
    private String lastModifierId;  //	最后修改人id
    private String lastModifierName;    //	最后修改人名称
    private String lastModifyTime;  //	最后修改时间

    public String getFieldId() {
        return fieldId;
    }

    public String getEntId() {
        return entId;
    }

    public String getChannelId() {
        return channelId;
    }

    public Integer getBillBiz() {
        return billBiz;
    }

    public Integer getFieldPosition() {
        return fieldPosition;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Integer getFieldSort() {
        return fieldSort;
    }

    public Integer getFieldLength() {
        return fieldLength;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public Boolean getRequired() {
        return required;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getBizBills() {
        return bizBills;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastModifierId() {
        return lastModifierId;
    }

    public String getLastModifierName() {
        return lastModifierName;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }
}
