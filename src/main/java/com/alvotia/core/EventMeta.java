package com.alvotia.core;

import androidx.annotation.NonNull;

public class EventMeta {
    private final Integer status;
    private final String type;
    private final String message;

    private EventMeta(EventMetaBuilder builder) {
        status = EventMetaBuilder.statusOf(builder);
        type = EventMetaBuilder.typeOf(builder);
        message = EventMetaBuilder.messageOf(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventMeta otherEventMeta = (EventMeta) o;

        if (status != null
                ? !status.equals(otherEventMeta.status)
                : otherEventMeta.status != null) return false;
        if (type != null
                ? !type.equals(otherEventMeta.type)
                : otherEventMeta.type != null) return false;
        return message != null
                ? message.equals(otherEventMeta.message)
                : otherEventMeta.message == null;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    public String getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static class EventMetaBuilder {
        private Integer status;
        private String type;
        private String message;

        public EventMetaBuilder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public EventMetaBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public EventMetaBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public EventMeta build() {
            return new EventMeta(this);
        }

        public static Integer statusOf(EventMetaBuilder builder) {
            return builder.status;
        }

        public static String typeOf(EventMetaBuilder builder) {
            return builder.type;
        }

        public static String messageOf(EventMetaBuilder builder) {
            return builder.message;
        }
    }
}
