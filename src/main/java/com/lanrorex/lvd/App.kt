package com.lanrorex.lvd

import android.app.Application

import appdata.AppData

import com.tencent.mmkv.MMKV

import core.AppContext

import startup.AppInitializer

import storage.StorageHolder

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
        MMKV.initialize(this)
        StorageHolder.mmkv = MMKV.defaultMMKV()
        // After the first run's consent, FirstActivity no longer runs the initializer itself.
        if (!AppData.showPrivacy) AppInitializer.init(this)
    }
}
