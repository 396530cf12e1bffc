/*
 * Holds people in one process-wide in-memory list; getAllPerson returns a copy that later
 * additions don't alter.
 */
package com.veldatra.sanguofengyunpu.entity.person

import com.veldatra.sanguofengyunpu.entity.person.数据类.Person

object PersonStorage {
    private val personList = mutableListOf<Person>()

    fun addPerson(person: Person) {
        personList.add(person)
    }

    fun getAllPerson(): List<Person> {
        return personList.toList()
    }
}
