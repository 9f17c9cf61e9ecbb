/*
 * Dialog list item for choosing an account type, phone or email, holding its display title and the
 * account values.
 */
package app.staff.model;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

public class AccountTypeEntity implements DialogList.Item {

    /**
     * Values stored in accountType.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_EMAIL = 1;

    public int accountType ;

    public String accountTitle ;

    public String accountValue = "";

    public String phone = "";

    public String email = "";

    public AccountTypeEntity(int type, String title) {
        this.accountType = type;
        this.accountTitle = title;
    }

    /**
     * The phone argument is stored in accountValue and calling_code in phone. The two-argument
     * constructor leaves all three value fields as empty strings.
     */
    public AccountTypeEntity(int type, String title, String phone, String calling_code, String email) {
        this.accountType = type;
        this.accountTitle = title;
        this.accountValue = phone;
        this.phone = calling_code;
        this.email = email;
    }

    @Override
    public String title() {
        return accountTitle;
    }

    @Override
    public String toString() {
        return "AccountTypeEntity{" +
                "mAccountType=" + accountType +
                ", mAccountTitle='" + accountTitle + '\'' +
                ", mAccountValue='" + accountValue + '\'' +
                ", mPhone='" + phone + '\'' +
                ", mEmail='" + email + '\'' +
                '}';
    }
}
