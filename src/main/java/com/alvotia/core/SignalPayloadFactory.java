package com.alvotia.core;

import java.util.List;

/**
 * Builds one DeviceData per call from the collaborators handed to the builder. Most sections are
 * gathered only when the input asks for them. The rest are gathered on every call.
 */
public class SignalPayloadFactory implements Processor {
    private final TokenRequester tokenRequester;
    private final DataSupplier dataSupplier;
    private final PayloadProvider2 payloadProvider;
    private final Session2 session;
    private final ApiResult apiResult;
    private final ResultSupplier3 resultSupplier3;
    private final LongProvider longProvider;
    private final InfoProvider infoProvider;
    private final ResultSupplier2 resultSupplier2;
    private final ConfigSource configSource;
    private final FlagSource flagSource;
    private final HistoryProvider historyProvider;
    private final ResultProvider resultProvider;
    private final Labeled labeled;
    private final ResultHolder resultHolder;
    private final ResultSupplier resultSupplier;
    private final PackageInfoSource packageInfoSource;
    private final InstalledPackageScanner packageScanner;
    private final ValueProvider valueProvider;
    private final ConfigProvider configProvider;
    private final CrashHandler crashHandler;
    private final MetricsReporter metricsReporter;
    private final ReadingProvider readingProvider;

    private final ResultProvider2 resultProvider2;

    /**
     * Copies every collaborator from the builder without checking it. A collaborator that was
     * never set stays null here and only fails when process reaches it.
     */
    private SignalPayloadFactory(Builder builder) {
        dataSupplier = Builder.getDataSupplier(builder);
        payloadProvider = Builder.getPayloadProvider(builder);
        tokenRequester = Builder.getTokenRequester(builder);
        session = Builder.getSession(builder);
        apiResult = Builder.getApiResult(builder);
        historyProvider = Builder.getHistoryProvider(builder);
        longProvider = Builder.getLongProvider(builder);
        resultSupplier3 = Builder.getResultSupplier3(builder);
        infoProvider = Builder.getInfoProvider(builder);
        flagSource = Builder.getFlagSource(builder);
        resultSupplier2 = Builder.getResultSupplier2(builder);
        configSource = Builder.getConfigSource(builder);
        resultProvider = Builder.getResultProvider(builder);
        labeled = Builder.getLabeled(builder);
        readingProvider = Builder.getReadingProvider(builder);
        resultHolder = Builder.getResultHolder(builder);
        resultSupplier = Builder.getResultSupplier(builder);
        resultProvider2 = Builder.getResultProvider2(builder);
        packageInfoSource = Builder.getPackageInfoSource(builder);
        packageScanner = Builder.getPackageScanner(builder);
        valueProvider = Builder.getValueProvider(builder);
        configProvider = Builder.getConfigProvider(builder);
        crashHandler = Builder.getCrashHandler(builder);
        metricsReporter = Builder.getMetricsReporter(builder);
    }

