/*
 * An identified icon source giving a Swing icon for an id and config.
 */
package net.obnevex.common.iconset;

import javax.swing.ImageIcon;

public interface IconSet {
    String getId();
    ImageIcon getIcon(String id, IconSetConfig config);
}
