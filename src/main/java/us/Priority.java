/*
 * Three priority levels; their declaration order fixes the ordinal values.
 */
package us;

public enum Priority {
  DEFAULT,
  VERY_LOW,
  HIGHEST,
}
