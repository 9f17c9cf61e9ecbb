/*
 * Declares the two operations the channel handler calls, send and cancel. Each answers through a
 * Result callback that has only a success path, so failures must be reported inside the result
 * value.
 */
package com.didi.flutter.uni_network.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UniNetworkService {

  void sendRequest(@NonNull String requestId, @NonNull String url, @NonNull String methodType, @NonNull UniNetworkRequestParamsModel requestParamsModel, @NonNull Result<UniNetworkResponse> result);

  void cancelRequest(@NonNull String requestId, @NonNull Result<Void> result);

  public interface Result<T> {
    void success(@Nullable T result);
  }
}
