/*
 * Renders the body of the feedback section: a muted explanatory text, a 12 dp gap and a button
 * that hands a prefilled mail draft to an app that handles mailto links. The class holds only the
 * Android context, which the click handler needs to start that activity. Callers invoke it with
 * their ColumnScope so the three pieces stack vertically.
 */
package cz.valnora.app

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class FeedbackAccordionContent(
    private val context: android.content.Context
) {
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
            Text(
                tr("Máte nápad, co by aplikace ValnoRa měla umět? Chybí vám některá funkce nebo chcete přidat další obchod či věrnostní kartu mezi připravené šablony? Kontaktujte nás. Vaše náměty pomohou aplikaci dále vylepšovat a rozšiřovat."),
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(12.dp))
            // The click handler is remembered per context, so recomposition keeps one lambda until
            // the context object changes.
            Button(
                onClick = remember(context) { fun() {
                    val subject = "ValnoRa aplikace"
                    val to = "feedback@app.example"
                    // The subject travels both in the URI, encoded so its space becomes %20, and
                    // in EXTRA_SUBJECT, so a mail app reading either one gets it.
                    val uri = Uri.parse("mailto:${to}?subject=${Uri.encode(subject)}")
                    // ACTION_SENDTO with a mailto URI narrows the matching apps to mail clients.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = uri
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                    }
                    // A missing e-mail app is silently ignored.
                    runCatching { context.startActivity(intent) }
                } },
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White
                ),
                content = { Text(tr("Napsat e-mail")) }
            )
    }
}
