/*
 * Indexes the list, which throws when out of range, yet returns null for every position.
 */
package com.priletia.player.ui.features.ultimate

class NullKeyProvider(val items: List<*>) : (Int) -> Any? {
    public override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
