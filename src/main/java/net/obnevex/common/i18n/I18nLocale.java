/*
 * Reports a current locale and looks up strings by key, optionally passing a string-to-string
 * function.
 */
package net.obnevex.common.i18n;

import java.util.Locale;
import java.util.function.Function;

public interface I18nLocale {
    Locale currentLocale();
    String getString(String t);
    String getString(String t, Function<String, String> nullPolicy);
}
