package com.priletia.player.ui.navigation

/**
 * Navigation route definitions.
 * All routes are type-safe sealed class instances.
 */
sealed class NavRoute(val route: String) {
    /**
     * Argument-free routes: the route string is already the full path, so it can be used directly,
     * unlike the templated routes below, whose placeholders need a built path.
     */
    data object Activation : NavRoute("activation")
    data object Home : NavRoute("home")
    data object UltimateHome : NavRoute("ultimate_home")
    data object LiveTv : NavRoute("live_tv")
    data object Movies : NavRoute("movies")
    data object Series : NavRoute("series")
    data object Settings : NavRoute("settings")
    data object AdminSettings : NavRoute("admin_settings")
    data object Search : NavRoute("search")
    data object ContinueWatching : NavRoute("continue_watching")
    data object Favorites : NavRoute("favorites")
    data object History : NavRoute("history")
    data object PlaylistInfo : NavRoute("playlist_info")
    data object OstoraHome : NavRoute("ostora_home")
    data object HotelWelcome : NavRoute("hotel_welcome")

    /**
     * Player route:
     *   `player/{channelId}?resumePosition={resumePosition}`
     */
    data object Player : NavRoute("player/{channelId}?resumePosition={resumePosition}") {
        /**
         * Fills both placeholders of the template. For example, buildPath(42) yields
         * "player/42?resumePosition=0", so the query parameter is always present and defaults to 0
         * when no resume position is given.
         */
        fun buildPath(channelId: Int, resumePosition: Long = 0L): String =
            "player/$channelId?resumePosition=$resumePosition"
        fun createRoute(channelId: Int, resumePosition: Long = 0L): String = buildPath(channelId, resumePosition)
    }

    /**
     * EPG Guide route:
     *   `epg_guide/{channelId}?channelName={channelName}`
     */
    data object EPGGuide : NavRoute("epg_guide/{channelId}?channelName={channelName}")

    /**
     * Series Episodes route:
     *   `series_episodes/{seriesId}?seriesName={seriesName}`
     */
    data object SeriesEpisodes : NavRoute("series_episodes/{seriesId}?seriesName={seriesName}")

    /**
     * Media Info route:
     *   `media_info/{channelId}?isSeries={isSeries}`
     */
    data object MediaInfo : NavRoute("media_info/{channelId}?isSeries={isSeries}") {
        /**
         * Produces the concrete path for the MediaInfo template. For example, buildPath(7, true)
         * yields "media_info/7?isSeries=true", with the Boolean written as the text true or false.
         */
        fun buildPath(channelId: Int, isSeries: Boolean): String =
            "media_info/$channelId?isSeries=$isSeries"
    }

    /**
     * The names the navigation files use for the routes above (getters, so that reading them
     * does not depend on the order in which the route objects are initialised).
     */
    companion object {
        val ActivationRoute get() = Activation
        val HomeRoute get() = Home
        val UltimateHomeRoute get() = UltimateHome
        val LiveTvRoute get() = LiveTv
        val MoviesRoute get() = Movies
        val SeriesRoute get() = Series
        val SettingsRoute get() = Settings
        val AdminSettingsRoute get() = AdminSettings
        val SearchRoute get() = Search
        val ContinueWatchingRoute get() = ContinueWatching
        val FavoritesRoute get() = Favorites
        val HistoryRoute get() = History
        val PlaylistInfoRoute get() = PlaylistInfo
        val OstoraHomeRoute get() = OstoraHome
        val HotelWelcomeRoute get() = HotelWelcome
        val PlayerRoute get() = Player
        val EpgGuideRoute get() = EPGGuide
        val SeriesEpisodesRoute get() = SeriesEpisodes
        val MediaInfoRoute get() = MediaInfo
    }
}

typealias Routes = NavRoute
