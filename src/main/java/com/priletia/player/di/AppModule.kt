/*
 * Builds the app's shared object graph for Hilt, and every provider is scoped @Singleton, so each
 * type exists once per application. The Json settings feed Retrofit's converter, and the OkHttp
 * client, with the auth interceptor ahead of header logging, carries every BackendApi call. The
 * Room database is opened with its chained migrations, and each DAO is taken from that one
 * instance. Repositories are built from those DAOs and bound to their source interfaces, and the
 * sync repository receives the same PlaylistSource that other callers get.
 */
package com.priletia.player.di

import android.app.Application
import android.content.Context
import androidx.room.Room
import backend.api.BackendApi
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.dao.ChannelDao
import com.priletia.player.data.local.db.dao.SharedChannelDao
import com.priletia.player.data.local.db.dao.FavoriteDao
import com.priletia.player.data.local.db.dao.HistoryDao
import com.priletia.player.data.local.db.dao.PlaylistDao
import com.priletia.player.data.local.db.dao.ProgramDao
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.data.repository.ChannelRepositoryImpl
import com.priletia.player.data.repository.EpgRepositoryImpl
import com.priletia.player.data.repository.PlaylistRepositoryImpl
import com.priletia.player.data.repository.SyncRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import app.data.source.PlaylistSource
import app.data.source.DataSource
import app.data.source.EpgSource
import app.data.source.SyncSource
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // A response field with no matching model property is skipped instead of failing the whole
        // decode.
        ignoreUnknownKeys = true
        // This accepts relaxed input, such as unquoted keys or string values, that strict JSON
        // would reject.
        isLenient = true
        // A null for a non-nullable property that has a default, or an unknown enum name, decodes
        // as that default.
        coerceInputValues = true
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(authInterceptor: AuthInterceptor): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // HEADERS logs the request and response lines and their headers, but no bodies.
            level = HttpLoggingInterceptor.Level.HEADERS
            // The Authorization header name still appears in the log, but its value is masked.
            redactHeader("Authorization")
        }

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request after the auth interceptor has changed it; the token it added is
        // redacted. Read and write timeouts
        // limit each wait between bytes, not the whole transfer.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideBackendApi(okHttpClient: OkHttpClient, json: Json): BackendApi {
        // The base URL comes from the priletia.backend.url JVM system property and falls back to
        // the default when it is unset. Retrofit rejects a base URL whose path does not end in a
        // slash, so an override must keep the trailing slash.
        return Retrofit.Builder()
            // A setting, so a local run can point the app at a stand-in backend (README)
            .baseUrl(System.getProperty("priletia.backend.url", "https://backend.example/"))
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(BackendApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        // Room applies these migrations in sequence, so a file at version 3 runs 3 to 4, 4 to 5
        // and onward through 11 to 12 on its first open. A stored version with no path through
        // this list makes the open fail, because no destructive fallback is set.
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "priletia_player.db"
        )
            .addMigrations(
                AppDatabase.Migration1To2,
                AppDatabase.Migration2To3,
                AppDatabase.Migration3To4,
                AppDatabase.Migration4To5,
                AppDatabase.Migration5To6,
                AppDatabase.Migration6To7,
                AppDatabase.Migration7To8,
                AppDatabase.Migration8To9,
                AppDatabase.Migration9To10,
                AppDatabase.Migration10To11,
                AppDatabase.Migration11To12,
            )
            .build()
    }

    @Provides
    @Singleton
    fun providePlaylistDao(db: AppDatabase): PlaylistDao {
        return db.getPlaylistDao()
    }

    /**
     * Hilt matches bindings by return type, not by function name. This provider answers requests
     * for SharedChannelDao with getChannelDao, while provideContentDao below answers ChannelDao
     * with getContentDao.
     */
    @Provides
    @Singleton
    fun provideChannelDao(db: AppDatabase): SharedChannelDao {
        return db.getChannelDao()
    }

    @Provides
    @Singleton
    fun provideEpgProgramDao(db: AppDatabase): ProgramDao {
        return db.getEpgDao()
    }

    @Provides
    @Singleton
    fun provideContentDao(db: AppDatabase): ChannelDao {
        return db.getContentDao()
    }

    @Provides
    @Singleton
    fun provideFavoriteDao(db: AppDatabase): FavoriteDao {
        return db.getFavoriteDao()
    }

    @Provides
    @Singleton
    fun provideHistoryDao(db: AppDatabase): HistoryDao {
        return db.getHistoryDao()
    }

    /**
     * Requests for PlaylistSource receive this PlaylistRepositoryImpl. Hilt binds Application
     * itself in the singleton component.
     */
    @Provides
    @Singleton
    fun providePlaylistRepository(
        playlistDao: PlaylistDao,
        channelDao: SharedChannelDao,
        appPreferences: AppPreferences,
        application: Application
    ): PlaylistSource {
        return PlaylistRepositoryImpl(playlistDao, channelDao, appPreferences, application)
    }

    @Provides
    @Singleton
    fun provideEpgRepository(
        epgProgramDao: ProgramDao
    ): EpgSource {
        return EpgRepositoryImpl(epgProgramDao)
    }

    /**
     * Because every DAO is a singleton, this repository shares the same DAO objects as the
     * playlist and EPG repositories.
     */
    @Provides
    @Singleton
    fun provideContentRepository(
        channelDao: SharedChannelDao,
        favoriteDao: FavoriteDao,
        historyDao: HistoryDao,
        epgProgramDao: ProgramDao
    ): DataSource {
        return ChannelRepositoryImpl(channelDao, favoriteDao, historyDao, epgProgramDao)
    }

    @Provides
    @Singleton
    fun provideSyncRepository(
        backendApi: BackendApi,
        appPreferences: AppPreferences,
        playlistDao: PlaylistDao,
        channelDao: SharedChannelDao,
        playlistRepository: PlaylistSource,
        application: Application
    ): SyncSource {
        // playlistRepository is the same singleton PlaylistSource built above, so sync shares one
        // instance with every other caller.
        return SyncRepositoryImpl(
            backendApi, appPreferences, playlistDao, channelDao,
            playlistRepository, application
        )
    }
}
