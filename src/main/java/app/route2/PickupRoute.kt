/*
 * Declares the /pickup page route with PickupInterceptor attached; the class has no body.
 */
package app.route2

import app.router.PageRoute
import com.garmetro.didi.global.merchant.business.operation.ui.pickup.PickupInterceptor

@PageRoute(
	value = ["/pickup"],
	interceptors = [
		PickupInterceptor::class
	]
)
class PickupRoute
