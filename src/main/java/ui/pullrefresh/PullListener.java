package ui.pullrefresh;

/**
 * Pull-gesture callbacks that move the header and the target view separately.
 */
public interface PullListener {

    void onPullToRefresh();

    /**
     * Header view is moving when you pull down the list or to contrary.
     */
    void onMoveRefreshView(int y);

    /**
     * target view is moving when you pull down the list or to contrary.
     */
    void onMoveTargetView(int y);
}
