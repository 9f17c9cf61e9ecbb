/*
 * Plain holder for the multiple-select view's input: the option texts to list and the texts that
 * start checked. Either list may be null.
 */
package com.didi.global.merchant.foundation.widget.select;

import java.util.List;

public class SelectModel {

    public List<String> options;
    public List<String> selected;

    public List<String> getOptions() {
        return options;
    }

    public List<String> getSelected() {
        return selected;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setSelected(List<String> selected) {
        this.selected = selected;
    }
}
