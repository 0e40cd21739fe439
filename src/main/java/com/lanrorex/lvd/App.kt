package com.lanrorex.lvd

import android.app.Application

import core.AppContext

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
    }
}
