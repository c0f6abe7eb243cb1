/*
 * Builds the service from a configuration plus a source class name that setProperty must store
 * before createService runs; the farms, source and template file name go to the service
 * constructor.
 */
package com.pelvaro.wing.pnagentimpl;

import com.pelvaro.wing.StaticEnvironmentAdaptor;
import com.pelvaro.wing.config.*;
import com.pelvaro.wing.platform.Platform;
import com.pelvaro.wing.pnagent.*;
import java.util.*;

public class PNAgentBuilderImpl extends PNAgentBuilder {
    private final Map<String, Object> properties = new HashMap<>();

    public PNAgentService createService(Configuration config, StaticEnvironmentAdaptor environmentAdaptor)
            throws ConfigurationException {
        String farms = config.getValue("Farms");
        Object source = getProperty(PROP_MPSSOURCE_FACTORY_PARAMS);
        // Both are required, so a missing one fails before any class is loaded.
        if (farms == null || source == null) throw new ConfigurationException("Farms or source not set");
        try {
            // Farms are split on commas without trimming: "F1, F2" gives "F1" and " F2". The
            // source class needs a public no-argument constructor.
            return new PNAgentServiceImpl(new HashSet<>(Arrays.asList(farms.split(","))),
                    (PNAgentServiceImpl.AggregatorSource) Platform.loadClass((String) source).newInstance(),
                    config.getValue("ICATemplateFile"));
        } catch (ReflectiveOperationException e) {
            // Reflective failures such as a missing class keep only their text.
            throw new ConfigurationException(e.toString());
        }
    }

    public void setProperty(String key, Object val) { properties.put(key, val); }

    public Object getProperty(String key) { return properties.get(key); }
}
