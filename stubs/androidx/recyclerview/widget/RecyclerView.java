// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView): a ViewGroup that creates and binds one holder per adapter item (no recycling), lets its layout manager place them, and scrolls them on a drag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private RecycledViewPool recycledViewPool;
    private boolean hasFixedSize;
    private boolean rebuilding;
    private final int touchSlop;
    private float lastTouch;
    private boolean dragging;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuildOnMainThread();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        removeHolders();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == layoutManager) return;
        if (layoutManager != null) layoutManager.recyclerView = null;
        layoutManager = layout;
        if (layout != null) layout.recyclerView = this;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Stored but never read; in the library a fixed size lets adapter changes skip remeasuring the
     * RecyclerView.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    public RecycledViewPool getRecycledViewPool() {
        if (recycledViewPool == null) recycledViewPool = new RecycledViewPool();
        return recycledViewPool;
    }

    public void scrollToPosition(int position) {
        // Off the main thread the call is posted to it; the library's scrollToPosition does no
        // such hop.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> scrollToPosition(position));
            return;
        }
        if (layoutManager != null) layoutManager.scrollToPosition(position);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return layoutManager != null && layoutManager.vertical() && layoutManager.canScroll(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return layoutManager != null && !layoutManager.vertical() && layoutManager.canScroll(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return layoutManager != null;
    }

    // A drag along the layout manager's orientation, once past the touch slop, scrolls the content by the distance moved;
    // while the content moves, the parents may not take the gesture (e.g. SwipeRefreshLayout's pull). True while dragging.
    private boolean drag(MotionEvent e) {
        if (layoutManager == null) return false;
        float position = layoutManager.vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(position - lastTouch) > touchSlop;
                if (dragging) {
                    if (layoutManager.scrollBy(this, Math.round(lastTouch - position)) != 0) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    lastTouch = position;
                }
                break;
            // Release ends the scroll at once; the library flings with the release velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void rebuildOnMainThread() {
        // Off the main thread, or during a rebuild, the rebuild is posted; the library throws
        // IllegalStateException if notified while it computes a layout or scrolls.
        if (Looper.myLooper() != Looper.getMainLooper() || rebuilding) {
            mainHandler.post(this::rebuild);
        } else {
            rebuild();
        }
    }

    // Drops the current holders, then creates and binds one holder per item; rows appear only with a layout manager.
    @SuppressWarnings("unchecked")
    private void rebuild() {
        rebuilding = true;
        try {
            removeHolders();
            if (adapter == null || layoutManager == null) return;
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int viewType = adapter.getItemViewType(i);
                ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
                adapter.onBindViewHolder(holder, i);
                holders.add(holder);
                addView(holder.itemView);
            }
        } finally {
            rebuilding = false;
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void removeHolders() {
        for (ViewHolder holder : holders) {
            if (adapter != null && holder.itemView.isAttachedToWindow()) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }
        holders.clear();
        removeAllViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            for (ViewHolder holder : holders) adapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthSpec),
                    resolveSize(getPaddingTop() + getPaddingBottom(), heightSpec));
            return;
        }
        layoutManager.onMeasure(this, widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager != null) layoutManager.onLayoutChildren(this);
    }

    void setMeasuredSize(int width, int height) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Accepts any MarginLayoutParams; the library requires its own RecyclerView.LayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private boolean recyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void setHasStableIds(boolean hasStableIds) {
            // No check on registered observers; the library throws IllegalStateException when this
            // changes while observers are registered.
            this.hasStableIds = hasStableIds;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // A repeated observer is ignored here; the library's Observable throws
            // IllegalStateException for it.
            if (!observers.contains(observer)) observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            // An observer that was never registered is ignored; the library throws
            // IllegalStateException.
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public void scrollToPosition(int position) {
        }

        public void requestLayout() {
            if (recyclerView != null) recyclerView.requestLayout();
        }

        abstract void onMeasure(RecyclerView parent, int widthSpec, int heightSpec);

        abstract void onLayoutChildren(RecyclerView parent);

        // The content runs (and scrolls) vertically, else horizontally.
        abstract boolean vertical();

        // Whether the content can move towards its start (direction < 0) or its end (else).
        abstract boolean canScroll(int direction);

        // Moves the content by delta pixels towards its end, clamped to the content; returns the pixels moved.
        abstract int scrollBy(RecyclerView parent, int delta);
    }

    // Keeps its settings only: holders are never recycled here.
    public static class RecycledViewPool {
        private final SparseIntArray maxScrap = new SparseIntArray();

        public void setMaxRecycledViews(int viewType, int max) {
            maxScrap.put(viewType, max);
        }
    }
}
