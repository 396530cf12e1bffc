/*
 * Names threads Worker-0, Worker-1 and onward, in creation order.
 */
package com.pririrex.monitor.thread

import java.util.concurrent.ThreadFactory

class NumberedThreadFactory : ThreadFactory {
    private var counter = 0
    override fun newThread(r: Runnable): Thread = Thread(r, "Worker-${counter++}")
}
