/*
 * Covers person rows with their stories and jobs; person reads return PersonStoryDB wrappers as
 * Flows that re-emit on change.
 */
package com.veldatra.sanguofengyunpu.entity.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJobDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB
import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB
import kotlinx.coroutines.flow.Flow

@Dao
interface PersonDao {

    @Insert
    fun addPerson(person: PersonDB):Long

    @Delete
    fun deletePerson(person: PersonDB)

    /**
     * Clears person only; story rows are removed separately by deleteAllStory or
     * deleteStoryForPersonID.
     */
    @Query ("delete from person")
    fun deleteAllPerson()

    @Query ("delete from story")
    fun deleteAllStory()

    @Query("delete from story where personID == :id ")
    fun deleteStoryForPersonID(id: Int)

    @Update
    fun modifyPerson(person: PersonDB)

    @Insert
    fun addJob(job: PersonJobDB)

    @Insert
    fun addStory(story:StoryDB)

    @Delete
    fun deleteStory(story:StoryDB)

    @Update
    fun modifyStory(story:StoryDB)

    /**
     * Exact name match: emits null when no person has that name, and only the first row if several
     * do.
     */
    @Transaction
    @Query("Select * from person where name == :personName")
    fun getPersonWithStories(personName:String): Flow<PersonStoryDB?>

    @Transaction
    @Query("Select * from person")
    fun getAllPersonsWithStories(): Flow<MutableList<PersonStoryDB>>

    /**
     * Substring match: keyword ab matches cab and abc. An empty keyword matches every non-null
     * name, and % or _ in it act as wildcards.
     */
    @Transaction
    @Query("Select * from person where name like '%' || :keyword || '%'")
    fun searchPersonsByName(keyword: String): Flow<List<PersonStoryDB>>


}
