/*
 * Holds an optional merchant, contractor and shop model and converts between them and nested plain
 * maps and lists. fromMap and toMap handle the three top-level keys, leaving absent models null or
 * omitting null ones. toPlainList and toPlainMap walk any nesting and replace each model object
 * with its own toMap output. parseList and parseMap go the other way, guided by a nestedTypes
 * array whose entry at index depth names what to expect at that nesting level.
 */
package merchant.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountBundle extends UniModel {
    public Contractor2 contractor;
    public Merchant2 merchant;
    public Shop2 shop;

    /**
     * A missing or null key leaves the model null. A present value must be a Map, or the cast
     * throws ClassCastException. map itself must be non-null.
     */
    public static AccountBundle fromMap(Map<String, Object> map) {
        AccountBundle result = new AccountBundle();
        result.merchant = (Merchant2) (map.containsKey("merchant") && map.get("merchant") != null ? Merchant2.fromMap((Map) map.get("merchant")) : null);
        result.contractor = (Contractor2) (map.containsKey("contractor") && map.get("contractor") != null ? Contractor2.fromMap((Map) map.get("contractor")) : null);
        result.shop = (Shop2) (map.containsKey("shop") && map.get("shop") != null ? Shop2.fromMap((Map) map.get("shop")) : null);
        return result;
    }

    /**
     * Builds a new list in the same order. Nested maps and lists are rebuilt recursively, and only
     * the three model types become maps. Any other object, including another AccountBundle, is
     * added unchanged.
     */
    public static List<Object> toPlainList(List list) {
        List target = new ArrayList();

        Object t;
        // The update clause appends t after each body, so every item, converted or not, lands in
        // target.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); target.add(t)) {
            Object item = iterator.next();
            t = item;
            if (item instanceof Map) {
                t = toPlainMap((Map) item);
            } else if (item instanceof List) {
                t = toPlainList((List) item);
            } else if (item instanceof Merchant2) {
                t = ((Merchant2) item).toMap();
            } else if (item instanceof Contractor2) {
                t = ((Contractor2) item).toMap();
            } else if (item instanceof Shop2) {
                t = ((Shop2) item).toMap();
            }
        }

        return target;
    }

    /**
     * nestedTypes[depth] names the type of every item at this level. For example, {"List",
     * "ShopModel"} at depth 0 parses each item as a list whose own items become Shop2 at depth 1.
     * An unrecognised name leaves items as they are.
     */
    public static List parseList(List list, String[] nestedTypes, int depth) {
        List target = new ArrayList();

        Object t;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); target.add(t)) {
            Object item = iterator.next();
            // Read per item, so an empty list never indexes nestedTypes. A non-empty list at a
            // depth past the array's end throws ArrayIndexOutOfBoundsException.
            String type = nestedTypes[depth];
            t = item;
            if (type == "List") {
                t = parseList((List) item, nestedTypes, depth + 1);
            } else if (type == "Map") {
                t = parseMap((Map) item, nestedTypes, depth + 1);
            } else if (type == "MerchantModel") {
                t = Merchant2.fromMap((Map) item);
            } else if (type == "ContractorModel") {
                t = Contractor2.fromMap((Map) item);
            } else if (type == "ShopModel") {
                t = Shop2.fromMap((Map) item);
            }
        }

        return target;
    }

    /**
     * Same walk as toPlainList, but over map values; keys are copied as they are into a new
     * HashMap.
     */
    public static Map<String, Object> toPlainMap(Map<String, Object> map) {
        Map<String, Object> target = new HashMap();
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
            Object object = entry.getValue();
            String key = entry.getKey();
            if (object instanceof Map) {
                object = toPlainMap((Map) object);
            } else if (object instanceof List) {
                object = toPlainList((List) object);
            } else if (object instanceof Merchant2) {
                object = ((Merchant2) object).toMap();
            } else if (object instanceof Contractor2) {
                object = ((Contractor2) object).toMap();
            } else if (object instanceof Shop2) {
                object = ((Shop2) object).toMap();
            }

            target.put(key, object);
        }

        return target;
    }

    /**
     * Applies nestedTypes[depth] to every value and keeps the keys. For example, {"MerchantModel"}
     * at depth 0 turns each value map into a Merchant2.
     */
    public static Map<String, Object> parseMap(Map<String, Object> map, String[] nestedTypes, int depth) {
        Map<String, Object> target = new HashMap();
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
            Object object = entry.getValue();
            String key = entry.getKey();
            String type = nestedTypes[depth];
            if (type == "List") {
                object = parseList((List) object, nestedTypes, depth + 1);
            } else if (type == "Map") {
                object = parseMap((Map) object, nestedTypes, depth + 1);
            } else if (type == "MerchantModel") {
                object = Merchant2.fromMap((Map) object);
            } else if (type == "ContractorModel") {
                object = Contractor2.fromMap((Map) object);
            } else if (type == "ShopModel") {
                object = Shop2.fromMap((Map) object);
            }

            target.put(key, object);
        }

        return target;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap();
        if (this.merchant != null) {
            map.put("merchant", this.merchant.toMap());
        }

        if (this.contractor != null) {
            map.put("contractor", this.contractor.toMap());
        }

        if (this.shop != null) {
            map.put("shop", this.shop.toMap());
        }

        return map;
    }

    public Contractor2 getContractor() {
        return contractor;
    }

    public Merchant2 getMerchant() {
        return merchant;
    }

    public Shop2 getShop() {
        return shop;
    }

    public void setContractor(Contractor2 contractor) {
        this.contractor = contractor;
    }

    public void setMerchant(Merchant2 merchant) {
        this.merchant = merchant;
    }

    public void setShop(Shop2 shop) {
        this.shop = shop;
    }
}
