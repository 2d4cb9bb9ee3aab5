/*
 * Callback interface with three outcomes, so callers can tell a usable result, an unusable one and
 * an operation that never ran apart.
 */
package core.mvp.base.model;

/**
 * Answer of a background operation: onSuccess with the result, onError when the operation was
 * done but its outcome is unusable, onFailure when it could not be done at all.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(String error);

    void onFailure(String error);
}
