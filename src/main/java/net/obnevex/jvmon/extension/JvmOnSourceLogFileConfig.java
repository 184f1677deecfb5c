/*
 * Holds the settings of one log file source, as read by JvmOnSourceLogFile.parse and later
 * extended by acceptRequirement. clone and copy return an instance whose files array is separate
 * from the original's, and toString renders the settings back as a "logfile" tuple.
 */
package net.obnevex.jvmon.extension;

import java.util.Arrays;

import net.obnevex.jvmon.api.extension.source.JvmOnSourceConfig;
import net.obnevex.nuts.elem.NElement;

public class JvmOnSourceLogFileConfig extends JvmOnSourceConfig {

    /**
     * Path patterns expanded by resolveFiles; a '*' makes the last path segment a file name regex.
     */
    public String[] files;
    public String name;
    /**
     * Name of the captured group holding each row's time; when it is blank, rows carry no time and
     * the period window is never applied.
     */
    public String timeVarName;

    //formats used to parse the time var value
    public String[] timeVarNameFormats;
    /**
     * Captured groups whose values are aggregated, each producing its own min, max, count and avg
     * keys.
     */
    public String[] valueVarNames;
    /**
     * Captured groups whose values form the grouping key; they are also left out of the params
     * emitted beside min and max.
     */
    public String[] groupVarNames;
    /**
     * Regexes tried on every line; their named groups become row variables.
     */
    public String[] patterns;
    /**
     * Named tuples such as zipUuid or zipString, applied in order to each matched row.
     */
    public NElement[] transforms;
    /**
     * Maximum row age in seconds; 0 or less disables the window.
     */
    public long periodWindowInSeconds;

    public JvmOnSourceLogFileConfig() {
    }

    @Override
    public JvmOnSourceLogFileConfig clone() {
        // Only files gets its own array here; the other array fields still refer to the original's
        // arrays.
        JvmOnSourceLogFileConfig c = (JvmOnSourceLogFileConfig) super.clone();
        if (c.files != null) {
            c.files = Arrays.copyOf(c.files, c.files.length);
        }
        return c;
    }

    @Override
    public JvmOnSourceLogFileConfig copy() {
        return clone();
    }

    @Override
    public String toString() {
        // Null arrays are written as empty arrays, and periodWindow as its number of seconds;
        // timeVarNameFormats is not written.
        return NElement.ofTuple(
                "logfile",
                NElement.ofPair("name", NElement.ofString(name)),
                NElement.ofPair("timeVarName", NElement.ofString(timeVarName)),
                NElement.ofPair("periodWindow", NElement.ofLong(periodWindowInSeconds)),
                NElement.ofPair("files", NElement.ofArray(
                        Arrays.stream(files==null?new String[0]:files)
                                .map(NElement::ofString)
                                .toArray(NElement[]::new)
                )),
                NElement.ofPair("patterns", NElement.ofArray(
                        Arrays.stream(patterns==null?new String[0]:patterns)
                                .map(NElement::ofString)
                                .toArray(NElement[]::new)
                )),
                NElement.ofPair("groupVarNames", NElement.ofArray(
                        Arrays.stream(groupVarNames==null?new String[0]:groupVarNames)
                                .map(NElement::ofString)
                                .toArray(NElement[]::new)
                )),
                NElement.ofPair("valueVarNames", NElement.ofArray(
                        Arrays.stream(valueVarNames==null?new String[0]:valueVarNames)
                                .map(NElement::ofString)
                                .toArray(NElement[]::new)
                )),
                NElement.ofPair("transforms", NElement.ofArray(
                        Arrays.stream(transforms==null?new NElement[0]:transforms)
                                .toArray(NElement[]::new)
                ))
        ).toString();
    }


}
