/*
 * Application base that builds the app's Dagger component through an ApplicationComponentManager
 * and injects the application's members once, from onCreate. The manager receives a supplier that
 * builds DaggerAppComponent with an ApplicationContextModule wrapping this instance.
 * generatedComponent and injectApplication both reach that component through componentManager.
 */
package com.priletia.player;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for PrileTiaApplication, which owns the singleton component.
 */
public abstract class HiltApplicationBase extends Application implements GeneratedComponentManagerHolder {

  public final ApplicationComponentManager applicationComponentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .applicationContextModule(new ApplicationContextModule(
                      HiltApplicationBase.this))
                  .build();
            }
          });

  @Override
  public final ApplicationComponentManager componentManager() {
    return applicationComponentManager;
  }

  /**
   * Set before injection runs, so any later call to injectApplication returns without touching the
   * component.
   */
  public boolean injected = false;

  public void injectApplication() {
    if (!injected) {
      injected = true;
        // The component is cast to the entry-point interface so its application injection method
        // can be called.
        ApplicationInjector applicationInjector = (ApplicationInjector) generatedComponent();
        // Unchecked cast; valid only when this instance is a PrileTiaApplication.
        PrileTiaApplication prileTiaApplication = UnsafeCasts.unsafeCast(this);
        applicationInjector.injectPrileTiaApplication(prileTiaApplication);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Ensure that injection happens before Application.onCreate().
    injectApplication();
    super.onCreate();
  }
}
