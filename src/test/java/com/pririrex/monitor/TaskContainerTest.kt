/*
 * Tests the containers ContainerFactory creates. A serial container runs tasks in order on one
 * named worker, and a parallel one runs as many tasks at once as its size. A main or never-created
 * container refuses execute.
 */
package com.pririrex.monitor

import com.pririrex.monitor.thread.ContainerFactory
import com.pririrex.monitor.thread.ContainerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.TimeUnit

class TaskContainerTest {

    @Test
    fun serialRunsTasksInOrderOnOneWorker() {
        val container = ContainerFactory().create()
        // Even with size 4, this serial container runs everything on Worker-0.
        container.createContainer("serial", ContainerType.KSerial, 4)
        val seen = Collections.synchronizedList(mutableListOf<String>())
        val done = CountDownLatch(5)
        repeat(5) { i -> container.execute { seen += "$i@${Thread.currentThread().name}"; done.countDown() } }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Expected: 0@Worker-0 through 4@Worker-0, in submission order.
        assertEquals((0 until 5).map { "$it@Worker-0" }, seen)
    }

    @Test
    fun parallelRunsTasksAtTheSameTime() {
        val container = ContainerFactory().create()
        container.createContainer("parallel", ContainerType.KParallel, 3)
        // Each task waits for the other two, so this only finishes when three run at once.
        val barrier = CyclicBarrier(3)
        val names = Collections.synchronizedSet(mutableSetOf<String>())
        val done = CountDownLatch(3)
        repeat(3) {
            container.execute {
                barrier.await(5, TimeUnit.SECONDS)
                names += Thread.currentThread().name
                done.countDown()
            }
        }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Three threads, named Worker-0 to Worker-2, ran the tasks.
        assertEquals(setOf("Worker-0", "Worker-1", "Worker-2"), names)
    }

    @Test
    fun mainAndUncreatedContainersRefuseTasks() {
        val main = ContainerFactory().create()
        main.createContainer("main", ContainerType.KMain, 1)
        // A main-type container throws IllegalStateException on execute, as does one whose
        // createContainer was never called.
        assertThrows(IllegalStateException::class.java) { main.execute {} }
        assertThrows(IllegalStateException::class.java) { ContainerFactory().create().execute {} }
    }
}
