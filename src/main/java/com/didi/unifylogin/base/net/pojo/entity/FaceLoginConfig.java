package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;

/**
 * Whether the server offers face sign-in to this account, and the text of its link.
 */
public class FaceLoginConfig implements Serializable {
    public String text;
}
