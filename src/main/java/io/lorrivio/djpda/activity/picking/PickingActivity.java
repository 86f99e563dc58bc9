/*
 * Picking screen shell: supplies its title and layout to MBaseActivity and leaves initialisation
 * and click handling empty.
 */
package io.lorrivio.djpda.activity.picking;

import android.view.View;

import io.lorrivio.djpda.R;
import io.lorrivio.djpda.base.MBaseActivity;
import io.lorrivio.djpda.databinding.ActivityPickingBinding;

public class PickingActivity extends MBaseActivity<PickingViewModel, ActivityPickingBinding> {
    @Override
    public String getActivityName() {
        return "拣货";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picking;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onViewClick(View v, int id) {

    }
}
