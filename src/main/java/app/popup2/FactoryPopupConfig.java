/*
 * Dialog page model that adds an optional banner image, given as a drawable resource id or a URL,
 * which FactoryPopupBuilder draws. An imageResId of 0 and a null or empty imageUrl both mean no
 * image.
 */
package app.popup2;

import androidx.annotation.DrawableRes;

import app.dialog.page2.DialogPageModel;

public class FactoryPopupConfig extends DialogPageModel {
    @DrawableRes
    public int imageResId;
    public String imageUrl;

    public FactoryPopupConfig() {
        // Each config is paired with a new FactoryPopupBuilder, the renderer that reads imageUrl
        // and imageResId.
        this.payload = new FactoryPopupBuilder();
    }

    @DrawableRes
    public int getImageResId() {
        return imageResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageResId(@DrawableRes int imageResId) {
        this.imageResId = imageResId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
