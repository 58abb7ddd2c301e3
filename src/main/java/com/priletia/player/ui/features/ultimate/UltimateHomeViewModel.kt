/*
 * Backs a home screen with live channels, playback selection, a programme guide, a clock, a
 * network summary, weather and channel search. Each value lives in a private mutable state flow
 * and is exposed read-only, and init starts the channel load, the network snapshot, the clock and
 * the weather lookup. selectChannel is the hub for playback: it sets the index, channel and stream
 * URL, stores the channel id and starts the guide load. Search and guide loads each keep their
 * latest job, so a newer request cancels the older one before it can publish. Weather first
 * geolocates the device by IP, then asks a forecast service for those coordinates.
 */
package com.priletia.player.ui.features.ultimate

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.priletia.player.R
import com.priletia.player.core.AppLogger
import com.priletia.player.data.local.datastore.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.URL
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import model.Channel
import app.model.ChannelKind
import model.EpgProgram
import app.data.source.DataSource
import app.data.source.EpgSource
import app.data.source.SyncSource

/**
 * The injected sources supply channels, syncing and guide data, and AppPreferences holds the
 * stored settings; the Application is used for system services and string resources.
 */
@HiltViewModel
class UltimateHomeViewModel @Inject constructor(
    private val channelRepository: DataSource,
    private val syncRepository: SyncSource,
    private val epgRepository: EpgSource,
    private val appPreferences: AppPreferences,
    application: Application
) : AndroidViewModel(application) {

    // City resolved by the last successful weather lookup
    private var city: String? = null

    // State flows
    private val channels_state = MutableStateFlow<List<Channel>>(listOf())
    /**
     * Starts at 0 before any channel exists; the next and previous moves step from this value.
     */
    private val selectedIndex_state = MutableStateFlow(0)
    /**
     * Only selectChannel writes this, so it stays null until a channel is selected.
     */
    private val streamUrl_state = MutableStateFlow<String?>(null)
    private val selectedChannel_state = MutableStateFlow<Channel?>(null)
    /**
     * Starts in the loading state so the screen shows loading before the weather coroutine from
     * init has run.
     */
    private val weather_state = MutableStateFlow(WeatherInfo(isLoading = true))
    private val wifi_state = MutableStateFlow(NetworkInfo())
    /**
     * isSyncing doubles as the guard that makes syncChannels ignore calls while a sync is marked
     * running.
     */
    private val sync_state = MutableStateFlow(UltimateHomeSyncState())
    /**
     * Empty until the clock coroutine's first tick.
     */
    private val clockText_state = MutableStateFlow("")
    private val searchQuery_state = MutableStateFlow("")
    private val searchResults_state = MutableStateFlow<List<Channel>>(listOf())
    /**
     * Set true for any non-blank query and left true when results arrive; only a blank query or
     * clearSearch sets it back to false.
     */
    private val searching_state = MutableStateFlow(false)
    /**
     * Null means there is no current programme or the last guide load failed.
     */
    private val epgCurrent_state = MutableStateFlow<EpgProgram?>(null)
    /**
     * Null, rather than an empty list, is what a failed guide load leaves, so an empty list always
     * means a successful load with nothing upcoming.
     */
    private val epgUpcoming_state = MutableStateFlow<List<EpgProgram>?>(null)
    // The latest search and guide load; a newer one cancels the one before, so an older, slower
    // one cannot overwrite its results.
    private var searchJob: Job? = null
    /**
     * Replaced on every channel selection by loadEpgForChannel.
     */
    private var epgJob: Job? = null

    // Live List
    val channels: StateFlow<List<Channel>> = channels_state.asStateFlow()

    // Selected Index
    val selectedIndex: StateFlow<Int> = selectedIndex_state.asStateFlow()

    // Stream URL
    val streamUrl: StateFlow<String?> = streamUrl_state.asStateFlow()

    // Selected Channel
    val selectedChannel: StateFlow<Channel?> = selectedChannel_state.asStateFlow()

    // Weather
    val weather: StateFlow<WeatherInfo> = weather_state.asStateFlow()

    // Network
    val wifi: StateFlow<NetworkInfo> = wifi_state.asStateFlow()

    // Sync State
    val sync: StateFlow<UltimateHomeSyncState> = sync_state.asStateFlow()

    // Clock text
    val clockText: StateFlow<String> = clockText_state.asStateFlow()

    // Search Query
    val searchQuery: StateFlow<String> = searchQuery_state.asStateFlow()

    // Search Results
    val searchResults: StateFlow<List<Channel>> = searchResults_state.asStateFlow()

    // Searching
    val searching: StateFlow<Boolean> = searching_state.asStateFlow()

    // EPG Current
    val epgCurrent: StateFlow<EpgProgram?> = epgCurrent_state.asStateFlow()

    // EPG Upcoming
    val epgUpcoming: StateFlow<List<EpgProgram>?> = epgUpcoming_state.asStateFlow()

    /**
     * Passed straight through from preferences; each collector reads the preference source itself,
     * with nothing cached here.
     */
    val lastChannelIdFlow: Flow<Any?> = appPreferences.lastChannelIdFlow
    val hotelIdFlow: Flow<Any?> = appPreferences.hotelIdFlow
    val weatherCityFlow: Flow<Any?> = appPreferences.selectedCityNameFlow
    val themeFlow: Flow<Any?> = appPreferences.theme
    val autoPlayFlow: Flow<Any?> = appPreferences.autoPlayNextFlow
    val welcomeEnFlow: Flow<Any?> = appPreferences.welcomeEnFlow
    val adminPinFlow: Flow<Any?> = appPreferences.adminPinFlow

    /**
     * Eager sharing starts collecting when the view model is built and keeps the latest value;
     * readers see null until preferences first emit.
     */
    val logoUrlState: StateFlow<Any?> = appPreferences.logoUrlFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val savedCityState: StateFlow<Any?> = appPreferences.selectedCityNameFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Reads false until the stored id first emits, since false is the initial value given to
     * stateIn.
     */
    val lastChannelIdState: StateFlow<Any?> = appPreferences.lastChannelIdFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Json parser
    private val json = Json {
        // Unknown keys are ignored, so extra fields in either weather response do not make
        // decoding throw.
        configureJson(this)
    }

    /**
     * loadNetworkInfo runs to completion on the calling thread, while the other three calls only
     * launch coroutines and return at once.
     */
    init {
        loadChannels()
        loadNetworkInfo()
        startClock()
        loadWeatherWithFallback()
    }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    /**
     * Takes a single snapshot and never refreshes it. Each piece has its own catch, so one failure
     * blanks only that field, and any other failure leaves the previous state in place.
     */
    private fun loadNetworkInfo() {
        try {
            val appContext = getApplication<Application>()
            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            // Wi-Fi wins over Ethernet, which wins over cellular; no active network, or any other
            // transport, gives an empty string.
            val connectionType = try {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                when {
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WiFi"
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "LAN"
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Mobile"
                    else -> ""
                }
            } catch (e: Exception) {
                ""
            }

            // Android reports the SSID in double quotes, and the quotes are removed, so a raw
            // quoted Lobby becomes Lobby. Placeholder values become empty. The length check keeps
            // a lone quote character, which both starts and ends with a quote, away from
            // substring(1, 0), which would throw.
            val ssid = try {
                val wifiInfo = wifiManager.connectionInfo
                val raw = wifiInfo.ssid?.trim() ?: ""
                when {
                    raw.isBlank() || raw.equals("<unknown ssid>", true) ||
                            raw.equals("0x", true) || raw.equals("unknown", true) -> ""
                    raw.startsWith("\"") && raw.endsWith("\"") && raw.length > 1 -> raw.substring(1, raw.length - 1)
                    else -> raw
                }
            } catch (e: Exception) {
                ""
            }

            // Buckets the RSSI into five levels, 0 to 4; any failure gives -1.
            val signalLevel = try {
                val rssi = wifiManager.connectionInfo.rssi
                WifiManager.calculateSignalLevel(rssi, 5)
            } catch (e: Exception) {
                -1
            }

            // First non-loopback IPv4 address of any interface
            var ipAddress: String? = null
            // Both loops stop at the first match, so the result depends on the order the system
            // enumerates interfaces. Interfaces other than Wi-Fi count, while loopback and IPv6
            // addresses are skipped.
            try {
                val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                while (networkInterfaces.hasMoreElements() && ipAddress == null) {
                    val network = networkInterfaces.nextElement()
                    val addresses = network.inetAddresses
                    while (addresses.hasMoreElements() && ipAddress == null) {
                        val address = addresses.nextElement()
                        if (!address.isLoopbackAddress && address is Inet4Address) {
                            ipAddress = address.hostAddress
                        }
                    }
                }
            } catch (e: Exception) {
            }

            // No IPv4 address found is stored as an empty string.
            wifi_state.value = NetworkInfo(connectionType, ssid, signalLevel, ipAddress ?: "")
        } catch (e: Exception) {
        }
    }

    /**
     * The suspend modifier does not move this blocking call off the caller's thread, so both
     * callers wrap it in Dispatchers.IO. A non-200 reply comes back as status fail, while
     * connection and decoding errors propagate to the caller's retry loop. The finally disconnects
     * in every case.
     */
    suspend fun fetchIpInfo(): IpApiResponse {
        // A system property can replace the base address, and the query asks only for the fields
        // IpApiResponse needs.
        val url = URL(System.getProperty("priletia.iplocation.url", "https://ip-api.com") + "/json/?fields=status,lat,lon,city,country")
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        connection.setRequestProperty("User-Agent", "Mozilla/5.0")

        return try {
            val responseCode = connection.responseCode
            AppLogger.info("Weather: ip-api HTTP $responseCode")
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
                val body = reader.readText()
                // Only the first 200 characters are logged, so a long body cannot flood the log.
                AppLogger.info("Weather: ip-api body=${body.take(200)}")
                json.decodeFromString<IpApiResponse>(body)
            } else {
                AppLogger.error("Weather: ip-api returned HTTP $responseCode")
                IpApiResponse(status = "fail")
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Same request pattern as fetchIpInfo: non-200 gives a default WeatherInfo, and other errors
     * propagate. Temperature is truncated toward zero by toInt, so 21.7 shows 21°C and -3.8 shows
     * -3°C; a missing current_weather block shows "--".
     */
    suspend fun fetchOpenMeteoWeather(lat: Double, lon: Double): WeatherInfo {
        val url = URL(System.getProperty("priletia.weather.url", "https://api.open-meteo.com") + "/v1/forecast?latitude=${lat}&longitude=${lon}&current_weather=true")
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        connection.setRequestProperty("User-Agent", "Mozilla/5.0")

        return try {
            val responseCode = connection.responseCode
            AppLogger.info("Weather: open-meteo HTTP $responseCode")
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
                val body = reader.readText()
                val response = json.decodeFromString<OpenMeteoResponse>(body)
                val weatherData = response.current_weather
                val tempStr = if (weatherData == null) "--" else "${weatherData.temperature.toInt()}°C"
                // A missing code defaults to 0, which describeWeatherCode turns into Clear even
                // when no temperature came back.
                val code = weatherData?.weathercode ?: 0
                val condition = describeWeatherCode(code)
                AppLogger.info("Weather: open-meteo temp=$tempStr, code=$code, condition=$condition")
                WeatherInfo(tempStr, condition)
            } else {
                AppLogger.error("Weather: open-meteo returned HTTP $responseCode")
                WeatherInfo()
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Groups the weather codes into display labels; any code not listed gives an empty label.
     */
    fun describeWeatherCode(code: Int): String {
        return when (code) {
            0 -> "Clear"
            1, 2, 3 -> "Cloudy"
            45, 48 -> "Foggy"
            51, 53, 55 -> "Drizzle"
            56, 57 -> "Freezing Drizzle"
            61, 63, 65 -> "Rainy"
            66, 67 -> "Freezing Rain"
            71, 73, 75 -> "Snow"
            77 -> "Snow Grains"
            80, 81, 82 -> "Rain Showers"
            85, 86 -> "Snow Showers"
            95 -> "Thunderstorm"
            96, 99 -> "Thunderstorm with Hail"
            else -> ""
        }
    }

    /**
     * Keeps only LIVE channels. While none exist it runs a sync, waits 3 s and reads again.
     * attempts rises before the check, so ten syncs run and the eleventh pass returns, leaving the
     * channel list untouched with nothing selected. Sync exceptions are swallowed so the next
     * cycle still runs.
     */
    fun loadChannels() {
        viewModelScope.launch {
            var channelList = withContext(Dispatchers.IO) {
                channelRepository.getAllChannels()
            }.filter { it.streamType == ChannelKind.LIVE }

            // Sync and retry until live channels appear, at most 10 times
            var attempts = 0
            while (channelList.isEmpty()) {
                attempts++
                if (attempts > 10) return@launch
                try {
                    syncRepository.fullSync(true)
                } catch (e: Exception) {
                }
                delay(3000)
                channelList = withContext(Dispatchers.IO) {
                    channelRepository.getAllChannels()
                }.filter { it.streamType == ChannelKind.LIVE }
            }

            // Must be published before any selection, because selectChannel reads channels_state
            // and ignores an index outside it.
            channels_state.value = channelList

            // Reads the stored id once; a non-positive id, or one that no longer matches a live
            // channel, falls through to the first channel.
            val lastChannelId = appPreferences.lastChannelIdFlow.first()
            if (lastChannelId > 0) {
                val index = channelList.indexOfFirst { it.id == lastChannelId }
                if (index >= 0) {
                    selectedIndex_state.value = index
                    selectChannel(index)
                    return@launch
                }
            }

            // The retry loop only exits with a non-empty list, so index 0 always exists here.
            selectChannel(0)
        }
    }

    /**
     * Cancelling the previous job lets rapid channel changes publish only the newest guide. The
     * current programme is published before the upcoming list is fetched, so the upcoming list
     * from the previous channel briefly stays visible. Cancellation is rethrown rather than
     * treated as a failure, so a cancelled job never nulls out data written by its replacement.
     */
    fun loadEpgForChannel(channelId: Int) {
        epgJob?.cancel()
        epgJob = viewModelScope.launch {
            try {
                val current = withContext(Dispatchers.IO) {
                    epgRepository.getCurrentProgram(channelId)
                }
                epgCurrent_state.value = current

                val upcoming = withContext(Dispatchers.IO) {
                    epgRepository.getUpcomingPrograms(channelId, 1)
                }
                epgUpcoming_state.value = upcoming.toList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                epgCurrent_state.value = null
                epgUpcoming_state.value = null
            }
        }
    }

    /**
     * Makes up to three IP lookups, pausing 5 s between them but not after the last. Each lookup
     * may also spend up to 10 s connecting and 10 s reading per request. A status other than
     * success counts as a failed attempt, the same as an exception. After three failures it tries
     * the stored manual city, and if that is unavailable it ends with empty weather and loading
     * cleared.
     */
    fun loadWeatherWithFallback() {
        viewModelScope.launch {
            weather_state.value = WeatherInfo(isLoading = true)

            val maxRetries = 3

            for (attempt in 0 until maxRetries) {
                try {
                    AppLogger.info("Weather: attempting IP geolocation (attempt ${attempt + 1})")
                    val ipInfo = withContext(Dispatchers.IO) { fetchIpInfo() }

                    AppLogger.info("Weather: ip-api response status=${ipInfo.status}, city=${ipInfo.city}, lat=${ipInfo.lat}, lon=${ipInfo.lon}")

                    if (ipInfo.status == "success") {
                        city = ipInfo.city
                        val country = ipInfo.country

                        AppLogger.info("Weather: fetching weather for lat=${ipInfo.lat}, lon=${ipInfo.lon}")
                        val weatherResult = withContext(Dispatchers.IO) {
                            fetchOpenMeteoWeather(ipInfo.lat, ipInfo.lon)
                        }

                        // Shown as city and country joined by a comma, for example Lyon, France.
                        weather_state.value = weatherResult.copy(city = "${ipInfo.city}, $country", isLoading = false)
                        AppLogger.info("Weather: success - ${weatherResult.temperature} ${weatherResult.condition}")
                        return@launch
                    }

                    AppLogger.error("Weather: ip-api returned status=${ipInfo.status}")
                } catch (e: Exception) {
                    AppLogger.error("Weather: fetch failed attempt ${attempt + 1}: ${e.message}", e)
                }

                if (attempt < maxRetries - 1) {
                    kotlinx.coroutines.delay(5000)
                }
            }

            AppLogger.error("Weather: IP geolocation failed, trying stored manual city")
            try {
                val manualCity = appPreferences.manualCityEnabledFlow.first()
                // The stored city is used only when manual city mode is turned on.
                if (manualCity) {
                    // A coordinate never stored reads as 0.0 and is treated as unset below.
                    val lat = appPreferences.selectedCityLatFlow.first() ?: 0.0
                    val lon = appPreferences.selectedCityLonFlow.first() ?: 0.0
                    val cityName = appPreferences.selectedCityNameFlow.first() ?: ""

                    // A coordinate of exactly 0.0 on either axis is rejected, as is a blank name.
                    if (lat != 0.0 && lon != 0.0 && cityName.isNotBlank()) {
                        AppLogger.info("Weather: using stored city $cityName ($lat, $lon)")
                        city = cityName
                        val weatherResult = withContext(Dispatchers.IO) {
                            fetchOpenMeteoWeather(lat, lon)
                        }
                        // The stored city is shown without a country, unlike the IP path.
                        weather_state.value = weatherResult.copy(city = cityName, isLoading = false)
                        AppLogger.info("Weather: stored city success - ${weatherResult.temperature} ${weatherResult.condition}")
                        return@launch
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("Weather: stored city fallback failed: ${e.message}", e)
            }

            AppLogger.error("Weather: all weather sources exhausted")
            weather_state.value = WeatherInfo(isLoading = false)
        }
    }

    /**
     * Runs the same three-attempt IP loop as loadWeatherWithFallback, but keeps the current
     * weather visible while loading and has no stored-city step, so exhausted retries go straight
     * to empty weather.
     */
    fun fetchLocationByIp() {
        viewModelScope.launch {
            weather_state.value = weather_state.value.copy(isLoading = true)

            val maxRetries = 3

            for (attempt in 0 until maxRetries) {
                try {
                    AppLogger.info("Weather: attempting IP geolocation (attempt ${attempt + 1})")
                    val ipInfo = withContext(Dispatchers.IO) { fetchIpInfo() }

                    AppLogger.info("Weather: ip-api response status=${ipInfo.status}, city=${ipInfo.city}, lat=${ipInfo.lat}, lon=${ipInfo.lon}")

                    if (ipInfo.status == "success") {
                        city = ipInfo.city
                        val country = ipInfo.country

                        AppLogger.info("Weather: fetching weather for lat=${ipInfo.lat}, lon=${ipInfo.lon}")
                        val weatherResult = withContext(Dispatchers.IO) {
                            fetchOpenMeteoWeather(ipInfo.lat, ipInfo.lon)
                        }

                        weather_state.value = weatherResult.copy(city = "${ipInfo.city}, $country", isLoading = false)
                        AppLogger.info("Weather: success - ${weatherResult.temperature} ${weatherResult.condition}")
                        return@launch
                    }

                    AppLogger.error("Weather: ip-api returned status=${ipInfo.status}")
                } catch (e: Exception) {
                    AppLogger.error("Weather: fetch failed attempt ${attempt + 1}: ${e.message}", e)
                }

                if (attempt < maxRetries - 1) {
                    kotlinx.coroutines.delay(5000)
                }
            }

            AppLogger.error("Weather: all retries exhausted, showing empty weather")
            weather_state.value = WeatherInfo(isLoading = false)
        }
    }

    /**
     * Ticks every 30 s until viewModelScope is cancelled, so the shown minute can lag by up to 30
     * s. Calendar months count from zero, hence the +1. Hour 9 and minute 5 give 09:05, followed
     * by two spaces and a zero-padded day/month/year.
     */
    fun startClock() {
        viewModelScope.launch {
            while (true) {
                val calendar = Calendar.getInstance()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month = calendar.get(Calendar.MONTH) + 1
                val year = calendar.get(Calendar.YEAR)

                val timeStr = String.format("%02d:%02d  %02d/%02d/%d", hour, minute, day, month, year)
                clockText_state.value = timeStr
                delay(30000L)
            }
        }
    }

    /**
     * A call returns at once while the current state says a sync is running.
     */
    fun syncChannels() {
        if (sync_state.value.isSyncing) return

        viewModelScope.launch {
            // A fresh state object marks syncing and also clears any earlier message.
            sync_state.value = UltimateHomeSyncState(isSyncing = true)
            try {
                val syncResult = syncRepository.fullSync(true)
                val appContext = getApplication<Application>()
                // The success message reports the count from getTotalCount.
                val message = if (!syncResult.success) {
                    appContext.getString(R.string.syncFailedText)
                } else {
                    val count = channelRepository.getTotalCount()
                    appContext.getString(R.string.syncSuccessFormat, count)
                }
                // Replacing the state clears isSyncing. Channels are then reloaded, but only on
                // this path, because the catch below shows an error without reloading.
                sync_state.value = UltimateHomeSyncState(message = message)
                loadChannels()
            } catch (e: Exception) {
                val appContext = getApplication<Application>()
                val message = appContext.getString(R.string.syncErrorFormat, e.message ?: "")
                sync_state.value = UltimateHomeSyncState(message = message)
            }
        }
    }

    fun onChannelSelected(index: Int) {
        selectChannel(index)
    }

    /**
     * An index outside the current list, including any index on an empty list, does nothing.
     * Otherwise it updates the index, channel and stream URL, stores the channel id in a separate
     * coroutine and starts the guide load.
     */
    fun selectChannel(index: Int) {
        val channelList = channels_state.value
        if (index >= 0 && index < channelList.size) {
            selectedIndex_state.value = index
            val channel = channelList[index]
            selectedChannel_state.value = channel
            streamUrl_state.value = channel.streamUrl

            viewModelScope.launch {
                appPreferences.setLastChannelId(channel.id)
            }

            loadEpgForChannel(channel.id)
        }
    }

    /**
     * Stops at the last channel with no wrap-around; on an empty list maxIndex is -1, so nothing
     * happens.
     */
    fun selectNextChannel() {
        val currentIndex = selectedIndex_state.value
        val maxIndex = channels_state.value.size - 1
        if (currentIndex < maxIndex) {
            val nextIndex = currentIndex + 1
            selectChannel(nextIndex)
        }
    }

    /**
     * Stops at the first channel with no wrap-around.
     */
    fun selectPreviousChannel() {
        val currentIndex = selectedIndex_state.value
        if (currentIndex > 0) {
            val prevIndex = currentIndex - 1
            selectChannel(prevIndex)
        }
    }

    /**
     * Every change cancels the previous search, so only the latest query can publish results. A
     * blank query clears results at once with no lookup, and the results keep only LIVE channels.
     */
    fun onSearchQueryChanged(query: String) {
        searchQuery_state.value = query
        searchJob?.cancel()

        if (query.isBlank()) {
            searchResults_state.value = listOf()
            searching_state.value = false
            return
        }

        searching_state.value = true
        searchJob = viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                channelRepository.searchChannels(query)
            }.filter { it.streamType == ChannelKind.LIVE }

            searchResults_state.value = results
        }
    }

    /**
     * Cancelling first stops a search that is still running from writing results after the reset.
     */
    fun clearSearch() {
        searchJob?.cancel()
        searchQuery_state.value = ""
        searchResults_state.value = listOf()
        searching_state.value = false
    }

    /**
     * Only the message is cleared, and isSyncing keeps whatever value it has.
     */
    fun dismissSyncMessage() {
        val current = sync_state.value
        sync_state.value = current.copy(message = null)
    }
}
