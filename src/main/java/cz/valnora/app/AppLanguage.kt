/*
 * Lists the app languages, each with a stored code, a display label and a flag emoji.
 */
package cz.valnora.app

enum class AppLanguage(
    val code: String,
    val label: String,
    val flag: String
) {
    CS("cs", "Čeština", "🇨🇿"),
    EN("en", "English", "🇬🇧"),
    SK("sk", "Slovenčina", "🇸🇰"),
    PL("pl", "Polski", "🇵🇱"),
    DE("de", "Deutsch", "🇩🇪"),
    FR("fr", "Français", "🇫🇷"),
    ES("es", "Español", "🇪🇸");

    companion object {
        fun fromCode(code: String?): AppLanguage {
            // Null or unknown codes resolve to CS.
            return entries.firstOrNull { it.code == code } ?: CS
        }
    }
}
