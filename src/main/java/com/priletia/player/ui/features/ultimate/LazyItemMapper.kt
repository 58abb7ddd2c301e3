package com.priletia.player.ui.features.ultimate

// Maps a list position to the value computed from the index and the element at that index.
class LazyItemMapper : (Int) -> Any? {
    lateinit var mapper: (Int, Any?) -> Any?
    lateinit var items: List<*>

    public override operator fun invoke(index: Int): Any? {
        // Both mapper and items must be set before the first call. Otherwise this throws
        // UninitializedPropertyAccessException.
        return mapper.invoke(index, items[index])
    }
}
