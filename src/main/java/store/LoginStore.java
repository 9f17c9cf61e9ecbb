package store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in state of the login module (ticket, uid, cell, email), kept in memory and in the
 * app's preferences once init has given it a context. The ticket is the token the app sends.
 */
public class LoginStore {
    private static final String PREFS = "unify_login_store";
    private static final String KEY_TICKET = "ticket";
    private static final String KEY_UID = "uid";
    private static final String KEY_CELL = "cell";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_HAS_EMAIL = "has_email";
    private static final String KEY_COUNTRY_ID = "country_id";
    private static final String KEY_ROLE = "role";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LAST_PHONE = "last_phone";
    private static final String KEY_LOGOUT_TIME = "logout_time";

    private static final LoginStore INSTANCE = new LoginStore();

    private SharedPreferences prefs;
    private String ticket;
    private long uid;
    private String cell;
    private String email;
    private boolean hasEmail;
    private int countryId;
    private int role;
    private String loginType;

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    /** Binds the store to the app's preferences and loads what an earlier run saved. */
    public synchronized void init(Context context) {
        if (prefs != null) {
            return;
        }
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        loadTicket();
    }

    public synchronized void loadTicket() {
        if (prefs == null) {
            return;
        }
        ticket = prefs.getString(KEY_TICKET, null);
        uid = prefs.getLong(KEY_UID, 0);
        cell = prefs.getString(KEY_CELL, null);
        email = prefs.getString(KEY_EMAIL, null);
        hasEmail = prefs.getBoolean(KEY_HAS_EMAIL, false);
        countryId = prefs.getInt(KEY_COUNTRY_ID, 0);
        role = prefs.getInt(KEY_ROLE, 0);
        loginType = prefs.getString(KEY_LOGIN_TYPE, null);
    }

    public synchronized void saveLoginResponse(BaseLoginSuccessResponse response, FragmentMessenger messenger) {
        ticket = response.ticket;
        uid = response.uid;
        cell = !TextUtils.isEmpty(response.cell) ? response.cell : (messenger != null ? messenger.getCell() : null);
        if (!TextUtils.isEmpty(response.email)) {
            email = response.email;
            hasEmail = true;
        }
        countryId = response.countryId;
        role = response.role;
        loginType = messenger != null ? messenger.getLoginType() : null;
        if (prefs != null) {
            prefs.edit()
                    .putString(KEY_TICKET, ticket)
                    .putLong(KEY_UID, uid)
                    .putString(KEY_CELL, cell)
                    .putString(KEY_EMAIL, email)
                    .putBoolean(KEY_HAS_EMAIL, hasEmail)
                    .putInt(KEY_COUNTRY_ID, countryId)
                    .putInt(KEY_ROLE, role)
                    .putString(KEY_LOGIN_TYPE, loginType)
                    .putString(KEY_LAST_PHONE, cell)
                    .apply();
        }
    }

    public synchronized void clearLoginInfo() {
        ticket = null;
        uid = 0;
        cell = null;
        email = null;
        hasEmail = false;
        countryId = 0;
        role = 0;
        loginType = null;
        if (prefs != null) {
            prefs.edit()
                    .remove(KEY_TICKET)
                    .remove(KEY_UID)
                    .remove(KEY_CELL)
                    .remove(KEY_EMAIL)
                    .remove(KEY_HAS_EMAIL)
                    .remove(KEY_COUNTRY_ID)
                    .remove(KEY_ROLE)
                    .remove(KEY_LOGIN_TYPE)
                    .apply();
        }
    }

    public synchronized String getTicket() {
        return ticket;
    }

    public String getToken() {
        return getTicket();
    }

    /** The uid as the app keeps it: a string, empty while signed out. */
    public synchronized String getUid() {
        return uid > 0 ? String.valueOf(uid) : "";
    }

    public synchronized String getCell() {
        return cell;
    }

    public String getPhone() {
        return getCell();
    }

    public synchronized int getRole() {
        return role;
    }

    /**
     * The calling code of the account's country; null while its rule is unknown.
     */
    public synchronized String getCountryCode() {
        CountryListResponse.CountryRule rule = CountryManager.getInstance().getRule(countryId);
        return rule == null ? null : rule.calling_code;
    }

    public synchronized String getEmail() {
        return email;
    }

    /** The email with its name masked but the first letter, as the pages show it. */
    public synchronized String getHideEmail() {
        int at = email == null ? -1 : email.indexOf('@');
        if (at <= 1) return email;
        return email.charAt(0) + "***" + email.substring(at);
    }

    /** A refreshed ticket replaces the stored one; the rest of the sign-in stays. */
    public synchronized void setTicket(String ticket) {
        this.ticket = ticket;
        if (prefs != null) {
            prefs.edit().putString(KEY_TICKET, ticket).apply();
        }
    }

    public synchronized void setEmail(String email) {
        this.email = email;
        if (prefs != null) {
            prefs.edit().putString(KEY_EMAIL, email).apply();
        }
    }

    public synchronized void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_HAS_EMAIL, hasEmail).apply();
        }
    }

    /** The host changed the cell of the account and saved it: the stored login is read again. */
    public synchronized void notifyCellModified() {
        loadTicket();
    }

    /** The account moved to this phone: it is the signed-in cell from now on. */
    public synchronized void setLastPhone(String phone) {
        cell = phone;
        if (prefs != null) {
            prefs.edit().putString(KEY_CELL, phone).putString(KEY_LAST_PHONE, phone).apply();
        }
    }

    public synchronized void setLogoutTime(long time) {
        if (prefs != null) {
            prefs.edit().putLong(KEY_LOGOUT_TIME, time).apply();
        }
    }

    public synchronized Map<String, Object> getLoginInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("ticket", ticket);
        info.put("uid", uid);
        info.put("cell", cell);
        info.put("email", email);
        info.put("country_id", countryId);
        info.put("role", role);
        info.put("login_type", loginType);
        return info;
    }
}
