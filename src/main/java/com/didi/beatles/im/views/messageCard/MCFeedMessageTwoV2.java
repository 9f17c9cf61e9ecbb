/*
 * Renders a feed card with a width-fitted image, an expiry overlay and a relative time, from chat
 * message content. parseOperation accepts only JSON whose type is 1 and whose template is 2, and
 * turns it into an OperationMsgT2. bindData fills the text, arrow, expiry overlay and image.
 * onSetUpView then writes the date text from the inherited message's create time. On a click,
 * onViewClick marks the message read and stores it through IMManager, refuses expired cards with a
 * toast, and otherwise opens the action and logs it.
 */
package com.didi.beatles.im.views.messageCard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.beatles.im.access.card.HighlightHelper;
import com.didi.beatles.im.access.msg.OperationMsgT2;
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView;
import com.didi.beatles.im.access.utils.Parser;
import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.event.IMSkipToMainActivityEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.manager.IMManager;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.omega.OmegaUtil;
import com.didi.beatles.im.resource.IMResource;
import com.didi.beatles.im.utils.IMCommonUtil;
import com.didi.beatles.im.utils.IMDateUtil;
import com.didi.beatles.im.utils.IMJsonUtil;
import com.didi.beatles.im.utils.IMRTLUtils;
import com.didi.beatles.im.utils.IMViewUtil;
import com.didi.beatles.im.utils.imageloader.BtsImageLoader;
import com.didi.beatles.im.utils.imageloader.Callback;
import com.didi.beatles.im.views.IMTipsToast;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息服务，FEED型自适应图片卡片.
 */
public class MCFeedMessageTwoV2 extends IMBaseRenderView<IMMsgCardCusView> {

    /**
     * Set by each onSetUpView and read by onViewClick. It is null when the content is empty or has
     * the wrong type or template.
     */
    @Nullable
    private OperationMsgT2 operationMsg;

    private View imgWrap;
    private ImageView img;
    private View overtimeCover;
    private ImageView overtimeFlag;
    private TextView title;
    private TextView body;
    private View arrow;
    private TextView dateTv;

    public MCFeedMessageTwoV2(Context context, MessageAdapter mAdapter) {
        super(context, 1, mAdapter);
    }

    @Nullable
    private OperationMsgT2 parseOperation(@Nullable final IMMessage message) {
        if (message != null && !TextUtils.isEmpty(message.getContent())) {
            final String jsonMsg = message.getContent();
            final int type = Parser.parseType(jsonMsg);
            // Both checks run before full deserialization, so any other message kind yields null
            // and the card is left unbound.
            if (type != 1) {
                return null;
            }
            final int template = Parser.parseTemplate(jsonMsg);
            if (template != 2) {
                return null;
            }
            return IMJsonUtil.objectFromJson(jsonMsg, OperationMsgT2.class);
        }
        return null;
    }

