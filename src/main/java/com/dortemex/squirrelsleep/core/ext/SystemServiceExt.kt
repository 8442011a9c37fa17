/*
 * Typed shortcuts that each look up one platform system service by its class through the single
 * reified helper systemServiceOf. Every wrapper returns a nullable result, because
 * ContextCompat.getSystemService yields null when no service of that class is available. Callers
 * must null-check before use. The lookup happens on the receiver Context at each call; nothing is
 * cached here.
 */
package com.dortemex.squirrelsleep.core.ext

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.job.JobScheduler
import android.content.ClipboardManager
import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.PowerManager
import android.os.Vibrator
import android.os.storage.StorageManager
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

/**
 * Shortcut for [ContextCompat.getSystemService].
 */
inline fun <reified T : Any> Context.systemServiceOf(): T? = ContextCompat.getSystemService(this, T::class.java)

/**
 * The manager is looked up from the receiver context, so which context is passed affects the
 * instance returned.
 */
fun Context.windowManager() = systemServiceOf<WindowManager>()

fun Context.inputMethodManager() = systemServiceOf<InputMethodManager>()

fun Context.clipboardManager() = systemServiceOf<ClipboardManager>()

fun Context.audioManager() = systemServiceOf<AudioManager>()

fun Context.locationManager() = systemServiceOf<LocationManager>()

/**
 * Returns a nullable TelephonyManager, so code that reads phone state needs a fallback path for
 * null.
 */
fun Context.telephonyManager() = systemServiceOf<TelephonyManager>()

fun Context.accessibilityManager() = systemServiceOf<AccessibilityManager>()

fun Context.downloadManager() = systemServiceOf<DownloadManager>()

fun Context.activityManager() = systemServiceOf<ActivityManager>()

fun Context.keyguardManager() = systemServiceOf<KeyguardManager>()

fun Context.notificationManager() = systemServiceOf<NotificationManager>()

fun Context.alarmManager() = systemServiceOf<AlarmManager>()

fun Context.uiModeManager() = systemServiceOf<UiModeManager>()

fun Context.storageManager() = systemServiceOf<StorageManager>()

fun Context.searchManager() = systemServiceOf<SearchManager>()

/**
 * Returns a nullable WifiManager; callers handle null like the other wrappers.
 */
fun Context.wifiManager() = systemServiceOf<WifiManager>()

fun Context.connectivityManager() = systemServiceOf<ConnectivityManager>()

/**
 * The lookup is keyed by the Vibrator class, not by a service-name string, so the generic type
 * alone decides which service is resolved.
 */
fun Context.vibrator() = systemServiceOf<Vibrator>()

fun Context.powerManager() = systemServiceOf<PowerManager>()

/**
 * Uses the same class-keyed lookup as every other wrapper in this file.
 */
fun Context.mediaRouter() = systemServiceOf<MediaRouter>()

fun Context.sensorManager() = systemServiceOf<SensorManager>()

fun Context.batteryManager() = systemServiceOf<BatteryManager>()

fun Context.jobScheduler() = systemServiceOf<JobScheduler>()

/**
 * Returns a nullable SubscriptionManager, checked like the others.
 */
fun Context.subscriptionManager() = systemServiceOf<SubscriptionManager>()

fun Context.carrierConfigManager() = systemServiceOf<CarrierConfigManager>()

/**
 * Getting the inflater from an Activity context gives one that uses that context for inflation.
 * Pass the context whose theme the views should use.
 */
fun Context.layoutInflater() = systemServiceOf<LayoutInflater>()
