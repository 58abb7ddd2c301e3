/*
 * Shows a full-screen splash image, then opens MainActivity after ten seconds unless the update
 * flow takes over first. On create, two background coroutines decide whether to offer an update.
 * One compares the version saved by an earlier sync. The other runs a full sync, saves the version
 * it reports and compares that. Both can write Compose state fields that the dialogs read, so
 * setting them recomposes the screen. Accepting the update cancels the timer, downloads an APK
 * into the cache directory, checks its signing certificates against the installed app and hands it
 * to the system installer; any failure shows a toast and moves straight on to MainActivity.
 */
package com.priletia.player

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.stringPreferencesKey
import coil.ImageLoader
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.datastore.dataStore
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import app.data.source.SyncSource
import com.priletia.player.ui.theme.RoseProTheme

/** [newBase] in the stored app language (SplashActivity and MainActivity attach to it). */
internal fun withStoredLanguage(newBase: Context): Context {
    // Reads one snapshot of the stored preferences and blocks the calling thread until it arrives,
    // because attachBaseContext must return a context synchronously.
    val lang = runBlocking { newBase.dataStore.data.first()[stringPreferencesKey("app_language")] }
    val resources = newBase.resources
    // Copies the current configuration so the base context's own is left untouched; with no stored
    // value, or an empty one, the copy keeps the system locale, while a stored "fr" gives
    // Locale("fr").
    val configuration = Configuration(resources.configuration)
    if (!lang.isNullOrEmpty()) {
        val locale = Locale(lang)
        configuration.setLocale(locale)
    }
    // Resources looked up through the returned context resolve in the chosen language.
    return newBase.createConfigurationContext(configuration)
}

@AndroidEntryPoint
class SplashActivity : SplashActivityBase() {

