/*
 * Immutable description of one resource: id, display name, owning farm and whether it is streamed.
 */
package com.pelvaro.wing.webpn;

public class ResourceInfo {
    public final String id, name, farm;
    public final boolean streamed;

    public ResourceInfo(String id, String name, String farm, boolean streamed) {
        this.id = id;
        this.name = name;
        this.farm = farm;
        this.streamed = streamed;
    }
}
