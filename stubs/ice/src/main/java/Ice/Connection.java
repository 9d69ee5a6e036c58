// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

public final class Connection
{
    private final com.zeroc.Ice.Connection __connection;

    Connection(com.zeroc.Ice.Connection connection)
    {
        __connection = connection;
    }

    public void close(boolean force)
    {
        __connection.close(force ? com.zeroc.Ice.ConnectionClose.Forcefully
                                 : com.zeroc.Ice.ConnectionClose.GracefullyWithWait);
    }

    public void setAdapter(ObjectAdapter adapter)
    {
        __connection.setAdapter(adapter.__adapter);
    }
}
