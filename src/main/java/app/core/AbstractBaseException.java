package app.core;

public abstract class AbstractBaseException extends BaseException {
    private static final long serialVersionUID = 276453175381783L;

    protected AbstractBaseException() {
        super();
    }
}
