/*
 * Base for SplashActivity that keeps a lazily created activity component manager and injects the
 * activity once. Its constructor hooks a context-available listener, so injection runs inside
 * super.onCreate before injectSavedStateHandle. Every component access goes through
 * componentManager, which builds the manager at most once under componentLock. The saved-state
 * holder fetched in onCreate is cleared in onDestroy.
 */
package com.priletia.player;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the lock-free read in componentManager observes a completely constructed
   * manager; null before the first call.
   */
  public volatile ActivityComponentManager activityComponentManager;
  public final Object componentLock = new Object();
  /**
   * Null unless the application is a GeneratedComponentManager, which is why onDestroy tests it
   * before clearing.
   */
  public SavedStateHandleHolder savedStateHolder;
  /**
   * Stops injectActivity from injecting twice if the listener is notified more than once.
   */
  public boolean injected = false;

  public SplashActivityBase() {
    super();
    registerInjectionListener();
  }

  /**
   * Registers a listener that injects the activity once a context is available.
   */
  private void registerInjectionListener() {
    // Registered in the constructor, before any lifecycle callback, so the listener is in place
    // when the context first becomes available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first null test avoids locking once the manager exists; the second, under the lock,
    // keeps concurrent first calls from creating two managers.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createActivityComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Subclasses may override this to supply another manager; it runs only once, inside
   * componentManager's lock.
   */
  public ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void injectSavedStateHandle() {
    // Inject SavedStateHandleHolder at the point where Bundle savedInstanceState is valid.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid.
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectActivity() {
    if (!injected) {
      // Marked injected before any work, so a nested or later call does nothing.
      injected = true;
        SplashActivityEntryPoint injector = (SplashActivityEntryPoint) generatedComponent();
        // Unchecked cast; injection fits only when the runtime class is SplashActivity.
        SplashActivity activity = UnsafeCasts.unsafeCast(this);
        injector.injectSplashActivity(activity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's DefaultViewModelFactories pick the ViewModel factory, given this activity and
    // the superclass default.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate fires the context-available listener, so injection has finished before the
    // holder is obtained.
    super.onCreate(savedInstanceState);
    injectSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // No-op when the holder was never assigned in onCreate.
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
