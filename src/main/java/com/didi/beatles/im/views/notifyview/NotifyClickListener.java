/*
 * Click listener that captures, at construction, a message, seven notification views, a callback,
 * a RecyclerView with its layout manager, and a context. On each click it passes all eleven
 * captured values, plus the view that was clicked, to the static
 * WhiteNotifyView.handleQuickReplyClick. One instance therefore bundles every value that call
 * needs, and the same listener can be attached to several views.
 */
package com.didi.beatles.im.views.notifyview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.access.style.custom.IMNotifyCusView;
import com.didi.beatles.im.module.entity.IMMessage;

/**
 * Forwards clicks to WhiteNotifyView together with the captured message and views.
 */
public final class NotifyClickListener implements View.OnClickListener {
    /**
     * All fields are public and final, so they are set once by the constructor and other code can
     * read them but never replace them.
     */
    public final IMMessage message;
    public final View bodyView;
    public final View actionView;
    public final View closeView;
    public final View moreView;
    public final TextView titleView;
    public final ImageView iconView;
    public final IMNotifyCusView.IMNotifyCusCallBack callback;
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;

    public final Context context;

    /**
     * Arguments are stored as given with no null checks, so a null passes straight through to the
     * handler when a click happens.
     */
    public NotifyClickListener(IMMessage message, View bodyView, View actionView, View closeView,
                                View moreView, TextView titleView, ImageView iconView,
                                IMNotifyCusView.IMNotifyCusCallBack callback, RecyclerView recyclerView,
                                LinearLayoutManager layoutManager, Context context) {
        this.message = message;
        this.bodyView = bodyView;
        this.actionView = actionView;
        this.closeView = closeView;
        this.moreView = moreView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.callback = callback;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.context = context;

    }

    @Override
    public final void onClick(View v) {
        // The clicked view v goes last, after the captured values, which keep the same order as
        // the constructor parameters.
        WhiteNotifyView.handleQuickReplyClick(
                message, bodyView, actionView, closeView, moreView, titleView, iconView, callback,
                recyclerView, layoutManager, context, v
        );
    }
}
