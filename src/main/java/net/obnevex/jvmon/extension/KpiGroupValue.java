/*
 * Aggregates a stream of textual measurements into a running minimum, maximum, sum and count, and
 * keeps the parameter maps seen with the smallest, largest and latest value. register(String, Map)
 * parses each text into an NLiteral and picks a numeric kind (long, double, BigInteger or
 * BigDecimal) from the current type and the literal's form. register(NLiteral, NElementType, Map)
 * then converts the stored min, max and sum through setType, so that doCompare and doSum always
 * cast operands of one class. The type starts as LONG, and the string entry point only moves it to
 * wider kinds, never back.
 */
package net.obnevex.jvmon.extension;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

import net.obnevex.nuts.elem.NElementType;
import net.obnevex.nuts.util.NBlankable;
import net.obnevex.nuts.util.NLiteral;

public class KpiGroupValue {

    KpiGroupKey groupKey;
    /**
     * Current representation of min, max and sum; once setType has run, every stored Number is of
     * the class this kind names.
     */
    NElementType type = NElementType.LONG;
    Number min;
    Map<String, String> minParams;
    Number max;
    Map<String, String> maxParams;
    Number sum;
    Map<String, String> lastParams;
    /**
     * Counts accepted values only; text that is not a number is not counted.
     */
    long count;

    public KpiGroupValue(KpiGroupKey groupKey) {
        this.groupKey = groupKey;
    }

    /**
     * Text that is not a number leaves every field unchanged, blank or not. Otherwise the current
     * type decides how far the kind may widen, and each branch passes the chosen kind on to the
     * NLiteral overload.
     */
    public void register(String any, Map<String, String> params) {
        switch (type) {
            case LONG: {
                NLiteral li = NLiteral.of(any);
                if (li.isNumber()) {
                    // From LONG, any floating literal moves the group to DOUBLE, so earlier long
                    // values are re-stored as doubles by setType.
                    if (li.isFloat() || li.isDouble()) {
                        register(li, NElementType.DOUBLE, params);
                    } else if (li.isBigDecimal()) {
                        register(li, NElementType.BIG_DECIMAL, params);
                    } else if (li.isBigInt()) {
                        register(li, NElementType.BIG_INT, params);
                    } else {
                        register(li, NElementType.LONG, params);
                    }
                } else if(NBlankable.isBlank(any)) {

                }
                break;
            }
            case DOUBLE: {
                NLiteral li = NLiteral.of(any);
                if (li.isNumber()) {
                    // Once in DOUBLE, a BigDecimal or BigInteger literal moves the group to
                    // BIG_DECIMAL rather than BIG_INT, so existing fractional values are not
                    // truncated.
                    if (li.isBigDecimal()) {
                        register(li, NElementType.BIG_DECIMAL, params);
                    } else if (li.isBigInt()) {
                        register(li, NElementType.BIG_DECIMAL, params);
                    } else {
                        register(li, NElementType.DOUBLE, params);
                    }
                } else if(NBlankable.isBlank(any)) {

                }
                break;
            }
            case BIG_INT: {
                NLiteral li = NLiteral.of(any);
                if (li.isNumber()) {
                    // In BIG_INT mode, a decimal literal such as 1.5 moves the group to
                    // BIG_DECIMAL so the fraction is kept.
                    if (li.isDecimalNumber()) {
                        register(li, NElementType.BIG_DECIMAL, params);
                    } else {
                        register(li, NElementType.BIG_INT, params);
                    }
                } else if(NBlankable.isBlank(any)) {

                }
                break;
            }
            case BIG_DECIMAL: {
                NLiteral li = NLiteral.of(any);
                if (li.isNumber()) {
                    register(li, NElementType.BIG_DECIMAL, params);
                } else if(NBlankable.isBlank(any)) {

                }
                break;
            }
            default: {
                // Reached only if type holds a kind other than the four numeric ones.
                throw new RuntimeException("Unknown group type.");
            }
        }
    }

    /**
     * Reads the literal as the class that matches e, independent of the current type; any other
     * kind throws.
     */
    private Number toType(NLiteral n, NElementType e) {
        switch (e) {
            case LONG: {
                return n.asLong().get();
            }
            case DOUBLE: {
                return n.asDouble().get();
            }
            case BIG_INT: {
                return n.asBigInt().get();
            }
            case BIG_DECIMAL: {
                return n.asBigDecimal().get();
            }
        }
        throw new IllegalArgumentException("not supported");
    }

