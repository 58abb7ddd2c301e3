/*
 * Registers a listener for a Context, delivered on the given Executor, and removes it again by the
 * same listener object.
 */
package app.window.layout;

import android.content.Context;

import androidx.core.util.e_2;

import java.util.concurrent.Executor;

import kotlin.Metadata;

@Metadata
public interface WindowInfoListenerRegistry {
    void addListener(Context context, Executor executor, e_2 consumer);

    void removeListener(e_2 consumer);
}
