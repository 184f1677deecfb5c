package net.obnevex.common.props;

/**
 * A list of values that callers may change.
 */
public interface WritableList<T> {
}
