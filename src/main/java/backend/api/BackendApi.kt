package backend.api

import com.priletia.player.data.remote.model.backend.ActivateDeviceResponse
import com.priletia.player.data.remote.model.backend.AddPlaylistRequest
import com.priletia.player.data.remote.model.backend.AddPlaylistResponse
import com.priletia.player.data.remote.model.backend.HeartbeatResponse
import com.priletia.player.data.remote.model.backend.LogSubmitRequest
import com.priletia.player.data.remote.model.backend.LoginRequest
import com.priletia.player.data.remote.model.backend.LoginResponse
import com.priletia.player.data.remote.model.backend.RegisterDeviceRequest
import com.priletia.player.data.remote.model.backend.SyncResponse
import com.priletia.player.data.remote.model.backend.TranslateRequest
import com.priletia.player.data.remote.model.backend.TranslateResponse
import kotlinx.serialization.json.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Responses stay wrapped in Response, so callers can check the status before reading the body.
 */
interface BackendApi {

    // Auth

    @POST("api/v1/auth/login")
    suspend fun login(@Body body: LoginRequest): Response<LoginResponse>

    // Devices

    @GET("api/v1/devices/{id}")
    suspend fun getDevice(@Path("id") id: Int): Response<JsonObject>

    /**
     * Returns an untyped object, so callers must know the keys and read each value themselves.
     */
    @GET("api/v1/devices")
    suspend fun getDevices(): Response<JsonObject>

    /**
     * Registration yields an ActivateDeviceResponse rather than a register-specific type.
     */
    @POST("api/v1/devices/register")
    suspend fun registerDevice(@Body body: RegisterDeviceRequest): Response<ActivateDeviceResponse>

    @POST("api/v1/devices/add-playlist")
    suspend fun deviceAddPlaylist(@Body body: AddPlaylistRequest): Response<AddPlaylistResponse>

    /**
     * The body is a plain string map, so no request shape is enforced here.
     */
    @POST("api/v1/devices/heartbeat")
    suspend fun heartbeat(@Body body: Map<String, String>): Response<HeartbeatResponse>

    // Sync

    @POST("api/v1/sync")
    suspend fun fullSync(@Body body: Map<String, String>): Response<SyncResponse>

    /**
     * Only playlists is read from the shared SyncResponse shape.
     */
    @POST("api/v1/sync/playlists")
    suspend fun syncPlaylists(@Body body: Map<String, String>): Response<SyncResponse>

    @POST("api/v1/sync/commands")
    suspend fun syncCommands(@Body body: Map<String, String>): Response<SyncResponse>

    /**
     * Shares the SyncResponse type with fullSync, so both must parse into the same shape.
     */
    @POST("api/v1/sync/settings")
    suspend fun syncSettings(@Body body: Map<String, String>): Response<SyncResponse>

    // Translation

    @POST("api/v1/translate")
    suspend fun translate(@Body body: TranslateRequest): Response<TranslateResponse>

    // Logs

    @POST("api/v1/logs")
    suspend fun submitLog(@Body body: LogSubmitRequest): Response<JsonObject>

    /**
     * The path id selects the device whose logs are returned.
     */
    @GET("api/v1/logs/device/{id}")
    suspend fun getDeviceLogs(@Path("id") id: Int): Response<JsonObject>
}
