package com.pelvaro.wing.pnagent;

/**
 * Thrown by the PNAgentService when it fails to parse a
 * request from the client due to a problem with the format of
 * the request.
 */
public class InvalidProtocolException extends Exception {
    /**
     * The message carries the detailed format problem that PNAgentService's parse methods report.
     */
    public InvalidProtocolException(String s) {
    	super(s);
    }
}
