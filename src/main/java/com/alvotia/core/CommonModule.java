package com.alvotia.core;

/**
 * Base event whose source is always {@code "common"}.
 */
public abstract class CommonModule extends BaseEvent {

    /**
     * Constructor for CommonModule.
     *
     * @param builder the builder instance passed to {@link BaseEvent}
     */
    public CommonModule(BaseEvent.BaseBuilder<?> builder) {
        super(builder);
    }

    /**
     * Returns the event source identifier.
     *
     * @return the string "common"
     */
    @Override
    public String getSource() {
        return "common";
    }
}
