package com.velrovan.serbianbible.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController

/** The controller's current destination is still alive (not destroyed), so it may navigate. */
val NavHostController.isNotDestroyed: Boolean
    get() = currentBackStackEntry?.lifecycle?.currentState != Lifecycle.State.DESTROYED
