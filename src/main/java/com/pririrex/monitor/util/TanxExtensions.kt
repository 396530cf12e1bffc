package com.pririrex.monitor.tanxc_if

/**
 * Called as TanxTry.addListener(listener) through the companion receiver.
 */
fun TanxTry.Companion.addListener(listener: TanxListener) {

}
