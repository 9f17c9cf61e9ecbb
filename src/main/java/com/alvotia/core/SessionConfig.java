package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Immutable configuration holding options, device data and three tracking flags.
 */
public class SessionConfig implements DataModel {
    private final boolean trackSensors;
    private final boolean trackLocation;
    private final boolean trackNetwork;
    @NonNull
    private final ContextData device;
    private final TaggedEventHandler<TokenWrapper> options;

    private SessionConfig(SessionConfigBuilder builder)
    {
        options = SessionConfigBuilder.peekOptions(builder);
        device = SessionConfigBuilder.peekDevice(builder);
        trackLocation = SessionConfigBuilder.peekTrackLocation(builder);
        trackSensors = SessionConfigBuilder.peekTrackSensors(builder);
        trackNetwork = SessionConfigBuilder.peekTrackNetwork(builder);
    }

    public boolean isTrackSensors()
    {
        return trackSensors;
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
        SessionConfig other = (SessionConfig)obj;
        if(trackLocation != other.trackLocation)
        {
            return false;
        }
        if(trackSensors != other.trackSensors)
        {
            return false;
        }
        if(trackNetwork != other.trackNetwork)
        {
            return false;
        }
        if(options == null ? other.options != null : !options.equals(other.options))
        {
            return false;
        }
        return device.equals(other.device);
    }

    public boolean isTrackNetwork()
    {
        return trackNetwork;
    }

    public int hashCode()
    {
        int result = options != null ? options.hashCode() : 0;
        result = result * 31 + device.hashCode();
        result = result * 31 + (trackLocation ? 1 : 0);
        result = result * 31 + (trackSensors ? 1 : 0);
        return result * 31 + (trackNetwork ? 1 : 0);
    }

    @NonNull
    public ContextData getDevice()
    {
        return device;
    }

    public SessionConfigBuilder toBuilder()
    {
        return (new SessionConfigBuilder())
                .setOptions(options)
                .setDevice(device)
                .setTrackLocation(trackLocation)
                .setTrackSensors(trackSensors)
                .setTrackNetwork(trackNetwork);
    }

    public TaggedEventHandler<TokenWrapper> getOptions()
    {
        return options;
    }

    public boolean isTrackLocation()
    {
        return trackLocation;
    }

    @NonNull
    public String toString()
    {
        return super.toString();
    }


    /**
    * Builder for constructing {@link SessionConfig}.
     *
     * <p>Builder - Method chaining before calling build()</p>
    */
    public static class SessionConfigBuilder
    {
        private TaggedEventHandler<TokenWrapper> options;
        private ContextData device;
        private boolean trackLocation;
        private boolean trackSensors;
        private boolean trackNetwork;

        public static boolean peekTrackSensors(SessionConfigBuilder builder)
        {
            return builder.trackSensors;
        }

        public SessionConfigBuilder setTrackLocation(boolean trackLocation)
        {
            this.trackLocation = trackLocation;
            return this;
        }

        public SessionConfigBuilder setDevice(ContextData device)
        {
            this.device = device;
            return this;
        }

        public static boolean peekTrackLocation(SessionConfigBuilder builder)
        {
            return builder.trackLocation;
        }

        public static TaggedEventHandler peekOptions(SessionConfigBuilder builder)
        {
            return builder.options;
        }

        /**
         * Setter for the options.
         *
         * @param options {@link TaggedEventHandler}
         * @return Returns the builder to keep applying method chain
         */
        public SessionConfigBuilder setOptions(TaggedEventHandler<TokenWrapper> options)
        {
            this.options = options;
            return this;
        }

        public SessionConfigBuilder setTrackSensors(boolean trackSensors)
        {
            this.trackSensors = trackSensors;
            return this;
        }

        public SessionConfigBuilder setTrackNetwork(boolean trackNetwork)
        {
            this.trackNetwork = trackNetwork;
            return this;
        }

        public static ContextData peekDevice(SessionConfigBuilder builder)
        {
            return builder.device;
        }

        public static boolean peekTrackNetwork(SessionConfigBuilder builder)
        {
            return builder.trackNetwork;
        }

        /**
         * Method which builds {@link SessionConfig} with the added info.
         *
         * @return {@link SessionConfig}
         */
        public SessionConfig build()
        {
            return new SessionConfig(this);
        }

        public SessionConfigBuilder()
        {
        }
    }


}
