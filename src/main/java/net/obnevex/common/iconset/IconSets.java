/*
 * Declares a writable map from String keys to icon sets, plus writable config, id and resolver
 * values and observable icon lookups.
 */
package net.obnevex.common.iconset;

import java.io.File;

import javax.swing.ImageIcon;

import net.obnevex.common.props.ObservableValue;
import net.obnevex.common.props.WritableLiMap;
import net.obnevex.common.props.WritableValue;

public interface IconSets extends WritableLiMap<String, IconSet> {
    WritableValue<IconSetConfig> config();

    IconSet iconSet();

    WritableValue<String> id();

    ObservableValue<ImageIcon> icon(String id);

    WritableValue<AppIconResolver> resolver();

    /**
     * These take the same arguments as the AppIconResolver methods, while the iconFor variants
     * return an ObservableValue of ImageIcon.
     */
    String iconIdForFile(File file, boolean small, boolean drag);

    String iconIdForFileName(String fileName, boolean small, boolean drag);

    ObservableValue<ImageIcon> iconForFile(File file, boolean small, boolean drag);

    ObservableValue<ImageIcon> iconForFileName(String fileName, boolean small, boolean drag);

}
