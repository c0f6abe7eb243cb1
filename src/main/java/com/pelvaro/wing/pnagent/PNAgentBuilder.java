package com.pelvaro.wing.pnagent;

import com.pelvaro.wing.StaticEnvironmentAdaptor;
import com.pelvaro.wing.config.Configuration;
import com.pelvaro.wing.config.ConfigurationException;
import com.pelvaro.wing.platform.Platform;

/**
 * PNAgentBuilder provides a mechanism to locate an implementation of the PNAgentService.
 * The "factory" implementation itself must be specified in this class, but in such a way
 * that the source code of all code contained in the PNAgent component remains independent
 * of that implementation.
 *
 * The following factory properties are used by this class to tailor the creation and
 * initialization of the PNAgentService:
 *
 * PROP_AGGREGATOR_FACTORY_PARAMS (Optional)
 *     Passed to the Aggregator factory method which returns an AggregatorFactory
 *     instance used when creating the Aggregator within the agent engine.
 *
 * PROP_MPSSOURCE_FACTORY_PARAMS (Optional)
 *     Passed to the MPSSourceFactory factory method which returns an AggregatorSourceFactory
 *    instance used when creating Aggregator source within the agent engine.
 */
public abstract class PNAgentBuilder {
    /**
     * The Aggregator factory method constructor parameters to use when creating
     * the PNAgentService's Aggregator.
     */
    public static final String PROP_AGGREGATOR_FACTORY_PARAMS
            = "Citrix.AggregatorFactoryParams";

    /**
     * The MPS framework source factory method constructor parameters
     * to use when creating the PNAgentService Aggregator sources.
     */
    public static final String PROP_MPSSOURCE_FACTORY_PARAMS
            = "Citrix.MPSSourceFactoryParams";

	/**
	 * The global factory method constructor parameters
	 */
	public static final String PROP_GLOBAL_FACTORY_PARAMS = 
		"Citrix.GlobalFactoryParams";

	
    /**
     * Implementation factory class that implements the
     * PNAgentService interface.
     */
    private static final String IMPL_CLASS
            = "PNAgentImpl!com.pelvaro.wing.pnagentimpl.PNAgentBuilderImpl";


    /**
     * Protected so that only subclasses can be created; callers obtain one through getInstance.
     */
    protected PNAgentBuilder() {  }


	/**
     * Initialize and return a new PNAgentBuilder instance.
	 */
    public static PNAgentBuilder getInstance() {
        try {
            // IMPL_CLASS is a string rather than a class literal, so this package compiles without
            // the implementation, and Platform.loadClass resolves it at runtime. Every call
            // creates a new instance. If the loaded class does not extend PNAgentBuilder, the cast
            // throws an uncaught ClassCastException.
            return (PNAgentBuilder)
                    Platform.loadClass(IMPL_CLASS).newInstance();
        }
        catch (ClassNotFoundException e) {
            // Checked reflection failures become unchecked RuntimeExceptions, so callers need no
            // try block. The message names IMPL_CLASS to show which lookup failed.
            throw new RuntimeException(
                    "PNAgentBuilder implementation class " + IMPL_CLASS
                        + " not found");
        }
        catch (InstantiationException e) {
            // Raised when the class is abstract or has no no-argument constructor.
            throw new RuntimeException(
                    "Unable to instantiate PNAgentBuilder implementation class");
        }
        catch (IllegalAccessException e) {
            // Raised when the class or its no-argument constructor is not accessible from here.
            throw new RuntimeException(
                    "Unable to instantiate PNAgentBuilder implementation class");
        }
    }


    /**
     * Initialize a new PNAgentService instance using the supplied configuration
     * data.
     */
    public abstract PNAgentService createService(Configuration config,
                                                 StaticEnvironmentAdaptor environmentAdaptor
                                                 )
            throws ConfigurationException;

    /**
     * Set a long-lived property value for the builder.
     */
    public abstract void setProperty(String key, Object val);

    /**
     * Return the current value for a builder property.
     */
    public abstract Object getProperty(String key);




}
