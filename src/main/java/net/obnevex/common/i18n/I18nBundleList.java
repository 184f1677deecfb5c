/*
 * A writable list of bundles, with an extra add overload taking a string.
 */
package net.obnevex.common.i18n;

import net.obnevex.common.props.WritableList;

public interface I18nBundleList extends WritableList<I18nBundle> {
    void add(String s);

}
