package app.model.shop

/**
 * <p>地址数据</p>
 *
 */
data class ShopAddressItemModel(
    var shopAddress: String?,
    var shopAddressDesc: String?,
    var shopDistance: String?,
    var itemClick: ((String) -> Unit)?
)
