/*
 * Declares an empty interface with no methods, adding no behavior.
 */
package app.core;

public interface TagInterface {}
