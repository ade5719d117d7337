package cz.valnora.app

// Maps a list position to the key of the item at that position
internal class ReorderItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside the bounds of items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
