/*
 * The contract between presenters and screens. Every method except getContext and runOnUiThread
 * has a body, so a screen implements only the ones its presenter uses.
 */
package core.mvp.base;

import android.content.Context;
import android.content.Intent;

/**
 * What every presenter may ask of its screen. Only the context and the UI thread are required;
 * the rest default to doing nothing where a screen has no use for them.
 */
public interface BaseView {
    Context getContext();

    void runOnUiThread(Runnable action);

    /**
     * These defaults do nothing, so a presenter may call them on any screen without a null check.
     */
    default void showRefreshing(boolean show) {
    }

    default void showEmpty(boolean show) {
    }

    default void showEmptyView(boolean show) {
    }

    default void onLoadingChanged(boolean loading) {
    }

    default void showError(String key, String message) {
    }

    default void showMessage(String title, String message) {
    }

    default void onError(String message, String type) {
    }

    default void handleIntent(Intent intent) {
    }

    default void openIntent(Intent intent) {
        // Started from the screen's own context, on whichever thread calls this.
        getContext().startActivity(intent);
    }
}
