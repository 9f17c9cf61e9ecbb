/*
 * Integer constants for button size, for the light or dark type of text and ghost buttons, and for
 * left or right position. Each group has a source-retained IntDef annotation so lint can check int
 * parameters.
 */
package com.didi.rfusion.widget.button;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RFButtonConst {

    int SIZE_LARGE = 0;
    int SIZE_MEDIUM = 1;
    int SIZE_SMALL = 2;
    int SIZE_MINI = 3;


    /**
     * SOURCE retention keeps the annotation for compile-time checks only; nothing of it remains at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SIZE_LARGE, SIZE_MEDIUM, SIZE_SMALL, SIZE_MINI})
    @interface ButtonSpec {

    }

    /**
     * TextButtonType and GhostButtonType reuse the same values, 0 and 1, so their annotations
     * cannot tell one apart from the other.
     */
    interface TextButtonType {
        int LIGHT = 0;
        int DARK = 1;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LIGHT, DARK})
        @interface Type {
        }
    }

    interface GhostButtonType {
        int LIGHT = 0;
        int DARK = 1;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LIGHT, DARK})
        @interface Type {
        }
    }

    interface ButtonPosition {
        int LEFT = 0;
        int RIGHT = 1;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({LEFT, RIGHT})
        @interface Position {

        }
    }


}
