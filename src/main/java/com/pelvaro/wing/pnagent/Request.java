/*
 * Common base of enumeration, reconnect and launch requests, giving each a RequestContext.
 */
package com.pelvaro.wing.pnagent;

public interface Request {
    RequestContext getContext();
}
