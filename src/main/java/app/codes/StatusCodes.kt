/*
 * Groups three integer constants in one object, with no behavior.
 */
package app.codes

object StatusCodes {
    const val firstCode = 370

    const val secondCode = 357

    const val thirdCode = 358
}
