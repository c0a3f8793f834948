/*
 * A state machine in onTouchEvent drives the refresh header: while the list shows its first
 * position, a downward drag sets the header's top padding, moving from STATE_PULL to STATE_RELEASE
 * once it is fully shown, and lifting the finger in STATE_RELEASE enters STATE_REFRESHING and
 * calls the refresh listener. Load-more starts from the internal scroll listener, guarded by the
 * loading flag. sendHandle ends both: it hides the header, clears loading and sets hasMore, which
 * gates the next load-more, and updateFooter redraws the footer from these same fields.
 */
package com.daltaza.atinvoice.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

/**
 * A SwipeMenuListView with pull-to-refresh and load-more. Its refresh header is the list's first
 * header view, so item positions count it (getHeaderViewsCount()). Pulling the header fully down
 * and letting go calls OnRefreshListener; scrolling to the end while more pages may exist calls
 * OnGetMoreListener. Either way the caller ends the load with sendHandle(count), count being the
 * number of rows the load returned: fewer than the page size means there are no more pages.
 */
public class SwipRefreshListView extends SwipeMenuListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnGetMoreListener {
        void onGetMore();
    }

    public interface ScrollListener {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * STATE_DONE hides the header; PULL and RELEASE show it partly or fully while the finger is
     * down; REFRESHING keeps it fully shown until sendHandle.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    /** The finger moves this many times as far as the header does. */
    private static final float PULL_RATIO = 2f;

    /**
     * The header's top padding, not its visibility, hides and reveals it; headerHeight is its
     * content's height measured once in the constructor.
     */
    private final LinearLayout headerView;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final int headerHeight;
    private final LinearLayout footerContent;
    private final ProgressBar footerProgress;
    private final TextView footerText;

    private OnRefreshListener onRefreshListener;
    private OnGetMoreListener onGetMoreListener;
    private ScrollListener scrollListener;
    /**
     * Off by default, so pulling to refresh needs setRefreshable(true).
     */
    private boolean refreshable;
    private int state = STATE_DONE;
    /**
     * Set once a gesture is seen with the first position in view; startY is the finger's y from
     * then on.
     */
    private boolean tracking;
    private float startY;
    private int pageSize = 10;
    /**
     * False until the first sendHandle with a full page, so no load-more runs before a first load
     * is reported.
     */
    private boolean hasMore;
    private boolean loading;

    public SwipRefreshListView(Context context) {
        this(context, null);
    }

    public SwipRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);

        headerView = new LinearLayout(context);
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerContent.setPadding(0, padding, 0, padding);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(GONE);
        headerText = new TextView(context);
        headerText.setPadding(dp(8), 0, 0, 0);
        headerContent.addView(headerProgress);
        headerContent.addView(headerText);
        headerView.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Measured without limits to get the header's own height before any layout: its 12 dp top
        // and bottom padding around the taller of progress bar and text.
        headerContent.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerContent.getMeasuredHeight();
        // A top padding of minus its height pushes the header fully above the list's top.
        setHeaderPadding(-headerHeight);
        // Added in the constructor, so before any adapter, and not selectable.
        addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(context);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setPadding(0, padding, 0, padding);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerText.setPadding(dp(8), 0, 0, 0);
        footerContent.addView(footerProgress);
        footerContent.addView(footerText);
        footerView.addView(footerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Only footerContent is hidden or shown, so the footer row stays in the list and
        // getFooterViewsCount stays steady.
        addFooterView(footerView, null, false);
        updateFooter();

        // The list keeps this listener for load-more; other code gets scroll events through
        // setScrollListener, which it forwards.
        super.setOnScrollListener(onScrollListener);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnGetMoreListener(OnGetMoreListener onGetMoreListener) {
        this.onGetMoreListener = onGetMoreListener;
        updateFooter();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Whether the header can be pulled down; a refresh already running is left to finish. */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
        // Turning pulls off drops any partly pulled header at once.
        if (!refreshable && state != STATE_REFRESHING) {
            tracking = false;
            setState(STATE_DONE);
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Ends the refresh or load-more in progress. count is the number of rows the load returned;
     * fewer than the page size (0 on failure) means there is no next page to ask for.
     */
    public void sendHandle(int count) {
        if (state == STATE_REFRESHING) {
            setState(STATE_DONE);
        }
        loading = false;
        // With pageSize 10, a count of 10 keeps load-more on, while 7 or 0 turns it off.
        hasMore = count >= pageSize;
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The footer's visibility depends on the row count, so it is updated for each new adapter.
        updateFooter();
    }

    private void setHeaderPadding(int top) {
        headerView.setPadding(0, top, 0, 0);
    }

    private void setState(int state) {
        this.state = state;
        // PULL and RELEASE only change the text, since onTouchEvent sets the padding itself;
        // REFRESHING pins the header at full height, and DONE hides it again, leaving the last
        // text.
        switch (state) {
            case STATE_PULL:
                headerProgress.setVisibility(GONE);
                headerText.setText(R.string.swipe_list_pull_to_refresh);
                break;
            case STATE_RELEASE:
                headerProgress.setVisibility(GONE);
                headerText.setText(R.string.swipe_list_release_to_refresh);
                break;
            case STATE_REFRESHING:
                setHeaderPadding(0);
                headerProgress.setVisibility(VISIBLE);
                headerText.setText(R.string.swipe_list_refreshing);
                break;
            default:
                setHeaderPadding(-headerHeight);
                headerProgress.setVisibility(GONE);
                break;
        }
    }

    private void updateFooter() {
        ListAdapter adapter = getAdapter();
        // Header and footer rows are taken out of the adapter's count, leaving only data rows.
        int rows = adapter == null ? 0 : adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
        // Shown only when load-more is wanted and there is at least one data row.
        footerContent.setVisibility(onGetMoreListener != null && rows > 0 ? VISIBLE : GONE);
        footerProgress.setVisibility(loading ? VISIBLE : GONE);
        footerText.setText(loading ? R.string.swipe_list_loading
                : hasMore ? R.string.swipe_list_load_more : R.string.swipe_list_no_more);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshable && state != STATE_REFRESHING) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Tracking begins at the first event with the first position in view, so a
                    // gesture that started lower down can still pull once the list reaches the
                    // top.
                    if (!tracking) {
                        if (getFirstVisiblePosition() == 0) {
                            tracking = true;
                            startY = ev.getY();
                        }
                        break;
                    }
                    // Half the finger's travel: 120 px down pulls 60 px.
                    int pulled = (int) ((ev.getY() - startY) / PULL_RATIO);
                    if (pulled > 0 && getFirstVisiblePosition() == 0) {
                        // With a 48 px header, pulled 30 gives padding -18 and 30 px shown; pulled
                        // 60 gives padding 12 and STATE_RELEASE. Returning true keeps the list
                        // from scrolling while the header is pulled.
                        setHeaderPadding(pulled - headerHeight);
                        setState(pulled >= headerHeight ? STATE_RELEASE : STATE_PULL);
                        return true;
                    }
                    // Dragging back above startY, or scrolling the first position away, hides the
                    // header and hands the moves back to the list.
                    if (state != STATE_DONE) {
                        setState(STATE_DONE);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture is handled like a release, so it can start a refresh
                    // too.
                    tracking = false;
                    if (state == STATE_RELEASE) {
                        setState(STATE_REFRESHING);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                        return true;
                    }
                    if (state == STATE_PULL) {
                        // A pull short of the full header snaps back without refreshing.
                        setState(STATE_DONE);
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Rows are laid out in full where the parent leaves the height open, as a ScrollView does,
     * instead of the one row a ListView shows there.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An open height becomes AT_MOST Integer.MAX_VALUE >> 2, a size that fits beside the mode
        // bits of a MeasureSpec and lets ListView measure every row.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Load-more starts when there is at least one data row and the last visible position
            // reaches the end of the list. loading is set before calling out, so the scroll events
            // that follow cannot start it again before sendHandle.
            if (onGetMoreListener != null && hasMore && !loading && state != STATE_REFRESHING
                    && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                    && firstVisibleItem + visibleItemCount >= totalItemCount) {
                loading = true;
                updateFooter();
                onGetMoreListener.onGetMore();
            }
        }
    };
}
