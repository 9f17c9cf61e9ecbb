package ui.statuspopup;

/**
 * Status operations shared by the popup view and its builder. The builder forwards each call to
 * its view.
 */
public interface StatusDisplay {

    /**
     * Set the header of this popup.
     *
     * @param text Header text.
     */
    void setHeaderText(String text);

    /**
     * Set the footer of this popup.
     *
     * @param text Footer text.
     */
    void setFooterText(String text);

    /**
     * Show primary buttons.
     */
    void showPrimaryButtons();

    /**
     * Show a progress view followed by a title.
     *
     * @param percentage Progress percentage.
     * @param title      Action tip following progress bar.
     */
    void showProgress(int percentage, String title);

    /**
     * Show a title text.
     *
     * @param title Text just to inform user of a status.
     */
    void showTitle(String title);

    /**
     * Show second level buttons.
     */
    void showSecondaryButtons();

}
