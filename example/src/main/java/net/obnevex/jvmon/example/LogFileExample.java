package net.obnevex.jvmon.example;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obnevex.jvmon.api.extension.source.JvmOnSourceConfig;
import net.obnevex.jvmon.api.extension.source.JvmOnSourceRunContext;
import net.obnevex.jvmon.api.visitor.NamePathVisitor;
import net.obnevex.jvmon.extension.JvmOnSourceLogFile;
import net.obnevex.nuts.elem.NElement;

/**
 * Does the host's part for the "logfile" source: each name=value argument becomes a pair of the
 * config tuple, each other argument is a required source's arg; it parses, visits, and prints each
 * reported value as name = value.
 */
public class LogFileExample {

    /**
     * The name must be word characters only and the value is everything after the first "=", so
     * "a=b=c" gives name a and value "b=c". An argument like "x.y=1" does not match and becomes a
     * required arg.
     */
    private static final Pattern PAIR = Pattern.compile("(\\w+)=(.*)");

    public static void main(String[] args) {
        List<NElement> pairs = new ArrayList<>();
        List<String> requiredArgs = new ArrayList<>();
        for (String arg : args) {
            Matcher m = PAIR.matcher(arg);
            if (m.matches()) {
                pairs.add(NElement.ofPair(m.group(1), NElement.ofString(m.group(2))));
            } else {
                requiredArgs.add(arg);
            }
        }
        JvmOnSourceLogFile source = new JvmOnSourceLogFile();
        // The tuple takes the source's first name, "logfile", and holds one pair per name=value
        // argument.
        JvmOnSourceConfig config = source.parse(NElement.ofTuple(source.names()[0], pairs.toArray(new NElement[0])));
        // The lambda supplies the required source's args, which are appended to both the files and
        // the patterns of config.
        source.acceptRequirement(config, () -> requiredArgs.toArray(new String[0]));
        source.visit(new JvmOnSourceRunContext() {
            @Override
            public JvmOnSourceConfig sourceConfig() {
                return config;
            }

            @Override
            public NamePathVisitor visitor() {
                // The third visitor argument is ignored; every reported value is printed.
                return (name, value, flag) -> System.out.println(name + " = " + value);
            }
        });
    }
}
