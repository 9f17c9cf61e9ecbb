/*
 * Converts ActivityScope objects to and from JSON objects whose seven DayRule lists sit under the
 * keys "1" to "7", in order goods, store, category, brand, sku, tag and exclusion. Elements of
 * every list go through the DayRule adapter from the JsonParser2 registry, both when writing and
 * when reading. Reading never fails hard on bad input: a bad element, a non-array value or a
 * broken field is logged through JsonErrorLogger and skipped, and parsing goes on. Only a failure
 * outside the per-field handling changes the outcome, which then depends on whether reading began
 * at readNullable or at read.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.promotion.model.DayRule;
import app.promotion.model.ActivityScope;

import app.json2.JsonParser2;
import app.json2.JsonErrorLogger;
import app.json2.JsonClass;
import app.json2.NullableTypeAdapter;

/**
 * Gson adapter for ActivityScope. Its seven lists are written and read under the numeric keys
 * "1" through "7".
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class PeriodWeekEntity_TypeAdapter extends NullableTypeAdapter<ActivityScope> {
    private static final String TAG = "PeriodWeekEntity_TypeAdapterTAG";

    private StringBuilder sb;

    /**
     * A null entity becomes JSON null. Otherwise one object is written, with the non-null lists in
     * fixed key order "1" to "7". For example, goods [a] and tag [] with the others null give
     * {"1":[a],"6":[]}.
     */
    @Override
    public void write(JsonWriter writer, ActivityScope entity) throws IOException {if (entity == null) {
        writer.nullValue();
        return;
    }
        else {
        writer.beginObject();
        // A null list leaves its key out entirely, while an empty list is still written as an
        // empty array. After a round trip the two cases therefore stay distinct.
        if (entity.getGoodsList() != null) {
            writer.name("1").beginArray();
            // Elements use whatever format the registry's DayRule adapter writes.
            // Changing that adapter changes all seven lists.
            TypeAdapter<DayRule> typeAdapter = JsonParser2.getAdapter(DayRule.class);
            for (DayRule applyObject : entity.getGoodsList()) {
                typeAdapter.write(writer, applyObject);
            }
            writer.endArray();
        }
        if (entity.getStoreList() != null) {
            writer.name("2").beginArray();
            TypeAdapter<DayRule> typeAdapter = JsonParser2.getAdapter(DayRule.class);
            for (DayRule applyObject : entity.getStoreList()) {
                typeAdapter.write(writer, applyObject);
            }
            writer.endArray();
        }
        if (entity.getCategoryList() != null) {
            writer.name("3").beginArray();
            TypeAdapter<DayRule> typeAdapter = JsonParser2.getAdapter(DayRule.class);
            for (DayRule applyObject : entity.getCategoryList()) {
                typeAdapter.write(writer, applyObject);
            }
            writer.endArray();
        }
        if (entity.getBrandList() != null) {
            writer.name("4").beginArray();
            TypeAdapter<DayRule> typeAdapter = JsonParser2.getAdapter(DayRule.class);
            for (DayRule applyObject : entity.getBrandList()) {
                typeAdapter.write(writer, applyObject);
            }
            writer.endArray();
        }
        if (entity.getSkuList() != null) {
            writer.name("5").beginArray();
            TypeAdapter<DayRule> typeAdapter = JsonParser2.getAdapter(DayRule.class);
            for (DayRule applyObject : entity.getSkuList()) {
                typeAdapter.write(writer, applyObject);
            }
            writer.endArray();
        }
        if (entity.getTagList() != null) {
            writer.name("6").beginArray();
            TypeAdapter<DayRule> typeAdapter = JsonParser2.getAdapter(DayRule.class);
            for (DayRule applyObject : entity.getTagList()) {
                typeAdapter.write(writer, applyObject);
            }
            writer.endArray();
        }
        // Key "7" holds the exclusion list; the numbering must match the case labels in
        // read(reader, fromNullable) or lists come back under the wrong field.
        if (entity.getExclusionList() != null) {
            writer.name("7").beginArray();
            TypeAdapter<DayRule> typeAdapter = JsonParser2.getAdapter(DayRule.class);
            for (DayRule applyObject : entity.getExclusionList()) {
                typeAdapter.write(writer, applyObject);
            }
            writer.endArray();
        }
        // Closes the object opened above even when every list was null, giving {}.
        writer.endObject();
    }
    }

    /**
     * Entry point used when null is an acceptable result: a structural parse failure yields null
     * instead of a partly filled entity.
     */
    @Override
    public ActivityScope readNullable(JsonReader reader) throws IOException {
return read(reader, true);
    }

/**
 * Entry point that always returns an ActivityScope instance, never null, even when the input
 * cannot be parsed.
 */
@Override
public ActivityScope read(JsonReader reader) throws IOException {
return read(reader, false);
}

/**
 * The entity is created before any input is examined, so every early exit still returns it unless
 * fromNullable turns a caught failure into null.
 */
