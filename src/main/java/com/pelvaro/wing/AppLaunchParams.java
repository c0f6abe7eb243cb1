/*
 * Parameter holder passed to launchApp when a launch is requested.
 */
package com.pelvaro.wing;

public class AppLaunchParams {
}
