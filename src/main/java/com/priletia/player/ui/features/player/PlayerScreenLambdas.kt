/*
 * Holds one composable lambda instance for each Content object shown here, so that callers on the
 * player screen share a single stored instance per slot. Each field wraps its Content object with
 * composableLambdaInstance, using a key equal to the one that object passes to traceEventStart.
 * The lowercase properties below are read-only views that read the matching field on every access.
 * Because the fields are public vars, assigning one changes what its getter returns from then on.
 */
package com.priletia.player.ui.features.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambda instances shared by the player screen.
object PlayerScreenLambdas {
    @JvmField var PlayerIconLambda: (Composer, Int) -> Any? = composableLambdaInstance(-647313033, false, PlayerIconContent)
    @JvmField var PreviousIconLambda: (Composer, Int) -> Any? = composableLambdaInstance(-695966232, false, PreviousIconContent)
    @JvmField var RewindIconLambda: (Composer, Int) -> Any? = composableLambdaInstance(-1997917985, false, RewindIconContent)
    @JvmField var FastForwardIconLambda: (Composer, Int) -> Any? = composableLambdaInstance(1122265825, false, FastForwardIconContent)
    @JvmField var NextIconLambda: (Composer, Int) -> Any? = composableLambdaInstance(534874082, false, NextIconContent)
    /**
     * Fields typed (RowScope, Composer, Int) wrap the RowScope Content objects and fit row-scoped
     * slots; the two-argument fields wrap the scope-free ones.
     */
    @JvmField var ReplayTextLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(-709120322, false, ReplayTextContent)
    @JvmField var VolumeButtonLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(1474128949, false, VolumeButtonContent)
    @JvmField var TrackButtonLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(-368620298, false, TrackButtonContent)
    @JvmField var PrimaryLabelLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(-1579575975, false, PrimaryLabelContent)
    @JvmField var ChannelsLabelLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(-1810098160, false, ChannelsLabelContent)
    @JvmField var StringButtonLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(-2108075409, false, StringButtonContent)
    /**
     * TitleTextLambda and the other two-argument fields expect only a Composer and the changed
     * flags; passing changed 2 while the composer is skipping makes the wrapped body skip.
     */
    @JvmField var TitleTextLambda: (Composer, Int) -> Any? = composableLambdaInstance(1031594312, false, TitleTextContent)
    @JvmField var SingleTextLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(-1308500880, false, SingleTextContent)
    @JvmField var SecondaryTextLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(2131926958, false, SecondaryTextContent)
    @JvmField var ListHeaderLambda: (Composer, Int) -> Any? = composableLambdaInstance(1831168841, false, ListHeaderContent)
    @JvmField var ConfirmLabelLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(-508926351, false, ConfirmLabelContent)
    @JvmField var VolumeLabelLambda: (Composer, Int) -> Any? = composableLambdaInstance(-1664223926, false, VolumeLabelContent)
    /**
     * ActionLabelLambda, ConfirmLabelLambda, NextLabelLambda, SecondaryTextLambda,
     * SpeedLabelLambda and StringButtonLambda all end in objects that show action_label, so they
     * render the same text.
     */
    @JvmField var ActionLabelLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(290648178, false, ActionLabelContent)
    @JvmField var TrackLabelLambda: (Composer, Int) -> Any? = composableLambdaInstance(-864649397, false, TrackLabelContent)
    /**
     * QualityTextLambda and SingleTextLambda both show quality_text.
     */
    @JvmField var QualityTextLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(928373568, false, QualityTextContent)
    @JvmField var ReplayLabelLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(-2038824887, false, ReplayLabelContent)
    @JvmField var NextLabelLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(207454146, false, NextLabelContent)
    @JvmField var ShowLabelLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(1535222987, false, ShowLabelContent)
    @JvmField var ChapterTextLambda: (Composer, Int) -> Any? = composableLambdaInstance(855756524, false, ChapterTextContent)
    @JvmField var MenuHeaderLambda: (Composer, Int) -> Any? = composableLambdaInstance(-1873168232, false, MenuHeaderContent)
    @JvmField var SpeedLabelLambda: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(1545354956, false, SpeedLabelContent)
    /**
     * ColorTextLambda shows replay_text like ReplayTextLambda, but in a theme colour and without
     * the row scope.
     */
    @JvmField var ColorTextLambda: (Composer, Int) -> Any? = composableLambdaInstance(1314338195, false, ColorTextContent)

    /**
     * Each getter returns the current field value, so a reassignment of PrimaryLabelLambda is seen
     * on the next read here.
     */
    val primaryLabelLambda: (RowScope, Composer, Int) -> Any? get() = PrimaryLabelLambda
    val playerIconLambda: (Composer, Int) -> Any? get() = PlayerIconLambda
    val channelsLabelLambda: (RowScope, Composer, Int) -> Any? get() = ChannelsLabelLambda
    val stringButtonLambda: (RowScope, Composer, Int) -> Any? get() = StringButtonLambda
    val titleTextLambda: (Composer, Int) -> Any? get() = TitleTextLambda
    val singleTextLambda: (RowScope, Composer, Int) -> Any? get() = SingleTextLambda
    val secondaryTextLambda: (RowScope, Composer, Int) -> Any? get() = SecondaryTextLambda
    val listHeaderLambda: (Composer, Int) -> Any? get() = ListHeaderLambda
    val confirmLabelLambda: (RowScope, Composer, Int) -> Any? get() = ConfirmLabelLambda
    val volumeLabelLambda: (Composer, Int) -> Any? get() = VolumeLabelLambda
    val actionLabelLambda: (RowScope, Composer, Int) -> Any? get() = ActionLabelLambda
    val trackLabelLambda: (Composer, Int) -> Any? get() = TrackLabelLambda
    /**
     * The getters are in a different order from the fields, but each still reads the field of the
     * same name; for example, previousIconLambda reads PreviousIconLambda.
     */
    val previousIconLambda: (Composer, Int) -> Any? get() = PreviousIconLambda
    val qualityTextLambda: (RowScope, Composer, Int) -> Any? get() = QualityTextLambda
    val replayLabelLambda: (RowScope, Composer, Int) -> Any? get() = ReplayLabelLambda
    val nextLabelLambda: (RowScope, Composer, Int) -> Any? get() = NextLabelLambda
    val showLabelLambda: (RowScope, Composer, Int) -> Any? get() = ShowLabelLambda
    val chapterTextLambda: (Composer, Int) -> Any? get() = ChapterTextLambda
    val menuHeaderLambda: (Composer, Int) -> Any? get() = MenuHeaderLambda
    val speedLabelLambda: (RowScope, Composer, Int) -> Any? get() = SpeedLabelLambda
    val colorTextLambda: (Composer, Int) -> Any? get() = ColorTextLambda
    val rewindIconLambda: (Composer, Int) -> Any? get() = RewindIconLambda
    val fastForwardIconLambda: (Composer, Int) -> Any? get() = FastForwardIconLambda
    val nextIconLambda: (Composer, Int) -> Any? get() = NextIconLambda
    val replayTextLambda: (RowScope, Composer, Int) -> Any? get() = ReplayTextLambda
    val volumeButtonLambda: (RowScope, Composer, Int) -> Any? get() = VolumeButtonLambda
    val trackButtonLambda: (RowScope, Composer, Int) -> Any? get() = TrackButtonLambda
}
