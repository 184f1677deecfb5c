/*
 * Stand-in for the monitoring host's API (net.obnevex.jvmon), which no registry serves: only what
 * the "logfile" source calls.
 */
package net.obnevex.jvmon.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regex and the names of its named groups, in order.
 */
public class PatternAndVars {

    private static final Pattern GROUP_NAME = Pattern.compile("(?<!\\\\)\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>");

    private final Pattern pattern;
    private final List<String> names = new ArrayList<>();

    public PatternAndVars(String regex) {
        pattern = Pattern.compile(regex);
        Matcher m = GROUP_NAME.matcher(regex);
        while (m.find()) {
            names.add(m.group(1));
        }
    }

    public List<String> names() {
        return names;
    }

    public Matcher matcher(String line) {
        return pattern.matcher(line);
    }
}
