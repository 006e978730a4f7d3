/*
 * Checked exception whose message is the given text prefixed with "Invalid protocol version ".
 */
package app.core;

public final class ProtocolVersionException extends Exception
{
    private static final long serialVersionUID = -1655367340327068570L;
    
    public ProtocolVersionException(final String s) {
        super("Invalid protocol version " + s);
    }
}
