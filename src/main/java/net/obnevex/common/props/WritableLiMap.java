package net.obnevex.common.props;

/**
 * A keyed map of values that callers may change.
 */
public interface WritableLiMap<K, V> {
}
