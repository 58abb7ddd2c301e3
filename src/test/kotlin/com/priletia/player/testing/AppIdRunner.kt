package com.priletia.player.testing

import java.io.File
import java.util.Properties
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.internal.DefaultManifestFactory
import org.robolectric.internal.ManifestFactory

/**
 * Runs a test as the app built under another application id, as run.sh's -Dapp.id does (aapt's
 * --rename-manifest-package): `@Config(manifest = "<application id>")` names the id, whose
 * manifest and resources tools/aapt.sh builds too. Without it, the build's own id.
 */
class AppIdRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getManifestFactory(config: Config): ManifestFactory {
        val id = config.manifest
        if (id == Config.DEFAULT_MANIFEST_NAME || id == Config.NONE) return super.getManifestFactory(config)
        val properties = Properties().apply { putAll(buildSystemApiProperties) }
        // tools/aapt.sh builds the manifest and resources under each id beside the build's own
        val dir = File(File(properties.getProperty("android_merged_manifest")).parentFile, "app-id/$id")
        properties.setProperty("android_merged_manifest", File(dir, "AndroidManifest.xml").path)
        properties.setProperty("android_resource_apk", File(dir, "resources.ap_").path)
        val factory = DefaultManifestFactory(properties)
        return ManifestFactory { factory.identify(Config.Builder(it).setManifest(Config.DEFAULT_MANIFEST_NAME).build()) }
    }
}
