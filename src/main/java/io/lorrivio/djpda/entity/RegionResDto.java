/*
 * Wraps the list of region nodes returned as region page data.
 */
package io.lorrivio.djpda.entity;

import java.util.List;

public class RegionResDto {
    private List<RegionDto> regionPages;

    public List<RegionDto> getRegionPages() {
        return regionPages;
    }
}
