package contractdetail

import com.garmetro.didi.global.merchant.business.operation.ui.shopContractDetail.ShopContractDetailInterceptor
import router.PageRoute

/**
 * Registers "/shopContractDetail"; ShopContractDetailInterceptor opens it in the Flutter container.
 */
@PageRoute(value = ["/shopContractDetail"], interceptors = [ShopContractDetailInterceptor::class])
class ShopContractDetailPage
