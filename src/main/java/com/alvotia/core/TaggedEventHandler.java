package com.alvotia.core;

import androidx.annotation.NonNull;

public class TaggedEventHandler<EventType extends Describable> extends TrackedEvent<EventType> {

  public TaggedEventHandler(@NonNull WeakEventListener<EventType> listener) {
    super(Severity.DEFAULT, resolveTag(listener), listener);
  }

  private static String resolveTag(WeakEventListener listener){
    ModuleLifecycle module = (ModuleLifecycle) listener.listenerRef.get();
    if(module != null){
      return module.getModuleName();
    } else {
      return TaggedEventHandler.class.getName();
    }
  }

  @NonNull
  @Override
  public String toString() {
    return super.toString();
  }
}
