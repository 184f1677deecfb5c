/*
 * Listener contract with callbacks for commands and get/put copies, plus a hook returning a
 * stream.
 */
package net.obnevex.common.ssh;

import java.io.InputStream;

public interface SshListener {
    void onExec(String command);

    void onGet(String from, String to, boolean dir);

    void onPut(String from, String to, boolean dir);

    InputStream monitorInputStream(InputStream in, long size, String name);
}
