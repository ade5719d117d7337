/*
 * Maps a grid index to a key by applying key to list[index].
 */
package cz.valnora.app

class StorePickerKeyAt(
    private val key: Function1<Any?, Any?>,
    private val list: List<StorePreset>,
) : Function1<Int, Any?> {
override operator fun invoke(index: Int): Any? = key(list[index])
}
