package com.priletia.player.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * The device-admin component for kiosk mode: lock-task packages are set and the admin removed
 * through it. It asks for no policies (res/xml/device_admin.xml).
 */
class KioskDeviceAdminReceiver : DeviceAdminReceiver()
