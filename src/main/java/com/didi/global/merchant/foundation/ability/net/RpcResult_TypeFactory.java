/*
 * Gson factory that supplies RpcResult_TypeAdapter for parameterized RpcResponse2 types and
 * declines every other type by returning null. It takes the first type argument. If that argument
 * is a Collection, the adapter is built for the element type and marked as a collection; otherwise
 * it is built for the argument itself. The adapter is told to use the nullable path when the
 * chosen Gson adapter is a NullableTypeAdapter. Example: RpcResponse2<List<String>> gets the
 * String adapter with isCollection true.
 */
package com.didi.global.merchant.foundation.ability.net;

import androidx.annotation.Keep;

import app.json2.JsonMarker;
import app.json2.NullableTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

@Keep
@JsonMarker
public final class RpcResult_TypeFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        if (rawType == RpcResponse2.class && type instanceof ParameterizedType) {
            boolean isCollection = false;
            Type actualItemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            Class actualItemClass = TypeToken.get(actualItemType).getRawType();
            TypeAdapter elemAdapter;
            if (Collection.class.isAssignableFrom(actualItemClass)) {
                elemAdapter = gson.getAdapter(TypeToken.get($Gson$Types.getCollectionElementType(actualItemType, actualItemClass)));
                isCollection = true;
            } else {
                elemAdapter = gson.getAdapter(TypeToken.get(actualItemType));
            }
            return (TypeAdapter<T>) new RpcResult_TypeAdapter(elemAdapter, isCollection, elemAdapter instanceof NullableTypeAdapter);
        }
        return null;
    }

}
