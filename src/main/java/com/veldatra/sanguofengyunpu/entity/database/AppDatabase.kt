/*
 * Defines the Room database holding all listed entity tables and exposing one DAO per area.
 * getDatabase builds it lazily, and every later call reuses that one instance.
 */
package com.veldatra.sanguofengyunpu.entity.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunDB
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunName
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunDB
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import com.veldatra.sanguofengyunpu.entity.map.Converters
import com.veldatra.sanguofengyunpu.entity.map.DistrictDao
import com.veldatra.sanguofengyunpu.entity.map.DistrictEntity
import com.veldatra.sanguofengyunpu.entity.map.LocationEntity
import com.veldatra.sanguofengyunpu.entity.map.Separatist
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJobDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB

/**
 * No migration is set on the builder, so changing a listed entity's columns needs a higher version
 * and a migration, or opening an existing file fails.
 */
@Database(
    entities = [PersonDB::class, StoryDB::class, PersonJobDB::class,DistrictEntity::class, LocationEntity::class, Separatist::class,
        NianLunDB::class,NianLunName::class,OtherNianLunDB::class,OtherNianLunPerson::class, LiuYan::class],
    version = 1, exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        private const val dbName = "database.db"
        //单例模式
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                // Re-checking inside the lock stops two threads that both saw null from each
                // building a database.
                instance ?: Room.databaseBuilder(context, AppDatabase::class.java, dbName).build()
                    .also { instance = it }
            }
        }
    }

    abstract fun personDao(): PersonDao
    abstract fun districtDao():DistrictDao
    abstract fun nianLunDao():NianLunDao
    abstract fun otherNianLunDao():OtherNianLunDao
    abstract fun liuYanDao():LiuYanDao

}
