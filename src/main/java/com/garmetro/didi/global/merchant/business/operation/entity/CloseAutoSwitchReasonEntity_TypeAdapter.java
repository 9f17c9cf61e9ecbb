/*
 * Builds a ReasonDialogEntity from a JSON object and writes one back out, using Gson's streaming
 * reader and writer. Reading starts from an entity whose title is "" and whose two lists are
 * empty, then fills only the keys "title", "instructions" and "reasonList" and skips all other
 * keys. Each bad field is logged through JsonErrorLogger and skipped, so the rest of the object
 * still loads. Elements of reasonList are handed to the ReasonEntity adapter that JsonParser2
 * returns, both when reading and when writing.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class CloseAutoSwitchReasonEntity_TypeAdapter extends NullableTypeAdapter<ReasonDialogEntity> {
	private static final String TAG = "CloseAutoSwitchReasonEntity_TypeAdapterTAG";


	private StringBuilder sb;

	@Override
	public ReasonDialogEntity readNullable(JsonReader reader) throws IOException {
		return read(reader, true);
	}

	@Override
	public ReasonDialogEntity read(JsonReader reader) throws IOException {
		return read(reader, false);
	}

	@Override
	public ReasonDialogEntity read(JsonReader reader, boolean nullable) throws IOException {
		// Setting defaults first means a missing key, or a JSON null, leaves "" or an empty list
		// rather than null, so the array branches below can append to the lists directly.
		ReasonDialogEntity entity = new ReasonDialogEntity();
		entity.setTitle("");
		entity.setInstructions(new ArrayList<String>());
		entity.setReasonList(new ArrayList<ReasonEntity>());

		// Looked up once per call, before the loop, and reused for every reasonList element.
		TypeAdapter<ReasonEntity> reasonListItemAdapter = JsonParser2.getAdapter(ReasonEntity.class);
		// A null reader returns the defaulted entity without touching any stream.
		if (reader != null) {
			try {
				reader.beginObject();
				while (reader.hasNext()) {
					String _$Name = reader.nextName();
					int _$NameHashCode = _$Name.hashCode();
					final int _$ = -1;
					int _$Where = _$;
					// The name's hash code picks a case and equals then confirms it, so a
					// different key that happens to share a hash stays at -1 and is skipped.
					switch (_$NameHashCode) {
						case (110371416): {
							if (_$Name.equals("title")) {
								_$Where = 0x00000000;
							}
							break;
						}
						case (722400514): {
							if (_$Name.equals("reasonList")) {
								_$Where = 0x00000002;
							}
							break;
						}
						case (757376421): {
							if (_$Name.equals("instructions")) {
								_$Where = 0x00000001;
							}
							break;
						}
						default: {
							break;
						}
					}
					switch (_$Where) {
						case (0): {
							try {
								JsonToken _$NextToken = reader.peek();
								// A JSON null for title is consumed and ignored, so title keeps ""
								// or any value set by an earlier "title" key.
								if (_$NextToken == JsonToken.NULL) {
									reader.nextNull();
									break;
								} else {
									entity.setTitle(reader.nextString());
									break;
								}
							} catch (Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.title" + "\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						}
						case (1): {
							try {
								JsonToken _$NextToken = reader.peek();
								// A null array is logged but still consumed; continue goes
								// straight to the next key and the list stays empty.
								if (_$NextToken == JsonToken.NULL) {
									String errorContent = "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.instructions" + "\n" + "Expected JSONArray but was JsonToken.NULL";
									JsonErrorLogger.logError(errorContent);
									reader.nextNull();
									continue;
								} else if (_$NextToken == JsonToken.BEGIN_ARRAY) {
									// Items are appended to the list already on the entity, so a
									// repeated "instructions" key joins both arrays, e.g. ["a"]
									// followed by ["b"] gives [a, b].
									reader.beginArray();
									while (reader.hasNext()) {
										// The try around each element means a non-string item such
										// as an object is logged and skipped while the rest are
										// still read, e.g. ["a", {}, "b"] yields [a, b].
										try {
											entity.getInstructions().add(reader.nextString());
										} catch (Exception ex) {
											JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.instructions" + "\n" + ex.getMessage());
											reader.skipValue();
										}
                    }
									reader.endArray();
									break;
								} else {
									// Any other token, such as a string or an object where an
									// array belongs, is logged with its token type and skipped
									// whole.
									String errorContent = "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.instructions" + "\n" + "Expected JSONArray but was " + _$NextToken;
									JsonErrorLogger.logError(errorContent);
									reader.skipValue();
									break;
								}
							} catch (Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.instructions" + "\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						}
						case (2): {
							try {
								JsonToken _$NextToken = reader.peek();
								if (_$NextToken == JsonToken.NULL) {
									String errorContent = "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.reasonList" + "\n" + "Expected JSONArray but was JsonToken.NULL";
									JsonErrorLogger.logError(errorContent);
									reader.nextNull();
									continue;
								} else if (_$NextToken == JsonToken.BEGIN_ARRAY) {
									reader.beginArray();
									while (reader.hasNext()) {
										try {
											// If the ReasonEntity adapter throws, the error is
											// logged and skipValue is called before the loop moves
											// on to the next element.
											entity.getReasonList().add(reasonListItemAdapter.read(reader));
										} catch (Exception e) {
											JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.reasonList" + "\n" + e.getMessage());
											reader.skipValue();
										}
                    }
									reader.endArray();
									break;
								} else {
									String errorContent = "\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.reasonList" + "\n" + "Expected JSONArray but was " + _$NextToken;
									JsonErrorLogger.logError(errorContent);
									reader.skipValue();
									break;
								}
							} catch (Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.CloseAutoSwitchReasonEntity.reasonList" + "\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						}
						default: {
							// Keys with slot -1 have their value skipped so the reader stays
							// positioned on the next name.
							reader.skipValue();
							break;
						}
					}
				}
				reader.endObject();
			} catch (Exception e) {
				// Malformed object: skip it; nullable reads yield null instead of the defaults
				if (nullable) {
					reader.skipValue();
					return null;
				}
				reader.skipValue();
			}
		}
    return entity;
	}

	@Override
	public void write(JsonWriter writer, ReasonDialogEntity entity) throws IOException {
		// A null entity is written as JSON null rather than as an empty object.
		if (entity == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		// title is always written; a null title comes out as JSON null, because
		// JsonWriter.value(String) writes null for a null string.
		writer.name("title").value(entity.getTitle());
		// A null list is left out of the output entirely, so reading the output back gives an
		// empty list for it.
		if (entity.getInstructions() != null) {
			writer.name("instructions");
			writer.beginArray();
			for (int itemCounter0 = 0; itemCounter0 < entity.getInstructions().size(); itemCounter0++) {
				String item0 = entity.getInstructions().get(itemCounter0);
				writer.value(item0);
			}
			writer.endArray();
		}
		if (entity.getReasonList() != null) {
			writer.name("reasonList");
			writer.beginArray();
			TypeAdapter<ReasonEntity> reasonListItemAdapter = JsonParser2.getAdapter(ReasonEntity.class);
			for (int itemCounter1 = 0; itemCounter1 < entity.getReasonList().size(); itemCounter1++) {
				ReasonEntity item1 = entity.getReasonList().get(itemCounter1);
				reasonListItemAdapter.write(writer, item1);
			}
			writer.endArray();
		}
    writer.endObject();
	}
}
