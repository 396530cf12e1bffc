/*
 * Declares addListener as an extension called as TanxTry.addListener(listener).
 */
package com.pririrex.monitor.util

fun TanxTry.Companion.addListener(listener: TanxListener) {

}
