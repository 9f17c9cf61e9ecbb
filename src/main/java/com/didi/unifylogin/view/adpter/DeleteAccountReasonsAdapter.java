package com.didi.unifylogin.view.adpter;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;

import java.util.ArrayList;
import java.util.List;

import text.SimpleTextWatcher;

/**
 * Lists the reasons to pick from, each with a check box; the "other" reason takes a typed text.
 */
public class DeleteAccountReasonsAdapter extends RecyclerView.Adapter<DeleteAccountReasonsAdapter.Holder> {
    private final List<DeleteAccountReason> reasons;

    public DeleteAccountReasonsAdapter(List<DeleteAccountReason> reasons) {
        this.reasons = reasons;
    }

    /** The checked reasons; for the "other" one, the text typed for it. */
    public List<String> getSelectedReasons() {
        List<String> selected = new ArrayList<>();
        for (DeleteAccountReason reason : reasons) {
            if (reason.checked) {
                selected.add(reason.other ? reason.otherText : reason.reason);
            }
        }
        return selected;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.login_unify_item_delete_account_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DeleteAccountReason reason = reasons.get(position);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(reason.reason);
        holder.checkBox.setChecked(reason.checked);
        holder.otherInput.setVisibility(reason.other && reason.checked ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            reason.checked = checked;
            holder.otherInput.setVisibility(reason.other && checked ? View.VISIBLE : View.GONE);
        });
        holder.reason = reason;
    }

    @Override
    public int getItemCount() {
        return reasons == null ? 0 : reasons.size();
    }

    public static class DeleteAccountReason {
        public final String reason;
        public final boolean other;
        public boolean checked;
        public String otherText;

        public DeleteAccountReason(String reason, boolean other) {
            this.reason = reason;
            this.other = other;
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final EditText otherInput;
        DeleteAccountReason reason;

        Holder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_reason);
            otherInput = itemView.findViewById(R.id.et_other_reason);
            otherInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (reason != null) reason.otherText = s.toString();
                }
            });
        }
    }
}
