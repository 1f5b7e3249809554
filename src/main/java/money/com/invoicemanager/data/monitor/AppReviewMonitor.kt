/*
 * Each session callback passes a fixed condition string to maybeShow. If at least two whole months
 * have passed since the saved time, the string goes into a replay-one shared flow and the current
 * time is saved. observeMessages exposes displayFlow, which drops a condition equal to the last
 * one let through. lastCondition is one field for every collector.
 */
package money.com.invoicemanager.data.monitor

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import money.com.invoicemanager.core.data.repository.prefs.PrefsRepository
import money.com.invoicemanager.core.data.util.SessionController

/**
 * Monitor that decides when to ask for an app review, based on user actions
 * and the time since the review dialog was last shown
 */
class AppReviewMonitor(prefsRepository: PrefsRepository) : SessionController  {
    private val prefs = prefsRepository
    private val prefsFlow = prefs.prefsFlow
    /**
     * With DROP_OLDEST, tryEmit never fails, and a new collector receives the latest trigger.
     */
    private val triggers = MutableSharedFlow<String>(
        replay = 1, // Keep only the most recent trigger
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    @OptIn(ExperimentalCoroutinesApi::class)
    private val displayFlow = triggers.flatMapLatest { condition ->
        if (lastCondition != null && lastCondition == condition) {
            emptyFlow()
        } else {
            lastCondition = condition
            flow { emit(condition) }
        }
    }

    fun isDue() : Boolean {

        // ChronoUnit.MONTHS counts only whole months in the system zone, so one day short of two
        // months gives 1 and is not due.
        var monthsDiff = ChronoUnit.MONTHS.between(ZonedDateTime.ofInstant(
            Instant.ofEpochSecond(prefsFlow.value.lastShownReviewDialogTimeInSec),
            ZoneId.systemDefault()),
            ZonedDateTime.now())
        //show at most every 2 months
        return monthsDiff >= 2
    }

    fun saveLastShown()  {
        prefs.setLastShownReviewDialogTimeInSec(ZonedDateTime.now().toEpochSecond())
    }


    private var lastCondition : String? = null

    fun maybeShow(condition: String) {
        if (isDue()) {
            triggers.tryEmit(condition)
            // The time is saved whether or not anyone collects the trigger.
            saveLastShown()
        }
    }

    override fun start() {
        maybeShow("unlock")
    }

    override fun stop() {
        maybeShow("detail")

    }
    //count some actions
    private var actionCount = 0
    override fun pause() {
        // The pre-increment makes the fourth pause the first to try; the count is never reset, so
        // each later pause tries too.
        if (++actionCount >= 4) {
            maybeShow("tree")

        }
    }

    override fun resume() {
        maybeShow("prize")
    }

    override fun reset() {
        maybeShow("scan")
    }

    override fun observeMessages(): Flow<String> {
        return displayFlow
    }
}
