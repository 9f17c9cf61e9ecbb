/*
 * Maps a pull position to a view offset relative to basePos.
 */
package ui.pullrefresh;

public class DefaultOffsetCalculator implements OffsetCalculator {
    @Override
    public int calculateOffset(int height, int pos, int basePos) {
        if (pos >= basePos) {
            return pos - basePos;
        } else if (pos <= 0) {
            return -height;
        } else {
            // Example: height 100, basePos 200, pos 50 gives (0.25 - 1) * 100 = -75.
            return (int) ((pos * 1.0f / basePos - 1) * height);
        }
    }
}
