/*
 * ICA-format sections holding a streamed launch's name and profile location.
 */
package com.pelvaro.wing;

public class RADFile extends ICAFile {
}
