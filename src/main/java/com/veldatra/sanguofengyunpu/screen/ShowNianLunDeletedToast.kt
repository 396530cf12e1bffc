/*
 * Passes a fixed deletion message to the shared showToast helper.
 */
package com.veldatra.sanguofengyunpu.screen

import android.content.Context
import com.veldatra.sanguofengyunpu.showToast

/**
 * 显示改年轮已删除的提示信息
 */
suspend fun showNianLunDeletedToast(context: Context) {
    showToast(context, "改年轮已删除")
}
