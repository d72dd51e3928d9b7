/*
 * Each call flips the shared counter flag to its opposite value.
 */
package com.velrovan.serbianbible.view.home

object HomeToggleCounterAction : () -> Unit {
    override fun invoke() {
        counter.value = !counter.value
    }
}
