/*
 * Converts an activity transition between an IntPair of integer codes (activity first, transition
 * second) and a pair of string names that JsonMapper3 reads and writes as JSON. toModel turns the
 * names into codes, and the IntPair constructor turns codes back into names.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class ActivityTransition2 implements JsonSerializable {

	public String activity;
	public String transition;

	public ActivityTransition2() {
	}

	/**
	 * Known names map to ActivityCode values, except walking and running, which map to 7 and 8;
	 * any other name gives 4. A null name makes the String switch throw a NullPointerException.
	 */
	private int toActivityCode(@ActivityName String activityName) {
		final int activity;
		switch (activityName) {
			case ActivityName.ON_BICYCLE:
				activity = ActivityCode.ON_BICYCLE;
				break;
			case ActivityName.IN_VEHICLE:
				activity = ActivityCode.IN_VEHICLE;
				break;
			case ActivityName.WALKING:
				activity = 7;
				break;
			case ActivityName.RUNNING:
				activity = 8;
				break;
			case ActivityName.STILL:
				activity = ActivityCode.STILL;
				break;
			case ActivityName.ON_FOOT:
				activity = ActivityCode.ON_FOOT;
				break;
			default:
				// unknown activity
				activity = 4;
		}
		return activity;
	}

	/**
	 * ENTER gives 0; EXIT and every other string give 1, so an unexpected name is read as an exit.
	 */
	private int toTransitionCode(@TransitionType String transitionType) {
		final int transition;
		switch (transitionType) {
			case TransitionType.ENTER:
				transition = 0;
				break;
			case TransitionType.EXIT:
			default:
				transition = 1;
		}

		return transition;
	}

	@Override
	public JSONObject toJson() throws SerializationException {
		return JsonMapper3.toJson(this);
	}

	@ActivityName
	private String toActivityName(int activityCode) {
		@ActivityName
		final String activity;
		// Inverse of toActivityCode for known names, e.g. "walking" goes to 7 and back to
		// "walking"; any other code, including the 4 used for unknown names, maps to UNKNOWN.
		switch (activityCode) {
			case ActivityCode.IN_VEHICLE:
				activity = ActivityName.IN_VEHICLE;
				break;
			case ActivityCode.ON_BICYCLE:
				activity = ActivityName.ON_BICYCLE;
				break;
			case ActivityCode.ON_FOOT:
				activity = ActivityName.ON_FOOT;
				break;
			case ActivityCode.STILL:
				activity = ActivityName.STILL;
				break;
			case 7:
				activity = ActivityName.WALKING;
				break;
			case 8:
				activity = ActivityName.RUNNING;
				break;
			default:
				activity = ActivityName.UNKNOWN;
		}

		return activity;
	}

	public ActivityTransition2(@NonNull IntPair activityTransition) {
		activity = toActivityName(activityTransition.getFirst());
		transition = toTransitionName(activityTransition.getSecond());
	}

	@TransitionType
	private String toTransitionName(int activityTransition) {
		// Only 0 means enter; every other code, including negative ones, becomes EXIT.
		switch (activityTransition) {
			case 0:
				return TransitionType.ENTER;
			default:
				return TransitionType.EXIT;
		}
	}

	/**
	 * Both fields must be non-null, since each is switched on as a String.
	 */
	public IntPair toModel() {
		final int activityCode = toActivityCode(activity);
		final int transitionCode = toTransitionCode(transition);

		return new IntPair(activityCode, transitionCode);
	}

	public ActivityTransition2(@NonNull JSONObject json) throws SerializationException {
		this();
		fromJson(json);
	}

	@Override
	public void fromJson(JSONObject json) throws SerializationException {
		JsonMapper3.fromJson(this, json);
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface ActivityName {
		String ON_BICYCLE = "on_bicycle";
		String ON_FOOT = "on_foot";
		String STILL = "still";
		String IN_VEHICLE = "in_vehicle";
		String WALKING = "walking";
		String RUNNING = "running";
		String UNKNOWN = "unknown";
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface TransitionType {
		String ENTER = "transition_enter";
		String EXIT = "transition_exit";
	}
}
