package net.obnevex.common.log;

/**
 * Typed named settings for logging; each getter returns the given default when the name has no
 * value.
 */
public interface LogConfig {

    int getInt(String name, int defaultValue);

    long getLong(String name, long defaultValue);

    String getString(String name, String defaultValue);

    String getString(String name);

    boolean getBoolean(String name, boolean defaultValue);

    void setInt(String name, int value);

    void setLong(String name, long value);

    void setString(String name, String value);

    void setBoolean(String name, boolean value);

}
