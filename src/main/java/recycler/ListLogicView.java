package recycler;

import com.didi.app.nova.skeleton.mvp.c_2;
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;

/**
 * View of a list screen: it shows its items through the adapter its presenter fills.
 */
public abstract class ListLogicView<P extends ListPresenter> extends c_2<P> {

    public abstract NovaRecyclerAdapter getRecyclerAdapter();
}
