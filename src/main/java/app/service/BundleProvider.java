package app.service;

import android.os.Bundle;

/**
 * Bundle获取接口
 *
 */
public interface BundleProvider {

    /**
     * 获取bundle
     *
     * @return bundle
     */
    Bundle getBundle();

}
