// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX RecyclerView): a LinearLayoutManager that places spanCount items side by side in each row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        if (spanCount == this.spanCount) return;
        this.spanCount = spanCount;
        requestLayout();
    }

    /**
     * Every item spans one cell; the library also honours a SpanSizeLookup.
     */
    @Override
    int getSpanCountForLayout() {
        return spanCount;
    }
}
