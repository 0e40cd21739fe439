// Stand-in for drake Net (not served): a timer on the main thread. Interval(period, unit) counts
// one period from start() and then runs its finish callbacks; Interval(end, period, unit) ticks
// 0, 1, ... end to its subscribers, one period apart, then finishes. cancel() stops it without them.
package com.drake.net.time

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.TimeUnit

class Interval(private val end: Long, private val period: Long, private val unit: TimeUnit) {
    constructor(period: Long, unit: TimeUnit) : this(-1, period, unit)

    private val handler = Handler(Looper.getMainLooper())
    private val subscribeList = mutableListOf<Interval.(Long) -> Unit>()
    private val finishList = mutableListOf<Interval.(Long) -> Unit>()
    private var count = 0L
    private val done = Runnable { finishList.forEach { it(this, if (end < 0) period else end) } }
    private val tick: Runnable = Runnable {
        subscribeList.forEach { it(this, count) }
        if (count >= end) done.run() else handler.postDelayed(nextTick(), unit.toMillis(period))
    }

    private fun nextTick() = tick.also { count++ }

    fun subscribe(block: Interval.(Long) -> Unit): Interval = apply { subscribeList.add(block) }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishList.add(block) }

    fun start(): Interval = apply {
        cancel()
        count = 0
        if (end < 0) handler.postDelayed(done, unit.toMillis(period)) else handler.post(tick)
    }

    fun cancel() {
        handler.removeCallbacks(done)
        handler.removeCallbacks(tick)
    }

    fun life(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval = apply {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == lifeEvent) cancel()
        })
    }
}
