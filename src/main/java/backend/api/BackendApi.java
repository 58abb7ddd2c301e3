package backend.api;

import app.annotations.meta.Marker;
import app.annotations.meta.SuspendMarker;

import http.BodyParam;
import http.GetRequest;
import http.PathParam;
import http.PostRequest;

import com.priletia.player.data.remote.model.backend.ActivateDeviceResponse;
import com.priletia.player.data.remote.model.backend.AddPlaylistRequest;
import com.priletia.player.data.remote.model.backend.AddPlaylistResponse;
import com.priletia.player.data.remote.model.backend.HeartbeatResponse;
import com.priletia.player.data.remote.model.backend.LogSubmitRequest;
import com.priletia.player.data.remote.model.backend.LoginRequest;
import com.priletia.player.data.remote.model.backend.LoginResponse;
import com.priletia.player.data.remote.model.backend.RegisterDeviceRequest;
import com.priletia.player.data.remote.model.backend.SyncResponse;
import com.priletia.player.data.remote.model.backend.TranslateRequest;
import com.priletia.player.data.remote.model.backend.TranslateResponse;

import java.util.Map;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

/**
 * Each method is a Kotlin suspending call. The last argument is the Continuation, and the Object
 * result is either the Response or the coroutine suspension marker.
 */
@Metadata
public interface BackendApi {

    // Auth

    @SuspendMarker
    @PostRequest("api/v1/auth/login")
    Object login(@BodyParam @Marker LoginRequest body, @Marker Continuation<? super Response<LoginResponse>> continuation);

    // Devices

    @SuspendMarker
    @GetRequest("api/v1/devices/{id}")
    Object getDevice(@PathParam("id") int id, @Marker Continuation<? super Response<Map<String, Object>>> continuation);

    /**
     * Returns an untyped map, so callers must know the keys and cast each value themselves.
     */
    @SuspendMarker
    @GetRequest("api/v1/devices")
    Object getDevices(@Marker Continuation<? super Response<Map<String, Object>>> continuation);

    /**
     * Registration yields an ActivateDeviceResponse rather than a register-specific type.
     */
    @SuspendMarker
    @PostRequest("api/v1/devices/register")
    Object registerDevice(@BodyParam @Marker RegisterDeviceRequest body, @Marker Continuation<? super Response<ActivateDeviceResponse>> continuation);

    @SuspendMarker
    @PostRequest("api/v1/devices/add-playlist")
    Object deviceAddPlaylist(@BodyParam @Marker AddPlaylistRequest body, @Marker Continuation<? super Response<AddPlaylistResponse>> continuation);

    /**
     * The body is a plain string map, so no request shape is enforced here.
     */
    @SuspendMarker
    @PostRequest("api/v1/devices/heartbeat")
    Object heartbeat(@BodyParam @Marker Map<String, String> body, @Marker Continuation<? super Response<HeartbeatResponse>> continuation);

    // Sync

    @SuspendMarker
    @PostRequest("api/v1/sync")
    Object fullSync(@BodyParam @Marker Map<String, String> body, @Marker Continuation<? super Response<SyncResponse>> continuation);

    /**
     * Returns a raw map, unlike fullSync and syncSettings, which both return SyncResponse.
     */
    @SuspendMarker
    @PostRequest("api/v1/sync/playlists")
    Object syncPlaylists(@BodyParam @Marker Map<String, String> body, @Marker Continuation<? super Response<Map<String, Object>>> continuation);

    @SuspendMarker
    @PostRequest("api/v1/sync/commands")
    Object syncCommands(@BodyParam @Marker Map<String, String> body, @Marker Continuation<? super Response<Map<String, Object>>> continuation);

    /**
     * Shares the SyncResponse type with fullSync, so both must parse into the same shape.
     */
    @SuspendMarker
    @PostRequest("api/v1/sync/settings")
    Object syncSettings(@BodyParam @Marker Map<String, String> body, @Marker Continuation<? super Response<SyncResponse>> continuation);

    // Translation

    @SuspendMarker
    @PostRequest("api/v1/translate")
    Object translate(@BodyParam @Marker TranslateRequest body, @Marker Continuation<? super Response<TranslateResponse>> continuation);

    // Logs

    @SuspendMarker
    @PostRequest("api/v1/logs")
    Object submitLog(@BodyParam @Marker LogSubmitRequest body, @Marker Continuation<? super Response<Map<String, Object>>> continuation);

    /**
     * The path id selects the device whose logs are returned. Responses stay wrapped in Response,
     * so callers can check the status before reading the body.
     */
    @SuspendMarker
    @GetRequest("api/v1/logs/device/{id}")
    Object getDeviceLogs(@PathParam("id") int id, @Marker Continuation<? super Response<Map<String, Object>>> continuation);
}
