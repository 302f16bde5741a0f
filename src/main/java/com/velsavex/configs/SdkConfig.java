/*
 * Four public string settings, each null until a caller assigns it.
 */
package com.velsavex.configs;

public class SdkConfig {
    public String adName;
    public String screenOrientation;
    public String umId;
    public String channel;
}
