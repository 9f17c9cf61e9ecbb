package com.didi.unifylogin.view.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;

import java.util.List;

/**
 * Lists the reasons the account could not be deleted, each as its tag with the description under it.
 */
public class DeleteAccountFailedTextStyleAdapter extends RecyclerView.Adapter<DeleteAccountFailedTextStyleAdapter.Holder> {
    private final List<DeleteUserResponse.DeleteContent> contents;

    public DeleteAccountFailedTextStyleAdapter(List<DeleteUserResponse.DeleteContent> contents) {
        this.contents = contents;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.login_unify_item_delete_account_failed_text_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DeleteUserResponse.DeleteContent content = contents.get(position);
        holder.tagView.setText(content.getTag());
        holder.descView.setText(content.getDesc());
        holder.descView.setVisibility(TextUtils.isEmpty(content.getDesc()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView tagView;
        final TextView descView;

        Holder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_tag);
            descView = itemView.findViewById(R.id.tv_des);
        }
    }
}
