package com.elsaria.mobilehosp.view.ui.loadmore;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsaria.mobilehosp.R;

import java.util.List;

/**
 * Expandable list whose footer asks the listener for more data once scrolling stops near the end.
 * The loading flag blocks repeat requests until a show, update or check method clears it.
 */
public class LoadMoreExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private RelativeLayout footerView;
    private TextView textView;
    private ProgressBar progressBar;

    /**
     * 判断是否已经向下滚动触到了尾部当前显示的项目<br>
     * (布尔类型)如果{@code mTotalItemCount > 0 && (mFirstVisibleItem + mVisibleItemCount >= mTotalItemCount -1)}
     * ==true，则值为真
     * <p>
     * <br>
     * (布尔类型)如果{@code mTotalItemCount > 0 && !(mFirstVisibleItem + mVisibleItemCount >= mTotalItemCount -1)}
     * ==true，则值为假
     * <p>
     */
    private boolean scrollNearEnd;

    private OnScrollListener scrollListener;

    private LoadMoreListener loadMoreListener;

    public interface LoadMoreListener {
        /**
         * Called when scrolling to the bottom of the list
         */
        void onLoadMore();
    }

    /**
     * Sets the listener that receives callbacks when the list should load more
     */
    public final void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public final void setOnScrollListener(OnScrollListener listener) {
        // The caller's listener is stored and forwarded, while this view stays registered as the
        // real scroll listener.
        this.scrollListener = listener;
    }

    /**
     * 是否正在加载数据，确保loadMore操作被不重复执行
     */
    private boolean loading = false;

    public LoadMoreExpandableListView(Context context) {
        super(context);
        initViews();
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    public LoadMoreExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating footer view
        footerView = (RelativeLayout) inflate(getContext(), R.layout.layout_load_more, null);

        // Getting references to the TextView & ProgressBar
        // present on the footer view
        textView = (TextView) footerView.findViewById(R.id.text);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progress);

        // Make sure the footer view is not added twice
        removeFooterView(footerView);
        // Disable footer divider when footer view added
        setFooterDividersEnabled(false);
        // Adding footer view
        addFooterView(footerView);
        // Setting the scroll listener
        super.setOnScrollListener(this);
    }

    /**
     * A direct call does not set loading, so it is not guarded against repeats.
     */
    public void loadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }
    public void showNetError() {
        textView.setText(R.string.pull_to_refresh_net_error_label);
        progressBar.setVisibility(View.GONE);
        loading=false;
    }

    /**
     * 完全隐藏尾部 ，不显示点击更多数据
     */
    public void hideFooter() {
        // The loading flag is cleared, so scrolling to the end still calls onLoadMore without a
        // footer.
        removeFooterView(footerView);
        loading = false;
    }

    /**
     * Leaves loading unchanged.
     */
    public void showRefreshing() {
        textView.setText(R.string.pull_to_refresh_refreshing_label);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showNoData() {
        textView.setText(R.string.pull_to_refresh_no_data_label);
        progressBar.setVisibility(View.GONE);
        loading = false;
    }

    public void showNoMoreData() {
        textView.setText(R.string.pull_to_refresh_no_more_data_label);
        progressBar.setVisibility(View.GONE);
        loading = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loadMoreListener != null) {
            // The footer counts in totalItemCount. Example: 10 items, first 0, visible 9 gives 9
            // >= 9, so near end. This is only tracked while a load listener is set.
            scrollNearEnd = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is triggered only when scrolling settles to idle, not on every scroll frame.
        if (!loading && scrollState == SCROLL_STATE_IDLE && scrollNearEnd) {
            loading = true;
            loadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    /***
     * 更新加载更多 状态
     * @param totalCount
     */
    public void updateFooterState(int totalCount) {
        // A total of 0 shows no data, and a group count at or above totalCount shows no more
        // data. Loading is cleared either way so later scrolls can load again.
        if (totalCount == 0) {
            showNoData();
        } else if (this.getExpandableListAdapter().getGroupCount() >= totalCount) {
            showNoMoreData();
        }
        loading = false;
    }
    /***
     * 检查加载是否结束
     * @param datas
     * @param totalCount
     */
    public void checkLoadResult(List datas, int totalCount) {
        // datas must not be null. An empty adapter with empty datas shows no data, and fewer items
        // than totalCount shows no more data.
        if ((this.getExpandableListAdapter().getGroupCount() == 0)&&(datas.isEmpty())) {
            showNoData();
        } else if ((datas.size()<totalCount)) {
            showNoMoreData();
        }
        loading = false;
    }

    /**
     * Setting the text also shows the progress spinner.
     */
    public void setLoadMoreViewText(String text) {
        textView.setText(text);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void setLoadMoreViewText(int id) {
        textView.setText(id);
        progressBar.setVisibility(View.VISIBLE);
    }

}
