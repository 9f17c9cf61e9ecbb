package com.alvotia.core;

public interface Closeable2 {
  void dispose();
}
