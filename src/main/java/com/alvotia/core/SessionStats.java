package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Immutable set of optional timestamps, counters and a flag, built with {@link SessionStatsBuilder}.
 */
public class SessionStats {
    private final Long firstSeen;
    private final Long lastSeen;
    private final Long duration;
    private final Boolean active;
    private final Long count;

    private SessionStats(SessionStatsBuilder builder)
    {
        firstSeen = SessionStatsBuilder.peekFirstSeen(builder);
        lastSeen = SessionStatsBuilder.peekLastSeen(builder);
        count = SessionStatsBuilder.peekCount(builder);
        duration = SessionStatsBuilder.peekDuration(builder);
        active = SessionStatsBuilder.peekActive(builder);
    }

    public Long getFirstSeen()
    {
        return firstSeen;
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
        SessionStats other = (SessionStats)obj;
        if(firstSeen == null ? other.firstSeen != null : !firstSeen.equals(other.firstSeen))
        {
            return false;
        }
        if(lastSeen == null ? other.lastSeen != null : !lastSeen.equals(other.lastSeen))
        {
            return false;
        }
        if(count == null ? other.count != null : !count.equals(other.count))
        {
            return false;
        }
        if(duration == null ? other.duration != null : !duration.equals(other.duration))
        {
            return false;
        }
        return active == null ? other.active == null : active.equals(other.active);
    }

    public Long getCount()
    {
        return count;
    }

    public int hashCode()
    {
        int result = firstSeen != null ? firstSeen.hashCode() : 0;
        result = (result * 31 + (lastSeen != null ? lastSeen.hashCode() : 0)) * 31;
        result = (result + (count != null ? count.hashCode() : 0)) * 31;
        result = (result + (duration != null ? duration.hashCode() : 0)) * 31;
        return result + (active != null ? active.hashCode() : 0);
    }

    public Long getLastSeen()
    {
        return lastSeen;
    }

    public Long getDuration()
    {
        return duration;
    }

    public Boolean isActive()
    {
        return active;
    }

    @NonNull
    public String toString()
    {
        return super.toString();
    }


    /**
    * Builder for constructing {@link SessionStats}.
    *
    * <p>Builder - Method chaining before calling build()</p>
    */
    public static class SessionStatsBuilder
    {
        private Long firstSeen;
        private Long lastSeen;
        private Long duration;
        private Boolean active;
        private Long count;

        public static Boolean peekActive(SessionStatsBuilder builder)
        {
            return builder.active;
        }

        /**
         * Setter for the firstSeen.
         *
         * @return Returns the builder to keep applying method chain
         */
        public SessionStatsBuilder setFirstSeen(Long firstSeen)
        {
            this.firstSeen = firstSeen;
            return this;
        }

        /**
         * Setter for the count.
         *
         * @return Returns the builder to keep applying method chain
         */
        public SessionStatsBuilder setCount(Long count)
        {
            this.count = count;
            return this;
        }

        /**
         * Setter for the active.
         *
         * @return Returns the builder to keep applying method chain
         */
        public SessionStatsBuilder setActive(Boolean active)
        {
            this.active = active;
            return this;
        }

        /**
         * Setter for the duration.
         *
         * @return Returns the builder to keep applying method chain
         */
        public SessionStatsBuilder setDuration(Long duration)
        {
            this.duration = duration;
            return this;
        }

        /**
         * Setter for the lastSeen.
         *
         * @return Returns the builder to keep applying method chain
         */
        public SessionStatsBuilder setLastSeen(Long lastSeen)
        {
            this.lastSeen = lastSeen;
            return this;
        }

        public static Long peekDuration(SessionStatsBuilder builder)
        {
            return builder.duration;
        }

        public static Long peekCount(SessionStatsBuilder builder)
        {
            return builder.count;
        }

        public static Long peekFirstSeen(SessionStatsBuilder builder)
        {
            return builder.firstSeen;
        }

        public static Long peekLastSeen(SessionStatsBuilder builder)
        {
            return builder.lastSeen;
        }

        /**
         * Method which builds {@link SessionStats} with the added info.
         *
         * @return {@link SessionStats}
         */
        public SessionStats build()
        {
            return new SessionStats(this);
        }

        public SessionStatsBuilder()
        {
        }
    }


}
