package com.alvotia.core;

import androidx.annotation.NonNull;

public class JobInfo2 {
    private int jobId;
    private String name;
    private String tag;
    private BundleMap constraints;
    private long delayMillis;
    private long intervalMillis;
    private Class<?> receiverClass;
    private int flags;

    public JobInfo2(JobInfoBuilder builder) {
        this.jobId = JobInfoBuilder.getJobId(builder);
        this.delayMillis = JobInfoBuilder.getDelayMillis(builder) != null ? JobInfoBuilder.getDelayMillis(builder) : 0;
        this.intervalMillis = JobInfoBuilder.getIntervalMillis(builder) != null ? JobInfoBuilder.getIntervalMillis(builder) : 0;
        this.name = JobInfoBuilder.getName(builder);
        this.receiverClass = JobInfoBuilder.getReceiverClass(builder);
        this.tag = JobInfoBuilder.getTag(builder);
        this.constraints = JobInfoBuilder.getConstraints(builder);
        this.flags = JobInfoBuilder.getFlags(builder);
    }

    public static JobInfo2 fromRequest(CollectionConfig request) {
        return new JobInfoBuilder()
                .setJobId(request.getPriority())
                .setFlags(request.getLimit())
                .setDelayMillis(request.getDuration())
                .setName(request.getName())
                .setTag(request.getToken())
                .setReceiverClass(request.getSourceType())
                .setIntervalMillis(request.getStartTime())
                .setConstraints(request.getScanMode())
                .build();
    }

    public static class JobInfoBuilder {
        private int jobId;
        private Long delayMillis;
        private Long intervalMillis;
        private String tag;
        private Class<?> receiverClass;
        private BundleMap constraints;
        private String name;
        private int flags;

        public static BundleMap getConstraints(JobInfoBuilder builder) {
            return builder.constraints;
        }

        public JobInfoBuilder setJobId(int jobId) {
            this.jobId = jobId;
            return this;
        }

        public static int getJobId(JobInfoBuilder builder) {
            return builder.jobId;
        }

        public static int getFlags(JobInfoBuilder builder) {
            return builder.flags;
        }

        public JobInfoBuilder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public static Long getDelayMillis(JobInfoBuilder builder) {
            return builder.delayMillis;
        }

        public JobInfoBuilder setDelayMillis(long delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public static Long getIntervalMillis(JobInfoBuilder builder) {
            return builder.intervalMillis;
        }

        public JobInfoBuilder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public static String getTag(JobInfoBuilder builder) {
            return builder.tag;
        }

        public JobInfoBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public JobInfoBuilder setConstraints(BundleMap constraints) {
            this.constraints = constraints;
            return this;
        }

        public static Class<?> getReceiverClass(JobInfoBuilder builder) {
            return builder.receiverClass;
        }

        public JobInfoBuilder setReceiverClass(Class<?> receiverClass) {
            this.receiverClass = receiverClass;
            return this;
        }

        public JobInfoBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public static String getName(JobInfoBuilder builder) {
            return builder.name;
        }

        public JobInfo2 build() {
            return new JobInfo2(this);
        }
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public String getName() {
        return name;
    }

    public Class<?> getReceiverClass() {
        return receiverClass;
    }

    public boolean isPeriodic() {
        return intervalMillis > 0;
    }

    public String getTag() {
        return tag;
    }

    public int getJobId() {
        return jobId;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public BundleMap getConstraints() {
        return constraints;
    }

    public int getFlags() {
        return flags;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof JobInfo2)) return false;

        JobInfo2 jobInfo = (JobInfo2) o;

        if (jobId != jobInfo.jobId) return false;
        if (delayMillis != jobInfo.delayMillis) return false;
        if (intervalMillis != jobInfo.intervalMillis) return false;
        if (flags != jobInfo.flags) return false;
        if (name != null ? !name.equals(jobInfo.name) : jobInfo.name != null) return false;
        if (receiverClass != null ? !receiverClass.equals(jobInfo.receiverClass) : jobInfo.receiverClass != null)
            return false;
        if (tag != null ? !tag.equals(jobInfo.tag) : jobInfo.tag != null) return false;
        return constraints != null ? constraints.equals(jobInfo.constraints) : jobInfo.constraints == null;
    }

    @Override
    public int hashCode() {
        int result = jobId;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (receiverClass != null ? receiverClass.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (int) (delayMillis ^ (delayMillis >>> 32));
        result = 31 * result + (int) (intervalMillis ^ (intervalMillis >>> 32));
        result = 31 * result + (constraints != null ? constraints.hashCode() : 0);
        result = 31 * result + flags;
        return result;
    }
}
