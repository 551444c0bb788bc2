package com.elsaria.mobilehosp.view.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;

/**
 * List whose footer asks the listener for the next page once scrolling settles at the end. The
 * loading flag blocks repeat requests until the page's result is reported; once the rows reach the
 * total, no more pages are asked for until {@link #reset()}.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        /** Called when the list is scrolled to its end and more rows may exist. */
        void onLoadMore();
    }

    private View footerView;
    private TextView textView;
    private ProgressBar progressBar;

    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;
    private boolean scrollNearEnd;
    private boolean loading;
    private boolean noMore;
    private boolean footerShown;

    public LoadMoreListView(Context context) {
        super(context);
        initViews();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        footerView = inflate(getContext(), R.layout.layout_load_more, null);
        textView = (TextView) footerView.findViewById(R.id.text);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progress);
        setFooterDividersEnabled(false);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The caller's listener is forwarded to; this view stays the real scroll listener.
        this.scrollListener = listener;
    }

    /** Number of rows of the adapter, without header and footer. */
    private int getDataCount() {
        ListAdapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private void showFooter(CharSequence text, boolean progress) {
        if (!footerShown) {
            addFooterView(footerView, null, false);
            footerShown = true;
        }
        textView.setText(text);
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    private void showFooter(int textRes, boolean progress) {
        showFooter(getContext().getString(textRes), progress);
    }

    private void hideFooter() {
        removeFooterView(footerView);
        footerShown = false;
    }

    /** Asks the listener for the next page, unless one is loading or there is no more. */
    private void loadMore() {
        if (loadMoreListener == null || loading || noMore) {
            return;
        }
        loading = true;
        showFooter(R.string.pull_to_refresh_refreshing_label, true);
        loadMoreListener.onLoadMore();
    }

    /**
     * A page has been added to the adapter; totalCount is the number of rows the server has. With
     * none there is no data, with all of them loaded there is no more to ask for.
     */
    public void onLoadComplete(int totalCount) {
        loading = false;
        if (totalCount <= 0) {
            noMore = true;
            showFooter(R.string.pull_to_refresh_no_data_label, false);
        } else if (getDataCount() >= totalCount) {
            noMore = true;
            showFooter(R.string.pull_to_refresh_no_more_data_label, false);
        } else {
            hideFooter();
        }
    }

    /** Loading ended without a result; the next scroll to the end asks again. */
    public void onLoadMoreComplete() {
        loading = false;
        hideFooter();
    }

    /** Everything is loaded: shows the text and asks for no more pages. */
    public void onLoadMoreComplete(String text) {
        loading = false;
        noMore = true;
        showFooter(text, false);
    }

    /** The page failed to load; the next scroll to the end asks again. */
    public void onLoadFailed() {
        loading = false;
        showFooter(R.string.pull_to_refresh_net_error_label, false);
    }

    /** Back to the first page: more pages may be asked for again. */
    public void reset() {
        loading = false;
        noMore = false;
        hideFooter();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The footer counts in totalItemCount, so the end is reached when the last row shows.
        scrollNearEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && scrollNearEnd) {
            loadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
