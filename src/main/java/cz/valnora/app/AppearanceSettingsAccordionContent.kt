/*
 * Draws the body of the appearance settings inside a caller's column. It shows a row of chips for
 * the theme mode, then a row of round color swatches for the accent, then the label of the current
 * accent. The class holds the current choices and two callbacks but never changes a choice itself.
 * A tap only shows once the caller handles the callback and recomposes with new values. invoke
 * runs its body with the given ColumnScope as receiver, so it must be called from inside a column.
 */
package cz.valnora.app

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class AppearanceSettingsAccordionContent(
    private val accent: AppAccent,
    private val themeMode: AppThemeMode,
    private val onThemeModeChanged: (AppThemeMode) -> Unit,
    private val onAccentChanged: (AppAccent) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) { with(scope) {
        Text(tr("Motiv"), fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One chip is drawn per AppThemeMode entry, in declaration order. Only the chip equal
            // to themeMode is selected and gets a check icon; every other chip gets null, which
            // means no leading icon.
            AppThemeMode.entries.forEach { mode ->
                FilterChip(
                    selected = themeMode == mode,
                    onClick = { onThemeModeChanged(mode) },
                    label = { Text(tr(mode.labelCs)) },
                    leadingIcon = if (themeMode == mode) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else {
                        null
                    },
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        Text(tr("Barva aplikace"), fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(10.dp))
        // The swatch diameter is fixed. With SpaceBetween and full width, the gaps between
        // swatches shrink as more AppAccent entries are added, and the row can overflow once their
        // total width passes the screen.
        val swatchSize = 42.dp
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            AppAccent.entries.forEach { option ->
                val surfaceColor = Color(android.graphics.Color.parseColor(option.hex))
                Surface(
                    modifier = Modifier
                        .size(swatchSize)
                        .then(
                            if (accent == option) {
                                // Only the selected swatch gets a 3 dp ring in the onSurface
                                // color. The ring uses CircleShape so it follows the round swatch.
                                // An empty Modifier leaves the other swatches unmarked.
                                Modifier.border(3.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                            } else {
                                Modifier
                            },
                        )
                        .clickable { onAccentChanged(option) },
                    shape = CircleShape,
                    color = surfaceColor,
                ) {
                    // The selected swatch also shows a bold white "α" centered in it, so the
                    // choice is marked by more than the ring. Unselected swatches have no content.
                    if (accent == option) {
                        Box(Modifier.fillMaxSize(), Alignment.Center) {
                            Text(
                                "α",
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The current accent's labelCs is passed through tr and tinted with the theme's primary
        // color.
        Text(
            text = tr(accent.labelCs),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
        )
    } }
}
