/*
 * Contract for a parsed password change, obtained from PNAgentService.parseChangePasswordRequest;
 * unlike the other request types it does not extend Request, so it carries no RequestContext.
 */
package com.pelvaro.wing.pnagent;

import com.pelvaro.authentication.tokens.AccessToken;
import com.pelvaro.wing.SourceIOException;
import com.pelvaro.wing.types.ChangePasswordResult;

public interface ChangePasswordRequest {
    ChangePasswordResult changePassword() throws SourceIOException;
    String getChangePasswordResponse();
    AccessToken getAccessToken() throws SourceIOException;
    boolean isAccessTokenExpired() throws SourceIOException;
    boolean isAccessTokenValid() throws SourceIOException;
}
