package httpparams;

import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;

/**
 * The locale the merchant uses the app in.
 */
public class NewParamPair extends ParamPair {

    @Override
    public String getKey() {
        return "Locale";
    }

    @Override
    public String getValue() {
        return MerchantLocale.getInstance().getLocaleCode();
    }
}