    private void bindData(final OperationMsgT2 operation) {
        if (title != null) {
            title.setVisibility(TextUtils.isEmpty(operation.title) ? View.GONE : View.VISIBLE);
            title.setText(operation.title == null ? "" : operation.title);
        }

        if (body != null) {
            body.setVisibility(TextUtils.isEmpty(operation.content) ? View.GONE : View.VISIBLE);

            String contentText = operation.content != null ? operation.content : "";
            SpannableString spannable = HighlightHelper.processHighlight(contentText);

            body.setText(spannable);
        }

        if (arrow != null) {
            arrow.setVisibility(TextUtils.isEmpty(operation.action) ? View.GONE : View.VISIBLE);
            arrow.setScaleX(IMRTLUtils.isRTLLayout() ? -1 : 1);
        }

        boolean isOvertime = false;
        // overTime is in seconds and the clock is in milliseconds, hence the factor of 1000. For
        // example, overTime 1,700,000,000 counts as expired once currentTimeMillis exceeds
        // 1,700,000,000,000. A value of 0 means the card never expires.
        if (operation.overTime != 0 && System.currentTimeMillis() > 1000L * operation.overTime) {
            isOvertime = true;
        }

        if (overtimeCover != null) {
            overtimeCover.setVisibility(isOvertime ? View.VISIBLE : View.GONE);
        }

        if (overtimeFlag != null) {
            overtimeFlag.setVisibility(isOvertime ? View.VISIBLE : View.GONE);
        }

        // An empty or null image hides the whole image wrapper, and the sizing below is skipped.
        if (TextUtils.isEmpty(operation.image)) {
            if (imgWrap != null) {
                imgWrap.setVisibility(View.GONE);
            }
        } else {
            if (imgWrap != null) {
                imgWrap.setVisibility(View.VISIBLE);
            }

            if (img != null) {
                // The image is as wide as the window less 20dp, and its height keeps the supplied
                // aspect ratio. For example, a width of 1040 with a 750x375 image gives a height
                // of 520.
                int destWidth = IMViewUtil.getWindowWidth(context) - IMViewUtil.dp2px(context, 20);
                // The code assumes the ImageView already has layout params; it reads them without
                // a null check.
                final ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                layoutParams.width = destWidth;
                if (operation.imageWidth != 0 && operation.imageHeight != 0) {
                    layoutParams.height = (int) (destWidth * ((float) operation.imageHeight / (float) operation.imageWidth));
                } else {
                    // Without dimensions, a 264:710 ratio is used. Multiplying before dividing
                    // avoids integer truncation: 1040 * 264 / 710 = 386, whereas 264 / 710 alone
                    // would give 0.
                    layoutParams.height = (destWidth * 264 / 710);
                }

                img.setLayoutParams(layoutParams);
                // The placeholder drawable is shown first, before the asynchronous load begins.
                img.setImageResource(IMResource.getDrawableID(R.drawable.im_nomix_onemessage_imagebg));
                // The ".gif" test is case-sensitive, so a URL ending in ".GIF" goes to the static
                // loader.
                if (operation.image.endsWith(".gif")) {
                    BtsImageLoader.getInstance().loadIntoAsGif(operation.image,
                            img, new Callback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFailed() {

                                }

                                @Override
                                public void onSuccess(Bitmap bitmap) {

                                }
                            });
                } else {

                    BtsImageLoader.getInstance().loadInto(operation.image, img, new Callback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailed() {

                        }

                        @Override
                        public void onSuccess(@Nullable Bitmap bitmap) {

                        }
                    });
                }
            }
        }
    }

    @Override
    public View onInflatView(ViewGroup rootView) {
        return inflater.inflate(R.layout.im_mc_feed_message_two, rootView, false);
    }

    @Override
    public void onFindViewById() {
        imgWrap = findViewById(R.id.mc_card_img_wrap);
        img = (ImageView) findViewById(R.id.mc_card_img);
        overtimeCover = findViewById(R.id.mc_card_overtime_cover);
        overtimeFlag = (ImageView) findViewById(R.id.mc_card_overtime_flag);
        title = (TextView) findViewById(R.id.mc_card_title);
        body = (TextView) findViewById(R.id.mc_card_body);
        arrow = findViewById(R.id.mc_card_arrow);
        dateTv = (TextView) findViewById(R.id.mc_card_date);
        if (null != messageLayout) {
            // The image card gets the same 10dp bottom padding as the single-message card.
            messageLayout.setPadding(0, 0, 0, IMViewUtil.dp2px(context, 10));
        }
    }

    @Override
    public void onSetUpView(IMMessage data) {
        this.operationMsg = parseOperation(data);
        if (this.operationMsg == null) return;
        this.bindData(this.operationMsg);
        // bindData never touches dateTv. The date text comes from the inherited message field
        // rather than from data, and its visibility is left as the layout sets it.
        if (this.dateTv != null) {
            if (message != null) {
                String feedDateStr =
                        IMDateUtil.getFeedTimeDiffDesc(new Date(message.getCreateTime()));
                this.dateTv.setText(feedDateStr);
            }
        }
    }

    @Override
    public void onUpdateView() {

    }

    @Override
    public void onViewClick() {
        if (this.operationMsg != null && this.message != null) {
            OmegaUtil.trackOperationOmega(1002, message);
            // The read flag is set and stored before any action checks, so even expired or
            // action-less cards are marked read on click.
            if (!message.isRead()) {
                message.setIsRead(true);
                IMManager.getInstance().updateMessage(message);
            }
            if (!TextUtils.isEmpty(this.operationMsg.action)) {
                // Expiry is checked again at click time, because a card bound before its overTime
                // may have expired since. An expired card shows a toast, opens nothing and skips
                // the second tracking call.
                if (this.operationMsg.overTime != 0 && System.currentTimeMillis() > 1000L * this.operationMsg.overTime) {
                    IMTipsToast.makeText(context, IMResource.getString(R.string.im_over_time_tip), 1).show();
                    return;
                }

                // The same rule as the single card applies: luncherMode 1 posts to EventBus, and
                // anything else starts an activity from the URI.
                if(operationMsg.luncherMode == 1) {
                    EventBus.getDefault().post(new IMSkipToMainActivityEvent(this.operationMsg.action));
                } else {
                    IMCommonUtil.startUriActivity(context, this.operationMsg.action);
                }

                // The second tracking call runs only after navigation has been started for a
                // non-empty, unexpired action.
                OmegaUtil.trackOperationOmegaNew(message);
            }
        }
    }
}
