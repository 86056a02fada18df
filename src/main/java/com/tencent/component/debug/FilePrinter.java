/*
 * Writes printed lines to a file through a buffered writer, in overwrite or append mode, and
 * swallows every I/O error.
 */
package com.tencent.component.debug;

import com.tencent.component.utils.Preconditions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FilePrinter implements ClosablePrinter {

    public FilePrinter(File file) {
        this(file, false);
    }

    public FilePrinter(File file, boolean append) {
        Preconditions.check(file != null);
        BufferedWriter bw = null;
        try {
            // If the file can't be opened, writer stays null, and every later println and close
            // does nothing.
            bw = new BufferedWriter(new FileWriter(file, append));
        } catch (IOException e) {
            // ignore
        }
        writer = bw;
    }

    /**
     * Closing flushes the buffer, so lines still buffered reach the file only then.
     */
    public void close() {
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
            // ignore
        }
    }

    public void println(String message) {
        try {
            if (writer != null) {
                writer.write(message);
                final int len = message.length();
                // Adds a newline only if the message lacks one: "a" is written as "a\n", "a\n" is
                // written unchanged, and "" becomes a blank line.
                if (len <= 0 || message.charAt(len - 1) != '\n') {
                    writer.write('\n');
                }
            }
        } catch (IOException e) {
            // ignore
        }
    }

    private final BufferedWriter writer;
}
