/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.api.extension.source;

import net.obnevex.jvmon.api.visitor.NamePathVisitor;

/**
 * What one visit of a source gets: its config, and where its values go.
 */
public interface JvmOnSourceRunContext {

    JvmOnSourceConfig sourceConfig();

    NamePathVisitor visitor();
}
