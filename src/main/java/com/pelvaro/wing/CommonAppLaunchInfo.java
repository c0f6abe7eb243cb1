/*
 * Shared base of launch results: the launched resource plus an address whose meaning each subclass
 * defines.
 */
package com.pelvaro.wing;

import com.pelvaro.wing.webpn.ResourceInfo;

public abstract class CommonAppLaunchInfo {
    public final ResourceInfo resource;
    public final String address;

    protected CommonAppLaunchInfo(ResourceInfo resource, String address) {
        this.resource = resource;
        this.address = address;
    }
}
