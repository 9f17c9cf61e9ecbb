/*
 * Saves and restores a set of IntPair values in a local preferences bucket, one JSON string per
 * element under a single key. Each read or write opens the bucket again, and a serialization
 * failure in either direction clears the stored key.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TransitionStore {
    private static final String TAG = LogTags.tagFor(TransitionStore.class);
    private static final String TRANSITIONS_KEY = "transitions_set";
    private final ErrorLogger logger;

    public TransitionStore(Context context) {
        // The app context has to be initialized before openStore can use it.
        AppContextHolder.init(context);
        logger = ServiceLocator4.getErrorLogger();
    }

    @NonNull
    private LocalStorage.PrefsBucket openStore() {
        LocalStorage.PrefsBucket prefs;
        try {
            // On IllegalArgumentException the same lookup is tried once more after logging a
            // warning; a second failure propagates to the caller.
            prefs = LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(SdkEnvironment.Storage.getBucketName());
        } catch (IllegalArgumentException ex) {
            logger.logDetailed(TAG, ex, Severity.WARNING, false);
            prefs = LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(SdkEnvironment.Storage.getBucketName());
        }
        return prefs;
    }

    @NonNull
    public Set<IntPair> loadTransitions() {
        HashSet<IntPair> transitions = new HashSet<>();
        try {
            Set<String> savedTransitions = openStore().getSet(TRANSITIONS_KEY, new HashSet<String>());
            Iterator<String> setIter = savedTransitions.iterator();
            while (setIter.hasNext()) {
                IntPairState state = new IntPairState(new JSONObject(setIter.next()));
                transitions.add(state.toState());
            }
        } catch (SerializationException | JSONException ex) {
            // A single unreadable element discards the whole stored set, and the caller gets an
            // empty set instead of a partial one.
            openStore().remove(TRANSITIONS_KEY).commit();
            transitions = new HashSet<>();
        }
        return transitions;
    }

    public void saveTransitions(@NonNull Set<IntPair> transitions) {
        try {
            HashSet<String> transitionsSet = new HashSet<>();
            Iterator<IntPair> setIter = transitions.iterator();
            while (setIter.hasNext()) {
                IntPairState model = new IntPairState(setIter.next());
                transitionsSet.add(model.toJson().toString());
            }
            // The stored set is replaced as a whole, and only when every element serializes.
            openStore().putSet(TRANSITIONS_KEY, transitionsSet).commit();
        } catch (SerializationException ex) {
            // If any element fails to serialize, the previously saved set is removed too, so a
            // later load returns empty.
            openStore().remove(TRANSITIONS_KEY).commit();
        }
    }
}
