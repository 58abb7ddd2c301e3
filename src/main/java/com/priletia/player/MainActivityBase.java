/*
 * Base for MainActivity that owns an activity component manager and performs member injection. The
 * constructor registers a context-available listener that fires when super.onCreate makes the
 * context available, so injectActivity completes before onCreate goes on to
 * injectSavedStateHandle. componentManager lazily creates the manager under componentLock, and
 * both generatedComponent and the saved-state holder go through it. onDestroy clears the holder
 * obtained in onCreate.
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

public abstract class MainActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the unsynchronized null check in componentManager sees a fully built manager;
   * null until first use.
   */
  public volatile ActivityComponentManager activityComponentManager;
  public final Object componentLock = new Object();
  /**
   * Assigned only when the application is a GeneratedComponentManager, otherwise left null, which
   * onDestroy checks.
   */
  public SavedStateHandleHolder savedStateHolder;
  /**
   * Guards injectActivity so that a repeated context-available callback does not inject a second
   * time.
   */
  public boolean injected = false;

    public MainActivityBase() {
        super();
        registerInjectionListener();
    }

  /**
   * Registers a listener that injects the activity once a context is available.
   */
  public final void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the fast path skips the lock once the manager exists, and the second
    // check stops two threads from each creating one.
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
   * Overridable factory hook; because of the lock, componentManager calls it at most once per
   * activity.
   */
  public ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final void injectSavedStateHandle() {
    // Inject SavedStateHandleHolder at the point where Bundle savedInstanceState is valid.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHolder = componentManager().getSavedStateHandleHolder();
      // Creation extras are supplied only when the holder reports itself invalid; otherwise it is
      // used as returned.
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public void injectActivity() {
    if (!injected) {
      // The flag is set before the cast and injection, so a re-entrant or repeated call returns at
      // once.
      injected = true;
      MainActivityInjector injector = (MainActivityInjector) generatedComponent();
      MainActivity activity = UnsafeCasts.unsafeCast(this);
      injector.injectMainActivity(activity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this activity and the superclass factory to DefaultViewModelFactories, which chooses
    // the factory returned.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Calling super first lets the context-available listener run, so injection is done before the
    // holder is fetched.
    super.onCreate(savedInstanceState);
    injectSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Skipped when onCreate never assigned the holder.
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
