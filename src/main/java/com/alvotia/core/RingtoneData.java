/*
 * Immutable value of name, description, source and priority, created only through the nested
 * LocationInfoBuilder because the constructor is private. The builder's chainable setters collect
 * values, build copies them into a new instance through the builder's static getters, and the
 * instance compares by all four fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class RingtoneData {

	private final String name;
	private final String description;
	private final String source;
	private final Integer priority;

	/**
	 * Reads the builder's state at this moment; later setter calls on the same builder do not
	 * change this instance.
	 */
	private RingtoneData(LocationInfoBuilder builder) {
		name = LocationInfoBuilder.getName(builder);
		description = LocationInfoBuilder.getDescription(builder);
		source = LocationInfoBuilder.getSource(builder);
		priority = LocationInfoBuilder.getPriority(builder);
	}

	public Integer getPriority() {
		return priority;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RingtoneData that = (RingtoneData) o;

		if (name != null ? !name.equals(that.name) : that.name != null) return false;
		if (description != null ? !description.equals(that.description) : that.description != null) return false;
		if (source != null ? !source.equals(that.source) : that.source != null) return false;
		return priority != null ? priority.equals(that.priority) : that.priority == null;
	}

	public String getSource() {
		return source;
	}

	@Override
	public int hashCode() {
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (source != null ? source.hashCode() : 0);
		result = 31 * result + (priority != null ? priority.hashCode() : 0);
		return result;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
	@NonNull
	@Override
	public String toString() {
		// Default Object text, not the field values.
		return super.toString();
	}

	public static class LocationInfoBuilder {
		private String name;
		private String description;
		private String source;
		private Integer priority;

		public static Integer getPriority(LocationInfoBuilder builder) {
			return builder.priority;
		}

		public LocationInfoBuilder setSource(String source) {
			this.source = source;
			return this;
		}

		public LocationInfoBuilder setPriority(Integer priority) {
			this.priority = priority;
			return this;
		}

		public LocationInfoBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public static String getSource(LocationInfoBuilder builder) {
			return builder.source;
		}

		public static String getDescription(LocationInfoBuilder builder) {
			return builder.description;
		}

		public LocationInfoBuilder setName(String name) {
			this.name = name;
			return this;
		}

		/**
		 * Each call returns a new instance, so one builder can produce several objects.
		 */
		public RingtoneData build() {
			return new RingtoneData(this);
		}

		public static String getName(LocationInfoBuilder builder) {
			return builder.name;
		}
	}
}
