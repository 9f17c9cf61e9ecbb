/*
 * Gson type adapter for the RpcResponse2 envelope that maps errno, errmsg, time, data and
 * requestId. It delegates data to an element adapter supplied by RpcResult_TypeFactory. Reading is
 * lenient: fields start at defaults, unknown names are skipped, and a bad field value is logged
 * and skipped. When skipping itself fails, reading stops and returns null if called as nullable,
 * or else the partly filled envelope. Collections are read element by element, so a bad item is
 * dropped rather than the whole list.
 */
package com.didi.global.merchant.foundation.ability.net;

import androidx.annotation.Keep;

import app.json2.JsonClass;
import app.json2.JsonErrorLogger;
import app.json2.NullableTypeAdapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@JsonClass(nullable = false, exclude = true, nullRule = 0)
@Keep
public final class RpcResult_TypeAdapter extends NullableTypeAdapter<RpcResponse2> {
    private static final String TAG = "RpcResult_TypeAdapterTAG";

    /**
     * Adapter for data itself, or for each element when isCollection is set.
     */
    private TypeAdapter mData;
    private boolean isCollection;
    /**
     * Set by the factory when mData is a NullableTypeAdapter; only then is the nullRule check
     * applied.
     */
    private boolean isManualData;
    private StringBuilder sb;

    public RpcResult_TypeAdapter(TypeAdapter data, boolean isCollection, boolean isManualData) {
        this.mData = data;
        this.isCollection = isCollection;
        this.isManualData = isManualData;
    }

    @Override
    public RpcResponse2 readNullable(JsonReader in) throws IOException {
        // Takes the nullable path, so a fatal failure yields null instead of the defaults object.
        return read(in, true);
    }

    @Override
    public void write(JsonWriter out, RpcResponse2 value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Writes the same field names that read accepts, and leaves data out when it is null.
        out.name("errno").value(value.code);
        out.name("errmsg").value(value.message);
        out.name("time").value(value.serviceTime);
        if (value.data != null) {
            out.name("data");
            mData.write(out, value.data);
        }
        out.name("requestId").value(value.requestId);
        out.endObject();
    }

    @Override
    public RpcResponse2 read(JsonReader reader) throws IOException {
        return read(reader, false);
    }

