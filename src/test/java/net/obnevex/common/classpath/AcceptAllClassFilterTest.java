/*
 * Checks that the shared accept-all filter accepts an ordinary class, a final class, a primitive
 * type and an interface.
 */
package net.obnevex.common.classpath;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AcceptAllClassFilterTest {

    @Test
    public void acceptsAnyClass() {
        for (Class<?> c : new Class<?>[]{Object.class, String.class, int.class, ClassFilter.class}) {
            assertTrue(c.getName(), AcceptAllClassFilter.INSTANCE.accept(c));
        }
    }
}
