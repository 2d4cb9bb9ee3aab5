/*
 * Callback contract through which a media list reports a tapped item or a chosen content type and
 * position.
 */
package app.common.base;

import android.view.View;

/**
 * Taps on a media list row (radio station or TV channel).
 */
public interface MediaInteractionListener<T> {
    void onItemClicked(T item, boolean adPosition, View view);

    void onContentSelected(int contentType, int position);
}
