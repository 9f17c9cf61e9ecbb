package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class StateMonitor implements Flushable {
	private static final String TAG = TagUtils.tagFor(StateMonitor.class);

	public static final String CLASS_NAME = StateMonitor.class.getName();

	private final EventSink2 dispatcher;

	private final EventBus2 eventBus;

	private final StateStore2 stateStore;

	private final LocationChecks stateProvider;

	@VisibleForTesting
	public TrackedEvent<StateEvent> subscriber;

	private void updateState() {
		Boolean oldState = stateStore.getState();
		final Boolean newState = stateProvider.isActive();
		if (!newState.equals(oldState)) {
			final BooleanValue event = new BooleanValue(newState);
			stateStore.setState(newState);
			dispatcher.setEnabled(newState, new Runnable() {
				@Override
				public void run() {
					getEventBus(StateMonitor.this).publish(event);
				}
			});
		}
	}

	private StateMonitor(StateMonitorBuilder builder) {
		ContextHolder.init(StateMonitorBuilder.getContext(builder));
		eventBus = StateMonitorBuilder.getEventBus(builder);
		stateProvider = StateMonitorBuilder.getStateProvider(builder);
		dispatcher = StateMonitorBuilder.getDispatcher(builder);
		stateStore = StateMonitorBuilder.getStateStore(builder);
		subscriber = new TrackedEvent<>(EventChannelTypes.DEFAULT, CLASS_NAME, new Handler2<StateEvent>() {
			@Override
			public void accept(StateEvent value) {
				getEventBus(StateMonitor.this).getChannel(CLASS_NAME).schedule(new Runnable() {
					@Override
					public void run() {
						StateMonitor.refreshState(StateMonitor.this);
					}
				}, 500, TimeUnit.MILLISECONDS);
			}
		});
	}

	public static void refreshState(StateMonitor monitor) {
		monitor.updateState();
	}

	public static EventBus2 getEventBus(StateMonitor monitor) {
		return monitor.eventBus;
	}

	@Override
	public void flush() {
		eventBus.subscribe(StateEvent.class, subscriber);
	}

	public static class StateMonitorBuilder {
		private EventBus2 eventBus;
		private Context context;
		private StateStore2 stateStore;
		private LocationChecks stateProvider;
		private EventSink2 dispatcher;

		public static EventSink2 getDispatcher(StateMonitorBuilder builder) {
			return builder.dispatcher;
		}

		public static LocationChecks getStateProvider(StateMonitorBuilder builder) {
			return builder.stateProvider;
		}

		public static Context getContext(StateMonitorBuilder builder) {
			return builder.context;
		}

		public static EventBus2 getEventBus(StateMonitorBuilder builder) {
			return builder.eventBus;
		}

		public static StateStore2 getStateStore(StateMonitorBuilder builder) {
			return builder.stateStore;
		}

		public StateMonitorBuilder setContext(Context context) {
			this.context = context;
			return this;
		}

		public StateMonitorBuilder setStateStore(StateStore2 preferenceSharedStateStore) {
			this.stateStore = preferenceSharedStateStore;
			return this;
		}

		public StateMonitorBuilder setEventBus(EventBus2 eventBus) {
			this.eventBus = eventBus;
			return this;
		}

		public StateMonitorBuilder setDispatcher(EventSink2 dispatcher) {
			this.dispatcher = dispatcher;
			return this;
		}

		public StateMonitorBuilder setStateProvider(LocationChecks stateProvider) {
			this.stateProvider = stateProvider;
			return this;
		}

		public StateMonitor build() {
			return  new StateMonitor(this);
		}
	}
}
