/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.regex.Pattern;

/**
 * A value read as a literal. A Number keeps its own type; a trimmed whole number is a Long when it
 * fits, else a BigInteger; one with a fraction or exponent is a Double when that double is exactly
 * the number written, else a BigDecimal; anything else is no number.
 */
public final class NLiteral {

    private static final Pattern WHOLE = Pattern.compile("[+-]?\\d+");
    private static final Pattern DECIMAL = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

    private final Object value;
    private final Number number;

    private NLiteral(Object value) {
        this.value = value;
        this.number = toNumber(value);
    }

    public static NLiteral of(Object value) {
        return new NLiteral(value);
    }

    private static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        String s = value == null ? "" : value.toString().trim();
        if (WHOLE.matcher(s).matches()) {
            BigInteger big = new BigInteger(s);
            return big.bitLength() < 64 ? (Number) big.longValue() : big;
        }
        if (DECIMAL.matcher(s).matches()) {
            BigDecimal exact = new BigDecimal(s);
            double d = exact.doubleValue();
            return !Double.isInfinite(d) && BigDecimal.valueOf(d).compareTo(exact) == 0 ? (Number) d : exact;
        }
        return null;
    }

    private BigDecimal toBigDecimal() {
        return number == null ? null : new BigDecimal(number.toString());
    }

    public boolean isNumber() {
        return number != null;
    }

    public boolean isFloat() {
        return number instanceof Float;
    }

    public boolean isDouble() {
        return number instanceof Double;
    }

    public boolean isBigInt() {
        return number instanceof BigInteger;
    }

    public boolean isBigDecimal() {
        return number instanceof BigDecimal;
    }

    public boolean isDecimalNumber() {
        return isFloat() || isDouble() || isBigDecimal();
    }

    public NOptional<Long> asLong() {
        return NOptional.of(number == null ? null : number.longValue(), "long in " + value);
    }

    public NOptional<Double> asDouble() {
        return NOptional.of(number == null ? null : number.doubleValue(), "double in " + value);
    }

    public NOptional<BigInteger> asBigInt() {
        BigDecimal d = toBigDecimal();
        return NOptional.of(d == null ? null : d.toBigInteger(), "big integer in " + value);
    }

    public NOptional<BigDecimal> asBigDecimal() {
        return NOptional.of(toBigDecimal(), "big decimal in " + value);
    }

    /**
     * ISO-8601, else empty.
     */
    public NOptional<Instant> asInstant() {
        Instant time = null;
        if (value != null) {
            try {
                time = Instant.parse(value.toString().trim());
            } catch (DateTimeParseException e) {
                // not ISO-8601
            }
        }
        return NOptional.of(time, "instant in " + value);
    }
}
