package com.didi.rfusion.widget.floating;

public class RFFloatingTextAttr {

    public CharSequence text;

    private RFFloatingTextAttr(Builder builder) {
        this.text = builder.text;
    }

    public static class Builder {

        private final CharSequence text;

        public Builder(CharSequence text) {
            this.text = text;
        }

        public RFFloatingTextAttr build() {
            return new RFFloatingTextAttr(this);
        }
    }
}
