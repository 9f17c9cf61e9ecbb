package app.promotion.model

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * 供没有生成 TypeAdapter 的营销模型使用：与生成的 adapter 一致，read(null) 返回各字段为默认值的新对象，
 * 其余读写交给 Gson 的反射 adapter
 */
class NullReaderDefaultsFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader?): T {
                if (reader == null) {
                    return type.rawType.getDeclaredConstructor().newInstance() as T
                }
                return delegate.read(reader)
            }
        }
    }
}
