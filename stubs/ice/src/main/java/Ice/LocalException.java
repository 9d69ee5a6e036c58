// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

/**
 * Unchecked, as in Ice 3.4. A com.zeroc local exception travels as the cause.
 */
public class LocalException extends RuntimeException
{
    public LocalException()
    {
    }

    public LocalException(Throwable cause)
    {
        super(cause);
    }

    static LocalException __wrap(com.zeroc.Ice.LocalException ex)
    {
        return ex instanceof com.zeroc.Ice.FacetNotExistException ? new FacetNotExistException(ex)
                                                                  : new LocalException(ex);
    }
}
