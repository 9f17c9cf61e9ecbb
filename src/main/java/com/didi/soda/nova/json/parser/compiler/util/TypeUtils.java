package com.didi.soda.nova.json.parser.compiler.util;

/**
 * The kinds of field the json parser generator writes code for.
 */
public class TypeUtils {

    public enum CollectionType {
        NOT_A_COLLECTION,
        ARRAY,
        LIST,
        ARRAYLIST,
        SET,
        MAP
    }

    public enum ParseType {
        STRING,
        INTEGER,
        INTEGER_OBJECT,
        LONG,
        LONG_OBJECT,
        FLOAT,
        FLOAT_OBJECT,
        DOUBLE,
        DOUBLE_OBJECT,
        BOOLEAN,
        BOOLEAN_OBJECT,
        PARSABLE_OBJECT,
        LIST_PARSABLE_OBJECT,
        ENUM,
        T
    }

    public static boolean isMap(CollectionType type) {
        return type == CollectionType.MAP;
    }

    public static boolean isArray(CollectionType type) {
        return type == CollectionType.ARRAY;
    }
}
