/*
 * Reads and writes OrderStorageModel2 as a JSON object through Gson's streaming JsonReader and
 * JsonWriter. Reading is lenient: wrong types, nulls and bad elements are logged through
 * JsonErrorLogger and skipped, and unknown keys are ignored. Both lists start empty, so a missing
 * key gives an empty list. When the whole object fails, the nullable flag decides the result: null
 * or the model built so far. readNullable asks for null and read(reader) asks for the model.
 */
package com.garmetro.didi.global.merchant.business.order.storage;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

/**
 * OrderStorageModel2 JSON adapter
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderStorageModel2_TypeAdapter extends NullableTypeAdapter<OrderStorageModel2> {
	private static final String TAG = "OrderStorageModel2_TypeAdapterTAG";
	private StringBuilder sb;

	/**
	 * @param reader json
	 * @return object, or null if the JSON object is malformed
	 */
	@Override
	public OrderStorageModel2 readNullable(JsonReader reader) throws IOException{
		return read(reader, true);
	}

	@Override
	public void write(JsonWriter writer, OrderStorageModel2 model) throws IOException {
		// A null model is written as JSON null rather than as an empty object.
		if(model == null) {
			writer.nullValue();
			return;
		}
		
		writer.beginObject();
		// A null list is left out entirely instead of being written as null, so reading it back
		// gives an empty list.
		if(model.newOrderIdRecords != null) {
			// Field: List<String> newOrderIdRecords
			writer.name("newOrderIdRecords").beginArray();
			for(String e : model.newOrderIdRecords) {
				// Element: String
				writer.value(e);
			}
			writer.endArray();
		}
		if(model.noNeedPrintOrderIdRecords != null) {
			// Field: List<String> noNeedPrintOrderIdRecords
			writer.name("noNeedPrintOrderIdRecords").beginArray();
			for(String e : model.noNeedPrintOrderIdRecords) {
				// Element: String
				writer.value(e);
			}
			writer.endArray();
		}
		writer.endObject();
	}

	/**
	 * @param reader json
	 * @param nullable return null instead of the default object when the JSON object is malformed
	 * @return object, or null (if nullable and the JSON object is malformed)
	 */
	@Override
	public OrderStorageModel2 read(JsonReader reader, boolean nullable) throws IOException {
		// Both lists are attached to the model before parsing, so they are never null in the
		// result, even when the reader is null or a key is absent.
		OrderStorageModel2 model = new OrderStorageModel2();
		java.util.List<String> collectionValue = new ArrayList<String>();
		model.newOrderIdRecords = collectionValue;
		java.util.List<String> collectionValue2 = new ArrayList<String>();
		model.noNeedPrintOrderIdRecords = collectionValue2;
		if(reader == null)
			return model;

		try {
			reader.beginObject();
			// Collect Field values
			while(reader.hasNext()) {
				String _fieldName = reader.nextName();
				// The switch on the name's hash only narrows the choice. The equals check below
				// confirms it, since two names can share a hash.
				switch (_fieldName.hashCode()) {
				case 1574884025:
					if(_fieldName.equals("newOrderIdRecords")){
						try {
							JsonToken peek = reader.peek();
							// A JSON null is consumed and logged, which leaves the list empty, and
							// continue moves straight to the next key.
							if(peek == JsonToken.NULL) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.storage.OrderStorageModel2.newOrderIdRecords\nExpected JSONArray but was JsonToken.NULL");
								reader.nextNull();
								continue;
							}
							if(peek != JsonToken.BEGIN_ARRAY) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.storage.OrderStorageModel2.newOrderIdRecords\nExpected JSONArray but was " + peek);
								reader.skipValue();
								continue;
							}
							reader.beginArray();
							while(reader.hasNext()) {
								try {
									// Collection or Array Element: String 
									collectionValue.add(reader.nextString());
								} catch(Exception e) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.storage.OrderStorageModel2.newOrderIdRecords\n" + e.getMessage());
									reader.skipValue();
								}
							}
							reader.endArray();
						} catch(Exception e) {
							JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.storage.OrderStorageModel2.newOrderIdRecords\n" + e.getMessage());
							// If reading fails partway, the entries added before the failure stay
							// in the list.
							reader.skipValue();
						}
					}
					else {
						reader.skipValue();
					}
					continue;
				case -1406190193:
					if(_fieldName.equals("noNeedPrintOrderIdRecords")){
						try {
							JsonToken peek = reader.peek();
							if(peek == JsonToken.NULL) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.storage.OrderStorageModel2.noNeedPrintOrderIdRecords\nExpected JSONArray but was JsonToken.NULL");
								reader.nextNull();
								continue;
							}
							if(peek != JsonToken.BEGIN_ARRAY) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.storage.OrderStorageModel2.noNeedPrintOrderIdRecords\nExpected JSONArray but was " + peek);
								reader.skipValue();
								continue;
							}
							reader.beginArray();
							while(reader.hasNext()) {
								try {
									// Collection or Array Element: String 
									collectionValue2.add(reader.nextString());
								} catch(Exception e) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.storage.OrderStorageModel2.noNeedPrintOrderIdRecords\n" + e.getMessage());
									reader.skipValue();
								}
							}
							reader.endArray();
						} catch(Exception e) {
							JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.storage.OrderStorageModel2.noNeedPrintOrderIdRecords\n" + e.getMessage());
							reader.skipValue();
						}
					}
					else {
						reader.skipValue();
					}
					continue;
				// The value of an unknown key is skipped so that the reader stays on the next
				// name.
				default: { reader.skipValue(); }
				}
			}
			reader.endObject();
			return model;
		} catch(Exception e) {
			// malformed object: skipped below
		}

		// This is reached when beginObject or another step outside the per-field handlers throws,
		// for example when the value is a string instead of an object.
		if(nullable) {
			reader.skipValue();
			return null;
		}
		reader.skipValue();
		// Without nullable, the model is returned with whatever lists were filled before the
		// failure.
		return model;
	}

	@Override
	public OrderStorageModel2 read(JsonReader reader) throws IOException{
		return read(reader, false);
	}

}
