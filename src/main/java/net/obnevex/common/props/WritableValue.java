package net.obnevex.common.props;

/**
 * A single value that callers may replace.
 */
public interface WritableValue<T> {
}
