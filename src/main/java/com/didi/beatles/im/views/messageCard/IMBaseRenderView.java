package com.didi.beatles.im.views.messageCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.beatles.im.access.style.custom.IMCustomContext;
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.module.entity.IMMessage;

/**
 * A message card of the chat list: with its first message it inflates its layout and finds its
 * views, and it fills them for each message it shows; a tap on the card goes to onViewClick.
 */
public abstract class IMBaseRenderView<T extends IMMsgCardCusView> extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected View messageLayout;
    protected final int position;
    protected final MessageAdapter adapter;
    protected final IMCustomContext cusContext;
    protected IMMessage message;
    private boolean viewCreated;

    public IMBaseRenderView(Context context, int position, MessageAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.position = position;
        this.adapter = adapter;
        this.cusContext = adapter != null ? adapter.getCustomContext() : null;
        setOnClickListener(v -> onViewClick());
    }

    /** Shows the message in the card. */
    public void setMessage(IMMessage message) {
        if (!viewCreated) {
            viewCreated = true;
            messageLayout = onInflatView(this);
            if (messageLayout != null) {
                addView(messageLayout);
            }
            onFindViewById();
        }
        this.message = message;
        onSetUpView(message);
        onUpdateView();
    }

    protected abstract View onInflatView(ViewGroup parent);

    protected abstract void onFindViewById();

    protected abstract void onSetUpView(IMMessage imMessage);

    protected abstract void onUpdateView();

    protected abstract void onViewClick();
}
