package com.alvotia.core;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * Keeps events in numbered levels. When more than {@code maxSize} events are held, the head of the
 * eviction queue is removed. Not thread-safe.
 */

public class TieredEventCache {
    @VisibleForTesting
    public int maxSize;

    @VisibleForTesting
    public SparseArray<List<DeviceRecord2>> levels;

    private Callback2 callback;

    @VisibleForTesting
    public PriorityQueue<DeviceRecord2> evictionQueue;

    @VisibleForTesting
    public Map<CompositeKey2, Integer> keyLevels;

    public interface Callback2 {

        void onEvicted(DeviceRecord2 event);
    }

    public TieredEventCache(int maxSize) {
        this.maxSize = maxSize;
        this.keyLevels = new HashMap<>();
        this.levels = new SparseArray<>();
        this.evictionQueue = new PriorityQueue<>(10, new ActivityTypeComparator());
    }

    private void trimToMaxSize() {
        while (this.evictionQueue.size() > maxSize) {
            DeviceRecord2 toRemove = evictionQueue.poll();
            if (toRemove == null) continue;

            CompositeKey2 key = CompositeKey2.fromEvent(toRemove);
            Integer level = keyLevels.remove(key);

            if (level != null) {
                List<DeviceRecord2> sessionEvents = levelEntries(level);
                removeFromList(toRemove, sessionEvents);
            }
        }
    }

    /**
     * Removes the events of module "active_localization" from levels 1 and 2.
     *
     * @return the number of removed events.
     */
    public int countActiveLocalization() {
        List<DeviceRecord2> sessionEvents = levelEntries(1);
        List<DeviceRecord2> notTokenizedEvents = levelEntries(2);
        List<DeviceRecord2> activeLocalizationEventModels = new ArrayList<>();

        for (DeviceRecord2 eventModel : sessionEvents) {
            if ("active_localization".equals(eventModel.getModule())) {
                activeLocalizationEventModels.add(eventModel);
            }
        }
        for (DeviceRecord2 eventModel : notTokenizedEvents) {
            if ("active_localization".equals(eventModel.getModule())) {
                activeLocalizationEventModels.add(eventModel);
            }
        }

        if (!activeLocalizationEventModels.isEmpty()) {
            removeEntries(1, activeLocalizationEventModels);
            removeEntries(2, activeLocalizationEventModels);
        }

        return activeLocalizationEventModels.size();
    }

    /**
     * Clears all the entries that were kept in memory.
     */
    public void clearAll() {
        keyLevels.clear();
        levels.clear();
        evictionQueue.clear();
    }

    /**
     * Updates timestamp and context of the level 1 events and moves them to level 2 when the context
     * has session signals, else to level 3.
     *
     * @param contextData the context to be set for the events
     * @param offset      the offset used to calculate the timestamp again
     * @return the number of level 1 events.
     */
    public int refresh(ContextData contextData, long offset) {
        List<DeviceRecord2> sessionStartRecord = levelEntries(1);

        int eventModelsSize = sessionStartRecord.size();
        if (eventModelsSize == 0) return eventModelsSize;

        for (DeviceRecord2 eventModel : sessionStartRecord) {
            eventModel.rebaseElapsed(offset);
            eventModel.setContext(contextData);
        }

        int nextLevel = contextData.getSessionSignals() != null ? 2 : 3;

        sendToLevel(1, nextLevel);

        return eventModelsSize;
    }

    /**
     * Return the lowest level present in the cache, or 0 when it is empty.
     *
     * @return lowest level present in the cache.
     */
    public int minLevel() {
        return keyLevels.isEmpty() ? 0 : Collections.min(keyLevels.values());
    }

    @NonNull
    public List<CompositeKey2> getLevelFourKeys() {
        List<CompositeKey2> results = new ArrayList<>();
        List<DeviceRecord2> level4 = levelEntries(4);

        for (DeviceRecord2 eventModel : level4) {
            results.add(CompositeKey2.fromEvent(eventModel));
        }

        return results;
    }

    public void retainLevelFour(List<CompositeKey2> keys) {
        List<DeviceRecord2> level4 = levelEntries(4);
        List<DeviceRecord2> toMoveToLevelThree = new ArrayList<>();

        for (DeviceRecord2 eventModel : level4) {
            CompositeKey2 key = CompositeKey2.fromEvent(eventModel);

            if (keys.contains(key)) {
                toMoveToLevelThree.add(eventModel);
            }
        }

        removeEntries(4, toMoveToLevelThree);
    }

