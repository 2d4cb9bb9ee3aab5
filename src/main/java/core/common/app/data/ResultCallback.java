/*
 * ApiClient calls these on the main thread; a failed verification calls onMessage, then onFailure,
 * with the same text.
 */
package core.common.app.data;

/**
 * Answer of a billing or payment step: success with its value, failure with its reason, or a
 * message to log.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String error);

    void onMessage(String log);
}
