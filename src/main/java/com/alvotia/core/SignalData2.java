package com.alvotia.core;

public class SignalData2 {

    private final String label;
    private final TransactionRequest policy;
    private final Integer level;
    private final String reference;

    private SignalData2(SignalDataBuilder builder) {
        this.label = SignalDataBuilder.getReference(builder);
        this.level = SignalDataBuilder.getLevel(builder);
        this.policy = SignalDataBuilder.getPolicy(builder);
        this.reference = SignalDataBuilder.getLabel(builder);
    }

    public String getLabel() {
        return label;
    }

    public TransactionRequest getPolicy() {
        return policy;
    }

    public Integer getLevel() {
        return level;
    }

    public String getReference() {
        return reference;
    }

    public SignalDataBuilder toBuilder() {
        return new SignalDataBuilder().setReference(label)
                                .setLevel(level)
                                .setPolicy(policy)
                                .setLabel(reference);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SignalData2 data = (SignalData2) o;

        if (label != null ? !label.equals(data.label) : data.label != null) return false;
        if (level != null ? !level.equals(data.level) : data.level != null) return false;
        if (policy != null ? !policy.equals(data.policy) : data.policy != null) return false;
        return reference != null ? reference.equals(data.reference) : data.reference == null;
    }

    public boolean equalsIgnoringLabel(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SignalData2 data = (SignalData2) o;

        if (level != null ? !level.equals(data.level) : data.level != null) return false;
        if (policy != null ? !policy.equals(data.policy) : data.policy != null) return false;
        return reference != null ? reference.equals(data.reference) : data.reference == null;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (level != null ? level.hashCode() : 0);
        result = 31 * result + (policy != null ? policy.hashCode() : 0);
        result = 31 * result + (reference != null ? reference.hashCode() : 0);
        return result;
    }

    public static class SignalDataBuilder {

        private String label;
        private TransactionRequest policy;
        private Integer level;
        private String reference;

        public SignalDataBuilder() {
        }

        public static String getReference(SignalDataBuilder builder) {
            return builder.reference;
        }

        public static String getLabel(SignalDataBuilder builder) {
            return builder.label;
        }

        public static Integer getLevel(SignalDataBuilder builder) {
            return builder.level;
        }

        public static TransactionRequest getPolicy(SignalDataBuilder builder) {
            return builder.policy;
        }

        public SignalDataBuilder setReference(final String label) {
            this.reference = label;
            return this;
        }

        public SignalDataBuilder setLabel(final String currentAddress) {
            this.label = currentAddress;
            return this;
        }

        public SignalDataBuilder setLevel(final Integer level) {
            this.level = level;
            return this;
        }

        public SignalDataBuilder setPolicy(final TransactionRequest policy) {
            this.policy = policy;
            return this;
        }

        public SignalData2 build() {
            return new SignalData2(this);
        }

    }

}
