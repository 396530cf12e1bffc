package com.veldatra.sanguofengyunpu

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.veldatra.sanguofengyunpu.entity.person.PersonStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first start's seeding, when the app starts again (a new view model) before it has finished; a start with the remote server down. */
@RunWith(RobolectricTestRunner::class)
class SeedingTest {

    @Test
    fun aStartDuringTheFirstStartsSeedingStoresEachPersonOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Each start's activity holds its view model in its own store, cleared when it ends.
        val stores = List(2) { ViewModelStore() }
        val (first, second) = stores.map { ViewModelProvider(it, ViewModelProvider.NewInstanceFactory())[NewViewModel::class.java] }
        first.modelInit(context)
        second.modelInit(context)
        val count = PersonStorage.getAllPerson().size
        try {
            runBlocking {
                withTimeout(60_000) {
                    val persons = first.database.personDao().getAllPersonsWithStories().first { it.size >= count }
                    assertEquals(count, persons.map { it.person.name }.toSet().size)
                    assertEquals(count, persons.size)
                }
            }
        } finally {
            stores.forEach { it.clear() }
            // hands the view models' state writes on to Compose before the main looper is reset
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aStartWithTheRemoteServerDownDoesNotCrash() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes.add(e) } }
        val url = System.setProperty("mysql.url", "jdbc:mysql://127.0.0.1:9/sanguo")
        val store = ViewModelStore()
        try {
            // the view model sets up the remote tables and syncs answers when it is made
            ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[NewViewModel::class.java]
            Thread.sleep(3_000)
            assertEquals(emptyList<Throwable>(), synchronized(crashes) { crashes.toList() })
        } finally {
            if (url == null) System.clearProperty("mysql.url") else System.setProperty("mysql.url", url)
            Thread.setDefaultUncaughtExceptionHandler(handler)
            store.clear()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
