package com.pelvaro.wing;

/** Handed in by the host that runs the service. */
public interface StaticEnvironmentAdaptor {
}
