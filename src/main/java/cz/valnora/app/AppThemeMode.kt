/*
 * Lists the system, light and dark theme choices with stored codes and Czech labels, and maps
 * unknown codes to SYSTEM.
 */
package cz.valnora.app

enum class AppThemeMode(
    val code: String,
    val labelCs: String
) {
    SYSTEM("system", "Podle systému"),
    LIGHT("light", "Světlý"),
    DARK("dark", "Tmavý");

    companion object {
        fun fromCode(code: String?): AppThemeMode {
            return entries.firstOrNull { it.code == code } ?: SYSTEM
        }
    }
}
