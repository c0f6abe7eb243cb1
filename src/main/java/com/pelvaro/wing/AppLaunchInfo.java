/*
 * Launch result for a server-hosted resource; convertToICAFile writes its address and ticket into
 * the resource's ICA section.
 */
package com.pelvaro.wing;

import com.pelvaro.wing.webpn.ResourceInfo;

/** A launch on a server: address is the server's. */
public class AppLaunchInfo extends CommonAppLaunchInfo {
    public final String ticket;

    public AppLaunchInfo(ResourceInfo resource, String address, String ticket) {
        super(resource, address);
        this.ticket = ticket;
    }
}
