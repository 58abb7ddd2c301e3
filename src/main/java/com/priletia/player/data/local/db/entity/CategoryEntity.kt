/*
 * Room entity pairing a category name with an integer key and a channel count.
 */
package com.priletia.player.data.local.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CategoryEntity(
    @PrimaryKey
    val id: Int = 0,

    val name: String,

    @ColumnInfo
    val channelCount: Int = 0
)
