/*
 * One kind of comparison: it evaluates a context into a DiffResult, maps a source object to keys
 * with string values, hashes streams, and creates child and content items that carry a DiffStatus.
 */
package net.obnevex.common.diff.jar;

import java.io.InputStream;
import java.util.Map;

public interface DiffCommand {

    String getId();

    DiffResult eval(DiffEvalContext context);

    boolean acceptDiffKey(DiffKey file);

    int acceptInput(Object source);

    DiffItem createChildItem(DiffKey id, DiffStatus status, String label, String message, DiffEvalContext context);

    Map<DiffKey, String> map(Object source, DiffEvalContext context);

    String hash(InputStream inputStream);

    DiffItem createContentDiffItem(DiffItemCreateContext createContext);
}
