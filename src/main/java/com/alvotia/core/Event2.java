/*
 * Immutable event value holding a type string, an optional integer code and a required timestamp.
 * It can only be created through its nested Builder, because the constructor is private. The
 * builder's static getters feed the constructor, and build() checks the timestamp before
 * construction. equals and hashCode cover all three fields and accept a null type or code.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Event2 {
   private final String type;
   private final Integer code;
   private final long timestamp;

   private Event2(Builder builder) {
      type = Builder.getType(builder);
      code = Builder.getCode(builder);
      // The builder keeps the timestamp as a boxed Long that stays null until setTimestamp is
      // called; unboxing it into this primitive field throws NullPointerException if a null gets
      // through.
      timestamp = Builder.getTimestamp(builder);
   }

   public String getType() {
      return type;
   }

   public Integer getCode() {
      return code;
   }

   public long getTimestamp() {
      return timestamp;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Event2 other = (Event2) o;

      if (timestamp != other.timestamp) return false;
      if (type != null ? !type.equals(other.type) : other.type != null) return false;
      return code != null ? code.equals(other.code) : other.code == null;

   }

   @Override
   public int hashCode() {
      int result = type != null ? type.hashCode() : 0;
      result = 31 * result + (code != null ? code.hashCode() : 0);
      // Folds the 64-bit timestamp into 32 bits: for 0x100000002 the shift gives 0x1, the XOR
      // gives 0x100000003 and the int cast keeps 3.
      result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
      return result;
   }

   /**
    * Returns Object's default class-and-hash text, not the field values.
    */
   @NonNull
   @Override public String toString() {
      return super.toString();
   }

   public static class Builder {
      private String type;
      private Integer code;
      private Long timestamp;

      public Event2.Builder setType(String type) {
         this.type = type;
         return this;
      }

      public Event2.Builder setCode(Integer code) {
         this.code = code;
         return this;
      }

      public Event2.Builder setTimestamp(long timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      public Event2 build() {
         FeatureFlags.checkNotNull(timestamp);

         return new Event2(this);
      }

      public static Long getTimestamp(Event2.Builder builder) {
         return builder.timestamp;
      }

      public static Integer getCode(Event2.Builder builder) {
         return builder.code;
      }

      public static String getType(Event2.Builder builder) {
         return builder.type;
      }
   }

   /**
    * Uses of this annotation are dropped by the compiler; its string constants remain ordinary
    * constants.
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface Reason {
      String STANDBY_BUCKET_CHANGED = "standby_bucket_changed";
      String UNKNOWN = "unknown";
   }
}
