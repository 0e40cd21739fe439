package com.welvivio.core.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.core.coroutine.Coroutine

import kotlinx.coroutines.CoroutineScope

open class LBaseViewModel(application: Application) : AndroidViewModel(application) {

    /** Runs [block] off the main thread in this model's scope. */
    fun <T> execute(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(viewModelScope, block = block)
}
