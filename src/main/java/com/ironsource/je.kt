/*
 * A scheduled thread pool that logs task failures and passes them to the report callback; both
 * callbacks do nothing by default.
 */
package com.ironsource

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledThreadPoolExecutor

internal class je constructor(
    i: Int = ke.a(),
    report: (Throwable?) -> Unit = {},
    log: (String) -> Unit = {}
) : ScheduledThreadPoolExecutor(i, ga()) {

    private val reportError = report
    private val logError = log

    // A task run through submit or schedule keeps its exception inside the Future, and t is null,
    // so get surfaces it. An ExecutionException is reported by its cause, and an interrupt is
    // logged, not reported, with its flag restored.
    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        if (t != null) {
            logError(errorMessage(t.toString()))
            reportError(t)
        } else if (r is Future<*> && r.isDone) {
            try {
                r.get()
            } catch (e: CancellationException) {
                r4.d().a(e)
                logError(errorMessage(e.toString()))
                reportError(e)
            } catch (e: ExecutionException) {
                r4.d().a(e)
                logError(errorMessage(e.toString()))
                reportError(e.cause)
            } catch (e: InterruptedException) {
                r4.d().a(e)
                logError(errorMessage(e.toString()))
                Thread.currentThread().interrupt()
            }
        }
    }

    private fun errorMessage(s: String): String {
        return "${je::class.java.name} RuntimeException caught: $s"
    }
}
