/*
 * Models a postal address with an optional coordinate pair, built only through the nested
 * UserAddressBuilder because the constructor is private. The builder takes the locale up front and
 * collects the other values through chainable setters. build passes the builder to the
 * constructor, which reads every value back through the builder's static getters. Coordinates
 * survive only as a pair, so latitude and longitude are either both set or both null. toBuilder
 * copies an instance back into a builder, and equals and hashCode cover every field.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Address data of the user. It holds fields similar to those of the {@link android.location.Address} object.
 * */
public class UserAddress {

	/**
	 * The only value the builder requires; equals and hashCode call methods on it without a null
	 * check, so it must really be non-null.
	 */
	@NonNull
	private final Locale locale;

	private final String countryName;
	private final String countryCode;
	private final String adminArea;
	private final String subAdminArea;
	private final String locality;
	private final String subLocality;
	private final String thoroughfare;
	private final String subThoroughfare;
	private final String postalCode;
	/**
	 * Not final because the constructor assigns the two coordinates only in one branch; otherwise
	 * they stay null.
	 */
	private Double latitude;
	private Double longitude;
	private final String addressLine;

	/**
	 * Part of equals and hashCode, so two addresses that differ only in this flag are unequal.
	 */
	private final boolean areCoordinatesFromGeocoder;

	/**
	 * Reached only from build; every value is copied from the builder at this moment, so later
	 * builder changes leave this object as it is.
	 */
	private UserAddress(UserAddressBuilder builder) {
		locale = UserAddressBuilder.getLocale(builder);

		countryName = UserAddressBuilder.getCountryName(builder);
		countryCode = UserAddressBuilder.getCountryCode(builder);

		adminArea = UserAddressBuilder.getAdminArea(builder);
		subAdminArea = UserAddressBuilder.getSubAdminArea(builder);

		locality = UserAddressBuilder.getLocality(builder);
		subLocality = UserAddressBuilder.getSubLocality(builder);

		thoroughfare = UserAddressBuilder.getThoroughfare(builder);
		subThoroughfare = UserAddressBuilder.getSubThoroughfare(builder);

		postalCode = UserAddressBuilder.getPostalCode(builder);

		// coordinates are kept only when both are present
		if (UserAddressBuilder.getLatitude(builder) != null && UserAddressBuilder.getLongitude(builder) != null) {
			// Example: latitude 48.1 with a null longitude leaves both fields null, so a non-null
			// latitude always comes with a non-null longitude.
			latitude = UserAddressBuilder.getLatitude(builder);
			longitude = UserAddressBuilder.getLongitude(builder);
		}

		addressLine = UserAddressBuilder.getAddressLine(builder);
		// Stored as given; the flag is not tied to whether the coordinates were kept, so it can be
		// true while both are null.
		areCoordinatesFromGeocoder = UserAddressBuilder.isAreCoordinatesFromGeocoder(builder);
	}

	/**
	 * @return The {@link Locale} associated with the address.
	 * */
	@NonNull
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @return The sub-locality of the address.
	 * */
	public String getSubLocality() {
		return subLocality;
	}

	/**
	 * @return The locality of the address.
	 * */
	public String getLocality() {
		return locality;
	}

	/**
	 * @return The subThoroughfare. Usually used to define street number.
	 * */
	public String getSubThoroughfare() {
		return subThoroughfare;
	}

	/**
	 * @return The thoroughfare. Usually used to define street name.
	 * */
	public String getThoroughfare() {
		return thoroughfare;
	}

	/**
	 * @return The longitude of the user. Can be <code>null</code>.
	 * */
	public Double getLongitude() {
		return longitude;
	}

	/**
	 * @return The countryCode.
	 * */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @return The administrative area of the address.
	 * */
	public String getAdminArea() {
		return adminArea;
	}

	/**
	 * @return <code>true</code> if the coordinates are provided by the Geocoder. <code>false</code> otherwise.
	 * */
	public boolean isAreCoordinatesFromGeocoder() {
		return areCoordinatesFromGeocoder;
	}

	/**
	 * @return The sub-administrative area, which may not always be available.
	 * */
	public String getSubAdminArea() {
		return subAdminArea;
	}

	/**
	 * @return The latitude of the user. Can be <code>null</code>.
	 * */
	public Double getLatitude() {
		// Non-null only together with getLongitude, because of the constructor's pairing rule.
		return latitude;
	}

	/**
	 * @return The postalCode of the address. Can be <code>null</code>.
	 * */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * @return The address line.
	 * */
	public String getAddressLine() {
		return addressLine;
	}

