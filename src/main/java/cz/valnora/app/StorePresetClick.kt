/*
 * Click callback that hands its fixed store to onSelected when invoked.
 */
package cz.valnora.app

internal class StorePresetClick(
    private val onSelected: (StorePreset) -> Unit,
    private val store: StorePreset,
) : Function0<Unit> {
    override operator fun invoke() { onSelected(store) }
}
