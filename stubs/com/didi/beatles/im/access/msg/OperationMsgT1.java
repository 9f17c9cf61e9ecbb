// Stand-in for the IM SDK's operation message of template 1: a title, a text and a link.
package com.didi.beatles.im.access.msg;

public class OperationMsgT1 {
    public String title;
    public String content;
    public String action;
    public long timeStamp;
    public int luncherMode;
}
