package com.priletia.player.data.local.db.dao

/**
 * One category of the channels table: its name, one Arabic label of the group (null when no row
 * has one) and the smallest sort_order of its rows.
 */
data class CategoryWithAr(
    val name: String,
    val nameAr: String?,
    val sortOrder: Int
)
