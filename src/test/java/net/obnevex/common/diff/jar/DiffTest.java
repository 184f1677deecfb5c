/*
 * Checks that Diff.of returns a non-null builder and that a second call with the same two files
 * gives a different builder object.
 */
package net.obnevex.common.diff.jar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import java.io.File;

import org.junit.Test;

public class DiffTest {

    @Test
    public void ofGivesANewBuilderOnEachCall() {
        File a = new File("a.jar");
        File b = new File("b.jar");
        DiffBuilder first = Diff.of(a, b);
        assertNotNull(first);
        assertNotSame(first, Diff.of(a, b));
    }
}
