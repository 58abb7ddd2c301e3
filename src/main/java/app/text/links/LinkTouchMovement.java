/*
 * Handles link taps in a TextView, but on API levels below 35 it first checks whether a press or
 * release lands on actual text. Touches outside the laid-out lines clear the selection and go to
 * plain Touch handling. Only touches on text reach LinkMovementMethod.
 */
package app.text.links;

import android.os.Build;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTouchMovement extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(final TextView textView, final Spannable text, final MotionEvent event) {
        // From API 35 on, every event goes straight to the superclass.
        if (Build.VERSION.SDK_INT < 35) {
            final var action = event.getAction();

            // Only ACTION_DOWN and ACTION_UP are checked; move and other events fall through to
            // link handling.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                final var x = (int) event.getX();
                final var y = (int) event.getY();

                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll. x 50 with 10 left padding and scroll 0 gives 40.
                final var updatedX = x - textView.getTotalPaddingLeft();
                final var updatedY = y - textView.getTotalPaddingTop();

                final var otherX = updatedX + textView.getScrollX();
                final var otherY = updatedY + textView.getScrollY();

                final Layout layout = textView.getLayout();

                // A touch above the first line or below the last would otherwise resolve to an
                // edge line and could trigger its link.
                if (otherY < 0 || otherY > layout.getHeight()) {
                    Selection.removeSelection(text);
                    return Touch.onTouchEvent(textView, text, event);
                }

                final var line = layout.getLineForVertical(otherY);

                // Blank space left or right of a line's text would otherwise resolve to the
                // nearest character and could activate a link there.
                if (otherX < layout.getLineLeft(line) || otherX > layout.getLineRight(line)) {
                    Selection.removeSelection(text);
                    return Touch.onTouchEvent(textView, text, event);
                }
            }
        }

        return super.onTouchEvent(textView, text, event);
    }
}
