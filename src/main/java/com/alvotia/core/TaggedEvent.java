/*
 * Adds a status string, exposed as getTag(), to the role and attributes passed to BaseTagEvent.
 */
package com.alvotia.core;

import java.util.Map;

public class TaggedEvent extends BaseTagEvent {
   private String tag;

   public TaggedEvent(String eventRole, Map<String, String> attributes, String status) {
      super(eventRole, attributes);
      tag = status;
   }

   public String getTag() {
      return tag;
   }
}
