package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.Preferences

class TickerTextArFlow(private val upstream: kotlinx.coroutines.flow.Flow<Preferences>) : kotlinx.coroutines.flow.Flow<String?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<String?>) {
        upstream.collect(TickerTextArCollector(collector))
    }
    class TickerTextArCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<String?>) : kotlinx.coroutines.flow.FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // As in TickerTextEnFlow but for tickerTextArKey: null before the first write, then
            // empty string for a missing text.
            downstream.emit(value[AppPreferences.Keys.tickerTextArKey])
        }
    }
}
