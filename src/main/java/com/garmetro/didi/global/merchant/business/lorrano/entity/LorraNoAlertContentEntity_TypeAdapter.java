/*
 * Converts LorraNoAlertContentEntity to and from a JSON object with the keys title, desc,
 * actionStr, url and isGet. Reading is tolerant: one bad field does not abort the whole object.
 * Both public read entry points call read(JsonReader, boolean). readNullable passes true and
 * read(JsonReader) passes false, and that flag only changes what comes back when the object as a
 * whole cannot be read. A field that fails to parse is logged through JsonErrorLogger and its
 * value is skipped, so the entity keeps that field's default.
 */
package com.garmetro.didi.global.merchant.business.lorrano.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LorraNoAlertContentEntity_TypeAdapter extends NullableTypeAdapter<LorraNoAlertContentEntity> {
	private static final java.lang.String TAG = "LorraNoAlertContentEntity_TypeAdapterTAG";
	private StringBuilder sb;
	public LorraNoAlertContentEntity_TypeAdapter() {
	}
	// Nullable entry point: if the object as a whole fails to read, this returns null rather than
	// a partly filled entity.
	@Override
	public LorraNoAlertContentEntity readNullable(JsonReader in) throws IOException {
		return this.read(in, true);
	}

	@Override
	public void write(JsonWriter out, LorraNoAlertContentEntity value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		// The keys are written with the same spelling that the reader's switch matches, so a
		// written object reads back field for field.
		out.beginObject();
		out.name("title").value(value.getTitle());
		out.name("desc").value(value.getDesc());
		out.name("actionStr").value(value.getActionStr());
		out.name("url").value(value.getUrl());
		out.name("isGet").value(value.isGet());
		out.endObject();

	}

	@Override
	public LorraNoAlertContentEntity read(JsonReader in, boolean nullable) throws IOException {
		// Every string field starts empty and isGet starts at -1. An absent key, a JSON null or a
		// field that failed to parse leaves these values in place, and a null reader returns them
		// unchanged.
		LorraNoAlertContentEntity value = new LorraNoAlertContentEntity();
		value.setTitle("");
		value.setDesc("");
		value.setActionStr("");
		value.setUrl("");
		value.setGet(-1);
		// A null reader skips parsing entirely, so callers can ask this adapter for a
		// default-filled entity.
		if (in != null) {
		try {
			in.beginObject();
			while (in.hasNext()) {
				String key = in.nextName();
				switch (key) {
					case "title":
						try {
                            // A JSON null is consumed explicitly so the reader moves past it; the
                            // title then keeps its empty default instead of becoming null.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
    						    value.setTitle(in.nextString());
                            }
                        } catch(Exception e) {
                            // The catch logs the field's fully qualified path with the exception
                            // message, then skips the value so the loop resumes at the next key.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertContentEntity.title\n" + e.getMessage());
                            in.skipValue();
                        }
						break;
					case "desc":
						try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
    						    value.setDesc(in.nextString());
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertContentEntity.desc\n" + e.getMessage());
                            in.skipValue();
                        }
						break;
					case "actionStr":
						try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
    						    value.setActionStr(in.nextString());
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertContentEntity.actionStr\n" + e.getMessage());
                            in.skipValue();
                        }
						break;
					case "url":
						try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
    						    value.setUrl(in.nextString());
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertContentEntity.url\n" + e.getMessage());
                            in.skipValue();
                        }
						break;
					case "isGet":
						try {
                            // isGet has no null branch. Gson's nextInt also accepts a numeric
                            // string such as "3", while a JSON null or a boolean throws and falls
                            // to the catch, which leaves -1.
                            value.setGet(in.nextInt());
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertContentEntity.isGet\n" + e.getMessage());
                            in.skipValue();
                        }
						break;
				// Unknown keys are skipped whole, nested objects and arrays included, so extra
				// fields in the payload are ignored.
				default:
				in.skipValue();
				break;
				}
			}
			in.endObject();
		} catch(Exception e) {
		// This is reached when the object itself cannot be read, for example when beginObject
		// meets a non-object token. The nullable path returns null; the other path falls through
		// and returns the defaults plus any fields already set.
		if (nullable) {
		in.skipValue();
		return null;
		} else {
		in.skipValue();
		}
		}
		}
		return value;
	}
	// Non-nullable entry point used by plain Gson calls: a failed object still yields the entity
	// with whatever fields were set.
	@Override
	public LorraNoAlertContentEntity read(JsonReader in) throws IOException {
		return this.read(in, false);
	}
}
