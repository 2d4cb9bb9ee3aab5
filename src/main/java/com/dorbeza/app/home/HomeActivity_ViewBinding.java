/*
 * Binds HomeActivity's six view fields for ButterKnife. The constructor finds each one by id in
 * source, casts it to the field's type and assigns it, throwing if a view is absent or of another
 * class. unbind later clears the fields.
 */
package com.dorbeza.app.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.tabs.TabLayout;
import com.dorbeza.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind; null marks a binding that has been cleared.
     */
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // The description string names the field in the error thrown when the id is not found or
        // the view has another class.
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.content_view_pager, "field 'mPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolBarTitle, "field 'toolBarTitle'", TextView.class);
        target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.base_point_2_coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    }

    /**
     * A second call throws IllegalStateException because the first call nulls the target. Afterwards
     * all six view fields are null.
     */
    @Override
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomNavigation = null;
        target.mPager = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.toolBarTitle = null;
        target.mCoordinator = null;
    }
}
