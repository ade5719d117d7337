/*
 * Describes a built-in store choice, optionally with a drawable logo.
 */
package cz.valnora.app

data class StorePreset(
    val id: String,
    val name: String,
    val colorHex: String,
    val badge: String,
    val category: String,
    @androidx.annotation.DrawableRes val logoRes: Int? = null
)
