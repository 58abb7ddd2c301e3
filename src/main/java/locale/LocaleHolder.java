/*
 * Holds one process-wide LocaleProvider, created once at class initialization by
 * LocaleProviders.createDefault.
 */
package locale;

import kotlin.Metadata;

@Metadata
public final class LocaleHolder {

    public static final LocaleProvider defaultLocales = LocaleProviders.createDefault();

    public static final LocaleProvider getDefaultLocales() {
        return defaultLocales;
    }
}
