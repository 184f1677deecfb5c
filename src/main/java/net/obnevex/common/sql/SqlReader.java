/*
 * Contract for reading one column value, by index, from a ResultSet's current row.
 */
package net.obnevex.common.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface SqlReader {
    Object read(ResultSet r, int index) throws SQLException;
}
