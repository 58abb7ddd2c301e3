package com.priletia.player.data.local.db.dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * The ChannelDao that AppDatabase_Impl binds beside ChannelDaoImpl. It runs the same channel
 * operations on the same database, through a ChannelDaoImpl of its own.
 */
class ContentDaoImpl(database: RoomDatabase) : ChannelDao by ChannelDaoImpl(database) {

    companion object {
        fun create(): List<KClass<*>> = emptyList()
    }
}
