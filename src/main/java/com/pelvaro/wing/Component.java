/*
 * Marker type; the service returns itself as its engine Component.
 */
package com.pelvaro.wing;

public interface Component {
}
