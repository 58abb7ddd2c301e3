/*
 * A factory whose createDefault returns a new PlatformLocaleProvider on every call.
 */
package locale;

import kotlin.Metadata;

@Metadata
public final class LocaleProviders {
    public static final LocaleProvider createDefault() {
        return new PlatformLocaleProvider();
    }
}
