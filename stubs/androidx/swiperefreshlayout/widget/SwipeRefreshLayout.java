// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (AndroidX SwipeRefreshLayout): pulling its content
// down past a threshold (while the content is at its top) shows a spinner and calls the OnRefreshListener;
// setRefreshing shows or hides the spinner.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner is a plain indeterminate ProgressBar rather than the circle view AndroidX draws, and
 * nested scrolling is not supported here, unlike AndroidX.
 */
public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar mSpinner;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mDownY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = Math.round(64 * density);
        mSpinner = new ProgressBar(context);
        mSpinner.setIndeterminate(true);
        mSpinner.setVisibility(GONE);
        int size = Math.round(40 * density);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = Math.round(16 * density);
        addView(mSpinner, params);
        // The spinner is the first child but is drawn over the content.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        int spinnerIndex = indexOfChild(mSpinner);
        if (spinnerIndex < 0) return drawingPosition;
        if (drawingPosition == childCount - 1) return spinnerIndex;
        return drawingPosition >= spinnerIndex ? drawingPosition + 1 : drawingPosition;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Shows or hides the spinner at once with no animation, unlike AndroidX, which scales it in
     * and out.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mSpinner.setTranslationY(0);
        mSpinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setColorSchemeColors(int... colors) {
        // Only the first color tints the spinner and the rest are ignored, unlike AndroidX, which
        // cycles through every color given.
        if (colors.length > 0) mSpinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }

    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSpinner) return child.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop) mBeingDragged = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float pulled = (ev.getY() - mDownY) / 2f;
                if (pulled > mTouchSlop) mBeingDragged = true;
                if (mBeingDragged) {
                    mSpinner.setVisibility(VISIBLE);
                    mSpinner.setTranslationY(Math.max(0, Math.min(pulled, mTriggerDistance)) - mTriggerDistance / 2f);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean trigger = mBeingDragged && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (ev.getY() - mDownY) / 2f >= mTriggerDistance;
                mBeingDragged = false;
                setRefreshing(trigger);
                if (trigger && mListener != null) mListener.onRefresh();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
