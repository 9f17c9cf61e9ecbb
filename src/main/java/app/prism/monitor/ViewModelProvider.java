package app.prism.monitor;

import android.view.View;

import com.xiaojuchefu.prism.monitor.model.ViewModel;

/**
 * Returns the ViewModel instance for a given view.
 */
public interface ViewModelProvider {
    ViewModel getViewModel(View view);
}
