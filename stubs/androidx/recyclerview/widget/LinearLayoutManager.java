// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AndroidX RecyclerView): lays the item views out in a vertical or horizontal line (in rows of a span count for GridLayoutManager).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    private static final int MINIMAL_SCROLL = Integer.MIN_VALUE;

    private int orientation = VERTICAL;
    private boolean reverseLayout;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int pendingOffset;
    // Pixels of content scrolled past the start edge.
    private int scrollOffset;
    // The largest offset: content past the viewport at the last layout.
    private int maxScrollOffset;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        this.reverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation == this.orientation) return;
        this.orientation = orientation;
        scrollOffset = 0;
        requestLayout();
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        pendingOffset = MINIMAL_SCROLL;
        requestLayout();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        requestLayout();
    }

    @Override
    boolean canScroll(int direction) {
        return direction < 0 ? scrollOffset > 0 : scrollOffset < maxScrollOffset;
    }

    @Override
    int scrollBy(RecyclerView parent, int delta) {
        int before = scrollOffset;
        scrollOffset += delta;
        onLayoutChildren(parent);
        return scrollOffset - before;
    }

    // Number of items placed side by side across the scroll direction.
    int getSpanCountForLayout() {
        return 1;
    }

    @Override
    boolean vertical() {
        return orientation == VERTICAL;
    }

    private int crossPadding(RecyclerView parent) {
        return vertical() ? parent.getPaddingLeft() + parent.getPaddingRight() : parent.getPaddingTop() + parent.getPaddingBottom();
    }

    private int mainPadding(RecyclerView parent) {
        return vertical() ? parent.getPaddingTop() + parent.getPaddingBottom() : parent.getPaddingLeft() + parent.getPaddingRight();
    }

    private int mainExtent(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return vertical() ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int crossExtent(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return vertical() ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    // The item shown in layout slot k (slots run from the start edge).
    private View childAtSlot(RecyclerView parent, int slot) {
        int count = parent.getChildCount();
        // With reverseLayout the last item sits in slot 0 at the start edge, and scrolling starts
        // there; the library anchors position 0 at the end edge.
        return parent.getChildAt(reverseLayout ? count - 1 - slot : slot);
    }

    @Override
    void onMeasure(RecyclerView parent, int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int span = Math.max(1, getSpanCountForLayout());
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossMode = View.MeasureSpec.getMode(crossSpec);
        // Integer division drops the remainder: 1000 px over 3 spans gives three 333 px cells and
        // leaves 1 px unused, where the library spreads the extra pixels across the span borders.
        int cell = Math.max(0, View.MeasureSpec.getSize(crossSpec) - crossPadding(parent)) / span;
        int cellSpec = crossMode == View.MeasureSpec.UNSPECIFIED
                ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                : View.MeasureSpec.makeMeasureSpec(cell, span > 1 ? View.MeasureSpec.EXACTLY : crossMode);
        int mainMode = View.MeasureSpec.getMode(mainSpec);
        int mainSpace = Math.max(0, View.MeasureSpec.getSize(mainSpec) - mainPadding(parent));

        // Measures every child, since each item has a view; the library measures only the children
        // it lays out.
        int count = parent.getChildCount();
        int mainTotal = 0;
        int crossMax = 0;
        for (int rowStart = 0; rowStart < count; rowStart += span) {
            int rowMain = 0;
            int rowCross = 0;
            for (int slot = rowStart; slot < rowStart + span && slot < count; slot++) {
                View child = childAtSlot(parent, slot);
                if (child.getVisibility() == View.GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
                int crossChildSpec = ViewGroup.getChildMeasureSpec(cellSpec, crossMargins, vertical ? lp.width : lp.height);
                int mainDimension = vertical ? lp.height : lp.width;
                int mainChildSpec;
                if (mainDimension >= 0) {
                    mainChildSpec = View.MeasureSpec.makeMeasureSpec(mainDimension, View.MeasureSpec.EXACTLY);
                } else if (mainDimension == ViewGroup.LayoutParams.MATCH_PARENT && mainMode != View.MeasureSpec.UNSPECIFIED) {
                    mainChildSpec = View.MeasureSpec.makeMeasureSpec(mainSpace, mainMode);
                } else {
                    mainChildSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                }
                child.measure(vertical ? crossChildSpec : mainChildSpec, vertical ? mainChildSpec : crossChildSpec);
                rowMain = Math.max(rowMain, mainExtent(child));
                rowCross += crossExtent(child);
            }
            mainTotal += rowMain;
            crossMax = Math.max(crossMax, rowCross);
        }
        int crossSize = View.resolveSize(crossMax + crossPadding(parent), crossSpec);
        int mainSize = View.resolveSize(mainTotal + mainPadding(parent), mainSpec);
        parent.setMeasuredSize(vertical ? crossSize : mainSize, vertical ? mainSize : crossSize);
    }

    @Override
    void onLayoutChildren(RecyclerView parent) {
        boolean vertical = vertical();
        int span = Math.max(1, getSpanCountForLayout());
        int count = parent.getChildCount();
        int crossStart = vertical ? parent.getPaddingLeft() : parent.getPaddingTop();
        int mainStart = vertical ? parent.getPaddingTop() : parent.getPaddingLeft();
        int crossSpace = (vertical ? parent.getWidth() : parent.getHeight()) - crossPadding(parent);
        int viewport = (vertical ? parent.getHeight() : parent.getWidth()) - mainPadding(parent);
        int cell = Math.max(0, crossSpace) / span;

        int rows = (count + span - 1) / span;
        int[] rowStarts = new int[rows + 1];
        for (int row = 0; row < rows; row++) {
            int rowMain = 0;
            for (int slot = row * span; slot < (row + 1) * span && slot < count; slot++) {
                View child = childAtSlot(parent, slot);
                if (child.getVisibility() != View.GONE) rowMain = Math.max(rowMain, mainExtent(child));
            }
            rowStarts[row + 1] = rowStarts[row] + rowMain;
        }

        if (pendingPosition >= 0 && pendingPosition < count) {
            int row = (reverseLayout ? count - 1 - pendingPosition : pendingPosition) / span;
            if (pendingOffset != MINIMAL_SCROLL) {
                scrollOffset = rowStarts[row] - pendingOffset;
            } else if (rowStarts[row] < scrollOffset) {
                scrollOffset = rowStarts[row];
            } else if (rowStarts[row + 1] > scrollOffset + viewport) {
                scrollOffset = rowStarts[row + 1] - viewport;
            }
        }
        pendingPosition = RecyclerView.NO_POSITION;
        maxScrollOffset = Math.max(0, rowStarts[rows] - viewport);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset));

        // Places every child, even those outside the viewport; the library lays out just the
        // visible ones and recycles the rest.
        for (int slot = 0; slot < count; slot++) {
            View child = childAtSlot(parent, slot);
            if (child.getVisibility() == View.GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int main = mainStart + rowStarts[slot / span] - scrollOffset + (vertical ? lp.topMargin : lp.leftMargin);
            int cross = crossStart + (slot % span) * cell + (vertical ? lp.leftMargin : lp.topMargin);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (vertical) {
                child.layout(cross, main, cross + width, main + height);
            } else {
                child.layout(main, cross, main + width, cross + height);
            }
        }
    }
}
