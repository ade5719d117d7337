/*
 * Lists accent colours, each pairing a stored code with a Czech label and a hex colour.
 */
package cz.valnora.app

enum class AppAccent(
    val code: String,
    val labelCs: String,
    val hex: String
) {
    PURPLE("purple", "Fialová", "#6D28D9"),
    BLUE("blue", "Modrá", "#1565C0"),
    GREEN("green", "Zelená", "#2E7D32"),
    RED("red", "Červená", "#C62828"),
    ORANGE("orange", "Oranžová", "#EF6C00"),
    TEAL("teal", "Tyrkysová", "#00897B");

    companion object {
        fun fromCode(code: String?): AppAccent {
            // Null or unrecognised codes fall back to PURPLE.
            return entries.firstOrNull { it.code == code } ?: PURPLE
        }
    }
}
