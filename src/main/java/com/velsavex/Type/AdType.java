/*
 * Nests YzAdType, an enum with no constants, inside an empty class.
 */
package com.velsavex.Type;

public class AdType {
    public enum YzAdType {
    }
}