    @Override
    public DeviceData process(ProcessInput input) {
        // Each optional section is fetched only when its needs flag is set. A skipped section
        // stays null, and that null is passed on to the DeviceData builder.
        final ConfigSnapshot configSnapshot = input.needsConfig() ? dataSupplier.fetch() : null;
        final EventMeta eventMeta = input.needsEventMeta() ? payloadProvider.getPayload() : null;
        final EventData eventData = input.needsEventData() ? session.getTimestamp() : null;
        final DeviceInfo4 deviceInfo = input.needsDeviceInfo() ? resultSupplier3.supply() : null;
        final StringPair3 stringPair = input.needsStringPair() ? infoProvider.provide() : null;
        // This section depends on the consent flags, not on a needs flag.
        final ConsentFlags consentFlags = input.getConsentFlags();
        // A null consent object, or one where hasAny is false, gives a null profile and the token
        // requester is never called.
        final DeviceProfile2 deviceProfile = consentFlags != null && consentFlags.hasAny() ? tokenRequester.buildRequest(consentFlags) : null;
        final DeviceMetadata deviceMetadata = input.needsDeviceMetadata() ? apiResult.getStatus() : null;
        final RingtoneData locationInfo3 = input.needsLocation() ? resultSupplier2.getResult() : null;
        final TelephonyInfo appListInfo = input.needsAppList() ? configSource.getSource() : null;
        final NamedCount namedCount = input.needsNamedCount() ? resultProvider.getResult() : null;
        final IntLongPair intLongPair = input.needsIntLong() ? resultHolder.getResult() : null;
        final ResultInfo resultInfo = input.needsResultInfo() ? resultSupplier.getResult() : null;
        final List<SignalRecord4> signals = input.needsSignals() ? packageScanner.getResults() : null;
        final Boolean flag = input.needsFlag() ? flagSource.getFlag() : null;
        final Long timestamp = input.needsTimestamp() ? longProvider.getTimestamp() : null;
        final String label = input.needsLabel() ? labeled.getLabel() : null;
        // The input's entry limit is passed through unchanged, so any bound on the history size is
        // set by the caller.
        final List<TimedEntry> trackingEntries = input.needsTrackingEntries() ? historyProvider.getEntries(input.getEntryLimit()) : null;
        // From here on every collaborator is called whatever the input asks for. Each of these
        // must be set on the builder, or process throws a NullPointerException.
        final TrackingRecord2 trackingRecord2 = resultProvider2.getPrimaryResult();
        // The reading is fetched once and dereferenced twice below, so the signal timestamp and
        // the key always come from the same reading. A null reading throws.
        final TimedKey signalResult = readingProvider.getReading(true);
        final String packageName = packageInfoSource.getPackageName();
        final Long duration = valueProvider.getValue();
        final Config2 config2 = configProvider.getConfig();
        final String message = crashHandler.getMessage();
        final String stack = crashHandler.getStackTrace();
        final Long end = metricsReporter.getEnd();

        // Every field is passed to the builder, including the nulls from skipped sections.
        return new DeviceData.Builder()
                .setConfig(configSnapshot)
                .setTrackingEntries(trackingEntries)
                .setFlag(flag)
                .setAppList(appListInfo)
                .setEventMeta(eventMeta)
                .setDeviceProfile(deviceProfile)
                .setEventData(eventData)
                .setDeviceMetadata(deviceMetadata)
                .setDeviceInfo(deviceInfo)
                .setTimestamp(timestamp)
                .setStringPair(stringPair)
                .setLocation(locationInfo3)
                .setNamedCount(namedCount)
                .setSignalTimestamp(signalResult.getTimestamp())
                .setLabel(label)
                .setKey(signalResult.getKey())
                .setIntLong(intLongPair)
                .setResultInfo(resultInfo)
                .setTrackingRecord(trackingRecord2)
                .setPackageName(packageName)
                .setSignals(signals)
                .setDuration(duration)
                .setConfig2(config2)
                .setMessage(message)
                .setStack(stack)
                .setEnd(end)
                .build();
    }

    /**
     * Mutable collector of collaborators. Each setter overwrites the previous value, and a builder
     * can be built more than once. Factories built from the same builder share the same
     * collaborator instances.
     */
    public static class Builder {
        private DataSupplier dataSupplier;
        private LongProvider longProvider;
        private HistoryProvider historyProvider;
        private ResultSupplier3 resultSupplier3;
        private InfoProvider infoProvider;
        private FlagSource flagSource;
        private ResultSupplier2 resultSupplier2;
        private ConfigSource configSource;
        private ResultProvider resultProvider;
        private Labeled labeled;
        private ReadingProvider readingProvider;
        private ResultHolder resultHolder;
        private ResultSupplier resultSupplier;
        private PackageInfoSource packageInfoSource;
        private InstalledPackageScanner packageScanner;
        private ValueProvider valueProvider;
        private ConfigProvider configProvider;
        private CrashHandler crashHandler;
        private MetricsReporter metricsReporter;
        private TokenRequester tokenRequester;
        private PayloadProvider2 payloadProvider;
        private Session2 session;
        private ApiResult apiResult;

        private ResultProvider2 resultProvider2;

        public Builder setReadingProvider(ReadingProvider readingProvider) {
            this.readingProvider = readingProvider;
            return this;
        }

        public Builder setTokenRequester(TokenRequester tokenRequester) {
            this.tokenRequester = tokenRequester;
            return this;
        }

        public Builder setResultProvider(ResultProvider resultProvider) {
            this.resultProvider = resultProvider;
            return this;
        }

        public Builder setResultProvider2(ResultProvider2 resultProvider2) {
            this.resultProvider2 = resultProvider2;
            return this;
        }

        public Builder setResultSupplier(ResultSupplier resultSupplier) {
            this.resultSupplier = resultSupplier;
            return this;
        }

        public Builder setPackageScanner(InstalledPackageScanner packageScanner) {
            this.packageScanner = packageScanner;
            return this;
        }

        public Builder setLongProvider(LongProvider longProvider) {
            this.longProvider = longProvider;
            return this;
        }

        public Builder setResultSupplier2(ResultSupplier2 resultSupplier2) {
            this.resultSupplier2 = resultSupplier2;
            return this;
        }

        public Builder setResultHolder(ResultHolder resultHolder) {
            this.resultHolder = resultHolder;
            return this;
        }

