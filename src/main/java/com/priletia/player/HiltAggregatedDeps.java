package com.priletia.player;

import app.hilt.deps.MainActivityEntryPoints;
import app.hilt.deps.PrileTiaApplicationEntryPoints;
import app.hilt.deps.SplashActivityEntryPoints;
import app.hilt.deps.AppModuleDeps;
import app.hilt.deps.NetworkChangeReceiverEntryPoints;
import app.hilt.deps.HeartbeatServiceEntryPoints;
import app.hilt.deps.RemoteCommandServiceEntryPoints;
import app.hilt.deps.WatchdogServiceEntryPoints;
import app.hilt.deps.ActivationViewModelBindsDeps;
import app.hilt.deps.ActivationViewModelKeyDeps;
import app.hilt.deps.ContinueWatchingViewModelBindsDeps;
import app.hilt.deps.ContinueWatchingViewModelKeyDeps;
import app.hilt.deps.EPGViewModelBindsDeps;
import app.hilt.deps.EPGViewModelKeyDeps;
import app.hilt.deps.FavoritesViewModelBindsDeps;
import app.hilt.deps.FavoritesViewModelKeyDeps;
import app.hilt.deps.HistoryViewModelBindsDeps;
import app.hilt.deps.HistoryViewModelKeyDeps;
import app.hilt.deps.HomeViewModelBindsDeps;
import app.hilt.deps.HomeViewModelKeyDeps;
import app.hilt.deps.LiveTvViewModelBindsDeps;
import app.hilt.deps.LiveTvViewModelKeyDeps;
import app.hilt.deps.MediaInfoViewModelBindsDeps;
import app.hilt.deps.MediaInfoViewModelKeyDeps;
import app.hilt.deps.MoviesViewModelBindsDeps;
import app.hilt.deps.MoviesViewModelKeyDeps;
import app.hilt.deps.PlayerActivityEntryPoints;
import app.hilt.deps.PlayerViewModelBindsDeps;
import app.hilt.deps.PlayerViewModelKeyDeps;
import app.hilt.deps.SearchViewModelBindsDeps;
import app.hilt.deps.SearchViewModelKeyDeps;
import app.hilt.deps.SeriesEpisodesViewModelBindsDeps;
import app.hilt.deps.SeriesEpisodesViewModelKeyDeps;
import app.hilt.deps.SeriesViewModelBindsDeps;
import app.hilt.deps.SeriesViewModelKeyDeps;
import app.hilt.deps.PlaylistInfoViewModelBindsDeps;
import app.hilt.deps.PlaylistInfoViewModelKeyDeps;
import app.hilt.deps.SettingsViewModelBindsDeps;
import app.hilt.deps.SettingsViewModelKeyDeps;
import app.hilt.deps.AdminSettingsViewModelBindsDeps;
import app.hilt.deps.AdminSettingsViewModelKeyDeps;
import app.hilt.deps.UltimateHomeViewModelBindsDeps;
import app.hilt.deps.UltimateHomeViewModelKeyDeps;
import app.hilt.deps.HotelWelcomeViewModelBindsDeps;
import app.hilt.deps.HotelWelcomeViewModelKeyDeps;
import app.hilt.deps.ActivityComponentDeps;
import app.hilt.deps.ActivityRetainedComponentDeps;
import app.hilt.deps.FragmentComponentDeps;
import app.hilt.deps.ServiceComponentDeps;
import app.hilt.deps.ViewComponentDeps;
import app.hilt.deps.ViewModelComponentDeps;
import app.hilt.deps.ViewWithFragmentComponentDeps;
import app.hilt.deps.HiltViewModelFactoryDeps;
import app.hilt.deps.ActivityComponentBuilderDeps;
import app.hilt.deps.FragmentComponentBuilderDeps;
import app.hilt.deps.ActivityRetainedComponentBuilderDeps;
import app.hilt.deps.ServiceComponentBuilderDeps;
import app.hilt.deps.ViewModelComponentBuilderDeps;
import app.hilt.deps.SingletonComponentDeps;
import app.hilt.deps.ApplicationContextModuleDeps;
import app.hilt.deps.ViewComponentBuilderDeps;
import app.hilt.deps.ViewWithFragmentComponentBuilderDeps;
import app.hilt.deps.SavedStateHandleHolderDeps;
import app.hilt.deps.DefaultViewModelFactoriesDeps;

