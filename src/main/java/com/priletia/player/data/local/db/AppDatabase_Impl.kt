/*
 * Implements the app's Room database: it defines a version 12 schema of six tables, checks an
 * existing database file against that schema when it opens, and hands out one DAO object per
 * interface. Room drives the open delegate built in createOpenDelegate. A new file goes through
 * createAllTables, onValidateSchema compares each table read back from the connection with the
 * expected columns and indices, and onOpen starts change tracking. The six table names recur in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so adding or renaming a table means editing every one of them and raising the version.
 */
package com.priletia.player.data.local.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.priletia.player.data.local.db.dao.ContentDaoImpl
import com.priletia.player.data.local.db.dao.ChannelDao
import com.priletia.player.data.local.db.dao.SharedChannelDao
import com.priletia.player.data.local.db.dao.ChannelDaoImpl
import com.priletia.player.data.local.db.dao.ProgramDaoImpl
import com.priletia.player.data.local.db.dao.FavoriteDao
import com.priletia.player.data.local.db.dao.FavoriteDaoImpl
import com.priletia.player.data.local.db.dao.HistoryDao
import com.priletia.player.data.local.db.dao.HistoryDaoImpl
import com.priletia.player.data.local.db.dao.PlaylistDao
import com.priletia.player.data.local.db.dao.PlaylistDaoImpl
import com.priletia.player.data.local.db.dao.ProgramDao
import kotlin.reflect.KClass

/**
 * Concrete database that AppDatabase callers receive. Each DAO it returns is built with this
 * instance, so all DAOs share its connections and its invalidation tracker.
 */
