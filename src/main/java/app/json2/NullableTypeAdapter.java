/*
 * Gson adapter base in which read(in) and readNullable(in) both go through read(in, flag), passing
 * false and true. In this class that method returns null and write emits nothing.
 */
package app.json2;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 区分普通读取与可空读取的 TypeAdapter 基类
 */
public class NullableTypeAdapter<T> extends TypeAdapter<T> {

  /**
   * 以可空方式读取
   */
  public T readNullable(JsonReader in) throws IOException {
    return read(in, true);
  }

  /**
   * 以不可空方式读取
   *
   * @param in json reader
   */
  @Override
  public T read(JsonReader in) throws IOException {
    return read(in, false);
  }

  public T read(JsonReader in, boolean requireWithNullable) throws IOException {
    return null;
  }

  @Override
  public void write(JsonWriter out, T value) throws IOException {

  }
}
