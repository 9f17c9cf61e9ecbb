// Stand-in for the IM SDK's message list of a chat page: shows each message's text in its row,
// the sender's own on the end side, the chat's system tips in the middle.
package com.didi.beatles.im.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.style.custom.IMCustomContext;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMConfig;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    public interface MessageAdapterListener {
        void onResendMessage(IMMessage chatRecord);

        void intoComplainStatus();

        void showAddCustomWordDialog(String text, String imagePath, String imageFid, int source);

        boolean interceptMessageUrl(String url);

        void displayEggs(IMConfig.EggsInfo info);
    }

    private static final int TYPE_SYSTEM_TIP = 393217;

    private final Activity activity;
    private final MessageAdapterListener listener;
    private final int pageSize;
    private final List<IMMessage> messages = new ArrayList<>();
    private final List<IMMessage> chosen = new ArrayList<>();
    private boolean showPeerAvatar;
    private boolean supportReadStatus;
    private boolean supportTranslate;
    private boolean hasMoreHistory = true;
    private long sessionId;
    private String traceOrderId;
    private String traceExtra;
    private final IMCustomContext customContext;
    public boolean mChooseSwitch;

    public MessageAdapter(Activity activity, MessageAdapterListener listener, int pageSize, int businessId,
                          IMSession session, IMCustomContext customContext) {
        this.activity = activity;
        this.listener = listener;
        this.pageSize = pageSize;
        this.customContext = customContext;
        this.sessionId = session != null ? session.getSessionId() : 0L;
    }

    static final class MessageHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MessageHolder(FrameLayout row, TextView text) {
            super(row);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(parent.getContext());
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageHolder(row, text);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        IMMessage message = messages.get(position);
        holder.text.setText(message.getContent());
        int gravity;
        if (message.getType() == TYPE_SYSTEM_TIP) {
            gravity = Gravity.CENTER_HORIZONTAL;
        } else if (message.getSenderUid() == IMContextInfoHelper.getUid()) {
            gravity = Gravity.END;
        } else {
            gravity = Gravity.START;
        }
        ((FrameLayout.LayoutParams) holder.text.getLayoutParams()).gravity = gravity;
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null && !mChooseSwitch) {
                mChooseSwitch = true;
                listener.intoComplainStatus();
            }
            return true;
        });
        holder.itemView.setOnClickListener(v -> {
            if (mChooseSwitch) {
                if (!chosen.remove(message)) {
                    chosen.add(message);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public IMCustomContext getCustomContext() {
        return customContext;
    }

    public IMMessage getItem(int position) {
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    public List<IMMessage> getMessagesWithType(int type) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message.getType() == type) {
                list.add(message);
            }
        }
        return list;
    }

    public IMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The smallest message id shown: older history loads from here. */
    public long getListMinPosition() {
        return messages.isEmpty() ? 0L : messages.get(0).getMid();
    }

    /** The largest message id shown: newer messages load from here; 0 when none is shown. */
    public long getListMaxPosition() {
        long max = 0L;
        for (IMMessage message : messages) {
            max = Math.max(max, message.getMid());
        }
        return max;
    }

    public boolean canLoadHistory() {
        return hasMoreHistory;
    }

    /**
     * Adds a loaded page: newer messages go to the end, older ones to the start. Messages shown
     * already (same id) are replaced in place.
     */
    public List<IMMessage> loadHistoryList(List<IMMessage> list, boolean isLoadNew) {
        if (list == null || list.isEmpty()) {
            if (!isLoadNew) {
                hasMoreHistory = false;
            }
            return null;
        }
        List<IMMessage> added = new ArrayList<>();
        for (IMMessage message : list) {
            if (!replace(message)) {
                added.add(message);
            }
        }
        if (isLoadNew) {
            messages.addAll(added);
        } else {
            if (list.size() < pageSize) {
                hasMoreHistory = false;
            }
            messages.addAll(0, added);
        }
        notifyDataSetChanged();
        return added;
    }

    public void addItem(List<IMMessage> list) {
        if (list == null) {
            return;
        }
        for (IMMessage message : list) {
            if (!replace(message)) {
                messages.add(message);
            }
        }
        notifyDataSetChanged();
    }

    private boolean replace(IMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            IMMessage shown = messages.get(i);
            if (shown == message || (message.getId() != 0 && shown.getId() == message.getId())) {
                messages.set(i, message);
                return true;
            }
        }
        return false;
    }

    public void updateItemState(IMMessage message) {
        if (replace(message)) {
            notifyDataSetChanged();
        }
    }

    public void deleteMsgByUniqMsgId(String uniqMsgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (uniqMsgId != null && uniqMsgId.equals(messages.get(i).getCloudUniqueMsgId())) {
                messages.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void changeMsgReadStatus(List<IMMessage> list) {
        if (list == null) {
            return;
        }
        for (IMMessage read : list) {
            for (IMMessage message : messages) {
                if (message.getMid() == read.getMid()) {
                    message.setIsRead(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Leaves the choose mode and answers the messages chosen in it. */
    public ArrayList<IMComplainMsgInfo> outComplainStatus() {
        ArrayList<IMComplainMsgInfo> infos = new ArrayList<>();
        for (IMMessage message : chosen) {
            infos.add(new IMComplainMsgInfo(String.valueOf(message.getMid())));
        }
        chosen.clear();
        mChooseSwitch = false;
        notifyDataSetChanged();
        return infos;
    }

    public List<Long> outComplainStatusMsgId() {
        if (chosen.isEmpty()) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (IMMessage message : chosen) {
            ids.add(message.getMid());
        }
        return ids;
    }

    public void isShowPeerAvatar(boolean show) {
        showPeerAvatar = show;
    }

    public void setSessionInfo(boolean supportReadStatus, boolean supportTranslate) {
        this.supportReadStatus = supportReadStatus;
        this.supportTranslate = supportTranslate;
    }

    public void updateRenderCardEnv(long sessionId, String orderId, String extra) {
        this.sessionId = sessionId;
        this.traceOrderId = orderId;
        this.traceExtra = extra;
    }

    public void refreshTimeFormat() {
        notifyDataSetChanged();
    }

    public void hidePopup() {
    }

    /** Voice messages are not played here: a voice row shows its text only. */
    public void loadAudio(int first, int last) {
    }

    public void clearData() {
        messages.clear();
        chosen.clear();
        notifyDataSetChanged();
    }

}
