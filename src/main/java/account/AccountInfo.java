package account;

/**
 * The signed-in merchant (uid, phone, shop) as the bridge hands it to Flutter.
 */
public class AccountInfo extends AccountInfo2 {
}
