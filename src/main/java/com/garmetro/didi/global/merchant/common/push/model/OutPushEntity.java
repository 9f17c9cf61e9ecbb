/*
 * Holds an outside push's title, content, sound and an optional link made of an integer type and a
 * url, each bound to the JSON key of the same name.
 */
package com.garmetro.didi.global.merchant.common.push.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class OutPushEntity {

    @JsonField("title")
    public String title;

    @JsonField("content")
    public String content;

    @JsonField("sound")
    public String sound;

    @JsonField("linkContent")
    public LinkContent linkContent;

    @JsonNullPolicy
    public static class LinkContent {
        @JsonField("type")
        public int type;
        @JsonField("url")
        public String url;
    }
}