	/**
	 * @return The country name associated with the address.
	 * */
	public String getCountryName() {
		return countryName;
	}

	/**
	 * Compares the boolean first, then the locale, then every nullable field with null-safe
	 * checks, where two nulls count as equal; the getClass test keeps subclass instances unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		UserAddress that = (UserAddress) o;

		if (areCoordinatesFromGeocoder != that.areCoordinatesFromGeocoder) return false;
		if (!locale.equals(that.locale)) return false;
		if (countryName != null ? !countryName.equals(that.countryName) : that.countryName != null) return false;
		if (countryCode != null ? !countryCode.equals(that.countryCode) : that.countryCode != null) return false;
		if (adminArea != null ? !adminArea.equals(that.adminArea) : that.adminArea != null) return false;
		if (subAdminArea != null ? !subAdminArea.equals(that.subAdminArea) : that.subAdminArea != null) return false;
		if (locality != null ? !locality.equals(that.locality) : that.locality != null) return false;
		if (subLocality != null ? !subLocality.equals(that.subLocality) : that.subLocality != null) return false;
		if (thoroughfare != null ? !thoroughfare.equals(that.thoroughfare) : that.thoroughfare != null) return false;
		if (subThoroughfare != null ? !subThoroughfare.equals(that.subThoroughfare) : that.subThoroughfare != null)
			return false;
		if (postalCode != null ? !postalCode.equals(that.postalCode) : that.postalCode != null) return false;
		// Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
		if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
		if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null) return false;
		return addressLine != null ? addressLine.equals(that.addressLine) : that.addressLine == null;
	}

	/**
	 * Starts from the locale hash and folds in the other thirteen values in declaration order with
	 * multiplier 31, null as 0 and the flag as 1 or 0. For example, with only the locale set and
	 * the flag false, the result is locale.hashCode() times 31 to the 13th, wrapping on int
	 * overflow. It uses the same fields as equals, so equal objects hash alike.
	 */
	@Override
	public int hashCode() {
		int result = locale.hashCode();
		result = 31 * result + (countryName != null ? countryName.hashCode() : 0);
		result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
		result = 31 * result + (adminArea != null ? adminArea.hashCode() : 0);
		result = 31 * result + (subAdminArea != null ? subAdminArea.hashCode() : 0);
		result = 31 * result + (locality != null ? locality.hashCode() : 0);
		result = 31 * result + (subLocality != null ? subLocality.hashCode() : 0);
		result = 31 * result + (thoroughfare != null ? thoroughfare.hashCode() : 0);
		result = 31 * result + (subThoroughfare != null ? subThoroughfare.hashCode() : 0);
		result = 31 * result + (postalCode != null ? postalCode.hashCode() : 0);
		result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
		result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
		result = 31 * result + (addressLine != null ? addressLine.hashCode() : 0);
		result = 31 * result + (areCoordinatesFromGeocoder ? 1 : 0);

		return result;
	}

	/**
	 * String fields are quoted even when null, so an unset country name prints as
	 * countryName='null'; the coordinates and locale are unquoted.
	 */
	@NonNull
	@Override
	public String toString() {
		return "UserAddress{" +
				"locale=" + locale +
				", countryName='" + countryName + '\'' +
				", countryCode='" + countryCode + '\'' +
				", adminArea='" + adminArea + '\'' +
				", subAdminArea='" + subAdminArea + '\'' +
				", locality='" + locality + '\'' +
				", subLocality='" + subLocality + '\'' +
				", thoroughfare='" + thoroughfare + '\'' +
				", subThoroughfare='" + subThoroughfare + '\'' +
				", postalCode='" + postalCode + '\'' +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", addressLine='" + addressLine + '\'' +
				", areCoordinatesFromGeocoder=" + areCoordinatesFromGeocoder +
				'}';
	}

	/**
	 * A builder class for the {@link UserAddress} class.
	 * */
	public static class UserAddressBuilder {

		/**
		 * Required at construction and never changed; every other builder value starts null, and
		 * the flag starts false.
		 */
		@NonNull
		private final Locale locale;

		private String countryName;
		private String countryCode;
		private String adminArea;
		private String subAdminArea;
		private String locality;
		private String subLocality;
		private String thoroughfare;
		private String subThoroughfare;
		private String postalCode;
		private Double latitude;
		private Double longitude;
		private String addressLine;

		private boolean areCoordinatesFromGeocoder;

		public UserAddressBuilder(@NonNull Locale locale) {
			this.locale = locale;
		}

