package rx.internal;

/**
 * Fifteen longs before wip, so the hot counter does not share a cache line with the fields
 * before it.
 */
public class PaddingBase {
    public volatile long p1;
    public volatile long p2;
    public volatile long p3;
    public volatile long p4;
    public volatile long p5;
    public volatile long p6;
    public volatile long p7;
    public volatile long p8;
    public volatile long p9;
    public volatile long p10;
    public volatile long p11;
    public volatile long p12;
    public volatile long p13;
    public volatile long p14;
    public volatile long p15;
}
