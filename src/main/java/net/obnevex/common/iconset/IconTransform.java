/*
 * Declares one operation that produces an AWT Image from a source Image.
 */
package net.obnevex.common.iconset;

import java.awt.Image;

public interface IconTransform {
    Image transformIcon(Image source);
}
