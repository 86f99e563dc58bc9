/*
 * Picking view model with an empty init.
 */
package io.lorrivio.djpda.activity.picking;

import io.lorrivio.djpda.base.MBaseViewModel;

public class PickingViewModel extends MBaseViewModel {

    @Override
    public void init() {
    }
}
