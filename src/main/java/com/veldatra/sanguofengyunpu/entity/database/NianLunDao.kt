/*
 * Manages nianLunList rows and their nameList children; the Flow reads re-emit whenever either
 * table changes.
 */
package com.veldatra.sanguofengyunpu.entity.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunDB
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunName
import kotlinx.coroutines.flow.Flow

@Dao
interface NianLunDao {
    /**
     * Returns the new row id, which is the value each NianLunName.nianLunId must carry to attach
     * to this row.
     */
    @Insert
    fun addNianLun(nianLunDB: NianLunDB):Long

    @Insert
    fun addName(nianLunName: NianLunName)

    /**
     * Deleting a row also removes its nameList rows through the cascading foreign key.
     */
    @Delete
    fun deleteNianLun(nianLunDB: NianLunDB)

    @Delete
    fun deleteName(nianLunName: NianLunName)

    @Update
    fun updateNianLun(nianLunDB: NianLunDB)

    @Transaction
    @Query("select * from nianLunList where id == :id")
    fun getNianLunWithNames(id:Int):Flow<NianLun>

    /**
     * Newest first: a row with createTime 200 comes before one with 100.
     */
    @Transaction
    @Query("select * from nianLunList order by createTime desc")
    fun getAllNianLunWithNames():Flow<List<NianLun>>

}
