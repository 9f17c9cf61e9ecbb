package com.didi.beatles.im.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The body of an order-status card message: title, text block, street image, buttons, and what
 * the card sends back when tapped.
 */
public class IMOrderStatusChangeBody implements Serializable {
    public String icon;
    public String title;
    public String tcolor;
    public int format_type;
    public int alignStyle;
    public Block block;
    public StreetImage streetImage;
    public List<BtnInfo> btnGroup;
    public ExtendInfo extend;

    public IMOrderStatusChangeBody getDefaultBody() {
        IMOrderStatusChangeBody body = new IMOrderStatusChangeBody();
        body.block = new Block();
        return body;
    }

    public static class Block implements Serializable {
        public String text;
        public String ext_text;
        public String from;
        public String to;
    }

    public static class StreetImage implements Serializable {
        public String imageUrl;
        public int clickAction;
        public String bottomRightAnchor;
        public IMCommonLinkBody linkBody;
    }

    /** A button of the card: rich text with an icon (another one while the chat is closed). */
    public static class BtnInfo extends IMRichInfo {
        public int clickType;
        public String leftIcon;
        public String leftIconDisabled;
        public ExtendInfo extend;
    }

    public static class ExtendInfo implements Serializable {
        public String analTxt;
        public int msgType;
        public IMRichInfo msgData;
    }
}
