/*
 * Reconnect request from PNAgentService.parseReconnectRequest, holding a settable
 * include-active-sessions flag; the sessions it returns can be passed to
 * generateReconnectResponse.
 */
package com.pelvaro.wing.pnagent;

import com.pelvaro.wing.AccessTokenException;
import com.pelvaro.wing.ResourceUnavailableException;
import com.pelvaro.wing.webpn.SessionInfo;

public interface ReconnectRequest extends Request {
    boolean getIncludeActiveSessions();
    void setIncludeActiveSessions(boolean include);

    SessionInfo[] getReconnectableSessions()
    throws AccessTokenException, ResourceUnavailableException;


}
