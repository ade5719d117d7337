/*
 * Reads and writes user settings in one preferences store. Getters supply defaults and turn stored
 * codes back into enum entries through each enum's fromCode, so an unknown saved value becomes
 * that enum's fallback instead of failing.
 */
package cz.valnora.app

import android.content.Context

/**
 * Thin wrapper over the private "valnora_settings" store; each setter writes asynchronously with
 * apply().
 */
class AppPreferences(context: Context) {

    private val prefs =
        context.getSharedPreferences(
            "valnora_settings",
            Context.MODE_PRIVATE
        )

    fun language(): AppLanguage {
        // A missing key yields CS's code, and an unrecognised saved code also resolves to CS
        // through fromCode.
        return AppLanguage.fromCode(
            prefs.getString(
                "language",
                AppLanguage.CS.code
            )
        )
    }

    fun setLanguage(language: AppLanguage) {
        prefs.edit()
            .putString("language", language.code)
            .apply()
    }

    fun cardColumns(): Int {
        // Clamping on read as well as on write turns a stored 1 into 2 and a 5 into 3, so callers
        // only see 2 or 3.
        return prefs.getInt(
            "card_columns",
            2
        ).coerceIn(2, 3)
    }

    fun setCardColumns(columns: Int) {
        prefs.edit()
            .putInt(
                "card_columns",
                columns.coerceIn(2, 3)
            )
            .apply()
    }

    fun accent(): AppAccent {
        return AppAccent.fromCode(
            prefs.getString(
                "accent",
                AppAccent.PURPLE.code
            )
        )
    }

    fun setAccent(accent: AppAccent) {
        prefs.edit()
            .putString("accent", accent.code)
            .apply()
    }

    fun themeMode(): AppThemeMode {
        return AppThemeMode.fromCode(
            prefs.getString(
                "theme_mode",
                AppThemeMode.SYSTEM.code
            )
        )
    }

    fun setThemeMode(mode: AppThemeMode) {
        prefs.edit()
            .putString("theme_mode", mode.code)
            .apply()
    }

    fun ownerName(): String {
        // getString is nullable in Kotlin, and orEmpty gives callers a non-null String that is
        // empty when no name is saved.
        return prefs.getString(
            "owner_name",
            ""
        ).orEmpty()
    }

    fun setOwnerName(name: String) {
        prefs.edit()
            .putString(
                "owner_name",
                name.trim()
            )
            .apply()
    }

    fun maximizeCardBrightness(): Boolean {
        return prefs.getBoolean(
            "maximize_card_brightness",
            true
        )
    }

    fun setMaximizeCardBrightness(enabled: Boolean) {
        prefs.edit()
            .putBoolean(
                "maximize_card_brightness",
                enabled
            )
            .apply()
    }
}
