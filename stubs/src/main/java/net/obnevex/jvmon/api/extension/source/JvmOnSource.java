/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.api.extension.source;

import net.obnevex.jvmon.api.commands.dump.JvmOnSourceRequiredSource;
import net.obnevex.jvmon.api.util.JvmOnIterateOp;
import net.obnevex.nuts.elem.NElement;

/**
 * A source of values that the host parses a config for, then visits.
 */
public interface JvmOnSource {

    String[] names();

    JvmOnSourceConfig parse(NElement element);

    Class<? extends JvmOnSourceConfig>[] configTypes();

    boolean acceptRequirement(JvmOnSourceConfig source, JvmOnSourceRequiredSource requiredSource);

    JvmOnIterateOp visit(JvmOnSourceRunContext context);
}
