/*
 * Records address, text and transaction reports. Each report method defers its work to the
 * executor under the "SkM" tag, builds a TransactionRequest and wraps it in a SignalData2 with a
 * random UUID reference and level 0. It then hands the record to eventQueue under "pov_event",
 * with flushTimeoutMs as the timeout. EventResultCallback later reschedules onto the same
 * executor. The send path, trackEvent, is reached through sendEvent; it builds a named Payload
 * stamped with the tokenProvider count and the device profile, sends it through networkClient and
 * logs the outcome.
 */
package com.alvotia.core;

import android.location.Address;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotia.EventProperties;
import com.alvotia.TransactionAddress;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class EventTracker2 implements EventReporter {
    private static final String tag = "SkM";
    /**
     * One minute, or 60000 ms, used when the remote config has no value under its key.
     */
    public static final long defaultTimeoutMs = TimeUnit.MINUTES.toMillis(1);
    /**
     * Read once at construction, so later config changes do not affect this tracker.
     */
    private final long flushTimeoutMs;
    private final EventBus2 executor;
    private final ResultListener2 networkClient;
    private final SessionProvider deviceInfo;
    private final StateStore tokenProvider;
    private final EventTracker3 userRepository;
    private final EventSink eventQueue;

    private EventTracker2(EventTrackerBuilder builder) {
        executor = EventTrackerBuilder.getExecutor(builder);
        networkClient = EventTrackerBuilder.getNetworkClient(builder);
        deviceInfo = EventTrackerBuilder.getDeviceInfo(builder);
        tokenProvider = EventTrackerBuilder.getTokenProvider(builder);
        userRepository = EventTrackerBuilder.getUserRepository(builder);
        eventQueue = EventTrackerBuilder.getEventQueue(builder);
        // phoneInfo must be set on the builder, because a null config fails here; the other
        // builder fields are only copied and fail when first used.
        long receiverTimeout = EventTrackerBuilder.getPhoneInfo(builder)
                .getLong(DecodedStrings.text006, defaultTimeoutMs);
        this.flushTimeoutMs = receiverTimeout;
    }

    /**
     * queueEvent and sendEvent are static bridges that let the callback and the runnables reach
     * the private enqueueEvent and trackEvent.
     */
    public static void queueEvent(EventTracker2 tracker, String eventName, SignalData2 event) {
        tracker.enqueueEvent(eventName, event);
    }

    public static EventBus2 getExecutor(EventTracker2 tracker) {
        return tracker.executor;
    }

    public static EventTracker3 getUserRepository(EventTracker2 tracker) {
        return tracker.userRepository;
    }

    public static String getTag() {
        return tag;
    }

    public static void sendEvent(EventTracker2 tracker, String eventName, SignalData2 event) {
        tracker.trackEvent(eventName, event);
    }

    private void trackEvent(String eventName, SignalData2 event) {
        DeviceProfile deviceProfile = deviceInfo.getToken();
        // Success is logged with logMessage and failure with logVerbose. Both message builders
        // return null for names outside the three known events, and then nothing is logged.
        Callback5 callback = new Callback5() {
            @Override
            public void onComplete() {
                final String msg = buildSuccessMessage(eventName, event);
                if (msg != null) Logger2.logMessage(msg);
            }

            @Override
            public void onResult(SdkException e) {
                final String err = buildFailureMessage(eventName, event);
                if (err != null) Logger2.logVerbose(err);
            }
        };
        // Strict, verbose options whose settings listener forwards onCompleted and onResult to the
        // same callback that networkClient also receives directly.
        Options options = new Options.Builder()
                .setStrict(true)
                .setVerbose(true)
                .setSettings(new ResultListener() {
                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onResult(SdkException e) {
                        if (callback != null) {
                            callback.onResult(e);
                        }
                    }
                })
                .build();
        // The timestamp comes from tokenProvider.getCount(), and the identity is the profile
        // fetched at the start of this call.
        Payload requestedEvent = new NamedEvent.Builder()
                .setDataSource(event)
                .setName(eventName)
                .setTimestampMillis(tokenProvider.getCount())
                .setIdentity(deviceProfile)
                .build().toEvent();
        networkClient.onMessage(requestedEvent, options, callback);
        executor.post(new NullListener());
    }

    private void enqueueEvent(String eventName, SignalData2 event) {
        // The callback keeps the tracker, the event and its name so the outcome can be routed back
        // onto the executor.
        ResultListener5 callback = new EventResultCallback(this, event, eventName);
        // Every event uses the "pov_event" queue key whatever its name, with flushTimeoutMs passed
        // as the timeout.
        eventQueue.schedule("pov_event", callback, this.flushTimeoutMs);
    }

    private SignalData2 buildEventRecord(TransactionRequest policy) {
        // Each record gets a fresh random UUID reference, so two reports with identical data still
        // produce distinct records.
        return new SignalData2.SignalDataBuilder()
                .setReference(UUID.randomUUID().toString())
                .setLevel(0)
                .setPolicy(policy)
                .build();
    }

    private String buildSuccessMessage(String eventName, SignalData2 event) {
        // The literal text "null" is used when the record has no policy, so a message is still
        // built.
        String properties = event.getPolicy() != null ? event.getPolicy().toDebugString() : "null";
        switch (eventName) {
            case "pov_login_event":
                // Example: "pov_login_event" with no policy gives a message ending in "properties:
                // null".
                return "Successfully called trackLoginSucceeded(), sending login event with properties: " + properties;
            case "pov_sign_up_event":
                return "Successfully called trackSignupSent(), sending sign up event with properties: " + properties;
            case "pov_transaction_event":
                return "Successfully called trackPaymentSent(), sending payment event with properties: " + properties;
        }
        return null;
    }

    private String buildFailureMessage(String eventName, SignalData2 event) {
        String properties = event.getPolicy() != null ? event.getPolicy().toDebugString() : "null";
        switch (eventName) {
            case "pov_login_event":
                return "Call to trackLoginSucceeded() failed to record a login with properties: " + properties;
            case "pov_sign_up_event":
                return "Call to trackSignupSent() failed to record a sign up with properties: " + properties;
            case "pov_transaction_event":
                return "Call to trackPaymentSent() failed to record a payment with properties: " + properties;
        }
        return null;
    }

    /**
     * Track addresses
     *
     * @param signupId        The signup id associated to this address.
     * @param userAddress     The user address.
     * @param eventProperties The event properties associated to this address.
     */
    @Override
    public void reportAddress(@Nullable String signupId,
                              @Nullable Address userAddress,
                              @Nullable EventProperties eventProperties) {
        // The arguments are captured and read later on the executor, so the call returns before
        // the event is built.
        executor.schedule(tag, Severity.DEFAULT, new Runnable() {
            @Override
            public void run() {
                TransactionRequest.Builder policyBuilder = new TransactionRequest.Builder()
                        .setSignupId(signupId)
                        .setProperties(eventProperties != null ? eventProperties.toMap() : null);
                // The address is converted only when present; otherwise the request carries only
                // the signup id and properties.
                if (userAddress != null) {
                    AddressRecord converter = new AddressRecord(userAddress);
                    policyBuilder.setUserAddress(converter.toAddressInfoBuilder());
                }
                SignalData2 event = buildEventRecord(policyBuilder.build());
                queueEvent(EventTracker2.this, StringKeys6.keyFourteen, event);
            }
        });
    }

    @Override
    public void reportText(@NonNull String accountTapSyn, String signupId, @Nullable EventProperties eventTapExt) {
        executor.schedule(tag, Severity.DEFAULT, new Runnable() {
            @Override
            public void run() {
                // Here signupId is stored as the request id, not through setSignupId as in
                // reportAddress.
                TransactionRequest.Builder policyBuilder = new TransactionRequest.Builder()
                        .setAccountId(accountTapSyn)
                        .setRequestId(signupId);
                TransactionRequest data = policyBuilder.setProperties(
                        eventTapExt != null ? eventTapExt.toMap() : null
                ).build();
                SignalData2 event = buildEventRecord(data);
                queueEvent(EventTracker2.this, StringKeys6.keyFifteen, event);
            }
        });
    }

    /**
     * Tracks transaction addresses
     *
     * @param transactionId   The transaction id.
     * @param addresses       The transactions addresses.
     * @param eventProperties The properties associated to this transaction.
     */
    @Override
    public void reportTransactionAddresses(@Nullable String transactionId, @Nullable Set<TransactionAddress> addresses,
                                           @Nullable EventProperties eventProperties) {
        executor.schedule(tag, Severity.DEFAULT, new Runnable() {
            @Override
            public void run() {
                // The account id is read from the user repository when the task runs, not when the
                // method is called; a null state leaves it null.
                ClientInfo clientInfo = getUserRepository(EventTracker2.this).getState();
                // addresses are passed through as given, including null.
                TransactionRequest.Builder policyBuilder = new TransactionRequest.Builder()
                        .setAccountId(clientInfo != null ? clientInfo.getName() : null)
                        .setTransactionId(transactionId)
                        .setTransactionAddresses(addresses);
                TransactionRequest policy = policyBuilder.setProperties(
                        eventProperties != null ? eventProperties.toMap() : null
                ).build();
                SignalData2 event = buildEventRecord(policy);
                queueEvent(EventTracker2.this, StringKeys6.keySixteen, event);
            }
        });
    }

    /**
     * Collects the collaborators for EventTracker2. Each setter returns the builder for chaining,
     * and the static getters let the private constructor read the fields.
     */
    public static class EventTrackerBuilder {
        private ResultListener2 networkClient;
        private SessionProvider deviceInfo;
        private RemoteConfig phoneInfo;
        private EventBus2 executor;
        private EventSink eventQueue;
        private StateStore tokenProvider;
        private EventTracker3 userRepository;

        public EventTrackerBuilder setNetworkClient(ResultListener2 networkClient) {
            this.networkClient = networkClient;
            return this;
        }

        public EventTrackerBuilder setDeviceInfo(SessionProvider deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public EventTrackerBuilder setPhoneInfo(RemoteConfig phoneInfo) {
            this.phoneInfo = phoneInfo;
            return this;
        }

        public EventTrackerBuilder setExecutor(EventBus2 executor) {
            this.executor = executor;
            return this;
        }

        public EventTrackerBuilder setEventQueue(EventSink eventQueue) {
            this.eventQueue = eventQueue;
            return this;
        }

        public EventTrackerBuilder setUserRepository(EventTracker3 userRepository) {
            this.userRepository = userRepository;
            return this;
        }

        public EventTrackerBuilder setTokenProvider(StateStore tokenProvider) {
            this.tokenProvider = tokenProvider;
            return this;
        }

        /**
         * Builds with whatever has been set; only phoneInfo is actually read during construction.
         */
        public EventTracker2 build() {
            return new EventTracker2(this);
        }

        public static ResultListener2 getNetworkClient(EventTrackerBuilder builder) {
            return builder.networkClient;
        }

        public static SessionProvider getDeviceInfo(EventTrackerBuilder builder) {
            return builder.deviceInfo;
        }

        public static RemoteConfig getPhoneInfo(EventTrackerBuilder builder) {
            return builder.phoneInfo;
        }

        public static EventBus2 getExecutor(EventTrackerBuilder builder) {
            return builder.executor;
        }

        public static EventSink getEventQueue(EventTrackerBuilder builder) {
            return builder.eventQueue;
        }

        public static EventTracker3 getUserRepository(EventTrackerBuilder builder) {
            return builder.userRepository;
        }

        public static StateStore getTokenProvider(EventTrackerBuilder builder) {
            return builder.tokenProvider;
        }
    }
}
