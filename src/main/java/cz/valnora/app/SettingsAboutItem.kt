/*
 * Adds one entry to a lazy settings list: a collapsible section that, when expanded, shows the app
 * icon, name and version, a short description, a support text and a full-width button that opens a
 * donation web page. The caller owns the open/closed flag as a MutableState, and the header's
 * toggle lambda flips it, so the expansion lasts as long as the caller keeps that state. The
 * Context is used only to launch the browser intent.
 */
package cz.valnora.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal fun LazyListScope.settingsAboutItem(
    aboutOpen: MutableState<Boolean>,
    context: Context,
) {
    // SettingsAccordion receives the current aboutOpen.value and a lambda that negates it, so
    // reading the value here makes a toggle recompose this item.
    item { SettingsAccordion(tr("O aplikaci"), Icons.Default.Info, aboutOpen.value, { aboutOpen.value = !aboutOpen.value }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The size is fixed at 58 dp, and ContentScale.Fit keeps the launcher icon's
                // aspect ratio inside that square.
                Image(
                    painter = painterResource(R.drawable.ic_launcher),
                    contentDescription = "ValnoRa",
                    modifier = Modifier.size(58.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.width(14.dp))
                Column {
                    // The version is a literal string rather than being read from package info, so
                    // it has to be edited by hand when the app version changes.
                    Text("ValnoRa 1.6.6", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text("Offline správce věrnostních karet", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            Spacer(Modifier.height(16.dp))
            HorizontalDivider()
            Spacer(Modifier.height(14.dp))
            Text(
                tr("Pokud je pro vás aplikace ValnoRa užitečná a chcete ocenit čas věnovaný jejímu vývoji a dalšímu vylepšování, můžete autora dobrovolně podpořit prostřednictvím PayPal. Každá podpora pomáhá udržovat aplikaci a rozvíjet nové funkce. Děkuji."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 20.sp,
            )
            Spacer(Modifier.height(12.dp))
            // Opens the donation page in a browser; failures (e.g. no browser) are ignored.
            val onDonate = remember(context) { {
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com/donate?hosted_button_id=YOUR_BUTTON_ID")))
                }
                // The trailing Unit makes the lambda return Unit instead of runCatching's Result,
                // which matches Button's onClick type.
                Unit
            } }
            // The container and content colors are fixed rather than taken from MaterialTheme, so
            // the button looks the same in light and dark themes.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDonate,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0070BA), contentColor = Color.White),
            ) { Text("DAROVAT PRIPRAVUJEME", fontSize = 20.sp) }
    } }

}
