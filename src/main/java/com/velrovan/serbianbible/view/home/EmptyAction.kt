/*
 * A stateless singleton callback for places that need a () -> Unit that does nothing.
 */
package com.velrovan.serbianbible.view.home

private object EmptyAction : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
