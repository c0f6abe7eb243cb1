/*
 * Per-request client data: active farm IDs as a raw Set of String, client device and access
 * preferences.
 */
package com.pelvaro.wing.pnagent;

import com.pelvaro.wing.AccessPrefs;
import com.pelvaro.wing.DeviceInfo;

import java.util.Set;

public interface RequestContext {
    Set getActiveFarms();   // Set of String farm_id

    DeviceInfo getClientDevice();
    AccessPrefs getAccessPrefs();
}
