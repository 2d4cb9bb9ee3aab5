// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter (AHBottomNavigation): reads a menu resource's
// items (title, icon) and puts them on an AHBottomNavigation.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigationAdapter {
    private final List<CharSequence> mTitles = new ArrayList<>();
    private final List<Drawable> mIcons = new ArrayList<>();

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            mTitles.add(menu.getItem(i).getTitle());
            mIcons.add(menu.getItem(i).getIcon());
        }
    }

    public void setupWithBottomNavigation(AHBottomNavigation bottomNavigation) {
        // This replaces the bar's items, while the library's setup appends them, so calling it
        // twice gives duplicates.
        bottomNavigation.setItems(mTitles, mIcons);
    }
}
