/*
 * Renders a barcode value to a black-and-white bitmap with ZXing. A format name is mapped to a
 * ZXing format, the value is encoded into a bit matrix, and each matrix cell is copied into one
 * pixel.
 */
package cz.valnora.app

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

object BarcodeUtils {

    fun toZxingFormat(name: String): BarcodeFormat {
        // Any other name, including unknown text, maps to CODE_128.
        return when (name) {
            "QR_CODE" -> BarcodeFormat.QR_CODE
            "CODE_39" -> BarcodeFormat.CODE_39
            "EAN_13" -> BarcodeFormat.EAN_13
            "EAN_8" -> BarcodeFormat.EAN_8
            "ITF" -> BarcodeFormat.ITF
            "UPC_A" -> BarcodeFormat.UPC_A
            "UPC_E" -> BarcodeFormat.UPC_E
            else -> BarcodeFormat.CODE_128
        }
    }

    fun generate(
        value: String,
        formatName: String,
        width: Int = 1200,
        height: Int = 420
    ): Bitmap {
        val format = toZxingFormat(formatName)

        // QR output ignores width and height and is always 900 by 900. Other formats use the given
        // size, which is 1200 by 420 by default.
        val finalWidth = if (format == BarcodeFormat.QR_CODE) 900 else width
        val finalHeight = if (format == BarcodeFormat.QR_CODE) 900 else height

        // encode throws if the value doesn't fit the format, for example non-digit text for
        // EAN_13.
        val matrix = MultiFormatWriter()
            .encode(value, format, finalWidth, finalHeight)

        val bitmap = Bitmap.createBitmap(
            finalWidth,
            finalHeight,
            Bitmap.Config.ARGB_8888
        )

        for (x in 0 until finalWidth) {
            for (y in 0 until finalHeight) {
                bitmap.setPixel(
                    x,
                    y,
                    if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                )
            }
        }

        return bitmap
    }
}
