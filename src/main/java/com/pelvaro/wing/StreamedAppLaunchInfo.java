/*
 * Launch result for a streamed resource, turned into a RAD file by convertToRADFile.
 */
package com.pelvaro.wing;

import com.pelvaro.wing.webpn.ResourceInfo;

/** A streamed launch: address is where its profile is. */
public class StreamedAppLaunchInfo extends CommonAppLaunchInfo {
    public StreamedAppLaunchInfo(ResourceInfo resource, String address) { super(resource, address); }
}
