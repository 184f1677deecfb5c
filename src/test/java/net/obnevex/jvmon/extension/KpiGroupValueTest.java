/*
 * Tests the running statistics of one group: values come in as strings with their params, whole
 * numbers switch to doubles once a fraction arrives, and strings that are not numbers leave the
 * count unchanged.
 */
package net.obnevex.jvmon.extension;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Test;

public class KpiGroupValueTest {

    private static KpiGroupValue registered(String... values) {
        KpiGroupValue v = new KpiGroupValue(new KpiGroupKey(Collections.emptyMap()));
        for (String value : values) {
            v.register(value, Collections.singletonMap("v", value));
        }
        return v;
    }

    @Test
    public void longsWidenToDoubleWhenAFractionArrives() {
        // 5, 1 and 2.5 give min 1.0, max 5.0 and avg 8.5 / 3, while the min params still come from
        // the value 1.
        KpiGroupValue v = registered("5", "1", "2.5");
        assertEquals(1.0, v.min());
        assertEquals(5.0, v.max());
        assertEquals("1", v.getMinParams().get("v"));
        assertEquals(3, v.count());
        assertEquals(8.5 / 3, v.avg());
    }

    @Test
    public void longAvgTruncatesAndBigDecimalAvgRoundsHalfUp() {
        assertEquals(3L, registered("3", "4").avg());
        // The average of 3 and 4 comes out as 3, not 3.5.
        assertEquals(new BigDecimal("0.01"), registered("0.01000000000000000001", "0").avg());
    }

    @Test
    public void nonNumbersLeaveCountAsItWas() {
        KpiGroupValue v = registered("4", "abc", " ", "x7");
        assertEquals(1, v.count());
        assertEquals(4L, v.avg());
    }
}
