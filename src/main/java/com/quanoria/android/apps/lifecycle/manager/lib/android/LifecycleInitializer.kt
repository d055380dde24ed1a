/*
 * Creates the single LifecycleManagerImpl at app startup through androidx.startup and stores it in
 * LifecycleManagerImpl.instance; this initializer has no dependencies.
 */
package com.quanoria.android.apps.lifecycle.manager.lib.android

import androidx.startup.Initializer

import manager.LifecycleManagerImpl

import android.app.Application
import android.content.Context
import android.util.Log

class LifecycleInitializer : Initializer<LifecycleManagerImpl> {
    override fun create(context: Context): LifecycleManagerImpl {
        Log.d("halo_lifecycle_lib", arrayOf<Any>("LifecycleManagerImpl.initialize").joinToString(" "))
        // Throws IllegalArgumentException if an instance is already set.
        require(LifecycleManagerImpl.instance == null) { "already initialized" }
        return LifecycleManagerImpl((context.applicationContext as Application)).also {
            LifecycleManagerImpl.instance = it
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
