package com.priletia.player.data.local.db.dao

import androidx.room.Dao

/**
 * The channel DAO that the repositories and view models share (AppModule.provideChannelDao, one
 * ChannelDaoImpl): the same operations as ChannelDao, under a type of its own, so that binding
 * stays apart from the ChannelDao that provideContentDao hands on.
 */
@Dao
interface SharedChannelDao : ChannelDao
