package app.core;

/**
 * Stand-in for Picasso's Callback (only its type is used by ImageViewAction).
 */
interface Callback2 {
}
