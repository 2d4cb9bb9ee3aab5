/*
 * Groups a home section's pages. Both arrays start empty, so getCount is 0 until setFragments is
 * called. The setters keep the arrays they are given.
 */
package lib.common.base.tabs;

import androidx.fragment.app.Fragment;

/**
 * The pages of one home section: its bottom bar position (type), fragments and tab titles,
 * paired by index.
 */
public class HomeTabs {
    private int type;
    private Fragment[] fragments = new Fragment[0];
    private String[] titles = new String[0];

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    public void setFragments(Fragment[] fragments) {
        this.fragments = fragments;
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * Counts the fragments only. Titles are paired by index, so a titles array shorter than the
     * fragments array leaves the later pages without a title.
     */
    public int getCount() {
        return fragments.length;
    }
}
