/*
 * An empty final class with no members; EpgModuleFactory creates its instances.
 */
package com.priletia.player.domain.usecase.epg;



public final class EpgUseCaseModule {
}
