/*
 * Adapts a per-preset content-type function to an index-based one by looking each index up in
 * list.
 */
package cz.valnora.app

class StorePickerContentTypeAt(
    private val contentType: Function1<StorePreset, Any?>,
    private val list: List<StorePreset>,
) : Function1<Int, Any?> {
override operator fun invoke(index: Int): Any? = contentType(list[index])
}