@Suppress("UNCHECKED_CAST")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to getChannelDao still build
   * one ChannelDaoImpl, and later calls reuse it for the database's lifetime. The same holds for
   * the five fields below.
   */
  private val _channelDao: Lazy<SharedChannelDao> = lazy {
    ChannelDaoImpl(this)
  }

  private val _playlistDao: Lazy<PlaylistDao> = lazy {
    PlaylistDaoImpl(this)
  }

  /**
   * The interface and implementation names differ here: ChannelDao is backed by ContentDaoImpl,
   * while SharedChannelDao on the field above is backed by ChannelDaoImpl.
   */
  private val _contentDao: Lazy<ChannelDao> = lazy {
    ContentDaoImpl(this)
  }

  /**
   * Backs getEpgDao. The epg_programs table is reached through ProgramDao.
   */
  private val _epgProgramDao: Lazy<ProgramDao> = lazy {
    ProgramDaoImpl(this)
  }

  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDaoImpl(this)
  }

  private val _historyDao: Lazy<HistoryDao> = lazy {
    HistoryDaoImpl(this)
  }

  /**
   * Room calls this once while it sets up the database. The returned delegate carries the schema
   * version and identity hashes Room checks on every open.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash argument must stay identical to the value written into room_master_table in
    // createAllTables. When the schema changes, the version 12 and both hashes change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12, "a6c81bd7e8a3821c1f636e53cef68127", "ae9231ba1c845bb5fa37a25f5b05f985") {
      // Runs only for a database that has no tables yet. IF NOT EXISTS makes each statement a
      // no-op when the object is already present.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Only id has an AUTOINCREMENT key. playlist_id and the other *_id columns are plain
        // values with no REFERENCES clause, so SQLite links no rows across tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_id` INTEGER NOT NULL, `channel_id` TEXT, `number` INTEGER, `name` TEXT NOT NULL, `logo` TEXT, `stream_url` TEXT NOT NULL, `category` TEXT, `stream_type` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL, `series_id` TEXT, `season_number` INTEGER, `episode_number` INTEGER, `is_parental_locked` INTEGER NOT NULL, `tmdb_id` TEXT, `sort_order` INTEGER NOT NULL, `catchup_days` INTEGER NOT NULL, `name_ar` TEXT, `category_ar` TEXT, `cover_url` TEXT, `description` TEXT, `year` TEXT, `rating` TEXT, `genre` TEXT)")
        // Three indexes are created on channels: category alone, stream_type alone, and the pair
        // (category, stream_type). onValidateSchema expects exactly these three names and column
        // lists.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_category` ON `channels` (`category`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_stream_type` ON `channels` (`stream_type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_channels_category_stream_type` ON `channels` (`category`, `stream_type`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `channel_count` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `added_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channel_id` INTEGER NOT NULL, `watched_at` INTEGER NOT NULL, `last_position_ms` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `stream_type` TEXT NOT NULL, `channel_name` TEXT NOT NULL, `channel_logo` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hotel_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT, `username` TEXT, `password` TEXT, `epg_url` TEXT, `expires_at` TEXT, `is_active` INTEGER NOT NULL, `parental_categories` TEXT, `sort_order` INTEGER NOT NULL)")
        // room_master_table holds the identity hash that Room reads to decide whether the stored
        // schema matches this code.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed row id combined with INSERT OR REPLACE keeps a single row, so running this
        // again overwrites the hash instead of adding a second one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6c81bd7e8a3821c1f636e53cef68127')")
      }

      // Drops only the six data tables, and their indexes go with them. room_master_table is left
      // in place. No table declares foreign keys, so the drop order does not matter.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `channels`")
        connection.execSQL("DROP TABLE IF EXISTS `categories`")
        connection.execSQL("DROP TABLE IF EXISTS `epg_programs`")
        connection.execSQL("DROP TABLE IF EXISTS `favorites`")
        connection.execSQL("DROP TABLE IF EXISTS `history`")
        connection.execSQL("DROP TABLE IF EXISTS `playlists`")
      }

      // Installs the triggers that feed InvalidationTracker for the tables named in
      // createInvalidationTracker. Observers of these tables get no change notifications until
      // this has run.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // No extra work is needed after migrations finish. Validation runs separately in
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Removes full-text sync triggers before migration SQL alters tables. No table here is
      // registered as a shadow table in createInvalidationTracker.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing beyond createAllTables is needed when the file is first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Checks the six tables in a fixed order and returns at the first mismatch, so later tables
      // go unchecked. For example, if channels lacks the genre column, the result is false, and
      // its message names ChannelEntity and prints the expected and found table descriptions.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // LinkedHashMap keeps insertion order, so the Expected dump in a failure message lists
        // columns in the same order as the CREATE TABLE statement.
        val _columnsChannels: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, SQL type, whether NOT NULL applies, position in the
        // primary key (1 here, 0 for columns outside it), and default value (null means none). A
        // column declared NOT NULL in createAllTables must be true here or validation fails.
        _columnsChannels.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsChannels.put("playlist_id", TableInfo.Column("playlist_id", "INTEGER", true, 0, null, 1))
        _columnsChannels.put("channel_id", TableInfo.Column("channel_id", "TEXT", false, 0, null, 1))
        _columnsChannels.put("number", TableInfo.Column("number", "INTEGER", false, 0, null, 1))
        _columnsChannels.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsChannels.put("logo", TableInfo.Column("logo", "TEXT", false, 0, null, 1))
        _columnsChannels.put("stream_url", TableInfo.Column("stream_url", "TEXT", true, 0, null, 1))
        _columnsChannels.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsChannels.put("stream_type", TableInfo.Column("stream_type", "TEXT", true, 0, null, 1))
        _columnsChannels.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1))
        _columnsChannels.put("series_id", TableInfo.Column("series_id", "TEXT", false, 0, null, 1))
        _columnsChannels.put("season_number", TableInfo.Column("season_number", "INTEGER", false, 0, null, 1))
        _columnsChannels.put("episode_number", TableInfo.Column("episode_number", "INTEGER", false, 0, null, 1))
        _columnsChannels.put("is_parental_locked", TableInfo.Column("is_parental_locked", "INTEGER", true, 0, null, 1))
        _columnsChannels.put("tmdb_id", TableInfo.Column("tmdb_id", "TEXT", false, 0, null, 1))
        _columnsChannels.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null, 1))
        _columnsChannels.put("catchup_days", TableInfo.Column("catchup_days", "INTEGER", true, 0, null, 1))
        _columnsChannels.put("name_ar", TableInfo.Column("name_ar", "TEXT", false, 0, null, 1))
        _columnsChannels.put("category_ar", TableInfo.Column("category_ar", "TEXT", false, 0, null, 1))
        _columnsChannels.put("cover_url", TableInfo.Column("cover_url", "TEXT", false, 0, null, 1))
        _columnsChannels.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsChannels.put("year", TableInfo.Column("year", "TEXT", false, 0, null, 1))
        _columnsChannels.put("rating", TableInfo.Column("rating", "TEXT", false, 0, null, 1))
        _columnsChannels.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, 1))
        // No foreign keys are expected. A database whose channels table has any foreign key would
        // fail the comparison.
        val _foreignKeysChannels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChannels: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are name, unique flag, columns and sort orders. All three are non-unique
        // and ascending, matching the CREATE INDEX statements.
        _indicesChannels.add(TableInfo.Index("index_channels_category", false, listOf("category"), listOf("ASC")))
        _indicesChannels.add(TableInfo.Index("index_channels_stream_type", false, listOf("stream_type"), listOf("ASC")))
        _indicesChannels.add(TableInfo.Index("index_channels_category_stream_type", false, listOf("category", "stream_type"), listOf("ASC", "ASC")))
        val _infoChannels: TableInfo = TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels)
        // Reads the live table's columns, foreign keys and indices from the connection, so the
        // comparison reflects the actual file on disk.
        val _existingChannels: TableInfo = TableInfo.read(connection, "channels")
        // TableInfo equality compares columns, foreign keys and indices together, so a mismatch in
        // any one of them rejects the table.
        if (!_infoChannels.equals(_existingChannels)) {
          return RoomOpenDelegate.ValidationResult(false, "channels(com.priletia.player.data.local.db.entity.ChannelEntity).\n Expected:\n" + _infoChannels + "\n Found:\n" + _existingChannels)
        }
        // The categories table is checked only after channels has matched. It has three NOT NULL
        // columns and no indices.
        val _columnsCategories: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsCategories.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsCategories.put("channel_count", TableInfo.Column("channel_count", "INTEGER", true, 0, null, 1))
        val _foreignKeysCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
        val _existingCategories: TableInfo = TableInfo.read(connection, "categories")
        if (!_infoCategories.equals(_existingCategories)) {
          return RoomOpenDelegate.ValidationResult(false, "categories(com.priletia.player.data.local.db.entity.CategoryEntity).\n Expected:\n" + _infoCategories + "\n Found:\n" + _existingCategories)
        }
        // The epg_programs checks expect no index, including none on channel_id.
        val _columnsEpgPrograms: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsEpgPrograms.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEpgPrograms.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1))
        _columnsEpgPrograms.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsEpgPrograms.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsEpgPrograms.put("start_time", TableInfo.Column("start_time", "INTEGER", true, 0, null, 1))
        _columnsEpgPrograms.put("end_time", TableInfo.Column("end_time", "INTEGER", true, 0, null, 1))
        val _foreignKeysEpgPrograms: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEpgPrograms: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEpgPrograms: TableInfo = TableInfo("epg_programs", _columnsEpgPrograms, _foreignKeysEpgPrograms, _indicesEpgPrograms)
        val _existingEpgPrograms: TableInfo = TableInfo.read(connection, "epg_programs")
        if (!_infoEpgPrograms.equals(_existingEpgPrograms)) {
          return RoomOpenDelegate.ValidationResult(false, "epg_programs(com.priletia.player.data.local.db.entity.EpgProgramEntity).\n Expected:\n" + _infoEpgPrograms + "\n Found:\n" + _existingEpgPrograms)
        }
        val _columnsFavorites: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsFavorites.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFavorites.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1))
        _columnsFavorites.put("added_at", TableInfo.Column("added_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysFavorites: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavorites: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavorites: TableInfo = TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites)
        val _existingFavorites: TableInfo = TableInfo.read(connection, "favorites")
        if (!_infoFavorites.equals(_existingFavorites)) {
          return RoomOpenDelegate.ValidationResult(false, "favorites(com.priletia.player.data.local.db.entity.FavoriteEntity).\n Expected:\n" + _infoFavorites + "\n Found:\n" + _existingFavorites)
        }
        // The history table stores channel_name, channel_logo and stream_type alongside
        // channel_id, so its rows can be shown without looking up channels.
        val _columnsHistory: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHistory.put("channel_id", TableInfo.Column("channel_id", "INTEGER", true, 0, null, 1))
        _columnsHistory.put("watched_at", TableInfo.Column("watched_at", "INTEGER", true, 0, null, 1))
        _columnsHistory.put("last_position_ms", TableInfo.Column("last_position_ms", "INTEGER", true, 0, null, 1))
        _columnsHistory.put("duration_ms", TableInfo.Column("duration_ms", "INTEGER", true, 0, null, 1))
        _columnsHistory.put("stream_type", TableInfo.Column("stream_type", "TEXT", true, 0, null, 1))
        _columnsHistory.put("channel_name", TableInfo.Column("channel_name", "TEXT", true, 0, null, 1))
        _columnsHistory.put("channel_logo", TableInfo.Column("channel_logo", "TEXT", false, 0, null, 1))
        val _foreignKeysHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHistory: TableInfo = TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory)
        val _existingHistory: TableInfo = TableInfo.read(connection, "history")
        if (!_infoHistory.equals(_existingHistory)) {
          return RoomOpenDelegate.ValidationResult(false, "history(com.priletia.player.data.local.db.entity.HistoryEntity).\n Expected:\n" + _infoHistory + "\n Found:\n" + _existingHistory)
        }
        // Nullable url, username, password and epg_url columns let a playlist row exist without
        // them. hotel_id, name, type, is_active and sort_order are required.
        val _columnsPlaylists: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPlaylists.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPlaylists.put("hotel_id", TableInfo.Column("hotel_id", "INTEGER", true, 0, null, 1))
        _columnsPlaylists.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsPlaylists.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsPlaylists.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
        _columnsPlaylists.put("username", TableInfo.Column("username", "TEXT", false, 0, null, 1))
        _columnsPlaylists.put("password", TableInfo.Column("password", "TEXT", false, 0, null, 1))
        _columnsPlaylists.put("epg_url", TableInfo.Column("epg_url", "TEXT", false, 0, null, 1))
        _columnsPlaylists.put("expires_at", TableInfo.Column("expires_at", "TEXT", false, 0, null, 1))
        _columnsPlaylists.put("is_active", TableInfo.Column("is_active", "INTEGER", true, 0, null, 1))
        _columnsPlaylists.put("parental_categories", TableInfo.Column("parental_categories", "TEXT", false, 0, null, 1))
        _columnsPlaylists.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true, 0, null, 1))
        val _foreignKeysPlaylists: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPlaylists: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPlaylists: TableInfo = TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists)
        val _existingPlaylists: TableInfo = TableInfo.read(connection, "playlists")
        if (!_infoPlaylists.equals(_existingPlaylists)) {
          return RoomOpenDelegate.ValidationResult(false, "playlists(com.priletia.player.data.local.db.entity.PlaylistEntity).\n Expected:\n" + _infoPlaylists + "\n Found:\n" + _existingPlaylists)
        }
        // Reached only when all six tables matched. A null message marks success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * An empty shadow-table map and an empty view map mean a change in one table invalidates only
   * observers of that table.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These names must match the tables created in createAllTables. A table missing here would
    // never notify observers of its changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels", "categories", "epg_programs", "favorites", "history", "playlists")
  }

  /**
   * Deletes every row but keeps the tables and indexes. Use dropAllTables to remove the tables
   * themselves.
   */
  public override fun clearAllTables() {
    // The false argument states that no foreign keys need handling while clearing, which matches
    // the empty foreign key sets in onValidateSchema.
    super.performClear(false, "channels", "categories", "epg_programs", "favorites", "history", "playlists")
  }

  /**
   * Returns an empty list, so no automatic migration is contributed for any version step.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * The empty set means Room needs no AutoMigrationSpec instance from the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecs
  }

  /**
   * Builds a map keyed by each of the six DAO interfaces. Each value is whatever the matching
   * implementation's create() returns, and Room reads it as that DAO's required type-converter
   * classes.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // SharedChannelDao pairs with ChannelDaoImpl, and ChannelDao on the next line pairs with
    // ContentDaoImpl, the same pairing as the lazy fields.
    _typeConvertersMap.put(SharedChannelDao::class, ChannelDaoImpl.create())
    _typeConvertersMap.put(ChannelDao::class, ContentDaoImpl.create())
    _typeConvertersMap.put(ProgramDao::class, ProgramDaoImpl.create())
    _typeConvertersMap.put(FavoriteDao::class, FavoriteDaoImpl.create())
    _typeConvertersMap.put(HistoryDao::class, HistoryDaoImpl.create())
    _typeConvertersMap.put(PlaylistDao::class, PlaylistDaoImpl.create())
    return _typeConvertersMap
  }

  /**
   * Returns the ContentDaoImpl held in _contentDao.
   */
  public override fun getContentDao(): ChannelDao {
    return _contentDao.value
  }

  /**
   * The first call builds the ChannelDaoImpl, and every later call returns that same instance.
   */
  public override fun getChannelDao(): SharedChannelDao {
    return _channelDao.value
  }

  /**
   * The first call builds the PlaylistDaoImpl, and every later call returns that same instance.
   */
  public override fun getPlaylistDao(): PlaylistDao {
    return _playlistDao.value
  }

  /**
   * Returns the single ProgramDaoImpl from _epgProgramDao, which the epg_programs table is reached
   * through.
   */
  public override fun getEpgDao(): ProgramDao {
    return _epgProgramDao.value
  }

  /**
   * Returns the FavoriteDaoImpl instance held in _favoriteDao.
   */
  public override fun getFavoriteDao(): FavoriteDao {
    return _favoriteDao.value
  }

  /**
   * Returns the HistoryDaoImpl instance held in _historyDao.
   */
  public override fun getHistoryDao(): HistoryDao {
    return _historyDao.value
  }
}
