/*
 * Reads and writes the rows of the SQLite `channels` table for the ChannelDao interface through
 * Room's connection-based API. Each public method picks how to reach the database.
 * performSuspending handles one-shot work: a read-only connection for queries, or a write
 * transaction for changes. createFlow handles queries that rerun whenever the channels table
 * changes. The public method then hands its SQL string and arguments to a private helper. Each
 * helper prepares a statement, binds arguments by 1-based position, steps through the rows and
 * maps them into ChannelEntity, CategoryWithAr or plain numbers, and it always closes the
 * statement in a finally block. Inserts go through one nested adapter, which binds the 24 entity
 * fields in the order its INSERT lists the columns.
 */
package com.priletia.player.data.local.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.priletia.player.data.local.db.entity.ChannelEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Holds only the RoomDatabase that supplies connections and the insert adapter, with no cached
 * rows, so every call reflects the table as it is at that moment.
 */
class ChannelDaoImpl(private val database: RoomDatabase) : SharedChannelDao, ChannelDao {

    /**
     * Created once and reused by every insertAll call. It owns both the INSERT text and the
     * field-to-placeholder binding, so a schema change must be mirrored here as well as in every
     * row mapper below.
     */
    private val insertionAdapter: EntityInsertAdapter<ChannelEntity> = ChannelEntityInsertionAdapter()

    companion object {
        // Reports that no type converters are needed, because every column is read and bound as a
        // plain long or text value, and booleans are stored as 0 or 1.
        fun create(): List<KClass<*>> = emptyList()
    }

    /**
     * Passes isReadOnly = true and inTransaction = false, the pattern every one-shot query here
     * follows, so the read runs without opening a write transaction. Rows come back in ascending
     * sort_order, and rows sharing a sort_order have no fixed relative order.
     */
    override suspend fun getAll(): List<ChannelEntity> =
        performSuspending(database, true, false) { connection ->
            selectAll("SELECT * FROM channels ORDER BY sort_order", connection)
        }

    /**
     * Returns null when no row has the given id. selectById steps only once, so if several rows
     * ever matched, just the first would be used.
     */
    override suspend fun getById(id: Int): ChannelEntity? =
        performSuspending(database, true, false) { connection ->
            selectById("SELECT * FROM channels WHERE id = ?", id, connection)
        }

    /**
     * Filters on an integer playlist id bound with bindLong. A playlist with no channels yields an
     * empty list, not null.
     */
    override suspend fun getByPlaylist(playlistId: Int): List<ChannelEntity> =
        performSuspending(database, true, false) { connection ->
            selectByPlaylistId("SELECT * FROM channels WHERE playlist_id = ? ORDER BY sort_order", playlistId, connection)
        }

    /**
     * Exact text match on category. Rows whose category is NULL never match, because a comparison
     * with NULL is never true, so uncategorised channels cannot be fetched through this method.
     */
    override suspend fun getByCategory(category: String): List<ChannelEntity> =
        performSuspending(database, true, false) { connection ->
            selectByCategory("SELECT * FROM channels WHERE category = ? ORDER BY sort_order", category, connection)
        }

    /**
     * One-shot counterpart of observeByCategoryAndType. It uses the same SQL and the same row
     * mapper but returns a single snapshot instead of a stream.
     */
    override suspend fun getByCategoryAndType(
        category: String,
        streamType: String
    ): List<ChannelEntity> =
        performSuspending(database, true, false) { connection ->
            selectByCategoryAndStreamType(
                "SELECT * FROM channels WHERE category = ? AND stream_type = ? ORDER BY sort_order",
                category,
                streamType,
                connection
            )
        }

    /**
     * createFlow with inTransaction = false and the table list ["channels"] emits the result when
     * collected and again each time a write to channels is reported, even a write that does not
     * touch the filtered category. Nothing runs until the Flow is collected. The SQL must stay
     * identical to getByCategoryAndType so both paths return the same rows.
     */
    override fun observeByCategoryAndType(
        category: String,
        streamType: String
    ): Flow<List<ChannelEntity>> =
        createFlow(database, false, arrayOf("channels")) { connection ->
            selectByCategoryAndStreamType(
                "SELECT * FROM channels WHERE category = ? AND stream_type = ? ORDER BY sort_order",
                category,
                streamType,
                connection
            )
        }

    /**
     * Despite its get prefix, this returns a Flow that re-emits the full list for the stream type
     * whenever the channels table changes. Callers receive data only while they collect it.
     */
    override fun getByStreamType(streamType: String): Flow<List<ChannelEntity>> =
        createFlow(database, false, arrayOf("channels")) { connection ->
            selectByStreamType("SELECT * FROM channels WHERE stream_type = ? ORDER BY sort_order", streamType, connection)
        }

    /**
     * Builds one CategoryWithAr per distinct non-empty category of the given stream type.
     * MAX(category_ar) picks one Arabic label per group and ignores NULLs, and MIN(sort_order)
     * gives the group its position. Example: rows (News, NULL, 5), (News, X, 2) and (News, NULL,
     * 9) collapse to name News, nameAr X, sortOrder 2, and groups are listed by that minimum.
     * nameAr stays NULL only when no row in the group has one.
     */
    override fun getCategories(streamType: String): Flow<List<CategoryWithAr>> =
        createFlow(database, false, arrayOf("channels")) { connection ->
            selectCategoriesByStreamType(
                "SELECT category AS name, MAX(category_ar) AS nameAr, MIN(sort_order) AS sortOrder FROM channels WHERE stream_type = ? AND category IS NOT NULL AND category != '' GROUP BY category ORDER BY MIN(sort_order)",
                streamType,
                connection
            )
        }

    /**
     * Same grouping as getCategories but across all stream types, as a one-shot read. A category
     * used under two stream types appears once, carrying the smallest sort_order of all its rows.
     */
    override suspend fun getAllCategories(): List<CategoryWithAr> =
        performSuspending(database, true, false) { connection ->
            selectCategories(
                "SELECT category AS name, MAX(category_ar) AS nameAr, MIN(sort_order) AS sortOrder FROM channels WHERE category IS NOT NULL AND category != '' GROUP BY category ORDER BY MIN(sort_order)",
                connection
            )
        }

    /**
     * Restricted to rows whose stream_type is the literal 'series'. Rows sort by season first,
     * then episode, so season 1 episode 10 comes before season 2 episode 1. SQLite sorts NULLs
     * first in ascending order, so episodes lacking a season or episode number lead the list.
     */
    override suspend fun getEpisodesBySeries(seriesId: String): List<ChannelEntity> =
        performSuspending(database, true, false) { connection ->
            selectSeriesEpisodes(
                "SELECT * FROM channels WHERE stream_type = 'series' AND series_id = ? ORDER BY season_number, episode_number",
                seriesId,
                connection
            )
        }

