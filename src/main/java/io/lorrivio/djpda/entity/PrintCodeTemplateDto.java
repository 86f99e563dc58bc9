package io.lorrivio.djpda.entity;

/**
 * A hand code print template: 1 plain 1D label, 2 labelled template.
 */
public class PrintCodeTemplateDto {
    private int value;
    private String name;

    public PrintCodeTemplateDto(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
