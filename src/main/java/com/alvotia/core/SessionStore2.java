package com.alvotia.core;

import android.content.Context;

public class SessionStore2 {
    private static final String TAG = LogTags.tagFor(SessionStore2.class);

    private static final String LAST_USER_SESSION_KEY = "KEY_LAST_USER_SESSION";
    private static final String LAST_SCREEN_SESSION_KEY = "KEY_LAST_SCREEN_SESSION";
    private static final String FIRST_OPENING_REGISTERED_KEY = "KEY_FIRST_OPENING_REGISTERED";

    private LocalStorage.PrefsBucket getPrefs() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.SESSION_BUCKET.getValue());
        } catch (IllegalArgumentException e) {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.SESSION_BUCKET.getValue());
        }
    }

    public SessionStore2(Context context) {
        AppContextHolder.init(context);
    }

    public CacheKey getLastScreenSession() {
        try {
            String screenSessionResult = getPrefs().getString(LAST_SCREEN_SESSION_KEY);

            if (screenSessionResult != null) {
                return UserSession.fromJsonString(screenSessionResult);
            }
        } catch (SerializationException ignored) {
            clearScreenSession();
        }

        return null;
    }

    public void clearScreenSession() {
        getPrefs().remove(LAST_SCREEN_SESSION_KEY).commit();
    }

    public boolean isFirstOpeningRegistered() {
        return getPrefs().getBoolean(FIRST_OPENING_REGISTERED_KEY);
    }

    public void clearUserSession() {
        getPrefs().remove(LAST_USER_SESSION_KEY).commit();
    }

    public CacheKey getLastUserSession() {
        try {
            String lastSessionResult = getPrefs().getString(LAST_USER_SESSION_KEY);

            if (lastSessionResult != null) {
                return UserSession.fromJsonString(lastSessionResult);
            }
        } catch (SerializationException ignored) {
            clearUserSession();
        }

        return null;
    }


    public void saveScreenSession(CacheKey screenSession) {
        try {
            if (screenSession != null) {
                String screenSessionAsString = UserSession.toJsonString(screenSession);

                getPrefs().putString(LAST_SCREEN_SESSION_KEY, screenSessionAsString).commit();
            }
        } catch (SerializationException ignored) {
        }
    }

    public void saveUserSession(CacheKey userSession) {
        try {
            if (userSession != null) {
                String sessionAsString = UserSession.toJsonString(userSession);

                getPrefs().putString(LAST_USER_SESSION_KEY, sessionAsString).commit();
            }
        } catch (SerializationException ignored) {
        }
    }

    public void setFirstOpeningRegistered(boolean firstOpeningRegistered) {
        getPrefs().putBoolean(FIRST_OPENING_REGISTERED_KEY, firstOpeningRegistered).commit();
    }
}
