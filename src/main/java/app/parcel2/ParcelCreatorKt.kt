/*
 * Reads the static CREATOR field of a Parcelable type by reflection, so a caller needs only the
 * type argument to get its creator.
 */
package app.parcel2

import android.os.Parcelable

inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T>{
    val creatorField = T::class.java.getDeclaredField("CREATOR")
    // A value that is not a Parcelable.Creator becomes null here and ends in
    // IllegalArgumentException.
    val result = (creatorField.get(null) as? Parcelable.Creator<T>)
    if (result != null) {
        return result
    } else{
        val name = T::class.simpleName
        throw IllegalArgumentException("Could not access CREATOR field in class $name")
    }
}
