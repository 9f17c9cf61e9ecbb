package com.didi.sdk.view;

/**
 * The callbacks of the sdk's wheel pop-ups.
 */
public class SimpleWheelPopup {

    /** The items of a wheel: how many, and the text shown for each. */
    public interface SimpleWheelAdapter {
        int getCount();

        String getItemForUI(int position);
    }
}
