/*
 * Abstract Joda-Time partial with a fixed serial version; subclasses supply its fields.
 */
package app.core;

import org.joda.time.base.AbstractPartial;

public abstract class BasePartial extends AbstractPartial {
    private static final long serialVersionUID = 276453175381783L;

    protected BasePartial() {
        super();
    }
}
