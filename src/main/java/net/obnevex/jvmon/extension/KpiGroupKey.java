/*
 * Identifies one aggregation group by the values of the grouping variables, so rows with equal
 * values for every group var share one KpiGroupValue in a HashMap.
 */
package net.obnevex.jvmon.extension;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class KpiGroupKey {
    Map<String, String> values;

    /**
     * A group var missing from the row is stored as null and still counts as part of the key.
     */
    public KpiGroupKey(JvmOnSourceLogFile.Row row, String[] groupVarNames) {
        this.values = new HashMap<>();
        for (String groupVarName : groupVarNames) {
            values.put(groupVarName, row.info.get(groupVarName));
        }
    }

    /**
     * The given map is stored as is, not copied.
     */
    public KpiGroupKey(Map<String, String> values) {
        this.values = values;
    }


    @Override
    public boolean equals(Object object) {
        // Equality and hash depend only on the values map.
        if (object == null || getClass() != object.getClass()) return false;
        KpiGroupKey groupKey = (KpiGroupKey) object;
        return Objects.equals(values, groupKey.values);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(values);
    }


}
