/*
 * Generates, with JavaPoet, a Gson adapter class for one model class, and through buildFactory a
 * TypeAdapterFactory that builds that adapter for parameterized uses of the model. generateFile
 * assembles the adapter from a write method, a two-argument read body, and read and readNullable
 * wrappers that call the body with false and true. The write method walks the field entries and
 * emits out.name/value calls. The read body first emits default assignments and adapter lookups,
 * then a switch over JSON names with one guarded case per field. Each addRead* helper fills two
 * CodeBlock builders at once: one for the switch cases and one for code that must run before the
 * parsing loop. Getter, setter and assignment text pass through getterCall, setterCall and
 * toMethodCall, so the same templates work for direct field access and for accessor methods,
 * depending on the inherited enabled flag.
 */
package com.didi.soda.nova.json.parser.compiler;

import androidx.annotation.Keep;

import com.didi.soda.nova.json.parser.compiler.util.TypeUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.squareup.javapoet.AnnotationSpec;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.CodeBlock;
import com.squareup.javapoet.FieldSpec;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeSpec;
import com.squareup.javapoet.TypeVariableName;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.processing.Messager;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

import log.ErrorReporter;
import app.json2.JsonClass;
import app.json2.JsonConstants;
import app.json2.JsonErrorLogger;
import app.json2.JsonMarker;
import app.json2.JsonNullPolicy;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

/**
 * 生成模型类的 TypeAdapter 与 TypeAdapterFactory
 */
public class ParserData extends ProcessorClassData<String, FieldData> {

    /**
     * Returned unchanged by getTypeElements; none of the generation methods here consult it.
     */
    public final List<TypeElement> typeElements;

    /**
     * Passes naming, the record factory and the verify flag to the superclass, and keeps the
     * serialization options. Of these options, generateFile reads only nullConfig, to fill the
     * JsonClass annotation of the generated adapter.
     */
    public ParserData(
            String packageName,
            String className,
            String prefix,
            String adapterSuffix,
            AnnotationRecordFactory<String, FieldData> recordFactory,
            boolean serializable,
            String adapterType,
            JsonNullPolicy nullConfig,
            List<TypeElement> typeElements,
            boolean isVerifyOnly) {
        super(packageName, className, prefix, adapterSuffix, recordFactory, isVerifyOnly);
        this.isSerializable = serializable;
        this.adapterType = adapterType;
        this.nullConfig = nullConfig;
        this.typeElements = typeElements;
    }

    public final boolean isSerializable;
    public final String adapterType;
    /**
     * Source of the nullRule and nullable values that are copied verbatim into the generated
     * adapter's JsonClass annotation.
     */
    public final JsonNullPolicy nullConfig;

    /**
     * Starts false and is set to true only by addManualDataFields, when a deserialized field has
     * parse type T. generateFile reads it afterwards, so its value means something only once
     * addManualDataFields has run.
     */
    public boolean hasManualData;

    public List<TypeElement> getTypeElements() {
        return typeElements;
    }

    /**
     * Builds the four methods first, then the class skeleton extending NullableTypeAdapter of the
     * model type, with a TAG constant whose value is the simple name plus TAG; for example,
     * User_TypeAdapter gives "User_TypeAdapterTAG". The order matters only for
     * addManualDataFields, which both adds the constructor and sets the hasManualData flag that
     * decides the exclude member below.
     */
    @Override
    public JavaFile generateFile(Messager messager) {
        //生成方法
        MethodSpec methodRead = buildReadNullableMethod(messager);
        MethodSpec methodReadFrom = buildReadMethod(messager);
        // The two-argument read(in, nullable) holds all the parsing; the wrappers built around it
        // only pass a fixed flag to it.
        MethodSpec read = buildReadBodyMethod(messager);
        MethodSpec write = buildWriteMethod(messager);

        //TypeSPec
        TypeSpec.Builder classBuilder = TypeSpec.classBuilder(simpleName)
                .addAnnotation(Keep.class)
                .superclass(ParameterizedTypeName.get(ClassName.get(NullableTypeAdapter.class), modelClassName()))
                .addModifiers(Modifier.PUBLIC, Modifier.FINAL)
                .addField(FieldSpec.builder(String.class, "TAG")
                        .addModifiers(Modifier.PRIVATE, Modifier.FINAL, Modifier.STATIC)
                        .initializer("\"$L\"", simpleName + "TAG")
                        .build())
                .addField(FieldSpec.builder(StringBuilder.class, "sb")
                        .addModifiers(Modifier.PRIVATE)
                        .build());

        // Must come before the annotation block. It sets hasManualData and declares the adapter
        // field that the read and write code for a T member refers to by that member's own name.
        addManualDataFields(messager, classBuilder);

        classBuilder
                .addMethod(write)
                .addMethod(methodRead)
                .addMethod(read)
                .addMethod(methodReadFrom);

        // Both values go through String.valueOf and land in the annotation as literal source text,
        // for example nullRule = 0, nullable = false.
        int nullRule = nullConfig.nullRule();

        boolean isNullable = nullConfig.nullable();

        AnnotationSpec.Builder annotationSpecBuilder = AnnotationSpec.builder(JsonClass.class);
        annotationSpecBuilder.addMember("nullRule", String.valueOf(nullRule));
        annotationSpecBuilder.addMember("nullable", String.valueOf(isNullable));

        // if there is a T typed field, the generated adapter should be excluded
        if (hasManualData) {
            // exclude is the only member that differs between the two branches; both branches
            // attach the same builder.
            annotationSpecBuilder.addMember("exclude", "true");
            classBuilder.addAnnotation(annotationSpecBuilder.build());
        } else {
            classBuilder.addAnnotation(annotationSpecBuilder.build());
        }
        TypeSpec typeSpec = classBuilder.build();
        // The adapter file is placed in packageName, the same package that modelClassName uses for
        // the model.
        return JavaFile.builder(packageName, typeSpec).build();
    }