    @Override
    public RpcResponse2 read(JsonReader in, boolean isNullable) throws IOException {
        // Defaults: code -1 means an envelope without errno is never treated as success, since
        // RpcResultHandler requires 0. Time is also -1, and message and requestId are empty.
        RpcResponse2 variable = new RpcResponse2();
        variable.code = -1;
        variable.message = "";
        variable.serviceTime = -1;
        boolean manualDataNullable = false;
        if (isCollection) {
            // Collections always start as an empty ArrayList, so a missing, null or unreadable
            // data field still gives an empty list.
            variable.data = new ArrayList();
        } else {
            if (isManualData) {
                // The annotation on the data adapter's class decides whether data may stay null.
                JsonClass jsonClassData = mData.getClass().getAnnotation(JsonClass.class);
                // nullRule 1: the data adapter decides nullability through its nullable flag
                manualDataNullable = jsonClassData.nullRule() == 1 && jsonClassData.nullable();
                if (!manualDataNullable) {
                    // Non-nullable data is pre-filled from mData.read(null) before any input is
                    // read, so a missing data field keeps that value instead of null.
                    variable.data = (Object) mData.read(null);
                }
            }
        }

        variable.requestId = "";

        // A null reader asks for the defaults-only object, which is how the read(null) call above
        // is answered.
        if (in == null) {
            return variable;
        }

        try {
            // Input that is not an object, such as a JSON string or null, is skipped. The nullable
            // path then returns null and the other path returns the defaults.
            in.beginObject();
        } catch (Exception e) {
            if (isNullable) {
                in.skipValue();
                return null;
            } else {
                in.skipValue();
                return variable;
            }
        }

        while (true) {
            try {
                // A clean end of object is the only normal return; every other exit is a failure
                // return.
                if (!in.hasNext()) {
                    in.endObject();
                    return variable;
                }
                String name = in.nextName();
                switch (name) {
                    case "errno": {
                        try {
                            // Example: errno given as "abc" makes nextInt throw, so the error is
                            // logged, the value skipped, and code stays -1.
                            variable.code = in.nextInt();
                        } catch (Exception e) {
                            try {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.didi.global.merchant.foundation.ability.net.RpcResult.errno\n" + e.getMessage());
                                in.skipValue();
                            } catch (Exception e2) {
                                if (isNullable) {
                                    in.skipValue();
                                    return null;
                                } else {
                                    in.skipValue();
                                    return variable;
                                }
                            }
                        }

                        break;
                    }
                    case "errmsg": {
                        try {
                            // An explicit null keeps the empty-string default rather than storing
                            // null.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                variable.message = in.nextString();
                            }
                        } catch (Exception e) {
                            try {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.didi.global.merchant.foundation.ability.net.RpcResult.errmsg\n" + e.getMessage());
                                in.skipValue();
                            } catch (Exception e2) {
                                if (isNullable) {
                                    in.skipValue();
                                    return null;
                                } else {
                                    in.skipValue();
                                    return variable;
                                }
                            }
                        }

                        break;
                    }
                    case "time": {
                        try {
                            variable.serviceTime = in.nextLong();
                        } catch (Exception e) {
                            try {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.didi.global.merchant.foundation.ability.net.RpcResult.time\n" + e.getMessage());
                                in.skipValue();
                            } catch (Exception e2) {
                                if (isNullable) {
                                    in.skipValue();
                                    return null;
                                } else {
                                    in.skipValue();
                                    return variable;
                                }
                            }
                        }

                        break;
                    }
                    case "data": {
                        try {
                            if (!isCollection) {
                                // For nullable data, a JSON null leaves data null because nothing
                                // was pre-filled; any other value goes through readNullable.
                                if (manualDataNullable) {
                                    if (in.peek() == JsonToken.NULL) {
                                        in.nextNull();
                                    } else {
                                        variable.data = (Object) ((NullableTypeAdapter) mData).readNullable(in);
                                    }
                                } else {
                                    // Everything else, null tokens included, goes to mData.read,
                                    // which decides how to treat them.
                                    variable.data = (Object) mData.read(in);
                                }
                            } else {
                                // Each element is read on its own; a failing element is logged and
                                // skipped, so the rest of the array still loads.
                                in.beginArray();
                                while (in.hasNext()) {
                                    try {
                                        ((List) variable.data).add(mData.read(in));
                                    } catch (Exception e) {
                                        // a failure here is handled by the outer data handler
                                        JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.didi.global.merchant.foundation.ability.net.RpcResult.data \n" + mData.getClass() + "\n" + e.getMessage());
                                        in.skipValue();
                                    }
                                }
                                in.endArray();
                            }
                        } catch (Exception e) {
                            try {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.didi.global.merchant.foundation.ability.net.RpcResult.data \n" + mData.getClass() + "\n" + e.getMessage());
                                // After a data failure, data keeps whatever it already holds, such
                                // as the pre-filled default or the elements read so far.
                                in.skipValue();
                            } catch (Exception e2) {
                                if (isNullable) {
                                    in.skipValue();
                                    return null;
                                } else {
                                    in.skipValue();
                                    return variable;
                                }
                            }
                        }

                        break;
                    }
                    case "requestId":
                        try {
                            // As with errmsg, a null leaves the empty default.
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                            } else {
                                variable.requestId = in.nextString();
                            }
                        } catch (Exception e) {
                            try {
                                JsonErrorLogger.logError("\nJSONParserError ERROR_JSON_FIELD\ncom.didi.global.merchant.foundation.ability.net.RpcResult.requestId\n" + e.getMessage());
                                in.skipValue();
                            } catch (Exception e2) {
                                if (isNullable) {
                                    in.skipValue();
                                    return null;
                                } else {
                                    in.skipValue();
                                    return variable;
                                }
                            }
                        }

                        break;
                    default:
                        // Unknown fields are skipped, so extra fields do not break parsing.
                        in.skipValue();
                        break;
                }
            } catch (Exception e) {
                // Failures outside the per-field handlers, such as in nextName or in a skip inside
                // a field handler, end the read here.
                if (isNullable) {
                    in.skipValue();
                    return null;
                } else {
                    in.skipValue();
                    return variable;
                }
            }
        }
    }
}
