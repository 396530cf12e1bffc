/*
 * Wraps an ExecutorService picked by container type, and execute throws IllegalStateException
 * until createContainer has set one.
 */
package com.pririrex.monitor.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class TaskContainer : Container {
    /**
     * Stays null until createContainer runs, and KMain leaves it null.
     */
    private var executor: ExecutorService? = null
    /**
     * Shared across calls, so thread names keep counting when the pool is replaced.
     */
    private val threadFactory: ThreadFactory = NumberedThreadFactory()

    private fun requireExecutor(): ExecutorService {
        return executor ?: error("ExecutorService is not initialized, please invoke func createContainer")
    }

    override fun createContainer(label: String, containerType: ContainerType, threadCount: Int) {
        when (containerType) {
            ContainerType.KSerial -> executor = Executors.newSingleThreadExecutor(threadFactory)
            // threadCount is used only here, and newFixedThreadPool rejects values below one.
            ContainerType.KParallel, ContainerType.KGlobal -> executor = Executors.newFixedThreadPool(threadCount, threadFactory)
            // KMain gets no executor
            else -> {}
        }
    }

    override fun execute(task: () -> Unit) {
        requireExecutor().execute { task() }
    }
}
