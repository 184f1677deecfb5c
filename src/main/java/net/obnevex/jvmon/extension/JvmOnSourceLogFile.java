/*
 * Turns log files into aggregated metric values. parse reads a "logfile" config, and visit expands
 * its file patterns into existing files ordered newest-modified first. visitPath then scans each
 * file from its last line backwards, matching every line against each regex pattern; each match
 * becomes a Row whose map holds the named groups, transform results, file facts and parsed time.
 * visit groups rows by their groupVarNames values, registers each valueVarNames value in one
 * KpiGroupValue per value name and group, and emits min, max, count and avg through the context's
 * visitor. A row older than the period window sets shouldStop, which ends both the current file
 * and the file loop.
 */
package net.obnevex.jvmon.extension;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;

import net.obnevex.jvmon.api.commands.dump.JvmOnSourceRequiredSource;
import net.obnevex.jvmon.api.event.JvmOnParam;
import net.obnevex.jvmon.api.extension.source.JvmOnSource;
import net.obnevex.jvmon.api.extension.source.JvmOnSourceConfig;
import net.obnevex.jvmon.api.extension.source.JvmOnSourceRunContext;
import net.obnevex.jvmon.api.util.JvmOnIterateOp;
import net.obnevex.jvmon.api.util.JvmOnTsonUtils;
import net.obnevex.jvmon.api.visitor.NamePathVisitor;
import net.obnevex.jvmon.util.JvmOnStringUtils;
import net.obnevex.jvmon.util.PatternAndVars;
import net.obnevex.nuts.elem.NElement;
import net.obnevex.nuts.elem.NListContainerElement;
import net.obnevex.nuts.elem.NPairElement;
import net.obnevex.nuts.elem.NTupleElement;
import net.obnevex.nuts.io.NPath;
import net.obnevex.nuts.pipeline.NIterator;
import net.obnevex.nuts.pipeline.NStream;
import net.obnevex.nuts.text.NMsg;
import net.obnevex.nuts.util.NAssert;
import net.obnevex.nuts.util.NBlankable;
import net.obnevex.nuts.util.NLiteral;
import net.obnevex.nuts.util.NNameFormat;
import net.obnevex.nuts.util.NStringUtils;

public class JvmOnSourceLogFile implements JvmOnSource {

    /**
     * The single type name this source answers to.
     */
    @Override
    public String[] names() {
        return new String[]{"logfile"};
    }

    @Override
    public JvmOnSourceConfig parse(NElement element) {
        // Options are read by name from the element's list content, and several aliases are
        // accepted for each array option; for example "paths", "files", "path" and "file" all fill
        // files.
        NListContainerElement container = element.asListContainer().get();
        JvmOnSourceLogFileConfig c = new JvmOnSourceLogFileConfig();
        c.name = JvmOnTsonUtils.stringArg(container, "name").orNull();
        JvmOnTsonUtils.parseDefaultJvmOnSourceConfig(element, c);
        c.files = JvmOnTsonUtils.stringArrayArg(container, "paths", "files", "path", "file");
        c.patterns = JvmOnTsonUtils.stringArrayArg(container, "patterns", "pattern");
        c.groupVarNames = JvmOnTsonUtils.stringArrayArg(container, "groupVarNames", "groupVarName");
        c.timeVarName = JvmOnTsonUtils.stringArg(container, "timeVarName").orNull();
        c.valueVarNames = JvmOnTsonUtils.stringArrayArg(container, "valueVarNames", "valueVarName");
        c.timeVarNameFormats = JvmOnTsonUtils.stringArrayArg(container, "timeVarNameFormats", "timeVarNameFormat");
        c.transforms = JvmOnTsonUtils.elemArrayArg(container, "transforms", "transform");
        // The window is a number with an optional unit suffix. "mn" and "ms" are tested before "s"
        // because "ms" also ends in "s". Examples: "5mn" gives 300, "2h" 7200, "1d" 86400 and "30"
        // 30, while "1500ms" gives 1 because milliseconds are divided down with integer division.
        // When the option is blank the field stays 0, which disables the window.
        String  s= JvmOnTsonUtils.stringArg(container, "periodWindow").orNull();
        if(!NBlankable.isBlank(s)) {
            if(s.endsWith("mn")) {
                c.periodWindowInSeconds=NLiteral.of(s.substring(0, s.length()-2).trim()).asLong().get()*60;
            }else if(s.endsWith("ms")) {
                c.periodWindowInSeconds=NLiteral.of(s.substring(0, s.length()-2).trim()).asLong().get()/1000;
            }else if(s.endsWith("s")) {
                c.periodWindowInSeconds=NLiteral.of(s.substring(0, s.length()-1).trim()).asLong().get()*1;
            }else if(s.endsWith("h")) {
                c.periodWindowInSeconds=NLiteral.of(s.substring(0, s.length()-1).trim()).asLong().get()*3600;
            }else if(s.endsWith("d")) {
                c.periodWindowInSeconds=NLiteral.of(s.substring(0, s.length()-1).trim()).asLong().get()*3600*24;
            }else{
                c.periodWindowInSeconds=NLiteral.of(s.trim()).asLong().get();
            }
        }
        return c;
    }

