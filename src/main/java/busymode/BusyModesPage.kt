package busymode

import com.garmetro.didi.global.merchant.business.account.shop.interceptor.ShopBusySettingInterceptor
import router.PageRoute

/**
 * Registers "/busyModes"; ShopBusySettingInterceptor opens it in Flutter.
 */
@PageRoute(value = ["/busyModes"], interceptors = [ShopBusySettingInterceptor::class])
class BusyModesPage
