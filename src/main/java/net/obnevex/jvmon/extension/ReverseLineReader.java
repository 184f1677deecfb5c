/*
 * Reads a text file from its last line to its first and hands each decoded line to a callback,
 * which can stop the scan by returning false. The file is read backward in fixed-size chunks. The
 * current line's bytes collect in reverse order until a newline byte closes the line, and then
 * decodeReversed flips and decodes them.
 */
package net.obnevex.jvmon.extension;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

public class ReverseLineReader {

    private static final int BUFFER_SIZE = 4 * 1024;

    @FunctionalInterface
    public interface LineHandler {
        /**
         * Returning false ends reading at once; the result is ignored for the file's first line,
         * because that line is handled last.
         */
        boolean handle(String line);
    }

    public static void read(File file, Charset charset, LineHandler handler) {
        // A null charset falls back to the platform default.
        Charset actualCharset = charset != null ? charset : Charset.defaultCharset();

        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long fileLength = raf.length();
            long pointer = fileLength;

            byte[] buffer = new byte[BUFFER_SIZE];
            ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();

            while (pointer > 0) {
                // The final chunk, nearest the file start, may be shorter; e.g. a 5000-byte file
                // is read as bytes 904 to 4999, then 0 to 903.
                int readSize = (int) Math.min(BUFFER_SIZE, pointer);
                pointer -= readSize;
                raf.seek(pointer);
                raf.readFully(buffer, 0, readSize);

                for (int i = readSize - 1; i >= 0; i--) {
                    byte b = buffer[i];

                    if (b == '\n') {
                        // fin de ligne
                        if (lineBuffer.size() > 0) {
                            // The whole line is flipped back before decoding, so characters whose
                            // bytes span two chunks are decoded together.
                            String line = decodeReversed(lineBuffer, actualCharset);
                            lineBuffer.reset();
                            if (!handler.handle(line)) {
                                return;
                            }
                        }
                    } else {
                        // on ajoute en ordre inverse (on inversera au flush)
                        lineBuffer.write(b);
                    }
                }
            }

            // dernière ligne (début du fichier)
            if (lineBuffer.size() > 0) {
                String line = decodeReversed(lineBuffer, actualCharset);
                handler.handle(line);
            }

        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * lineBuffer contient les bytes de la ligne en ordre inverse
     */
    private static String decodeReversed(ByteArrayOutputStream reversedBytes, Charset charset) {
        // Reverses the copy returned by toByteArray; the caller still resets the buffer itself.
        byte[] raw = reversedBytes.toByteArray();
        reverse(raw);
        return new String(raw, charset);
    }

    private static void reverse(byte[] array) {
        for (int i = 0, j = array.length - 1; i < j; i++, j--) {
            byte tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }
}
