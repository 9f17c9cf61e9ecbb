package com.didi.foundation.sdk.storage;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class StorageFactory {

   public static final String TAG = "Storage";

   /**
    * Every DualStorage reads this on each call, so changing it redirects reads and single-value
    * writes of existing instances.
    */
   public static boolean optimizedOn = false;

    /**
     * 设置Optimized总开关
     */
   public static void setOptimizedOn(boolean switchOn) {
        // Logged before assignment so the message shows the old value next to the new one.
        StorageUtil.getListener().d(TAG, "setOptimizedOn current:" + optimizedOn + " target:" + switchOn);
        optimizedOn = switchOn;
   }

   public static boolean isOptimizedOn() {
       return optimizedOn;
   }

    /**
     * Create shared preference storage.
     *
     * @param name name of storage preference
     * @param tClass value type of your storage
     * @param <T> value type of your storage
     * @return storage instance
     */
    @NonNull
    public static <T extends Parcelable> IStorage<T> createStorage(String name, @NonNull Class<T> tClass) {
        // Both factories return a DualStorage, which writes Parcelables to both backends under the
        // same name.
        return new DualStorage<>(name, tClass);
    }

    /**
     * Create shared preference storage.
     *
     * @param name name of storage preference
     * @param context context of android.
     * @param tClass value type of your storage
     * @param <T> value type of your storage
     * @return storage instance
     */
    @NonNull
    public static <T extends Parcelable> IStorage<T> createContextStorage(String name, Context context,
            @NonNull Class<T> tClass) {
        return new DualStorage<>(name, context, tClass);
    }

}
