/*
 * Enumeration request from PNAgentService.parseEnumerationRequest; its resource array can be
 * passed to generateEnumerationResponse to build the reply.
 */
package com.pelvaro.wing.pnagent;

import com.pelvaro.wing.AccessTokenException;
import com.pelvaro.wing.ResourceUnavailableException;
import com.pelvaro.wing.webpn.ResourceInfo;

public interface EnumerationRequest extends Request {
    ResourceInfo[] getAllResources()
    throws AccessTokenException, ResourceUnavailableException;
}
