package ui.pullrefresh;

/**
 * Controls a pull-to-refresh header: enabling, triggering, completing and resetting it.
 */
public interface RefreshController {
    void setRefreshEnabled(boolean enabled);

    void onPullToRefresh();

    /**
     * data has been loaded, so reset refresh header view.
     */
    void onComplete();

    /**
     * refresh header view has been reset.
     */
    void reset();

    void onRefreshStateChanged(boolean hasMoreData, int pullToRefreshTextResID);
}
