/*
 * Declares the app's Room database: six entity tables, abstract getters for six DAOs that Room
 * implements, and a companion object of schema migrations covering every step from version 1 to
 * 12. When the migrations are passed to the database builder, Room chains them by their start and
 * end versions, so their order in the companion does not matter (3-to-4 is declared last). Simple
 * steps only add columns or indexes. The 2-to-3 and 3-to-4 steps rebuild the channels and history
 * tables: they create a _new table, copy every row with defaults for missing values, drop the old
 * table and rename the new one, because SQLite's ALTER TABLE cannot change the constraints of
 * existing columns.
 */
package com.priletia.player.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.priletia.player.data.local.db.dao.ChannelDao
import com.priletia.player.data.local.db.dao.SharedChannelDao
import com.priletia.player.data.local.db.dao.FavoriteDao
import com.priletia.player.data.local.db.dao.HistoryDao
import com.priletia.player.data.local.db.dao.PlaylistDao
import com.priletia.player.data.local.db.dao.ProgramDao
import com.priletia.player.data.local.db.entity.*

@Database(
    entities = [
        PlaylistEntity::class,
        ChannelEntity::class,
        EpgProgramEntity::class,
        HistoryEntity::class,
        FavoriteEntity::class,
        CategoryEntity::class
    ],
    version = 12,
    exportSchema = false
)
/**
 * The version here must equal the end version of the newest migration (Migration11To12), or Room
 * cannot find a path for older files; exportSchema = false means no schema file is written at
 * build time.
 */
abstract class AppDatabase : RoomDatabase() {

    // getContentDao returns ChannelDao while getChannelDao returns SharedChannelDao, so callers
    // must choose by return type, not by the getter name.
    abstract fun getContentDao(): ChannelDao
    abstract fun getChannelDao(): SharedChannelDao
    abstract fun getPlaylistDao(): PlaylistDao
    abstract fun getEpgDao(): ProgramDao
    abstract fun getFavoriteDao(): FavoriteDao
    abstract fun getHistoryDao(): HistoryDao
    
