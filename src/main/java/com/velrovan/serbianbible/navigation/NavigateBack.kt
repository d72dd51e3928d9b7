/*
 * Removes the top back-stack entry; the Boolean that popBackStack returns is dropped.
 */
package com.velrovan.serbianbible.navigation

import androidx.navigation.NavHostController

/** Back to the previous screen. */
fun NavHostController.navigateBack() {
    popBackStack()
}
