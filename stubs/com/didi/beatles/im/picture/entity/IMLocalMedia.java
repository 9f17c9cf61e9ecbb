// Stand-in for the IM SDK's picked picture.
package com.didi.beatles.im.picture.entity;

public class IMLocalMedia {
    public String path;
}