    /**
     * Returns the level 4 events whose key is in the given list.
     */
    @NonNull
    public List<DeviceRecord2> getLevelFourEntries(List<CompositeKey2> keys) {
        List<DeviceRecord2> level4 = levels.get(4);
        if (level4 == null) {
            return new ArrayList<>();
        }

        List<DeviceRecord2> results = new ArrayList<>();
        for (DeviceRecord2 eventModel : level4) {
            if (keys.contains(CompositeKey2.fromEvent(eventModel))) {
                results.add(eventModel);
            }
        }

        return results;
    }

    /**
     * Send all the events from a level to another. This will preserve the order in which they were received.
     *
     * @param fromLevel The level to take the records from.
     * @param toLevel   The level to send the records to.
     */
    public void sendToLevel(int fromLevel, int toLevel) {
        List<DeviceRecord2> fromLevelEntries = levelEntries(fromLevel);
        List<DeviceRecord2> toLevelEntries = levelEntries(toLevel);

        toLevelEntries.addAll(fromLevelEntries);

        for (DeviceRecord2 eventModel : fromLevelEntries) {
            CompositeKey2 key = CompositeKey2.fromEvent(eventModel);
            keyLevels.put(key, toLevel);

            if (shouldNotify(fromLevel, toLevel)) {
                callback.onEvicted(eventModel);
            }
        }

        fromLevelEntries.clear();
    }

    /**
     * Removes an event from a level and from the eviction queue.
     *
     * @param toLevel    the level that holds the event
     * @param eventModel the event to be removed
     */
    public void reAddEntry(int toLevel, DeviceRecord2 eventModel) {
        CompositeKey2 key = CompositeKey2.fromEvent(eventModel);
        keyLevels.remove(key);

        List<DeviceRecord2> toLevelEntries = levelEntries(toLevel);
        removeFromList(eventModel, toLevelEntries);
        removeFromQueue(eventModel);
    }

    public void addEntry(int toLevel, DeviceRecord2 eventModel) {
        CompositeKey2 key = CompositeKey2.fromEvent(eventModel);
        Integer oldLevel = keyLevels.get(key);

        if (oldLevel != null) {
            moveEntry(eventModel, oldLevel, toLevel);
        } else {
            keyLevels.put(key, toLevel);

            List<DeviceRecord2> sessionEvents = levelEntries(toLevel);
            sessionEvents.add(eventModel);

            enqueue(Collections.singletonList(eventModel));
        }
    }

    /**
     * Add a list of EventModels directly to a level of the Cache, and sets their priority to be used in case of eviction.
     *
     * @param level        the level that the events will be added
     * @param eventModels the events to be added
     */
    public void addEntries(int level, @NonNull List<DeviceRecord2> eventModels) {
        List<DeviceRecord2> sessionEvents = levelEntries(level);
        sessionEvents.addAll(eventModels);

        for (DeviceRecord2 eventModel : eventModels) {
            CompositeKey2 key = CompositeKey2.fromEvent(eventModel);
            keyLevels.put(key, level);
        }

        enqueue(eventModels);
    }

    public void removeEntries(int atLevel, List<DeviceRecord2> toRemove) {
        List<DeviceRecord2> sessionEvents = levelEntries(atLevel);
        sessionEvents.removeAll(toRemove);

        for (DeviceRecord2 eventModel : toRemove) {
            CompositeKey2 key = CompositeKey2.fromEvent(eventModel);
            keyLevels.remove(key);
            removeFromQueue(eventModel);
        }
    }

    private void enqueue(List<DeviceRecord2> eventModels) {
        this.evictionQueue.addAll(eventModels);

        if (this.evictionQueue.size() > maxSize) {
            trimToMaxSize();
        }
    }

