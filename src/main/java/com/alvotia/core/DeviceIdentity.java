/*
 * Wraps a single CacheKey and defines identity purely by that key, so two wrappers around equal
 * keys are equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Objects;

public class DeviceIdentity implements Describable {

   private CacheKey delegate;

   public DeviceIdentity(CacheKey delegate) {
      this.delegate = delegate;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) return true;
      if (other == null || getClass() != other.getClass()) return false;
      DeviceIdentity that = (DeviceIdentity) other;
      return Objects.equals(delegate, that.delegate);
   }

   @Override
   public int hashCode() {
      // Agrees with equals: a null key hashes to 0, just as Objects.equals treats two null keys as
      // equal.
      return delegate != null ? delegate.hashCode() : 0;
   }

   public CacheKey getDelegate() {
      return delegate;
   }

   @NonNull
   @Override
   public String toString() {
      return super.toString();
   }
}
