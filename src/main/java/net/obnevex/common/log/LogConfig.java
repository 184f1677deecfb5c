package net.obnevex.common.log;

/**
 * Typed named settings for logging; each getter returns the given default when the name has no
 * value, and setters take the value under a parameter named defaultValue.
 */
public interface LogConfig {

    int getInt(String name, int defaultValue);

    long getLong(String name, long defaultValue);

    String getString(String name, String defaultValue);

    String getString(String name);

    boolean getBoolean(String name, boolean defaultValue);

    void setInt(String name, int defaultValue);

    void setLong(String name, long defaultValue);

    void setString(String name, String defaultValue);

    void setBoolean(String name, boolean defaultValue);

}
