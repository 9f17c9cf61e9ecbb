/*
 * Shows a list of quick-reply strings in a RecyclerView, with one inflated row per string. Binding
 * stores each string's processed content as both the row's tag and its text; a row click reads
 * that tag back and passes it, with the holder, to the registered listener. The listener is
 * cleared after its first call, so setOnItemClickListener must be called again before another
 * click is reported. showHasSend marks a chosen row by making its background view visible.
 */
package com.didi.beatles.im.views.notifyview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.access.utils.IMTextUtils;
import com.didi.beatles.im.library.R;

import java.util.List;

/**
 * 快捷回复列表Adapter
 */
public class WhiteNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount returns zero and no row is bound.
     */
    private List<String> stringList;

    private Context context;

    /**
     * One listener shared by every row; it is reset to null once a click has been delivered.
     */
    private ItemClickListener mListener;

    public interface ItemClickListener {
        void onItemClick(ViewHolder viewHolder, String name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewMain;
        private View textViewBg;

        public ViewHolder(View itemView) {
            super(itemView);
            //主文本
            textViewMain = itemView.findViewById(R.id.recycler_item_tv_main);
            //背景
            textViewBg = itemView.findViewById(R.id.recycler_item_view_bg);
        }
    }

    public WhiteNotificationAdapter(Context context, List<String> stringList) {
        this.stringList = stringList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return stringList != null ? stringList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;

        // The tag holds the same processed text as the label, so the row's click listener gets the
        // shown string without needing the position.
        myViewHolder.itemView.setTag(IMTextUtils.getContent(stringList.get(position)));

        myViewHolder.textViewMain.setText(IMTextUtils.getContent(stringList.get(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext()).inflate(R.layout.im_white_notify_item_layout, parent, false);

        final ViewHolder viewHolder = new ViewHolder(view);

        // Each new row gets its own click listener, but all of them read mListener at click time,
        // so a listener set after rows exist still applies.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(viewHolder, (String) v.getTag());
                    // Clearing the listener here makes clicks one-shot across the whole list: once
                    // one row has reported, taps on any row do nothing until a listener is set
                    // again.
                    mListener=null;
                }
            }
        });

        return viewHolder;
    }

    /**
     * Replaces any earlier listener; passing null turns row clicks off.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 选中之后的显示效果
     */
    public void showHasSend(ViewHolder viewHolder) {

        // A null holder is ignored instead of throwing.
        if (viewHolder == null) {
            return;
        }

        // Nothing in this adapter hides the background again; binding only sets the text and tag.
        viewHolder.textViewBg.setVisibility(View.VISIBLE);
    }
}
