package net.obnevex.common.props;

/**
 * A single value whose changes can be observed.
 */
public interface ObservableValue<T> {
}
