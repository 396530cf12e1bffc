package com.veldatra.sanguofengyunpu

import android.app.Application
import com.veldatra.sanguofengyunpu.entity.database.AppDatabase

/**
 * The Application of every Robolectric test (robolectric.properties: application=...). Each test gets a fresh
 * Application, data directory and preferences, but statics live on between tests in one JVM: the Room singleton
 * would stay open on the previous test's database, whose rows the next first start would add to. It is forgotten
 * here, so each test starts as the app's first start does.
 */
class FreshStartApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
