/*
 * Dagger calls homeViewmodelobj on each injection, and without a scope annotation every call
 * returns a new homeViewmodel.
 */
package com.velrovan.serbianbible.data.di

import com.velrovan.serbianbible.view.home.homeViewmodel
import dagger.Module
import dagger.Provides

/** Provides the reading screen's view model (through AppModule_HomeViewmodelobjFactory). */
@Module
object AppModule {
    @Provides
    fun homeViewmodelobj(): homeViewmodel = homeViewmodel()
}
