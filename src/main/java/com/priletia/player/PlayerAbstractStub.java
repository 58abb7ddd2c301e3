/*
 * Empty abstract class with no members; subclasses inherit no behavior.
 */
package com.priletia.player;

public abstract class PlayerAbstractStub {}
