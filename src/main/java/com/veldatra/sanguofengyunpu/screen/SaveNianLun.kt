/*
 * Saves an OtherNianLun by first looking up a stored record with the same name; if there is none,
 * it shows a toast and stops. For cloud-sourced records, the DAO deletes the given record and its
 * persons, then reinserts the looked-up record. Other records go to updateOtherNianLunToMysql
 * instead. Each toast runs on the Main dispatcher.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveNianLun(viewModel: NewViewModel, newNianLun: OtherNianLun, context: Context) {
    val nianLun = viewModel.getOtherNianLunFromName(newNianLun.otherNianLunDB.name)
    if (nianLun == null) {
        withContext(Dispatchers.Main) {
            showUploadFirstToast(context)
        }
        return
    }
    if (newNianLun.otherNianLunDB.fromCloud) {
        // Replace the local copy with the fetched one, inserting it under a fresh id
        newNianLun.personList.forEach { person ->
            viewModel.database.otherNianLunDao().deleteName(person)
        }
        viewModel.database.otherNianLunDao().deleteNianLun(newNianLun.otherNianLunDB)
        // The id is reset to 0 before addNianLun, and the returned id is written into each person,
        // so the persons point at the reinserted row.
        nianLun.otherNianLunDB.id = 0
        val newId = viewModel.database.otherNianLunDao().addNianLun(nianLun.otherNianLunDB)
        nianLun.personList.forEach { person ->
            person.nianLunId = newId.toInt()
            viewModel.database.otherNianLunDao().addName(person)
        }
        withContext(Dispatchers.Main) {
            showUpdateSuccessToast(context)
        }
    } else {
        viewModel.updateOtherNianLunToMysql(newNianLun)
        withContext(Dispatchers.Main) {
            showUpdateSuccessToastAgain(context)
        }
    }
}
