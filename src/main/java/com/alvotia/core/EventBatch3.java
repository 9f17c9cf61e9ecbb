package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * Immutable value holding a collection of items, a timestamp, a snapshot and an optional flag.
 */
public class EventBatch3 implements DataModel, Describable {
    private final long timestamp;
    private final WifiSnapshot context;
    private final Boolean enabled;
    @NonNull
    private final Collection<WifiScanInfo2> items;

    private EventBatch3(EventBatchBuilder builder)
    {
        items = EventBatchBuilder.peekItems(builder);
        timestamp = EventBatchBuilder.peekTimestamp(builder);
        context = EventBatchBuilder.peekContext(builder);
        enabled = EventBatchBuilder.peekEnabled(builder);
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        EventBatch3 other = (EventBatch3)obj;
        if(timestamp != other.timestamp)
        {
            return false;
        }
        if(!items.equals(other.items))
        {
            return false;
        }
        if(context == null ? other.context != null : !context.equals(other.context))
        {
            return false;
        }
        return enabled != null ? enabled.equals(other.enabled) : other.enabled == null;
    }

    @NonNull
    public Collection<WifiScanInfo2> getItems()
    {
        return items;
    }

    public int hashCode()
    {
        int result = items.hashCode() * 31 + (int)(timestamp ^ timestamp >>> 32);
        result = result * 31 + (context != null ? context.hashCode() : 0);
        result = result * 31 + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }

    public WifiSnapshot getContext()
    {
        return context;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    @NonNull
    public String toString()
    {
        return super.toString();
    }


    /**
    * Builder for constructing {@link EventBatch3}.
    *
    * <p>Builder - Method chaining before calling build()</p>
    */
    public static class EventBatchBuilder
    {
        private long timestamp;
        private WifiSnapshot context;
        private Boolean enabled;
        private Collection<WifiScanInfo2> items;

        public static Boolean peekEnabled(EventBatchBuilder builder)
        {
            return builder.enabled;
        }

        public static WifiSnapshot peekContext(EventBatchBuilder builder)
        {
            return builder.context;
        }

        public static Collection peekItems(EventBatchBuilder builder)
        {
            return builder.items;
        }

        public static long peekTimestamp(EventBatchBuilder builder)
        {
            return builder.timestamp;
        }

        /**
         * Setter for the timestamp.
         *
         * @return Returns the builder to keep applying method chain
         */
        public EventBatchBuilder setTimestamp(long timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Setter for the context.
         *
         * @return Returns the builder to keep applying method chain
         */
        public EventBatchBuilder setContext(WifiSnapshot context)
        {
            this.context = context;
            return this;
        }

        /**
         * Setter for the enabled flag.
         *
         * @return Returns the builder to keep applying method chain
         */
        public EventBatchBuilder setEnabled(Boolean enabled)
        {
            this.enabled = enabled;
            return this;
        }

        /**
         * Setter for the items.
         *
         * @return Returns the builder to keep applying method chain
         */
        public EventBatchBuilder setItems(Collection<WifiScanInfo2> items)
        {
            this.items = items;
            return this;
        }

        /**
         * Checks the items and the timestamp and builds {@link EventBatch3} with the added info.
         *
         * @return {@link EventBatch3}
         */
        public EventBatch3 build()
        {
            FeatureFlags.checkNotNull(items);
            FeatureFlags.checkPositive(timestamp);
            return new EventBatch3(this);
        }

        public EventBatchBuilder()
        {
        }
    }


}
