// Stand-in for drake Net (not served): a timer on the main thread. Interval(period, unit) counts
// one period from start() and then runs its finish callbacks; cancel() stops it without them.
package com.drake.net.time

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import java.util.concurrent.TimeUnit

class Interval(private val period: Long, private val unit: TimeUnit) {
    private val handler = Handler(Looper.getMainLooper())
    private val finishList = mutableListOf<Interval.(Long) -> Unit>()
    private val done = Runnable { finishList.forEach { it(this, period) } }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishList.add(block) }

    fun start(): Interval = apply {
        handler.removeCallbacks(done)
        handler.postDelayed(done, unit.toMillis(period))
    }

    fun cancel() {
        handler.removeCallbacks(done)
    }

    fun life(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval = apply {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == lifeEvent) cancel()
        })
    }
}
