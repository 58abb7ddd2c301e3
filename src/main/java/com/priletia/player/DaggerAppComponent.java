/*
 * Builds the app's dependency graph as four components that all draw on one SingletonC.
 * Builder.build needs an ApplicationContextModule and creates SingletonC, whose providers lazily
 * make and then reuse the preferences, JSON and HTTP stack, backend API, database, DAOs and the
 * playlist, EPG, content and sync sources. The retained, activity and view-model builders each
 * pass that same SingletonC down, so every lower component reads one shared set of singletons
 * instead of building its own. ActivityC injects MainActivity and SplashActivity and gives Hilt's
 * view-model factory a key map and a ViewModelCBuilder; ViewModelC then maps each of 18 view-model
 * classes to a provider that makes a new view model from those singletons. Every builder's build
 * throws until its required setters have been called.
 */
package com.priletia.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.data.source.PlaylistSource;
import app.data.source.DataSource;
import app.data.source.EpgSource;
import app.data.source.SyncSource;

import backend.api.BackendApi;

import com.priletia.player.data.local.datastore.AppPreferences;
import com.priletia.player.data.local.db.AppDatabase;
import com.priletia.player.data.local.db.dao.ChannelDao;
import com.priletia.player.data.local.db.dao.SharedChannelDao;
import com.priletia.player.data.local.db.dao.FavoriteDao;
import com.priletia.player.data.local.db.dao.HistoryDao;
import com.priletia.player.data.local.db.dao.PlaylistDao;
import com.priletia.player.data.local.db.dao.ProgramDao;
import com.priletia.player.data.remote.interceptor.AuthInterceptor;
import com.priletia.player.di.ApiServiceFactory;
import com.priletia.player.di.AppDatabaseFactory;
import com.priletia.player.di.ContentDaoFactory;
import com.priletia.player.di.ContentRepositoryFactory;
import com.priletia.player.di.FavoriteDaoFactory;
import com.priletia.player.di.EpgProgramDaoFactory;
import com.priletia.player.di.EpgRepositoryFactory;
import com.priletia.player.di.HttpClientFactory;
import com.priletia.player.di.JsonFactory;
import com.priletia.player.di.ChannelDaoFactory;
import com.priletia.player.di.PlaylistRepositoryFactory;
import com.priletia.player.di.HistoryDaoFactory;
import com.priletia.player.di.SyncRepositoryFactory;
import com.priletia.player.di.PlaylistDaoFactory;
import com.priletia.player.ui.features.activation.ActivationViewModel;
import com.priletia.player.ui.features.continuewatching.ContinueWatchingEnabled_Factory;
import com.priletia.player.ui.features.continuewatching.ContinueWatchingViewModel;
import com.priletia.player.ui.features.continuewatching.ContinueWatchingViewModel_Factory;
import com.priletia.player.ui.features.epg.EPGViewModel;
import com.priletia.player.ui.features.epg.EpgEnabled_Factory;
import com.priletia.player.ui.features.epg.EpgViewModel_Factory;
import com.priletia.player.ui.features.favorites.FavoritesEnabled_Factory;
import com.priletia.player.ui.features.favorites.FavoritesViewModel;
import com.priletia.player.ui.features.favorites.FavoritesViewModel_Factory;
import com.priletia.player.ui.features.history.HistoryEnabled_Factory;
import com.priletia.player.ui.features.history.HistoryViewModel;
import com.priletia.player.ui.features.history.HistoryViewModel_Factory;
import com.priletia.player.ui.features.home.HomeEnabled_Factory;
import com.priletia.player.ui.features.home.HomeViewModel;
import com.priletia.player.ui.features.home.HomeViewModel_Factory;
import com.priletia.player.ui.features.live.LiveEnabled_Factory;
import com.priletia.player.ui.features.live.LiveTvViewModel;
import com.priletia.player.ui.features.live.LiveViewModel_Factory;
import com.priletia.player.ui.features.mediainfo.MediaInfoEnabledFactory;
import com.priletia.player.ui.features.mediainfo.MediaInfoViewModel;
import com.priletia.player.ui.features.mediainfo.MediaInfoViewModelFactory;
import com.priletia.player.ui.features.movies.MoviesEnabledFactory;
import com.priletia.player.ui.features.movies.MoviesViewModel;
import com.priletia.player.ui.features.movies.MoviesViewModelFactory;
import com.priletia.player.ui.features.player.PlayerEnabledFactory;
import com.priletia.player.ui.features.player.PlayerViewModel;
import com.priletia.player.ui.features.player.PlayerViewModelFactory;
import com.priletia.player.ui.features.search.SearchEnabledFactory;
import com.priletia.player.ui.features.search.SearchViewModel;
import com.priletia.player.ui.features.search.SearchViewModelFactory;
import com.priletia.player.ui.features.series.SeriesEnabledProvider;
import com.priletia.player.ui.features.series.SeriesEpisodesEnabledProvider;
import com.priletia.player.ui.features.series.SeriesEpisodesViewModel;
import com.priletia.player.ui.features.series.SeriesEpisodesViewModelFactory;
import com.priletia.player.ui.features.series.SeriesViewModel;
import com.priletia.player.ui.features.series.SeriesViewModelFactory;
import com.priletia.player.ui.features.settings.PlaylistInfoViewModel;
import com.priletia.player.ui.features.settings.SettingsEnabledProvider;
import com.priletia.player.ui.features.settings.PlaylistInfoEnabledProvider;
import com.priletia.player.ui.features.settings.PlaylistInfoViewModelFactory;
import com.priletia.player.ui.features.settings.SettingsViewModel;
import com.priletia.player.ui.features.settings.SettingsViewModelFactory;
import com.priletia.player.ui.features.settings.admin.AdminSettingsEnabledProvider;
import com.priletia.player.ui.features.settings.admin.AdminSettingsFactory;
import com.priletia.player.ui.features.settings.admin.AdminSettingsViewModel;
import com.priletia.player.ui.features.ultimate.UltimateEnabledProvider;
import com.priletia.player.ui.features.ultimate.UltimateHomeViewModel;
import com.priletia.player.ui.features.ultimate.UltimateViewModelFactory;
import com.priletia.player.ui.features.welcome.HotelWelcomeViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

