package foundationmodel;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer of a foundation call that carries no value.
 */
public class MerchantFoundationNullModel extends UniModel {

    public static MerchantFoundationNullModel fromMap(Map<String, Object> map) {
        return new MerchantFoundationNullModel();
    }

    @Override
    public Map<String, Object> toMap() {
        return new HashMap<>();
    }
}