    /**
     * Matches rows whose name contains the query anywhere. The SQL wraps the bound text with '%'
     * on both sides, so the argument goes in as a bound value rather than being spliced into the
     * statement. By default SQLite's LIKE ignores case for ASCII letters. An empty query becomes
     * the pattern '%%', which matches every row with a non-NULL name.
     */
    override suspend fun search(query: String): List<ChannelEntity> =
        performSuspending(database, true, false) { connection ->
            searchByName("SELECT * FROM channels WHERE name LIKE '%' || ? || '%' ORDER BY sort_order", query, connection)
        }

    /**
     * Writes the whole list through the shared insert adapter, one row per entity, replacing rows
     * that conflict on a key.
     */
    override suspend fun insertAll(channels: List<ChannelEntity>) {
        // isReadOnly = false and inTransaction = true run the batch inside one write transaction,
        // so an exception part-way leaves none of the batch written. An empty list writes nothing.
        performSuspending(database, false, true) { connection ->
            insertionAdapter.insert(connection, channels)
        }
    }

    /**
     * Deletes only the rows of one playlist and leaves other playlists' channels untouched.
     */
    override suspend fun deleteByPlaylistId(playlistId: Int) {
        // This call resolves to the private three-argument overload below, not to this method.
        // Kotlin picks that overload by its extra sql and connection parameters. The delete runs
        // in its own write transaction, so on its own it commits as soon as it returns.
        performSuspending(database, false, true) { connection ->
            deleteByPlaylistId("DELETE FROM channels WHERE playlist_id = ?", playlistId, connection)
        }
    }

    /**
     * Removes every row of every playlist. Favourite flags and Arabic names stored on those rows
     * are lost with them.
     */
    override suspend fun deleteAll() {
        // One write transaction for a single DELETE without a WHERE clause, so the table is either
        // emptied completely or left as it was.
        performSuspending(database, false, true) { connection ->
            deleteAllRows("DELETE FROM channels", connection)
        }
    }

    // Runs the interface's default implementation inside a single transaction
    override suspend fun replaceByPlaylist(playlistId: Int, channels: List<ChannelEntity>) {
        // performInTransactionSuspending wraps the whole default body in one transaction. Every
        // change that body makes therefore commits together, or none does if it throws.
        performInTransactionSuspending(database) {
            // super<ChannelDao> selects the interface's default body explicitly. An unqualified
            // call would re-enter this override and recurse without end.
            super<ChannelDao>.replaceByPlaylist(playlistId, channels)
        }
    }

    /**
     * Flips the favourite flag of a single row in place, with no read-modify-write round trip from
     * Kotlin.
     */
    override suspend fun toggleFavorite(id: Int) {
        // NOT is_favorite turns 0 into 1 and any non-zero value into 0, so two calls bring a 0/1
        // flag back to where it started. An id that does not exist changes no rows and raises
        // nothing.
        performSuspending(database, false, true) { connection ->
            toggleFavoriteById("UPDATE channels SET is_favorite = NOT is_favorite WHERE id = ?", id, connection)
        }
    }

    /**
     * Fills in an Arabic name for channels that lack one, matched by their exact name.
     */
    override suspend fun updateNameAr(name: String, nameAr: String) {
        // Updates every row with exactly this name, across all playlists, but only where name_ar
        // IS NULL. A value already set is never overwritten, and repeating the call changes
        // nothing further.
        performSuspending(database, false, true) { connection ->
            updateNameArByName("UPDATE channels SET name_ar = ? WHERE name = ? AND name_ar IS NULL", nameAr, name, connection)
        }
    }

    /**
     * Fills in an Arabic category label, matched by the exact category text.
     */
    override suspend fun updateCategoryAr(category: String, categoryAr: String) {
        // Same fill-only-if-missing rule as updateNameAr: only rows whose category_ar IS NULL are
        // updated, so an earlier label always wins over a later call.
        performSuspending(database, false, true) { connection ->
            updateCategoryArByCategory(
                "UPDATE channels SET category_ar = ? WHERE category = ? AND category_ar IS NULL",
                categoryAr,
                category,
                connection
            )
        }
    }

    /**
     * COUNT(*) always yields one row, so an unknown playlist gives 0 rather than null or an
     * exception.
     */
    override suspend fun getCountByPlaylist(playlistId: Int): Int =
        performSuspending(database, true, false) { connection ->
            countByPlaylistId("SELECT COUNT(*) FROM channels WHERE playlist_id = ?", playlistId, connection)
        }

    /**
     * Counts all rows regardless of playlist or stream type.
     */
    override suspend fun getTotalCount(): Int =
        performSuspending(database, true, false) { connection ->
            countRows("SELECT COUNT(*) FROM channels", connection)
        }

    /**
     * Returns only ids, in the same sort_order sequence as getByStreamType, without building full
     * entities. An unknown stream type gives an empty list.
     */
    override suspend fun getIdsByStreamType(streamType: String): List<Int> =
        performSuspending(database, true, false) { connection ->
            selectIdsByStreamType("SELECT id FROM channels WHERE stream_type = ? ORDER BY sort_order", streamType, connection)
        }

