/*
 * Looks up a string by key for a given locale.
 */
package net.obnevex.common.i18n;

import java.util.Locale;

public interface I18nBundle {
    String getString(String key, Locale locale);
}
