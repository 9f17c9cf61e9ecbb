/*
 * Event that carries a mode and a variant. isDefaultMode is true only for mode 0 with variant 1,
 * so (0, 0) is not the default.
 */
package ui.mode;

import app.event.handler.DoctorEvent;

public class ModeCondition implements DoctorEvent {

    public int mode;
    public int variant;

    public ModeCondition(int mode, int variant) {
        this.mode = mode;
        this.variant = variant;
    }

    /**
     * 是否为默认的状态
     */
    public boolean isDefaultMode() {
        return (mode == 0 && variant == 1);
    }
}
