/*
 * Checks that ReverseLineReader hands a file's lines to a callback from last to first, on a file
 * longer than twice 4096 bytes, and stops once the callback returns false.
 */
package net.obnevex.jvmon.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReverseLineReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void readsLastLineFirstAcrossBlocksAndStopsOnFalse() throws IOException {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 400; i++) {
            lines.add("line " + i + " of a file longer than one block");
        }
        File f = tmp.newFile("big.log");
        Files.write(f.toPath(), lines, StandardCharsets.UTF_8);
        assertTrue(f.length() > 2 * 4096);

        List<String> read = new ArrayList<>();
        // read::add always returns true, so every line is read.
        ReverseLineReader.read(f, StandardCharsets.UTF_8, read::add);
        Collections.reverse(lines);
        assertEquals(lines, read);

        List<String> firstThree = new ArrayList<>();
        // A null charset is passed here; the callback returns false after adding its third line,
        // so exactly the last three lines are read.
        ReverseLineReader.read(f, null, line -> firstThree.add(line) && firstThree.size() < 3);
        assertEquals(lines.subList(0, 3), firstThree);
    }
}
