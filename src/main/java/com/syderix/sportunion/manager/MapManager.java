/*
 * Declares an empty manager class that holds no state and defines no methods.
 */
package com.syderix.sportunion.manager;

public class MapManager {
}
