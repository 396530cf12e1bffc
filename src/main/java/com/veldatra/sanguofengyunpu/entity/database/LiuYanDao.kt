/*
 * Inserts, updates and deletes rows of the liuYan table; getAllLiuYan returns a Flow that emits
 * the whole list again after each change to that table.
 */
package com.veldatra.sanguofengyunpu.entity.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan
import kotlinx.coroutines.flow.Flow

@Dao
interface LiuYanDao {

   @Insert
   fun addLiuYan(liuYan: LiuYan)

   @Update
   fun updateLiuYan(liuYan: LiuYan)

   @Delete
   fun deleteLiuYan(liuYan: LiuYan)

   @Transaction
   @Query("select * from liuYan")
   fun getAllLiuYan():Flow<List<LiuYan>>
}
