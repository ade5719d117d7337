/*
 * Key function that ignores its argument and always returns null.
 */
package cz.valnora.app

@Suppress("UNUSED_PARAMETER")
object StorePickerDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
