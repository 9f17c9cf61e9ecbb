package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * The bar above a chat: a tip with its highlighted part, a comment line, an icon and a button
 * with the link it opens.
 */
public class IMTopOperationBody implements Serializable {
    public String tipText;
    public String highlight;
    public String comment;
    public String icon;
    public String btnText;
    public String btnLink;
}
