/*
 * Has a single constant, PREROLL, the only placement defined.
 */
package events;

/** Where in the content an ad plays. */
public enum AdPlacement {
  PREROLL
}