    @Override
    public Class<? extends JvmOnSourceConfig>[] configTypes() {
        return new Class[]{JvmOnSourceLogFileConfig.class};
    }

    @Override
    public boolean acceptRequirement(JvmOnSourceConfig source, JvmOnSourceRequiredSource requiredSource) {
        // Arguments of a required source are added both as file paths and as patterns; any other
        // config type is refused.
        if (source instanceof JvmOnSourceLogFileConfig) {
            JvmOnSourceLogFileConfig c = (JvmOnSourceLogFileConfig) source;
            c.files = JvmOnStringUtils.appendStringArray(c.files, requiredSource.getArgs(), true);
            c.patterns = JvmOnStringUtils.appendStringArray(c.patterns, requiredSource.getArgs(), true);
            return true;
        }
        return false;
    }

    /**
     * Result of scanning one file; shouldStop tells visit not to open further files.
     */
    public static class Rows {

        List<Row> rows = new ArrayList<>();
        boolean shouldStop = false;
    }

    /**
     * info holds the captured groups plus the added keys. time is null when no time could be
     * parsed, and timePeriodSeconds is the row's age in seconds, or -1 when no window applies or
     * the time is unknown.
     */
    public static class Row {

        Map<String, String> info;
        Instant time;
        long timePeriodSeconds;
    }

    /**
     * Reads the file newest line first, so with a period window the scan can end at the first row
     * that is too old.
     */
    public Rows visitPath(NPath path, JvmOnSourceLogFileConfig configSource) {
        // Without patterns no file can produce rows, so shouldStop is set to spare the remaining
        // files; a path that is not a regular file only yields an empty result, letting visit go
        // on to the next file.
        if (configSource.patterns == null) {
            Rows r = new Rows();
            r.shouldStop = true;
            return r;
        }
        PatternAndVars[] vars = Arrays.stream(configSource.patterns).map(PatternAndVars::new).toArray(PatternAndVars[]::new);
        if (vars.length == 0) {
            Rows r = new Rows();
            r.shouldStop = true;
            return r;
        }
        if (!path.isRegularFile()) {
            Rows r = new Rows();
            r.shouldStop = false;
            return r;
        }
        Rows r = new Rows();
        // reversedLines yields lines from the end of the file toward its start.
        try (NStream<String> st = path.reversedLines()) {
            NIterator<String> it = st.iterator();
            boolean endFile = false;
            long visitedMaxWindow = 0;
            outer:
            while (!endFile && it.hasNext()) {
                String line = it.next();
                // Every pattern is tried on each line, so a line matching two patterns yields two
                // rows.
                for (PatternAndVars var : vars) {
                    Map<String, String> m = readLine(line, var);
                    if (m != null) {
                        // Transforms run in declared order, each on the previous one's output.
                        // They run before the file facts are added, so they only see captured
                        // values.
                        if(configSource.transforms!=null && configSource.transforms.length>0) {
                            for (NElement transform : configSource.transforms) {
                                m = doApplyTransform(m,transform);
                            }
                        }
                        // These keys, and later time and timePeriodSeconds, overwrite captured
                        // groups of the same name.
                        m.put("fileName", path.name());
                        m.put("filePath", path.toString());
                        m.put("fileModificationTime", path.lastModifiedInstant().toString());
                        Instant time = null;
                        // The time is first read as an instant literal. Only if that fails are
                        // timeVarNameFormats tried in order with SimpleDateFormat, and the first
                        // format that parses wins.
                        if (!NBlankable.isBlank(configSource.timeVarName)) {
                            String s = m.get(configSource.timeVarName);
                            time = NLiteral.of(s).asInstant().orNull();
                            if (time == null && configSource.timeVarNameFormats != null) {
                                for (String format : configSource.timeVarNameFormats) {
                                    if (!NBlankable.isBlank(format)) {
                                        try {
                                            time = new SimpleDateFormat(format).parse(s).toInstant();
                                            break;
                                        } catch (Exception ex) {
                                            // not matching this format, try the next one
                                        }
                                    }
                                }
                            }
                        }
                        // Age is whole seconds between the row time and now. For example, a row
                        // stamped 90 minutes ago against a "1h" window gives 5400 > 3600, which
                        // stops the scan, and no earlier line of this file is read.
                        long timePeriodSeconds=-1;
                        if(configSource.periodWindowInSeconds>0 && time!=null){
                            long seconds = Duration.between(time, Instant.now()).toMillis()/1000;
                            timePeriodSeconds=seconds;
                            if(seconds>configSource.periodWindowInSeconds){
                                r.shouldStop = true;
                                break outer;
                            }
                            visitedMaxWindow=Math.max(visitedMaxWindow,seconds);
                        }
                        Row e = new Row();
                        e.info = m;
                        e.timePeriodSeconds=timePeriodSeconds;
                        e.info.put("time", time==null?"":time.toString());
                        e.info.put("timePeriodSeconds", String.valueOf(timePeriodSeconds));
                        e.time = time;
                        r.rows.add(e);
                    }
                }
                if (r.shouldStop) {
                    break outer;
                }
            }
        }
        return r;
    }

