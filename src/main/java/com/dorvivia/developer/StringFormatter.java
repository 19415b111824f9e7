/*
 * Appends a long to a prefix, for example "Time: " and 42 give "Time: 42".
 */
package com.dorvivia.developer;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
