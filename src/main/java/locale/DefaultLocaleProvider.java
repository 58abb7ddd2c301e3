/*
 * Supplies a one-element Locales list built from the JVM default locale, which it reads anew on
 * each getLocales call.
 */
package locale;

import androidx.compose.runtime.internal.M_2;

import java.util.Locale;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

@Metadata
@M_2
public final class DefaultLocaleProvider implements LocaleProvider {
    @Override
    public Locales getLocales() {
        return new Locales(CollectionsKt.listOf(new LocaleEntry(Locale.getDefault())));
    }
}
