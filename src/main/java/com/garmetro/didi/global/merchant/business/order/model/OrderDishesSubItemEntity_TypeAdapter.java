/*
 * Converts OrderDishesSubItemEntity objects to and from JSON using Gson's streaming JsonReader and
 * JsonWriter. write emits one object with a fixed key order and leaves out any list field that is
 * null. It hands tagList, subItems and popupList elements to adapters fetched from JsonParser2.
 * read first fills a fresh entity with defaults: "" for strings, -1 for numbers, and empty lists
 * for every list except tagList. It then overwrites only the keys that parse, logging each bad
 * field through JsonErrorLogger and skipping its value instead of failing. The two read entry
 * points differ only in what a malformed object yields: readNullable returns null, while
 * read(JsonReader) returns the entity as filled so far.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import androidx.annotation.Keep;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.JsonParser2;
import app.json2.NullableTypeAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Adapter for OrderDishesSubItemEntity built on NullableTypeAdapter. The key names written in
 * write and matched in the read switch are separate string literals, so the two sides must be kept
 * identical by hand.
 */
@JsonClass(nullRule = 0, nullable = false)
@Keep
public final class OrderDishesSubItemEntity_TypeAdapter extends NullableTypeAdapter<OrderDishesSubItemEntity> {

	private static final String TAG = "OrderDishesSubItemEntity_TypeAdapterTAG";

	private StringBuilder stringBuilder;

	public OrderDishesSubItemEntity_TypeAdapter() {
	}

	/**
	 * Entry point for callers that accept null. It calls read with isNullable true, so input that
	 * is not a readable object comes back as null instead of a default entity.
	 */
	@Override
	public OrderDishesSubItemEntity readNullable(JsonReader reader) throws IOException {
		return read(reader, true);
	}

