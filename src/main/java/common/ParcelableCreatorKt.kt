/*
 * Reads a Parcelable class's static CREATOR field by reflection and returns it typed. It throws
 * IllegalArgumentException when the value is null or not a Parcelable.Creator.
 */
package common

import android.os.Parcelable

@Throws(IllegalAccessException::class, NoSuchFieldException::class)
inline fun <reified T : Parcelable> getParcelableCreator(): Parcelable.Creator<T> {
    val field = T::class.java.getDeclaredField("CREATOR")
    val creator = field.get(null) as? Parcelable.Creator<*>
    return creator as? Parcelable.Creator<T> ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}
