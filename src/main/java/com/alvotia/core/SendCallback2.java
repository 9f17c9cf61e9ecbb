package com.alvotia.core;

public class SendCallback2 implements Callback2 {
    public final BatchUploader uploader;
    public final CountSummary.Builder resultBuilder;
    public final EventRecord2 payload;
    public final ResultListener listener;
    public final Options options;

    public SendCallback2(final BatchUploader uploader, final CountSummary.Builder resultBuilder, final EventRecord2 dataType, final ResultListener listener, final Options options) {
        this.uploader = uploader;
        this.resultBuilder = resultBuilder;
        this.payload = dataType;
        this.listener = listener;
        this.options = options;
    }

    @Override
    public void onFinished() {
        BatchUploader.getDispatcher(this.uploader).schedule(BatchUploader.getTag(), InitStages.EVENTS, new CompleteRunnable(this));
        if (this.listener != null) {
            this.listener.onCompleted();
        }
    }

    @Override
    public void onResult(final SdkException error) {
        BatchUploader.getDispatcher(this.uploader).schedule(BatchUploader.getTag(), InitStages.EVENTS, new ErrorRunnable(this, error));
        if (this.listener != null) {
            this.listener.onResult(error);
        }
    }
}
