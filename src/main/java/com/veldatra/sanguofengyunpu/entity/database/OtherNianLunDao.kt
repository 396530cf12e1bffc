/*
 * Inserts, edits and deletes OtherNianLunDB and OtherNianLunPerson rows, and reads them back as
 * Flows that re-emit on change. The two raw UPDATE queries rewrite chosen columns by id without
 * loading the row first.
 */
package com.veldatra.sanguofengyunpu.entity.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunDB
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson
import kotlinx.coroutines.flow.Flow

@Dao
interface OtherNianLunDao {

    /**
     * Returns the new row id, usable as the nianLunId that OtherNianLun joins person rows on.
     */
    @Insert
    fun addNianLun(otherNianLunDB: OtherNianLunDB):Long

    @Insert
    fun addName(otherNianLunPerson: OtherNianLunPerson)

    @Delete
    fun deleteNianLun(otherNianLunDB: OtherNianLunDB)

    @Delete
    fun deleteName(otherNianLunPerson: OtherNianLunPerson)

    @Update
    fun updateNianLun(otherNianLunDB: OtherNianLunDB)

    @Update
    fun updateName(otherNianLunPerson: OtherNianLunPerson)

    /**
     * Only the three colour columns of the row whose id matches change; an unknown id updates
     * nothing.
     */
    @Query("update othernianlun set noBornColor = :noBornColor, bornColor = :bornColor, ageColor = :ageColor where id = :id")
    fun updateColors(id: Int, noBornColor: Long, bornColor: Long, ageColor: Long)

    /**
     * order is quoted in backticks because ORDER is an SQL keyword.
     */
    @Query("update othernianlunperson set `order` = :order where id = :id")
    fun updateNianLunPersonOrder(id: Int, order: Int)

    @Transaction
    @Query("select * from nianLunListOther where id == :id")
    fun getNianLunWithNames(id:Int):Flow<OtherNianLun>

    /**
     * There is no ORDER BY, so row order is unspecified.
     */
    @Transaction
    @Query("select * from nameListOther where nianLunid == :id")
    fun getNameForNianLunID(id:Int):Flow<List<OtherNianLunPerson>>

    @Transaction
    @Query("select * from nianLunListOther order by createTime desc")
    fun getAllNianLunWithNames():Flow<List<OtherNianLun>>

}
