/*
 * Keeps the settings screen's fixed pieces of UI as twenty-five lambda fields on one object. Each
 * is built once through o_2.c with its own integer key and reused wherever the screen passes it as
 * content. Sixteen fields each render one Text_Nvy7gAk call whose string comes from an id in
 * AppResources.ResourceIds, two render literal strings, and two draw nothing between their J_2
 * calls. Five fields (lambda_15, 20, 21, 22 and 25) build a card body by hand. Each node in a card
 * is opened with c.t(), created through c.N or passed with c.K(), filled by a d4 updater, given
 * children and closed with c.U(), so opens and closes must match one for one. Every lambda first
 * tests its Int flag argument and either draws or calls c.B().
 */
package com.priletia.player.ui.features.settings

import androidx.compose.foundation.layout.K_2
import androidx.compose.foundation.layout.N3
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.O_2
import androidx.compose.foundation.layout.Q3
import androidx.compose.foundation.layout.R3
import androidx.compose.foundation.layout.b4
import androidx.compose.foundation.layout.f4
import androidx.compose.foundation.layout.q3
import androidx.compose.material3.M8
import androidx.compose.material3.fk
import androidx.compose.material3.p9
import androidx.compose.runtime.A_2
import androidx.compose.runtime.H_2
import androidx.compose.runtime.J_2
import androidx.compose.runtime.d4
import androidx.compose.runtime.internal.o_2
import androidx.compose.ui.G_2
import androidx.compose.ui.e_2
import androidx.compose.ui.node.g_2
import h2.p_2
import h2.q_2
import kotlin.Q0_2
import com.priletia.player.AppResources

// Composable lambdas of the settings screen, created once and shared.
object SettingsScreenLambdas {

