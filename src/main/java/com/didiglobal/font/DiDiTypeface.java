package com.didiglobal.font;

public final class DiDiTypeface {

    public static final int FONT_REGULAR = 0;
    public static final int FONT_MEDIUM = 1;
    public static final int FONT_BOLD = 2;
    public static final int FONT_EXTEA_BOLD = 3;

    private DiDiTypeface() {
    }
}
