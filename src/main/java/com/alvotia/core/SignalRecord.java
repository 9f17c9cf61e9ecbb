package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * SignalRecord is a record built through {@link SignalRecordBuilder}.
 */
public class SignalRecord {

    final private String id;
    final private int type;
    final private String label;
    final private String value;
    final private Integer minVersion;
    final private Integer maxVersion;

    private SignalRecord(SignalRecordBuilder builder) {
        this.id = SignalRecordBuilder.peekId(builder);
        this.type = SignalRecordBuilder.peekType(builder);
        this.label = SignalRecordBuilder.peekLabel(builder);
        this.value = SignalRecordBuilder.peekValue(builder);
        this.minVersion = SignalRecordBuilder.peekMinVersion(builder);
        this.maxVersion = SignalRecordBuilder.peekMaxVersion(builder);
    }

    public String getId() {
        return this.id;
    }

    public int getType() {
        return this.type;
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() {
        return this.value;
    }

    public Integer getMinVersion() {
        return this.minVersion;
    }

    public Integer getMaxVersion() {
        return this.maxVersion;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public static class SignalRecordBuilder {
        private String id;
        private String label;
        private String value;
        private Integer minVersion;
        private Integer maxVersion;
        private int type;

        static public String peekId(SignalRecordBuilder builder) {

            return builder.id;
        }

        public SignalRecordBuilder setId(String id) {

            this.id = id;

            return this;
        }

        static public int peekType(SignalRecordBuilder builder) {

            return builder.type;
        }

        public SignalRecordBuilder setType(int type) {

            this.type = type;

            return this;
        }

        static public String peekLabel(SignalRecordBuilder builder) {

            return builder.label;
        }

        public SignalRecordBuilder setLabel(String label) {

            this.label = label;

            return this;
        }

        static public String peekValue(SignalRecordBuilder builder) {

            return builder.value;
        }

        public SignalRecordBuilder setValue(String value) {

            this.value = value;

            return this;
        }

        static public Integer peekMinVersion(SignalRecordBuilder builder) {

            return builder.minVersion;
        }

        public SignalRecordBuilder setMinVersion(Integer minVersion) {

            this.minVersion = minVersion;

            return this;
        }

        static public Integer peekMaxVersion(SignalRecordBuilder builder) {

            return builder.maxVersion;
        }

        public SignalRecordBuilder setMaxVersion(Integer maxVersion) {

            this.maxVersion = maxVersion;

            return this;
        }

        public SignalRecord build() {

            return new SignalRecord(this);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            SignalRecord other = (SignalRecord) obj;

            if (type != other.type) {
                return false;
            }

            if (id != null ? !id.equals(other.id) : other.id != null) {
                return false;
            }

            if (label != null ? !label.equals(other.label) : other.label != null) {
                return false;
            }

            if (value != null ? !value.equals(other.value) : other.value != null) {
                return false;
            }

            if (minVersion != null ? !minVersion.equals(other.minVersion) : other.minVersion != null) {
                return false;
            }

            return maxVersion != null ?
                    maxVersion.equals(other.maxVersion) : other.maxVersion == null;
        }
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;

        result = 31 * result + type;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (minVersion != null ? minVersion.hashCode() : 0);
        result = 31 * result + (maxVersion != null ? maxVersion.hashCode() : 0);

        return result;
    }
}
