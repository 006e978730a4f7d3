package app.core;

/**
 * Turns a string into a key fit for a file name.
 */
interface Hasher {

	String hash(String data);

}
