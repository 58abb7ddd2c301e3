package com.priletia.player;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in SingletonComponent, so the application component can inject PrileTiaApplication
 * members.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = PrileTiaApplication.class
)
@GeneratedEntryPoint
public interface ApplicationInjector {
  void injectPrileTiaApplication(PrileTiaApplication prileTiaApplication);
}
