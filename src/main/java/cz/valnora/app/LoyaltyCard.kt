/*
 * Describes one stored card: its store, its look, its number with barcode format, and optional
 * photos.
 */
package cz.valnora.app

/**
 * Optional names and paths default to empty strings; createdAt takes epoch milliseconds at
 * construction unless given.
 */
data class LoyaltyCard(
    val id: String,
    val storeId: String,
    val storeName: String,
    val colorHex: String,
    val badge: String,
    val cardNumber: String,
    val barcodeFormat: String,
    val customName: String = "",
    val customLogoPath: String = "",
    val frontPhotoPath: String = "",
    val backPhotoPath: String = "",
    val detailPhotoPath: String = "",
    val detailBackPhotoPath: String = "",
    val favorite: Boolean = false,
    val createdAt: Long = System.currentTimeMillis()
)
