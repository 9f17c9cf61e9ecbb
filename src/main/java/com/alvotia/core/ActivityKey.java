/*
 * Identifies an activity window by the activity's simple class name plus an integer window id,
 * with value equality and hashing so instances can serve as map or set keys. Either constructor
 * can leave the name null, and equality treats two null names as equal.
 */
package com.alvotia.core;

import android.app.Activity;

import androidx.annotation.NonNull;

public class ActivityKey {
    private String activityName;
    private int windowId;

    /**
     * A null activity leaves the name null rather than failing; such a key matches only other
     * null-name keys with the same window id.
     */
    public ActivityKey(Activity activity, int windowId) {
        if (activity != null) {
            this.activityName = activity.getClass().getSimpleName();
        }
        this.windowId = windowId;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActivityKey activityKey = (ActivityKey) obj;
        if (this.windowId != activityKey.windowId) {
            return false;
        }
        String name = this.activityName;
        return name != null ? name.equals(activityKey.activityName) : activityKey.activityName == null;
    }

    @Override
    public int hashCode() {
        // Name hash times 31 plus the window id, with a null name counting as 0; e.g. a null name
        // with window id 7 hashes to 7.
        return ((this.activityName != null ? this.activityName.hashCode() : 0) * 31) + this.windowId;
    }

    public String getActivityName() {
        return this.activityName;
    }

    public int getWindowId() {
        return this.windowId;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public ActivityKey(String activityName, int windowId) {
        this.activityName = activityName;
        this.windowId = windowId;
    }
}
