/*
 * Client device description built from a request's clientName attribute.
 */
package com.pelvaro.wing;

public class DeviceInfo {
    public final String clientName;

    public DeviceInfo(String clientName) { this.clientName = clientName; }
}
