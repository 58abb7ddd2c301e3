/*
 * Turns each emitted list of category rows into Category models that keep both the name and nameAr
 * values.
 */
package com.priletia.player.data.repository

import com.priletia.player.data.local.db.dao.CategoryWithAr
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Category

class ObserveCategoriesFlow(
    private val upstream: Flow<List<CategoryWithAr>>
) : Flow<List<Category>> {
    override suspend fun collect(collector: FlowCollector<List<Category>>) {
        // Ids come from list position, starting at 0, so a category's id changes when the upstream
        // order changes.
        upstream.collect { list ->
            collector.emit(list.mapIndexed { i, c -> Category(i, c.name, c.nameAr) })
        }
    }
}
