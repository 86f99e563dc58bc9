/*
 * Holds two settings pairs, one for hand codes and one for box codes, each a boolean auto-generate
 * flag with a rule string.
 */
package io.lorrivio.djpda.entity;

public class GoodsCodeConfigDto {

    private boolean autoGenerateHandCode;
    private String handCodeGenerationRule;
    /**
     * Unlike the hand-code pair, the box-code pair has getters but no setters, and both booleans
     * read false until assigned.
     */
    private boolean autoGenerateBoxCode;
    private String boxCodeGenerationRule;

    public boolean isAutoGenerateHandCode() {
        return autoGenerateHandCode;
    }

    public void setAutoGenerateHandCode(boolean autoGenerateHandCode) {
        this.autoGenerateHandCode = autoGenerateHandCode;
    }

    public String getHandCodeGenerationRule() {
        return handCodeGenerationRule;
    }

    public void setHandCodeGenerationRule(String handCodeGenerationRule) {
        this.handCodeGenerationRule = handCodeGenerationRule;
    }

    public boolean isAutoGenerateBoxCode() {
        return autoGenerateBoxCode;
    }

    public String getBoxCodeGenerationRule() {
        return boxCodeGenerationRule;
    }
}
