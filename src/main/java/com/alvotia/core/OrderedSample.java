/*
 * Immutable sample tied to a JobInfo2, with a timestamp and a priority, built through its nested
 * Builder and ordered as a Ranked. Ordering looks only at timestamps, while equals and hashCode
 * also cover priority and the job info, so two samples can compare as 0 yet be unequal. The job id
 * and flags are read through from the job info.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderedSample implements Ranked {
   private final JobInfo2 jobInfo;
   private final long timestamp;
   private final long priority;

   private OrderedSample(Builder builder) {
      jobInfo = Builder.getJobInfo(builder);
      timestamp = Builder.getTimestamp(builder);
      priority = Builder.getPriority(builder);
   }

   public JobInfo2 getSource() {
      return jobInfo;
   }

   @Override
   public long getTimestamp() {
      return timestamp;
   }

   @Override
   public long getPriority() {
      return priority;
   }

   /**
    * getFlags, getName and getIndex dereference jobInfo, which the builder never requires, so they
    * throw NullPointerException when it was not set.
    */
   public int getFlags() {
      return jobInfo.getFlags();
   }

   /**
    * Ignores this instance and delegates to o1's compareTo, so the result depends on o1's
    * implementation.
    */
   @Override
   public int compare(Ranked o1, Ranked o2) {
      return o1.compareTo(o2);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      OrderedSample other = (OrderedSample) o;

      if (timestamp != other.timestamp) return false;
      if (priority != other.priority) return false;
      return jobInfo != null ? jobInfo.equals(other.jobInfo) : other.jobInfo == null;

   }

   @Override
   public int hashCode() {
      int result = jobInfo != null ? jobInfo.hashCode() : 0;
      result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
      result = 31 * result + (int) (priority ^ (priority >>> 32));
      return result;
   }

   @Override
   public int compareTo(@NonNull Ranked o) {
      // Maps the timestamp difference to its sign: timestamps 100 and 250 give -150 and return -1,
      // and equal timestamps give 0.
      final long diff = getTimestamp() - o.getTimestamp();
      if (diff < 0) {
         return -1;
      } else {
         if (diff > 0) {
            return 1;
         } else {
            return 0;
         }
      }
   }

   @NonNull
   @Override
   public String toString() {
      return super.toString();
   }

   public static class Builder {
      private JobInfo2 jobInfo;
      /**
       * These primitive fields default to 0 when their setters are not called.
       */
      private long timestamp;
      private long priority;

      public Builder setJobInfo(JobInfo2 jobInfo2) {
         jobInfo = jobInfo2;
         return this;
      }

      public Builder setTimestamp(long ts) {
         timestamp = ts;
         return this;
      }

      public Builder setPriority(long priority) {
         this.priority = priority;
         return this;
      }

      public OrderedSample build() {
         return new OrderedSample(this);
      }

      public static JobInfo2 getJobInfo(Builder builder) {
         return builder.jobInfo;
      }

      public static long getTimestamp(Builder builder) {
         return builder.timestamp;
      }

      public static long getPriority(Builder builder) {
         return builder.priority;
      }

   }

   @Override
   public String getName() {
      return Integer.toString(jobInfo.getJobId());
   }

   public int getIndex() {
      return jobInfo.getJobId();
   }

   /**
    * Marker annotation with no members, dropped by the compiler.
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface Policy {
   }

   public static final int PRIORITY_ONE = 1;
   public static final int PRIORITY_ZERO = 0;
}
