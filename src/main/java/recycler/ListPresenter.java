/*
 * Base presenter for list screens. In onCreate it takes the recycler adapter from its logic view
 * and then calls the subclass's initData. Every other method forwards to that adapter, either to
 * add or clear data managers or to build child managers bound to it. These helpers therefore work
 * only after onCreate has run.
 */
package recycler;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.didi.app.nova.skeleton.mvp.LogicPresenter;
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager;
import com.didi.app.nova.support.view.recyclerview.data.ChildDataItemManager;
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager;

import java.util.Arrays;
import java.util.List;

public abstract class ListPresenter<V extends ListLogicView> extends LogicPresenter<V> {
    /**
     * Null until onCreate, so calling the helpers earlier would dereference null.
     */
    public NovaRecyclerAdapter adapter;


    /**
     * Subclasses must call super. Without it the adapter is never set and initData never runs. The
     * adapter is assigned first so that initData can already add managers.
     */
    @CallSuper
    @Override
    public void onCreate() {
        super.onCreate();
        adapter = getLogicView().getRecyclerAdapter();
        initData();
    }

    /**
     * init你的数据
     */
    public abstract void initData();

    @MainThread
    public final void addDataManager(BaseDataManager dataManager) {
        adapter.addDataManager(dataManager);
    }

    /**
     * 添加一组数据
     */
    @MainThread
    public final void addDataManagers(List<BaseDataManager> dataManagers) {
        adapter.addDataManagers(dataManagers);
    }

    /**
     * 添加一组数据
     */
    @MainThread
    public final void addDataManagersArray(BaseDataManager... dataManagers) {
        // The varargs array is wrapped with Arrays.asList, which gives a fixed-size list backed by
        // the array.
        adapter.addDataManagers(Arrays.asList(dataManagers));
    }

    /**
     * 清空当前列表
     */
    @MainThread
    public final void clearDataManagers() {
        adapter.clearDataManagers();
    }

    /**
     * 获取指定位置的实体item
     */
    public final <T> T getItem(int positionOfCursor) {
        // The cast is unchecked. A wrong T fails with ClassCastException where the caller uses the
        // result, not here.
        return (T) adapter.getItem(positionOfCursor);
    }

    /**
     * 添加footView
     */
    @MainThread
    public final void addFootDataManager(BaseDataManager dataManager) {
        adapter.addFootDataManager(dataManager);
    }

    /**
     * 构建子元素
     */
    public final <T> ChildDataItemManager<T> createChildItemManager() {
        // Each child manager is tied to this presenter's adapter. The For variants below also pass
        // an initial value or list.
        return new ChildDataItemManager<>(adapter);
    }

    /**
     * 构建子元素
     */
    public final <T> ChildDataItemManager<T> createChildItemManagerFor(T defaultT) {
        return new ChildDataItemManager<>(adapter, defaultT);
    }

    /**
     * 构建子列表
     */
    public final <T> ChildDataListManager<T> createChildListManager() {
        return new ChildDataListManager<>(adapter);
    }

    /**
     * 构建子列表
     */
    public final <T> ChildDataListManager<T> createChildListManagerFor(List<T> defaultTList) {
        return new ChildDataListManager<>(adapter, defaultTList);
    }
}
