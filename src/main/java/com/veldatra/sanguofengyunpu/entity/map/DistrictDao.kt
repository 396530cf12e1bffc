/*
 * Room DAO over the district, location_entity and separatist tables; every call is synchronous
 * except getAllSeparatists, whose Flow re-emits whenever the separatist table changes.
 */
package com.veldatra.sanguofengyunpu.entity.map

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface DistrictDao {
    @Query("SELECT * FROM district")
    fun getAllDistricts(): List<DistrictEntity>

    /**
     * REPLACE removes a row with the same primary key before inserting this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDistrict(district: DistrictEntity)

    /**
     * Returns the new row id; without a conflict strategy a duplicate key throws.
     */
    @Insert
    fun insertLocation(location: LocationEntity) : Long

    @Query("SELECT * FROM location_entity where id = :locationId")
    fun getLocationFromID(locationId: Int) : LocationEntity

    @Query("select * from location_entity")
    fun getAllLocations() : List<LocationEntity>

    @Query("SELECT * from separatist")
    fun getAllSeparatists() : Flow<List<Separatist>>

    /**
     * When several rows share the name, the first row returned is used.
     */
    @Query("SELECT * FROM separatist WHERE name = :name")
    fun getSeparatistFromName(name: String): Separatist

    @Insert
    fun insertSeparatist(separatist: Separatist)

    @Update
    fun updateSeparatist(separatist: Separatist)

    @Delete
    fun deleteSeparatist(separatist: Separatist)
}
