/*
 * Stamps a Flutter container's tag, id and creation time onto a View, as view tags, and onto a
 * route-argument map, as entries. Values are gathered through the Builder, copied into the
 * appender by build, and written only when applyToViewAndArguments is called.
 */
package com.didi.flutter.nacho;

import android.view.View;

import java.util.Map;

public class ParamsAppender {

    public static String TAG_KEY = "container_tag";
    public static String ID_KEY = "container_id";
    public static String CREATE_TIME_KEY = "container_create_time";

    public View view;
    /**
     * The caller's map is mutated in place by applyToViewAndArguments.
     */
    public Map routeArguments;

    public long containerCreateTime;
    public String containerTag;
    public String containerId;

    public void applyToViewAndArguments() {
        // A null view or a null map is skipped independently, so either target can be stamped
        // alone.
        if (view != null) {
            view.setTag(R.id.nacho_container_tag, containerTag);
            view.setTag(R.id.nacho_container_id, containerId);
            // The create time is stored as a boxed Long, both here and in the map.
            view.setTag(R.id.nacho_container_create_time, containerCreateTime);
        }

        if (routeArguments != null) {
            // Existing entries under these keys are overwritten.
            routeArguments.put(CREATE_TIME_KEY, containerCreateTime);
            routeArguments.put(TAG_KEY, containerTag);
            routeArguments.put(ID_KEY, containerId);
        }
    }

    /**
     * Direct instantiation of {@code ParamsAppender} disabled.
     *
     * @see  Builder
     */
    private ParamsAppender(Builder builder) {
        this.view = builder.view;
        this.routeArguments = builder.flutterRouteArguments;
        this.containerCreateTime = builder.containerCreateTime;
        this.containerTag = builder.containerTag;
        this.containerId = builder.containerId;
    }

    public static class Builder {
        private View view;
        private Map flutterRouteArguments;
        private long containerCreateTime;
        private String containerTag;
        private String containerId;

        /**
         * Fields left unset stay null, or 0 for the create time.
         */
        public ParamsAppender build() {
            return new ParamsAppender(this);
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setFlutterRouteArguments(Map arguments) {
            flutterRouteArguments = arguments;
            return this;
        }

        public Builder setContainerCreateTime(long containerCreateTime) {
            this.containerCreateTime = containerCreateTime;
            return this;
        }

        public Builder setContainerTag(String containerTag) {
            this.containerTag = containerTag;
            return this;
        }

        public Builder setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

    }

}
