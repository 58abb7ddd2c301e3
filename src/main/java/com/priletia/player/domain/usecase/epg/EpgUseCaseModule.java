package com.priletia.player.domain.usecase.epg;

import androidx.compose.runtime.internal.M_2;

import kotlin.L_2;

/**
 * Has no members. EpgModuleFactory creates it through the default constructor.
 */
@L_2
@M_2
public final class EpgUseCaseModule {
}