/**
 * The app's component tree, written by hand in the shape Hilt's processor would generate (no
 * annotation processor runs in this build): the singleton component (application context,
 * AppModule's bindings, each built once), and per activity a retained component, an activity
 * component and, per view model, a view-model component. Hilt's runtime reaches them through the
 * entry-point interfaces they implement (ActivityRetainedComponentManager,
 * ActivityComponentManager, DefaultViewModelFactories, HiltViewModelFactory).
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * No instances: the only way into the graph is builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a fresh Builder, so each build() starts a separate SingletonC with its own
   * lazily created singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null module is rejected here with a NullPointerException from Preconditions.checkNotNull,
     * so the builder never holds null.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Must follow applicationContextModule(...): while the module is unset,
     * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule.
     */
    public SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonC(applicationContextModule);
    }
  }

  /**
   * SingletonComponent: each binding is wrapped in DoubleCheck, so it is built once, on first use.
   */
  public static final class SingletonC implements GeneratedComponent, ApplicationInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    /**
     * Taken from the module once, in the constructor, and handed on to AppPreferences, the
     * database factory and HotelWelcomeViewModel.
     */
    public final Context applicationContext;
    /**
     * Passed to the playlist and sync sources and to every view model below that takes an
     * Application.
     */
    public final Application application;
    /**
     * Every Provider field below is a DoubleCheck wrapper: its lambda runs on the first get(), and
     * every later get() returns that same object, so constructing SingletonC builds none of them.
     */
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<AuthInterceptor> authInterceptorProvider;
    public final Provider<Json> jsonProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<BackendApi> backendApiProvider;
    public final Provider<AppDatabase> appDatabaseProvider;
    public final Provider<PlaylistDao> playlistDaoProvider;
    /**
     * Holds SharedChannelDao from ChannelDaoFactory, while contentDaoProvider below holds
     * ChannelDao from ContentDaoFactory; they are two separate singletons over the same
     * AppDatabase.
     */
    public final Provider<SharedChannelDao> channelDaoProvider;
    public final Provider<ChannelDao> contentDaoProvider;
    public final Provider<ProgramDao> programDaoProvider;
    public final Provider<FavoriteDao> favoriteDaoProvider;
    public final Provider<HistoryDao> historyDaoProvider;
    public final Provider<PlaylistSource> playlistSourceProvider;
    public final Provider<EpgSource> epgSourceProvider;
    public final Provider<DataSource> dataSourceProvider;
    public final Provider<SyncSource> syncSourceProvider;

    /**
     * Each lambda reads only providers assigned on earlier lines. Java lets a lambda read a blank
     * final field by simple name only once that field is definitely assigned, so moving an
     * assignment above one it depends on stops compilation.
     */
    SingletonC(ApplicationContextModule applicationContextModule) {
      // Unlike every binding below, the two context values are read eagerly, when the component is
      // constructed.
      this.applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      this.application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
      this.appPreferencesProvider = DoubleCheck.provider(() -> new AppPreferences(applicationContext));
      this.authInterceptorProvider = DoubleCheck.provider(() -> new AuthInterceptor(appPreferencesProvider.get()));
      this.jsonProvider = DoubleCheck.provider(() -> JsonFactory.provideJson());
      // The client carries the auth interceptor, so the first get() here also creates the
      // interceptor and, through it, AppPreferences.
      this.okHttpClientProvider = DoubleCheck.provider(() -> HttpClientFactory.provideHttpClient(authInterceptorProvider.get()));
      // Worked chain: the first backendApiProvider.get() calls okHttpClientProvider, then
      // authInterceptorProvider, then appPreferencesProvider, and after that jsonProvider; all
      // four are cached, so a later appPreferencesProvider.get() returns the very instance made
      // inside this chain.
      this.backendApiProvider = DoubleCheck.provider(() -> ApiServiceFactory.provideApiService(okHttpClientProvider.get(), jsonProvider.get()));
      // All six DAO providers below call appDatabaseProvider.get(), so they share one AppDatabase,
      // created by whichever DAO is asked for first.
      this.appDatabaseProvider = DoubleCheck.provider(() -> AppDatabaseFactory.provideAppDatabase(applicationContext));
      this.playlistDaoProvider = DoubleCheck.provider(() -> PlaylistDaoFactory.providePlaylistDao(appDatabaseProvider.get()));
      this.channelDaoProvider = DoubleCheck.provider(() -> ChannelDaoFactory.provideChannelDao(appDatabaseProvider.get()));
      this.contentDaoProvider = DoubleCheck.provider(() -> ContentDaoFactory.provideContentDao(appDatabaseProvider.get()));
      this.programDaoProvider = DoubleCheck.provider(() -> EpgProgramDaoFactory.provideEpgProgramDao(appDatabaseProvider.get()));
      this.favoriteDaoProvider = DoubleCheck.provider(() -> FavoriteDaoFactory.provideFavoriteDao(appDatabaseProvider.get()));
      this.historyDaoProvider = DoubleCheck.provider(() -> HistoryDaoFactory.provideHistoryDao(appDatabaseProvider.get()));
      // Needs the playlist and shared channel DAOs, preferences and the application, so its first
      // get() also creates the database.
      this.playlistSourceProvider = DoubleCheck.provider(() -> PlaylistRepositoryFactory.providePlaylistRepository(
          playlistDaoProvider.get(), channelDaoProvider.get(), appPreferencesProvider.get(), application));
      this.epgSourceProvider = DoubleCheck.provider(() -> EpgRepositoryFactory.provideEpgRepository(programDaoProvider.get()));
      // Combines four DAOs (shared channels, favorites, history, programs); most view models below
      // read this source.
      this.dataSourceProvider = DoubleCheck.provider(() -> ContentRepositoryFactory.provideContentRepository(
          channelDaoProvider.get(), favoriteDaoProvider.get(), historyDaoProvider.get(), programDaoProvider.get()));
      // The widest binding: its first get() pulls in the whole backend API chain, the database,
      // two DAOs and the playlist source. Whoever asks for it first, SplashActivity injection or a
      // view model, pays for building all of them.
      this.syncSourceProvider = DoubleCheck.provider(() -> SyncRepositoryFactory.provideSyncRepository(
          backendApiProvider.get(), appPreferencesProvider.get(), playlistDaoProvider.get(), channelDaoProvider.get(),
          playlistSourceProvider.get(), application));
    }

    @Override
    public void injectPrileTiaApplication(PrileTiaApplication prileTiaApplication) {
      // The application has no injected members.
    }

    /**
     * Returns a new builder on each call, each bound to this same SingletonC.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this);
    }
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonC singletonC;
    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws IllegalStateException until savedStateHandleHolder(...) has been called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedC(singletonC);
    }
  }

  /**
   * ActivityRetainedComponent: outlives configuration changes; owns the retained lifecycle that
   * ActivityRetainedComponentManager clears.
   */
  private static final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    /**
     * The only graph state this component reaches; it adds no bindings of its own.
     */
    final SingletonC singletonC;
    /**
     * One lifecycle per retained component, created together with it and returned unchanged by
     * getActivityRetainedLifecycle.
     */
    final RetainedLifecycleImpl activityRetainedLifecycle = new RetainedLifecycleImpl();

    ActivityRetainedC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call yields a new ActivityCBuilder given only the singleton component, so an
      // ActivityC reaches the singletons directly.
      return new ActivityCBuilder(singletonC);
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonC singletonC;
    private Activity activity;

    ActivityCBuilder(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Throws IllegalStateException until activity(...) has been called with a non-null activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityC(singletonC);
    }
  }

  /**
   * ActivityComponent: injects the activities and hands Hilt's view-model factory its key set and
   * the view-model component builder.
   */
  private static final class ActivityC implements ActivityComponent, GeneratedComponent,
      MainActivityInjector, SplashActivityEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    final SingletonC singletonC;

    ActivityC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Must run before MainActivity.onCreate, which reads the lateinit appPreferences to build
      // NavGraph; reading it unset would throw UninitializedPropertyAccessException. It receives
      // the same AppPreferences singleton that every other binding uses.
      MainActivityMembersInjector.injectAppPreferences(mainActivity, singletonC.appPreferencesProvider.get());
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      // The sync source is fetched first; if it did not exist yet, building it also creates
      // AppPreferences through the auth chain, so the next line gets that same instance.
      splashActivity.syncRepository = singletonC.syncSourceProvider.get();
      splashActivity.appPreferences = singletonC.appPreferencesProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Hands Hilt's default factory the key map and a new ViewModelCBuilder. Both are rebuilt on
      // every call, but any view model built through them still draws on the same singletons.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC));
    }

    /**
     * The @HiltViewModel classes, each with the value its *Enabled factory gives (true where it
     * has none).
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // A new HashMap per call with 18 entries, naming exactly the 18 classes that
      // ViewModelC.getHiltViewModelMap has providers for; keep the two lists in step when adding a
      // view model.
      Map<Class<?>, Boolean> keys = new HashMap<>();
      // ActivationViewModel and HotelWelcomeViewModel have no *Enabled factory, so their value is
      // a literal true.
      keys.put(ActivationViewModel.class, true);
      // From here on each value is whatever that class's provideEnabled returns, read afresh each
      // time the map is built.
      keys.put(ContinueWatchingViewModel.class, ContinueWatchingEnabled_Factory.provideEnabled());
      keys.put(EPGViewModel.class, EpgEnabled_Factory.provideEnabled());
      keys.put(FavoritesViewModel.class, FavoritesEnabled_Factory.provideEnabled());
      keys.put(HistoryViewModel.class, HistoryEnabled_Factory.provideEnabled());
      keys.put(HomeViewModel.class, HomeEnabled_Factory.provideEnabled());
      keys.put(HotelWelcomeViewModel.class, true);
      keys.put(LiveTvViewModel.class, LiveEnabled_Factory.provideEnabled());
      keys.put(MediaInfoViewModel.class, MediaInfoEnabledFactory.provideEnabled());
      keys.put(MoviesViewModel.class, MoviesEnabledFactory.provideEnabled());
      keys.put(PlayerViewModel.class, PlayerEnabledFactory.provideEnabled());
      keys.put(SearchViewModel.class, SearchEnabledFactory.provideEnabled());
      keys.put(SeriesEpisodesViewModel.class, SeriesEpisodesEnabledProvider.provideEnabled());
      keys.put(SeriesViewModel.class, SeriesEnabledProvider.provideEnabled());
      keys.put(PlaylistInfoViewModel.class, PlaylistInfoEnabledProvider.provideEnabled());
      keys.put(SettingsViewModel.class, SettingsEnabledProvider.provideEnabled());
      keys.put(AdminSettingsViewModel.class, AdminSettingsEnabledProvider.provideEnabled());
      keys.put(UltimateHomeViewModel.class, UltimateEnabledProvider.provideEnabled());
      return keys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Also a new builder per call, tied to the same SingletonC as the one handed out by
      // getHiltInternalFactoryFactory.
      return new ViewModelCBuilder(singletonC);
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle for one view-model component; both must
   * be set before build().
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonC singletonC;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // A null handle throws NullPointerException here, so build() only ever sees a missing value,
      // not a null one passed in.
      this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Checked in this order, so with neither value set the IllegalStateException names
      // SavedStateHandle, not ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelC(singletonC);
    }
  }

  /**
   * ViewModelComponent: the map HiltViewModelFactory looks each view model up in, built through
   * the view models' *_Factory / *Factory newInstance methods (constructors where there is none).
   */
  private static final class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Short name for the singleton component, read by every provider in the view-model map.
     */
    final SingletonC s;

    ViewModelC(SingletonC singletonC) {
      this.s = singletonC;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Rebuilt on each call. Each entry runs only when Hilt asks for that class, and each run
      // makes a new view model, while its arguments are the shared singletons.
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      // Has no factory class, so it is constructed directly; it is the only view model here given
      // the content ChannelDao rather than a source.
      map.put(ActivationViewModel.class, () -> new ActivationViewModel(s.appPreferencesProvider.get(), s.backendApiProvider.get(),
          s.syncSourceProvider.get(), s.playlistDaoProvider.get(), s.contentDaoProvider.get(), s.application));
      // Reads the history DAO directly instead of going through the content source.
      map.put(ContinueWatchingViewModel.class, () -> ContinueWatchingViewModel_Factory.newInstance(s.historyDaoProvider.get()));
      map.put(EPGViewModel.class, () -> EpgViewModel_Factory.newInstance(s.epgSourceProvider.get()));
      // Example: FavoritesViewModel and HistoryViewModel, made on two screens, both get the one
      // object from dataSourceProvider, so both work on one DataSource.
      map.put(FavoritesViewModel.class, () -> FavoritesViewModel_Factory.newInstance(s.dataSourceProvider.get()));
      map.put(HistoryViewModel.class, () -> HistoryViewModel_Factory.newInstance(s.dataSourceProvider.get()));
      // Needs the sync and content sources plus the application.
      map.put(HomeViewModel.class, () -> HomeViewModel_Factory.newInstance(s.syncSourceProvider.get(), s.dataSourceProvider.get(), s.application));
      // Its Context is the application context.
      map.put(HotelWelcomeViewModel.class, () -> new HotelWelcomeViewModel(s.syncSourceProvider.get(), s.appPreferencesProvider.get(), s.applicationContext));
      map.put(LiveTvViewModel.class, () -> LiveViewModel_Factory.newInstance(s.dataSourceProvider.get(), s.syncSourceProvider.get()));
      map.put(MediaInfoViewModel.class, () -> MediaInfoViewModelFactory.newInstance(s.dataSourceProvider.get()));
      map.put(MoviesViewModel.class, () -> MoviesViewModelFactory.newInstance(s.dataSourceProvider.get(), s.syncSourceProvider.get()));
      map.put(PlayerViewModel.class, () -> PlayerViewModelFactory.newInstance(s.dataSourceProvider.get(), s.appPreferencesProvider.get(),
          s.syncSourceProvider.get(), s.application));
      map.put(SearchViewModel.class, () -> SearchViewModelFactory.newInstance(s.dataSourceProvider.get()));
      map.put(SeriesEpisodesViewModel.class, () -> SeriesEpisodesViewModelFactory.newInstance(s.dataSourceProvider.get()));
      map.put(SeriesViewModel.class, () -> SeriesViewModelFactory.newInstance(s.dataSourceProvider.get(), s.syncSourceProvider.get()));
      // Works on the playlist and shared channel DAOs directly, beside the sync source and
      // preferences.
      map.put(PlaylistInfoViewModel.class, () -> PlaylistInfoViewModelFactory.newInstance(s.playlistDaoProvider.get(), s.channelDaoProvider.get(),
          s.syncSourceProvider.get(), s.appPreferencesProvider.get()));
      // Settings reaches the backend API directly, while admin settings on the next line goes
      // through the sync source.
      map.put(SettingsViewModel.class, () -> SettingsViewModelFactory.newInstance(s.application, s.appPreferencesProvider.get(), s.backendApiProvider.get()));
      map.put(AdminSettingsViewModel.class, () -> AdminSettingsFactory.newInstance(s.application, s.appPreferencesProvider.get(), s.syncSourceProvider.get()));
      // Takes the most arguments here (data, sync and EPG sources, preferences, application), so
      // creating it first can build most of the singleton graph.
      map.put(UltimateHomeViewModel.class, () -> UltimateViewModelFactory.newInstance(s.dataSourceProvider.get(), s.syncSourceProvider.get(),
          s.epgSourceProvider.get(), s.appPreferencesProvider.get(), s.application));
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here takes assisted arguments, so this map is always empty;
      // Collections.emptyMap is immutable.
      return Collections.emptyMap();
    }
  }
}
