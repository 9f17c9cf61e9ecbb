package app.currency;

/**
 * Declares a boolean check on a country code and phone number, served by PhoneChannel.
 */
public interface PhoneApi {

  boolean verifyPhoneNumber(String countryCode, String phoneNumber);

}
