/*
 * A user-info block with a title, an optional subtitle, emphasis and content, a row of action
 * buttons, a flow of tags and a highlight area, all inflated from one layout. The constructor
 * hides the optional parts and applies the normal style. After that, each setter shows its part
 * only when given non-empty text. setActions builds one view per MerchantTextAttr: type 0 gives a
 * text button, type 1 an icon, and any other type a chat bubble that opens an IM conversation.
 * setStyle switches fonts, colours and margins between the emphasized look and the default one.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.tag.TagAdapter2;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.go_design.widget.icon.GOIconView;
import com.didi.go_design.widget.text.GOTextView;
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout;
import com.didi.rfusion.utils.ResourceUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.IMActionModel;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.OrderRecordTracker;
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;


import app.imchat.ImChatPayload;

/**
 * UserInfoView
 */
public class NewUserInfoView extends ConstraintLayout {

    /**
     * setStyle treats NORMAL and SECONDARY the same; only EMPHASIZED changes the look.
     */
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_SECONDARY = 2;
    public static final int STYLE_EMPHASIZED = 3;

    public TextView titleView;
    public TextView subTitleView;
    public TextView emphasizeView;
    public TextView contentView;
    public LinearLayout buttonContainer;
    public NovaFlowLayout tagContainer;
    public RelativeLayout titleContainer;
    public ConstraintLayout highLightContainer;
    public GOTextView highLightKeyView;
    public GOTextView highLightTitleView;
    public LinearLayout highLightTitleContainer;
    public GOIconView highLightPicCloseView;
    public ConstraintLayout highLightPicContainer;

    public NewUserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public NewUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        inflate(getContext(), R.layout.merchant_widget_new_user_info, this);
        titleView = findViewById(R.id.merchant_tv_title);
        subTitleView = findViewById(R.id.merchant_tv_subTitle);
        emphasizeView = findViewById(R.id.merchant_tv_emphasize);
        contentView = findViewById(R.id.merchant_tv_content);
        buttonContainer = findViewById(R.id.merchant_ll_btn_container);
        tagContainer = findViewById(R.id.merchant_custom_nfl_tag_container);
        titleContainer = findViewById(R.id.merchant_rl_title_container);

        highLightContainer = findViewById(R.id.merchant_high_light_container);
        highLightTitleContainer = findViewById(R.id.merchant_high_light_title_container);
        highLightTitleView = findViewById(R.id.merchant_high_light_title);
        highLightKeyView = findViewById(R.id.merchant_high_light_key_text);
        highLightPicContainer = findViewById(R.id.merchant_high_light_pic_container);
        highLightPicCloseView = findViewById(R.id.merchant_high_light_pic_close);

