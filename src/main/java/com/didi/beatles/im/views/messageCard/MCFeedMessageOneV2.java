/*
 * Renders a single-message feed card from an operation message parsed out of the chat message's
 * content, showing a title, a highlighted body, an optional arrow and an optional date.
 * onFindViewById caches the child views in fields, and onSetUpView parses the message and calls
 * bindData to fill them. The parsed result is kept in operationMsg so that onViewClick can later
 * open its action. Every view field is null-checked, so a layout that lacks one of the ids just
 * skips that part.
 */
package com.didi.beatles.im.views.messageCard;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.beatles.im.access.card.HighlightHelper;
import com.didi.beatles.im.access.msg.OperationMsgT1;
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView;
import com.didi.beatles.im.access.utils.Parser;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.event.IMSkipToMainActivityEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.omega.OmegaUtil;
import com.didi.beatles.im.utils.IMCommonUtil;
import com.didi.beatles.im.utils.IMRTLUtils;
import com.didi.beatles.im.utils.IMViewUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息服务，FEED型单消息卡片.
 * */
public class MCFeedMessageOneV2 extends IMBaseRenderView<IMMsgCardCusView> {

    /**
     * Holds the result of the last onSetUpView. It stays null when the content was empty or
     * parsing produced nothing, and in that case clicks do nothing.
     */
    @Nullable
    private OperationMsgT1 operationMsg;

    private TextView title;
    private TextView content;
    private View arrow;
    private TextView dateTv;

    public MCFeedMessageOneV2(Context context, MessageAdapter mAdapter) {
        super(context, 1, mAdapter);
    }

    /**
     * Returns null for a null message or empty content without calling the parser.
     */
    @Nullable
    private OperationMsgT1 parseOperation(@Nullable final IMMessage message) {
        if (message != null && !TextUtils.isEmpty(message.getContent())) {
            return Parser.parseOperationMsgT1(message.getContent());
        }
        return null;
    }

    /**
     * Expects a non-null operation. Visibility is set on every call, so a view hidden for one
     * message is shown again for the next if needed.
     */
    private void bindData(final OperationMsgT1 operation) {
        if (title != null) {
            title.setVisibility(TextUtils.isEmpty(operation.title) ? View.GONE : View.VISIBLE);
            // A null title is mapped to "" so text from an earlier bind is replaced rather than
            // left in place.
            title.setText(operation.title == null ? "" : operation.title);
        }

        if (content != null) {
            content.setVisibility(TextUtils.isEmpty(operation.content) ? View.GONE : View.VISIBLE);

            String contentText = operation.content != null ? operation.content : "";
            // A null content is turned into "" first, then passed through HighlightHelper to build
            // the styled text.
            SpannableString spannable = HighlightHelper.processHighlight(contentText);

            content.setText(spannable);
        }

        if (arrow != null) {
            arrow.setVisibility(TextUtils.isEmpty(operation.action) ? View.GONE : View.VISIBLE);
            // In right-to-left layouts the arrow is mirrored by scaling its X axis by -1.
            arrow.setScaleX(IMRTLUtils.isRTLLayout() ? -1 : 1);
        }

        if (dateTv != null) {
            // A timeStamp of 0 means no date. The date is hidden and the body's top margin shrinks
            // to 3dp; otherwise it is 9dp.
            if ((operation.timeStamp == 0)) {
                dateTv.setVisibility(View.GONE);
                if (content != null &&content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    /* 时间关闭，文案距顶部高度 */
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                    params.topMargin = IMViewUtil.dp2px(context, 3);
                    content.setLayoutParams(params);
                }
            } else {
                if (content != null &&content.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    /* 时间打开 文案距顶部高度 */
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) content.getLayoutParams();
                    params.topMargin = IMViewUtil.dp2px(context, 9);
                    content.setLayoutParams(params);
                }
                dateTv.setVisibility(View.VISIBLE);
                // timeStamp is handed straight to Date, so it is read as milliseconds since the
                // epoch. The result is formatted as year.month.day hour:minute in 24-hour time.
                DateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                String timeStr = formatter.format(new Date(operation.timeStamp));
                dateTv.setText(timeStr);
            }
        }
    }

    //------------------------------------------------------------
    // 重载实现ListView 源消息内容view
    //------------------------------------------------------------
    @Override
    public View onInflatView(ViewGroup rootView) {
        return inflater.inflate(R.layout.im_mc_feed_message_one, rootView, false);
    }

    @Override
    public void onFindViewById() {
        title = (TextView) findViewById(R.id.mc_card_title);
        content = (TextView) findViewById(R.id.mc_card_body);
        arrow = findViewById(R.id.mc_card_arrow);
        dateTv = (TextView) findViewById(R.id.mc_card_date);

        // Adds 10dp of bottom padding to the inherited message layout.
        if (messageLayout != null) {
            messageLayout.setPadding(0, 0, 0, IMViewUtil.dp2px(context, 10));
        }
    }

    @Override
    public void onSetUpView(IMMessage data) {
        this.operationMsg = parseOperation(data);
        // On a failed parse the views keep whatever they showed before.
        if (this.operationMsg == null) return;
        this.bindData(this.operationMsg);
    }

    @Override
    public void onUpdateView() {

    }

    @Override
    public void onViewClick() {
        if (this.operationMsg != null && this.message != null) {
            // The 1001 event is logged on every click with a parsed message, even when there is no
            // action to open.
            OmegaUtil.trackOperationOmega(1001, message);
            if (!TextUtils.isEmpty(this.operationMsg.action)) {

                // When luncherMode is 1, the action is posted on the default EventBus. Any other
                // value starts an activity from the action as a URI.
                if(operationMsg.luncherMode == 1) {
                    EventBus.getDefault().post(new IMSkipToMainActivityEvent(this.operationMsg.action));
                } else {
                    IMCommonUtil.startUriActivity(context, this.operationMsg.action);
                }

            }
        }
    }
}
