package app.contracts

import kotlin.annotation.AnnotationRetention

/**
 * Marks experimental contract declarations.
 */
@RequiresOptIn
@SinceKotlin("1.3")
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
public annotation class ExperimentalContractsApi
