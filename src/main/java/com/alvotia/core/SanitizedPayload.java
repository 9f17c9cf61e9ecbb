/*
 * Event built through CommonModule's builder that reports a fixed event name and, as extras, the
 * fields of its wrapped source minus two keys.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SanitizedPayload extends CommonModule {
   private final NullableWrapper source;

   private SanitizedPayload(Builder builder) {
      super(builder);
      source = Builder.getSource(builder);
   }

   @Override public String getEventName() {
      return StringConstants14.constant01;
   }

   /**
    * Copies ReportPayload.toMap of the source value into a new map before removing keys, so the
    * map returned by toMap is left unchanged; a null source throws NullPointerException here.
    */
   @Override public Map<String, Serializable> getExtras() {
      Map<String, Serializable> result = new HashMap<>();

      result.putAll(ReportPayload.toMap(source.getValue()));
      result.remove(FieldKeys.stringConstant27);
      result.remove(FieldKeys.stringConstant28);
      return result;
   }

   public static class Builder extends BaseBuilder<Builder> {
      private NullableWrapper source;

      public Builder setSource(NullableWrapper source) {
         this.source = source;
         return this;
      }

      @Override
      public Builder self() {
         return this;
      }

      public SanitizedPayload build() {
         return new SanitizedPayload(this);
      }

      public static NullableWrapper getSource(Builder builder) {
         return builder.source;
      }

   }
}
