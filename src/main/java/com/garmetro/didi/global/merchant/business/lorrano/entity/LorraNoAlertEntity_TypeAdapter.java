/*
 * Converts LorraNoAlertBody to and from a JSON object that holds a boolean isAlert flag and a
 * nested data object. The nested object is handled by the adapter that JsonParser2 returns for
 * LorraNoAlertContentEntity. Reading starts from defaults and then walks the keys. Each key is
 * parsed inside its own try, so a malformed value is logged through JsonErrorLogger and skipped
 * instead of aborting the object. The nullable flag given to read(JsonReader, boolean) only
 * decides whether a failure of the whole object yields null or the partly filled body.
 */
package com.garmetro.didi.global.merchant.business.lorrano.entity;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;
import app.lorrano.LorraNoAlertBody;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LorraNoAlertEntity_TypeAdapter extends NullableTypeAdapter<LorraNoAlertBody> {
	private static final java.lang.String TAG = "LorraNoAlertEntity_TypeAdapterTAG";
	private StringBuilder sb;
	public LorraNoAlertEntity_TypeAdapter() {
	}
	@Override
	public LorraNoAlertBody readNullable(JsonReader in) throws IOException {
		return this.read(in, true);
	}

	@Override
	public void write(JsonWriter out, LorraNoAlertBody value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		out.beginObject();
		// isAlert is always written as a real JSON boolean, one of the three forms the reader
		// accepts.
		out.name("isAlert").value(value.getAlert());
		// A null content leaves the data key out entirely; on reading, the body then falls back to
		// its default content.
		if (value.getContent() != null) {
			out.name("data");
			TypeAdapter<LorraNoAlertContentEntity> _adapter = JsonParser2.getAdapter(LorraNoAlertContentEntity.class);
			_adapter.write(out, value.getContent());
		}
		out.endObject();

	}

	@Override
	public LorraNoAlertBody read(JsonReader in, boolean nullable) throws IOException {
		LorraNoAlertBody value = new LorraNoAlertBody();
		value.setAlert(false);
		// The content adapter is looked up once and used both to build the default content and to
		// parse the data value.
		TypeAdapter<LorraNoAlertContentEntity> _adapter = JsonParser2.getAdapter(LorraNoAlertContentEntity.class);
		// Reading from a null JsonReader yields the default content. If the registry returns
		// LorraNoAlertContentEntity_TypeAdapter, that is an entity of empty strings with isGet -1,
		// so getContent is non-null even when data is missing.
		value.setContent(_adapter.read(null));

		if (in != null) {
		try {
			in.beginObject();
			while (in.hasNext()) {
				String key = in.nextName();
				switch (key) {
					case "isAlert":
						try {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                // isAlert is accepted in three shapes. A string goes through
                                // Boolean.parseBoolean, so "TRUE" gives true while "1" or "yes"
                                // give false. A number is true unless it is 0, so 2 gives true.
                                // Any other token must be a real boolean, or it ends in the catch.
                                if (in.peek() == JsonToken.STRING) {
                                    String byt = in.nextString();
                                    value.setAlert(java.lang.Boolean.parseBoolean(byt));
                                } else if (in.peek() == JsonToken.NUMBER){
                                    int byt = in.nextInt();
                                    boolean num = (byt == 0) ? false : true;
                                    value.setAlert(num);
                                } else {
                                    value.setAlert(in.nextBoolean());
                                }
                            }
                        } catch(Exception e) {
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertEntity.isAlert\n" + e.getMessage());
                            in.skipValue();
                        }
						break;
					case "data":
						try {
                            // A null data is logged as an error but consumed normally, so the
                            // default content set above is kept.
                            if (in.peek() == JsonToken.NULL) {
                                sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertEntity.data");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was JsonToken.NULL");
                                String error = sb.toString();
                                JsonErrorLogger.logError(error);
                                in.nextNull();
                            } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                                // Only an object token reaches the content adapter; a string,
                                // number or array is logged with the actual token and then
                                // skipped.
                                value.setContent(_adapter.read(in));
                            } else {
                                JsonToken token = in.peek();
                                sb = new StringBuilder();
                                sb.append("\n");
                                sb.append("JSONParserError ERROR_JSON_FIELD");
                                sb.append("\n");
                                sb.append("com.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertEntity.data");
                                sb.append("\n");
                                sb.append("Expected JSONObject but was ");
                                sb.append(token);
                                String error = sb.toString();
                                JsonErrorLogger.logError(error);
                                in.skipValue();
                            }
                        } catch(Exception e) {
                            // An exception from the nested adapter or the peek lands here; it is
                            // logged, and skipping the value lets the loop continue with the next
                            // key.
                            JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertEntity.data\n" + e.getMessage());
                            in.skipValue();
                        }
						break;
				// Keys other than isAlert and data are skipped whole.
				default:
				in.skipValue();
				break;
				}
			}
			in.endObject();
		} catch(Exception e) {
		// This is reached when the outer object cannot be read. The nullable path returns null;
		// otherwise the body is returned with its defaults plus any fields already set.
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
	@Override
	public LorraNoAlertBody read(JsonReader in) throws IOException {
		return this.read(in, false);
	}
}
