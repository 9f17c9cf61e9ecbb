/*
 * Event type built on LocationSource whose extras come from an ActionRecord given to the builder,
 * under the fixed event name EventType.KEY_15. The builder's self returns this, so setters
 * inherited from BaseBuilder keep the concrete builder type when chained.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReportEvent extends LocationSource {
    private ActionRecord source;

    public static class ReportEventBuilder extends BaseBuilder<ReportEventBuilder> {
        private ActionRecord source;

        @Override
        public ReportEventBuilder self() {
            return this;
        }

        public ReportEvent build() {
            return new ReportEvent(this);
        }

        public ReportEventBuilder setSource(ActionRecord actionRecord) {
            this.source = actionRecord;
            return this;
        }
    }

    private ReportEvent(ReportEventBuilder reportEventBuilder) {
        super(reportEventBuilder);
        this.source = reportEventBuilder.source;
    }

    @Override
    public String getEventName() {
        return EventType.KEY_15;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // Extras are rebuilt on each call by wrapping the source in an AppInfoRecord and copying
        // its map into a new HashMap, so callers can modify the result without affecting the
        // record.
        return new HashMap<>(new AppInfoRecord(this.source).toMap());
    }
}
