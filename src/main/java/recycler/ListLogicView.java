package recycler;

import com.didi.app.nova.skeleton.mvp.LogicView;
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;

/**
 * View of a list screen: it shows its items through the adapter its presenter fills.
 */
public abstract class ListLogicView<P extends ListPresenter> extends LogicView<P> {

    public abstract NovaRecyclerAdapter getRecyclerAdapter();
}