	/**
	 * Writes every scalar field unconditionally, but each list only when it is non-null. A null
	 * list is therefore absent from the output, and read turns that absence into an empty list.
	 * tagList is the exception: read does not reassign it when the key is missing.
	 */
	@Override
	public void write(JsonWriter jsonWriter, OrderDishesSubItemEntity value) throws IOException {
		// A null entity becomes a JSON null literal, not an empty object. readNullable reads that
		// literal back as null; read(JsonReader) reads it back as a default entity.
		if(value == null) {
			jsonWriter.nullValue();
			return;
		}

		jsonWriter.beginObject();
		// The key is "itemID" while the field is itemId, and the read switch matches the same
		// spelling. Renaming either side alone makes the value fall into the default case on the
		// next read, where it is skipped without a log entry.
		jsonWriter.name("itemID").value(value.itemId);
		jsonWriter.name("mduId").value(value.mduId);
		jsonWriter.name("name").value(value.name);
		jsonWriter.name("headImg").value(value.headImg);
		jsonWriter.name("count").value(value.count);
		jsonWriter.name("amount").value(value.amount);
		jsonWriter.name("amountDisplay").value(value.amountDisplay);
		jsonWriter.name("originalAmount").value(value.originalAmount);
		jsonWriter.name("originAmountDisplay").value(value.originAmountDisplay);
		jsonWriter.name("bRefundPrice").value(value.bRefundPrice);
		// String lists are written element by element. Gson writes a null element as JSON null,
		// which read later logs as a failed element and drops.
		if(value.tags != null) {
			jsonWriter.name("tags").beginArray();
			for(String item_tags : value.tags) {
				jsonWriter.value(item_tags);
			}
			jsonWriter.endArray();
		}
		if(value.afterTags != null) {
			jsonWriter.name("afterTags").beginArray();
			for(String item_afterTags : value.afterTags) {
				jsonWriter.value(item_afterTags);
			}
			jsonWriter.endArray();
		}
		if(value.tagList != null) {
			jsonWriter.name("tagList").beginArray();
			// The element adapter is looked up from JsonParser2 on each write call, and only when
			// the list is present. Every element, including a null one, is passed to it unchanged.
			TypeAdapter<OrderTagEntity2> adapter_item_tagList = (TypeAdapter<OrderTagEntity2>) JsonParser2.getAdapter(OrderTagEntity2.class);
			for(OrderTagEntity2 item_tagList : value.tagList) {
				adapter_item_tagList.write(jsonWriter, item_tagList);
			}
			jsonWriter.endArray();
		}
		jsonWriter.name("soldStatus").value(value.soldStatus);
		jsonWriter.name("isComboItem").value(value.isComboItem);
		jsonWriter.name("isCancelled").value(value.isCancelled);
		if(value.subItems != null) {
			jsonWriter.name("subItems").beginArray();
			// Sub-items are of this same entity type. Each one is written by whatever adapter
			// JsonParser2 holds for OrderDishesSubItemEntity, and their own subItems nest the same
			// way.
			TypeAdapter<OrderDishesSubItemEntity> adapter_item_subItems = (TypeAdapter<OrderDishesSubItemEntity>) JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.class);
			for(OrderDishesSubItemEntity item_subItems : value.subItems) {
				adapter_item_subItems.write(jsonWriter, item_subItems);
			}
			jsonWriter.endArray();
		}
		jsonWriter.name("isModifierGroup").value(value.isModifierGroup);
		jsonWriter.name("itemCntStyle").value(value.itemCntStyle);
		jsonWriter.name("missWrongStyle").value(value.missWrongStyle);
		if(value.popupList != null) {
			jsonWriter.name("popupList").beginArray();
			TypeAdapter<OrderGuidePopupEntity> adapter_item_popupList = (TypeAdapter<OrderGuidePopupEntity>) JsonParser2.getAdapter(OrderGuidePopupEntity.class);
			for(OrderGuidePopupEntity item_popupList : value.popupList) {
				adapter_item_popupList.write(jsonWriter, item_popupList);
			}
			jsonWriter.endArray();
		}
		if(value.upcList != null) {
			jsonWriter.name("upcList").beginArray();
			for(String item_upcList : value.upcList) {
				jsonWriter.value(item_upcList);
			}
			jsonWriter.endArray();
		}
		// Key order here has no effect on read, which dispatches on names in whatever order they
		// arrive.
		jsonWriter.name("extId").value(value.extId);
		jsonWriter.endObject();
	}

	/**
	 * Core parser shared by both entry points. isNullable decides only the failure outcome. If the
	 * object cannot be opened, or an error escapes the field loop, the remaining value is skipped.
	 * The method then returns null when isNullable is true, and otherwise the entity built so far.
	 */
	@Override
	public OrderDishesSubItemEntity read(JsonReader reader, boolean isNullable) throws IOException {
		// Defaults are set before any token is read, so a missing key, a JSON null or a value that
		// fails to parse leaves a predictable result. For example, {"count":"abc"} yields count
		// -1, and {} yields name "" and an empty tags list.
		OrderDishesSubItemEntity value = new OrderDishesSubItemEntity();
		value.itemId = "";
		value.mduId = "";
		value.name = "";
		value.headImg = "";
		value.count = -1;
		value.amount = "";
		value.amountDisplay = "";
		value.originalAmount = "";
		value.originAmountDisplay = "";
		value.bRefundPrice = "";
		value.tags = new ArrayList<>();
		value.afterTags = new ArrayList<>();
		// Element adapters are fetched once, before the stream is touched, and reused for every
		// element of their list. tagList itself gets no default here; it stays as the entity's
		// constructor left it until a tagList array is read.
		TypeAdapter<OrderTagEntity2> adapter_item_tagList = (TypeAdapter<OrderTagEntity2>) JsonParser2.getAdapter(OrderTagEntity2.class);
		value.soldStatus = -1;
		value.isComboItem = -1;
		value.isCancelled = -1;
		value.subItems = new ArrayList<>();
		TypeAdapter<OrderDishesSubItemEntity> adapter_item_subItems = (TypeAdapter<OrderDishesSubItemEntity>) JsonParser2.getAdapter(com.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.class);
		value.isModifierGroup = -1;
		value.itemCntStyle = -1;
		value.missWrongStyle = -1;
		value.popupList = new ArrayList<>();
		TypeAdapter<OrderGuidePopupEntity> adapter_item_popupList = (TypeAdapter<OrderGuidePopupEntity>) JsonParser2.getAdapter(OrderGuidePopupEntity.class);
		value.upcList = new ArrayList<>();
		value.extId = "";
		// When there is no reader, the default-filled entity is returned unchanged, even when the
		// call came through readNullable.
		if (reader != null) {
			// The labeled block lets an early failure jump straight to the skip-and-return code
			// below without a flag. A successful parse returns from inside the block.
			parse : {
				try {
					// If the current token is not an object start (for example a JSON null, a
					// string or an array), beginObject throws and control leaves the block. The
					// skip below then removes that value.
					reader.beginObject();
				} catch(Exception e) {
					break parse;
				}
				try {
					while (reader.hasNext()) {
						// Inside each case, break leaves the switch, not the while loop. A null or
						// skipped value therefore ends handling of that key, and the loop moves on
						// to the next name.
						switch (reader.nextName()) {
						case "itemID":
							try {
								// For string fields, a JSON null is consumed and ignored, keeping
								// the "" default. Gson's nextString accepts a number as its text,
								// so 12 becomes "12". An object, array or boolean throws instead,
								// and the catch logs and skips it.
								if (reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.itemId = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.itemID\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "mduId":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.mduId = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.mduId\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "name":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.name = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.name\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "headImg":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.headImg = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.headImg\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						// Numeric fields have no null check. A JSON null makes nextInt throw, so
						// it is logged and skipped, leaving -1. nextInt also accepts a quoted
						// integer such as "3", while a fraction such as 2.5 throws and is skipped
						// the same way.
						case "count":
							try {
								value.count = reader.nextInt();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.count\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "amount":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.amount = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.amount\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "amountDisplay":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.amountDisplay = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.amountDisplay\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "originalAmount":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.originalAmount = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.originalAmount\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "originAmountDisplay":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.originAmountDisplay = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.originAmountDisplay\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "bRefundPrice":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.bRefundPrice = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.bRefundPrice\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						// Unlike for string fields, a null list is logged as an error before being
						// consumed. The list stays empty rather than becoming null.
						case "tags":
							try {
								if(reader.peek() == JsonToken.NULL) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.tags\nExpected JSONArray but was JsonToken.NULL");
									reader.nextNull();
									break;
								}
								// Any other non-array value, such as an object or a string, is
								// logged with its token type. skipValue then removes the whole
								// value before the loop reads the next name.
								if(reader.peek() != JsonToken.BEGIN_ARRAY) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.tags\nExpected JSONArray but was " + reader.peek());
									reader.skipValue();
									break;
								}
								reader.beginArray();
								// Elements are appended to the existing default list, so the
								// result keeps JSON order. An empty array [] ends at once with the
								// list still empty, and a repeated "tags" key appends to the same
								// list.
								while (true) {
									if (!reader.hasNext()) {
										reader.endArray();
										break;
									}
									// A bad element is logged and skipped on its own, so ["a", {},
									// "b"] yields ["a", "b"].
									try {
										value.tags.add(reader.nextString());
									} catch(Exception e) {
										JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.tags\n" + e.getMessage());
										reader.skipValue();
									}
								}
							} catch(Exception e) {
								// Errors from the array framing itself (opening, hasNext, closing)
								// land here. They are logged and skipValue is called before the
								// next key.
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.tags\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "afterTags":
							try {
								if(reader.peek() == JsonToken.NULL) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.afterTags\nExpected JSONArray but was JsonToken.NULL");
									reader.nextNull();
									break;
								}
								if(reader.peek() != JsonToken.BEGIN_ARRAY) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.afterTags\nExpected JSONArray but was " + reader.peek());
									reader.skipValue();
									break;
								}
								reader.beginArray();
								while (true) {
									if (!reader.hasNext()) {
										reader.endArray();
										break;
									}
									try {
										value.afterTags.add(reader.nextString());
									} catch(Exception e) {
										JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.afterTags\n" + e.getMessage());
										reader.skipValue();
									}
								}
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.afterTags\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "tagList":
							try {
								// tagList differs from the other lists here: a JSON null is
								// consumed without logging, and the field is assigned only once an
								// array is actually seen.
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								if(reader.peek() != JsonToken.BEGIN_ARRAY) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.tagList\nExpected JSONArray but was " + reader.peek());
									reader.skipValue();
									break;
								}
								reader.beginArray();
								// A new list is created each time, so a second tagList key in the
								// same object replaces the first one's elements instead of
								// appending to them.
								value.tagList = new ArrayList<>();
								while (true) {
									if (!reader.hasNext()) {
										reader.endArray();
										break;
									}
									try {
										// Each element is read by the adapter JsonParser2 returned
										// for OrderTagEntity2. An element that throws is logged
										// and skipped, and the array loop continues.
										value.tagList.add(adapter_item_tagList.read(reader));
									} catch(Exception e) {
										JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.tagList\n" + e.getMessage());
										reader.skipValue();
									}
								}
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.tagList\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "soldStatus":
							try {
								value.soldStatus = reader.nextInt();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.soldStatus\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "isComboItem":
							try {
								value.isComboItem = reader.nextInt();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.isComboItem\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "isCancelled":
							try {
								value.isCancelled = reader.nextInt();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.isCancelled\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "subItems":
							try {
								if(reader.peek() == JsonToken.NULL) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.subItems\nExpected JSONArray but was JsonToken.NULL");
									reader.nextNull();
									break;
								}
								if(reader.peek() != JsonToken.BEGIN_ARRAY) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.subItems\nExpected JSONArray but was " + reader.peek());
									reader.skipValue();
									break;
								}
								reader.beginArray();
								while (true) {
									if (!reader.hasNext()) {
										reader.endArray();
										break;
									}
									try {
										// Nested sub-items are read through JsonParser2's adapter
										// for this same class, so a deeper subItems array is
										// handled the same way at each level.
										value.subItems.add(adapter_item_subItems.read(reader));
									} catch(Exception e) {
										JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.subItems\n" + e.getMessage());
										reader.skipValue();
									}
								}
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.subItems\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "isModifierGroup":
							try {
								value.isModifierGroup = reader.nextInt();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.isModifierGroup\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "itemCntStyle":
							try {
								value.itemCntStyle = reader.nextInt();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.itemCntStyle\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "missWrongStyle":
							try {
								value.missWrongStyle = reader.nextInt();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.missWrongStyle\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "popupList":
							try {
								if(reader.peek() == JsonToken.NULL) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.popupList\nExpected JSONArray but was JsonToken.NULL");
									reader.nextNull();
									break;
								}
								if(reader.peek() != JsonToken.BEGIN_ARRAY) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.popupList\nExpected JSONArray but was " + reader.peek());
									reader.skipValue();
									break;
								}
								reader.beginArray();
								while (true) {
									if (!reader.hasNext()) {
										reader.endArray();
										break;
									}
									try {
										value.popupList.add(adapter_item_popupList.read(reader));
									} catch(Exception e) {
										JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.popupList\n" + e.getMessage());
										reader.skipValue();
									}
								}
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.popupList\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "upcList":
							try {
								if(reader.peek() == JsonToken.NULL) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.upcList\nExpected JSONArray but was JsonToken.NULL");
									reader.nextNull();
									break;
								}
								if(reader.peek() != JsonToken.BEGIN_ARRAY) {
									JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.upcList\nExpected JSONArray but was " + reader.peek());
									reader.skipValue();
									break;
								}
								reader.beginArray();
								while (true) {
									if (!reader.hasNext()) {
										reader.endArray();
										break;
									}
									try {
										value.upcList.add(reader.nextString());
									} catch(Exception e) {
										JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.upcList\n" + e.getMessage());
										reader.skipValue();
									}
								}
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.upcList\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						case "extId":
							try {
								if(reader.peek() == JsonToken.NULL) {
									reader.nextNull();
									break;
								}
								value.extId = reader.nextString();
							} catch(Exception e) {
								JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.garmetro.didi.global.merchant.business.order.model.OrderDishesSubItemEntity.extId\n" + e.getMessage());
								reader.skipValue();
							}
							break;
						// Unknown keys are skipped without logging, so keys added to the input
						// later do not disturb parsing.
						default:
							reader.skipValue();
							break;
						}
					}
					// endObject consumes the closing brace, which leaves the caller's reader
					// positioned just after this object.
					reader.endObject();
					return value;
				} catch(Exception e) {
					// parsing failed, the rest of the value is skipped below
				}
			}
			// Reached after beginObject failed or an exception escaped the field loop. With
			// isNullable, the leftover value is skipped and null is returned, so readNullable
			// gives null for input such as a string or a JSON null.
			if (isNullable) {
				reader.skipValue();
				return null;
			}
			// Without isNullable the value is skipped the same way. The entity is returned with
			// its defaults plus any fields already assigned before the failure.
			reader.skipValue();
		}
		// Also the result when reader is null: the entity with every default still in place.
		return value;
	}

	/**
	 * Default entry point. Because it passes isNullable false, it never returns null: malformed or
	 * null JSON yields a default or partly filled entity.
	 */
	@Override
	public OrderDishesSubItemEntity read(JsonReader jsonReader) throws IOException {
		return read(jsonReader, false);
	}
}
