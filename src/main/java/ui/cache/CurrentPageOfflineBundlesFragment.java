/*
 * Lists the offline bundle names of the runtime's current page and asks the runtime to show a
 * bundle when its row is tapped. newInstance sets the HybridRuntime before use. onActivityCreated
 * reads the keys of the page's bundle map into an adapter, and onListItemClick reads the name back
 * from the row's text view.
 */
package ui.cache;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.onehybrid.R;
import com.didi.onehybrid.devmode.adapter.MyAdapter;

import java.util.ArrayList;

import devmode.HybridRuntime;

public class CurrentPageOfflineBundlesFragment extends BaseCacheFragment {
    public static final String LABEL = "CurrentPageOfflineAllBundlesFragment";
    public View rootView;
    public MyAdapter adapter;

    // 这是一个静态方法，用于创建它自身的一个实例
    public static CurrentPageOfflineBundlesFragment newInstance(HybridRuntime model) {
        CurrentPageOfflineBundlesFragment fragment = new CurrentPageOfflineBundlesFragment();
        Bundle args = new Bundle();
        args.putCharSequence("label", LABEL);
        fragment.setArguments(args);
        // The model is held in a field, not in the arguments Bundle, so a fragment that the system
        // recreates starts with a null model.
        fragment.setModel(model);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<String> data = new ArrayList<String>();
        // A null model gives an empty list; otherwise the order follows the key set of mBundles.
        if (model != null) {
            for (String bundleName : model.getCurrentPage().getOfflineInfo().mBundles.keySet()) {
                data.add(bundleName);
            }
        }

        adapter = new MyAdapter(getActivity(), data);
        setListAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The row layout must contain tv_bundle_name, and model must be non-null here because it
        // is used without a check.
        TextView bundleNameTxt = v.findViewById(R.id.tv_bundle_name);
        String bundleName = bundleNameTxt.getText().toString();
        model.showBundle(bundleName);
    }
}
