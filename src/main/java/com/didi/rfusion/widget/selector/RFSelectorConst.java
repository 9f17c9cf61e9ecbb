/*
 * Integer constants for the two selector kinds, checkbox (0) and radio (1), plus a source-retained
 * annotation.
 */
package com.didi.rfusion.widget.selector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RFSelectorConst {

    int TYPE_CHECKBOX = 0;

    int TYPE_RADIO = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface SelectorType {
    }
}
