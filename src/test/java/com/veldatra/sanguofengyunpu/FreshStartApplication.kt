package com.veldatra.sanguofengyunpu

import android.app.Application
import com.veldatra.sanguofengyunpu.entity.database.AppDatabase
import com.veldatra.sanguofengyunpu.entity.person.PersonStorage

/**
 * The Application of every Robolectric test (robolectric.properties: application=...). Each test gets a fresh
 * Application, data directory and preferences, but statics live on between tests in one JVM: the Room singleton
 * (still open on the previous test's file) and the built-in person list, which every NewViewModel extends. Both
 * are forgotten here, so each test starts as the app's first start does.
 */
class FreshStartApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (PersonStorage::class.java.getDeclaredField("personList").apply { isAccessible = true }
            .get(PersonStorage) as MutableList<*>).clear()
    }
}
