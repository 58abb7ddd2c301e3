/*
 * Empty abstract class declaring no fields, constructors or methods.
 */
package com.priletia.player;

public abstract class PlayerBaseStub {}
