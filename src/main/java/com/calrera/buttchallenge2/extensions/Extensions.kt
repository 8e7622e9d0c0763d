/*
 * Thin wrappers over Android calls used by the Kotlin helpers and screens: private prefs opened by
 * name, get overloads chosen by the default's type, put overloads, a current-time Calendar, and
 * service and string lookups.
 */
package com.calrera.buttchallenge2.extensions

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import java.util.Calendar

fun Context.preferences(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)

fun SharedPreferences.get(key: String, default: Boolean): Boolean = getBoolean(key, default)

fun SharedPreferences.get(key: String, default: Int): Int = getInt(key, default)

fun SharedPreferences.get(key: String, default: String?): String? = getString(key, default)

/**
 * Each put commits at once, so a read right after it sees the new value.
 */
fun SharedPreferences.put(key: String, value: Boolean) = edit().putBoolean(key, value).commit()

fun SharedPreferences.put(key: String, value: Int) = edit().putInt(key, value).commit()

fun newCalendar(): Calendar = Calendar.getInstance()

fun Context.notificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

fun Context.stringRes(id: Int): String = getString(id)
