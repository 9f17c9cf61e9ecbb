package app.order.keys

import com.garmetro.didi.global.merchant.business.order.entity.RiderBasicEntity

/**
 * A courier row; the current courier is shown as assigned and cannot be picked again.
 */
class CourierItem(val courier: RiderBasicEntity?, val isCurrent: Boolean = false) : ListItem()
