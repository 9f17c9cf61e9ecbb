package app.prism.monitor;

import android.view.View;

import com.xiaojuchefu.prism.monitor.model.c_2;

/**
 * Returns the c_2 instance for a given view.
 */
public interface ViewModelProvider {
    c_2 getViewModel(View view);
}
