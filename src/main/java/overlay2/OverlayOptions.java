/*
 * Base options holder for overlays that stores an id, a z-index, visibility and clickability. Each
 * setter returns this so that calls can be chained, and the fields are also public for direct
 * access.
 */
package overlay2;

public abstract class OverlayOptions {
    public int zIndex = 0;
    public boolean isVisible = true;
    public boolean clickable = false;
    public String id = "";

    public OverlayOptions() {
    }

    /**
     * No null check is made, so a null passed here is stored and later returned by getId.
     */
    public OverlayOptions setId(String id) {
        this.id = id;
        return this;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the base type, so a subclass-specific setter chained after this call needs a cast.
     */
    public OverlayOptions setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Alias of setZIndex, so options.zIndex(3).setVisible(false) chains and leaves zIndex at 3 and
     * isVisible at false.
     */
    public OverlayOptions zIndex(int zIndex) {
        return setZIndex(zIndex);
    }

    public int getZIndex() {
        return this.zIndex;
    }

    public OverlayOptions setVisible(boolean visible) {
        this.isVisible = visible;
        return this;
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public OverlayOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return this.clickable;
    }
}
