package com.alvotia.core;

import java.util.List;

public class TelephonyInfo {
    private final List<String> simCountryIsos;
    private final List<String> networkCountryIsos;
    private final List<String> simOperatorNames;
    private final List<String> networkOperatorNames;
    private final String networkOperator;
    private final Integer dataNetworkType;
    private final Integer phoneType;

    private TelephonyInfo(Builder builder) {
        simCountryIsos = builder.simCountryIsos;
        networkCountryIsos = builder.networkCountryIsos;
        simOperatorNames = builder.simOperatorNames;
        networkOperatorNames = builder.networkOperatorNames;
        networkOperator = builder.networkOperator;
        dataNetworkType = builder.dataNetworkType;
        phoneType = builder.phoneType;
    }

    public static class Builder {
        private List<String> simCountryIsos;
        private List<String> networkCountryIsos;
        private List<String> simOperatorNames;
        private List<String> networkOperatorNames;
        private String networkOperator;
        private Integer dataNetworkType;
        private Integer phoneType;

        public Builder setSimCountryIsos(List<String> simCountryIsos) {
            this.simCountryIsos = simCountryIsos;
            return this;
        }

        public Builder setNetworkCountryIsos(List<String> networkCountryIsos) {
            this.networkCountryIsos = networkCountryIsos;
            return this;
        }

        public Builder setSimOperatorNames(List<String> simOperatorNames) {
            this.simOperatorNames = simOperatorNames;
            return this;
        }

        public Builder setNetworkOperatorNames(List<String> networkOperatorNames) {
            this.networkOperatorNames = networkOperatorNames;
            return this;
        }

        public Builder setNetworkOperator(String networkOperator) {
            this.networkOperator = networkOperator;
            return this;
        }

        public Builder setDataNetworkType(Integer dataNetworkType) {
            this.dataNetworkType = dataNetworkType;
            return this;
        }

        public Builder setPhoneType(Integer phoneType) {
            this.phoneType = phoneType;
            return this;
        }

        public TelephonyInfo build() {
            return new TelephonyInfo(this);
        }
    }
}
