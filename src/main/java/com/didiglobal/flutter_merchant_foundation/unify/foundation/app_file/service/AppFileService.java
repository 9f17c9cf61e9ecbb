/*
 * Declares an asynchronous contract for reporting disk usage and clearing cached files, each
 * answered through a single-method Result callback.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.app_file.service;

public interface AppFileService {
    /**
     * file disk size
     */
    void getDiskSize(Result<Long> result);
    /**
     * clear cache file
     */
    void clearDisk(Result<Boolean> result);

    public interface Result<T> {
        void success(T result);
    }
}
