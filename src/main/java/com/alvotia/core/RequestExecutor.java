/*
 * Runs API requests on a background pool and reports a parsed result or an SdkException to a
 * listener. execute schedules a step that calls runRequest synchronously; runRequest may first run
 * the request's cache-key request through retryRequest and start over, then sends the built
 * config, parses the body and hands a timing and network report to the request. Failures reaching
 * the listener are first mapped by wrapException.
 */
package com.alvotia.core;

import android.net.NetworkInfo;
import android.os.SystemClock;

import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeoutException;

public final class RequestExecutor {

    private RequestExecutor() {

    }

    /**
     * Public entry for the mapping below, used by the failure handler in execute.
     */
    public static SdkException toNetworkException(Throwable throwable) {
        return wrapException(throwable);
    }

    private static SdkException wrapException(Throwable throwable) {

        // Checked first: a pool rejection becomes a plain SdkException that keeps the original as
        // its cause.
        if(throwable instanceof RejectedExecutionException) {
            return new SdkException("Communication ThreadPool rejected request", throwable);
        } else if(throwable instanceof TimeoutException | throwable instanceof InterruptedException | throwable instanceof SocketTimeoutException) {
            return new LocationException("Request reached timeout");
        } else if(throwable instanceof SdkException) {
            return ((SdkException) throwable);
        } else if(throwable instanceof ExecutionException) {
            Throwable cause = throwable.getCause();
            if(cause != null) {
                throwable = cause;
            }
            if(throwable instanceof SdkException) {
                return ((SdkException) throwable);
            } else {
                return new SdkException2(throwable);
            }
        } else {
            return new SdkException2(throwable);
        }
    }

    public static <T> RequestTask<T> execute(final ApiRequest<T> request, final ResultListener6<T> resultListener6) {
        // Created before scheduling so both callbacks and the caller share the same task.
        final RequestTask<T> task = new RequestTask<>(request);
        TaskBuilder taskBuilder = TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new VoidTask<T>() {
                    @Override
                    public T execute() throws SdkException {

                          return (T) executeRaw(task);
                    }
                })
                .setOnSuccess(new ConsumerAdapter2<T>() {
                    @Override
                    public void handle(T result) {
                        // The listener is only told when finishIfActive returns true, and a null
                        // listener is allowed.
                        if(task.finishIfActive()) {
                            if(resultListener6 != null) {
                                resultListener6.onSuccess(result);
                            }
                        }
                    }
                })
                .setOnFailure(new ErrorHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                         SdkException sdkException = toNetworkException(throwable);
                        if(task.finishIfActive()) {
                            if(resultListener6 != null) {
                                resultListener6.onError(sdkException);
                            }
                        }
                    }

                })
                .execute();

        // Attached after execute() has scheduled the work; the task is returned at once while the
        // request runs in the background.
        task.setCancelHandler(taskBuilder);
        return task;
    }

    private static <T> T runRequest(RequestTask<T> task) throws SdkException {
        T result = null;
        try {
            // Only the invocation that finally sends the request builds a report, since earlier
            // ones return the recursive result before reaching it.
            long start = SystemClock.elapsedRealtime();
            task.markRunning();

            BaseRequest<?> cacheKeyRequest = task.getTask().getCacheKey();

            if(task.getTask().shouldCache()) {

                GeofenceSource cacheStrategy = task.getTask().getCacheKey().getResponseType();
                // Refresh the cache key request first, then run this request again
                if(cacheStrategy != null && FeatureFlags.isNullOrEmpty(cacheStrategy.getLabel())) {
                    retryRequest(cacheKeyRequest, task);
                    return runRequest(task);
                }
            }

            RequestConfig requestConfig = task.getTask().execute();

            if(cacheKeyRequest != null) {
                cacheKeyRequest.setHeader(requestConfig);
            }

            task.setFuture(ComponentFactory.create(
                    requestConfig, task.getTask().getConfig(), task.getTask().getSession()));

            ResponseWrapper response = task.getFuture().getResponse();

            // An unauthorized response triggers the same rerun of a cacheable cache-key request,
            // followed by a fresh attempt.
            if(response.isUnauthorized() && cacheKeyRequest != null && cacheKeyRequest.isCacheable()) {
                retryRequest(cacheKeyRequest, task);
                return runRequest(task);

            }
            if(response.isSuccess()) {
                try {
                    result = task.getTask().parse(response.getBodyBytes());
                } catch(Throwable throwable) {
                    task.getFuture().markFailed();
                    response.setException(new SdkException2(throwable));
                }
            }

            long timeTaken = SystemClock.elapsedRealtime() - start;
            NetworkInfo networkInfo = NetworkInfos.getActiveNetworkInfo2(AppContextHolder.getAppContext());

            SignalReport.Builder builder = new SignalReport.Builder()
                    .setDevice(requestConfig)
                    .setSession(response)
                    .setSequenceNumber(timeTaken)
                    .setTimestamp(System.currentTimeMillis())
                    .setApp(new NetworkState(networkInfo));

            // Called with the report on every attempt that got a response, before success is
            // checked.
            task.getTask().onFailure(builder.build());

            if(!response.isSuccess()) {

                throw response.getException();
            }

        } catch(SdkException sdkException) {

            throw sdkException;
        } catch(Throwable throwable) {

            // Anything that isn't an SdkException, including Errors, is wrapped in SdkException2;
            // SdkExceptions pass through unchanged.
            throw new SdkException2(throwable);
        }
        return result;
    }

    /**
     * Raw-typed synchronous entry point that runs on the calling thread.
     */
    public static Object executeRaw(RequestTask task) throws SdkException {
        return runRequest(task);
    }

    /**
     * Copies the outer request's config onto the cache-key request, runs it in its own
     * RequestTask, then disables the outer request and stores the result as the cache-key body; if
     * that run throws, the last two steps are skipped and the exception propagates.
     */
    private static <T> void retryRequest(BaseRequest<T> cacheKeyRequest, RequestTask<?> task) throws SdkException {
        cacheKeyRequest.setConfig(task.getTask().getConfig());
        T result = runRequest(new RequestTask<>(cacheKeyRequest));
        task.getTask().disable();
        cacheKeyRequest.setBody(result);

    }

}
