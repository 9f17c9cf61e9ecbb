/*
 * Strategy that turns a height, a position and a base position into an offset.
 */
package ui.pullrefresh;

public interface OffsetCalculator {
    int calculateOffset(int height, int pos, int basePos);
}