    /**
     * Receives a Q3 receiver that the body never reads, the H_2 value c and an Int flag word i.
     * The integer given to o_2.c is the same one passed to J_2.o inside, and no two fields in this
     * object share an integer. Changing a key therefore means changing both places.
     */
    val lambda_1: q_2<Q3, H_2, Int, Q0_2> = o_2.c(-847171498, false) { it: Q3, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            // J_2.o here and J_2.n at the end sit behind the same J_2.k() check, so they run as a
            // pair or not at all. The descriptive string is only ever handed to J_2.o.
            if (J_2.k()) J_2.o(-847171498, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-1.<anonymous> (SettingsScreen.kt:99)")
            // confirmButtonText is resolved through h0.i_2.stringResource with c and passed as the
            // first argument. Every other argument stays at an empty value (null, 0, 0L or false)
            // apart from c and the trailing flag words.
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.confirmButtonText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Same shape as lambda_1, but the text comes from dismissButtonText. lambda_6 renders that
     * same resource, so editing the string changes both places.
     */
    val lambda_2: q_2<Q3, H_2, Int, Q0_2> = o_2.c(1684132954, false) { it: Q3, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(1684132954, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-2.<anonymous> (SettingsScreen.kt:104)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.dismissButtonText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * A two-argument lambda with no receiver. Its flag test therefore uses mask 3 and compares
     * against 2 instead of 0x11 and 16.
     */
    val lambda_3: p_2<H_2, Int, Q0_2> = o_2.c(-632916630, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(-632916630, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-3.<anonymous> (SettingsScreen.kt:80)")
            // Renders dialogTitle with the plain Text argument pattern and no color or style.
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.dialogTitle, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders dialogMessage under the same mask-3 test as lambda_3.
     */
    val lambda_4: p_2<H_2, Int, Q0_2> = o_2.c(1273157435, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(1273157435, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-4.<anonymous> (SettingsScreen.kt:87)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.dialogMessage, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders secondConfirmButtonText. It is shaped like lambda_1, with an unused Q3 receiver and
     * the 0x11 test.
     */
    val lambda_5: q_2<Q3, H_2, Int, Q0_2> = o_2.c(287155519, false) { it: Q3, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(287155519, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-5.<anonymous> (SettingsScreen.kt:170)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.secondConfirmButtonText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * A second lambda for dismissButtonText under its own key. Its body is identical to lambda_2
     * apart from the integer.
     */
    val lambda_6: q_2<Q3, H_2, Int, Q0_2> = o_2.c(1919244355, false) { it: Q3, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(1919244355, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-6.<anonymous> (SettingsScreen.kt:178)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.dismissButtonText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * lambda_7 through lambda_12 are six two-argument lambdas that differ only in their key and in
     * which option resource, first to sixth, they render. firstOptionText is also the title and
     * icon description of lambda_21, so editing it changes both.
     */
    val lambda_7: p_2<H_2, Int, Q0_2> = o_2.c(27653459, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(27653459, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-7.<anonymous> (SettingsScreen.kt:115)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.firstOptionText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders secondOptionText. Otherwise identical to lambda_7.
     */
    val lambda_8: p_2<H_2, Int, Q0_2> = o_2.c(2108761828, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(2108761828, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-8.<anonymous> (SettingsScreen.kt:121)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.secondOptionText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders thirdOptionText. Otherwise identical to lambda_7.
     */
    val lambda_9: p_2<H_2, Int, Q0_2> = o_2.c(721989339, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(721989339, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-9.<anonymous> (SettingsScreen.kt:128)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.thirdOptionText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders fourthOptionText. Otherwise identical to lambda_7.
     */
    val lambda_10: p_2<H_2, Int, Q0_2> = o_2.c(608378844, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(608378844, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-10.<anonymous> (SettingsScreen.kt:136)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.fourthOptionText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders fifthOptionText. Otherwise identical to lambda_7.
     */
    val lambda_11: p_2<H_2, Int, Q0_2> = o_2.c(494768349, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(494768349, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-11.<anonymous> (SettingsScreen.kt:143)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.fifthOptionText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders sixthOptionText, the last of the six option lambdas.
     */
    val lambda_12: p_2<H_2, Int, Q0_2> = o_2.c(381157854, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(381157854, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-12.<anonymous> (SettingsScreen.kt:150)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.sixthOptionText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders thirdConfirmButtonText. It takes the unused Q3 receiver and uses the 0x11 test like
     * the other receiver lambdas.
     */
    val lambda_13: q_2<Q3, H_2, Int, Q0_2> = o_2.c(-1655022946, false) { it: Q3, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(-1655022946, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-13.<anonymous> (SettingsScreen.kt:193)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.thirdConfirmButtonText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders secondDialogTitle with the two-argument mask-3 test.
     */
    val lambda_14: p_2<H_2, Int, Q0_2> = o_2.c(-1914525006, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(-1914525006, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-14.<anonymous> (SettingsScreen.kt:189)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.secondDialogTitle, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Takes an unused N_2 receiver and builds a row holding an icon, a spacer and a nested column
     * with a title and a subtitle. The column is opened inside the row and closed first, which is
     * why the body ends with two c.U() calls.
     */
    val lambda_15: q_2<N_2, H_2, Int, Q0_2> = o_2.c(-799641935, false) { it: N_2, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(-799641935, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-15.<anonymous> (SettingsScreen.kt:235)")
            // G_2.d is the base value from which every modifier in this lambda is derived. The
            // row, spacer and column modifiers each start again from it rather than from one
            // another.
            val modifier = G_2.d
            // b4.h(modifier, 0.0f, 1, null) is wrapped by q3.n with 16 passed through
            // androidx.compose.ui.unit.i_2.h. The same 16, and the 12 used for the spacer below,
            // recur in every card lambda, so the cards stay alike only while these numbers match.
            val rowModifier = q3.n(b4.h(modifier, 0.0f, 1, null), androidx.compose.ui.unit.i_2.h(16))
            val alignment = e_2.a
            val verticalAlignment = alignment.i()
            val arrangement = androidx.compose.foundation.layout.o_2.a
            // rowMeasurePolicy receives arrangement.h(), the alignment from alignment.i() and the
            // flag value 48. The result is stored on the node by the first d4.l call below.
            val rowPolicy = N3.rowMeasurePolicy(arrangement.h(), verticalAlignment, c, 48)
            // The key hash, the c.I() value and the n_2.e result are all computed before c.t()
            // opens the node. The updater calls below then write them into it.
            val rowKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val rowLocalMap = c.I()
            val rowMaterialized = androidx.compose.ui.n_2.e(c, rowModifier)
            // g_2.g_4 supplies both the factory node.b() and the setter targets given to d4.l and
            // d4.j. The same object serves every nested node in this lambda.
            val node = g_2.g_4
            val rowFactory = node.b()
            // emit the row's layout node
            if (c.x() == null) A_2.a()
            // Opens the row. It is balanced by the second c.U() at the end of this lambda, after
            // the text column has been closed.
            c.t()
            // When c.o() is true a node is created from rowFactory through c.N. Otherwise c.K() is
            // called instead of creating one.
            if (c.o()) c.N(rowFactory) else c.K()
            // Each d4.l writes one value through its own setter from node, and d4.j calls node.a()
            // without a value. The order is policy, then the c.I() map, then the key hash, then
            // node.a(), and the materialized modifier comes last.
            val rowUpdater = d4.d(c)
            d4.l(rowUpdater, rowPolicy, node.d())
            d4.l(rowUpdater, rowLocalMap, node.f())
            d4.l(rowUpdater, rowKeyHash, node.c())
            d4.j(rowUpdater, node.a())
            d4.l(rowUpdater, rowMaterialized, node.e())
            // rowScope is handed to Q3.b below, so the text column's modifier is built against
            // this row.
            val rowScope = R3.a
            // The icon comes from B.S_2 applied to v.a_2.a.a(). Its description is the same
            // firstCardTitle string that the title shows, so one resource edit changes both.
            val icon = B.S_2.a(v.a_2.a.a())
            val iconDescription = h0.i_2.stringResource(AppResources.ResourceIds.firstCardTitle, c, 0)
            // p9.a is read with the p9.b flag for every color and typography lookup in this card.
            // The icon is tinted with l0(), the same color as the subtitle.
            val theme = p9.a
            val themeChanged = p9.b
            M8.Icon_ww6aTOc(icon, iconDescription, null, theme.getColorScheme(c, themeChanged).l0(), c, 0, 4)
            // The spacer's modifier is b4.y over the base modifier with 12 converted by i_2.h. It
            // sits inside the row, between the icon and the text column.
            f4.Spacer(b4.y(modifier, androidx.compose.ui.unit.i_2.h(12)), c, 6)
            // Q3.b receives rowScope, the base modifier, 1.0f, false, 2 and null. Its result
            // becomes the column's modifier.
            val columnModifier = Q3.b(rowScope, modifier, 1.0f, false, 2, null)
            // columnMeasurePolicy uses arrangement.i() and alignment.k() with flag 0, where the
            // row passed 48.
            val columnPolicy = K_2.columnMeasurePolicy(arrangement.i(), alignment.k(), c, 0)
            val columnKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val columnLocalMap = c.I()
            val columnMaterialized = androidx.compose.ui.n_2.e(c, columnModifier)
            val columnFactory = node.b()
            // emit the text column's layout node
            if (c.x() == null) A_2.a()
            // Second open. The column nests inside the row, so its c.U() must come before the
            // row's.
            c.t()
            if (c.o()) c.N(columnFactory) else c.K()
            val columnUpdater = d4.d(c)
            d4.l(columnUpdater, columnPolicy, node.d())
            d4.l(columnUpdater, columnLocalMap, node.f())
            d4.l(columnUpdater, columnKeyHash, node.c())
            d4.j(columnUpdater, node.a())
            d4.l(columnUpdater, columnMaterialized, node.e())
            val columnScope = O_2.a
            // The title reads firstCardTitle a second time instead of reusing iconDescription, so
            // the resource is looked up twice per run.
            val title = h0.i_2.stringResource(AppResources.ResourceIds.firstCardTitle, c, 0)
            val titleStyle = theme.getTypography(c, themeChanged).A()
            // The title uses color k0() and typography A(), while the subtitle below uses l0() and
            // e(). Unlike the plain Text calls elsewhere, both pass a color and a style, and both
            // end with 131066.
            fk.Text_Nvy7gAk(title, null, theme.getColorScheme(c, themeChanged).k0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, c, 0, 0, 131066)
            val subtitle = h0.i_2.stringResource(AppResources.ResourceIds.firstCardSubtitle, c, 0)
            val subtitleStyle = theme.getTypography(c, themeChanged).e()
            fk.Text_Nvy7gAk(subtitle, null, theme.getColorScheme(c, themeChanged).l0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, c, 0, 0, 131066)
            // The first c.U() closes the text column and the next closes the row. Dropping either
            // leaves a node open when the lambda returns.
            c.U()
            c.U()
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Nothing is drawn between the two J_2 calls, so content given this lambda stays empty.
     * lambda_18 has the same body under another key.
     */
    val lambda_16: p_2<H_2, Int, Q0_2> = o_2.c(-618126032, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(-618126032, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-16.<anonymous> (SettingsScreen.kt:348)")
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders firstFieldLabel with the plain Text argument pattern.
     */
    val lambda_17: p_2<H_2, Int, Q0_2> = o_2.c(-39974860, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(-39974860, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-17.<anonymous> (SettingsScreen.kt:332)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.firstFieldLabel, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Empty like lambda_16. Only the key and the descriptive string differ.
     */
    val lambda_18: p_2<H_2, Int, Q0_2> = o_2.c(-814849127, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(-814849127, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-18.<anonymous> (SettingsScreen.kt:406)")
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Renders secondFieldLabel. Otherwise identical to lambda_17.
     */
    val lambda_19: p_2<H_2, Int, Q0_2> = o_2.c(737645981, false) { c: H_2, i: Int ->
        if ((i and 3) != 2 || !c.u()) {
            if (J_2.k()) J_2.o(737645981, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-19.<anonymous> (SettingsScreen.kt:381)")
            fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.secondFieldLabel, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Builds the same row, icon, spacer and two-line column as lambda_15. Only the key, the icon
     * source and the resources differ: secondCardTitle serves as both description and title, and
     * secondCardSubtitle as the subtitle.
     */
    val lambda_20: q_2<N_2, H_2, Int, Q0_2> = o_2.c(1572637815, false) { it: N_2, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(1572637815, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-20.<anonymous> (SettingsScreen.kt:420)")
            val modifier = G_2.d
            val rowModifier = q3.n(b4.h(modifier, 0.0f, 1, null), androidx.compose.ui.unit.i_2.h(16))
            val alignment = e_2.a
            val verticalAlignment = alignment.i()
            val arrangement = androidx.compose.foundation.layout.o_2.a
            val rowPolicy = N3.rowMeasurePolicy(arrangement.h(), verticalAlignment, c, 48)
            val rowKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val rowLocalMap = c.I()
            val rowMaterialized = androidx.compose.ui.n_2.e(c, rowModifier)
            val node = g_2.g_4
            val rowFactory = node.b()
            // emit the row's layout node
            if (c.x() == null) A_2.a()
            c.t()
            if (c.o()) c.N(rowFactory) else c.K()
            val rowUpdater = d4.d(c)
            d4.l(rowUpdater, rowPolicy, node.d())
            d4.l(rowUpdater, rowLocalMap, node.f())
            d4.l(rowUpdater, rowKeyHash, node.c())
            d4.j(rowUpdater, node.a())
            d4.l(rowUpdater, rowMaterialized, node.e())
            val rowScope = R3.a
            // B.N_2 replaces lambda_15's B.S_2 and is applied to the same v.a_2.a.a() value.
            val icon = B.N_2.a(v.a_2.a.a())
            val iconDescription = h0.i_2.stringResource(AppResources.ResourceIds.secondCardTitle, c, 0)
            val theme = p9.a
            val themeChanged = p9.b
            M8.Icon_ww6aTOc(icon, iconDescription, null, theme.getColorScheme(c, themeChanged).l0(), c, 0, 4)
            f4.Spacer(b4.y(modifier, androidx.compose.ui.unit.i_2.h(12)), c, 6)
            val columnModifier = Q3.b(rowScope, modifier, 1.0f, false, 2, null)
            val columnPolicy = K_2.columnMeasurePolicy(arrangement.i(), alignment.k(), c, 0)
            val columnKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val columnLocalMap = c.I()
            val columnMaterialized = androidx.compose.ui.n_2.e(c, columnModifier)
            val columnFactory = node.b()
            // emit the text column's layout node
            if (c.x() == null) A_2.a()
            // Opens the text column inside the row. It is closed by the first of the two c.U()
            // calls at the end.
            c.t()
            if (c.o()) c.N(columnFactory) else c.K()
            val columnUpdater = d4.d(c)
            d4.l(columnUpdater, columnPolicy, node.d())
            d4.l(columnUpdater, columnLocalMap, node.f())
            d4.l(columnUpdater, columnKeyHash, node.c())
            d4.j(columnUpdater, node.a())
            d4.l(columnUpdater, columnMaterialized, node.e())
            val columnScope = O_2.a
            val title = h0.i_2.stringResource(AppResources.ResourceIds.secondCardTitle, c, 0)
            val titleStyle = theme.getTypography(c, themeChanged).A()
            fk.Text_Nvy7gAk(title, null, theme.getColorScheme(c, themeChanged).k0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, c, 0, 0, 131066)
            val subtitle = h0.i_2.stringResource(AppResources.ResourceIds.secondCardSubtitle, c, 0)
            val subtitleStyle = theme.getTypography(c, themeChanged).e()
            fk.Text_Nvy7gAk(subtitle, null, theme.getColorScheme(c, themeChanged).l0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, c, 0, 0, 131066)
            // Closes the text column and then the row, in the same order as lambda_15.
            c.U()
            c.U()
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * A third card with the same layout, filled from option resources. firstOptionText gives the
     * icon description and the title, firstOptionDescription gives the subtitle, and the icon
     * comes from B.d_2.
     */
    val lambda_21: q_2<N_2, H_2, Int, Q0_2> = o_2.c(1816174678, false) { it: N_2, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(1816174678, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-21.<anonymous> (SettingsScreen.kt:457)")
            val modifier = G_2.d
            val rowModifier = q3.n(b4.h(modifier, 0.0f, 1, null), androidx.compose.ui.unit.i_2.h(16))
            val alignment = e_2.a
            val verticalAlignment = alignment.i()
            val arrangement = androidx.compose.foundation.layout.o_2.a
            val rowPolicy = N3.rowMeasurePolicy(arrangement.h(), verticalAlignment, c, 48)
            val rowKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val rowLocalMap = c.I()
            val rowMaterialized = androidx.compose.ui.n_2.e(c, rowModifier)
            val node = g_2.g_4
            val rowFactory = node.b()
            // emit the row's layout node
            if (c.x() == null) A_2.a()
            c.t()
            if (c.o()) c.N(rowFactory) else c.K()
            val rowUpdater = d4.d(c)
            d4.l(rowUpdater, rowPolicy, node.d())
            d4.l(rowUpdater, rowLocalMap, node.f())
            d4.l(rowUpdater, rowKeyHash, node.c())
            d4.j(rowUpdater, node.a())
            d4.l(rowUpdater, rowMaterialized, node.e())
            val rowScope = R3.a
            val icon = B.d_2.a(v.a_2.a.a())
            val iconDescription = h0.i_2.stringResource(AppResources.ResourceIds.firstOptionText, c, 0)
            val theme = p9.a
            val themeChanged = p9.b
            M8.Icon_ww6aTOc(icon, iconDescription, null, theme.getColorScheme(c, themeChanged).l0(), c, 0, 4)
            f4.Spacer(b4.y(modifier, androidx.compose.ui.unit.i_2.h(12)), c, 6)
            val columnModifier = Q3.b(rowScope, modifier, 1.0f, false, 2, null)
            val columnPolicy = K_2.columnMeasurePolicy(arrangement.i(), alignment.k(), c, 0)
            val columnKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val columnLocalMap = c.I()
            val columnMaterialized = androidx.compose.ui.n_2.e(c, columnModifier)
            val columnFactory = node.b()
            // emit the text column's layout node
            if (c.x() == null) A_2.a()
            // Opens the text column nested inside the row. The two c.U() calls at the end close it
            // and then the row.
            c.t()
            if (c.o()) c.N(columnFactory) else c.K()
            val columnUpdater = d4.d(c)
            d4.l(columnUpdater, columnPolicy, node.d())
            d4.l(columnUpdater, columnLocalMap, node.f())
            d4.l(columnUpdater, columnKeyHash, node.c())
            d4.j(columnUpdater, node.a())
            d4.l(columnUpdater, columnMaterialized, node.e())
            val columnScope = O_2.a
            val title = h0.i_2.stringResource(AppResources.ResourceIds.firstOptionText, c, 0)
            val titleStyle = theme.getTypography(c, themeChanged).A()
            fk.Text_Nvy7gAk(title, null, theme.getColorScheme(c, themeChanged).k0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, c, 0, 0, 131066)
            // firstOptionDescription is used only here, so lambda_7 keeps showing just the option
            // label.
            val subtitle = h0.i_2.stringResource(AppResources.ResourceIds.firstOptionDescription, c, 0)
            val subtitleStyle = theme.getTypography(c, themeChanged).e()
            fk.Text_Nvy7gAk(subtitle, null, theme.getColorScheme(c, themeChanged).l0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, c, 0, 0, 131066)
            c.U()
            c.U()
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Unlike the other cards, this one wraps everything in an outer column. Inside sit the icon
     * row (icon, spacer, title-and-version column) and then, below that row, an 8-unit spacer and
     * a footer text. Three nodes are opened, so three c.U() calls close them.
     */
    val lambda_22: q_2<N_2, H_2, Int, Q0_2> = o_2.c(2059711541, false) { it: N_2, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(2059711541, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-22.<anonymous> (SettingsScreen.kt:492)")
            val modifier = G_2.d
            // Here the q3.n wrap with 16 goes on the outer column's modifier, while the row below
            // gets only b4.h. In the other card lambdas the q3.n wrap sits on the row itself.
            val outerModifier = q3.n(b4.h(modifier, 0.0f, 1, null), androidx.compose.ui.unit.i_2.h(16))
            val arrangement = androidx.compose.foundation.layout.o_2.a
            val topArrangement = arrangement.i()
            val alignment = e_2.a
            val outerPolicy = K_2.columnMeasurePolicy(topArrangement, alignment.k(), c, 0)
            val outerKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val outerLocalMap = c.I()
            val outerMaterialized = androidx.compose.ui.n_2.e(c, outerModifier)
            val node = g_2.g_4
            val outerFactory = node.b()
            // emit the outer column's layout node
            if (c.x() == null) A_2.a()
            // First of three opens. Its c.U() is the last one in the lambda and comes after the
            // footer.
            c.t()
            if (c.o()) c.N(outerFactory) else c.K()
            val outerUpdater = d4.d(c)
            d4.l(outerUpdater, outerPolicy, node.d())
            d4.l(outerUpdater, outerLocalMap, node.f())
            d4.l(outerUpdater, outerKeyHash, node.c())
            d4.j(outerUpdater, node.a())
            d4.l(outerUpdater, outerMaterialized, node.e())
            val columnScope = O_2.a
            // The row takes b4.h over the base modifier without q3.n, because the q3.n wrap
            // already sits on the outer column.
            val rowModifier = b4.h(modifier, 0.0f, 1, null)
            val verticalAlignment = alignment.i()
            val rowPolicy = N3.rowMeasurePolicy(arrangement.h(), verticalAlignment, c, 48)
            val rowKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val rowLocalMap = c.I()
            val rowMaterialized = androidx.compose.ui.n_2.e(c, rowModifier)
            val rowFactory = node.b()
            // emit the row's layout node
            if (c.x() == null) A_2.a()
            // Second open, nested inside the outer column.
            c.t()
            if (c.o()) c.N(rowFactory) else c.K()
            val rowUpdater = d4.d(c)
            d4.l(rowUpdater, rowPolicy, node.d())
            d4.l(rowUpdater, rowLocalMap, node.f())
            d4.l(rowUpdater, rowKeyHash, node.c())
            d4.j(rowUpdater, node.a())
            d4.l(rowUpdater, rowMaterialized, node.e())
            val rowScope = R3.a
            // The icon comes from B.y_2, and its description repeats the aboutCardTitle resource
            // that the title shows.
            val icon = B.y_2.a(v.a_2.a.a())
            val iconDescription = h0.i_2.stringResource(AppResources.ResourceIds.aboutCardTitle, c, 0)
            val theme = p9.a
            val themeChanged = p9.b
            M8.Icon_ww6aTOc(icon, iconDescription, null, theme.getColorScheme(c, themeChanged).l0(), c, 0, 4)
            f4.Spacer(b4.y(modifier, androidx.compose.ui.unit.i_2.h(12)), c, 6)
            val textColumnModifier = Q3.b(rowScope, modifier, 1.0f, false, 2, null)
            val textColumnPolicy = K_2.columnMeasurePolicy(arrangement.i(), alignment.k(), c, 0)
            val textColumnKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val textColumnLocalMap = c.I()
            val textColumnMaterialized = androidx.compose.ui.n_2.e(c, textColumnModifier)
            val textColumnFactory = node.b()
            // emit the text column's layout node
            if (c.x() == null) A_2.a()
            // Third open: the title-and-version column inside the row, opened with the same
            // sequence as the other two nodes.
            c.t()
            if (c.o()) c.N(textColumnFactory) else c.K()
            val textColumnUpdater = d4.d(c)
            d4.l(textColumnUpdater, textColumnPolicy, node.d())
            d4.l(textColumnUpdater, textColumnLocalMap, node.f())
            d4.l(textColumnUpdater, textColumnKeyHash, node.c())
            d4.j(textColumnUpdater, node.a())
            d4.l(textColumnUpdater, textColumnMaterialized, node.e())
            val title = h0.i_2.stringResource(AppResources.ResourceIds.aboutCardTitle, c, 0)
            val titleStyle = theme.getTypography(c, themeChanged).A()
            fk.Text_Nvy7gAk(title, null, theme.getColorScheme(c, themeChanged).k0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, c, 0, 0, 131066)
            // The shown text is the versionLabel string, a space and a suffix fixed in code. The
            // suffix does not come from resources, so changing it means editing this line.
            // Example: with a label "Version", the result is that label, one space, then the
            // suffix.
            val versionText = h0.i_2.stringResource(AppResources.ResourceIds.versionLabel, c, 0) + " v8.6.1-acme"
            val versionStyle = theme.getTypography(c, themeChanged).e()
            fk.Text_Nvy7gAk(versionText, null, theme.getColorScheme(c, themeChanged).l0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, versionStyle, c, 0, 0, 131066)
            // These two calls close the text column and then the row, leaving the outer column
            // current. The spacer and footer that follow are therefore placed below the row
            // instead of beside the icon.
            c.U()
            c.U()
            // Uses b4.i with 8, not the b4.y with 12 used beside the icon, to separate the row
            // from the footer.
            f4.Spacer(b4.i(modifier, androidx.compose.ui.unit.i_2.h(8)), c, 6)
            // The footer reads aboutCardFooter and uses the same l0() color and e() typography as
            // the version line.
            val footer = h0.i_2.stringResource(AppResources.ResourceIds.aboutCardFooter, c, 0)
            val footerStyle = theme.getTypography(c, themeChanged).e()
            fk.Text_Nvy7gAk(footer, null, theme.getColorScheme(c, themeChanged).l0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footerStyle, c, 0, 0, 131066)
            // Closes the outer column. It must stay after the footer Text, or the footer would
            // land outside this column.
            c.U()
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Draws a literal string instead of calling stringResource, so this text does not vary with
     * the resource set or locale.
     */
    val lambda_23: q_2<Q3, H_2, Int, Q0_2> = o_2.c(1114865997, false) { it: Q3, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(1114865997, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-23.<anonymous> (SettingsScreen.kt:574)")
            // The first int after c is 6 here, while the resource-based Text calls pass 0.
            fk.Text_Nvy7gAk("Test API", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Another literal-string button label with the same argument pattern as lambda_23.
     */
    val lambda_24: q_2<Q3, H_2, Int, Q0_2> = o_2.c(674723318, false) { it: Q3, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(674723318, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-24.<anonymous> (SettingsScreen.kt:576)")
            fk.Text_Nvy7gAk("Check DB", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 6, 0, 262142)
            if (J_2.k()) J_2.n()
        } else c.B()
    }

    /**
     * Same row card layout, but the icon, title and subtitle all take b0() from the color scheme
     * instead of the l0() and k0() split the other cards use. The icon comes from w.c_2 applied to
     * v.a_2.a_3.a_4.a rather than from one of the B values.
     */
    val lambda_25: q_2<N_2, H_2, Int, Q0_2> = o_2.c(-1504645166, false) { it: N_2, c: H_2, i: Int ->
        if ((i and 0x11) != 16 || !c.u()) {
            if (J_2.k()) J_2.o(-1504645166, i, -1, "com.priletia.player.ui.features.settings.ComposableSingletons\$SettingsScreenKt.lambda-25.<anonymous> (SettingsScreen.kt:590)")
            val modifier = G_2.d
            val rowModifier = q3.n(b4.h(modifier, 0.0f, 1, null), androidx.compose.ui.unit.i_2.h(16))
            val alignment = e_2.a
            val verticalAlignment = alignment.i()
            val arrangement = androidx.compose.foundation.layout.o_2.a
            val rowPolicy = N3.rowMeasurePolicy(arrangement.h(), verticalAlignment, c, 48)
            val rowKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val rowLocalMap = c.I()
            val rowMaterialized = androidx.compose.ui.n_2.e(c, rowModifier)
            val node = g_2.g_4
            val rowFactory = node.b()
            // emit the row's layout node
            if (c.x() == null) A_2.a()
            c.t()
            if (c.o()) c.N(rowFactory) else c.K()
            val rowUpdater = d4.d(c)
            d4.l(rowUpdater, rowPolicy, node.d())
            d4.l(rowUpdater, rowLocalMap, node.f())
            d4.l(rowUpdater, rowKeyHash, node.c())
            d4.j(rowUpdater, node.a())
            d4.l(rowUpdater, rowMaterialized, node.e())
            val rowScope = R3.a
            val icon = w.c_2.a(v.a_2.a_3.a_4.a)
            // highlightedCardTitle gives both the icon description and, below, the title text.
            val iconDescription = h0.i_2.stringResource(AppResources.ResourceIds.highlightedCardTitle, c, 0)
            val theme = p9.a
            val themeChanged = p9.b
            // The icon is tinted with b0() where the other cards use l0().
            M8.Icon_ww6aTOc(icon, iconDescription, null, theme.getColorScheme(c, themeChanged).b0(), c, 0, 4)
            f4.Spacer(b4.y(modifier, androidx.compose.ui.unit.i_2.h(12)), c, 6)
            val columnModifier = Q3.b(rowScope, modifier, 1.0f, false, 2, null)
            val columnPolicy = K_2.columnMeasurePolicy(arrangement.i(), alignment.k(), c, 0)
            val columnKeyHash = A_2.getCurrentCompositeKeyHashCode(c, 0).hashCode()
            val columnLocalMap = c.I()
            val columnMaterialized = androidx.compose.ui.n_2.e(c, columnModifier)
            val columnFactory = node.b()
            // emit the text column's layout node
            if (c.x() == null) A_2.a()
            c.t()
            if (c.o()) c.N(columnFactory) else c.K()
            val columnUpdater = d4.d(c)
            d4.l(columnUpdater, columnPolicy, node.d())
            d4.l(columnUpdater, columnLocalMap, node.f())
            d4.l(columnUpdater, columnKeyHash, node.c())
            d4.j(columnUpdater, node.a())
            d4.l(columnUpdater, columnMaterialized, node.e())
            val columnScope = O_2.a
            val title = h0.i_2.stringResource(AppResources.ResourceIds.highlightedCardTitle, c, 0)
            val titleStyle = theme.getTypography(c, themeChanged).A()
            // Both texts use b0(). Typography still splits A() for the title and e() for the
            // subtitle, as in the other cards.
            fk.Text_Nvy7gAk(title, null, theme.getColorScheme(c, themeChanged).b0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, c, 0, 0, 131066)
            val subtitle = h0.i_2.stringResource(AppResources.ResourceIds.highlightedCardSubtitle, c, 0)
            val subtitleStyle = theme.getTypography(c, themeChanged).e()
            fk.Text_Nvy7gAk(subtitle, null, theme.getColorScheme(c, themeChanged).b0(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, c, 0, 0, 131066)
            // Closes the text column and then the row, matching the two c.t() opens above.
            c.U()
            c.U()
            if (J_2.k()) J_2.n()
        } else c.B()
    }
}
