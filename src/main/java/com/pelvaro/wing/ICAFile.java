/*
 * Holds an INI-style launch file as section to key to value maps, parsed from text and written
 * back with CRLF line ends in first-set order.
 */
package com.pelvaro.wing;

import java.util.*;

/** Sections of key=value entries, in the order first set. */
public class ICAFile extends LinkedHashMap<String, Map<String, String>> {
    public ICAFile() { }

    /** Reads [Section] and key=value lines; a later entry replaces an earlier one. */
    public ICAFile(String text) {
        String section = null;
        // Splits on LF or CRLF; trimming lets indented headers and entries still match.
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            int eq = line.indexOf('=');
            // Entries before any header, and lines with no '=' or a leading '=', are dropped;
            // "a=b=c" gives key a and value "b=c".
            if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1);
            else if (section != null && eq > 0) set(section, line.substring(0, eq), line.substring(eq + 1));
        }
    }

    public void set(String section, String key, String value) {
        computeIfAbsent(section, s -> new LinkedHashMap<>()).put(key, value);
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        forEach((section, entries) -> {
            b.append('[').append(section).append("]\r\n");
            entries.forEach((k, v) -> b.append(k).append('=').append(v).append("\r\n"));
        });
        return b.toString();
    }
}
