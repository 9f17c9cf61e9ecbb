package com.alvotia.core;

public class ResultInfo {
    private String label;
    private String value;
    private HttpRequestLine type;
    private int code;


    private ResultInfo(ResultInfoBuilder builder) {
        this.label = ResultInfoBuilder.getLabel(builder);
        this.value = ResultInfoBuilder.getValue(builder);
        this.type = ResultInfoBuilder.getType(builder);
        this.code = ResultInfoBuilder.getCode(builder);
    }


    public String getLabel() {
        return label;
    }

    public HttpRequestLine getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }



    public static class ResultInfoBuilder {
        private String label;
        private String value;
        private HttpRequestLine type;
        private int code;

        public static int getCode(ResultInfoBuilder builder) {
            return builder.code;
        }

        public static HttpRequestLine getType(ResultInfoBuilder builder) {
            return builder.type;
        }

        public ResultInfoBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public ResultInfoBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public static String getValue(ResultInfoBuilder builder) {
            return builder.value;
        }

        public ResultInfoBuilder setType(HttpRequestLine type) {
            this.type = type;
            return this;
        }

        public ResultInfoBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        public ResultInfo build() {
            FeatureFlags.checkNotNull((Object) label);
            FeatureFlags.checkNotNull((Object) value);
            FeatureFlags.checkNotNull(type);
            FeatureFlags.checkNotNull((Object) code);
            return new ResultInfo(this);
        }

        public static String getLabel(ResultInfoBuilder builder) {
            return builder.label;
        }
    }
}
