package com.veldatra.sanguofengyunpu.screen

import android.content.Context

import com.veldatra.sanguofengyunpu.NewViewModel
import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callback taking no arguments; each call starts a new coroutine in scope, so repeated calls run
 * independently.
 */
class LiuYanCoroutineSave(
    private val scope: CoroutineScope,
    private val hasAnswer: Boolean,
    private val newViewModel: NewViewModel,
    private val liuYan: LiuYan,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Database and view-model work runs on IO; the notices switch to Main.
        scope.launch(Dispatchers.IO) {
            // An entry that already has an answer is deleted both through the view model and
            // locally, then the refresh is skipped.
            if (hasAnswer) {
                newViewModel.deleteLiuYan(liuYan.liuYanID)
                newViewModel.database.liuYanDao().deleteLiuYan(liuYan)
                withContext(Dispatchers.Main) {
                    showLiuYanDeleted(context)
                }
                return@launch
            }
            // Write the fetched answer into the local row; notify if there is still none
            var has = false
            newViewModel.selectLiuYan(liuYan.liuYanID).forEach {
                if (it.liuYanID == liuYan.liuYanID) {
                    // The local row is written even when the fetched answer is null, overwriting
                    // any stored answer. A copy, so the list Room sends back differs from the shown one.
                    newViewModel.database.liuYanDao().updateLiuYan(liuYan.copy(answer = it.answer, answerTime = it.answerTime))
                    if (it.answer != null) {
                        has = true
                    }
                }
            }
            // Also reached when the fetch returns no matching ID.
            if (!has) {
                withContext(Dispatchers.Main) {
                    showLiuYanNotAnswered(context)
                }
            }

        }
    }
}
