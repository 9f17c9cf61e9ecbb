// Stand-in for the IM SDK's emoji set of a business: where its pictures are served from.
package com.didi.beatles.im.module;

public class IMEmojiModule {
    public String host;
}