    /**
     * Re-stores min and max in the new kind before type is changed, so later casts in doCompare
     * and doSum match; e.g. moving from LONG to DOUBLE turns a min of 3L into 3.0. The BigInteger
     * and BigDecimal cases go through NLiteral so that a Long or Double can be re-read in the
     * wider class.
     */
    private void setType(NElementType e) {
        if (e != type) {
            switch (e) {
                case LONG: {
                    if (min != null) {
                        min = min.longValue();
                    }
                    if (max != null) {
                        max = max.longValue();
                    }
                    break;
                }
                case DOUBLE: {
                    if (min != null) {
                        min = min.doubleValue();
                    }
                    if (max != null) {
                        max = max.doubleValue();
                    }
                    break;
                }
                case BIG_INT: {
                    if (min != null) {
                        min = NLiteral.of(min).asBigInt().get();
                    }
                    if (max != null) {
                        max = NLiteral.of(max).asBigInt().get();
                    }
                    break;
                }
                case BIG_DECIMAL: {
                    if (min != null) {
                        min = NLiteral.of(min).asBigDecimal().get();
                    }
                    if (max != null) {
                        max = NLiteral.of(max).asBigDecimal().get();
                    }
                    break;
                }
            }
            // the running sum must share the new type for doSum
            if (sum != null) {
                sum = toType(NLiteral.of(sum), e);
            }
            type = e;
        }
    }

    /**
     * setType runs first so that n and the stored values share a class before they are compared or
     * added. Because the tests are strict, a tie keeps the params of the earliest value that
     * reached that min or max, while lastParams always follows the latest call.
     */
    public void register(NLiteral li, NElementType type, Map<String, String> params) {
        setType(type);
        Number n = toType(li, type);

        if (min == null || doCompare(n, min) < 0) {
            min = n;
            minParams = params;
        }

        if (sum == null) {
            sum = n;
        } else {
            sum = doSum(sum, n);
        }
        lastParams = params;

        if (max == null || doCompare(n, max) > 0) {
            max = n;
            maxParams = params;
        }
        count++;
    }

    public Map<String, String> getMinParams() {
        return minParams;
    }

    public Map<String, String> getMaxParams() {
        return maxParams;
    }

    public Map<String, String> getLastParams() {
        return lastParams;
    }

    public Number min() {
        return min;
    }

    public Number max() {
        return max;
    }

    public long count() {
        return count;
    }

    /**
     * Returns null before the first accepted value. LONG and BIG_INT use integer division, e.g. a
     * sum of 7 over a count of 2 gives 3, while DOUBLE gives 3.5; BIG_DECIMAL rounds half up to
     * two decimals, e.g. 10 over 3 gives 3.33.
     */
    public Number avg() {
        if (sum == null) {
            return null;
        }
        if (count == 0) {
            return null;
        }
        switch (type) {
            case LONG: {
                return (Long) sum / count;
            }
            case DOUBLE: {
                return (Double) sum / count;
            }
            case BIG_INT: {
                return ((BigInteger) sum).divide(BigInteger.valueOf(count));
            }
            case BIG_DECIMAL: {
                return ((BigDecimal) sum).divide(BigDecimal.valueOf(count), 2, BigDecimal.ROUND_HALF_UP);
            }
        }
        throw new IllegalArgumentException("not supported");
    }

    /**
     * Casts both operands to the class of type; this relies on setType having converted the stored
     * values and on n coming from toType with the same kind.
     */
    private int doCompare(Number a, Number b) {
        switch (type) {
            case LONG: {
                return ((Long) a).compareTo((Long) b);
            }
            case DOUBLE: {
                return ((Double) a).compareTo((Double) b);
            }
            case BIG_INT: {
                return ((BigInteger) a).compareTo((BigInteger) b);
            }
            case BIG_DECIMAL: {
                return ((BigDecimal) a).compareTo((BigDecimal) b);
            }
        }
        throw new IllegalArgumentException("not supported");
    }

    /**
     * Follows the same class rule as doCompare; the BigInteger and BigDecimal cases add without
     * losing precision.
     */
    private Number doSum(Number a, Number b) {
        switch (type) {
            case LONG: {
                return (Long) a + (Long) b;
            }
            case DOUBLE: {
                return (Double) a + (Double) b;
            }
            case BIG_INT: {
                return ((BigInteger) a).add((BigInteger) b);
            }
            case BIG_DECIMAL: {
                return ((BigDecimal) a).add((BigDecimal) b);
            }
        }
        throw new IllegalArgumentException("not supported");
    }
}
