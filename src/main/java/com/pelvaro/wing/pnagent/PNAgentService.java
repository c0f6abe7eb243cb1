package com.pelvaro.wing.pnagent;

import com.pelvaro.authentication.tokens.AccessToken;
import com.pelvaro.wing.AccessTokenException;
import com.pelvaro.wing.AccessTokenValidator;
import com.pelvaro.wing.Component;
import com.pelvaro.wing.webpn.ResourceInfo;
import com.pelvaro.wing.webpn.SessionInfo;

/**
 * An external entity that wants to interface to the PNAgent must implement
 * an instance of the PNAgentService interface. The service receives HTTP
 * requests from the server, parses them, and acts on them. It then returns
 * a response to the server, which in turn must be returned to the client.
 * <p>
 * This interface also defines the classes that represent the entities and
 * data structures being acted on. The service object is obtained using the
 * PNAgentBuilder class.
 */
public interface PNAgentService {

    /**
     * Parse the string from the specified request and create a new EnumerationRequest
     * instance that can be used to enumerate resources in the client application.
     * <p>
     * Throws an AccessTokenException if the access token is not valid.
     * Throws an InvalidProtocolException if the request contains invalid data. The
     * exception contains a detailed message about the problem.
     */
    EnumerationRequest parseEnumerationRequest(String request,
                                               AccessToken token)
        throws AccessTokenException, InvalidProtocolException;

    /**
     * Parse the string from the specified request and create a new ReconnectRequest
     * instance that can be used to manage session reconnections.
     * <p>
     * Throws an AccessTokenException if the access token is not valid.
     * Throws an InvalidProtocolException if the request contains invalid data. The
     * exception contains a detailed message about the problem.
     */
    ReconnectRequest parseReconnectRequest(String request,
                                           AccessToken token)
        throws AccessTokenException, InvalidProtocolException;

     /**
      * Parse the string from the specified request and create a new LaunchRequest
      * instance that can be used to launch an application using the related method
      * call.
      * <p>
      * Throws an AccessTokenException if the access token is not valid.
      */
    LaunchRequest parseLaunchRequest(String request,
                                     AccessToken token)
        throws AccessTokenException, InvalidProtocolException;

    /**
     * Parse the string from the specified request and create a new ChangePasswordRequest
     * instance that can be used to change user password
     * <p>
     * Throws an AccessTokenException if the access token is not valid.
     */
    ChangePasswordRequest parseChangePasswordRequest(final String request)
        throws AccessTokenException, InvalidProtocolException;

    /**
     * Return the appropriate HTTP response to be sent to the client using the
     * specified resources.
     */
    String generateEnumerationResponse(ResourceInfo[] resources);

    /**
     * Return the appropriate HTTP response to be sent to the client using the
     * specified list of sessions to reconnect.
     */
    String generateReconnectResponse(SessionInfo[] sessions);
    
    /**
     * Return the appropriate HTTP response to be sent to the client using the
     * specified change password result code.
     */
    String generateChangePasswordResponse(String resultCode);
    
    
    
    /**
     * Allow setting a custom AccessTokenValidator
     */
    void setAccessTokenValidator(AccessTokenValidator tokenValidator); 

    /**
     * Returns the component object to perform runtime operations
     */
    Component getEngine();
}