    /**
     * Emits write(JsonWriter out, Model model). A null model is written as JSON null and the
     * method returns early. Otherwise the object is opened, addWriteFields appends one block per
     * serializable field, and the object is closed.
     */
    public final MethodSpec buildWriteMethod(Messager messager) {
        //生成方法
        MethodSpec.Builder methodWrite = MethodSpec.methodBuilder("write");
        methodWrite.addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC)
                .addParameter(JsonWriter.class, "out")
                .addParameter(modelClassName(), "model")
                .addException(IOException.class);
        methodWrite.beginControlFlow("if (model == null)")
                .addStatement("out.nullValue()")
                .addStatement("return")
                .endControlFlow();
        methodWrite.addStatement("out.beginObject()");
        CodeBlock.Builder writeFields = CodeBlock.builder();
        addWriteFields(messager, writeFields);
        methodWrite.addCode(writeFields.build());
        methodWrite.addStatement("out.endObject()");
        return methodWrite.build();
    }

    /**
     * Walks entries() in iteration order, so the JSON keys are written in that order. The entry
     * key is the Java member used in getter calls, while fieldData.fieldName is the JSON key
     * passed to out.name. Fields with serialize false are left out entirely, and map collections
     * only raise an error through ErrorReporter without emitting any code.
     */
    public final void addWriteFields(Messager messager, CodeBlock.Builder builder) {
        for (Map.Entry<String, FieldData> entry : entries()) {
            String fieldName = entry.getKey();
            FieldData fieldData = entry.getValue();
            if (!fieldData.serialize) {
                continue;
            }
            // Arrays, lists and sets all go through addWriteArrayField, because the generated
            // for-each loop compiles against both arrays and Iterables.
            if (fieldData.collectionType != TypeUtils.CollectionType.NOT_A_COLLECTION) {
                if (TypeUtils.isMap(fieldData.collectionType)) {
                    ErrorReporter.report(messager, "map not support now");
                } else {
                    addWriteArrayField(messager, builder, fieldName, fieldData);
                }
                continue;
            }
            // Scalars are written with no null check, so a primitive always appears with its
            // current value. T members and parsable objects are written only when non-null, and
            // any other parse type is reported as unsupported.
            switch (fieldData.parseType) {
                case STRING:
                case INTEGER:
                case INTEGER_OBJECT:
                case LONG:
                case LONG_OBJECT:
                case FLOAT:
                case FLOAT_OBJECT:
                case DOUBLE:
                case DOUBLE_OBJECT:
                case BOOLEAN:
                case BOOLEAN_OBJECT:
                    addWriteSimpleField(messager, builder, fieldName, fieldData);
                    break;
                case T:
                    addWriteManualField(messager, builder, fieldName, fieldData);
                    break;
                case PARSABLE_OBJECT:
                    addWriteParsableField(messager, builder, fieldName, fieldData);
                    break;
                default:
                    ErrorReporter.report(messager, "writeFields fieldType not support fieldName is " + fieldName);
                    break;
            }
        }
    }

    /**
     * A null array or collection is left out of the output rather than written as null, because
     * the whole name/array block sits inside the null check. Primitive and boxed kinds share a
     * case, since the loop variable is declared as the boxed class and boxing bridges the
     * difference.
     */
    public final void addWriteArrayField(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("if (model.$L != null)", getterCall(fieldName));
        builder.addStatement("out.name($S).beginArray()", fieldData.fieldName);
        switch (fieldData.parseType) {
            case STRING:
                addWriteArrayItems(messager, builder, fieldName, fieldData, String.class);
                break;
            case INTEGER:
            case INTEGER_OBJECT:
                addWriteArrayItems(messager, builder, fieldName, fieldData, Integer.class);
                break;
            case LONG:
            case LONG_OBJECT:
                addWriteArrayItems(messager, builder, fieldName, fieldData, Long.class);
                break;
            case FLOAT:
            case FLOAT_OBJECT:
                addWriteArrayItems(messager, builder, fieldName, fieldData, Float.class);
                break;
            case DOUBLE:
            case DOUBLE_OBJECT:
                addWriteArrayItems(messager, builder, fieldName, fieldData, Double.class);
                break;
            case BOOLEAN:
            case BOOLEAN_OBJECT:
                addWriteArrayItems(messager, builder, fieldName, fieldData, Boolean.class);
                break;
            case PARSABLE_OBJECT:
                addWriteParsableItems(messager, builder, fieldName, fieldData);
                break;
            case LIST_PARSABLE_OBJECT:
                // Each element is itself a collection of parsable objects. The adapter is looked
                // up once before the outer loop. A null inner collection is written as JSON null,
                // and any other becomes a nested array written item by item, so a value like [[a,
                // b], null] comes out as two entries: a two-object array, then null.
                builder.addStatement("$T<$L> $L = $T.getTypeAdapter($L.class)", TypeAdapter.class, fieldData.packageName + "." + fieldData.parsableType, fieldName + "_TypeAdapter", JsonParser2.class, fieldData.packageName + "." + fieldData.parsableType);
                builder.beginControlFlow("for ($T<$L> $L : model.$L)", Collection.class, fieldData.packageName + "." + fieldData.parsableType, fieldName + "_List", getterCall(fieldName));
                builder.beginControlFlow("if ($L == null)", fieldName + "_List");
                builder.addStatement("out.nullValue()");
                builder.nextControlFlow("else");
                builder.addStatement("out.beginArray()");
                builder.beginControlFlow("for ($L $L : $L)", fieldData.packageName + "." + fieldData.parsableType, fieldName + "_Item", fieldName + "_List");
                builder.addStatement("$L.write(out, $L)", fieldName + "_TypeAdapter", fieldName + "_Item");
                builder.endControlFlow();
                builder.addStatement("out.endArray()");
                builder.endControlFlow();
                builder.endControlFlow();
                break;
        }
        // Closes the array opened above for every parse type, keeping the begin and end calls
        // balanced whichever case ran.
        builder.addStatement("out.endArray()");
        builder.endControlFlow();
    }

    /**
     * Emits one statement per scalar, with no null guard; the getter result goes straight into the
     * JsonWriter value overload that matches its type.
     */
    public final void addWriteSimpleField(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.addStatement("out.name($S).value(model.$L)", fieldData.fieldName, getterCall(fieldName));
    }

    /**
     * Delegates to the TypeAdapter field that addManualDataFields declares under this same member
     * name, so the T value is written by whatever adapter the factory passed to the constructor.
     */
    public final void addWriteManualField(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("if (model.$L != null)", getterCall(fieldName));
        builder.addStatement("out.name($S)",fieldData.fieldName);
        builder.addStatement("$L.write(out, model.$L)", fieldName, getterCall(fieldName));
        builder.endControlFlow();
    }

    /**
     * Looks up the nested type's adapter through JsonParser2.getTypeAdapter on every write call,
     * inside the null guard. The enclosing braces keep the local named adapter from clashing with
     * another parsable field's block.
     */
    public final void addWriteParsableField(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("if (model.$L != null)", getterCall(fieldName));
        builder.addStatement("out.name($S)",fieldData.fieldName);
        builder.addStatement("$T<$L> adapter = $T.getTypeAdapter($L.class)", TypeAdapter.class,fieldData.packageName + "." + fieldData.parsableType, JsonParser2.class,fieldData.packageName + "." + fieldData.parsableType);
        builder.addStatement("adapter.write(out, model.$L)", getterCall(fieldName));
        builder.endControlFlow();
    }

    /**
     * Fetches the element adapter once, then writes each element with it. The _TypeAdapter and
     * _Item suffixes derive local names from the member, so they stay distinct for each field.
     */
    public final void addWriteParsableItems(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.addStatement("$T<$L> $L = $T.getTypeAdapter($L.class)", TypeAdapter.class,fieldData.packageName + "." + fieldData.parsableType,fieldName + "_TypeAdapter", JsonParser2.class,fieldData.packageName + "." + fieldData.parsableType);
        builder.beginControlFlow("for ($L $L : model.$L)", fieldData.packageName + "." + fieldData.parsableType, fieldName + "_Item", getterCall(fieldName));
        builder.addStatement("$L.write(out, $L)", fieldName + "_TypeAdapter", fieldName + "_Item");
        builder.endControlFlow();
    }

    /**
     * The loop variable is declared as the boxed class c, so out.value resolves to the String,
     * Number or Boolean overload at compile time of the generated code.
     */
    public final void addWriteArrayItems(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData, Class c) {
        builder.beginControlFlow("for ($T $L : model.$L)", c, fieldName + "_Item", getterCall(fieldName));
        builder.addStatement("out.value($L)", fieldName + "_Item");
        builder.endControlFlow();
    }

    /**
     * Scans for the first deserialized field with parse type T and stops there, so at most one
     * adapter field is generated, named after that member. With such a field, the class gets three
     * fields and a public constructor taking (TypeAdapter, boolean isCollection, boolean
     * isManualData), the signature that buildFactory's create calls.
     */
    public final void addManualDataFields(Messager messager, TypeSpec.Builder classBuilder) {
        MethodSpec.Builder constructorSpec = MethodSpec.constructorBuilder().addModifiers(Modifier.PUBLIC);
        List<String> manualDataFields = new ArrayList<String>();
        for (Map.Entry<String, FieldData> entry : entries()) {
            String fieldName = entry.getKey();
            FieldData fieldData = entry.getValue();
            if (fieldData.deserialize) {
                if (fieldData.parseType == TypeUtils.ParseType.T) {
                    hasManualData = true;
                    manualDataFields.add(fieldName);
                    break;
                }
            }
        }

        if (hasManualData) {
            // The adapter field shares its name with the model member, which is how
            // addReadManualField and addWriteManualField find it.
            classBuilder.addField(TypeAdapter.class, manualDataFields.get(0), Modifier.PRIVATE)
                    .addField(boolean.class, "isCollection", Modifier.PRIVATE)
                    .addField(boolean.class, "isManualData", Modifier.PRIVATE);

            // The parameters share their names with the fields, hence the explicit this.
            // qualifiers in the assignments.
            constructorSpec.addParameter(TypeAdapter.class, manualDataFields.get(0))
                    .addParameter(boolean.class, "isCollection")
                    .addParameter(boolean.class, "isManualData")
                    .addStatement("this.$L = $L", manualDataFields.get(0), manualDataFields.get(0))
                    .addStatement("this.isCollection = isCollection")
                    .addStatement("this.isManualData = isManualData");
        }
        // The constructor is always added; it has no parameters when no T field was found.
        MethodSpec constructor = constructorSpec.build();
        classBuilder.addMethod(constructor);
    }

    /**
     * Mirrors addWriteFields but filters on deserialize. The first builder receives the switch
     * cases; the second receives statements that run once before parsing starts, such as defaults
     * and adapter lookups. Arrays and other collections get separate helpers: arrays are buffered
     * in a list and copied, while collections are filled in place.
     */
    public final void addReadFields(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode) {
        for (Map.Entry<String, FieldData> entry : entries()) {
            String fieldName = entry.getKey();
            FieldData fieldData = entry.getValue();
            if (!fieldData.deserialize) {
                continue;
            }
            if (fieldData.collectionType != TypeUtils.CollectionType.NOT_A_COLLECTION) {
                if (TypeUtils.isMap(fieldData.collectionType)) {
                    ErrorReporter.report(messager, "map not support now");
                } else {
                    if (TypeUtils.isArray(fieldData.collectionType)) {
                        addReadArrayField(messager, builder, initCode, fieldName, fieldData);
                    } else {
                        addReadCollectionField(messager, builder, initCode, fieldName, fieldData);
                    }
                }
                continue;
            }
            // Primitive and boxed kinds use separate helpers. Primitives always get a default
            // assignment, and boxed kinds get one only when the field is not nullable. Both
            // boolean kinds share one helper that always assigns the default.
            switch (fieldData.parseType) {
                case STRING:
                    addReadStringField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case INTEGER:
                    addReadPrimitiveIntField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case INTEGER_OBJECT:
                    addReadIntObjectField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case LONG:
                    addReadPrimitiveLongField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case LONG_OBJECT:
                    addReadLongObjectField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case FLOAT:
                    addReadPrimitiveFloatField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case FLOAT_OBJECT:
                    addReadFloatObjectField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case DOUBLE:
                    addReadPrimitiveDoubleField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case DOUBLE_OBJECT:
                    addReadDoubleObjectField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case BOOLEAN_OBJECT:
                case BOOLEAN:
                    addReadBooleanField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case T:
                    addReadManualField(messager, builder, initCode, fieldName, fieldData);
                    break;
                case PARSABLE_OBJECT:
                    addReadParsableField(messager, builder, initCode, fieldName, fieldData);
                    break;
                default:
                    ErrorReporter.report(messager, "readFields fieldType not support fieldName is " + fieldName);
                    break;
            }
        }
    }

    /**
     * Before parsing, the array is set to an empty array of its element type, so a missing key
     * leaves a length-0 array. Inside the case, elements are gathered in a List because the final
     * length is unknown until endArray. A new array of exactly list.size() is then allocated and
     * filled. For example, [4, 5, 6] becomes a three-item list, then a new array of length 3
     * filled index by index.
     */
    public final void addReadArrayField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        if (fieldData.parseType == TypeUtils.ParseType.PARSABLE_OBJECT) {
            // For parsable elements, the adapter is declared in the pre-loop block, so one lookup
            // serves every element of every occurrence of this key. The element type is spelled as
            // package plus type text.
            initCode.addStatement(toMethodCall("model.$L = new $L[0]"), setterCall(fieldName), fieldData.packageName + "." + fieldData.parsableType);
            initCode.addStatement("$T<$L> $L = $T.getTypeAdapter($L.class)", TypeAdapter.class, fieldData.packageName + "." + fieldData.parsableType, fieldName + "_TypeAdapter", JsonParser2.class ,fieldData.packageName + "." + fieldData.parsableType);
            builder.addStatement("$T<$L> list = new $T<>()", List.class, fieldData.packageName + "." + fieldData.parsableType, ArrayList.class);
        } else {
            initCode.addStatement(toMethodCall("model.$L = new $T[0]"), setterCall(fieldName), fieldData.arrayClass);
            builder.addStatement("$T<$T> list = new $T<>()", List.class, fieldData.arrayListClass, ArrayList.class);
        }

        // The inner try wraps a single element. If reading it throws, the element is logged,
        // skipValue is called and nothing is added, so the remaining elements still load. The
        // outer try covers beginArray and the copy; a failure there logs, skips the value and
        // leaves whatever was assigned before it.
        builder.addStatement("in.beginArray()");
        builder.beginControlFlow("while (in.hasNext())");
        builder.beginControlFlow("try");
        switch (fieldData.parseType) {
            case STRING:
                addReadStringItem(messager, builder, fieldName, fieldData);
                break;
            case INTEGER:
            case INTEGER_OBJECT:
                addReadIntItem(messager, builder, fieldName, fieldData);
                break;
            case LONG:
            case LONG_OBJECT:
                addReadLongItem(messager, builder, fieldName, fieldData);
                break;
            case FLOAT:
            case FLOAT_OBJECT:
                addReadFloatArrayItem(messager, builder, fieldName, fieldData);
                break;
            case DOUBLE:
            case DOUBLE_OBJECT:
                addReadDoubleArrayItem(messager, builder, fieldName, fieldData);
                break;
            case BOOLEAN:
            case BOOLEAN_OBJECT:
                addReadBooleanArrayItem(messager, builder, fieldName, fieldData);
                break;
            case PARSABLE_OBJECT:
                addReadObjectItem(messager, builder, fieldName, fieldData);
                break;
            default:
                ErrorReporter.report(messager, "readArray fieldType not support fieldName is " + fieldName);
                break;
        }
        // Every item helper declares a local named item, and this shared add relies on that name.
        builder.addStatement("list.add(item)");
        builder.nextControlFlow("catch (Exception e)");
        // The log line joins the fixed JSONParserError and ERROR_JSON_FIELD markers with
        // Model.jsonKey and the exception message, so a bad element can be traced to its field.
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.endControlFlow();
        builder.addStatement("in.endArray()");
        builder.addStatement("int size = list.size()");
        // A null arrayClass selects the textual parsable type for the allocation; otherwise the
        // element class from fieldData is used.
        if (fieldData.arrayClass == null) {
            builder.addStatement(toMethodCall("model.$L = new $L[size]"), setterCall(fieldName), fieldData.packageName + "." + fieldData.parsableType);
        } else {
            builder.addStatement(toMethodCall("model.$L = new $T[size]"), setterCall(fieldName), fieldData.arrayClass);
        }
        builder.beginControlFlow("for (int i = 0; i < size; i++)");
        // Elements are stored by indexing the getter's result: model.getX()[i] with accessors on,
        // model.x[i] without. There is no setter call per element.
        builder.addStatement("model.$L[i] = list.get(i)" , getterCall(fieldName));
        builder.endControlFlow();
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * item is declared with the array's element class, so for an int array the nextInt result is
     * stored directly, and for an Integer array it is boxed.
     */
    public final void addReadIntItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.addStatement("$T item = in.nextInt()", fieldData.arrayClass);
    }

    public final void addReadLongItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.addStatement("$T item = in.nextLong()", fieldData.arrayClass);
    }

    public final void addReadStringItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.addStatement("$T item = in.nextString()", fieldData.arrayClass);
    }

    /**
     * A boxed Integer gets the default only when the field is not nullable, so a nullable field
     * keeps the model's own initial value when the key is absent. Any exception from nextInt is
     * logged by the catch, and skipValue is then called so the loop can move on.
     */
    public final void addReadIntObjectField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        if (!fieldData.nullable) {
            initCode.addStatement(toMethodCall("model.$L = $L"), setterCall(fieldName), fieldData.defaultIntValue);
        }
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement(toMethodCall("model.$L = in.nextInt()"), setterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * The default assignment is unconditional here. For example, with defaultIntValue 0 the
     * pre-loop line is model.x = 0, or model.setX(0) once toMethodCall rewrites it.
     */
    public final void addReadPrimitiveIntField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        initCode.addStatement(toMethodCall("model.$L = $L"), setterCall(fieldName), fieldData.defaultIntValue);
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement(toMethodCall("model.$L = in.nextInt()"), setterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * Appends straight to the collection through the getter, so the collection must already exist.
     * addReadCollectionField creates it either before parsing (non-nullable) or right after
     * beginArray (nullable). Each element has its own try, so a bad element is skipped without
     * losing the earlier ones.
     */
    public final void addReadIntListItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("try");
        builder.addStatement("model.$L.add(in.nextInt())", getterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
    }

    /**
     * The $LL template appends an L suffix to the default; for example, defaultLongValue 5 becomes
     * model.x = 5L, which keeps the literal valid beyond the int range.
     */
    public final void addReadPrimitiveLongField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        initCode.addStatement(toMethodCall("model.$L = $LL"), setterCall(fieldName), fieldData.defaultLongValue);
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement(toMethodCall("model.$L = in.nextLong()"), setterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * Same per-element pattern as the int list item, using nextLong so values beyond the int range
     * survive.
     */
    public final void addReadLongListItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("try");
        builder.addStatement("model.$L.add(in.nextLong())", getterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
    }

    /**
     * Nullable Long fields get no pre-loop default and keep the model's own value when the key is
     * missing.
     */
    public final void addReadLongObjectField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        if (!fieldData.nullable) {
            initCode.addStatement(toMethodCall("model.$L = $LL"), setterCall(fieldName), fieldData.defaultLongValue);
        }
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement(toMethodCall("model.$L = in.nextLong()"), setterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * JsonReader has no float reader, so the value is read with nextDouble and narrowed with a
     * cast. The default literal gets an f suffix; for example, 1.5 becomes 1.5f.
     */
    public final void addReadPrimitiveFloatField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        initCode.addStatement(toMethodCall("model.$L = $Lf"), setterCall(fieldName), fieldData.defaultFloatValue);
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement(toMethodCall("model.$L = (float) in.nextDouble()"), setterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * The cast to float happens before add, so the collection receives a boxed Float, not a
     * Double.
     */
    public final void addReadFloatListItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("try");
        builder.addStatement("model.$L.add((float) in.nextDouble())", getterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
    }

    /**
     * The cast yields a float that is boxed into the Float member on assignment; nullable fields
     * skip the pre-loop default.
     */
    public final void addReadFloatObjectField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        if (!fieldData.nullable) {
            initCode.addStatement(toMethodCall("model.$L = $Lf"), setterCall(fieldName), fieldData.defaultFloatValue);
        }
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement(toMethodCall("model.$L = (float) in.nextDouble()"), setterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * The $Ld template appends a d suffix to the default, for example 2.0 becomes 2.0d.
     */
    public final void addReadPrimitiveDoubleField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        initCode.addStatement(toMethodCall("model.$L = $Ld"), setterCall(fieldName), fieldData.defaultDoubleValue);
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement(toMethodCall("model.$L = in.nextDouble()"), setterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * Same per-element pattern as the other list items, reading with nextDouble.
     */
    public final void addReadDoubleListItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("try");
        builder.addStatement("model.$L.add(in.nextDouble())", getterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
    }

    /**
     * Boxed Double: a default only when not nullable, otherwise identical to the primitive reader.
     */
    public final void addReadDoubleObjectField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        if (!fieldData.nullable) {
            initCode.addStatement(toMethodCall("model.$L = $Ld"), setterCall(fieldName), fieldData.defaultDoubleValue);
        }
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement(toMethodCall("model.$L = in.nextDouble()"), setterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * Declared with the array element class, so the double from nextDouble is stored or boxed to
     * match it.
     */
    public final void addReadDoubleArrayItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.addStatement("$T item = in.nextDouble()", fieldData.arrayClass);
    }

    /**
     * The float cast is needed because nextDouble returns a double and the array element is a
     * float kind.
     */
    public final void addReadFloatArrayItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.addStatement("$T item = (float) in.nextDouble()", fieldData.arrayClass);
    }

    /**
     * item starts as false, so a JSON null element is consumed and still adds false to the list. A
     * string goes through Boolean.parseBoolean and anything else through nextBoolean; there is no
     * numeric branch for array elements.
     */
    public final void addReadBooleanArrayItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.addStatement("$T item = false", fieldData.arrayClass);
        builder.addStatement("$T peek = in.peek()", JsonToken.class);
        builder.beginControlFlow("if (peek == JsonToken.NULL)");
        builder.addStatement("in.nextNull()");
        builder.nextControlFlow("else if (peek == JsonToken.STRING)");
        builder.addStatement("item = $T.parseBoolean(in.nextString())", Boolean.class);
        builder.nextControlFlow("else");
        builder.addStatement("item = in.nextBoolean()");
        builder.endControlFlow();
    }

    /**
     * Relies on the _TypeAdapter local that addReadArrayField puts in the pre-loop code.
     */
    public final void addReadObjectItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        String filedClass = fieldData.packageName + "." + fieldData.parsableType;
        builder.addStatement("$L item = $L.read(in)", filedClass, fieldName + "_TypeAdapter");
    }

    /**
     * Reads the generic T member through the adapter the factory injected. Pre-loop code sets the
     * starting value: in collection mode a fresh ArrayList; otherwise, when the adapter is a
     * NullableTypeAdapter, either nothing or adapter.read(null), depending on nullability. The
     * case then either reads a JSON array element by element into that list, or reads a single
     * value with read or readNullable.
     */
    public final void addReadManualField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        // The runtime flag starts from the compile-time nullable setting. It is replaced only when
        // the element class's own JsonClass annotation has nullRule NULL_RULE_CLASS; for example,
        // a non-nullable member whose element class says nullable = true ends up with the flag
        // true.
        initCode.addStatement("boolean $LNullable = $L", fieldName, fieldData.nullable);
        initCode.beginControlFlow("if (isCollection)");
        initCode.addStatement(toMethodCall("model.$L = new $T<>()"), setterCall(fieldName), ArrayList.class);
        initCode.nextControlFlow("else");
        initCode.beginControlFlow("if (isManualData)");
        initCode.addStatement("$T annotation = $L.getClass().getAnnotation($T.class)", JsonClass.class, fieldName, JsonClass.class);
        initCode.beginControlFlow("if (annotation.nullRule() == $T.NULL_RULE_CLASS)", JsonConstants.class);
        initCode.addStatement("$LNullable = annotation.nullable()", fieldName);
        initCode.endControlFlow();
        initCode.beginControlFlow("if (!$LNullable)", fieldName);
        // When the adapter is one of the adapters generated here, read(null) skips parsing because
        // the body guards with in != null. The member therefore starts as a defaults-only instance
        // instead of null.
        initCode.addStatement(toMethodCall("model.$L = $L.read(null)"), setterCall(fieldName), fieldName);
        initCode.endControlFlow();
        initCode.endControlFlow();
        initCode.endControlFlow();

        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        // In collection mode the member was set to an ArrayList before parsing. Each element is
        // read by the injected element adapter and added through a raw List cast. A failing
        // element is logged with the adapter's class and skipped.
        builder.beginControlFlow("if (isCollection)");

        builder.addStatement("in.beginArray()");
        builder.beginControlFlow("while (in.hasNext())");
        builder.beginControlFlow("try");
        builder.addStatement("(($T) model.$L).add($L.read(in))", List.class, getterCall(fieldName), fieldName);
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L \\n\" + $L.getClass() + \"\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName, fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.endControlFlow();
        builder.addStatement("in.endArray()");
        builder.nextControlFlow("else");

        // Nullable at compile time: readNullable is used when the adapter supports it, otherwise
        // plain read.
        if (fieldData.nullable) {
            builder.beginControlFlow("if ($L instanceof $T)", fieldName, NullableTypeAdapter.class);
            builder.addStatement(toMethodCall("model.$L = (($T)$L).readNullable(in)"), setterCall(fieldName), NullableTypeAdapter.class, fieldName);
            builder.nextControlFlow("else");
            builder.addStatement(toMethodCall("model.$L = $L.read(in)"), setterCall(fieldName), fieldName);
            builder.endControlFlow();
        } else {
            // Not nullable at compile time, so the runtime flag decides. When the flag is true, a
            // JSON null is consumed and the pre-loop value stays, and other tokens go through
            // readNullable; when it is false, read is called directly.
            builder.beginControlFlow("if ($LNullable)", fieldName);
            builder.addStatement("$T peekObj = in.peek()", JsonToken.class);
            builder.beginControlFlow("if (peekObj == JsonToken.NULL)");
            builder.addStatement("in.nextNull()");
            builder.nextControlFlow("else");
            builder.addStatement(toMethodCall("model.$L = (($T)$L).readNullable(in)"), setterCall(fieldName), NullableTypeAdapter.class, fieldName);
            builder.endControlFlow();
            builder.nextControlFlow("else");
            builder.addStatement(toMethodCall("model.$L = $L.read(in)"), setterCall(fieldName), fieldName);
            builder.endControlFlow();
        }

        builder.endControlFlow();

        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L \\n\" + $L.getClass() + \"\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName, fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * Reads a nested parsable object. A non-nullable field starts with adapter.read(null), so a
     * missing key leaves an instance rather than null. A JSON null is consumed and, for
     * non-nullable fields, also logged. An object token is parsed; any other token is logged and
     * skipped, keeping the previous value.
     */
    public final void addReadParsableField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        initCode.addStatement("$T<$L> $L = $T.getTypeAdapter($L.class)", TypeAdapter.class,fieldData.packageName + "." + fieldData.parsableType, fieldName + "_TypeAdapter",JsonParser2.class, fieldData.packageName + "." + fieldData.parsableType);
        if (!fieldData.nullable) {
            initCode.addStatement(toMethodCall("model.$L = $L.read(null)"), setterCall(fieldName), fieldName + "_TypeAdapter");
        }
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement("$T peekObj= in.peek()", JsonToken.class);
        builder.beginControlFlow("if (peekObj == JsonToken.NULL)");
        if (!fieldData.nullable) {
            builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\nExpected JSONObject but was JsonToken.NULL\")", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        }
        builder.addStatement("in.nextNull()");
        builder.nextControlFlow("else if (peekObj == JsonToken.BEGIN_OBJECT)");
        if (fieldData.nullable) {
            // Nullable fields go through readNullable, via a cast to the adapter class that
            // fieldData names. In a generated adapter, read(in, true) returns null when its parse
            // throws, so the member becomes null rather than partly filled.
            builder.addStatement(toMethodCall("model.$L = (($T)$L).readNullable(in)"), setterCall(fieldName), fieldData.getTypeAdapterClassName(), fieldName + "_TypeAdapter");
        } else {
            builder.addStatement(toMethodCall("model.$L = $L.read(in)"), setterCall(fieldName), fieldName + "_TypeAdapter");
        }
        builder.nextControlFlow("else");
        // Reports the unexpected token itself, for example NUMBER or BEGIN_ARRAY, before skipping
        // the value.
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\nExpected JSONObject but was \" + peekObj);", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    public final void addReadParsableListItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("try");
        builder.addStatement("model.$L.add($L.read(in))", getterCall(fieldName), fieldName + "_TypeAdapter");
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
    }

    /**
     * A non-nullable string starts with defaultStringValue, emitted as a quoted literal through
     * $S. A JSON null is consumed without assignment, so the field keeps that default, or the
     * model's own value when nullable. nextString also accepts numbers and returns their text.
     */
    public final void addReadStringField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        if (!fieldData.nullable) {
            initCode.addStatement(toMethodCall("model.$L = $S"), setterCall(fieldName), fieldData.defaultStringValue);
        }
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement("$T peekStr = in.peek()", JsonToken.class);
        builder.beginControlFlow("if (peekStr == JsonToken.NULL)");
        builder.addStatement("in.nextNull()");
        builder.nextControlFlow("else");
        builder.addStatement(toMethodCall("model.$L = in.nextString()"), setterCall(fieldName));
        builder.endControlFlow();
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }


    /**
     * A null element reaching nextString throws and is skipped, so nulls never enter the
     * collection.
     */
    public final void addReadStringListItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("try");
        builder.addStatement("model.$L.add(in.nextString())", getterCall(fieldName));
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
    }

    /**
     * Both primitive and boxed booleans always get the default. A null token is consumed and the
     * default kept. A string goes through Boolean.parseBoolean, so "TRUE" is true and "yes" is
     * false. A number goes through nextInt() != 0, so 1 and 2 give true and 0 gives false.
     * Anything else goes to nextBoolean.
     */
    public final void addReadBooleanField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        initCode.addStatement(toMethodCall("model.$L = $L"), setterCall(fieldName), fieldData.defaultBooleanValue);
        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement("$T peek = in.peek()", JsonToken.class);
        builder.beginControlFlow("if (peek == JsonToken.NULL)");
        builder.addStatement("in.nextNull()");
        builder.nextControlFlow("else if (peek == JsonToken.STRING)");
        builder.addStatement(toMethodCall("model.$L = $T.parseBoolean(in.nextString())"), setterCall(fieldName), Boolean.class);
        builder.nextControlFlow("else if (peek == JsonToken.NUMBER)");
        builder.addStatement(toMethodCall("model.$L = in.nextInt() != 0"), setterCall(fieldName));
        builder.nextControlFlow("else");
        builder.addStatement(toMethodCall("model.$L = in.nextBoolean()"), setterCall(fieldName));
        builder.endControlFlow();    // end if (peek == JsonToken.NULL)
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * Unlike the array reader, a null element adds nothing here. Numbers have no branch, so they
     * reach nextBoolean, and the exception that follows is logged and the element skipped.
     */
    public final void addReadBooleanListItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("try");
        builder.addStatement("$T peek = in.peek()", JsonToken.class);
        builder.beginControlFlow("if (peek == JsonToken.NULL)");
        builder.addStatement("in.nextNull()");
        builder.nextControlFlow("else if (peek == JsonToken.STRING)");
        builder.addStatement("model.$L.add($T.parseBoolean(in.nextString()))", getterCall(fieldName), Boolean.class);
        builder.nextControlFlow("else");
        builder.addStatement("model.$L.add(in.nextBoolean())", getterCall(fieldName));
        builder.endControlFlow();
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
    }

    /**
     * Non-nullable collections are created before parsing; nullable ones are created only once a
     * JSON array actually starts, so for a nullable field a missing key or a JSON null leaves the
     * model's own value. Adapters for parsable and list-of-parsable elements are declared before
     * the loop for reuse. Elements are appended through the getter by the per-type item helpers.
     */
    public final void addReadCollectionField(Messager messager, CodeBlock.Builder builder, CodeBlock.Builder initCode, String fieldName, FieldData fieldData) {
        if (!fieldData.nullable) {
            initCode.addStatement(toMethodCall("model.$L = new $T()"), setterCall(fieldName), collectionImplClass(fieldData.collectionType));
        }

        if (fieldData.parseType == TypeUtils.ParseType.PARSABLE_OBJECT || fieldData.parseType == TypeUtils.ParseType.LIST_PARSABLE_OBJECT) {
            initCode.addStatement("$T<$L> $L = $T.getTypeAdapter($L.class)", TypeAdapter.class,fieldData.packageName + "." + fieldData.parsableType, fieldName + "_TypeAdapter",JsonParser2.class, fieldData.packageName + "." + fieldData.parsableType);
        }

        builder.beginControlFlow("case $S: ", fieldData.fieldName);
        builder.beginControlFlow("try");
        builder.addStatement("$T peekArray = in.peek()", JsonToken.class);
        builder.beginControlFlow("if (peekArray == JsonToken.NULL)");
        if (!fieldData.nullable) {
            // A non-nullable field logs the null but still keeps the empty collection created
            // before parsing.
            builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\nExpected JSONArray but was JsonToken.NULL\")", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        }
        builder.addStatement("in.nextNull()");
        builder.nextControlFlow("else if (peekArray == JsonToken.BEGIN_ARRAY)");
        builder.addStatement("in.beginArray()");
        if (fieldData.nullable) {
            builder.addStatement(toMethodCall("model.$L = new $T()"), setterCall(fieldName), collectionImplClass(fieldData.collectionType));
        }
        builder.beginControlFlow("while (in.hasNext())");
        // Only boxed and parsable element kinds have item helpers here; INTEGER, LONG and the
        // other unboxed kinds fall to default and are reported while the processor runs.
        switch (fieldData.parseType) {
            case PARSABLE_OBJECT:
                addReadParsableListItem(messager, builder, fieldName, fieldData);
                break;
            case STRING:
                addReadStringListItem(messager, builder, fieldName, fieldData);
                break;
            case INTEGER_OBJECT:
                addReadIntListItem(messager, builder, fieldName, fieldData);
                break;
            case LONG_OBJECT:
                addReadLongListItem(messager, builder, fieldName, fieldData);
                break;
            case FLOAT_OBJECT:
                addReadFloatListItem(messager, builder, fieldName, fieldData);
                break;
            case DOUBLE_OBJECT:
                addReadDoubleListItem(messager, builder, fieldName, fieldData);
                break;
            case BOOLEAN_OBJECT:
                addReadBooleanListItem(messager, builder, fieldName, fieldData);
                break;
            case LIST_PARSABLE_OBJECT:
                addReadListOfParsableItem(messager, builder, fieldName, fieldData);
                break;
            default:
                ErrorReporter.report(messager, "readCollection fieldType not support fieldName is " + fieldName + ", " + fieldData.toString());
                break;
        }
        builder.endControlFlow();
        builder.addStatement("in.endArray()");
        builder.nextControlFlow("else");
        // Any token other than null or an array start is logged with its kind and skipped, leaving
        // the collection as it was.
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\nExpected JSONArray but was \" + peekArray)", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.addStatement("break");
        builder.endControlFlow();
    }

    /**
     * Handles one element of a collection whose elements are themselves arrays of parsable
     * objects. A null entry is consumed, and logged when the field is not nullable, without adding
     * anything. An array is read into a raw ArrayList item by item, then appended as one element.
     * For example, [[{..},{..}], null] yields a collection holding one two-item list.
     */
    public final void addReadListOfParsableItem(Messager messager, CodeBlock.Builder builder, String fieldName, FieldData fieldData) {
        builder.beginControlFlow("try");
        builder.addStatement("$T peek = in.peek()", JsonToken.class);
        builder.beginControlFlow("if (peek == JsonToken.NULL)");
        if (!fieldData.nullable) {
            builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\nExpected JSONArray but was JsonToken.NULL\")", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        }
        builder.addStatement("in.nextNull()");
        builder.nextControlFlow("else if (peek == JsonToken.BEGIN_ARRAY)");

        builder.addStatement("ArrayList list = new ArrayList()");
        builder.addStatement("in.beginArray()");
        builder.beginControlFlow("while (in.hasNext())");
        builder.beginControlFlow("try");
        builder.addStatement("list.add($L.read(in))", fieldName + "_TypeAdapter");
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.endControlFlow();
        builder.addStatement("in.endArray()");
        builder.addStatement("model.$L.add(list)",getterCall(fieldName));

        builder.nextControlFlow("else");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\nExpected JSONArray but was \" + peek)", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
        builder.nextControlFlow("catch (Exception e)");
        builder.addStatement("$T.log(\"\\n$L $L\\n$L.$L\\n\" + e.getMessage());", JsonErrorLogger.class, "JSONParserError", "ERROR_JSON_FIELD", modelClassName(), fieldData.fieldName);
        builder.addStatement("in.skipValue()");
        builder.endControlFlow();
    }

    /**
     * Overrides TypeAdapter.read in non-nullable mode, so a failure outside the per-field catches
     * keeps the partly filled model rather than returning null.
     */
    public final MethodSpec buildReadMethod(Messager messager) {
        MethodSpec.Builder read = MethodSpec.methodBuilder("read");
        read.addAnnotation(Override.class);
        read.addModifiers(Modifier.PUBLIC);
        read.returns(modelClassName());
        read.addParameter(JsonReader.class, "in");
        read.addException(IOException.class);
        read.addStatement("return read(in, false)");
        return read.build();
    }

    /**
     * Same body in nullable mode: a failure outside the per-field catches skips the value and
     * returns null. Generated code for nullable nested fields reaches this through a cast.
     */
    public final MethodSpec buildReadNullableMethod(Messager messager) {
        MethodSpec.Builder readNullable = MethodSpec.methodBuilder("readNullable");
        readNullable.addModifiers(Modifier.PUBLIC);
        readNullable.returns(modelClassName());
        readNullable.addParameter(JsonReader.class, "in");
        readNullable.addException(IOException.class);
        readNullable.addStatement("return read(in, true)");
        return readNullable.build();
    }

    /**
     * Generated shape: create the model, run the pre-loop statements, then, only if in is
     * non-null, read the object with a switch on each name. Unknown names reach default and are
     * skipped. The call below passes this method's initCode as the case builder and readFields as
     * the pre-loop builder, so what helpers add to their initCode argument ends up at the top of
     * the method.
     */
    public final MethodSpec buildReadBodyMethod(Messager messager) {
        MethodSpec.Builder read = MethodSpec.methodBuilder("read");//设定方法名
        read.addModifiers(Modifier.PUBLIC);//设定方法修饰符
        read.returns(modelClassName());//设定方法返回值
        read.addParameter(JsonReader.class, "in");//设置方法参数
        read.addParameter(boolean.class, "nullable");
        read.addException(IOException.class);

        // Requires a no-argument constructor on the model; its field initializers run first, and
        // the generated defaults then overwrite them.
        read.addStatement("$T model = new $T()", modelClassName(), modelClassName());
        CodeBlock.Builder readFields = CodeBlock.builder();
        CodeBlock.Builder initCode = CodeBlock.builder();
        // This null guard is what makes read(null) legal: with no reader, the method returns the
        // model holding only the defaults.
        initCode.beginControlFlow("if (in != null)");
        initCode.beginControlFlow("try");
        initCode.addStatement("in.beginObject()");
        initCode.beginControlFlow("while (in.hasNext())");
        initCode.addStatement("String field = in.nextName()");
        // Each case block that the helpers open is braced, so locals such as peek, peekObj or list
        // can be declared again in other cases.
        initCode.beginControlFlow("switch (field)");
        addReadFields(messager, initCode, readFields);
        initCode.beginControlFlow("default:");
        initCode.addStatement("in.skipValue()");
        initCode.addStatement("break");
        initCode.endControlFlow();
        initCode.endControlFlow();
        initCode.endControlFlow();
        initCode.addStatement("in.endObject()");
        // Catches any exception that escapes the per-field catches, for example from beginObject
        // when the value is not an object. skipValue is called in both modes; nullable mode then
        // returns null, while the other mode falls through and returns the model as filled so far.
        initCode.nextControlFlow("catch ($T e)", Exception.class);
        initCode.beginControlFlow("if (nullable)");
        initCode.addStatement("in.skipValue()");
        initCode.addStatement("return null");
        initCode.nextControlFlow("else");
        initCode.addStatement("in.skipValue()");
        initCode.endControlFlow();
        initCode.endControlFlow();
        initCode.endControlFlow();

        // Pre-loop code is added first, so defaults and _TypeAdapter locals exist before any case
        // refers to them.
        read.addCode(readFields.build());
        read.addCode(initCode.build());
        read.addStatement("return model");
        return read.build();
    }

    /**
     * The model is addressed as packageName plus outputPrefix, both inherited; every generated
     * reference to the model type comes from here.
     */
    public ClassName modelClassName() {
        return ClassName.get(packageName, outputPrefix);
    }

    /**
     * Maps collection kinds to the classes that generated code instantiates: LIST and ARRAYLIST
     * give ArrayList, SET gives HashSet. Any other kind throws IllegalStateException while the
     * processor runs, not in generated code.
     */
    public final ClassName collectionImplClass(TypeUtils.CollectionType collectionType) {
        switch (collectionType) {
            case LIST:
            case ARRAYLIST:
                return ClassName.get(ArrayList.class);
            case SET:
                return ClassName.get(HashSet.class);
            default:
                throw new IllegalStateException("unknown collection type");
        }
    }

    /**
     * Derives the factory's qualified name by text replacement, matching the simple name
     * buildFactory gives the class; for example, pkg.User_TypeAdapter becomes
     * pkg.User_TypeFactory. Every occurrence of _TypeAdapter is replaced.
     */
    public String factoryName() {
        return getQualifiedName().replace("_TypeAdapter", "_TypeFactory");
    }

    public final String getterName(String fieldName) {
        return prefixedName("get", fieldName);
    }

    /**
     * With the inherited enabled flag on, members are read through getters, for example age
     * becomes getAge(); with it off, the bare member name is used as a field access.
     */
    public final String getterCall(String fieldName) {
        return enabled ? getterName(fieldName) + "()" : fieldName;
    }

    public final String setterName(String fieldName) {
        return prefixedName("set", fieldName);
    }

    /**
     * Returns only the setter name with no parentheses; toMethodCall supplies them by rewriting
     * the assignment template.
     */
    public final String setterCall(String fieldName) {
        return enabled ? setterName(fieldName) : fieldName;
    }

    /**
     * With accessors on, rewrites an assignment template into a call: "model.$L = in.nextInt()"
     * becomes "model.$L(in.nextInt())", which with setterCall giving setAge reads
     * model.setAge(in.nextInt()). Every " = " is replaced, so a template may contain only one.
     */
    public final String toMethodCall(String model) {
        return enabled ? model.replace(" = ", "(") + ")" : model;
    }

    /**
     * After a multi-letter prefix only the first letter is capitalized, for example get plus name
     * gives getName. A one-letter prefix upper-cases the whole field name instead, for example b
     * plus id gives bID. An empty fieldName makes substring throw.
     */
    public final String prefixedName(String prefix, String fieldName) {
        return prefix.length() == 1
                ? prefix + fieldName.toUpperCase()
                : (prefix + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1));
    }


    /**
     * 生成Factory
     */
    public JavaFile buildFactory(Messager messager) {
        //0.生成TypeSpec
        TypeSpec.Builder typeBuilder = TypeSpec
                .classBuilder(simpleName.replace("_TypeAdapter", "_TypeFactory"))//指定类名
                .addAnnotation(Keep.class)
                .addAnnotation(JsonMarker.class)
                .addSuperinterface(TypeAdapterFactory.class) //实现的接口
                .addModifiers(Modifier.PUBLIC, Modifier.FINAL);

        // create is generic in T and returns TypeAdapter<T>, as the TypeAdapterFactory contract
        // requires; returning null tells Gson this factory does not handle the requested type.
        MethodSpec.Builder methodCreate = MethodSpec
                .methodBuilder("create")
                .addModifiers(Modifier.PUBLIC)
                .addParameter(Gson.class, "gson")
                .addParameter(ParameterSpec.builder(
                        ParameterizedTypeName.get(ClassName.get(TypeToken.class), TypeVariableName.get("T")), "typeToken")
                        .build())
                .addTypeVariable(TypeVariableName.get("T"))
                .returns(ParameterizedTypeName.get(ClassName.get(TypeAdapter.class), TypeVariableName.get("T")));

        methodCreate.addStatement("$T type = typeToken.getType()", Type.class);

        // Only parameterized uses of the model class are handled, such as Box<Item> or
        // Box<List<Item>>; a raw Box or any other class gets null. Only the first type argument is
        // inspected afterwards.
        methodCreate.beginControlFlow("if (typeToken.getRawType() != $T.class || !(type instanceof $T))", modelClassName(), ParameterizedType.class);
        methodCreate.addStatement("return null");
        methodCreate.endControlFlow();
        methodCreate.addStatement("$T elementType = (($T) type).getActualTypeArguments()[0]", Type.class, ParameterizedType.class);
        methodCreate.addStatement("$T elementAdapter = null", TypeAdapter.class);

        methodCreate.addStatement("boolean isCollection = false");
        // rawType is the erased class of the first type argument, for example ArrayList for
        // ArrayList<Item>, and is what the Collection check tests.
        methodCreate.addStatement("$T rawType = $T.get(elementType).getRawType()", Class.class, TypeToken.class);

        methodCreate.addStatement("boolean isManualData = false");
        // For a collection argument, the element type is unwrapped with Gson's internal
        // $Gson$Types helper, so Box<List<Item>> ends with the adapter for Item and isCollection
        // true, while Box<Item> keeps Item itself with isCollection false.
        methodCreate.beginControlFlow("if ($T.class.isAssignableFrom(rawType))", Collection.class);
        methodCreate.addStatement("isCollection = true");

        methodCreate.addStatement("elementType = $L.getCollectionElementType(elementType, rawType)", "com.google.gson.internal.$Gson$Types");
        methodCreate.addStatement("elementAdapter = gson.getAdapter(TypeToken.get(elementType))");
        methodCreate.nextControlFlow("else");
        methodCreate.addStatement("isCollection = false");
        methodCreate.addStatement("elementAdapter = gson.getAdapter(TypeToken.get(elementType))");
        methodCreate.endControlFlow();

        // isManualData marks adapters derived from NullableTypeAdapter; generated read code then
        // consults the element class's JsonClass annotation and may call read(null) for a default
        // instance.
        methodCreate.beginControlFlow("if (elementAdapter instanceof $T)", NullableTypeAdapter.class);
        methodCreate.addStatement("isManualData = true");
        methodCreate.endControlFlow();

        // Calls the three-argument constructor that addManualDataFields emits for a model with a T
        // member. The unchecked cast is needed because the concrete adapter is typed to the model
        // class, not to T.
        methodCreate.addStatement("return (TypeAdapter<T>) new $T(elementAdapter, isCollection, isManualData)", ClassName.get(packageName, simpleName));

        typeBuilder.addMethod(methodCreate.build());

        TypeSpec typeSpec = typeBuilder.build();//创建TypeSpec

        //1.生成file
        JavaFile file = JavaFile.builder(packageName, typeSpec).build();
        return file;
    }

}
