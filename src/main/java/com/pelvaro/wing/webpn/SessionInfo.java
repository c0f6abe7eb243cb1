/*
 * Immutable session record; active ones are left out of reconnect lists unless requested.
 */
package com.pelvaro.wing.webpn;

public class SessionInfo {
    public final String id, resourceId;
    public final boolean active;

    public SessionInfo(String id, String resourceId, boolean active) {
        this.id = id;
        this.resourceId = resourceId;
        this.active = active;
    }
}
