package cz.valnora.app

import android.content.Context
import android.graphics.Bitmap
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

fun cardDisplayColor(card: LoyaltyCard): Color = Color(android.graphics.Color.parseColor(card.colorHex))

/** Text colour that stays readable on the given background. */
fun contentColorOn(background: Color): Color = if (background.luminance() > 0.5f) Color.Black else Color.White

/** A card's logo: the logo of its catalogue store, else its custom logo file, else null. */
fun cardLogo(context: Context, card: LoyaltyCard): Bitmap? {
    val logoRes = Stores.presets.firstOrNull { it.id == card.storeId }?.logoRes
    return if (logoRes != null) BitmapFactory.decodeResource(context.resources, logoRes)
    else card.customLogoPath.takeIf { it.isNotBlank() }?.let { BitmapFactory.decodeFile(it) }
}

/** The face of a card: its cardLogo, else its badge in a colour readable on cardDisplayColor. */
@Composable
fun CardFacePreview(card: LoyaltyCard, large: Boolean) {
    val context = LocalContext.current
    val logo = remember(card.storeId, card.customLogoPath) { cardLogo(context, card)?.asImageBitmap() }
    val modifier = Modifier.fillMaxSize().padding(if (large) 16.dp else 6.dp)
    when {
        logo != null -> Image(logo, card.storeName, modifier, contentScale = ContentScale.Fit)
        else -> Text(
            card.badge,
            color = contentColorOn(cardDisplayColor(card)),
            fontSize = if (large) 30.sp else 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