import dagger.hilt.internal.aggregatedroot.codegen._com_priletia_player_RoseProApplication;
import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityRetainedComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_FragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ServiceComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewModelComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewWithFragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_FragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ServiceComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewModelComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_components_SingletonComponent;

/**
 * Component tree dependencies of the application's Hilt components.
 */
@ComponentTreeDeps(
    aggregatedDeps = {
        MainActivityEntryPoints.class,
        PrileTiaApplicationEntryPoints.class,
        SplashActivityEntryPoints.class,
        AppModuleDeps.class,
        NetworkChangeReceiverEntryPoints.class,
        HeartbeatServiceEntryPoints.class,
        RemoteCommandServiceEntryPoints.class,
        WatchdogServiceEntryPoints.class,
        ActivationViewModelBindsDeps.class,
        ActivationViewModelKeyDeps.class,
        ContinueWatchingViewModelBindsDeps.class,
        ContinueWatchingViewModelKeyDeps.class,
        EPGViewModelBindsDeps.class,
        EPGViewModelKeyDeps.class,
        FavoritesViewModelBindsDeps.class,
        FavoritesViewModelKeyDeps.class,
        HistoryViewModelBindsDeps.class,
        HistoryViewModelKeyDeps.class,
        HomeViewModelBindsDeps.class,
        HomeViewModelKeyDeps.class,
        LiveTvViewModelBindsDeps.class,
        LiveTvViewModelKeyDeps.class,
        MediaInfoViewModelBindsDeps.class,
        MediaInfoViewModelKeyDeps.class,
        MoviesViewModelBindsDeps.class,
        MoviesViewModelKeyDeps.class,
        PlayerActivityEntryPoints.class,
        PlayerViewModelBindsDeps.class,
        PlayerViewModelKeyDeps.class,
        SearchViewModelBindsDeps.class,
        SearchViewModelKeyDeps.class,
        SeriesEpisodesViewModelBindsDeps.class,
        SeriesEpisodesViewModelKeyDeps.class,
        SeriesViewModelBindsDeps.class,
        SeriesViewModelKeyDeps.class,
        PlaylistInfoViewModelBindsDeps.class,
        PlaylistInfoViewModelKeyDeps.class,
        SettingsViewModelBindsDeps.class,
        SettingsViewModelKeyDeps.class,
        AdminSettingsViewModelBindsDeps.class,
        AdminSettingsViewModelKeyDeps.class,
        UltimateHomeViewModelBindsDeps.class,
        UltimateHomeViewModelKeyDeps.class,
        HotelWelcomeViewModelBindsDeps.class,
        HotelWelcomeViewModelKeyDeps.class,
        ActivityComponentDeps.class,
        ActivityRetainedComponentDeps.class,
        FragmentComponentDeps.class,
        ServiceComponentDeps.class,
        ViewComponentDeps.class,
        ViewModelComponentDeps.class,
        ViewWithFragmentComponentDeps.class,
        HiltViewModelFactoryDeps.class,
        ActivityComponentBuilderDeps.class,
        FragmentComponentBuilderDeps.class,
        ActivityRetainedComponentBuilderDeps.class,
        ServiceComponentBuilderDeps.class,
        ViewModelComponentBuilderDeps.class,
        SingletonComponentDeps.class,
        ApplicationContextModuleDeps.class,
        ViewComponentBuilderDeps.class,
        ViewWithFragmentComponentBuilderDeps.class,
        SavedStateHandleHolderDeps.class,
        DefaultViewModelFactoriesDeps.class
    },
    defineComponentDeps = {
        _dagger_hilt_android_components_ActivityComponent.class,
        _dagger_hilt_android_components_ActivityRetainedComponent.class,
        _dagger_hilt_android_components_FragmentComponent.class,
        _dagger_hilt_android_components_ServiceComponent.class,
        _dagger_hilt_android_components_ViewComponent.class,
        _dagger_hilt_android_components_ViewModelComponent.class,
        _dagger_hilt_android_components_ViewWithFragmentComponent.class,
        _dagger_hilt_android_internal_builders_ActivityComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder.class,
        _dagger_hilt_android_internal_builders_FragmentComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ServiceComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewModelComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder.class,
        _dagger_hilt_components_SingletonComponent.class
    },
    rootDeps = _com_priletia_player_RoseProApplication.class
)
public final class HiltAggregatedDeps {
}
