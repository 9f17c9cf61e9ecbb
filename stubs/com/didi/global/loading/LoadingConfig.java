// Stand-in for the loading SDK's configuration: where the loading indicator sits in its parent.
package com.didi.global.loading;

import android.view.Gravity;

public class LoadingConfig {

    private final int loadingGravity;

    private LoadingConfig(int loadingGravity) {
        this.loadingGravity = loadingGravity;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getLoadingGravity() {
        return loadingGravity;
    }

    public static class Builder {

        private int loadingGravity = Gravity.CENTER;

        public Builder setLoadingGravity(int gravity) {
            this.loadingGravity = gravity;
            return this;
        }

        public LoadingConfig build() {
            return new LoadingConfig(loadingGravity);
        }
    }
}
