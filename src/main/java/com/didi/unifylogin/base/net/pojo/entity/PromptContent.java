package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;

/**
 * One line of a prompt list: a tag, its description, and a type the server uses to style it.
 */
public class PromptContent implements Serializable {
    private int type;
    private String tag;
    private String desc;

    public int getType() {
        return type;
    }

    public PromptContent setType(int type) {
        this.type = type;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public PromptContent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public PromptContent setDesc(String desc) {
        this.desc = desc;
        return this;
    }
}
