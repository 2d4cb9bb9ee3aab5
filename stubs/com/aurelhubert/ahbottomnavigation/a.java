// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter (AHBottomNavigation), obfuscated a: reads a
// menu resource's items (title, icon) and puts them on an AHBottomNavigation (a(bar) = setupWithBottomNavigation).
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<CharSequence> mTitles = new ArrayList<>();
    private final List<Drawable> mIcons = new ArrayList<>();

    public a(Activity activity, int menuRes) {
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            mTitles.add(menu.getItem(i).getTitle());
            mIcons.add(menu.getItem(i).getIcon());
        }
    }

    /** setupWithBottomNavigation(AHBottomNavigation). */
    public void a(AHBottomNavigation bottomNavigation) {
        bottomNavigation.setItems(mTitles, mIcons);
    }
}
