package rui.internal.loopview;

/**
 * Told the index of the item that settles in the middle of a LoopView.
 */
public interface d {
    void onItemSelected(int index);
}
