/*
 * Tests the "logfile" source through the calls a host makes: each case wraps name/value pairs in a
 * tuple named logfile, parses it into a config, visits it with a visitor that stores every
 * reported name and value in a map, and checks the keys and numbers there. Log files go to a
 * temporary folder with chosen modification times, since the cases expect newer files to be read
 * first. Further cases cover how periodWindow and the file aliases parse, group-value transforms,
 * extra required arguments, and resolving a folder-plus-regex path.
 */
package net.obnevex.jvmon.extension;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.obnevex.jvmon.api.extension.source.JvmOnSourceConfig;
import net.obnevex.jvmon.api.extension.source.JvmOnSourceRunContext;
import net.obnevex.jvmon.api.visitor.NamePathVisitor;
import net.obnevex.nuts.elem.NElement;

public class JvmOnSourceLogFileTest {

    /**
     * Prefix expected before each statistic key; every case here names ms as the value variable.
     */
    private static final String MS = "net.obnevex.jvmon.extensions.logfile.default.ms.";
    /**
     * A time token, an operation word and a whole number, captured as the named groups time, op
     * and ms that the configs below name as time, group and value variables.
     */
    private static final String LINE_PATTERN = "(?<time>\\S+) (?<op>\\w+) (?<ms>\\d+)";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final JvmOnSourceLogFile source = new JvmOnSourceLogFile();

    /**
     * One value gives a string pair; zero or several give an array pair, which the parser reads as
     * a list, as for files or groupVarNames.
     */
    private static NElement pair(String name, String... values) {
        return NElement.ofPair(name, values.length == 1 ? NElement.ofString(values[0])
                : NElement.ofArray(Arrays.stream(values).map(NElement::ofString).toArray(NElement[]::new)));
    }

    /**
     * Wraps the pairs in a tuple named logfile, as the host passes it, and casts the result so the
     * tests can read the parsed fields.
     */
    private JvmOnSourceLogFileConfig parse(NElement... pairs) {
        return (JvmOnSourceLogFileConfig) source.parse(NElement.ofTuple("logfile", pairs));
    }

    /**
     * Runs one visit and returns what the visitor got, keyed by each name's string form; a name
     * reported twice keeps its last value.
     */
    private Map<String, Object> visit(JvmOnSourceConfig config) {
        Map<String, Object> reported = new HashMap<>();
        source.visit(new JvmOnSourceRunContext() {
            @Override
            public JvmOnSourceConfig sourceConfig() {
                return config;
            }

            @Override
            public NamePathVisitor visitor() {
                return (name, value, flag) -> reported.put(name.toString(), value);
            }
        });
        return reported;
    }

    /**
     * Writes the lines as UTF-8 and sets the modification time that orders the files; the assert
     * fails the test if the file system refuses it.
     */
    private File log(String name, long lastModified, String... lines) throws IOException {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        assertTrue(f.setLastModified(lastModified));
        return f;
    }

