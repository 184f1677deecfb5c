/*
 * Contract for binding one Object to a PreparedStatement parameter at a given index.
 */
package net.obnevex.common.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface SqlWriter {
    void write(PreparedStatement statement, int index,Object obj) throws SQLException;
}