        public Builder setPayloadProvider(PayloadProvider2 payloadProvider) {
            this.payloadProvider = payloadProvider;
            return this;
        }

        public Builder setConfigProvider(ConfigProvider configProvider) {
            this.configProvider = configProvider;
            return this;
        }

        public Builder setPackageInfoSource(PackageInfoSource packageInfoSource) {
            this.packageInfoSource = packageInfoSource;
            return this;
        }

        public Builder setSession(Session2 session) {
            this.session = session;
            return this;
        }

        public Builder setCrashHandler(CrashHandler crashHandler) {
            this.crashHandler = crashHandler;
            return this;
        }

        public Builder setDataSupplier(DataSupplier dataSupplier) {
            this.dataSupplier = dataSupplier;
            return this;
        }

        public Builder setMetricsReporter(MetricsReporter metricsReporter) {
            this.metricsReporter = metricsReporter;
            return this;
        }

        public Builder setValueProvider(ValueProvider valueProvider) {
            this.valueProvider = valueProvider;
            return this;
        }

        public Builder setHistoryProvider(HistoryProvider historyProvider) {
            this.historyProvider = historyProvider;
            return this;
        }

        public Builder setInfoProvider(InfoProvider infoProvider) {
            this.infoProvider = infoProvider;
            return this;
        }

        public Builder setResultSupplier3(ResultSupplier3 resultSupplier3) {
            this.resultSupplier3 = resultSupplier3;
            return this;
        }

        public Builder setApiResult(ApiResult apiResult) {
            this.apiResult = apiResult;
            return this;
        }

        public Builder setLabeled(Labeled labeled) {
            this.labeled = labeled;
            return this;
        }

        public Builder setConfigSource(ConfigSource configSource) {
            this.configSource = configSource;
            return this;
        }

        public Builder setFlagSource(FlagSource flagSource) {
            this.flagSource = flagSource;
            return this;
        }

        /**
         * Does no validation. Missing collaborators surface only later, inside process.
         */
        public SignalPayloadFactory build() {
            return new SignalPayloadFactory(this);
        }

        /**
         * The static accessors let the outer constructor read the builder's private fields. Each
         * one returns the stored reference as it is.
         */
        public static DataSupplier getDataSupplier(Builder builder) {
            return builder.dataSupplier;
        }

        public static LongProvider getLongProvider(Builder builder) {
            return builder.longProvider;
        }

        public static HistoryProvider getHistoryProvider(Builder builder) {
            return builder.historyProvider;
        }

        public static ResultSupplier3 getResultSupplier3(Builder builder) {
            return builder.resultSupplier3;
        }

        public static InfoProvider getInfoProvider(Builder builder) {
            return builder.infoProvider;
        }

        public static FlagSource getFlagSource(Builder builder) {
            return builder.flagSource;
        }

        public static ResultSupplier2 getResultSupplier2(Builder builder) {
            return builder.resultSupplier2;
        }

        public static ConfigSource getConfigSource(Builder builder) {
            return builder.configSource;
        }

        public static ResultProvider getResultProvider(Builder builder) {
            return builder.resultProvider;
        }

        public static Labeled getLabeled(Builder builder) {
            return builder.labeled;
        }

        public static ReadingProvider getReadingProvider(Builder builder) {
            return builder.readingProvider;
        }

        public static ResultHolder getResultHolder(Builder builder) {
            return builder.resultHolder;
        }

        public static ResultSupplier getResultSupplier(Builder builder) {
            return builder.resultSupplier;
        }

        public static ResultProvider2 getResultProvider2(Builder builder) {
            return builder.resultProvider2;
        }

        public static PackageInfoSource getPackageInfoSource(Builder builder) {
            return builder.packageInfoSource;
        }

        public static InstalledPackageScanner getPackageScanner(Builder builder) {
            return builder.packageScanner;
        }

        public static ValueProvider getValueProvider(Builder builder) {
            return builder.valueProvider;
        }

        public static ConfigProvider getConfigProvider(Builder builder) {
            return builder.configProvider;
        }

        public static CrashHandler getCrashHandler(Builder builder) {
            return builder.crashHandler;
        }

        public static MetricsReporter getMetricsReporter(Builder builder) {
            return builder.metricsReporter;
        }

        public static TokenRequester getTokenRequester(Builder builder) {
            return builder.tokenRequester;
        }

        public static PayloadProvider2 getPayloadProvider(Builder builder) {
            return builder.payloadProvider;
        }

        public static Session2 getSession(Builder builder) {
            return builder.session;
        }

        public static ApiResult getApiResult(Builder builder) {
            return builder.apiResult;
        }

    }
}
