// Stand-in for the IM SDK's grid of emojis (the emoji sets come from the IM server, a host).
package com.didi.beatles.im.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.module.IMEmojiModule;
import com.didi.beatles.im.utils.imageloader.BtsImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IMEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface IMEmojiViewOnClickListener {
        void onClick(String showImgUrl, String gifImgUrl, String emojiFileSign);
    }

    private final Context context;
    private final int itemSize;
    private final IMEmojiViewOnClickListener listener;
    private final List<IMEmojiModule> emojis = new ArrayList<>();

    public IMEmojiAdapter(Context context, int itemSize, List<IMEmojiModule> emojiList, IMEmojiViewOnClickListener listener) {
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
        if (emojiList != null) {
            emojis.addAll(emojiList);
        }
    }

    public void changeEmojiList(List<IMEmojiModule> emojiList) {
        emojis.clear();
        if (emojiList != null) {
            emojis.addAll(emojiList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IMEmojiModule emoji = emojis.get(position);
        String url = emoji.host;
        BtsImageLoader.getInstance().loadInto(url, (ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(url, url, String.valueOf(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }
}
