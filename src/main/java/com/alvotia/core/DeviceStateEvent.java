package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceStateEvent extends LocationSource {

	private final Long timestamp;

	private final DeviceStateEvent2 state;

	private final String successMessage = "Successfully sent a device state event";
	private final String failureMessage = "Failure to send a device state event";

	public DeviceStateEvent(DeviceStateEventBuilder builder) {
		super(builder);
		state = DeviceStateEventBuilder.getIdentity(builder);
		timestamp = DeviceStateEventBuilder.getTimestampMillis(builder);
	}

	@Override
	public Map<String, Serializable> getExtras() {
		DeviceStateEventJson json = new DeviceStateEventJson(state);
		HashMap<String, Serializable> extras = new HashMap<>();
		extras.putAll(json.toMap());
		MapUtils.putIfNotNull(extras, EventKeys.TIMESTAMP, timestamp);
		return extras;
	}

	@Override
	public Payload toEventWithFlag(boolean flag) {
		return super.toEventWithFlag(flag).toBuilder()
				.setSuccessMessage(successMessage)
				.setFailureMessage(failureMessage)
				.build();
	}

	@Override
	public String getEventName() {
		return EventNames.DEVICE_STATE;
	}

	public static class DeviceStateEventBuilder extends BaseEvent.BaseBuilder<DeviceStateEventBuilder> {

		private DeviceStateEvent2 state;
		private Long timestamp;

		@Override
		public DeviceStateEventBuilder self() {
			return this;
		}

		public DeviceStateEventBuilder setState(DeviceStateEvent2 device) {
			this.state = device;
			return this;
		}

		public static DeviceStateEvent2 getIdentity(DeviceStateEventBuilder builder) {
			return builder.state;
		}

		public static Long getTimestampMillis(DeviceStateEventBuilder builder) {
			return builder.timestamp;
		}

		public DeviceStateEventBuilder setTimestamp(Long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public DeviceStateEvent build() {
			return new DeviceStateEvent(this);
		}
	}
}
