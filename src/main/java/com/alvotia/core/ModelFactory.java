package com.alvotia.core;

/**
 * Creates models from records.
 */
public interface ModelFactory {

    /**
     * Creates the Model from the given cursor
     *
     * @param cursor to create the model from
     * @return the model
     */
    Describable create(DeviceRecord2 cursor);

}
