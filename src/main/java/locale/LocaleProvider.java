/*
 * A single-method contract that returns a Locales value.
 */
package locale;

import kotlin.Metadata;

@Metadata
public interface LocaleProvider {
    Locales getLocales();
}
