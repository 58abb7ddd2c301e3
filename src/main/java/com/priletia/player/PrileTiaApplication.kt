package com.priletia.player

/**
 * The application: HiltApplicationBase builds the singleton component (DaggerAppComponent) and
 * injects it before onCreate.
 */
class PrileTiaApplication : HiltApplicationBase()
