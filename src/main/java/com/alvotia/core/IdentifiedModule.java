/*
 * Holds a single string identifier persisted through SavedModel, with RecordJson producing and
 * reading its JSON form. The one-argument constructor loads stored state through restore. The
 * two-argument constructor sets the identifier and saves it. Factory builds an anonymous subclass
 * whose getStorageName returns the given name, so separate stores can share this one class.
 */
package com.alvotia.core;

import android.content.Context;

import org.json.JSONObject;

abstract public class IdentifiedModule extends SavedModel {
    private static final long SERIAL_VERSION_UID = 7471505250361787152L;
    public String identifier;
    private static final int DEFAULT_TYPE = 0;

    public IdentifiedModule(final Context context) {
        super(DEFAULT_TYPE);
        restore(context);
    }

    public IdentifiedModule(final Context context, final String identifier) {
        super(DEFAULT_TYPE);
        this.identifier = identifier;
        save(context);
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * A null identifier is ignored: neither the field nor storage changes, so this method cannot
     * clear a stored identifier.
     */
    public void setIdentifier(final Context context, final String identifier) {
        if (identifier != null) {
            this.identifier = identifier;
            save(context);
        }
    }

    @Override
    public void fromJson(final JSONObject data) throws SerializationException {
        RecordJson.fromJson(this, data);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return RecordJson.toJson(this);
    }

    /**
     * Version changes need no migration here; both hooks do nothing.
     */
    @Override
    public void onUpgrade(final int fromVersion, final String fromName) {}
    @Override
    public void onDowngrade(final int fromVersion, final String fromName) {}


    @Override
    public synchronized boolean restore(final Context context) {
        return super.restore(context);
    }

    @Override
    public boolean clear(final Context context) {
        return super.clear(context);
    }

    public final static class Factory {
        public static IdentifiedModule create(final Context context, final String storageName) {
            return new IdentifiedModule(context) {
                @Override
                public String getStorageName() {
                    return storageName;
                }
            };
        }
    }
}
