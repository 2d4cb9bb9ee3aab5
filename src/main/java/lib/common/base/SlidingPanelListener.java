/*
 * Lets a screen react when the payment sheet opens and when it closes.
 */
package lib.common.base;

/**
 * Told when the payment panel opens and when it closes.
 */
public interface SlidingPanelListener {
    void onOpen();

    void onClose();
}
