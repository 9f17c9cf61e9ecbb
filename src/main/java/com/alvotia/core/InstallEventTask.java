/*
 * Routes one install-status result. execute takes a StatusResult from the tracker and publishes it
 * on the event bus when its name is one of four install statuses. When the name is "error" it logs
 * the result's error through the error logger, and any other name is dropped. Instances come only
 * from the nested builder, whose fields the private constructor reads once; construction also
 * initialises the shared application-context holder with the builder's context.
 */
package com.alvotia.core;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class InstallEventTask implements Task2 {

    private final EventBus2 handler;
    private final InstallTimeTracker source;
    private final ErrorLogger eventSink;

    private static final String tag = LogTags.tagFor(InstallEventTask.class);
    /**
     * Exact, case-sensitive names that count as publishable outcomes, since List.contains compares
     * with equals.
     */
    private static final List<String> installStatuses = Arrays.asList("backup", "fresh_install",
            "upgrade", "changed_first_install_time");

    private InstallEventTask(final TaskBuilder builder) {
        // This runs at construction, so the holder is set before execute can be called.
        AppContextHolder.init(TaskBuilder.getContext(builder));
        eventSink = TaskBuilder.getEventSink(builder);
        handler = TaskBuilder.getHandler(builder);
        source = TaskBuilder.getSource(builder);
    }

    @Override
    public void execute() {
        StatusResult result = source.getResult();
        String name = result.getName();
        // A null name matches neither branch, because the list holds no null and
        // "error".equals(null) is false, so such a result is silently ignored.
        if (installStatuses.contains(name)) {
            handler.publish(result);
        } else if ("error".equals(name)) {
            eventSink.logDetailed(tag, result.getError(), InitStages.SDK, false);
        }
    }

    /**
     * Each setter returns the builder for chaining. Any field left unset stays null and is handed
     * to the task as is.
     */
    public static class TaskBuilder {

        private EventBus2 handler;
        private InstallTimeTracker source;
        private Context context;
        private ErrorLogger eventSink;

        private TaskBuilder() {
        }

        /**
         * These package-level static accessors let the outer class's private constructor read the
         * builder's private fields.
         */
        static InstallTimeTracker getSource(TaskBuilder builder) {
            return builder.source;
        }

        static EventBus2 getHandler(TaskBuilder builder) {
            return builder.handler;
        }

        static Context getContext(TaskBuilder builder) {
            return builder.context;
        }

        static ErrorLogger getEventSink(TaskBuilder builder) {
            return builder.eventSink;
        }

        public TaskBuilder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public TaskBuilder setEventSink(final ErrorLogger eventSink) {
            this.eventSink = eventSink;
            return this;
        }

        public TaskBuilder setHandler(EventBus2 handler) {
            this.handler = handler;
            return this;
        }

        public TaskBuilder setSource(InstallTimeTracker source) {
            this.source = source;
            return this;
        }

        public InstallEventTask build() {
            return new InstallEventTask(this);
        }
    }

    public static TaskBuilder builder() {
        return new TaskBuilder();
    }

}
