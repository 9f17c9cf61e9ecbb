/*
 * Immutable result record with a name, an optional error, start and end times, a duration and
 * detail text. It is created only through builder(), empty() or fromError(), because both
 * constructors are private. The factories preset the name to "none" or "error"; fromError also
 * sets the error, and every other field stays null. Equality and hashing use all six fields with
 * null-safe comparisons.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StatusResult implements com.alvotia.core.Describable {
   private final String name;
   private final Throwable error;
   private final Long startTime;
   private final Long endTime;
   private final String detail;
   /**
    * Stored as given; nothing derives it from startTime and endTime.
    */
   private final Long duration;

   private StatusResult(Builder builder) {
      this.name = Builder.getName(builder);
      this.error = Builder.getError(builder);
      this.startTime = Builder.getStartTime(builder);
      this.endTime = Builder.getEndTime(builder);
      this.detail = Builder.getDetail(builder);
      this.duration = Builder.getDuration(builder);
   }

   public String getName() {
      return this.name;
   }

   public Throwable getError() {
      return this.error;
   }

   public Long getStartTime() {
      return this.startTime;
   }

   public Long getEndTime() {
      return this.endTime;
   }

   public Long getDuration() {
      return this.duration;
   }

   public String getDetail() {
      return this.detail;
   }

   public static StatusResult empty() {
      return builder().setName("none").build();
   }

   /**
    * A null throwable still yields the name "error" with a null error.
    */
   public static StatusResult fromError(Throwable throwable) {
      return builder().setName("error").setError(throwable).build();
   }

   public static StatusResult.Builder builder() {
      return new StatusResult.Builder();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         StatusResult other = (StatusResult) o;
         // Compares name, start, end, detail and duration in turn and returns false at the first
         // mismatch; the error is compared last.
         if (this.name != null ? this.name.equals(other.name) : other.name == null) {
            if (this.startTime != null ? this.startTime.equals(other.startTime) : other.startTime == null) {
               if (this.endTime != null ? this.endTime.equals(other.endTime) : other.endTime == null) {
                  if (this.detail != null ? this.detail.equals(other.detail) : other.detail == null) {
                     if (this.duration != null ? this.duration.equals(other.duration) : other.duration == null) {
                        // Throwable itself does not override equals, so unless a subclass does,
                        // errors match only when they are the same instance or both null.
                        return this.error != null ? this.error.equals(other.error) : other.error == null;
                     } else {
                        return false;
                     }
                  } else {
                     return false;
                  }
               } else {
                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Combines the fields in the order name, startTime, endTime, detail, duration, error with
      // multiplier 31 and int overflow. With only name "a" (hash 97) set, 97 grows to 89581537
      // after four steps and the final step wraps to -1517939649.
      int result = this.name != null ? this.name.hashCode() : 0;
      result = 31 * result + (this.startTime != null ? this.startTime.hashCode() : 0);
      result = 31 * result + (this.endTime != null ? this.endTime.hashCode() : 0);
      result = 31 * result + (this.detail != null ? this.detail.hashCode() : 0);
      result = 31 * result + (this.duration != null ? this.duration.hashCode() : 0);
      return 31 * result + (this.error != null ? this.error.hashCode() : 0);
   }

   /**
    * Returns Object's default text rather than the field values.
    */
   @NonNull
   @Override
   public String toString() {
      return super.toString();
   }

   public static class Builder {
      private String name;
      private Throwable error;
      private Long startTime;
      private Long endTime;
      private String detail;
      private Long duration;

      /**
       * Private, so new builders come from StatusResult.builder().
       */
      private Builder() {
      }

      public Builder setName(String name) {
         this.name = name;
         return this;
      }

      public Builder setError(Throwable error) {
         this.error = error;
         return this;
      }

      public Builder setStartTime(Long startTime) {
         this.startTime = startTime;
         return this;
      }

      public Builder setEndTime(Long endTime) {
         this.endTime = endTime;
         return this;
      }

      public Builder setDetail(String detail) {
         this.detail = detail;
         return this;
      }

      public Builder setDuration(Long duration) {
         this.duration = duration;
         return this;
      }

      public StatusResult build() {
         return new StatusResult(this);
      }

      /**
       * These static accessors let the outer constructor read builder state; they are public, so
       * any caller can read a builder's values too.
       */
      public static Long getEndTime(StatusResult.Builder builder) {
         return builder.endTime;
      }

      public static Long getStartTime(StatusResult.Builder builder) {
         return builder.startTime;
      }

      public static String getName(StatusResult.Builder builder) {
         return builder.name;
      }

      public static String getDetail(StatusResult.Builder builder) {
         return builder.detail;
      }

      public static Throwable getError(StatusResult.Builder builder) {
         return builder.error;
      }

      public static Long getDuration(StatusResult.Builder builder) {
         return builder.duration;
      }
   }
}