    /**
     * Every entity reader below follows the same steps: prepare, bind if needed, resolve column
     * positions by name, step row by row, map each row, then close. This one binds nothing,
     * because its SQL has no placeholders.
     */
    private fun selectAll(
        sql: String,
        connection: SQLiteConnection
    ): List<ChannelEntity> {
        // prepare compiles the SQL on the connection handed in by performSuspending, and the
        // statement is only used inside that block.
        val statement = connection.prepare(sql)
        // try/finally makes close run even when a column lookup or a row read throws, so the
        // prepared statement is never left open on the connection.
        return try {
            // Positions are looked up by column name once, before stepping, rather than per row.
            // getColumnIndexOrThrow throws if the result lacks that name, so a mapper expecting a
            // column that SELECT * no longer returns fails at once instead of reading the wrong
            // slot.
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnPlaylistIds = getColumnIndexOrThrow(statement, "playlist_id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnNumbers = getColumnIndexOrThrow(statement, "number")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnLogos = getColumnIndexOrThrow(statement, "logo")
            val columnStreamUrls = getColumnIndexOrThrow(statement, "stream_url")
            val columnCategories = getColumnIndexOrThrow(statement, "category")
            val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
            val columnFavorites = getColumnIndexOrThrow(statement, "is_favorite")
            val columnSeriesIds = getColumnIndexOrThrow(statement, "series_id")
            val columnSeasonNumbers = getColumnIndexOrThrow(statement, "season_number")
            val columnEpisodeNumbers = getColumnIndexOrThrow(statement, "episode_number")
            val columnParentalLocks = getColumnIndexOrThrow(statement, "is_parental_locked")
            val columnTmdbIds = getColumnIndexOrThrow(statement, "tmdb_id")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val columnCatchupDays = getColumnIndexOrThrow(statement, "catchup_days")
            val columnNameArs = getColumnIndexOrThrow(statement, "name_ar")
            val columnCategoryArs = getColumnIndexOrThrow(statement, "category_ar")
            val columnCoverUrls = getColumnIndexOrThrow(statement, "cover_url")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnYears = getColumnIndexOrThrow(statement, "year")
            val columnRatings = getColumnIndexOrThrow(statement, "rating")
            val columnGenres = getColumnIndexOrThrow(statement, "genre")
            // Starts empty, so a query with no matching rows returns an empty list, never null.
            val result = mutableListOf<ChannelEntity>()
            // step() moves to the next row and returns false once the rows run out. While it
            // returns true, the getters below read that current row.
            while (statement.step()) {
                // Nullable columns are checked with isNull first and become Kotlin null. name,
                // stream_url and stream_type are read directly and are expected to hold text.
                // Integer columns arrive as Long and are narrowed with toInt, which keeps the low
                // 32 bits. is_favorite and is_parental_locked map any non-zero value to true,
                // matching the 1/0 the insert adapter writes. tmdb_id, year and rating are read as
                // text.
                result += ChannelEntity(
                    id = statement.getLong(columnIds).toInt(),
                    playlistId = statement.getLong(columnPlaylistIds).toInt(),
                    channelId = if (statement.isNull(columnChannelIds)) null else statement.getText(columnChannelIds),
                    number = if (statement.isNull(columnNumbers)) null else statement.getLong(columnNumbers).toInt(),
                    name = statement.getText(columnNames),
                    logo = if (statement.isNull(columnLogos)) null else statement.getText(columnLogos),
                    streamUrl = statement.getText(columnStreamUrls),
                    category = if (statement.isNull(columnCategories)) null else statement.getText(columnCategories),
                    streamType = statement.getText(columnStreamTypes),
                    isFavorite = statement.getLong(columnFavorites).toInt() != 0,
                    seriesId = if (statement.isNull(columnSeriesIds)) null else statement.getText(columnSeriesIds),
                    seasonNumber = if (statement.isNull(columnSeasonNumbers)) null else statement.getLong(columnSeasonNumbers).toInt(),
                    episodeNumber = if (statement.isNull(columnEpisodeNumbers)) null else statement.getLong(columnEpisodeNumbers).toInt(),
                    isParentalLocked = statement.getLong(columnParentalLocks).toInt() != 0,
                    tmdbId = if (statement.isNull(columnTmdbIds)) null else statement.getText(columnTmdbIds),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                    catchupDays = statement.getLong(columnCatchupDays).toInt(),
                    nameAr = if (statement.isNull(columnNameArs)) null else statement.getText(columnNameArs),
                    categoryAr = if (statement.isNull(columnCategoryArs)) null else statement.getText(columnCategoryArs),
                    coverUrl = if (statement.isNull(columnCoverUrls)) null else statement.getText(columnCoverUrls),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    year = if (statement.isNull(columnYears)) null else statement.getText(columnYears),
                    rating = if (statement.isNull(columnRatings)) null else statement.getText(columnRatings),
                    genre = if (statement.isNull(columnGenres)) null else statement.getText(columnGenres),
                )
            }
            // The list is fully built inside the try, before the finally closes the statement.
            result
        } finally {
            // Releases the compiled statement on both the normal and the exception path.
            statement.close()
        }
    }

    /**
     * Single-row reader. It uses the same mapping as selectAll, but steps once and returns null
     * when the query yields no row.
     */
    private fun selectById(
        sql: String,
        id: Int,
        connection: SQLiteConnection
    ): ChannelEntity? {
        val statement = connection.prepare(sql)
        return try {
            // Placeholder indices are 1-based, so the single ? in the WHERE clause is slot 1. The
            // Int id is widened to Long because bindLong takes SQLite's 64-bit integer.
            statement.bindLong(1, id.toLong())
            // Column positions depend only on the prepared SQL, not on the bound value, so
            // resolving them after binding gives the same indices.
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnPlaylistIds = getColumnIndexOrThrow(statement, "playlist_id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnNumbers = getColumnIndexOrThrow(statement, "number")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnLogos = getColumnIndexOrThrow(statement, "logo")
            val columnStreamUrls = getColumnIndexOrThrow(statement, "stream_url")
            val columnCategories = getColumnIndexOrThrow(statement, "category")
            val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
            val columnFavorites = getColumnIndexOrThrow(statement, "is_favorite")
            val columnSeriesIds = getColumnIndexOrThrow(statement, "series_id")
            val columnSeasonNumbers = getColumnIndexOrThrow(statement, "season_number")
            val columnEpisodeNumbers = getColumnIndexOrThrow(statement, "episode_number")
            val columnParentalLocks = getColumnIndexOrThrow(statement, "is_parental_locked")
            val columnTmdbIds = getColumnIndexOrThrow(statement, "tmdb_id")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val columnCatchupDays = getColumnIndexOrThrow(statement, "catchup_days")
            val columnNameArs = getColumnIndexOrThrow(statement, "name_ar")
            val columnCategoryArs = getColumnIndexOrThrow(statement, "category_ar")
            val columnCoverUrls = getColumnIndexOrThrow(statement, "cover_url")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnYears = getColumnIndexOrThrow(statement, "year")
            val columnRatings = getColumnIndexOrThrow(statement, "rating")
            val columnGenres = getColumnIndexOrThrow(statement, "genre")
            // Steps only once, so just the first matching row is mapped.
            if (statement.step()) {
                // Same field mapping as selectAll. A column added to ChannelEntity must be read
                // here too, or the new property takes whatever the constructor demands.
                ChannelEntity(
                    id = statement.getLong(columnIds).toInt(),
                    playlistId = statement.getLong(columnPlaylistIds).toInt(),
                    channelId = if (statement.isNull(columnChannelIds)) null else statement.getText(columnChannelIds),
                    number = if (statement.isNull(columnNumbers)) null else statement.getLong(columnNumbers).toInt(),
                    name = statement.getText(columnNames),
                    logo = if (statement.isNull(columnLogos)) null else statement.getText(columnLogos),
                    streamUrl = statement.getText(columnStreamUrls),
                    category = if (statement.isNull(columnCategories)) null else statement.getText(columnCategories),
                    streamType = statement.getText(columnStreamTypes),
                    isFavorite = statement.getLong(columnFavorites).toInt() != 0,
                    seriesId = if (statement.isNull(columnSeriesIds)) null else statement.getText(columnSeriesIds),
                    seasonNumber = if (statement.isNull(columnSeasonNumbers)) null else statement.getLong(columnSeasonNumbers).toInt(),
                    episodeNumber = if (statement.isNull(columnEpisodeNumbers)) null else statement.getLong(columnEpisodeNumbers).toInt(),
                    isParentalLocked = statement.getLong(columnParentalLocks).toInt() != 0,
                    tmdbId = if (statement.isNull(columnTmdbIds)) null else statement.getText(columnTmdbIds),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                    catchupDays = statement.getLong(columnCatchupDays).toInt(),
                    nameAr = if (statement.isNull(columnNameArs)) null else statement.getText(columnNameArs),
                    categoryAr = if (statement.isNull(columnCategoryArs)) null else statement.getText(columnCategoryArs),
                    coverUrl = if (statement.isNull(columnCoverUrls)) null else statement.getText(columnCoverUrls),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    year = if (statement.isNull(columnYears)) null else statement.getText(columnYears),
                    rating = if (statement.isNull(columnRatings)) null else statement.getText(columnRatings),
                    genre = if (statement.isNull(columnGenres)) null else statement.getText(columnGenres),
                )
            } else {
                // When no row is found, the caller sees null rather than an exception.
                null
            }
        } finally {
            // The statement is closed whether a row was found, none was found, or reading threw.
            statement.close()
        }
    }

    /**
     * Reader for one playlist's rows. It binds the playlist id and otherwise maps exactly as
     * selectAll does.
     */
    private fun selectByPlaylistId(
        sql: String,
        playlistId: Int,
        connection: SQLiteConnection
    ): List<ChannelEntity> {
        val statement = connection.prepare(sql)
        return try {
            // Fills slot 1, the playlist_id comparison, with the id widened to Long.
            statement.bindLong(1, playlistId.toLong())
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnPlaylistIds = getColumnIndexOrThrow(statement, "playlist_id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnNumbers = getColumnIndexOrThrow(statement, "number")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnLogos = getColumnIndexOrThrow(statement, "logo")
            val columnStreamUrls = getColumnIndexOrThrow(statement, "stream_url")
            val columnCategories = getColumnIndexOrThrow(statement, "category")
            val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
            val columnFavorites = getColumnIndexOrThrow(statement, "is_favorite")
            val columnSeriesIds = getColumnIndexOrThrow(statement, "series_id")
            val columnSeasonNumbers = getColumnIndexOrThrow(statement, "season_number")
            val columnEpisodeNumbers = getColumnIndexOrThrow(statement, "episode_number")
            val columnParentalLocks = getColumnIndexOrThrow(statement, "is_parental_locked")
            val columnTmdbIds = getColumnIndexOrThrow(statement, "tmdb_id")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val columnCatchupDays = getColumnIndexOrThrow(statement, "catchup_days")
            val columnNameArs = getColumnIndexOrThrow(statement, "name_ar")
            val columnCategoryArs = getColumnIndexOrThrow(statement, "category_ar")
            val columnCoverUrls = getColumnIndexOrThrow(statement, "cover_url")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnYears = getColumnIndexOrThrow(statement, "year")
            val columnRatings = getColumnIndexOrThrow(statement, "rating")
            val columnGenres = getColumnIndexOrThrow(statement, "genre")
            // An unknown playlist id leaves this empty, and getByPlaylist returns the empty list.
            val result = mutableListOf<ChannelEntity>()
            while (statement.step()) {
                // Same column-to-field mapping as selectAll, including the non-zero-is-true rule
                // for both flags.
                result += ChannelEntity(
                    id = statement.getLong(columnIds).toInt(),
                    playlistId = statement.getLong(columnPlaylistIds).toInt(),
                    channelId = if (statement.isNull(columnChannelIds)) null else statement.getText(columnChannelIds),
                    number = if (statement.isNull(columnNumbers)) null else statement.getLong(columnNumbers).toInt(),
                    name = statement.getText(columnNames),
                    logo = if (statement.isNull(columnLogos)) null else statement.getText(columnLogos),
                    streamUrl = statement.getText(columnStreamUrls),
                    category = if (statement.isNull(columnCategories)) null else statement.getText(columnCategories),
                    streamType = statement.getText(columnStreamTypes),
                    isFavorite = statement.getLong(columnFavorites).toInt() != 0,
                    seriesId = if (statement.isNull(columnSeriesIds)) null else statement.getText(columnSeriesIds),
                    seasonNumber = if (statement.isNull(columnSeasonNumbers)) null else statement.getLong(columnSeasonNumbers).toInt(),
                    episodeNumber = if (statement.isNull(columnEpisodeNumbers)) null else statement.getLong(columnEpisodeNumbers).toInt(),
                    isParentalLocked = statement.getLong(columnParentalLocks).toInt() != 0,
                    tmdbId = if (statement.isNull(columnTmdbIds)) null else statement.getText(columnTmdbIds),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                    catchupDays = statement.getLong(columnCatchupDays).toInt(),
                    nameAr = if (statement.isNull(columnNameArs)) null else statement.getText(columnNameArs),
                    categoryAr = if (statement.isNull(columnCategoryArs)) null else statement.getText(columnCategoryArs),
                    coverUrl = if (statement.isNull(columnCoverUrls)) null else statement.getText(columnCoverUrls),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    year = if (statement.isNull(columnYears)) null else statement.getText(columnYears),
                    rating = if (statement.isNull(columnRatings)) null else statement.getText(columnRatings),
                    genre = if (statement.isNull(columnGenres)) null else statement.getText(columnGenres),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Reader for one category's rows, with the category text bound into the single placeholder.
     */
    private fun selectByCategory(
        sql: String,
        category: String,
        connection: SQLiteConnection
    ): List<ChannelEntity> {
        val statement = connection.prepare(sql)
        return try {
            // bindText receives a non-null Kotlin String, so this helper can only ask for a
            // concrete category and never for rows whose category is NULL.
            statement.bindText(1, category)
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnPlaylistIds = getColumnIndexOrThrow(statement, "playlist_id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnNumbers = getColumnIndexOrThrow(statement, "number")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnLogos = getColumnIndexOrThrow(statement, "logo")
            val columnStreamUrls = getColumnIndexOrThrow(statement, "stream_url")
            val columnCategories = getColumnIndexOrThrow(statement, "category")
            val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
            val columnFavorites = getColumnIndexOrThrow(statement, "is_favorite")
            val columnSeriesIds = getColumnIndexOrThrow(statement, "series_id")
            val columnSeasonNumbers = getColumnIndexOrThrow(statement, "season_number")
            val columnEpisodeNumbers = getColumnIndexOrThrow(statement, "episode_number")
            val columnParentalLocks = getColumnIndexOrThrow(statement, "is_parental_locked")
            val columnTmdbIds = getColumnIndexOrThrow(statement, "tmdb_id")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val columnCatchupDays = getColumnIndexOrThrow(statement, "catchup_days")
            val columnNameArs = getColumnIndexOrThrow(statement, "name_ar")
            val columnCategoryArs = getColumnIndexOrThrow(statement, "category_ar")
            val columnCoverUrls = getColumnIndexOrThrow(statement, "cover_url")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnYears = getColumnIndexOrThrow(statement, "year")
            val columnRatings = getColumnIndexOrThrow(statement, "rating")
            val columnGenres = getColumnIndexOrThrow(statement, "genre")
            val result = mutableListOf<ChannelEntity>()
            while (statement.step()) {
                // Same mapping as selectAll. Every row here has a non-NULL category, because the
                // WHERE clause required a match.
                result += ChannelEntity(
                    id = statement.getLong(columnIds).toInt(),
                    playlistId = statement.getLong(columnPlaylistIds).toInt(),
                    channelId = if (statement.isNull(columnChannelIds)) null else statement.getText(columnChannelIds),
                    number = if (statement.isNull(columnNumbers)) null else statement.getLong(columnNumbers).toInt(),
                    name = statement.getText(columnNames),
                    logo = if (statement.isNull(columnLogos)) null else statement.getText(columnLogos),
                    streamUrl = statement.getText(columnStreamUrls),
                    category = if (statement.isNull(columnCategories)) null else statement.getText(columnCategories),
                    streamType = statement.getText(columnStreamTypes),
                    isFavorite = statement.getLong(columnFavorites).toInt() != 0,
                    seriesId = if (statement.isNull(columnSeriesIds)) null else statement.getText(columnSeriesIds),
                    seasonNumber = if (statement.isNull(columnSeasonNumbers)) null else statement.getLong(columnSeasonNumbers).toInt(),
                    episodeNumber = if (statement.isNull(columnEpisodeNumbers)) null else statement.getLong(columnEpisodeNumbers).toInt(),
                    isParentalLocked = statement.getLong(columnParentalLocks).toInt() != 0,
                    tmdbId = if (statement.isNull(columnTmdbIds)) null else statement.getText(columnTmdbIds),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                    catchupDays = statement.getLong(columnCatchupDays).toInt(),
                    nameAr = if (statement.isNull(columnNameArs)) null else statement.getText(columnNameArs),
                    categoryAr = if (statement.isNull(columnCategoryArs)) null else statement.getText(columnCategoryArs),
                    coverUrl = if (statement.isNull(columnCoverUrls)) null else statement.getText(columnCoverUrls),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    year = if (statement.isNull(columnYears)) null else statement.getText(columnYears),
                    rating = if (statement.isNull(columnRatings)) null else statement.getText(columnRatings),
                    genre = if (statement.isNull(columnGenres)) null else statement.getText(columnGenres),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Reader shared by the one-shot and the Flow variants of the category-plus-stream-type query.
     * A Flow collector calls it again on each table change, each time with a freshly prepared
     * statement.
     */
    private fun selectByCategoryAndStreamType(
        sql: String,
        category: String,
        streamType: String,
        connection: SQLiteConnection
    ): List<ChannelEntity> {
        val statement = connection.prepare(sql)
        return try {
            // Slots follow the order of the ? marks in the SQL: category first, then stream_type.
            // Swapping these two lines would silently return wrong or empty results rather than
            // failing.
            statement.bindText(1, category)
            statement.bindText(2, streamType)
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnPlaylistIds = getColumnIndexOrThrow(statement, "playlist_id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnNumbers = getColumnIndexOrThrow(statement, "number")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnLogos = getColumnIndexOrThrow(statement, "logo")
            val columnStreamUrls = getColumnIndexOrThrow(statement, "stream_url")
            val columnCategories = getColumnIndexOrThrow(statement, "category")
            val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
            val columnFavorites = getColumnIndexOrThrow(statement, "is_favorite")
            val columnSeriesIds = getColumnIndexOrThrow(statement, "series_id")
            val columnSeasonNumbers = getColumnIndexOrThrow(statement, "season_number")
            val columnEpisodeNumbers = getColumnIndexOrThrow(statement, "episode_number")
            val columnParentalLocks = getColumnIndexOrThrow(statement, "is_parental_locked")
            val columnTmdbIds = getColumnIndexOrThrow(statement, "tmdb_id")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val columnCatchupDays = getColumnIndexOrThrow(statement, "catchup_days")
            val columnNameArs = getColumnIndexOrThrow(statement, "name_ar")
            val columnCategoryArs = getColumnIndexOrThrow(statement, "category_ar")
            val columnCoverUrls = getColumnIndexOrThrow(statement, "cover_url")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnYears = getColumnIndexOrThrow(statement, "year")
            val columnRatings = getColumnIndexOrThrow(statement, "rating")
            val columnGenres = getColumnIndexOrThrow(statement, "genre")
            val result = mutableListOf<ChannelEntity>()
            while (statement.step()) {
                // Same mapping as selectAll. Both filter columns are echoed back in each entity.
                result += ChannelEntity(
                    id = statement.getLong(columnIds).toInt(),
                    playlistId = statement.getLong(columnPlaylistIds).toInt(),
                    channelId = if (statement.isNull(columnChannelIds)) null else statement.getText(columnChannelIds),
                    number = if (statement.isNull(columnNumbers)) null else statement.getLong(columnNumbers).toInt(),
                    name = statement.getText(columnNames),
                    logo = if (statement.isNull(columnLogos)) null else statement.getText(columnLogos),
                    streamUrl = statement.getText(columnStreamUrls),
                    category = if (statement.isNull(columnCategories)) null else statement.getText(columnCategories),
                    streamType = statement.getText(columnStreamTypes),
                    isFavorite = statement.getLong(columnFavorites).toInt() != 0,
                    seriesId = if (statement.isNull(columnSeriesIds)) null else statement.getText(columnSeriesIds),
                    seasonNumber = if (statement.isNull(columnSeasonNumbers)) null else statement.getLong(columnSeasonNumbers).toInt(),
                    episodeNumber = if (statement.isNull(columnEpisodeNumbers)) null else statement.getLong(columnEpisodeNumbers).toInt(),
                    isParentalLocked = statement.getLong(columnParentalLocks).toInt() != 0,
                    tmdbId = if (statement.isNull(columnTmdbIds)) null else statement.getText(columnTmdbIds),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                    catchupDays = statement.getLong(columnCatchupDays).toInt(),
                    nameAr = if (statement.isNull(columnNameArs)) null else statement.getText(columnNameArs),
                    categoryAr = if (statement.isNull(columnCategoryArs)) null else statement.getText(columnCategoryArs),
                    coverUrl = if (statement.isNull(columnCoverUrls)) null else statement.getText(columnCoverUrls),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    year = if (statement.isNull(columnYears)) null else statement.getText(columnYears),
                    rating = if (statement.isNull(columnRatings)) null else statement.getText(columnRatings),
                    genre = if (statement.isNull(columnGenres)) null else statement.getText(columnGenres),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Reader behind the getByStreamType Flow. It binds the stream type and maps as selectAll does.
     */
    private fun selectByStreamType(
        sql: String,
        streamType: String,
        connection: SQLiteConnection
    ): List<ChannelEntity> {
        val statement = connection.prepare(sql)
        return try {
            // The stream type is compared as exact text, so values must be passed exactly as they
            // are stored.
            statement.bindText(1, streamType)
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnPlaylistIds = getColumnIndexOrThrow(statement, "playlist_id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnNumbers = getColumnIndexOrThrow(statement, "number")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnLogos = getColumnIndexOrThrow(statement, "logo")
            val columnStreamUrls = getColumnIndexOrThrow(statement, "stream_url")
            val columnCategories = getColumnIndexOrThrow(statement, "category")
            val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
            val columnFavorites = getColumnIndexOrThrow(statement, "is_favorite")
            val columnSeriesIds = getColumnIndexOrThrow(statement, "series_id")
            val columnSeasonNumbers = getColumnIndexOrThrow(statement, "season_number")
            val columnEpisodeNumbers = getColumnIndexOrThrow(statement, "episode_number")
            val columnParentalLocks = getColumnIndexOrThrow(statement, "is_parental_locked")
            val columnTmdbIds = getColumnIndexOrThrow(statement, "tmdb_id")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val columnCatchupDays = getColumnIndexOrThrow(statement, "catchup_days")
            val columnNameArs = getColumnIndexOrThrow(statement, "name_ar")
            val columnCategoryArs = getColumnIndexOrThrow(statement, "category_ar")
            val columnCoverUrls = getColumnIndexOrThrow(statement, "cover_url")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnYears = getColumnIndexOrThrow(statement, "year")
            val columnRatings = getColumnIndexOrThrow(statement, "rating")
            val columnGenres = getColumnIndexOrThrow(statement, "genre")
            val result = mutableListOf<ChannelEntity>()
            while (statement.step()) {
                result += ChannelEntity(
                    id = statement.getLong(columnIds).toInt(),
                    playlistId = statement.getLong(columnPlaylistIds).toInt(),
                    channelId = if (statement.isNull(columnChannelIds)) null else statement.getText(columnChannelIds),
                    number = if (statement.isNull(columnNumbers)) null else statement.getLong(columnNumbers).toInt(),
                    name = statement.getText(columnNames),
                    logo = if (statement.isNull(columnLogos)) null else statement.getText(columnLogos),
                    streamUrl = statement.getText(columnStreamUrls),
                    category = if (statement.isNull(columnCategories)) null else statement.getText(columnCategories),
                    streamType = statement.getText(columnStreamTypes),
                    isFavorite = statement.getLong(columnFavorites).toInt() != 0,
                    seriesId = if (statement.isNull(columnSeriesIds)) null else statement.getText(columnSeriesIds),
                    seasonNumber = if (statement.isNull(columnSeasonNumbers)) null else statement.getLong(columnSeasonNumbers).toInt(),
                    episodeNumber = if (statement.isNull(columnEpisodeNumbers)) null else statement.getLong(columnEpisodeNumbers).toInt(),
                    isParentalLocked = statement.getLong(columnParentalLocks).toInt() != 0,
                    tmdbId = if (statement.isNull(columnTmdbIds)) null else statement.getText(columnTmdbIds),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                    catchupDays = statement.getLong(columnCatchupDays).toInt(),
                    nameAr = if (statement.isNull(columnNameArs)) null else statement.getText(columnNameArs),
                    categoryAr = if (statement.isNull(columnCategoryArs)) null else statement.getText(columnCategoryArs),
                    coverUrl = if (statement.isNull(columnCoverUrls)) null else statement.getText(columnCoverUrls),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    year = if (statement.isNull(columnYears)) null else statement.getText(columnYears),
                    rating = if (statement.isNull(columnRatings)) null else statement.getText(columnRatings),
                    genre = if (statement.isNull(columnGenres)) null else statement.getText(columnGenres),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Reads the three aggregate columns by position, not by name. Index 0 is the category, 1 the
     * Arabic label and 2 the smallest sort_order, matching the SELECT list, so reordering that
     * list would scramble the fields.
     */
    private fun selectCategoriesByStreamType(
        sql: String,
        streamType: String,
        connection: SQLiteConnection
    ): List<CategoryWithAr> {
        val statement = connection.prepare(sql)
        return try {
            // The stream type fills the only placeholder, which sits in the WHERE clause before
            // grouping.
            statement.bindText(1, streamType)
            val result = mutableListOf<CategoryWithAr>()
            while (statement.step()) {
                // getText(0) needs no null check, because the WHERE clause excludes NULL and empty
                // categories. nameAr can be NULL when no row in the group had one. MIN(sort_order)
                // is narrowed to Int like the entity readers do.
                result += CategoryWithAr(
                    name = statement.getText(0),
                    nameAr = if (statement.isNull(1)) null else statement.getText(1),
                    sortOrder = statement.getLong(2).toInt(),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Same positional reading as selectCategoriesByStreamType, with no argument to bind, because
     * its SQL has no placeholder.
     */
    private fun selectCategories(
        sql: String,
        connection: SQLiteConnection
    ): List<CategoryWithAr> {
        val statement = connection.prepare(sql)
        return try {
            val result = mutableListOf<CategoryWithAr>()
            while (statement.step()) {
                // Column 0 is never NULL here, for the same WHERE-clause reason as in the
                // stream-type variant.
                result += CategoryWithAr(
                    name = statement.getText(0),
                    nameAr = if (statement.isNull(1)) null else statement.getText(1),
                    sortOrder = statement.getLong(2).toInt(),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Reader for one series' episodes. Its SQL already fixes stream_type to 'series', so only the
     * series id is bound.
     */
    private fun selectSeriesEpisodes(
        sql: String,
        seriesId: String,
        connection: SQLiteConnection
    ): List<ChannelEntity> {
        val statement = connection.prepare(sql)
        return try {
            // series_id is bound as text and compared against the column as stored, so the same id
            // text must be used on insert and on lookup.
            statement.bindText(1, seriesId)
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnPlaylistIds = getColumnIndexOrThrow(statement, "playlist_id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnNumbers = getColumnIndexOrThrow(statement, "number")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnLogos = getColumnIndexOrThrow(statement, "logo")
            val columnStreamUrls = getColumnIndexOrThrow(statement, "stream_url")
            val columnCategories = getColumnIndexOrThrow(statement, "category")
            val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
            val columnFavorites = getColumnIndexOrThrow(statement, "is_favorite")
            val columnSeriesIds = getColumnIndexOrThrow(statement, "series_id")
            val columnSeasonNumbers = getColumnIndexOrThrow(statement, "season_number")
            val columnEpisodeNumbers = getColumnIndexOrThrow(statement, "episode_number")
            val columnParentalLocks = getColumnIndexOrThrow(statement, "is_parental_locked")
            val columnTmdbIds = getColumnIndexOrThrow(statement, "tmdb_id")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val columnCatchupDays = getColumnIndexOrThrow(statement, "catchup_days")
            val columnNameArs = getColumnIndexOrThrow(statement, "name_ar")
            val columnCategoryArs = getColumnIndexOrThrow(statement, "category_ar")
            val columnCoverUrls = getColumnIndexOrThrow(statement, "cover_url")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnYears = getColumnIndexOrThrow(statement, "year")
            val columnRatings = getColumnIndexOrThrow(statement, "rating")
            val columnGenres = getColumnIndexOrThrow(statement, "genre")
            val result = mutableListOf<ChannelEntity>()
            while (statement.step()) {
                // Same mapping as selectAll. seasonNumber and episodeNumber come back null where
                // the row had NULL, and such rows were placed first by the ORDER BY.
                result += ChannelEntity(
                    id = statement.getLong(columnIds).toInt(),
                    playlistId = statement.getLong(columnPlaylistIds).toInt(),
                    channelId = if (statement.isNull(columnChannelIds)) null else statement.getText(columnChannelIds),
                    number = if (statement.isNull(columnNumbers)) null else statement.getLong(columnNumbers).toInt(),
                    name = statement.getText(columnNames),
                    logo = if (statement.isNull(columnLogos)) null else statement.getText(columnLogos),
                    streamUrl = statement.getText(columnStreamUrls),
                    category = if (statement.isNull(columnCategories)) null else statement.getText(columnCategories),
                    streamType = statement.getText(columnStreamTypes),
                    isFavorite = statement.getLong(columnFavorites).toInt() != 0,
                    seriesId = if (statement.isNull(columnSeriesIds)) null else statement.getText(columnSeriesIds),
                    seasonNumber = if (statement.isNull(columnSeasonNumbers)) null else statement.getLong(columnSeasonNumbers).toInt(),
                    episodeNumber = if (statement.isNull(columnEpisodeNumbers)) null else statement.getLong(columnEpisodeNumbers).toInt(),
                    isParentalLocked = statement.getLong(columnParentalLocks).toInt() != 0,
                    tmdbId = if (statement.isNull(columnTmdbIds)) null else statement.getText(columnTmdbIds),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                    catchupDays = statement.getLong(columnCatchupDays).toInt(),
                    nameAr = if (statement.isNull(columnNameArs)) null else statement.getText(columnNameArs),
                    categoryAr = if (statement.isNull(columnCategoryArs)) null else statement.getText(columnCategoryArs),
                    coverUrl = if (statement.isNull(columnCoverUrls)) null else statement.getText(columnCoverUrls),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    year = if (statement.isNull(columnYears)) null else statement.getText(columnYears),
                    rating = if (statement.isNull(columnRatings)) null else statement.getText(columnRatings),
                    genre = if (statement.isNull(columnGenres)) null else statement.getText(columnGenres),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Here name is the search fragment, not a full channel name. It is bound into the LIKE pattern
     * that the SQL assembles.
     */
    private fun searchByName(
        sql: String,
        name: String,
        connection: SQLiteConnection
    ): List<ChannelEntity> {
        val statement = connection.prepare(sql)
        return try {
            // The bound text fills the ? between the two '%' pieces. For example, "sport" becomes
            // the pattern %sport%, which matches "Sports HD" and "Live sport 2" but not a row
            // whose name is NULL.
            statement.bindText(1, name)
            val columnIds = getColumnIndexOrThrow(statement, "id")
            val columnPlaylistIds = getColumnIndexOrThrow(statement, "playlist_id")
            val columnChannelIds = getColumnIndexOrThrow(statement, "channel_id")
            val columnNumbers = getColumnIndexOrThrow(statement, "number")
            val columnNames = getColumnIndexOrThrow(statement, "name")
            val columnLogos = getColumnIndexOrThrow(statement, "logo")
            val columnStreamUrls = getColumnIndexOrThrow(statement, "stream_url")
            val columnCategories = getColumnIndexOrThrow(statement, "category")
            val columnStreamTypes = getColumnIndexOrThrow(statement, "stream_type")
            val columnFavorites = getColumnIndexOrThrow(statement, "is_favorite")
            val columnSeriesIds = getColumnIndexOrThrow(statement, "series_id")
            val columnSeasonNumbers = getColumnIndexOrThrow(statement, "season_number")
            val columnEpisodeNumbers = getColumnIndexOrThrow(statement, "episode_number")
            val columnParentalLocks = getColumnIndexOrThrow(statement, "is_parental_locked")
            val columnTmdbIds = getColumnIndexOrThrow(statement, "tmdb_id")
            val columnSortOrders = getColumnIndexOrThrow(statement, "sort_order")
            val columnCatchupDays = getColumnIndexOrThrow(statement, "catchup_days")
            val columnNameArs = getColumnIndexOrThrow(statement, "name_ar")
            val columnCategoryArs = getColumnIndexOrThrow(statement, "category_ar")
            val columnCoverUrls = getColumnIndexOrThrow(statement, "cover_url")
            val columnDescriptions = getColumnIndexOrThrow(statement, "description")
            val columnYears = getColumnIndexOrThrow(statement, "year")
            val columnRatings = getColumnIndexOrThrow(statement, "rating")
            val columnGenres = getColumnIndexOrThrow(statement, "genre")
            val result = mutableListOf<ChannelEntity>()
            while (statement.step()) {
                // Same mapping as selectAll. Matching rows keep ascending sort_order from the SQL,
                // not relevance.
                result += ChannelEntity(
                    id = statement.getLong(columnIds).toInt(),
                    playlistId = statement.getLong(columnPlaylistIds).toInt(),
                    channelId = if (statement.isNull(columnChannelIds)) null else statement.getText(columnChannelIds),
                    number = if (statement.isNull(columnNumbers)) null else statement.getLong(columnNumbers).toInt(),
                    name = statement.getText(columnNames),
                    logo = if (statement.isNull(columnLogos)) null else statement.getText(columnLogos),
                    streamUrl = statement.getText(columnStreamUrls),
                    category = if (statement.isNull(columnCategories)) null else statement.getText(columnCategories),
                    streamType = statement.getText(columnStreamTypes),
                    isFavorite = statement.getLong(columnFavorites).toInt() != 0,
                    seriesId = if (statement.isNull(columnSeriesIds)) null else statement.getText(columnSeriesIds),
                    seasonNumber = if (statement.isNull(columnSeasonNumbers)) null else statement.getLong(columnSeasonNumbers).toInt(),
                    episodeNumber = if (statement.isNull(columnEpisodeNumbers)) null else statement.getLong(columnEpisodeNumbers).toInt(),
                    isParentalLocked = statement.getLong(columnParentalLocks).toInt() != 0,
                    tmdbId = if (statement.isNull(columnTmdbIds)) null else statement.getText(columnTmdbIds),
                    sortOrder = statement.getLong(columnSortOrders).toInt(),
                    catchupDays = statement.getLong(columnCatchupDays).toInt(),
                    nameAr = if (statement.isNull(columnNameArs)) null else statement.getText(columnNameArs),
                    categoryAr = if (statement.isNull(columnCategoryArs)) null else statement.getText(columnCategoryArs),
                    coverUrl = if (statement.isNull(columnCoverUrls)) null else statement.getText(columnCoverUrls),
                    description = if (statement.isNull(columnDescriptions)) null else statement.getText(columnDescriptions),
                    year = if (statement.isNull(columnYears)) null else statement.getText(columnYears),
                    rating = if (statement.isNull(columnRatings)) null else statement.getText(columnRatings),
                    genre = if (statement.isNull(columnGenres)) null else statement.getText(columnGenres),
                )
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Returns only the id column, so no entity is built and no name lookups are needed.
     */
    private fun selectIdsByStreamType(
        sql: String,
        streamType: String,
        connection: SQLiteConnection
    ): List<Int> {
        val statement = connection.prepare(sql)
        return try {
            statement.bindText(1, streamType)
            val result = mutableListOf<Int>()
            while (statement.step()) {
                // Column 0 is the only column, id, narrowed from Long to Int like the entity id.
                result += statement.getLong(0).toInt()
            }
            result
        } finally {
            statement.close()
        }
    }

    /**
     * Runs the DELETE for one playlist. It is the helper that deleteByPlaylistId's override
     * reaches through overload resolution.
     */
    private fun deleteByPlaylistId(
        sql: String,
        playlistId: Int,
        connection: SQLiteConnection
    ) {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, playlistId.toLong())
            // A single step runs the DELETE to completion. It produces no rows, so the step result
            // is ignored.
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Executes an argument-free statement once. Used for the unconditional DELETE.
     */
    private fun deleteAllRows(
        sql: String,
        connection: SQLiteConnection
    ) {
        val statement = connection.prepare(sql)
        try {
            // One step finishes a DELETE without a WHERE clause, and the returned flag is ignored.
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Executes the toggle UPDATE for one id.
     */
    private fun toggleFavoriteById(
        sql: String,
        id: Int,
        connection: SQLiteConnection
    ) {
        val statement = connection.prepare(sql)
        try {
            // Slot 1 is the id in the WHERE clause. The NOT expression needs no argument of its
            // own.
            statement.bindLong(1, id.toLong())
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Parameter order is nameAr, then name, because the SET value is slot 1 and the WHERE name is
     * slot 2 in the SQL.
     */
    private fun updateNameArByName(
        sql: String,
        nameAr: String,
        name: String,
        connection: SQLiteConnection
    ) {
        val statement = connection.prepare(sql)
        try {
            // Slot 1 feeds SET name_ar and slot 2 feeds WHERE name. The updateNameAr caller passes
            // its arguments in this same order.
            statement.bindText(1, nameAr)
            statement.bindText(2, name)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Same shape as updateNameArByName, applied to category_ar by category.
     */
    private fun updateCategoryArByCategory(
        sql: String,
        categoryAr: String,
        category: String,
        connection: SQLiteConnection
    ) {
        val statement = connection.prepare(sql)
        try {
            // Slot 1 is the new category_ar and slot 2 the category being matched. Swapping them
            // would write the category into the label column of rows whose category equals the
            // label.
            statement.bindText(1, categoryAr)
            statement.bindText(2, category)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /**
     * Counts one playlist's rows and narrows the 64-bit count to Int.
     */
    private fun countByPlaylistId(
        sql: String,
        playlistId: Int,
        connection: SQLiteConnection
    ): Int {
        val statement = connection.prepare(sql)
        return try {
            statement.bindLong(1, playlistId.toLong())
            // COUNT(*) always produces one row, so the 0 fallback only applies if step returns
            // false.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    /**
     * Counts every row of the table. It binds nothing, and the single result column sits at index
     * 0.
     */
    private fun countRows(sql: String, connection: SQLiteConnection): Int {
        val statement = connection.prepare(sql)
        return try {
            // Same single-row count pattern as countByPlaylistId, with 0 as the fallback when step
            // yields no row.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

    /**
     * Insert adapter that Room's insert loop drives. createQuery supplies the SQL, and bind is
     * called with each entity before that row is executed.
     */
    private class ChannelEntityInsertionAdapter : EntityInsertAdapter<ChannelEntity>() {

        /**
         * INSERT OR REPLACE deletes any existing row that conflicts on a unique key such as id and
         * inserts the new one, so re-inserting a channel overwrites all its columns, including
         * is_favorite and the Arabic names. nullif(?, 0) turns an id of 0 into NULL, and for an
         * integer primary key SQLite then assigns a new rowid. For example, id 0 inserts as a
         * fresh row, while id 42 replaces row 42.
         */
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `channels` (`id`,`playlist_id`,`channel_id`,`number`,`name`,`logo`,`stream_url`,`category`,`stream_type`,`is_favorite`,`series_id`,`season_number`,`episode_number`,`is_parental_locked`,`tmdb_id`,`sort_order`,`catchup_days`,`name_ar`,`category_ar`,`cover_url`,`description`,`year`,`rating`,`genre`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Indices 1 to 24 follow the column list in createQuery one for one. A new column needs a
         * new placeholder, a bind call at the matching index, and a matching read in every mapper
         * above.
         */
        override fun bind(statement: SQLiteStatement, entity: ChannelEntity) {
            // Binds the raw id, including 0. The nullif in the SQL, not this code, turns 0 into
            // NULL.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.playlistId.toLong())
            // Copying each nullable property into a local lets Kotlin smart-cast it to a non-null
            // type for the bind call.
            val channelId = entity.channelId
            // Nulls are bound explicitly with bindNull, so the column stores SQL NULL, which the
            // readers map back to Kotlin null.
            if (channelId == null) statement.bindNull(3) else statement.bindText(3, channelId)
            val number = entity.number
            if (number == null) statement.bindNull(4) else statement.bindLong(4, number.toLong())
            // name, stream_url and stream_type are non-null in the entity and always bound as
            // text, which is why the readers take them without an isNull check.
            statement.bindText(5, entity.name)
            val logo = entity.logo
            if (logo == null) statement.bindNull(6) else statement.bindText(6, logo)
            statement.bindText(7, entity.streamUrl)
            val category = entity.category
            if (category == null) statement.bindNull(8) else statement.bindText(8, category)
            statement.bindText(9, entity.streamType)
            // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so a
            // round trip keeps the flag.
            statement.bindLong(10, if (entity.isFavorite) 1L else 0L)
            val seriesId = entity.seriesId
            if (seriesId == null) statement.bindNull(11) else statement.bindText(11, seriesId)
            val seasonNumber = entity.seasonNumber
            if (seasonNumber == null) statement.bindNull(12) else statement.bindLong(12, seasonNumber.toLong())
            val episodeNumber = entity.episodeNumber
            if (episodeNumber == null) statement.bindNull(13) else statement.bindLong(13, episodeNumber.toLong())
            statement.bindLong(14, if (entity.isParentalLocked) 1L else 0L)
            val tmdbId = entity.tmdbId
            if (tmdbId == null) statement.bindNull(15) else statement.bindText(15, tmdbId)
            // sortOrder and catchupDays are non-null Ints bound directly, so rows inserted here
            // never hold NULL in those columns. The readers depend on this, since they call
            // getLong on both without checking.
            statement.bindLong(16, entity.sortOrder.toLong())
            statement.bindLong(17, entity.catchupDays.toLong())
            val nameAr = entity.nameAr
            if (nameAr == null) statement.bindNull(18) else statement.bindText(18, nameAr)
            val categoryAr = entity.categoryAr
            if (categoryAr == null) statement.bindNull(19) else statement.bindText(19, categoryAr)
            val coverUrl = entity.coverUrl
            if (coverUrl == null) statement.bindNull(20) else statement.bindText(20, coverUrl)
            val description = entity.description
            if (description == null) statement.bindNull(21) else statement.bindText(21, description)
            val year = entity.year
            if (year == null) statement.bindNull(22) else statement.bindText(22, year)
            val rating = entity.rating
            if (rating == null) statement.bindNull(23) else statement.bindText(23, rating)
            val genre = entity.genre
            if (genre == null) statement.bindNull(24) else statement.bindText(24, genre)
        }
    }
}