    /**
     * For supported transforms, returns a new map and leaves m untouched. A transform is a named
     * tuple whose name is normalised to variable-name form before it is matched against "zipUuid"
     * or "zipString"; any other element is reported as unsupported through NAssert.
     */
    private Map<String, String> doApplyTransform(Map<String, String> m, NElement transform) {
        if(transform.isNamedTuple()){
            NTupleElement tuple = transform.asTuple().get();
            // Matches a standalone UUID with version digit 1-5 and variant 8, 9, a or b, with no
            // letter, digit or hyphen touching it on either side.
            final String PATTERN_UUID_WHOLE = "(?<![a-zA-Z0-9-])([a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[1-5][a-fA-F0-9]{3}-[89abAB][a-fA-F0-9]{3}-[a-fA-F0-9]{12})(?![a-zA-Z0-9-])";
            switch (NNameFormat.VAR_NAME.format(tuple.name().get())){
                // Each string param names a map entry whose UUIDs are replaced; for example "user
                // 123e4567-e89b-12d3-a456-426614174000 logged" becomes "user ... logged". Params
                // are read in order, so an "as" pair only affects names listed after it, and names
                // before it get "...".
                case "zipUuid":{
                    NAssert.requireTrue(tuple.params().size()>=1,()->NMsg.ofC("zipUuid requires at least one argument"));
                    Map<String, String> m2 = new HashMap<>(m);
                    String as=null;
                    for (NElement param : tuple.params()) {
                        // The replacement text is the "as" pair's value.
                        if(param.isNamedPair(n-> NNameFormat.equalsIgnoreFormat(n,"as"))){
                            as=param.asPair().get().value().asStringValue().get();
                        }else{
                            NAssert.requireTrue(param.isAnyString(),()-> NMsg.ofC("%s in zipUuid should be a valid var name", param));
                            String s = param.asStringValue().get();
                            String s2 = m.get(s);
                            if(s2!=null) {
                                // quoteReplacement makes "$" and "\" in the replacement literal
                                // text rather than group references.
                                s2 = s2.replaceAll(PATTERN_UUID_WHOLE, Matcher.quoteReplacement(NStringUtils.firstNonNull(as, "...")));
                                m2.put(s,s2);
                            }
                        }
                    }
                    return m2;
                }
                // Works like zipUuid, except that a non-blank "lookup" pair supplies the regex to
                // replace in place of the UUID pattern; like "as", it applies only to names listed
                // after it.
                case "zipString":{
                    NAssert.requireTrue(tuple.params().size()>=1,()->NMsg.ofC("zipString requires at least one argument"));
                    Map<String, String> m2 = new HashMap<>(m);
                    String as=null;
                    String lookup=null;
                    for (NElement param : tuple.params()) {
                        if(param.isNamedPair(n-> NNameFormat.equalsIgnoreFormat(n,"as"))){
                            as=param.asPair().get().value().asStringValue().get();
                            continue;
                        }
                        if(param.isNamedPair(n-> NNameFormat.equalsIgnoreFormat(n,"lookup"))){
                            lookup=param.asPair().get().value().asStringValue().get();
                            continue;
                        }
                        NAssert.requireTrue(param.isAnyString(),()-> NMsg.ofC("%s in zipString should be a valid var name", param));
                        String s = param.asStringValue().get();
                        String s2 = m.get(s);
                        if(s2!=null) {
                            s2 = s2.replaceAll(NStringUtils.firstNonBlank(lookup,PATTERN_UUID_WHOLE), Matcher.quoteReplacement(NStringUtils.firstNonNull(as, "...")));
                            m2.put(s,s2);
                        }
                    }
                    return m2;
                }
            }
            // Reached only for a named tuple with any other name.
            NAssert.requireTrue(false,()->NMsg.ofC("unsupported transform %s",tuple.name().get()));
        }
        NAssert.requireTrue(false,()->NMsg.ofC("unsupported transform %s",transform));
        return m;
    }

