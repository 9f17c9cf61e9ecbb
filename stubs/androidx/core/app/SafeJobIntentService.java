// Stands in for the JobIntentService variant that drops a work item the system already took back.
package androidx.core.app;

public abstract class SafeJobIntentService extends JobIntentService {
}
