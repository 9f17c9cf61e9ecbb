// Stand-in for the IM SDK's operation message of template 2: a picture card with a title, a text,
// a link and the time (in seconds) it runs out.
package com.didi.beatles.im.access.msg;

public class OperationMsgT2 {
    public String title;
    public String content;
    public String action;
    public long overTime;
    public String image;
    public int imageWidth;
    public int imageHeight;
    public int luncherMode;
}