@Override
public ActivityScope read(JsonReader reader, boolean fromNullable) throws IOException {ActivityScope entity_  = new ActivityScope();
        // The seven lookups all ask the registry for the same DayRule type; they are made before
        // the null-reader check, so they run even when nothing is read.
        TypeAdapter<DayRule> goodsListAdapter = JsonParser2.getAdapter(DayRule.class);
        TypeAdapter<DayRule> storeListAdapter = JsonParser2.getAdapter(DayRule.class);
        TypeAdapter<DayRule> categoryListAdapter = JsonParser2.getAdapter(DayRule.class);
        TypeAdapter<DayRule> brandListAdapter = JsonParser2.getAdapter(DayRule.class);
        TypeAdapter<DayRule> skuListAdapter = JsonParser2.getAdapter(DayRule.class);
        TypeAdapter<DayRule> tagListAdapter = JsonParser2.getAdapter(DayRule.class);
        TypeAdapter<DayRule> exclusionListAdapter = JsonParser2.getAdapter(DayRule.class);
        // With no reader there is nothing to parse, and the freshly constructed entity is returned
        // unchanged.
        if (reader == null) {
        return entity_ ;
    }

        try {
        reader.beginObject();
        while (reader.hasNext()) {
        String _name = reader.nextName();
        // Keys may arrive in any order; any key outside "1" to "7" falls to the default case.
        switch (_name) {
        case "1":
        try {
        // An explicit JSON null is consumed and leaves the list as it already was. The break here
        // exits the switch, so the outer break is not needed.
        if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        break;
        }
        else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        // A fresh list replaces whatever the field held, so a repeated key keeps only the last
        // array; {"1":[a],"1":[b]} ends with goods [b].
        entity_.setGoodsList(new ArrayList<DayRule>());
        while (reader.hasNext()) {
        // Each element is read on its own, so one that fails is logged and skipped while the rest
        // of the array still loads; [a, bad, c] yields [a, c].
        try {
        DayRule value = goodsListAdapter.read(reader);
        entity_.getGoodsList().add(value);
        continue;
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.1\n" + e.getMessage());
        reader.skipValue();
        }
        }
        reader.endArray();
        }
        else {
        // A value that is neither null nor an array, such as "1":5, is logged with the token it
        // found and then skipped, leaving the list unchanged.
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.1\n" + "Expected JSONArray but was " + reader.peek() );
        reader.skipValue();
        }
        }
        catch (Exception e) {
        // Catches failures in peeking or closing the array for this key only, so one bad field
        // does not stop the remaining keys from loading.
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.1\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        // Keys "2" to "7" repeat the key "1" handling exactly, each with its own setter, getter
        // and adapter variable.
        case "2":
        try {
        if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        break;
        }
        else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        entity_.setStoreList(new ArrayList<DayRule>());
        while (reader.hasNext()) {
        try {
        DayRule value = storeListAdapter.read(reader);
        entity_.getStoreList().add(value);
        continue;
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.2\n" + e.getMessage());
        reader.skipValue();
        }
        }
        reader.endArray();
        }
        else {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.2\n" + "Expected JSONArray but was " + reader.peek() );
        reader.skipValue();
        }
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.2\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        case "3":
        try {
        if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        break;
        }
        else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        entity_.setCategoryList(new ArrayList<DayRule>());
        while (reader.hasNext()) {
        try {
        DayRule value = categoryListAdapter.read(reader);
        entity_.getCategoryList().add(value);
        continue;
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.3\n" + e.getMessage());
        reader.skipValue();
        }
        }
        reader.endArray();
        }
        else {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.3\n" + "Expected JSONArray but was " + reader.peek() );
        reader.skipValue();
        }
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.3\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        case "4":
        try {
        if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        break;
        }
        else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        entity_.setBrandList(new ArrayList<DayRule>());
        while (reader.hasNext()) {
        try {
        DayRule value = brandListAdapter.read(reader);
        entity_.getBrandList().add(value);
        continue;
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.4\n" + e.getMessage());
        reader.skipValue();
        }
        }
        reader.endArray();
        }
        else {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.4\n" + "Expected JSONArray but was " + reader.peek() );
        reader.skipValue();
        }
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.4\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        case "5":
        try {
        if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        break;
        }
        else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        entity_.setSkuList(new ArrayList<DayRule>());
        while (reader.hasNext()) {
        try {
        DayRule value = skuListAdapter.read(reader);
        entity_.getSkuList().add(value);
        continue;
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.5\n" + e.getMessage());
        reader.skipValue();
        }
        }
        reader.endArray();
        }
        else {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.5\n" + "Expected JSONArray but was " + reader.peek() );
        reader.skipValue();
        }
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.5\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        case "6":
        try {
        if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        break;
        }
        else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        entity_.setTagList(new ArrayList<DayRule>());
        while (reader.hasNext()) {
        try {
        DayRule value = tagListAdapter.read(reader);
        entity_.getTagList().add(value);
        continue;
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.6\n" + e.getMessage());
        reader.skipValue();
        }
        }
        reader.endArray();
        }
        else {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.6\n" + "Expected JSONArray but was " + reader.peek() );
        reader.skipValue();
        }
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.6\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        case "7":
        try {
        if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        break;
        }
        else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
        reader.beginArray();
        entity_.setExclusionList(new ArrayList<DayRule>());
        while (reader.hasNext()) {
        try {
        DayRule value = exclusionListAdapter.read(reader);
        entity_.getExclusionList().add(value);
        continue;
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.7\n" + e.getMessage());
        reader.skipValue();
        }
        }
        reader.endArray();
        }
        else {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.7\n" + "Expected JSONArray but was " + reader.peek() );
        reader.skipValue();
        }
        }
        catch (Exception e) {
        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.promotion.entity.marketing.PeriodWeekEntity.7\n" + e.getMessage());
        reader.skipValue();
        }
        break;
        // Unknown keys are skipped whole, nested values included, so extra server fields do not
        // disturb parsing.
        default: {
        reader.skipValue();
        break;
        }
        }
        }
        reader.endObject();
        } catch (Exception e) {
        if (fromNullable) {
        reader.skipValue();
        return null;
        }
        reader.skipValue();
        }
        // Whatever was filled before any failure stays in the returned entity.
        return entity_ ;
        }
        }
