/*
 * Wires Hilt into PlayerActivity. The constructor registers a context-available listener that
 * calls inject, which builds the activity component manager on first use and injects through
 * PlayerActivityEntryPoint. onCreate attaches a saved-state holder when the application is a Hilt
 * component manager, and onDestroy clears that holder.
 */
package com.priletia.player.ui.features.player;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of {@link PlayerActivity}: injects it once a context is available.
 */
public abstract class PlayerBaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Guards the one-time creation of componentManagerInstance in componentManager.
   */
  public final Object lock = new Object();

  /**
   * Volatile, so the unlocked first check in componentManager sees a fully built manager; the
   * second check under lock stops two threads from creating separate managers.
   */
  public volatile ActivityComponentManager componentManagerInstance;

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Set before the injection call, so later context-available events skip injection and it runs at
   * most once per instance.
   */
  public boolean injected = false;

  public PlayerBaseActivity() {
    super();
    // Injection is deferred to the listener, because the component needs a context that the
    // constructor does not have yet.
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandle() {
    // Without a Hilt-generated application the holder stays null, which is why onDestroy checks
    // for null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the default view model creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PlayerActivityEntryPoint) generatedComponent()).injectPlayerActivity(UnsafeCasts.<PlayerActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's activity factory and returns the factory that Hilt
    // builds.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate found no Hilt application, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
