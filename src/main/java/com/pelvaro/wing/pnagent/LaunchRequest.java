package com.pelvaro.wing.pnagent;

import com.pelvaro.wing.AccessTokenException;
import com.pelvaro.wing.AppLaunchInfo;
import com.pelvaro.wing.AppLaunchParams;
import com.pelvaro.wing.CommonAppLaunchInfo;
import com.pelvaro.wing.ICAFile;
import com.pelvaro.wing.NoSuchResourceException;
import com.pelvaro.wing.RADFile;
import com.pelvaro.wing.ResourceUnavailableException;
import com.pelvaro.wing.ResourceUseException;
import com.pelvaro.wing.StreamedAppLaunchInfo;
import com.pelvaro.wing.webpn.ResourceInfo;

import java.util.Set;

/**
 * Created by PNAgentService.parseLaunchRequest with an access token; both target lookup and launch
 * can fail with AccessTokenException or NoSuchResourceException.
 */
public interface LaunchRequest extends Request {
    ResourceInfo getTarget()
    throws AccessTokenException, ResourceUnavailableException, NoSuchResourceException;

    CommonAppLaunchInfo launchApp(AppLaunchParams params)
    throws AccessTokenException, ResourceUseException, NoSuchResourceException;

    /**
     * Convert an app launch description into a returned ICA file.
     */
    ICAFile convertToICAFile(AppLaunchInfo launchInfo, ICAFile returnedTemplate, ICAFile templateICAFile);

    /**
     * Convert a streamed app launch description into a returned RAD file.
     */
    RADFile convertToRADFile(StreamedAppLaunchInfo launchInfo);

    /**
     * Returns the filename of the ICA template file.
     */
     String getICATemplateFileName();

     /**
      * Raw Set whose elements are String client types, so callers must cast each element when
      * reading.
      */
     Set getClientTypes(); // Collection of String client_type

    String getResourceId();
}
