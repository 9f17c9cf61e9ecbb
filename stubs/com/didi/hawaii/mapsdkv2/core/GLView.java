// Stands in for the map engine's GL view base (the map engine is a host): clickability, click listener and batched property changes.
package com.didi.hawaii.mapsdkv2.core;

public abstract class GLView {

    public interface OnClickListener {
        void onClick(GLView view);
    }

    protected boolean mClickable;

    protected OnClickListener mOnClickListener;

    protected int mTransactionDepth;

    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void beginSetTransaction() {
        mTransactionDepth++;
    }

    public void commitSetTransaction() {
        if (mTransactionDepth > 0) {
            mTransactionDepth--;
        }
    }
}
