// Stand-in for the IM SDK's guide shown over a bottom-bar action.
package com.didi.beatles.im.protocol.model;

public class IMBottomGuideConfig {
    public int actionId;
    public String text;
}
