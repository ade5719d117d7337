/*
 * Keeps loyalty cards as a JSON array in private SharedPreferences and converts them to and from
 * two text formats: a full backup and a single shared card. cardsToJson and parseCards are the
 * shared serializer pair, and their boolean flags decide whether logo and photo files travel as
 * Base64 inside the JSON. On import, that data is written back under fresh file names in the app's
 * files directory. Local storage holds only file paths, so load and save never read image bytes.
 */
package cz.valnora.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.File
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class CardRepository(context: Context) {
    /**
     * restoreFile and isInsideAppDir resolve filesDir through this context.
     */
    private val appContext: Context = context.applicationContext
    private val prefs: SharedPreferences = appContext.getSharedPreferences("valnora_cards", Context.MODE_PRIVATE)

    fun load(): List<LoyaltyCard> {
        // A missing key falls back to an empty array.
        val text = prefs.getString("cards", "[]") ?: "[]"
        // Any parse failure, including a single card lacking a required field such as id, yields
        // an empty list rather than a partial one; stored paths are taken as they are, without the
        // app-folder check.
        return runCatching { parseCards(JSONArray(text), restoreEmbeddedFiles = false) }.getOrDefault(emptyList())
    }

    fun save(cards: List<LoyaltyCard>) {
        val array = cardsToJson(cards, includeEmbeddedFiles = false)
        // The whole list replaces the previous value, and apply() writes it asynchronously.
        prefs.edit().putString("cards", array.toString()).apply()
    }

    fun exportBackup(cards: List<LoyaltyCard>): String {
        val root = JSONObject()
        root.put("app", "ValnoRa")
        root.put("backupVersion", 5)
        root.put("createdAt", System.currentTimeMillis())
        // Unlike save, this inlines the image files; toString(2) pretty-prints with a two-space
        // indent.
        root.put("cards", cardsToJson(cards, includeEmbeddedFiles = true))
        return root.toString(2)
    }


    fun exportSharedCard(card: LoyaltyCard, ownerName: String): String {
        val root = JSONObject()
        root.put("app", "ValnoRa")
        root.put("type", "sharedCard")
        root.put("cardVersion", 2)
        root.put("ownerName", ownerName.trim())
        // Reuses the list serializer on a one-element list and takes that element.
        root.put("card", cardsToJson(listOf(card), includeEmbeddedFiles = true).getJSONObject(0))
        return root.toString(2)
    }

    fun importSharedCard(text: String): LoyaltyCard {
        val root = JSONObject(text)
        if (root.optString("app") != "ValnoRa" || root.optString("type") != "sharedCard") {
            throw IllegalArgumentException("Neplatná sdílená karta ValnoRa")
        }
        val cardObject = root.getJSONObject("card")
        val array = JSONArray().put(cardObject)
        // The copy gets a new random id, is not a favourite and is timestamped now, so importing
        // the same text twice gives two separate cards.
        return parseCards(array, restoreEmbeddedFiles = true).first().copy(
            id = UUID.randomUUID().toString(),
            favorite = false,
            createdAt = System.currentTimeMillis()
        )
    }

    /**
     * Imports a shared card and appends it to the stored list. Any failure comes back as a Result
     * whose message is translated by translate.
     */
    fun addReceivedCard(text: String, translate: (String) -> String): Result<LoyaltyCard> = try {
        val card = importSharedCard(text)
        // save writes the complete list, so the stored list is reread and the new card is appended
        // to it.
        save(load() + card)
        Result.success(card)
    } catch (e: Exception) {
        // Every exception, whether bad JSON, a wrong app or type marker, or a missing field,
        // becomes one translated message; the original is kept as the cause.
        Result.failure(IllegalArgumentException(translate("Karta nelze přidat."), e))
    }

    fun importBackup(text: String): List<LoyaltyCard> {
        val root = JSONObject(text)
        // Backups accept two spellings of the app name, while shared cards accept only "ValnoRa".
        if (root.optString("app") !in listOf("Valnora", "ValnoRa")) {
            throw IllegalArgumentException("Neplatná záloha ValnoRa")
        }
        // getJSONArray throws if "cards" is absent, and parseCards throws if any entry is not an
        // object.
        val array = root.getJSONArray("cards")
        return parseCards(array, restoreEmbeddedFiles = true)
    }

    private fun cardsToJson(cards: List<LoyaltyCard>, includeEmbeddedFiles: Boolean): JSONArray {
        val array = JSONArray()
        cards.forEach { card ->
            val item = JSONObject()
            item.put("id", card.id)
            item.put("storeId", card.storeId)
            item.put("storeName", card.storeName)
            item.put("colorHex", card.colorHex)
            item.put("badge", card.badge)
            item.put("cardNumber", card.cardNumber)
            item.put("barcodeFormat", card.barcodeFormat)
            item.put("customName", card.customName)
            item.put("customLogoPath", card.customLogoPath)
            item.put("frontPhotoPath", card.frontPhotoPath)
            item.put("backPhotoPath", card.backPhotoPath)
            item.put("detailPhotoPath", card.detailPhotoPath)
            item.put("detailBackPhotoPath", card.detailBackPhotoPath)
            // Image bytes are added only for exports; each one is stored next to the path it came
            // from.
            if (includeEmbeddedFiles) {
                embedFile(item, "customLogoData", card.customLogoPath)
                embedFile(item, "frontPhotoData", card.frontPhotoPath)
                embedFile(item, "backPhotoData", card.backPhotoPath)
                embedFile(item, "detailPhotoData", card.detailPhotoPath)
                embedFile(item, "detailBackPhotoData", card.detailBackPhotoPath)
            }
            item.put("favorite", card.favorite)
            item.put("createdAt", card.createdAt)
            array.put(item)
        }
        return array
    }

    /**
     * Adds nothing when the path is blank, is not a regular file, or cannot be read, so the data
     * key is simply absent from the object.
     */
    private fun embedFile(target: JSONObject, key: String, path: String) {
        if (path.isBlank()) return
        val file = File(path)
        if (!file.isFile) return
        runCatching {
            val encoded = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
            target.put(key, encoded)
        }
    }

    private fun parseCards(array: JSONArray, restoreEmbeddedFiles: Boolean): List<LoyaltyCard> {
        return buildList {
            // Each of the five image fields is either restored from embedded data or copied as a
            // raw path, depending on the flag.
            for (index in 0 until array.length()) {
                val item = array.getJSONObject(index)
                val customLogoPath = if (restoreEmbeddedFiles) {
                    restoreFile(item, "customLogoData", item.optString("customLogoPath", ""), "custom_logos", "logo", ".img")
                } else {
                    item.optString("customLogoPath", "")
                }
                val frontPhotoPath = if (restoreEmbeddedFiles) {
                    restoreFile(item, "frontPhotoData", item.optString("frontPhotoPath", ""), "card_photos", "front", ".jpg")
                } else {
                    item.optString("frontPhotoPath", "")
                }
                val backPhotoPath = if (restoreEmbeddedFiles) {
                    restoreFile(item, "backPhotoData", item.optString("backPhotoPath", ""), "card_photos", "back", ".jpg")
                } else {
                    item.optString("backPhotoPath", "")
                }
                val detailPhotoPath = if (restoreEmbeddedFiles) {
                    restoreFile(item, "detailPhotoData", item.optString("detailPhotoPath", ""), "card_photos", "detail_front", ".jpg")
                } else {
                    item.optString("detailPhotoPath", "")
                }
                val detailBackPhotoPath = if (restoreEmbeddedFiles) {
                    restoreFile(item, "detailBackPhotoData", item.optString("detailBackPhotoPath", ""), "card_photos", "detail_back", ".jpg")
                } else {
                    item.optString("detailBackPhotoPath", "")
                }
                add(
                    LoyaltyCard(
                        id = item.getString("id"),
                        storeId = item.getString("storeId"),
                        storeName = item.getString("storeName"),
                        colorHex = item.getString("colorHex"),
                        badge = item.optString("badge", "K"),
                        cardNumber = item.getString("cardNumber"),
                        barcodeFormat = item.optString("barcodeFormat", "CODE_128"),
                        customName = item.optString("customName", ""),
                        customLogoPath = customLogoPath,
                        frontPhotoPath = frontPhotoPath,
                        backPhotoPath = backPhotoPath,
                        detailPhotoPath = detailPhotoPath,
                        detailBackPhotoPath = detailBackPhotoPath,
                        favorite = item.optBoolean("favorite", false),
                        createdAt = item.optLong("createdAt", System.currentTimeMillis())
                    )
                )
            }
        }
    }

    // Writes embedded data to a new file; otherwise keeps the original path only if that file still exists inside the app's own folder for it.
    private fun restoreFile(item: JSONObject, dataKey: String, originalPath: String, dirName: String, prefix: String, suffix: String): String {
        val data = item.optString(dataKey, "")
        if (data.isNotBlank()) {
            return runCatching {
                val dir = File(appContext.filesDir, dirName)
                dir.mkdirs()
                // For example, prefix "front" and suffix ".jpg" give card_photos/front_<random
                // UUID>.jpg, so a restore never overwrites an existing file.
                val restored = File(dir, "${prefix}_${UUID.randomUUID()}$suffix")
                restored.writeBytes(Base64.decode(data, Base64.DEFAULT))
                restored.absolutePath
            }.getOrDefault("")
        }
        return if (originalPath.isNotBlank() && isInsideAppDir(originalPath, dirName) && File(originalPath).isFile) originalPath else ""
    }

    private fun isInsideAppDir(path: String, dirName: String): Boolean {
        // Canonical forms resolve ".." segments and symlinks before the two paths are compared; if
        // either cannot be resolved, the path counts as outside.
        val base = runCatching { File(appContext.filesDir, dirName).canonicalFile }.getOrNull() ?: return false
        val target = runCatching { File(path).canonicalFile }.getOrNull() ?: return false
        // Appending the separator rejects sibling folders such as files/card_photos2 and the base
        // folder itself; only entries below files/card_photos/ match.
        return target.path.startsWith(base.path + File.separator)
    }
}
