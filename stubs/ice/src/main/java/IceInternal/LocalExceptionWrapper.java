// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package IceInternal;

import Ice.LocalException;

public class LocalExceptionWrapper extends Exception
{
    private final LocalException _ex;

    public LocalExceptionWrapper(LocalException ex)
    {
        _ex = ex;
    }

    public LocalException get()
    {
        return _ex;
    }
}
