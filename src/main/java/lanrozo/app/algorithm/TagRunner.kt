/*
 * An empty abstract class that only provides a shared supertype.
 */
package lanrozo.app.algorithm

abstract class TagRunner
