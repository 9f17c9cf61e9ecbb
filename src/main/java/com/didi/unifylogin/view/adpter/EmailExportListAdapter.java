package com.didi.unifylogin.view.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;

import java.util.List;

/**
 * Lists the lines the server sends with an e-mail check, one a row.
 */
public class EmailExportListAdapter extends RecyclerView.Adapter<EmailExportListAdapter.Holder> {
    private final Context context;
    private final List<String> lines;

    public EmailExportListAdapter(Context context, List<String> lines) {
        this.context = context;
        this.lines = lines;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.login_unify_item_list_email_export, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.textView.setText(lines.get(position));
    }

    @Override
    public int getItemCount() {
        return lines == null ? 0 : lines.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
        }
    }
}
