/*
 * Contract for a store of EventRecord2 entries addressed by string ids, with whole-store queries
 * and KeyTimestamp listing; MODE_A to MODE_C are plain int constants and StateDef is kept only in
 * source.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface TriggerStore {
    int MODE_A = 1;
    int MODE_B = 2;
    int MODE_C = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface StateDef {

    }

    void save(List<String> ids);

    void clear();

    List<EventRecord2> getByKeys(List<String> ids);

    List<EventRecord2> getAll();

    int indexOf(EventRecord2 message);

    List<KeyTimestamp> getEntries();

    void delete(List<String> ids);
}