        // Starts with only the title, tags and actions visible, until the setters supply text.
        subTitleView.setVisibility(GONE);
        contentView.setVisibility(GONE);
        emphasizeView.setVisibility(GONE);
        highLightContainer.setVisibility(GONE);
        setStyle(STYLE_NORMAL);
    }

    public void reset() {

    }

    /**
     * The bubble is hidden before the chat opens. The session is emitted for payload.cUid, and
     * the tap is recorded under payload.orderId with the value 2.
     */
    public static void openChat(IMBubbleView bubbleView, ImChatPayload payload, int style, View view) {
        bubbleView.hideBubble();
        // The style comes from createActionView: the model's fromFlag, or 6 when the action
        // carries no IMActionModel.
        MerchantIMChat.getShared().openChatDetail(bubbleView.getContext(), payload, style);
        MerchantIMChat.getShared().emitSessionId(payload.cUid);
        //自定义埋点数据添加
        OrderRecordTracker.INSTANCE.addRecord(payload.orderId, 2);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Call this before setEmphasize, which reads the subtitle's visibility at the moment it is
     * called to choose its constraints.
     */
    public void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        } else {
            subTitleView.setVisibility(GONE);
        }
    }

    public void setEmphasize(String newEmphasize) {
        if (!TextUtils.isEmpty(newEmphasize)) {
            // The cast relies on emphasizeView being a direct child of this ConstraintLayout. With
            // no subtitle, the emphasis spans from the parent's left edge to the button container.
            // With a subtitle, it wraps its content and only its right side is attached to the
            // buttons.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) emphasizeView.getLayoutParams();
            if (subTitleView.getVisibility() == GONE) {
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightToLeft = buttonContainer.getId();
                params.width = (int) ResourceUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_0px);
            } else {
                params.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                params.rightToLeft = buttonContainer.getId();
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            }
            // Top and bottom constraints to the parent centre the emphasis vertically.
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightMargin = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px);
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            emphasizeView.setLayoutParams(params);
            emphasizeView.setText(newEmphasize);
            emphasizeView.setVisibility(VISIBLE);
        } else {
            emphasizeView.setVisibility(GONE);
        }
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
    }

    /**
     * Type 0 creates a TextView and type 1 a GOIconView; both are then styled by applyTextAttr.
     * Any other type creates an IMBubbleView. It takes the payload and style from an IMActionModel
     * in the extra info, with style defaulting to 6 when none is present.
     */
    public final View createActionView(final MerchantTextAttr action) {
        View viewAction;
        if (action.getType() == 0) {
            viewAction = new TextView(getContext());
        } else if (action.getType() == 1) {
            viewAction = new GOIconView(getContext());
        } else {
            final IMBubbleView bubbleView = new IMBubbleView(getContext());
            ImChatPayload payload = null;
            int style = 6;
            if (action.getExtraInfo() != null && action.getExtraInfo() instanceof IMActionModel) {
                payload = ((IMActionModel)action.getExtraInfo()).getImInfo();
                style = ((IMActionModel)action.getExtraInfo()).getFromFlag();
            }
            // Without a payload, the bubble is returned as it is: no peer, no styling and no click
            // handler.
            if (payload == null) {
                return bubbleView;
            }
            bubbleView.setPeerUid(payload.cUid);
            // For type 2, applyTextAttr leaves the icon's layout params and listener alone. Taps
            // go through the bubble's own listener, set below.
            applyTextAttr(bubbleView.getGOIcon(), action);
            // Effectively final copies so the click lambda can capture them.
            final ImChatPayload imPayload = payload;
            int finalStyle = style;
            bubbleView.setOnClickListener(v1 -> openChat(bubbleView, imPayload, finalStyle, v1));
            return bubbleView;
        }

        applyTextAttr((TextView) viewAction, action);
        return viewAction;
    }

    public void setStyle(int style) {
        int titleColor, subTitleColor;
        int titleSize, subTitleSize;
        boolean singleLineEllipsize = true;
        // The default branch keeps the subtitle to a single line ending in an ellipsis. The
        // emphasized branch widens the top margins, swaps the title and subtitle colours, and
        // restyles the content text.
        if (style != STYLE_EMPHASIZED) {
            titleColor = ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha65);
            subTitleColor = ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha85);
            titleSize = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_font_pad_14_app_28_px);
            subTitleSize = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_font_pad_18_app_32_px);
            subTitleView.setSingleLine(singleLineEllipsize);
            subTitleView.setMaxLines(1);
            subTitleView.setEllipsize(TextUtils.TruncateAt.END);
        } else { //强调
            ((ViewGroup.MarginLayoutParams) subTitleView.getLayoutParams()).topMargin =
                    (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_24px);
            ((ViewGroup.MarginLayoutParams) contentView.getLayoutParams()).topMargin =
                    (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px);
            titleColor = ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha85);
            subTitleColor = ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha65);
            titleSize = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_28_px);
            subTitleSize = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_28_px);
            contentView.setTextColor(
                    ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_grey_dark_alpha35));
            ViewUtils.setTextSizeRes(contentView, com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_24_px);
        }
        // Sizes are raw pixel dimensions, so they are applied with COMPLEX_UNIT_PX and not scaled
        // again.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setTextColor(titleColor);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
        subTitleView.setTextColor(subTitleColor);
    }

    /**
     * Every action after the first is preceded by a divider, so n actions give n-1 dividers; three
     * actions produce A, divider, B, divider, C. Calling with no actions leaves the container
     * empty.
     */
    public void setActions(MerchantTextAttr... actions) {
        buttonContainer.removeAllViews();
        for (MerchantTextAttr action : actions) {
            if (buttonContainer.getChildCount() != 0) {
                buttonContainer.addView(createDivider());
            }
            buttonContainer.addView(createActionView(action));
        }
    }

    /**
     * The width comes from a dimension resource given by its raw id. The height and the equal left
     * and right margins come from named dimensions.
     */
    public final View createDivider() {
        View divider = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) ViewUtils.getDimension(getContext(), 2131168346),
                (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_pad_20_app_40_px));
        layoutParams.rightMargin = layoutParams.leftMargin =
                (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(ViewUtils.getColor(getContext(), R.color.merchant_color_user_info_divider));
        return divider;
    }

    /**
     * Applies default colour, gravity, size and padding first, then overrides each from the action
     * only when that field is set.
     */
    public final void applyTextAttr(TextView text, MerchantTextAttr action) {
        text.setTextColor(ViewUtils.getColor(getContext(), com.didi.global.merchant.R.color.merchant_color_4A4B5C));
        text.setGravity(Gravity.CENTER);

        if (action.getType() != 2) {
            text.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setOnClickListener(action.getListener());
        }

        ViewUtils.setTextSizeRes(text, com.didi.global.merchant.R.dimen.merchant_pad_32_app_72_px);
        int padding = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_pad_10_app_20_px);
        text.setPadding(padding, padding, padding, padding);
        text.setText(action.getText());

        // A colour of 0 counts as unset, so the default colour stays. The same holds for a text
        // size of 0, and a non-zero size is used as a dimension resource id.
        if (action.getTextColor() != 0) {
            text.setTextColor(action.getTextColor());
        }

        if (action.getTextSize() != 0) {
            ViewUtils.setTextSizeRes(text, action.getTextSize());
        }

        if (action.getTextType() != null) {
            text.setTypeface(action.getTextType());
        }
    }

    /**
     * removeAllViews detaches titleContainer as well, so it can be re-added as the first child.
     * The tags then follow it in the flow. A null or empty adapter leaves only the title.
     */
    public void setTags(TagAdapter2 adapter) {
        tagContainer.removeAllViews();
        tagContainer.addView(titleContainer);
        if (adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                tagContainer.addView(adapter.getView(tagContainer, i, adapter.getItem(i)));
            }
        }
    }

    /**
     * Selectable text applies to the content view only.
     */
    public void setTextIsSelectable(boolean selectable) {
        contentView.setTextIsSelectable(selectable);
    }


    /**
     * Controls the whole highlight area, independently of the title-container visibility that
     * setHighLightTitle sets.
     */
    public void setHighLightVisible(boolean isVisible) {
        highLightContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setHighLightPicVisible(boolean isVisible) {
        highLightPicContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setHighLightPicCloseListener(OnClickListener listener) {
        highLightPicCloseView.setOnClickListener(listener);
    }

    /**
     * When the key occurs in the title, the title view shows only the text before its first
     * occurrence, and the key view shows the key. For example, title "Order ABC ready" with key
     * "ABC" gives "Order " and "ABC", and " ready" is not shown. Without a match, the full title
     * is shown and the key is hidden. An empty title hides the title container.
     */
    public void setHighLightTitle(String title, String key) {
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(key) && title.contains(key)) {
                highLightTitleView.setText(title.substring(0 ,title.indexOf(key)));
                highLightKeyView.setText(key);
                highLightKeyView.setVisibility(VISIBLE);
            } else {
                highLightTitleView.setText(title);
                highLightKeyView.setVisibility(GONE);
            }
            highLightTitleContainer.setVisibility(VISIBLE);
        } else {
            highLightTitleContainer.setVisibility(GONE);
        }
    }
}
