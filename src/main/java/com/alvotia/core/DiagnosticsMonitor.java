/*
 * Polls a RequirementSource every intervalMillis on the background pool. It logs a formatted
 * requirements table whenever the returned list changes, and stops polling once every requirement
 * counts as met. start and stop share the running flag; compare-and-set makes each one a no-op
 * when already in that state. stop cancels the task that start created. lastRequirements holds the
 * latest list and feeds both the table and the all-met check.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.alvotia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DiagnosticsMonitor implements Startable {

    /**
     * Static and not final, and read only when start builds the task, so a change applies from the
     * next start. 30 seconds is 30000 ms.
     */
    @VisibleForTesting public static long intervalMillis = TimeUnit.SECONDS.toMillis(30);

    private final RequirementsTableBuilder tableBuilder;
    private final RequirementSource requirementSource;
    private TaskBuilder scheduledTask;
    /**
     * True from a successful start until the matching stop cancels scheduledTask.
     */
    @VisibleForTesting public AtomicBoolean running;
    /**
     * Starts empty, so the first non-empty result always counts as a change and is logged.
     */
    @VisibleForTesting public List<EventKey> lastRequirements;

    private DiagnosticsMonitor(Builder builder) {
        AppContextHolder.init(Builder.getContext(builder));
        tableBuilder = Builder.getTableBuilder(builder);
        requirementSource = Builder.getRequirementSource(builder);
        running = new AtomicBoolean(false);
        lastRequirements = new ArrayList<>();
    }

    /**
     * Nothing is logged when the formatter returns null.
     */
    private void logDiagnostics() {
        String table = buildDiagnosticTable(lastRequirements);
        if (table != null) {
            Logger2.logMessage(table);
        }
    }

    /**
     * The table title comes from the alvotia_diagnostic_table_title string resource of the app
     * context set in the constructor.
     */
    private String buildDiagnosticTable(List<EventKey> results) {
        String[][] table = tableBuilder.buildTable(AppContextHolder.getAppContext(), results);
        return TableFormatter.formatTable(
                AppContextHolder.getAppContext()
                        .getResources()
                        .getString(R.string.alvotia_diagnostic_table_title), table);
    }

    /**
     * Example: [type 6 inactive, type 2 active] gives true, [type 2 inactive] gives false, and an
     * empty list gives true.
     */
    private boolean allRequirementsMet() {
        boolean allMet = true;
        for (EventKey result : lastRequirements) {
            // requirements of type 6 are always treated as met
            allMet = allMet && (result.getType() == 6 || result.isActive());
        }

        return allMet;
    }

    /**
     * A changed list replaces lastRequirements before logging, so the table shows the new results.
     * If the first poll returns an empty list, it equals the initial one, so nothing is logged and
     * the monitor stops at once.
     */
    private void checkRequirements() {
        try {
            List<EventKey> results = requirementSource.getRequirements();
            if (!lastRequirements.equals(results)) {
                lastRequirements = results;
                logDiagnostics();
            }

            if (allRequirementsMet()) {
                stop();
                Logger2.logMessage("All Alvotia requirements satisfied. Stopping diagnostics.");
            }
        } catch (Throwable t) {
            // Catching Throwable keeps any error from this check, including one from stop, inside
            // this method, where it is only logged.
            Logger2.logErrorWithCause("Failed to verify requirements", t);
        }
    }

    @Override
    public void stop() {
        // Only the caller that flips true to false cancels, so repeated or concurrent stops cancel
        // once. A stop before any start does nothing.
        if (running.compareAndSet(true, false)) {
            scheduledTask.cancel();
        }
    }

    @Override
    public void start() {
        // Only the caller that flips false to true builds a task, so repeated starts do not
        // schedule duplicate polling.
        if (running.compareAndSet(false, true)) {
            scheduledTask = TaskBuilder.newBuilder()
                    .setScheduler(ThreadPools.getBackgroundPool())
                    .addStep(new Runnable() {
                        @Override
                        public void run() {
                            checkRequirements();
                        }
                    })
                    .setPeriod(intervalMillis)
                    .build();
        }
    }

    /**
     * build checks nothing, so any of the three fields may be left null.
     */
    public static class Builder {

        private RequirementsTableBuilder tableBuilder;
        private Context context;
        private RequirementSource requirementSource;

        public static RequirementSource getRequirementSource(DiagnosticsMonitor.Builder builder) {
            return builder.requirementSource;
        }

        public static Context getContext(DiagnosticsMonitor.Builder builder) {
            return builder.context;
        }

        public static RequirementsTableBuilder getTableBuilder(DiagnosticsMonitor.Builder builder) {
            return builder.tableBuilder;
        }

        public DiagnosticsMonitor.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public DiagnosticsMonitor.Builder setTableBuilder(RequirementsTableBuilder tableBuilder) {
            this.tableBuilder = tableBuilder;
            return this;
        }

        public DiagnosticsMonitor.Builder setRequirementSource(RequirementSource requirementSource) {
            this.requirementSource = requirementSource;
            return this;
        }

        public DiagnosticsMonitor build() {
            return new DiagnosticsMonitor(this);
        }
    }
}
