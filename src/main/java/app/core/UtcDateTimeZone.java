/*
 * Fixed time zone with the ID UTC and a zero offset at every instant; one shared INSTANCE is
 * created when the class loads.
 */
package app.core;

import org.joda.time.DateTimeZone;

final class UtcDateTimeZone extends DateTimeZone {
    static final DateTimeZone INSTANCE;
    private static final long serialVersionUID = -3513011772763289092L;

    public UtcDateTimeZone() {
        super("UTC");
    }

    @Override
    public final String getNameKey(long instant) {
        return "UTC";
    }

    @Override
    public final int getOffset(long instant) {
        return 0;
    }

    @Override
    public final int getStandardOffset(long instant) {
        return 0;
    }

    @Override
    public final int getOffsetFromLocal(long instant) {
        return 0;
    }

    @Override
    public final boolean isFixed() {
        return true;
    }

    @Override
    public final long previousTransition(long instant) {
        // A fixed zone has no transitions, so both transition lookups return the instant passed
        // in.
        return instant;
    }

    @Override
    public final long nextTransition(long instant) {
        return instant;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances compare equal, which matches hashCode, since hashCode depends only on
        // the constant ID.
        return obj instanceof UtcDateTimeZone;
    }

    @Override
    public final int hashCode() {
        return getID().hashCode();
    }

    static {
        INSTANCE = new UtcDateTimeZone();
    }
}