    @NonNull
    public List<DeviceRecord2> levelEntries(int level) {
        List<DeviceRecord2> sessionEvents = levels.get(level);
        if (sessionEvents == null) {
            sessionEvents = new ArrayList<>();
            levels.put(level, sessionEvents);
        }
        return sessionEvents;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    private void removeFromQueue(DeviceRecord2 toFind) {
        boolean removed = this.evictionQueue.remove(toFind);
        if (removed) return;

        // Fall back to removing an entry with the same key.
        CompositeKey2 key = CompositeKey2.fromEvent(toFind);
        Iterator<DeviceRecord2> iterator = evictionQueue.iterator();
        DeviceRecord2 found = null;

        while (iterator.hasNext()) {
            DeviceRecord2 next = iterator.next();
            if (key.equals(CompositeKey2.fromEvent(next))) {
                found = next;
                break;
            }
        }

        evictionQueue.remove(found);

    }

    /**
     * Removes all events from a level.
     *
     * @param atLevel the level which all event models should be cleared.
     */
    public void clearLevel(int atLevel) {
        List<DeviceRecord2> sessionEvents = levelEntries(atLevel);

        for (DeviceRecord2 eventModel : sessionEvents) {
            CompositeKey2 key = CompositeKey2.fromEvent(eventModel);
            keyLevels.remove(key);
            removeFromQueue(eventModel);
        }

        sessionEvents.clear();
    }

    /**
     * Moves all events contained in a list from a fromLevel to a toLevel.
     *
     * @param toMove the events to be moved
     * @param fromLevel the level that previously had the entries to be moved
     * @param toLevel the level that the events will be added
     */
    public void moveEntries(List<DeviceRecord2> toMove, int fromLevel, int toLevel) {
        List<DeviceRecord2> fromLevelEntries = levelEntries(fromLevel);
        List<DeviceRecord2> toLevelEntries = levelEntries(toLevel);
        toLevelEntries.addAll(toMove);
        fromLevelEntries.removeAll(toMove);

        for (DeviceRecord2 eventModel : toMove) {
            CompositeKey2 key = CompositeKey2.fromEvent(eventModel);
            keyLevels.put(key, toLevel);

            if (shouldNotify(fromLevel, toLevel)) {
                callback.onEvicted(eventModel);
            }
        }
    }

    /**
     * Move an event from a previous level to a new one.
     *
     * @param eventModel The event to be moved
     * @param fromLevel  The previous level of the event
     * @param toLevel    The level that the event will be added
     */
    public void moveEntry(DeviceRecord2 eventModel, int fromLevel, int toLevel) {
        CompositeKey2 key = CompositeKey2.fromEvent(eventModel);
        keyLevels.put(key, toLevel);

        List<DeviceRecord2> fromLevelEntries = levelEntries(fromLevel);
        List<DeviceRecord2> toLevelEntries = levelEntries(toLevel);

        boolean shouldCallCallback = shouldNotify(fromLevel, toLevel);

        if (shouldCallCallback) {
            callback.onEvicted(eventModel);
        }

        removeFromList(eventModel, fromLevelEntries);

        toLevelEntries.add(eventModel);
    }

    public void handleAttached(DeviceRecord2 record, AddressData pathData) {
        ContextData eventContext = record.getContext();

        if (eventContext != null) {
            SessionSignals sessionSignals = eventContext.getSessionSignals();

            if (sessionSignals != null && pathData != null) {
                sessionSignals = sessionSignals.toBuilder().withSource(pathData).build();
                eventContext = eventContext.toBuilder().setSessionSignals(sessionSignals).build();
                record.setContext(eventContext);
            }
        }

        moveEntry(record, 2, 3);
    }

    // Notifies only when a callback is set and events move from level 1 or 2 to level 3.
    private boolean shouldNotify(int fromLevel, int toLevel) {
        return callback != null
                && (fromLevel == 2 || fromLevel == 1) &&
                toLevel == 3;
    }

    private void removeFromList(DeviceRecord2 toRemove, List<DeviceRecord2> list) {
        boolean removed = list.remove(toRemove);
        if (removed) return;

        // Fall back to removing an entry with the same key.
        CompositeKey2 key = CompositeKey2.fromEvent(toRemove);
        Iterator<DeviceRecord2> iterator = list.iterator();
        DeviceRecord2 found = null;

        while (iterator.hasNext()) {
            DeviceRecord2 next = iterator.next();
            if (key.equals(CompositeKey2.fromEvent(next))) {
                found = next;
                break;
            }
        }

        list.remove(found);
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TieredEventCache cache = (TieredEventCache) o;
        if (keyLevels != null ? !keyLevels.equals(cache.keyLevels) : cache.keyLevels != null)
            return false;
        if (!MapUtils.sparseArraysEqual(levels, cache.levels))
            return false;
        return QueueUtils.equalQueues(evictionQueue, cache.evictionQueue);
    }

    @Override
    public int hashCode() {
        int result = (evictionQueue != null ? evictionQueue.hashCode() : 0);
        result = 31 * result + (keyLevels != null ? keyLevels.hashCode() : 0);
        result = 31 * result + (levels != null ? levels.hashCode() : 0);
        return result;
    }
}
