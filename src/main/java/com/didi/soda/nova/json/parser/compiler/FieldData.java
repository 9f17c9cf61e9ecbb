/*
 * Holds the data for one field in plain mutable public fields, and builds javapoet class names for
 * that field's parser and its type adapter from packageName and parsableTypeParserClass.
 */
package com.didi.soda.nova.json.parser.compiler;

import com.didi.soda.nova.json.parser.compiler.util.TypeUtils;
import com.squareup.javapoet.ClassName;

public class FieldData {
    public String fieldName;
    /**
     * Has one default slot per value kind, and each keeps its own value, so an unset slot holds
     * Java's zero, false or null.
     */
    public String defaultStringValue;
    public int defaultIntValue;
    public long defaultLongValue;
    public float defaultFloatValue;
    public double defaultDoubleValue;
    public boolean defaultBooleanValue;
    public boolean serialize;
    public boolean deserialize;
    public boolean nullable;
    public TypeUtils.CollectionType collectionType;
    public TypeUtils.ParseType parseType;
    public String packageName;
    public String parsableType;
    public String enumType;
    public String parsableTypeParserClass;
    public Class arrayClass;
    public Class arrayListClass;
    public String className;

    /**
     * Reads packageName and parsableTypeParserClass at call time, so both must be assigned before
     * this is used.
     */
    public ClassName getParserClassName() {
        return ClassName.get(packageName, parsableTypeParserClass);
    }

    /**
     * Appends _TypeAdapter to the parser class name, so parser class Foo in package p yields
     * p.Foo_TypeAdapter.
     */
    public ClassName getTypeAdapterClassName() {
        return ClassName.get(packageName, parsableTypeParserClass + "_TypeAdapter");
    }

    /**
     * Prints every field in declaration order, quoting most String values and printing the Class
     * fields with their own toString.
     */
    @Override
    public String toString() {
        return "FieldData{" +
                "fieldName='" + fieldName + '\'' +
                ", defaultStringValue='" + defaultStringValue + '\'' +
                ", defaultIntValue=" + defaultIntValue +
                ", defaultLongValue=" + defaultLongValue +
                ", defaultFloatValue=" + defaultFloatValue +
                ", defaultDoubleValue=" + defaultDoubleValue +
                ", defaultBooleanValue=" + defaultBooleanValue +
                ", serialize=" + serialize +
                ", deserialize=" + deserialize +
                ", nullable=" + nullable +
                ", collectionType=" + collectionType +
                ", parseType=" + parseType +
                ", packageName='" + packageName + '\'' +
                ", parsableType='" + parsableType + '\'' +
                ", enumType='" + enumType + '\'' +
                ", parsableTypeParserClass='" + parsableTypeParserClass + '\'' +
                ", arrayClass=" + arrayClass +
                ", arrayListClass=" + arrayListClass +
                ", className=" + className +
                '}';
    }
}
