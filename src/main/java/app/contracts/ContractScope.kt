@file:Suppress("INVISIBLE_REFERENCE")
package app.contracts

/**
 * Effect that can be made conditional on a boolean expression.
 *
 * @see [ConditionalEffect]
 */
@SinceKotlin("1.3")
@ExperimentalContractsApi
@kotlin.internal.ContractsDsl
public interface ContractScope : ContractEffect {
    /**
     * Declared without a body; implementers decide the returned ConditionalEffect.
     */
    @kotlin.internal.ContractsDsl
    @ExperimentalContractsApi
    public fun returns(booleanExpression: Boolean):ConditionalEffect
}
