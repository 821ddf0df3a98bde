/*
 * Draws a copy of the current section's header over the top of a ListView and routes touches
 * inside it to that copy. The list registers itself as its own scroll and item-click listener; it
 * keeps the caller's listeners in fields and forwards events to them. Each scroll event recomputes
 * which section to pin and how far the next section's header pushes it up. dispatchDraw paints the
 * pinned view at that offset after the rows, and dispatchTouchEvent sends touches in its band to
 * it. List positions become adapter positions by subtracting the list's header views.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.SectionedListAdapter;

/**
 * A ListView over a {@link SectionedListAdapter} that keeps the header of the section at the top
 * of the list drawn above the rows (pushed up by the next section's header). Touches on the pinned
 * header go to it, and a click on a section header row reaches the adapter's section callback.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Null when the adapter is not a SectionedListAdapter; pinning and section clicks are then
     * off.
     */
    private SectionedListAdapter sectionedAdapter;
    private OnScrollListener scrollListener;
    private OnItemClickListener itemClickListener;

    /**
     * The section view handed back to getSectionView each time so it can be reused.
     */
    private View pinnedHeader;
    /**
     * -1 means nothing is pinned; drawing and touch routing both check it.
     */
    private int pinnedSection = -1;
    /**
     * Vertical shift of the pinned header, zero or negative while the next section header pushes
     * it up.
     */
    private float pinnedOffset;
    /**
     * Set on ACTION_DOWN and kept for the whole gesture, so move, up and cancel events follow the
     * target of the down event.
     */
    private boolean touchOnHeader;

    public PinnedHeaderListView(Context context) {
        super(context);
        init();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The super setters are called because this class overrides both to store the caller's
        // listener instead.
        super.setOnScrollListener(this);
        super.setOnItemClickListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionedAdapter = adapter instanceof SectionedListAdapter ? (SectionedListAdapter) adapter : null;
        // Dropping the old view keeps a view from the previous adapter from being reused for the
        // new one.
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position includes the list's header views; the adapter needs its own position.
        int adapterPosition = position - getHeaderViewsCount();
        if (sectionedAdapter != null && adapterPosition >= 0 && adapterPosition < sectionedAdapter.getCount()
                && sectionedAdapter.isSectionHeader(adapterPosition)) {
            // The section callback runs before the caller's item click listener.
            sectionedAdapter.dispatchSectionClick(sectionedAdapter.getSectionForPosition(adapterPosition), view);
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        updatePinnedHeader(firstVisibleItem);
    }

    private void updatePinnedHeader(int firstVisibleItem) {
        int adapterPosition = firstVisibleItem - getHeaderViewsCount();
        // An empty list, or a top row among the list's header or footer views, leaves nothing
        // pinned.
        if (sectionedAdapter == null || adapterPosition < 0 || adapterPosition >= sectionedAdapter.getCount()
                || getChildCount() == 0) {
            pinnedSection = -1;
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(adapterPosition);
        if (section < 0) {
            pinnedSection = -1;
            return;
        }
        // The header row itself is still fully in place: nothing to pin.
        if (sectionedAdapter.isSectionHeader(adapterPosition) && getChildAt(0).getTop() >= 0) {
            pinnedSection = -1;
            return;
        }
        // The view is fetched and re-measured on every qualifying scroll event, reusing the
        // previous one.
        pinnedHeader = sectionedAdapter.getSectionView(section, pinnedHeader, this);
        measurePinnedHeader();
        pinnedSection = section;
        pinnedOffset = 0;
        // The next section header pushes the pinned one up.
        int next = adapterPosition + 1;
        // Only the row just below the top one is checked. Example: header height 40 and the next
        // header row's top at 25 give an offset of -15, so the pinned header spans -15 to 25 and
        // meets it.
        if (next < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(next) && getChildCount() > 1) {
            View nextView = getChildAt(1);
            int bottom = pinnedHeader.getMeasuredHeight();
            if (nextView.getTop() < bottom) {
                pinnedOffset = nextView.getTop() - bottom;
            }
        }
        invalidate();
    }

    private void measurePinnedHeader() {
        // Width matches the list's content width and height is unbounded, so the header takes its
        // natural height. It is laid out at 0,0 because it has no parent; dispatchDraw moves it
        // into place.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedHeader.measure(widthSpec, heightSpec);
        pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so the header covers them.
        super.dispatchDraw(canvas);
        if (pinnedHeader != null && pinnedSection >= 0) {
            int save = canvas.save();
            // Shifts by the left padding and the push offset, the reverse of the offsetLocation in
            // dispatchTouchEvent.
            canvas.translate(getPaddingLeft(), pinnedOffset);
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Only Y is tested: any X inside the header's vertical band counts as a hit.
            touchOnHeader = pinnedHeader != null && pinnedSection >= 0
                    && ev.getY() >= pinnedOffset && ev.getY() < pinnedOffset + pinnedHeader.getMeasuredHeight();
        }
        if (touchOnHeader) {
            MotionEvent local = MotionEvent.obtain(ev);
            // Converts the event to the header's own coordinates, matching the translate in
            // dispatchDraw.
            local.offsetLocation(-getPaddingLeft(), -pinnedOffset);
            pinnedHeader.dispatchTouchEvent(local);
            // The copy from obtain must be recycled after use.
            local.recycle();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchOnHeader = false;
            }
            invalidate();
            // Returning true consumes the whole gesture, so the rows under the header never
            // receive it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
