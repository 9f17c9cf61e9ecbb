/*
 * Reads a PriceAdjustEntity from a JSON object and writes it back with Gson's streaming API.
 * Reading starts with both prices at -1 and both display strings at "", so a missing key, a JSON
 * null or an unreadable value leaves that default in place. The keys read are "orderPrice",
 * "orderPriceDisplay", "adjustPrice" and "adjustPriceDisplay", and all others are skipped. Each
 * failing field is logged through JsonErrorLogger and skipped, so the remaining fields still load.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import java.io.IOException;

@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class DeliveryAdditionalFeeEntity_TypeAdapter extends NullableTypeAdapter<PriceAdjustEntity> {
	private static final String TAG = "DeliveryAdditionalFeeEntity_TypeAdapterTAG";


	private StringBuilder sb;

	@Override
	public PriceAdjustEntity readNullable(JsonReader reader) throws IOException {
		return read(reader, true);
	}

	@Override
	public PriceAdjustEntity read(JsonReader reader) throws IOException {
		return read(reader, false);
	}

	@Override
	public PriceAdjustEntity read(JsonReader reader, boolean nullable) throws IOException {
		PriceAdjustEntity entity = new PriceAdjustEntity();
		// -1 stays whenever a price is absent or cannot be read, as traced at the nextInt calls
		// below.
		entity.orderPrice = -1;
		entity.orderPriceDisplay = "";
		entity.adjustPrice = -1;
		entity.adjustPriceDisplay = "";

		// A null reader returns the defaulted entity unchanged.
		if (reader != null) {
			try {
				reader.beginObject();
				while (reader.hasNext()) {
					String _$Name = reader.nextName();
					final int _$ = -1;
					int _$Where = _$;
					// Maps the name to a slot from 0 to 3, or leaves -1 for an unknown key; the
					// second switch then reads the value for that slot.
					switch (_$Name) {
						case "adjustPriceDisplay": {
							_$Where = 0x00000003;
							break;
						}
						case "orderPriceDisplay": {
							_$Where = 0x00000001;
							break;
						}
						case "orderPrice": {
							_$Where = 0x00000000;
							break;
						}
						case "adjustPrice": {
							_$Where = 0x00000002;
							break;
						}
						default: {
							break;
						}
					}
					switch (_$Where) {
						case (0): {
							try {
								// There is no null check here: a JSON null makes nextInt throw,
								// the error is logged, and skipValue consumes the null, leaving
								// -1. Gson accepts a numeric string such as "250" and stores 250,
								// but a value too large for an int, such as 3000000000, or a
								// fraction such as 2.5 throws and keeps -1.
								entity.orderPrice = reader.nextInt();

							} catch (Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.DeliveryAdditionalFeeEntity.orderPrice" + "\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						}
						case (1): {
							try {
								JsonToken _$NextToken = reader.peek();
								// A JSON null is consumed without logging, and the display string
								// keeps "".
								if (_$NextToken == JsonToken.NULL) {
									reader.nextNull();
									break;
								} else {
									entity.orderPriceDisplay = reader.nextString();
									break;
								}
							} catch (Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.DeliveryAdditionalFeeEntity.orderPriceDisplay" + "\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						}
						case (2): {
							try {
								// Follows the same rules as orderPrice: a null, fractional or
								// out-of-range value is logged and leaves -1.
								entity.adjustPrice = reader.nextInt();

							} catch (Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.DeliveryAdditionalFeeEntity.adjustPrice" + "\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						}
						case (3): {
							try {
								JsonToken _$NextToken = reader.peek();
								if (_$NextToken == JsonToken.NULL) {
									reader.nextNull();
									break;
								} else {
									entity.adjustPriceDisplay = reader.nextString();
									break;
								}
							} catch (Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD" + "\n" + "com.garmetro.didi.global.merchant.business.operation.entity.DeliveryAdditionalFeeEntity.adjustPriceDisplay" + "\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						}
						default: {
							// Skipping the value of an unknown key keeps the reader positioned on
							// the next name.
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
	public void write(JsonWriter writer, PriceAdjustEntity entity) throws IOException {
		// A null entity is written as JSON null.
		if (entity == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		// All four fields are always written, with the prices as numbers; a null display string is
		// written as JSON null.
		writer.name("orderPrice").value(entity.orderPrice);
		writer.name("orderPriceDisplay").value(entity.orderPriceDisplay);
		writer.name("adjustPrice").value(entity.adjustPrice);
		writer.name("adjustPriceDisplay").value(entity.adjustPriceDisplay);
    writer.endObject();
	}
}