    /**
     * find accepts a match anywhere in the line. Every named group is stored, as null when it did
     * not take part. "line" holds the whole line and "expression" the matched text, unless the
     * pattern already defines groups with those names.
     */
    private Map<String, String> readLine(String line, PatternAndVars v) {
        Matcher m = v.matcher(line);
        if (m.find()) {
            Map<String, String> map = new HashMap<>();
            for (String name : v.names()) {
                map.put(name, m.group(name));
            }
            if (!v.names().contains("line")) {
                map.put("line", line);
            }
            if (!v.names().contains("expression")) {
                map.put("expression", m.group());
            }
            return map;
        }
        return null;
    }

    /**
     * Only a pattern containing '*' is expanded. The part after the last '/' is a Java regex that
     * whole file names in the directory before it must match; for example "logs/app.*" lists files
     * of "logs" named like "app.log" or "app-1.log". Without '/', the current directory is
     * searched. Any other pattern is kept only if it names an existing file.
     */
    public String[] resolveFiles(String pattern) {
        if (NBlankable.isBlank(pattern)) {
            return new String[0];
        }
        if (pattern.indexOf('*') >= 0) {
            int p = pattern.lastIndexOf("/");
            if (p < 0) {
                File[] files = new File(".").listFiles(new FileNameRegexFilter(pattern));
                if (files.length == 0) {
                    return new String[0];
                }
                return Arrays.stream(files).map(File::getPath).toArray(String[]::new);
            } else {
                File[] files = new File(pattern.substring(0, p)).listFiles(new FileNameRegexFilter(pattern.substring(p + 1)));
                if (files == null ||files.length == 0) {
                    return new String[0];
                }
                return Arrays.stream(files).map(File::getPath).toArray(String[]::new);
            }
        } else if (new File(pattern).isFile()) {
            return new String[]{pattern};
        } else {
            return new String[0];
        }
    }

    /**
     * Merges the matches of all non-blank patterns without duplicates and keeps entries that are
     * still files with a non-zero modification time. It sorts them newest-modified first, so a
     * period window can end the scan before older files are read.
     */
    public String[] resolveFiles(String... pattern) {
        Set<String> allFilePaths = new LinkedHashSet<>();
        for (String s : pattern) {
            if (!NBlankable.isBlank(s)) {
                for (String ss : resolveFiles(s)) {
                    allFilePaths.add(ss);
                }
            }
        }
        return allFilePaths.stream().map(File::new)
                .filter(File::isFile)
                .filter(a -> a.lastModified() > 0)
                .sorted((a, b) -> Long.compare(b.lastModified(), a.lastModified()))
                .map(x->x.getPath())
                .toArray(String[]::new);
    }

