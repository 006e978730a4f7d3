/*
 * Mutable pair of a text and a label string, both starting empty rather than null.
 */
package app.core;

public final class TextPair {

	public String text = "";
	public String label = "";

	public TextPair() {
		super();
	}
}
