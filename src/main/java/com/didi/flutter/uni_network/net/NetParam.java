/*
 * Immutable description of one request: its id, GET or POST type, URL and params model, built
 * through the nested Builder. toBuilder copies all four fields into a new Builder, so clone()
 * yields a new NetParam that refers to the same params model object rather than a copy of it.
 */
package com.didi.flutter.uni_network.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.flutter.uni_network.network.UniNetworkRequestParamsModel;

public class NetParam implements Cloneable {
    public final String requestId;

    public final RequestType requestType;
    public final String url;
    public final UniNetworkRequestParamsModel requestParams;

    /**
     * Reads the builder through its static getters. A Builder with no setters called gives a null
     * id, URL and params, with type POST.
     */
    public NetParam(Builder builder) {
        this.requestId = Builder.getRequestId(builder);
        this.requestType = Builder.getRequestType(builder);
        this.url = Builder.getUrl(builder);
        this.requestParams = Builder.getRequestParams(builder);
    }

    public String getRequestId() {
        return requestId;
    }

    public UniNetworkRequestParamsModel getRequestParams() {
        return requestParams;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    @NonNull
    @Override
    public NetParam clone() {
        return toBuilder().build();
    }

    @NonNull
    public Builder toBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        private String mRequestId;
        private RequestType mRequestType;
        private String mUrl;
        private UniNetworkRequestParamsModel mRequestParamsModel;

        /**
         * Starts from RequestType.getDefault(), which is POST, so a request is POST unless
         * setRequestType is called.
         */
        public Builder() {
            this.mRequestType = RequestType.getDefault();

        }


        /**
         * Copies references, not contents. A builder made by toBuilder shares the params model
         * with its source, and calling setters on it never changes the original NetParam.
         */
        private Builder(@NonNull NetParam param) {
            mRequestId = param.requestId;
            mRequestType = param.requestType;
            mUrl = param.url;
            mRequestParamsModel = param.requestParams;
        }

        public static String getRequestId(Builder builder) {
            return builder.mRequestId;
        }

        public static UniNetworkRequestParamsModel getRequestParams(Builder builder) {
            return builder.mRequestParamsModel;
        }

        public static RequestType getRequestType(Builder builder) {
            return builder.mRequestType;
        }

        public static String getUrl(Builder builder) {
            return builder.mUrl;
        }

        @NonNull
        public NetParam build() {
            return new NetParam(this);
        }

        @NonNull
        public Builder setRequestId(@NonNull String requestId) {
            mRequestId = requestId;
            return this;
        }

        @NonNull
        public Builder setRequestParamsModel(@NonNull UniNetworkRequestParamsModel model) {
            this.mRequestParamsModel = model;
            return this;
        }

        @NonNull
        public Builder setRequestType(@NonNull RequestType type) {
            mRequestType = type;
            return this;
        }

        @NonNull
        public Builder setUrl(@Nullable String url) {
            this.mUrl = url;
            return this;
        }
    }
}
