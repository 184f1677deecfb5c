/*
 * Reduces a stream's contents to a string hash, passing read failures on as IOException.
 */
package net.obnevex.common.diff.jar;

import java.io.IOException;
import java.io.InputStream;

public interface DiffHash {
    String hash(InputStream inputStream) throws IOException;
}
