package welnolor;

/**
 * Shows the close-auto-switch reason floating that Flutter asks for through BizTimeService.
 */
public interface AudioPlayer {
    void showCloseAutoSwitchReasonFloating(String model);
}
