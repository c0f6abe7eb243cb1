/*
 * Failure reported by the aggregator source; request code rewraps it by message.
 */
package com.pelvaro.wing;

public class SourceIOException extends Exception {
    public SourceIOException(String s) { super(s); }
}
