package net.obnevex.common.iconset;

/**
 * Rendering settings applied when an icon set resolves an icon.
 */
public interface IconSetConfig {
}