    /**
     * An ISO-8601 instant that many seconds before now, cut to whole seconds; ago(300) is five
     * minutes back.
     */
    private static String ago(long seconds) {
        return Instant.now().minusSeconds(seconds).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    @Test
    public void visitReportsMinMaxCountAvgPerGroupOverFiles() throws IOException {
        long now = System.currentTimeMillis();
        File older = log("a.log", now - 60_000, "2026-01-01T10:00:00Z read 30", "2026-01-01T10:00:01Z write 100",
                "2026-01-01T10:00:02Z read 10");
        File newer = log("b.log", now, "2026-01-01T11:00:00Z read 20", "2026-01-01T11:00:01Z write 300",
                "2026-01-01T11:00:02Z read 25");
        Map<String, Object> r = visit(parse(pair("files", newer.getPath(), older.getPath()), pair("pattern", LINE_PATTERN),
                pair("valueVarName", "ms"), pair("groupVarName", "op"), pair("timeVarName", "time")));

        // Reads 30, 10, 20, 25 give min 10, max 30, count 4 and a sum of 85, so avg 21.25 is
        // reported as 21 because all values are whole; writes 100 and 300 give avg 200.
        assertEquals(10L, r.get(MS + "min[op=read]"));
        assertEquals(30L, r.get(MS + "max[op=read]"));
        assertEquals(4L, r.get(MS + "count[op=read]"));
        assertEquals(21L, r.get(MS + "avg[op=read]"));
        assertEquals(100L, r.get(MS + "min[op=write]"));
        assertEquals(300L, r.get(MS + "max[op=write]"));
        assertEquals(2L, r.get(MS + "count[op=write]"));
        assertEquals(200L, r.get(MS + "avg[op=write]"));
        // min.line and min.fileName tell where the minimum came from; the value and group
        // variables ms and op are not repeated as min.* keys.
        assertEquals("2026-01-01T10:00:02Z read 10", r.get(MS + "min.line[op=read]"));
        assertEquals("a.log", r.get(MS + "min.fileName[op=read]"));
        assertFalse(r.containsKey(MS + "min.ms[op=read]"));
        assertFalse(r.containsKey(MS + "min.op[op=read]"));
    }

    /**
     * With a one-hour window, b.log is read last line first: 10 from five minutes ago, 20 from ten
     * minutes ago, then 1000 from two days ago, which is outside the window; a.log's line from 30
     * seconds ago is then not counted either, so count is 2.
     */
    @Test
    public void periodWindowStopsAtTheFirstOlderLineAndSkipsOlderFiles() throws IOException {
        long now = System.currentTimeMillis();
        // A second time format, given by timeVarNameFormats, for lines that are not ISO instants;
        // it uses the JVM's default time zone, so the source must read it in the same zone for
        // max.time to match.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss");
        // Cut to whole seconds so that writing it with second precision and parsing it back gives
        // exactly the instant max.time is compared with.
        Instant tenMinutesAgo = Instant.now().minusSeconds(600).truncatedTo(ChronoUnit.SECONDS);
        File older = log("a.log", now - 60_000, ago(30) + " read 5");
        File newer = log("b.log", now, format.format(new Date(now - 2 * 86_400_000L)) + " read 1000",
                format.format(Date.from(tenMinutesAgo)) + " read 20", ago(300) + " read 10");
        Map<String, Object> r = visit(parse(pair("files", newer.getPath(), older.getPath()), pair("pattern", LINE_PATTERN),
                pair("valueVarName", "ms"), pair("groupVarName", "op"), pair("timeVarName", "time"),
                pair("timeVarNameFormats", "yyyyMMdd-HHmmss"), pair("periodWindow", "1h")));

        assertEquals(2L, r.get(MS + "count[op=read]"));
        assertEquals(20L, r.get(MS + "max[op=read]"));
        // max.time is the time of the line holding the maximum, reported as an ISO instant though
        // it was written in the other format.
        assertEquals(tenMinutesAgo.toString(), r.get(MS + "max.time[op=read]"));
        assertEquals(10L, r.get(MS + "min[op=read]"));
    }

    /**
     * periodWindow takes the suffixes mn, ms, s, h and d, or a bare number of seconds; 1500ms
     * gives 1, so parts of a second are dropped. Each of paths, files, path and file fills the
     * files field.
     */
    @Test
    public void parseReadsPeriodWindowUnitsAndFileAliases() {
        String[][] windows = {{"2mn", "120"}, {"1500ms", "1"}, {"45s", "45"}, {"3h", "10800"}, {"2d", "172800"}, {"90", "90"}};
        for (String[] w : windows) {
            assertEquals(w[0], Long.parseLong(w[1]), parse(pair("periodWindow", w[0])).periodWindowInSeconds);
        }
        for (String alias : new String[]{"paths", "files", "path", "file"}) {
            assertArrayEquals(alias, new String[]{"x.log"}, parse(pair(alias, "x.log")).files);
        }
    }

    /**
     * Writes one line whose groups a, b and q form the group key, visits it with the given
     * transform, and returns the one count key, whose bracket part shows the transformed group
     * values. Naming the file by the folder's file count gives each call a new file.
     */
    private String transformedGroup(NElement transform) throws IOException {
        File f = log("t" + tmp.getRoot().list().length + ".log", System.currentTimeMillis(),
                "/u/123e4567-e89b-42d3-a456-426614174000 /v/123e4567-e89b-42d3-a456-426614174000 /o/77/i/5 took 12");
        Map<String, Object> r = visit(parse(pair("file", f.getPath()), pair("pattern", "(?<a>\\S+) (?<b>\\S+) (?<q>\\S+) took (?<ms>\\d+)"),
                pair("valueVarName", "ms"), pair("groupVarNames", "a", "b", "q"), NElement.ofPair("transform", transform)));
        return r.keySet().stream().filter(k -> k.startsWith(MS + "count")).findFirst().get();
    }

    /**
     * zipUuid lists a, then as:ID, then b: the UUID in a becomes ..., the one in b becomes ID, and
     * q is untouched. zipString with lookup \d+ and as N replaces every digit run in q only,
     * leaving a's digits.
     */
    @Test
    public void transformsZipUuidsAndStrings() throws IOException {
        String zipped = transformedGroup(NElement.ofTuple("zipUuid", NElement.ofString("a"),
                NElement.ofPair("as", NElement.ofString("ID")), NElement.ofString("b")));
        assertTrue(zipped, zipped.contains("a=/u/...") && zipped.contains("b=/v/ID") && zipped.contains("q=/o/77/i/5"));

        String digits = transformedGroup(NElement.ofTuple("zipString", NElement.ofPair("lookup", NElement.ofString("\\d+")),
                NElement.ofPair("as", NElement.ofString("N")), NElement.ofString("q")));
        assertTrue(digits, digits.contains("q=/o/N/i/N") && digits.contains("a=/u/123e4567-"));

        try {
            transformedGroup(NElement.ofTuple("zipNothing", NElement.ofString("a")));
            // Reached only when nothing is thrown; AssertionError is not an
            // IllegalArgumentException, so it escapes the catch and fails the test.
            throw new AssertionError("an unknown transform must fail");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("zipNothing"));
        }
    }

