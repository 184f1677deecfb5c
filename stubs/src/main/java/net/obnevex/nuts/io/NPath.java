/*
 * Stand-in for the platform library (net.obnevex.nuts), which no registry serves: only what the
 * "logfile" source calls.
 */
package net.obnevex.nuts.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.obnevex.nuts.pipeline.NIterator;
import net.obnevex.nuts.pipeline.NStream;

/**
 * A file path, kept as given.
 */
public final class NPath {

    private final String path;

    private NPath(String path) {
        this.path = path;
    }

    public static NPath of(String path) {
        return new NPath(path);
    }

    private Path file() {
        return Paths.get(path);
    }

    public boolean isRegularFile() {
        return Files.isRegularFile(file());
    }

    public String name() {
        return file().getFileName().toString();
    }

    public Instant lastModifiedInstant() {
        try {
            return Files.getLastModifiedTime(file()).toInstant();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The file's lines, last first.
     */
    public NStream<String> reversedLines() {
        List<String> lines;
        try {
            lines = Arrays.asList(new String(Files.readAllBytes(file()), StandardCharsets.UTF_8).split("\\r?\\n"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Collections.reverse(lines);
        Iterator<String> it = lines.iterator();
        return new NStream<String>() {
            @Override
            public NIterator<String> iterator() {
                return new NIterator<String>() {
                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public String next() {
                        return it.next();
                    }
                };
            }

            @Override
            public void close() {
            }
        };
    }

    @Override
    public String toString() {
        return path;
    }
}
