package com.velrovan.serbianbible

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.velrovan.serbianbible.navigation.SetUpNavigation
import com.velrovan.serbianbible.navigation.TimerViewModel
import com.velrovan.serbianbible.navigation.timerViewModel
import com.velrovan.serbianbible.view.utils

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils.activity = this
        timerViewModel = TimerViewModel()
        setContent {
            SetUpNavigation(rememberNavController(), this)
        }
    }
}
