package app.core;

/**
 * The third value, passed as version, is private and never exposed.
 */
public final class AccountInfo {
    public final String primary;
    public final String secondary;
    private final String tertiary;

    public AccountInfo(String primary, String secondary, String version) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = version;
    }
}
