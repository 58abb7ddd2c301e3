package com.priletia.player.data.local.db.dao

import androidx.room.Dao

/**
 * The same channel operations as ChannelDao, under the type that ChannelDaoImpl is bound to.
 */
@Dao
interface ChannelDao2 : ChannelDao