    @Override
    public JvmOnIterateOp visit(JvmOnSourceRunContext context) {
        // Aggregates are keyed first by value var name, then by the group key built from the row's
        // groupVarNames values.
        JvmOnSourceLogFileConfig configSource = (JvmOnSourceLogFileConfig) context.sourceConfig();
        Map<String, Map<KpiGroupKey, KpiGroupValue>> groupKeyMap = new HashMap<>();
        for (String filePath : resolveFiles(configSource.files)) {
            if (!NBlankable.isBlank(filePath)) {
                NPath nPath = NPath.of(filePath);
                Rows rows = visitPath(nPath, configSource);
                for (Row row : rows.rows) {
                    KpiGroupKey groupKey = new KpiGroupKey(row, configSource.groupVarNames);
                    for (String valueVarName : configSource.valueVarNames) {
                        Map<KpiGroupKey, KpiGroupValue> groupKeyGroupValueMap = groupKeyMap.computeIfAbsent(valueVarName, k -> new HashMap<>());
                        // The value var's text and the whole row map are passed to register, on
                        // one KpiGroupValue per value name and group.
                        groupKeyGroupValueMap.computeIfAbsent(groupKey, k -> new KpiGroupValue(k)).register(row.info.get(valueVarName), row.info);
                    }
                }
                // Files arrive newest first, so once one file reaches the window the older files
                // are skipped.
                if (rows.shouldStop) {
                    break;
                }
            }
        }

        NamePathVisitor visitor = context.visitor();
        // Emitted keys hang under the logfile param resolved with the source name, or "default"
        // when the name is blank. Each group var value is set on that param, then the value name
        // and "min", "max", "count" or "avg" are resolved.
        String name = NStringUtils.firstNonBlank(NStringUtils.strip(configSource.name), "default");
        JvmOnParam logbaseKey = JvmOnParam.parse("net.obnevex.jvmon.extensions.logfile").resolve(name);
        for (Map.Entry<String, Map<KpiGroupKey, KpiGroupValue>> groupEntry : groupKeyMap.entrySet()) {
            String varName = groupEntry.getKey();
            JvmOnParam logbaseKeyByVarName = logbaseKey;
            for (Map.Entry<KpiGroupKey, KpiGroupValue> groupValueEntry : groupEntry.getValue().entrySet()) {
                for (Map.Entry<String, String> keyEntry : groupValueEntry.getKey().values.entrySet()) {
                    logbaseKeyByVarName = logbaseKeyByVarName.set(keyEntry.getKey(), keyEntry.getValue());
                }
                // min and max are emitted only when set, each followed by its minParams or
                // maxParams entries as filtered by readjust; count and avg are emitted only when
                // count is positive.
                if(groupValueEntry.getValue().min!=null){
                    visitor.visitPrimitive(logbaseKeyByVarName.resolve(varName).resolve("min"), groupValueEntry.getValue().min(), false);
                    if(groupValueEntry.getValue().minParams!=null){
                        for (Map.Entry<String, Object> paramEntry : readjust(groupValueEntry.getValue().minParams,configSource,varName).entrySet()) {
                            visitor.visitPrimitive(logbaseKeyByVarName.resolve(varName).resolve("min").resolve(paramEntry.getKey()), paramEntry.getValue(), false);
                        }
                    }
                }
                if(groupValueEntry.getValue().max!=null){
                    visitor.visitPrimitive(logbaseKeyByVarName.resolve(varName).resolve("max"), groupValueEntry.getValue().max(), false);
                    for (Map.Entry<String, Object> paramEntry : readjust(groupValueEntry.getValue().maxParams,configSource,varName).entrySet()) {
                        visitor.visitPrimitive(logbaseKeyByVarName.resolve(varName).resolve("max").resolve(paramEntry.getKey()), paramEntry.getValue(), false);
                    }
                }
                if(groupValueEntry.getValue().count>0){
                    visitor.visitPrimitive(logbaseKeyByVarName.resolve(varName).resolve("count"), groupValueEntry.getValue().count(), false);
                    visitor.visitPrimitive(logbaseKeyByVarName.resolve(varName).resolve("avg"), groupValueEntry.getValue().avg(), false);
                }
            }
        }
        return JvmOnIterateOp.CONTINUE;
    }

    /**
     * Drops entries that are already part of the emitted key, namely the group var names and the
     * value var itself; returns an empty map when params is null.
     */
    private Map<String, Object> readjust(Map<String, String> params,JvmOnSourceLogFileConfig configSource,String varName) {
        Map<String, Object> ret = new HashMap<>();
        if(params!=null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if ((configSource.groupVarNames != null && Arrays.asList(configSource.groupVarNames).contains(e.getKey())) || Objects.equals(varName, e.getKey())) {
                    continue;
                }
                ret.put(e.getKey(), e.getValue());
            }
        }
        return ret;
    }

    /**
     * Accepts only regular files whose entire name matches the regex, since String.matches must
     * cover the full name.
     */
    private static class FileNameRegexFilter implements FileFilter {

        private final String pattern;

        public FileNameRegexFilter(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public boolean accept(File pathname) {
            if (pathname.isFile() && pathname.getName().matches(pattern)) {
                return true;
            }
            return false;
        }
    }
}
