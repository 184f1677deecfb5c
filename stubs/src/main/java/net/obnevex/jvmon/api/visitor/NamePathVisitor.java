/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.api.visitor;

import net.obnevex.jvmon.api.event.JvmOnParam;

/**
 * Receives the values a source reports, each under its name.
 */
public interface NamePathVisitor {

    void visitPrimitive(JvmOnParam name, Object value, boolean flag);
}
