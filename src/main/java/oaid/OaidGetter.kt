/* Receives the device's advertising id (OAID) once it is known, or the reason it is not. */
package oaid

interface OaidGetter {
    fun onOAIDGetComplete(oaid: String)

    fun onOAIDGetError(error: Exception)
}