    /**
     * Extra args join files without a duplicate, as a.log is already there, and join patterns in
     * full, duplicates kept; a config of another class is refused with false.
     */
    @Test
    public void acceptRequirementAddsArgsToFilesAndPatterns() {
        JvmOnSourceLogFileConfig c = parse(pair("file", "a.log"), pair("pattern", "p"));
        assertTrue(source.acceptRequirement(c, () -> new String[]{"x", "a.log"}));
        assertArrayEquals(new String[]{"a.log", "x"}, c.files);
        assertArrayEquals(new String[]{"p", "x", "a.log"}, c.patterns);

        JvmOnSourceConfig other = new JvmOnSourceConfig() {
            @Override
            public JvmOnSourceConfig copy() {
                return this;
            }
        };
        assertFalse(source.acceptRequirement(other, () -> new String[]{"x"}));
    }

    /**
     * A path whose last part is a regex lists the matching files of that folder, newest modified
     * first; c.txt does not match, and a regex matching nothing gives an empty array without
     * throwing.
     */
    @Test
    public void resolveFilesMatchesNamesInAFolderNewestFirst() throws IOException {
        long now = System.currentTimeMillis();
        File older = log("a.log", now - 60_000, "x");
        File newer = log("b.log", now, "x");
        log("c.txt", now, "x");
        String folder = tmp.getRoot().getPath();
        assertArrayEquals(new String[]{newer.getPath(), older.getPath()}, source.resolveFiles(new String[]{folder + "/.*\\.log"}));
        assertEquals(0, source.resolveFiles(new String[]{folder + "/.*\\.xyz"}).length);
    }
}
