/*
 * Registered as an IDrtl provider for RelativeLayout params. It first mirrors the margins. It then
 * checks six absolute left/right rules, and for each one that is set, it adds the matching
 * start/end rule with the same value.
 */
package drtl.layout

import android.widget.RelativeLayout
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(
    value = [IDrtl::class],
    alias = "RelativeLayout.LayoutParams"
)
class RelativeLayoutParamsDrtl : IDrtl<RelativeLayout.LayoutParams> {

    override fun getType(): Class<RelativeLayout.LayoutParams> =
        RelativeLayout.LayoutParams::class.java

    override fun apply(target: RelativeLayout.LayoutParams) {
        // Margins are handled separately from rules, so the order of this call and the rule
        // mapping does not affect the result.
        LayoutGravityUtils.mirrorMargins(target)
        // Maps absolute left/right rules to their start/end counterparts
        addRuleIfSet(
            target, RelativeLayout.LEFT_OF,
            RelativeLayout.START_OF
        )
        addRuleIfSet(
            target, RelativeLayout.ALIGN_LEFT,
            RelativeLayout.ALIGN_START
        )
        addRuleIfSet(
            target, RelativeLayout.ALIGN_PARENT_LEFT,
            RelativeLayout.ALIGN_PARENT_START
        )
        addRuleIfSet(
            target, RelativeLayout.RIGHT_OF,
            RelativeLayout.END_OF
        )
        addRuleIfSet(
            target, RelativeLayout.ALIGN_RIGHT,
            RelativeLayout.ALIGN_END
        )
        addRuleIfSet(
            target, RelativeLayout.ALIGN_PARENT_RIGHT,
            RelativeLayout.ALIGN_PARENT_END
        )
    }

    // Copies the subject of baseRule to fiRules when baseRule is set
    private fun addRuleIfSet(
        params: RelativeLayout.LayoutParams,
        baseRule: Int,
        fiRules: Int
    ) {
        // The rules array is indexed by rule verb, and 0 means unset. A set entry holds an anchor
        // view id, or RelativeLayout.TRUE for the parent-alignment rules.
        if (params.rules[baseRule] != 0) {
            // The absolute rule stays in place, and addRule overwrites any earlier value of the
            // relative rule. For example, LEFT_OF set to the id of view x also sets START_OF to
            // the id of view x.
            params.addRule(fiRules, params.rules[baseRule])
        }
    }
}
