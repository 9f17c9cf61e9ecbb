/*
 * Keeps named buckets of key/value data inside one SharedPreferences file, with each bucket stored
 * as a single string under its key. A PrefsBucket holds a bucket's values in memory, and put and
 * remove change only that map until commit. Commit encodes the map with PrefCodec and wraps it in
 * an envelope map holding an encoding type and the map text, encrypted by CryptoHelper when the
 * bucket is encrypted. loadBucket returns a cached bucket, decodes the stored envelope, or moves a
 * legacy per-key preferences file into the shared one. Writes go through applyEditor, which picks
 * apply or commit from the calling thread and the singleton's asyncApply flag.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("SpellCheckingInspection")
public class LocalStorage {

    /**
     * Compile-time switch: when false, getInstance and loadBucket return null and removeBucket
     * does nothing.
     */
    private static final boolean ENABLED = true;

    private static final String TAG = LogTags.tagFor(LocalStorage.class);

    /**
     * Path of a preferences XML file from a package name and a file name; package pkg and name k
     * give /data/data/pkg/shared_prefs/k.xml, used to detect and delete legacy per-key files.
     */
    @SuppressLint("SdCardPath")
    @VisibleForTesting
    public static final String PREFS_PATH_FORMAT = "/data/data/%s/shared_prefs/%s.xml";

    /**
     * Backing store opened in private mode; each bucket lives here as one encoded string entry
     * under the bucket key.
     */
    @VisibleForTesting
    public SharedPreferences prefs;
    /**
     * Name of the backing file, which clearAll also deletes from disk.
     */
    private final String prefsName;
    /**
     * Created lazily by getInstance; applyEditor reads this object's asyncApply flag, so the flag
     * on any other LocalStorage object does not change how writes are applied.
     */
    private static LocalStorage instance;

    /**
     * Buckets already loaded, by key; loadBucket returns the same object for a key until
     * removeBucket or clearCache drops it, so the encrypted flag passed on the first load sticks
     * for later calls.
     */
    @VisibleForTesting
    public ConcurrentHashMap<String, PrefsBucket> cache =
            new ConcurrentHashMap<>();

    /**
     * In-memory view of one bucket; values put here keep their Java types until a reload, after
     * which every value is a String, which is why the number and boolean getters parse strings.
     */
    public static class PrefsBucket {

        /**
         * Stored as encoding_type in the envelope written by commit and read back by loadBucket;
         * any other number makes loadBucket use the envelope map itself as the bucket.
         */
        private static final int ENCODING_PLAIN = 0;
        private static final int ENCODING_ENCRYPTED = 1;

        /**
         * Envelope key under which the encoded, or encrypted, bucket map is kept.
         */
        @VisibleForTesting
        public static final String KEY_OBJECT = "object";

        @VisibleForTesting
        public static final String KEY_ENCODING_TYPE = "encoding_type";

        /**
         * Editor of the backing store, reused by every commit and clearAndSave of this bucket.
         */
        private final SharedPreferences.Editor editor;

        /**
         * Bucket key, which is also the entry name in the backing store.
         */
        private final String key;

        /**
         * Keys and values of the bucket; ConcurrentHashMap rejects null keys and values, which is
         * what the null checks in the put methods avoid.
         */
        private final ConcurrentHashMap<String, Object> values;
        /**
         * Decides in commit whether the map text is encrypted before writing; loadBucket sets it
         * from its argument, not from the stored encoding type.
         */
        public boolean encrypted;

        /**
         * Uses the given map itself as the bucket contents, so changes made through the bucket
         * show in that same map.
         */
        public PrefsBucket(String key,
                           SharedPreferences.Editor editor,
                           ConcurrentHashMap<String, Object> values,
                           boolean encrypted) {
            this.key = key;
            this.editor = editor;
            this.values = values;
            this.encrypted = encrypted;
        }

        /**
         * Starts an empty bucket, as loadBucket does for a key that has no stored or legacy data.
         */
        public PrefsBucket(String key,
                           SharedPreferences.Editor editor,
                           boolean encrypted) {
            this.key = key;
            this.editor = editor;
            this.values = new ConcurrentHashMap<>();
            this.encrypted = encrypted;
        }

        public String getKey() {
            return this.key;
        }

        @VisibleForTesting
        public SharedPreferences.Editor getEditor() {
            return this.editor;
        }

        /**
         * Returns null for a null or absent key.
         */
        public String getString(String key) {
            return key != null ? getString(key, null) : null;
        }

        public float getFloat(String key) {
            return key != null ? getFloat(key, 0) : 0;
        }

        /**
         * Decodes PrefCodec queue text such as {"a",null,}; an absent value passes null to the
         * decoder, which returns null.
         */
        public Queue<String> getQueue(String key) {
            return key != null ?
                    PrefCodec.decodeQueue(
                            (String) this.values.get(key)) : null;
        }

        /**
         * Same decoding as getQueue but into a HashSet, so order is lost and repeated elements
         * merge.
         */
        public Set<String> getSet(String key) {
            return key != null ?
                    PrefCodec.parseSet((String) this.values.get(key)) :
                    null;
        }

        public double getDouble(String key) {
            return key != null ? getDouble(key, 0) : 0;
        }

        /**
         * Accepts a Double put in memory or the String form it takes after a reload, so "1.5"
         * parses to 1.5; text that is not a number throws NumberFormatException.
         */
        public double getDouble(String key, double defaultValue) {
            if (key == null) return defaultValue;

            final Object val = values.get(key);
            if (val == null) return defaultValue;

            if (val instanceof String) return Double.parseDouble((String) val);
            return (double) val;
        }

        public long getLong(String key) {
            return key != null ? getLong(key, 0) : 0;
        }

        /**
         * Changes only the in-memory map; the stored copy keeps the key until the next commit.
         */
        public PrefsBucket remove(String key) {
            if (key != null) values.remove(key);

            return this;
        }

        /**
         * Like every put method, returns this for chaining, ignores a null key and writes nothing
         * until commit.
         */
        public PrefsBucket putDouble(String key, double value) {
            if (key != null) {
                values.put(key, value);
            }

            return this;
        }

        public int getInt(String key) {
            return key != null ? getInt(key, 0) : 0;
        }

        public float getFloat(String key, float defaultValue) {
            if (key == null) return defaultValue;

            final Object val = values.get(key);
            if (val == null) return defaultValue;

            if (val instanceof String) return Float.parseFloat((String) val);
            return (float) val;
        }

        /**
         * True when no values are held, as for a new bucket or after clearAndSave.
         */
        public boolean isEmpty() {
            return values.size() == 0;
        }

        /**
         * After a reload an int comes back as text, so "42" parses to 42.
         */
        public int getInt(String key, int defaultValue) {
            if (key == null) return defaultValue;

            final Object val = values.get(key);
            if (val == null) return defaultValue;

            if (val instanceof String) return Integer.parseInt((String) val);
            return (int) val;
        }

        public long getLong(String key, long defaultValue) {
            if (key == null) return defaultValue;

            final Object val = values.get(key);
            if (val == null) return defaultValue;

            if (val instanceof String) return Long.parseLong((String) val);
            return (long) val;
        }

        public PrefsBucket putLong(String key, long v) {
            if (key != null) {
                values.put(key, v);
            }

            return this;
        }

        public PrefsBucket putInt(String key, int v) {
            if (key != null) {
                values.put(key, v);
            }

            return this;
        }

        /**
         * Casts the raw value, so a number held in memory is not turned into text.
         */
        public String getString(String key, String defaultValue) {
            if (key == null) return defaultValue;

            final Object val = values.get(key);
            return val != null ? (String) val : defaultValue;
        }

        public PrefsBucket putFloat(String key, float v) {
            if (key != null) {
                values.put(key, v);
            }

            return this;
        }

        /**
         * A null value is skipped rather than stored, so any earlier value for the key stays.
         */
        public PrefsBucket putString(String key, String v) {
            if (key != null && v != null) {
                values.put(key, v);
            }

            return this;
        }

        /**
         * Falls back to the default when the key is absent or its value is not held as text.
         */
        public Queue<String> getQueue(String key,
                                      Queue<String> defaultValue) {
            if (key == null) return defaultValue;

            final Object val = values.get(key);
            if (val == null) return defaultValue;

            if (val instanceof String) return
                    getQueue(key);

            return defaultValue;
        }

        /**
         * Stores the queue as PrefCodec text, so getQueue later builds a new queue rather than
         * returning this one.
         */
        public PrefsBucket putQueue(String key, Queue<String> v) {
            if (key != null && v != null) {
                String encQueue = PrefCodec.encodeQueue(v);
                values.put(key, encQueue);
            }

            return this;
        }

        /**
         * Returns the default for a null or absent key or a value not held as text.
         */
        public Set<String> getSet(String key, Set<String> defaultValue) {
            if (key == null) return defaultValue;

            final Object val = values.get(key);
            if (val == null) return defaultValue;

            if (val instanceof String) return
                    getSet(key);

            return defaultValue;
        }

        /**
         * Stores the set as text in its iteration order; a set of x and y becomes {"x","y",} or
         * {"y","x",}.
         */
        public PrefsBucket putSet(String key, Set<String> set) {
            if (key != null && set != null) {
                String encSet = PrefCodec.encodeSet(set);
                values.put(key, encSet);
            }

            return this;
        }

        /**
         * Empties the in-memory map and removes the stored entry; the bucket stays in the cache,
         * now empty.
         */
        public boolean clearAndSave() {
            values.clear();
            // Returns false without writing when the bucket has no editor.
            if (editor != null) {
                editor.remove(key);
                return commitEditor(editor);
            }

            return false;
        }

        public PrefsBucket putBoolean(String key, boolean v) {
            if (key != null) {
                values.put(key, v);
            }

            return this;
        }

        public boolean getBoolean(String key) {
            return key != null && getBoolean(key, false);
        }

        /**
         * Checks only the in-memory map, not the stored entry.
         */
        public boolean contains(String key) {
            return this.values != null && this.values.containsKey(key);
        }

        /**
         * Writes the whole bucket, not just changed keys, replacing the stored string; the result
         * is applyEditor's, which is true for any asynchronous apply.
         */
        public boolean commit() {

            // A map of n to 3 and s to "a b" encodes to n:3;s:"a+b"; with entry order set by the
            // map.
            String encodedVal = PrefCodec.encodeMap(values);
            ConcurrentHashMap<String, Object> wrapper = new ConcurrentHashMap<>();

            if (encodedVal != null) {
                // If encryption throws, encodedVal is still the unwrapped map text and is written
                // as it is; loadBucket then finds no envelope keys and uses that map directly.
                if (this.encrypted) {
                    try {
                        encodedVal = CryptoHelper.encryptWithRandomKey(encodedVal);

                        wrapper.put(PrefsBucket.KEY_ENCODING_TYPE, ENCODING_ENCRYPTED);
                        wrapper.put(PrefsBucket.KEY_OBJECT, encodedVal);
                        encodedVal = PrefCodec.encodeMap(wrapper);
                    } catch (GeneralSecurityException ignored) {
                    }
                } else {
                    // Plain buckets get the same envelope with type 0, which lets loadBucket tell
                    // the two forms apart.
                    wrapper.put(PrefsBucket.KEY_ENCODING_TYPE, ENCODING_PLAIN);
                    wrapper.put(PrefsBucket.KEY_OBJECT, encodedVal);
                    encodedVal = PrefCodec.encodeMap(wrapper);
                }
            }

            // Null only when UTF-8 encoding failed inside encodeMap.
            if (encodedVal != null) {
                editor.putString(key, encodedVal);
                return commitEditor(editor);
            }

            return false;
        }

        /**
         * Text is true only for "true" in any letter case; any other text parses to false.
         */
        public boolean getBoolean(String key, boolean defaultValue) {
            if (key == null) return defaultValue;

            final Object val = values.get(key);
            if (val == null) return defaultValue;

            if (val instanceof String) return Boolean.parseBoolean((String) val);

            return (boolean) val;
        }
    }

    // codec utils for prefs only
    public static class PrefCodec {

        /**
         * Marks string values and elements; the parse methods strip it off again.
         */
        private static final char QUOTE = '"';

        @SuppressWarnings("SpellCheckingInspection")
        private static final String TAG = LogTags.tagFor(PrefCodec.class);

        private static final String ENTRY_SEPARATOR = ";";
        private static final String KEY_VALUE_SEPARATOR = ":";
        private static final String ELEMENT_SEPARATOR = ",";
        private static final String OPEN_BRACE = "{";
        private static final String CLOSE_BRACE = "}";
        private static final String NULL_TEXT = "null";

        /**
         * Each entry becomes a URL-encoded key, a colon, the value and a semicolon; URL encoding
         * escapes colons and semicolons in keys and strings, so the separators stay unambiguous.
         * Returns null if UTF-8 is unavailable.
         */
        public static String encodeMap(ConcurrentHashMap<String, Object> values) {

            final StringBuilder builder = new StringBuilder();

            for (Map.Entry<String, Object> e : values.entrySet()) {
                final Object value = e.getValue();
                try {
                    builder
                            .append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append(KEY_VALUE_SEPARATOR);

                    if (value != null && value instanceof String) {
                        builder
                                .append(QUOTE)
                                .append(URLEncoder.encode(value.toString(), "UTF-8"))
                                .append(QUOTE);
                    } else {
                        // Numbers and booleans are written by toString without quotes, such as 1.5
                        // or true.
                        builder.append(value);
                    }

                    builder
                            .append(ENTRY_SEPARATOR);
                } catch (UnsupportedEncodingException ex) {
                    // UTF-8 should always be available, so give up if it isn't.
                    return null;
                }
            }

            return builder.toString();
        }

        /**
         * Reverses encodeMap, except that every value comes back as a URL-decoded String, so n:3
         * yields the text "3"; entries that do not split into exactly two parts are skipped.
         */
        public static ConcurrentHashMap<String, Object> parseMap(String prefs) {

            final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
            // String.split drops the trailing empty piece after the last semicolon.
            final String[] entries = prefs.split(ENTRY_SEPARATOR);

            for (String entry : entries) {
                final String[] items = entry.split(KEY_VALUE_SEPARATOR);
                try {
                    if (items.length == 2) {
                        String key;
                        String value;
                        // A quoted value loses its first and last characters; an unquoted one is
                        // taken whole.
                        if (items[1].length() >= 2 && items[1].charAt(0) == QUOTE) {
                            key = URLDecoder.decode(items[0], "UTF-8");
                            final String quoted = items[1];
                            value = quoted.substring(1, quoted.length() - 1);
                        } else {
                            key = URLDecoder.decode(items[0], "UTF-8");
                            value = items[1];

                        }

                        // Both kinds of value are URL-decoded here, after any quotes are gone.
                        map.put(
                                key,
                                URLDecoder.decode(value, "UTF-8"));
                    }
                } catch (UnsupportedEncodingException ex) {
                    // UTF-8 should always be available, so give up if it isn't.
                    return null;
                }
            }

            return map;
        }

        /**
         * Writes {, then each element as a quoted URL-encoded string or as null, each followed by
         * a comma, then }; a queue of a and null becomes {"a",null,}. An element that cannot be
         * encoded is left out.
         */
        public static String encodeQueue(Queue<String> queue) {

            if (queue == null) return null;

            StringBuilder builder = new StringBuilder();
            builder.append(OPEN_BRACE);

            for (String e : queue) {
                try {
                    if (e == null) {
                        builder.append((String) null)
                                .append(ELEMENT_SEPARATOR);
                    } else {
                        Object value =
                                URLEncoder.encode(e, "UTF-8");
                        builder.append(QUOTE)
                                .append(value)
                                .append(QUOTE)
                                .append(ELEMENT_SEPARATOR);
                    }
                } catch (UnsupportedEncodingException ex) {
                    // nothing to be done here
                }
            }
            builder.append(CLOSE_BRACE);

            return builder.toString();
        }

        /**
         * Rebuilds elements in their stored order; null input gives null, and text not wrapped in
         * braces gives an empty queue.
         */
        private static Queue<String> parseQueue(String prefs) {

            if (prefs == null) return null;

            Queue<String> queue = new LinkedList<>();
            if (prefs.startsWith(OPEN_BRACE) && prefs.endsWith(CLOSE_BRACE)) {
                // {} is the encoding of an empty queue.
                if (prefs.length() == 2) return queue;

                String text = prefs.substring(1, prefs.length() - 1);
                // Commas inside elements are URL-encoded, so splitting on commas finds element
                // boundaries, and split drops the trailing empty piece.
                final String[] items = text.split(ELEMENT_SEPARATOR);
                for (String item : items) {
                    try {
                        if (item.equals(NULL_TEXT)) {
                            queue.add(null);
                        } else if (item.length() >= 2 && item.charAt(0) == QUOTE && item.charAt(item.length() - 1) == QUOTE) {
                            // Items that are neither the null text nor quoted are skipped.
                            queue.add(URLDecoder.decode(item.substring(1, item.length() - 1), "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException ex) {
                        // nothing to be done here
                        return null;
                    }
                }
            }

            return queue;
        }

        /**
         * Public entry to parseQueue, returning a raw Queue.
         */
        public static Queue decodeQueue(String encodedValue) {
            return parseQueue(encodedValue);
        }

        /**
         * Same layout as encodeQueue, in the set's iteration order.
         */
        public static String encodeSet(Set<String> set) {
            if (set == null) return null;

            StringBuilder builder = new StringBuilder();
            builder.append(OPEN_BRACE);

            for (String e : set) {
                try {
                    if (e == null) {
                        builder.append((String) null)
                                .append(ELEMENT_SEPARATOR);
                    } else {
                        Object value =
                                URLEncoder.encode(e, "UTF-8");
                        builder.append(QUOTE)
                                .append(value)
                                .append(QUOTE)
                                .append(ELEMENT_SEPARATOR);
                    }
                } catch (UnsupportedEncodingException ex) {
                    // nothing to be done here
                }
            }
            builder.append(CLOSE_BRACE);

            return builder.toString();

        }

        /**
         * Same rules as parseQueue but into a HashSet, so order is not kept and repeated elements
         * merge.
         */
        public static Set<String> parseSet(String prefs) {

            if (prefs == null) return null;

            Set<String> set = new HashSet<>();
            if (prefs.startsWith(OPEN_BRACE) && prefs.endsWith(CLOSE_BRACE)) {
                if (prefs.length() == 2) return set;

                String text = prefs.substring(1, prefs.length() - 1);
                final String[] items = text.split(ELEMENT_SEPARATOR);
                for (String item : items) {
                    try {
                        if (item.equals(NULL_TEXT)) {
                            set.add(null);
                        } else if (item.length() >= 2 && item.charAt(0) == QUOTE && item.charAt(item.length() - 1) == QUOTE) {
                            set.add(URLDecoder.decode(item.substring(1, item.length() - 1), "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException ex) {
                        // nothing to be done here
                        return null;
                    }
                }
            }

            return set;
        }
    }

    /**
     * Wipes the singleton's cache and stored entries and deletes its file, then drops it so the
     * next getInstance builds a new one.
     */
    @SuppressLint("CommitPrefEdits")
    @VisibleForTesting
    public static void reset() {
        if (instance != null) {
            instance.clearAll();
            instance = null;
        }
    }


    /**
     * Copies every non-null entry of a legacy preferences file into a new encrypted bucket whose
     * editor writes to this store, not to the legacy file.
     */
    @SuppressLint("CommitPrefEdits")
    @VisibleForTesting
    public PrefsBucket wrapPrefs(SharedPreferences prefs, String key) {
        ConcurrentHashMap<String, Object> values =
                new ConcurrentHashMap<>();

        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String k = entry.getKey();
            Object v = entry.getValue();
            if (k != null && v != null) {
                values.put(k, v);
            }
        }

        return new PrefsBucket(
                key,
                this.prefs.edit(),
                values,
                true);
    }

    /**
     * Rewrites each entry of the store: its string value is parsed as map text and committed again
     * as an encrypted envelope under the same key.
     */
    @SuppressLint("CommitPrefEdits")
    public void saveAll() {
        Map<String, ?> allKeys = prefs.getAll();
        for (Map.Entry<String, ?> mapEntry : allKeys.entrySet()) {
            String key = mapEntry.getKey();
            String value = prefs.getString(key, null);
            if (value != null) {
                // the bucket will be saved as encoded
                ConcurrentHashMap<String, Object> data = PrefCodec.parseMap(value);
                PrefsBucket bucketAndData =
                        new PrefsBucket(
                                key,
                                prefs.edit(),
                                data,
                                true);
                // save the bucket using the new format
                bucketAndData.commit();
            }
        }
    }

    /**
     * Replaces the map rather than clearing it; buckets already handed out keep working but
     * loadBucket no longer returns them.
     */
    @VisibleForTesting
    public void clearCache() {
        this.cache = new ConcurrentHashMap<>();
    }

    /**
     * Loads a bucket that is encrypted on its next commit.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefsBucket getBucket(String key) {
        return loadBucket(key, true);
    }

    /**
     * Opens a store with the given file name; applyEditor reads the singleton's asyncApply flag,
     * not this object's.
     */
    public LocalStorage(Context context,
                        String prefsName) {
        AppContextHolder.init(context);
        this.prefsName = prefsName;
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.asyncApply = new AtomicBoolean(true);
    }


    /**
     * True means writes off the main thread use apply; false makes them commit synchronously, but
     * only when set on the singleton.
     */
    private final AtomicBoolean asyncApply;

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean isAsyncApply() {
        return asyncApply.get();
    }


    /**
     * Returns the cached bucket, decodes the stored string, moves a legacy per-key file, or
     * creates an empty bucket; returns null for a null key, for stored data that yields no map,
     * and for corrupted data, which it also deletes.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefsBucket loadBucket(String key, boolean encrypted) {
        if (!ENABLED || key == null) return null;

        // A cache hit skips decoding and goes straight to deleting any legacy file for the key.
        PrefsBucket bundle = cache.get(key);
        if (bundle == null) {
            String prefs = this.prefs.getString(key, null);
            if (prefs != null) {
                ConcurrentHashMap<String, Object> map = null;
                try {
                    // The outer map is the envelope written by commit, or a bare bucket map for
                    // data written without one.
                    ConcurrentHashMap<String, Object> stored = PrefCodec.parseMap(prefs);
                    if (stored != null) {
                        Object encodingType = stored.get(PrefsBucket.KEY_ENCODING_TYPE);
                        Object encodedObject = stored.get(PrefsBucket.KEY_OBJECT);

                        if (encodingType != null && encodedObject != null) {
                            // Envelope values come back from parseMap as strings, such as "1" for
                            // encrypted; text that is not a number throws NumberFormatException,
                            // caught below.
                            int encodingNumber = Integer.parseInt((String) encodingType);
                            if (encodingNumber == PrefsBucket.ENCODING_PLAIN) {
                                map = PrefCodec.parseMap((String) encodedObject);
                            } else if (encodingNumber == PrefsBucket.ENCODING_ENCRYPTED) {
                                // When decryption throws GeneralSecurityException, map stays null
                                // and the method returns null below without deleting the entry.
                                try {
                                    String decryptedObj = CryptoHelper.
                                            decryptString((String) encodedObject);

                                    map = PrefCodec.parseMap(decryptedObj);
                                } catch (GeneralSecurityException ignored) {
                                }
                            } else {
                                // Unknown encoding numbers fall back to using the envelope itself
                                // as the bucket.
                                map = stored;
                            }
                        } else {
                            // Without both envelope keys, the stored map is taken as the bucket
                            // itself.
                            map = stored;
                        }

                        if (map != null) {
                            bundle = new PrefsBucket(
                                    key,
                                    this.prefs.edit(),
                                    map,
                                    encrypted);
                            // Cached only after a successful decode, so a failed load reads the
                            // store again on the next call.
                            cache.put(key, bundle);
                            return bundle;
                        }

                    }
                    // Reached when parsing or decryption gave no map; the stored entry is kept.
                    return null;
                } catch (Throwable t) {
                    // the data is corrupted, so let's delete the bundle
                    applyEditor(this.prefs.edit().remove(key));

                    // NumberFormatException extends IllegalArgumentException, so a bad encoding
                    // number is rethrown after the entry has been removed; any other failure
                    // returns null.
                    if (t instanceof IllegalArgumentException) throw t;

                    return null;
                }
            } else {
                // backward compatible bundle check
                String packageName = AppContextHolder.getAppContext().getPackageName();
                // With no stored string and no legacy file the key is new: an empty bucket is
                // cached and returned, and nothing is written until its commit.
                if (!bucketExists(key, packageName)) {
                    bundle = new PrefsBucket(
                            key,
                            this.prefs.edit(),
                            encrypted);
                    cache.put(key, bundle);
                    return bundle;
                }
                Context taskContext = AppContextHolder.getAppContext();
                SharedPreferences backwardPrefs = taskContext.getSharedPreferences(key, Context.MODE_PRIVATE);
                // Legacy data is copied into a bucket for this store, cached, and committed in the
                // envelope format.
                bundle = wrapPrefs(backwardPrefs, key);
                bundle.encrypted = encrypted;
                cache.put(key, bundle);

                //copying the backward data to the new strategy
                if (!bundle.commit()) {
                    // If the write fails, the legacy file is left as it is and the unsaved bucket
                    // is returned.
                    return bundle;
                }
                // The legacy file is emptied only after a successful write.
                applyEditor(backwardPrefs.edit().clear());
            }
        }
        final String packageName = AppContextHolder.getAppContext().getPackageName();
        // Removes the legacy XML file for the key if it still exists, on cache hits as well as
        // after a move.
        deleteBucketFile(key, packageName);
        return bundle;
    }

    /**
     * When FeatureFlags.isMainThread() is true it always uses apply and reports true; otherwise it
     * commits synchronously and returns the real result when there is no singleton or its
     * asyncApply is false, and in the remaining case applies and reports true.
     */
    private static boolean applyEditor(SharedPreferences.Editor editor) {
            if (FeatureFlags.isMainThread()) {
                editor.apply();
                return true;
            }

            if (instance == null || !instance.asyncApply.get()) {
                return editor.commit();
            }

            editor.apply();
            return true;
    }

    /**
     * Drops the bucket from the cache and the store; a legacy per-key file is not touched.
     */
    @SuppressLint("CommitPrefEdits")
    public void removeBucket(String key) {
        if (ENABLED) {
            cache.remove(key);
            applyEditor(prefs.edit().remove(key));
        }
    }

    /**
     * Synchronized so concurrent first calls build one instance; the context passed after creation
     * is ignored.
     */
    public static synchronized LocalStorage getInstance(Context context) {
        if (ENABLED) {
            if (instance == null) {
                instance = new LocalStorage(context);
            }

            return instance;
        }

        return null;
    }

    /**
     * Singleton store, named by PrefKeys.DEFAULT_STORE.
     */
    private LocalStorage(Context context) {
        AppContextHolder.init(context);
        PrefKeys current = PrefKeys.DEFAULT_STORE;
        this.prefsName = current.getPrefsName();
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.asyncApply = new AtomicBoolean(true);
    }

    /**
     * Checks only the file on disk, so buckets kept inside this store do not count; hasBucket
     * covers those.
     */
    @VisibleForTesting
    public static boolean bucketExists(String key, String packageName) {
        String path = String.format(PREFS_PATH_FORMAT, packageName, key);
        File prefsAccess = new File(path);
        return prefsAccess.exists();
    }

    /**
     * Empties the cache and every stored entry, then deletes this store's own XML file.
     */
    @SuppressLint("CommitPrefEdits")
    public void clearAll() {
        clearCache();
        applyEditor(prefs.edit().clear());
        final String packageName = AppContextHolder.getAppContext().getPackageName();
        deleteBucketFile(this.prefsName, packageName);
    }

    /**
     * A failed delete is ignored.
     */
    private static void deleteBucketFile(String key, String packageName) {
        String path = String.format(PREFS_PATH_FORMAT, packageName, key);
        File prefsAccess = new File(path);
        if (prefsAccess.exists()) prefsAccess.delete();
    }

    /**
     * Leaves the flag equal to doConfig: the swap fails only when the flag already holds that
     * value.
     */
    public void setAsyncApply(boolean doConfig) {
        asyncApply.compareAndSet(!doConfig, doConfig);
    }

    /**
     * May apply asynchronously and return true, as decided in applyEditor.
     */
    public static boolean commitEditor(SharedPreferences.Editor editor) {
        return applyEditor(editor);
    }

    /**
     * Looks at the cache and the backing store, not at legacy per-key files.
     */
    @VisibleForTesting
    public boolean hasBucket(String key) {
        return cache.containsKey(key) || prefs.contains(key);
    }

}