    @Inject
    lateinit var syncRepository: SyncSource

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Holds the ten-second fallback so downloadUpdate and goToMainNow can remove the same instance
     * from handler; it stays null until onCreate sets it.
     */
    private var hideRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Compose state read inside setContent: showUpdateDialog and latestVersion drive the offer
     * dialog, and isDownloading swaps it for a progress dialog.
     */
    private val showUpdateDialog = mutableStateOf(false)
    private val latestVersion = mutableStateOf("")
    private val isDownloading = mutableStateOf(false)

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base before the superclass attaches it, so every resource this activity loads
        // uses the stored language.
        super.attachBaseContext(withStoredLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Checks the version saved by a previous sync, so an update can be offered before the new
        // sync finishes; any read error leaves the dialog hidden.
        GlobalScope.launch {
            try {
                val storedVersion = appPreferences.lastAppVersionFlow.first()
                if (storedVersion != null && isNewerVersion(storedVersion, "8.6.1-ostora")) {
                    latestVersion.value = storedVersion
                    showUpdateDialog.value = true
                }
            } catch (e: Exception) {
            }
        }

        GlobalScope.launch {
            try {
                // Only a successful sync that reports a version updates the stored value, and it
                // is saved even when it is not newer than the running build.
                val result = syncRepository.fullSync()
                if (result.success) {
                    val syncedVersion = result.appVersion
                    if (syncedVersion != null) {
                        appPreferences.setLastAppVersion(syncedVersion)
                        // Skips the comparison when the stored-version check has already raised
                        // the dialog, so latestVersion keeps the value first shown.
                        if (!showUpdateDialog.value && isNewerVersion(syncedVersion, "8.6.1-ostora")) {
                            latestVersion.value = syncedVersion
                            showUpdateDialog.value = true
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        setContent {
            RoseProTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .background(MaterialTheme.colorScheme.surface),
                    contentAlignment = Alignment.Center
                ) {
                    // remember keeps the Animatable across recompositions and LaunchedEffect(Unit)
                    // runs once, so the image fades from transparent to opaque over 800 ms a
                    // single time.
                    val alpha = remember { Animatable(0f) }
                    LaunchedEffect(Unit) {
                        alpha.animateTo(1f, animationSpec = tween(800))
                    }
                    Image(
                        painter = painterResource(R.drawable.splash),
                        contentDescription = getString(R.string.app_name),
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(alpha.value),
                        contentScale = ContentScale.Crop
                    )
                }

                // Hidden while downloading so the two dialogs never stack; dismissing or skipping
                // only clears the flag and leaves the ten-second timer to open MainActivity.
                if (showUpdateDialog.value && !isDownloading.value) {
                    AlertDialog(
                        onDismissRequest = {
                            showUpdateDialog.value = false
                        },
                        title = { Text(getString(R.string.update_available_title)) },
                        text = {
                            Text(
                                getString(
                                    R.string.update_available_message,
                                    latestVersion.value
                                )
                            )
                        },
                        confirmButton = {
                            Button(onClick = { downloadUpdate() }) {
                                Text(getString(R.string.update_app_now))
                            }
                        },
                        dismissButton = {
                            TextButton(onClick = { showUpdateDialog.value = false }) {
                                Text(getString(R.string.skip_version))
                            }
                        }
                    )
                }

                if (isDownloading.value) {
                    // The empty onDismissRequest means back presses and outside taps do nothing;
                    // this dialog ends only when downloadUpdate clears isDownloading.
                    AlertDialog(
                        onDismissRequest = {},
                        confirmButton = {},
                        title = { Text(getString(R.string.downloading_format, getString(R.string.please_wait))) },
                        text = { CircularProgressIndicator() }
                    )
                }
            }
        }

        // Falls back to the main screen after 10 seconds
        hideRunnable = Runnable {
            // Keeps MainActivity from starting a second time when the activity is already
            // finishing, for example after an update has completed or failed.
            if (!isFinishing) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        }
        // Posted on the main looper, so the runnable runs on the UI thread unless a download or
        // goToMainNow removes it first.
        handler.postDelayed(hideRunnable!!, 10_000L)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Acts only at TRIM_MEMORY_RUNNING_LOW and higher levels, and only when the application is
        // a PrileTiaApplication; other cases just reach the superclass.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            (application as? PrileTiaApplication)?.let { ImageLoader(it).memoryCache?.clear() }
        }
    }

    private fun downloadUpdate() {
        // Setting the flag first swaps the offer dialog for the progress dialog, and removing the
        // timer keeps the splash from jumping to MainActivity mid-download.
        isDownloading.value = true
        handler.removeCallbacks(hideRunnable!!)

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val pkgName = packageName
                // A setting, so a local run can point the download at a stand-in (README)
                val updates = System.getProperty("priletia.update.url", "https://updates.example")
                // The hotel test runs first, so a package name containing both "hotel" and
                // "mobile" gets the hotel APK; any other name gets the TV APK.
                val downloadUrl = if (pkgName.contains("hotel")) {
                    "$updates/apk/RedPro-Hotel.apk"
                } else if (pkgName.contains("mobile")) {
                    "$updates/apk/RedPro-Mobile.apk"
                } else {
                    "$updates/apk/RedPro-TV.apk"
                }

                // Allows 30 s to connect and 120 s between reads of the APK stream, and follows
                // redirects.
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .build()

                // execute() blocks until the response headers arrive, which is why this coroutine
                // runs on Dispatchers.IO.
                val response = client.newCall(
                    Request.Builder().url(downloadUrl).build()
                ).execute()

                // A non-2xx status closes the response and throws into the catch below, which puts
                // the status code in the toast.
                if (!response.isSuccessful) {
                    response.close()
                    throw Exception("HTTP ${response.code}")
                }

                val body = response.body ?: throw Exception("Empty response body")

                // The fixed file name means each download overwrites the previous file in
                // cacheDir.
                val apkFile = File(
                    cacheDir,
                    "RedPro-Update-8.6.1-ostora.apk"
                )

                // use closes both streams even when the copy throws partway.
                FileOutputStream(apkFile).use { output ->
                    body.byteStream().use { input ->
                        input.copyTo(output)
                    }
                }

                // An APK whose certificates differ from the installed app's is deleted before the
                // installer ever sees it.
                if (!hasMatchingSignature(apkFile)) {
                    apkFile.delete()
                    throw Exception("Package signature mismatch")
                }

                // Compose state and startActivity are touched back on the main thread.
                withContext(Dispatchers.Main) {
                    isDownloading.value = false
                    showUpdateDialog.value = false

                    // The authority must match a FileProvider declared for this package, otherwise
                    // getUriForFile throws into the catch below.
                    val uri = FileProvider.getUriForFile(
                        this@SplashActivity,
                        "$pkgName.fileprovider",
                        apkFile
                    )

                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/vnd.android.package-archive")
                        // NEW_TASK lets the installer start in its own task, and the read grant
                        // lets it open the content URI.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    startActivity(intent)
                    finish()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    isDownloading.value = false
                    Toast.makeText(
                        this@SplashActivity,
                        "Update failed: ${e.message}",
                        Toast.LENGTH_LONG
                    ).show()
                    // After a failure the user goes straight on to MainActivity, since the timer
                    // was already removed when the download began.
                    goToMainNow()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun hasMatchingSignature(apkFile: File): Boolean {
        val pm = packageManager
        // A null parse result or a null signature array counts as no match.
        val archived = pm.getPackageArchiveInfo(apkFile.path, PackageManager.GET_SIGNATURES)
            ?.signatures ?: return false
        val installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            .signatures ?: return false
        // Compares as sets, so order and duplicates do not matter; an empty archive set is
        // rejected even if the installed set is also empty.
        return archived.isNotEmpty() && archived.toSet() == installed.toSet()
    }

    private fun goToMainNow() {
        // Removing the timer first keeps its runnable from launching MainActivity again later.
        hideRunnable?.let { handler.removeCallbacks(it) }
        if (!isFinishing) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    companion object {
        private fun isNewerVersion(latest: String, current: String): Boolean {
            // A build suffix is dropped, so "8.6.1-ostora" reads as [8, 6, 1].
            // "8.7" against it gives true; "8.6.1" gives false.
            val latestParts = latest.substringBefore("-").split(".").mapNotNull { it.toIntOrNull() }
            val currentParts = current.substringBefore("-").split(".").mapNotNull { it.toIntOrNull() }
            // Non-numeric parts are dropped rather than zeroed, so "8.x.2" reads as [8, 2] and
            // compares below [8, 6, 1].
            val maxLength = maxOf(latestParts.size, currentParts.size)
            for (i in 0 until maxLength) {
                val latestVal = latestParts.getOrElse(i) { 0 }
                val currentVal = currentParts.getOrElse(i) { 0 }
                if (latestVal > currentVal) return true
                if (latestVal < currentVal) return false
            }
            // Equal versions reach here and are reported as not newer.
            return false
        }
    }
}
