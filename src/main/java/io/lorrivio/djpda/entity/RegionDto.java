/*
 * Represents a region as a tree node for the wheel picker, with value serving as the WheelData id
 * and label as its name.
 */
package io.lorrivio.djpda.entity;

import io.lorrivio.djpda.view.wheelView.WheelData;

import java.util.List;

public class RegionDto implements WheelData {
    private String value;
    private String label;
    private List<RegionDto> children;

    /**
     * Leaves children null, so callers must treat a null list as a leaf region.
     */
    public RegionDto(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public RegionDto(String value, String label, List<RegionDto> children) {
        this.value = value;
        this.label = label;
        this.children = children;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getId() {
        return value;
    }

    public List<RegionDto> getChildren() {
        return children;
    }
}
