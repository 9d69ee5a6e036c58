// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

import IceInternal.BasicStream;

import java.util.Map;

/**
 * Marshalling delegate: a subclass writes the arguments to __startOut(), and __invoke sends them
 * through com.zeroc's dynamic invocation and returns the reply to read the results from.
 */
public class _ObjectDelM implements _ObjectDel
{
    com.zeroc.Ice.ObjectPrx __proxy;

    protected final BasicStream __startOut()
    {
        return new BasicStream(__proxy.ice_getCommunicator());
    }

    protected final BasicStream __invoke(String operation, BasicStream __os, Map<String, String> __ctx)
    {
        try
        {
            com.zeroc.Ice.Object.Ice_invokeResult __r = __proxy.ice_invoke(operation,
                com.zeroc.Ice.OperationMode.Normal, __os.finished(),
                __ctx == null ? com.zeroc.Ice.ObjectPrx.noExplicitContext : __ctx);
            if(!__r.returnValue)
            {
                throw new com.zeroc.Ice.UnknownUserException(operation);
            }
            return new BasicStream(__proxy.ice_getCommunicator(), __r.outParams);
        }
        catch(com.zeroc.Ice.LocalException __ex)
        {
            throw LocalException.__wrap(__ex);
        }
    }
}
