/*
 * Declares a public class that has no members of its own.
 */
package com.common.location;

public class LocationUtils {

}
