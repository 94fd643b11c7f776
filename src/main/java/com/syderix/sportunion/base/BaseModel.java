/*
 * Empty abstract base class with no fields or methods of its own.
 */
package com.syderix.sportunion.base;

public abstract class BaseModel {
}
