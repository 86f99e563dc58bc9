/*
 * Callback for the region wheel dialog: cancel, or the chosen province, city and area.
 */
package io.lorrivio.djpda.view.dialog.regionSelect;

import io.lorrivio.djpda.entity.RegionDto;

public interface OnRegionSelectListener {

    void handleCancel();

    void onRegionSelect(RegionDto provinceDto, RegionDto cityDto, RegionDto areaDto);
}
