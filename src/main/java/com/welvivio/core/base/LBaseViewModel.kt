package com.welvivio.core.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel

open class LBaseViewModel(application: Application) : AndroidViewModel(application)
