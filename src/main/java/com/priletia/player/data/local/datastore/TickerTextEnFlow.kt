/*
 * Maps each preferences snapshot to its stored English ticker text by wrapping the downstream
 * collector, emitting one value for each upstream snapshot.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.Preferences

class TickerTextEnFlow(private val upstream: kotlinx.coroutines.flow.Flow<Preferences>) : kotlinx.coroutines.flow.Flow<String?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String?>) {
        upstream.collect(TickerTextEnCollector(collector))
    }
    class TickerTextEnCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<String?>) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // No default is applied, so a missing entry emits null, while an empty stored string
            // emits "".
            downstream.emit(value[AppPreferences.Keys.tickerTextEnKey])
        }
    }
}
