/*
 * String constants naming the row layouts the select views inflate; the annotation is kept only in
 * source.
 */
package com.didi.global.merchant.foundation.widget.select;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SelectStyle {

    String STYLE_SMALL = "STYLE_SMALL";
    String STYLE_LARGE = "STYLE_LARGE";
    String STYLE_MAX = "STYLE_MAX";
}
