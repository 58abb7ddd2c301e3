/*
 * Renders ActivationScreen in a bare Robolectric activity and works its semantics tree directly
 * instead of using a compose rule. type() sets the editable field through its SetText action and
 * idles the main looper so the change is recomposed, and activateButton() finds the button by role
 * and localised label. The test reads the button's Disabled flag before and after the sixth digit,
 * then invokes its OnClick action to see the code reach onActivate.
 */
package com.priletia.player.ui.features.activation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.priletia.player.R
import com.priletia.player.semanticsNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The form's own rule: Activate is enabled only with six digits, and it hands them on. */
@RunWith(RobolectricTestRunner::class)
class ActivationScreenTest {
    /**
     * setup() resumes the activity, so content set on it is laid out and has semantics to search.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * Runs the work posted to the main looper, which includes applying a text change or a
     * recomposition.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes() = semanticsNodes(activity.window.decorView)

    private fun type(code: String) {
        // The first node with editable text is taken as the code field.
        val field = nodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        idle()
    }

    private fun activateButton(): SemanticsNode {
        // The label is read from resources, so the match holds in any locale the resources
        // provide.
        val label = activity.getString(R.string.activate)
        return nodes().first {
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true
        }
    }

    @Test
    fun activateIsEnabledOnlyWithSixDigits() {
        var submitted: String? = null
        activity.setContent { ActivationScreen(ActivationUiState(), onActivate = { submitted = it }, onActivated = {}) }
        idle()

        type("12345")
        // With five digits the button carries the Disabled flag.
        assertTrue(SemanticsProperties.Disabled in activateButton().config)
        type("123456")
        assertFalse(SemanticsProperties.Disabled in activateButton().config)
        // Enabling the button does not submit anything; only the click below does.
        assertNull(submitted)
        activateButton().config[SemanticsActions.OnClick].action!!()
        assertEquals("123456", submitted)
    }
}
