/*
 * Extends GateKeeperView with hiding the code input, showing a phone hint and reporting input
 * validity.
 */
package app.account.view;

public interface RoleSelectView extends GateKeeperView {
    void hideCodeInput();

    void showPhoneHint(String message);

    boolean isInputValid();

}
