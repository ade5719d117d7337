/*
 * Key function that ignores its argument and always returns null.
 */
package cz.valnora.app

internal val ReorderItemsNullKey: Function1<Any?, Nothing?> = { null }
