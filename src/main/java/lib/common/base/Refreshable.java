/*
 * One-method interface that the pager calls on a page when that page is selected.
 */
package lib.common.base;

/**
 * A pager page that can be asked to refresh when it is selected: the section's tab and the
 * 1-based page position.
 */
public interface Refreshable {
    void refresh(int tab, int position);
}
