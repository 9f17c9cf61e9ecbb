package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;

import java.util.List;

/**
 * Lists prompt contents, each as its tag with the description under it.
 */
public class HintDesListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PromptContent> contents;

    public HintDesListAdapter(Context context, List<PromptContent> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public PromptContent getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.login_unify_item_list_hint_des, parent, false);
        PromptContent content = getItem(position);
        TextView tagView = view.findViewById(R.id.tv_tag);
        TextView desView = view.findViewById(R.id.tv_des);
        tagView.setText(content.getTag());
        desView.setText(content.getDesc());
        desView.setVisibility(TextUtils.isEmpty(content.getDesc()) ? View.GONE : View.VISIBLE);
        return view;
    }
}
