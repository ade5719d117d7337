package cz.valnora.app

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun cardDisplayColor(card: LoyaltyCard): Color = Color(android.graphics.Color.parseColor(card.colorHex))

/** Text colour that stays readable on the given background. */
fun contentColorOn(background: Color): Color = if (background.luminance() > 0.5f) Color.Black else Color.White

/**
 * The face of a card: the logo of its catalogue store, else its custom logo file, else its badge
 * in a colour readable on cardDisplayColor.
 */
@Composable
fun CardFacePreview(card: LoyaltyCard, large: Boolean) {
    val logoRes = Stores.presets.firstOrNull { it.id == card.storeId }?.logoRes
    val customLogo = remember(card.customLogoPath) {
        card.customLogoPath.takeIf { it.isNotBlank() }?.let { BitmapFactory.decodeFile(it) }?.asImageBitmap()
    }
    val modifier = Modifier.fillMaxSize().padding(if (large) 16.dp else 6.dp)
    when {
        logoRes != null -> Image(painterResource(logoRes), card.storeName, modifier, contentScale = ContentScale.Fit)
        customLogo != null -> Image(customLogo, card.storeName, modifier, contentScale = ContentScale.Fit)
        else -> Text(
            card.badge,
            color = contentColorOn(cardDisplayColor(card)),
            fontSize = if (large) 30.sp else 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
