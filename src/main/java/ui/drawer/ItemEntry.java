/*
 * Pairs an item name with the anti-shake listener that handles its clicks. The no-argument
 * constructor leaves both fields null.
 */
package ui.drawer;

public class ItemEntry {
    public String name;
    public AntiShakeClickListener listener;

    public ItemEntry(String name, AntiShakeClickListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public AntiShakeClickListener getListener() {
        return listener;
    }

    public String getName() {
        return name;
    }

    public ItemEntry() {
    }
}
