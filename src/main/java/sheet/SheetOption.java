/*
 * Pairs a sheet option's title with an AntiShakeClickListener; the no-argument constructor leaves
 * both null for callers to assign directly.
 */
package sheet;

public class SheetOption {

    public SheetOption() {
    }

    public SheetOption(String title, AntiShakeClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public String title;
    public AntiShakeClickListener listener;

    public AntiShakeClickListener getListener() {
        return listener;
    }

    public String getTitle() {
        return title;
    }
}
