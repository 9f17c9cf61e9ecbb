/*
 * Holds a Status and a FlagPair that are fixed at construction, since no setters exist, and
 * compares by both values, either of which may be null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class KeyPair implements Describable {
	private Status first;
	private FlagPair second;

	public KeyPair(Status first, FlagPair second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass comparison means a subclass instance never equals a KeyPair.
		if (o == null || getClass() != o.getClass()) return false;

		KeyPair pair = (KeyPair) o;

		if (first != null ? !first.equals(pair.first) : pair.first != null) return false;
		return second != null ? second.equals(pair.second) : pair.second == null;
	}

	@Override
	public int hashCode() {
		int result = first != null ? first.hashCode() : 0;
		result = 31 * result + (second != null ? second.hashCode() : 0);
		return result;
	}

	public FlagPair getSecond() {
		return second;
	}

	public Status getFirst() {
		return first;
	}

	@NonNull
	@Override
	public String toString() {
		// Returns Object's default text, the class name plus this hashCode in hex, not the field
		// values.
		return super.toString();
	}
}
