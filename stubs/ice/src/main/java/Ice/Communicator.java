// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

public final class Communicator
{
    private final com.zeroc.Ice.Communicator __communicator;

    Communicator(com.zeroc.Ice.Communicator communicator)
    {
        __communicator = communicator;
    }

    public ObjectPrx stringToProxy(String str)
    {
        return new ObjectPrxHelperBase(__communicator.stringToProxy(str));
    }

    public ObjectAdapter createObjectAdapter(String name)
    {
        return new ObjectAdapter(__communicator.createObjectAdapter(name));
    }

    public void destroy()
    {
        __communicator.destroy();
    }
}
