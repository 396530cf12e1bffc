package com.veldatra.sanguofengyunpu.entity.person

import com.veldatra.sanguofengyunpu.entity.person.数据类.Person
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJob
import com.veldatra.sanguofengyunpu.entity.person.数据类.Story

/**
 * @param person people
 * @param ageGuess 年龄过于年轻或没有记录的就估测一下
 */
fun addSanGuoRenWu(
    person: Person,
    storyList: List<Story>? = null,
    jobList: List<PersonJob>? = null,
    url: String = "",
    ageGuess: Int = 0
) {
    // url and ageGuess are always overwritten, even with the defaults "" and 0.
    person.url = url
    person.ageGuess = ageGuess
    // A null list keeps the Person's current list instead of clearing it.
    storyList?.let {
        person.storyList = storyList
    }
    jobList?.let {
        person.jobList = jobList
    }

    PersonStorage.addPerson(person)
}

fun addDefaultSanGuoRenWu() {
    // PersonStorage lives as long as the process while each NewViewModel calls this, so the
    // defaults are registered once: seeding and 重置数据 then write one copy of each person.
    if (PersonStorage.getAllPerson().isNotEmpty()) return
    addShuHanPerson()
    addCaoWeiPerson()
    addDongWuPerson()
    addQunXiongPerson()
}
