package refreshheader;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ui.pullrefresh.RefreshController;

/**
 * Header of a pull-to-refresh list: a spinner that turns while the list refreshes.
 */
public class PullRefreshHeaderView extends FrameLayout implements RefreshController {

    private final ProgressBar progress;
    private boolean refreshEnabled = true;

    public PullRefreshHeaderView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(View.INVISIBLE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (!enabled) {
            reset();
        }
    }

    @Override
    public void onPullToRefresh() {
        if (refreshEnabled) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        reset();
    }

    @Override
    public void reset() {
        progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefreshStateChanged(boolean hasMoreData, int pullToRefreshTextResID) {
    }
}
