/*
 * A click handler that does nothing when it is invoked.
 */
package com.velrovan.serbianbible.view.home

object HomeNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
