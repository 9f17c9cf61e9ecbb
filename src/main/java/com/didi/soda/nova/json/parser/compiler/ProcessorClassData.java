package com.didi.soda.nova.json.parser.compiler;

import com.squareup.javapoet.JavaFile;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.processing.Messager;

/**
 * Intermediate data structure used to collect and store information about
 * annotated classes from the processor.
 */
public abstract class ProcessorClassData<AnnotationKeyType, AnnotationRecordType> {

    /**
     * Builds AnnotationRecord values for each AnnotationKey
     */
    public static interface AnnotationRecordFactory<AnnotationKeyType, AnnotationRecordType> {
        public AnnotationRecordType createAnnotationRecord(AnnotationKeyType key);
    }

    public final String packageName;
    public final String sourceClassName;
    public final String outputPrefix;
    public final String simpleName;
    public final AnnotationRecordFactory<AnnotationKeyType, AnnotationRecordType> recordFactory;
    public final boolean enabled;
    public Map<AnnotationKeyType, AnnotationRecordType> records;

    public ProcessorClassData(String packageName, String sourceClassName, String outputPrefix,
            String simpleName,
            AnnotationRecordFactory<AnnotationKeyType, AnnotationRecordType> recordFactory,
            boolean enabled) {
        this.packageName = packageName;
        this.sourceClassName = sourceClassName;
        this.outputPrefix = outputPrefix;
        this.simpleName = simpleName;
        this.recordFactory = recordFactory;
        this.enabled = enabled;
        // LinkedHashMap keeps insertion order, so entries() yields records in the order their keys
        // were first stored.
        records = new LinkedHashMap<AnnotationKeyType, AnnotationRecordType>();
    }

    public String getQualifiedName() {
        // For example, package "a.b" and simple name "C" give "a.b.C".
        return packageName + "." + simpleName;
    }

    /**
     * Each iterator reads the records field at the time it is created, so this view reflects later
     * additions and a reassigned map.
     */
    public Iterable<Map.Entry<AnnotationKeyType, AnnotationRecordType>> entries() {
        return new Iterable<Map.Entry<AnnotationKeyType, AnnotationRecordType>>() {
            @Override
            public Iterator<Map.Entry<AnnotationKeyType, AnnotationRecordType>> iterator() {
                return records.entrySet().iterator();
            }
        };
    }

    /**
     * Lazily creates an AnnotationRecord for the key.
     *
     * @return - the stored AnnotationRecord, or the newly created and stored one.
     */
    public AnnotationRecordType getOrCreateRecord(AnnotationKeyType key) {
        AnnotationRecordType value = records.get(key);
        // A key mapped to null counts as missing, so the factory runs again and its result
        // replaces the null.
        if (value == null) {
            value = recordFactory.createAnnotationRecord(key);
            records.put(key, value);
        }
        return value;
    }

    /**
     * Stores the AnnotationRecord if no value is currently stored.
     */
    public void putRecordIfAbsent(AnnotationKeyType key, AnnotationRecordType value) {
        // Only a missing or null value is replaced; an existing non-null record is kept even if
        // the new value differs.
        if (records.get(key) == null) {
            records.put(key, value);
        }
    }

    /**
     * Generates a java file from the annotations inside this class data.
     *
     * @return - the generated java file
     */
    public abstract JavaFile generateFile(final Messager messager);
}
