/*
 * Shows the hybrid cache's details as a list. Once the activity exists, it collects entries for
 * the hybrid directory and binds them through a CacheDetailListAdapter. The default list view from
 * ListFragment is kept as rootView.
 */
package ui.cache;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.devmode.adapter.CacheDetailListAdapter;
import com.didi.onehybrid.resource.FusionCacheClient;

import java.util.ArrayList;

public class CacheDetailFragment extends ListFragment {
    public static final String LABEL = "CacheDetailFragment";
    public View rootView;
    public CacheDetailListAdapter adapter;

    // 这是一个静态方法，用于创建它自身的一个实例
    public static CacheDetailFragment newInstance() {
        CacheDetailFragment fragment = new CacheDetailFragment();
        Bundle args = new Bundle();
        // Stores LABEL in the fragment's arguments, which Android keeps when it recreates the
        // fragment.
        args.putCharSequence("label", LABEL);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<CacheDetailListAdapter.CacheItemDetailInfo> data = new ArrayList<>();
        // A fresh list is built on each call and handed to fillCacheDetail before the adapter is
        // created from it.
        FusionRuntimeInfo.RenderInfo.fillCacheDetail(FusionCacheClient.getHybridDir(), data);
        adapter = new CacheDetailListAdapter(getContext(), data);
        setListAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps ListFragment's default view, so setListAdapter has a ListView to bind to.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }
}
