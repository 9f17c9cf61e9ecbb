package flutter.channel;

/**
 * Answers Dart's question whether a shop id is among the shops of the multi-shop operation.
 */
public interface ShopIdHandler {

    Boolean containsShopId(String shopId);
}