		/**
		 * Each setter stores its argument, including null, which clears an earlier value, and
		 * returns this so calls can be chained; the last call for a field wins.
		 */
		public UserAddressBuilder setSubAdminArea(String subAdminArea) {
			this.subAdminArea = subAdminArea;
			return this;
		}

		public UserAddressBuilder setSubLocality(String subLocality) {
			this.subLocality = subLocality;
			return this;
		}

		public UserAddressBuilder setSubThoroughfare(String subThoroughfare) {
			this.subThoroughfare = subThoroughfare;
			return this;
		}

		public UserAddressBuilder setThoroughfare(String thoroughfare) {
			this.thoroughfare = thoroughfare;
			return this;
		}

		/**
		 * Latitude and longitude are kept independently here; the pairing is applied only when
		 * build runs.
		 */
		public UserAddressBuilder setLatitude(Double latitude) {
			this.latitude = latitude;
			return this;
		}

		public UserAddressBuilder setLongitude(Double longitude) {
			this.longitude = longitude;
			return this;
		}

		public UserAddressBuilder setAddressLine(String addressLine) {
			this.addressLine = addressLine;
			return this;
		}

		public UserAddressBuilder setAreCoordinatesFromGeocoder(boolean areCoordinatesFromGeocoder) {
			this.areCoordinatesFromGeocoder = areCoordinatesFromGeocoder;
			return this;
		}

		/**
		 * The static getters take the builder as an argument so the outer constructor can read
		 * builder fields; they do no copying or checks.
		 */
		public static String getCountryCode(UserAddressBuilder builder) {
			return builder.countryCode;
		}

		public static String getAdminArea(UserAddressBuilder builder) {
			return builder.adminArea;
		}

		public static String getSubAdminArea(UserAddressBuilder builder) {
			return builder.subAdminArea;
		}

		public static Double getLongitude(UserAddressBuilder builder) {
			return builder.longitude;
		}

		public static Double getLatitude(UserAddressBuilder builder) {
			return builder.latitude;
		}

		public static boolean isAreCoordinatesFromGeocoder(UserAddressBuilder builder) {
			return builder.areCoordinatesFromGeocoder;
		}

		public static String getPostalCode(UserAddressBuilder builder) {
			return builder.postalCode;
		}

		public static String getAddressLine(UserAddressBuilder builder) {
			return builder.addressLine;
		}

		public UserAddressBuilder setAdminArea(String adminArea) {
			this.adminArea = adminArea;
			return this;
		}

		public UserAddressBuilder setLocality(String locality) {
			this.locality = locality;
			return this;
		}

		public static String getCountryName(UserAddressBuilder builder) {
			return builder.countryName;
		}

		public UserAddressBuilder setCountryName(String countryName) {
			this.countryName = countryName;
			return this;
		}

		public UserAddressBuilder setCountryCode(String countryCode) {
			this.countryCode = countryCode;
			return this;
		}

		public UserAddressBuilder setPostalCode(String postalCode) {
			this.postalCode = postalCode;
			return this;
		}

		public static Locale getLocale(UserAddressBuilder builder) {
			return builder.locale;
		}

		/**
		 * Returns a new UserAddress on each call, so one builder can be reused; a coordinate set
		 * on its own is dropped here by the constructor's pairing rule.
		 */
		public UserAddress build() {
			return new UserAddress(this);
		}

		public static String getLocality(UserAddressBuilder builder) {
			return builder.locality;
		}

		public static String getSubLocality(UserAddressBuilder builder) {
			return builder.subLocality;
		}

		public static String getThoroughfare(UserAddressBuilder builder) {
			return builder.thoroughfare;
		}

		public static String getSubThoroughfare(UserAddressBuilder builder) {
			return builder.subThoroughfare;
		}
	}

	/**
	 * Creates a builder holding the values of this {@link UserAddress} object.
	 * */
	public UserAddressBuilder toBuilder() {
		// Copies every field, including the flag. Stored coordinates are already paired, so
		// toBuilder().build() yields an object equal to this one, and changing the builder does
		// not affect this instance.
		final UserAddressBuilder builder = new UserAddressBuilder(locale);
		builder.setCountryName(countryName)
				.setCountryCode(countryCode)
				.setAdminArea(adminArea)
				.setSubAdminArea(subAdminArea)
				.setLocality(locality)
				.setSubLocality(subLocality)
				.setThoroughfare(thoroughfare)
				.setSubThoroughfare(subThoroughfare)
				.setPostalCode(postalCode)
				.setLatitude(latitude)
				.setLongitude(longitude)
				.setAddressLine(addressLine)
				.setAreCoordinatesFromGeocoder(areCoordinatesFromGeocoder);

		return builder;
	}
}
