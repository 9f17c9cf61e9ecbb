/*
 * Adds fifteen volatile longs, 120 bytes, after the wip counter. This tends to put the counter and
 * the fields of subclasses such as ConcatObserver on different CPU cache lines, reducing false
 * sharing when several threads update them.
 */
package rx.internal;

public class WipPadding extends WipCounter {
    public volatile long pad1;
    public volatile long pad2;
    public volatile long pad3;
    public volatile long pad4;
    public volatile long pad5;
    public volatile long pad6;
    public volatile long pad7;
    public volatile long pad8;
    public volatile long pad9;
    public volatile long pad10;
    public volatile long pad11;
    public volatile long pad12;
    public volatile long pad13;
    public volatile long pad14;
    public volatile long pad15;
}
