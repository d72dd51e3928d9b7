/*
 * Supplies homeViewmodel instances by delegating to the single AppModule instance's provider
 * method and rejecting a null result. The factory keeps no state, so one shared instance serves
 * every caller.
 */
package com.velrovan.serbianbible.data.di;

import com.velrovan.serbianbible.view.home.homeViewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_HomeViewmodelobjFactory implements Factory<homeViewmodel> {
  @Override
  public homeViewmodel get() {
    return homeViewmodelobj();
  }

  public static AppModule_HomeViewmodelobjFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static homeViewmodel homeViewmodelobj() {
    // Throws instead of returning null if the module's method yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.homeViewmodelobj());
  }

  /**
   * Class initialization builds INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final AppModule_HomeViewmodelobjFactory INSTANCE = new AppModule_HomeViewmodelobjFactory();
  }
}