    companion object {
        /**
         * Adds expires_at column to playlists table.
         */
        val Migration1To2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite fills the new column with NULL for every existing row, so stored
                // playlists have no expires_at value after this step.
                db.execSQL("ALTER TABLE playlists ADD COLUMN expires_at TEXT DEFAULT NULL")
            }
        }

        /**
         * Recreates channels table with correct column layout and nullable new fields.
         * Copies all existing rows, then adds new columns with safe defaults.
         * Also recreates history table with playback position fields.
         */
        val Migration2To3 = object : Migration(2, 3) {
            // Rebuilds channels so the columns added at this version get NOT NULL constraints
            // where needed. Then it rebuilds history the same way and adds a column to playlists.
            override fun migrate(db: SupportSQLiteDatabase) {
                // ── channels ──────────────────────────────────────────────────
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `channels_new` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `playlist_id` INTEGER NOT NULL,
                        `channel_id` TEXT,
                        `name` TEXT NOT NULL,
                        `logo` TEXT,
                        `stream_url` TEXT NOT NULL,
                        `category` TEXT,
                        `stream_type` TEXT NOT NULL,
                        `is_favorite` INTEGER NOT NULL,
                        `series_id` TEXT,
                        `season_number` INTEGER,
                        `episode_number` INTEGER,
                        `is_parental_locked` INTEGER NOT NULL,
                        `tmdb_id` TEXT,
                        `catchup_days` INTEGER NOT NULL
                    )
                """.trimIndent())

                // Copy existing data and set defaults for new columns
                db.execSQL("""
                    INSERT INTO `channels_new` (
                        `id`, `playlist_id`, `channel_id`, `name`, `logo`, `stream_url`, `category`,
                        `stream_type`, `is_favorite`, `series_id`, `season_number`, `episode_number`,
                        `is_parental_locked`, `tmdb_id`, `catchup_days`
                    )
                    SELECT
                        `id`, `playlist_id`, `channel_id`, `name`, `logo`, `stream_url`, `category`,
                        `stream_type`, `is_favorite`, NULL, NULL, NULL, 0, NULL, 0
                    FROM `channels`
                """.trimIndent())

                // The old table must be dropped before the rename, because the name channels has
                // to be free. Ids are copied explicitly, so any integer that referred to a channel
                // id before this step still matches the same row.
                db.execSQL("DROP TABLE `channels`")
                db.execSQL("ALTER TABLE `channels_new` RENAME TO `channels`")

                // ── history ──────────────────────────────────────────────────
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `history_new` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `channel_id` INTEGER NOT NULL,
                        `watched_at` INTEGER NOT NULL,
                        `last_position_ms` INTEGER NOT NULL,
                        `duration_ms` INTEGER NOT NULL,
                        `stream_type` TEXT NOT NULL,
                        `channel_name` TEXT NOT NULL,
                        `channel_logo` TEXT
                    )
                """.trimIndent())

                // Copy existing history data and set defaults for new columns
                db.execSQL("""
                    INSERT INTO `history_new` (
                        `id`, `channel_id`, `watched_at`, `last_position_ms`, `duration_ms`,
                        `stream_type`, `channel_name`, `channel_logo`
                    )
                    SELECT
                        `id`, `channel_id`, `watched_at`, 0, 0,
                        'live', '', NULL
                    FROM `history`
                """.trimIndent())

                // Old history rows only have id, channel_id and watched_at. For example, row 5
                // becomes position 0 ms, duration 0 ms, stream_type 'live' and channel_name '',
                // because those new columns are NOT NULL and need a value.
                db.execSQL("DROP TABLE `history`")
                db.execSQL("ALTER TABLE `history_new` RENAME TO `history`")

                // ── playlists ────────────────────────────────────────────────
                // Add parental_categories column to playlists
                db.execSQL("ALTER TABLE playlists ADD COLUMN parental_categories TEXT DEFAULT NULL")
            }
        }

        /**
         * Adds name_ar column to channels table.
         */
        val Migration4To5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable with DEFAULT NULL, so existing channels keep a null name_ar until
                // something writes one.
                db.execSQL("ALTER TABLE channels ADD COLUMN name_ar TEXT DEFAULT NULL")
            }
        }

        /**
         * Adds category_ar column to channels table.
         */
        val Migration5To6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Same pattern as name_ar: existing rows get NULL and no rebuild is needed.
                db.execSQL("ALTER TABLE channels ADD COLUMN category_ar TEXT DEFAULT NULL")
            }
        }

        val Migration6To7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable, so existing channels have no number until one is
                // written.
                db.execSQL("ALTER TABLE channels ADD COLUMN number INTEGER DEFAULT NULL")
            }
        }

        val Migration7To8 = object : Migration(7, 8) {
            // This step changes only indexes, not columns, so no row data is touched.
            override fun migrate(db: SupportSQLiteDatabase) {
                // Add indexes on channels table
                db.execSQL("CREATE INDEX IF NOT EXISTS index_channels_category ON channels(category)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_channels_stream_type ON channels(stream_type)")
                // An index on (category, stream_type) serves filters on category alone or on both
                // columns. Filters on stream_type alone use index_channels_stream_type.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_channels_category_stream_type ON channels(category, stream_type)")
            }
        }

        val Migration8To9 = object : Migration(8, 9) {
            // A database that already ran 7-to-8 gains nothing here, because each statement is a
            // no-op when the index exists; the step still moves the version to 9.
            override fun migrate(db: SupportSQLiteDatabase) {
                // Re-apply the channel indexes
                // CREATE INDEX IF NOT EXISTS is idempotent
                db.execSQL("CREATE INDEX IF NOT EXISTS index_channels_category ON channels(category)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_channels_stream_type ON channels(stream_type)")
                db.execSQL("CREATE INDEX IF NOT EXISTS index_channels_category_stream_type ON channels(category, stream_type)")
            }
        }

        /**
         * Adds sort_order column to channels table.
         */
        val Migration9To10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // A NOT NULL column added by ALTER TABLE needs a non-null default, hence DEFAULT
                // 0. The UPDATE that follows then copies each row's id into sort_order: rows with
                // ids 3, 7 and 9 get sort_order 3, 7 and 9, so sorting by sort_order keeps the old
                // id order.
                db.execSQL("ALTER TABLE channels ADD COLUMN sort_order INTEGER NOT NULL DEFAULT 0")
                // Initialize sort_order from id for existing rows
                db.execSQL("UPDATE channels SET sort_order = id")
            }
        }

        /**
         * Adds sort_order column to playlists table.
         */
        val Migration10To11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Unlike the channels step, there is no backfill here, so every existing playlist
                // starts with sort_order 0, and they tie until new values are written.
                db.execSQL("ALTER TABLE playlists ADD COLUMN sort_order INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Adds metadata columns to channels table:
         * cover_url, description, year, rating, genre
         */
        val Migration11To12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Five nullable TEXT columns are added one statement at a time, because SQLite's
                // ALTER TABLE adds a single column per statement; year and rating are stored as
                // text, not numbers.
                db.execSQL("ALTER TABLE channels ADD COLUMN cover_url TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE channels ADD COLUMN description TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE channels ADD COLUMN year TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE channels ADD COLUMN rating TEXT DEFAULT NULL")
                db.execSQL("ALTER TABLE channels ADD COLUMN genre TEXT DEFAULT NULL")
            }
        }

        /**
         * This step repeats the 2-to-3 rebuild, but it reads the newer columns from the existing
         * tables instead of writing constants. So the version-3 channels and history tables must
         * already have those columns, or the SELECTs fail.
         */
        val Migration3To4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Rebuilds the channels and history tables with the full column layout,
                // keeping existing values and filling missing ones with defaults.

                // 1. Rebuild channels table
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `channels_new` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `playlist_id` INTEGER NOT NULL,
                        `channel_id` TEXT,
                        `name` TEXT NOT NULL,
                        `logo` TEXT,
                        `stream_url` TEXT NOT NULL,
                        `category` TEXT,
                        `stream_type` TEXT NOT NULL,
                        `is_favorite` INTEGER NOT NULL,
                        `series_id` TEXT,
                        `season_number` INTEGER,
                        `episode_number` INTEGER,
                        `is_parental_locked` INTEGER NOT NULL,
                        `tmdb_id` TEXT,
                        `catchup_days` INTEGER NOT NULL
                    )
                """.trimIndent())

                // COALESCE with 0 turns NULLs into values the NOT NULL columns accept: an old row
                // with catchup_days NULL and is_parental_locked NULL is copied with 0 for both.
                // The nullable columns keep their values as they are.
                db.execSQL("""
                    INSERT INTO `channels_new` (
                        `id`, `playlist_id`, `channel_id`, `name`, `logo`, `stream_url`, `category`,
                        `stream_type`, `is_favorite`, `series_id`, `season_number`, `episode_number`,
                        `is_parental_locked`, `tmdb_id`, `catchup_days`
                    )
                    SELECT
                        `id`, `playlist_id`, `channel_id`, `name`, `logo`, `stream_url`, `category`,
                        `stream_type`, `is_favorite`,
                        COALESCE(`series_id`, NULL), COALESCE(`season_number`, NULL),
                        COALESCE(`episode_number`, NULL), COALESCE(`is_parental_locked`, 0),
                        COALESCE(`tmdb_id`, NULL), COALESCE(`catchup_days`, 0)
                    FROM `channels`
                """.trimIndent())

                // Dropping before renaming frees the name channels; ids are copied, so row
                // identities stay the same.
                db.execSQL("DROP TABLE `channels`")
                db.execSQL("ALTER TABLE `channels_new` RENAME TO `channels`")

                // 2. Rebuild history table
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS `history_new` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `channel_id` INTEGER NOT NULL,
                        `watched_at` INTEGER NOT NULL,
                        `last_position_ms` INTEGER NOT NULL,
                        `duration_ms` INTEGER NOT NULL,
                        `stream_type` TEXT NOT NULL,
                        `channel_name` TEXT NOT NULL,
                        `channel_logo` TEXT
                    )
                """.trimIndent())

                // NULL stream_type becomes 'live' and NULL channel_name becomes '', to satisfy the
                // NOT NULL constraints; channel_logo stays nullable and is copied unchanged.
                db.execSQL("""
                    INSERT INTO `history_new` (
                        `id`, `channel_id`, `watched_at`, `last_position_ms`, `duration_ms`,
                        `stream_type`, `channel_name`, `channel_logo`
                    )
                    SELECT
                        `id`, `channel_id`, `watched_at`,
                        COALESCE(`last_position_ms`, 0), COALESCE(`duration_ms`, 0),
                        COALESCE(`stream_type`, 'live'), COALESCE(`channel_name`, ''), `channel_logo`
                    FROM `history`
                """.trimIndent())

                // Same drop-then-rename order as for channels; the rebuilt history table keeps its
                // original ids.
                db.execSQL("DROP TABLE `history`")
                db.execSQL("ALTER TABLE `history_new` RENAME TO `history`")

                // 3. Add parental_categories to playlists only if the column is missing
                val cursor = db.query("SELECT COUNT(*) FROM pragma_table_info('playlists') WHERE name='parental_categories'")
                cursor.moveToFirst()
                val columnExists = cursor.getInt(0) > 0
                // The cursor is closed before the schema changes, so no open query remains on
                // playlists during the ALTER.
                cursor.close()
                // The check lets this step run whether or not 2-to-3 has already added
                // parental_categories; adding the column a second time would fail with a duplicate
                // column error.
                if (!columnExists) {
                    db.execSQL("ALTER TABLE playlists ADD COLUMN parental_categories TEXT DEFAULT NULL")
                }
            }
        }
    }
}
