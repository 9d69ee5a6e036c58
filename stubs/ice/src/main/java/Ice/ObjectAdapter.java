// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

import IceInternal.BasicStream;

/**
 * Each servant is served through a com.zeroc Blobject, which answers ice_ping and ice_isA itself
 * and hands every other operation to the servant's __dispatch.
 */
public final class ObjectAdapter
{
    final com.zeroc.Ice.ObjectAdapter __adapter;

    ObjectAdapter(com.zeroc.Ice.ObjectAdapter adapter)
    {
        __adapter = adapter;
    }

    public void add(final ObjectImpl servant, Identity ident)
    {
        com.zeroc.Ice.Blobject blobject = (inParams, current) ->
        {
            com.zeroc.Ice.Communicator communicator = current.adapter.getCommunicator();
            BasicStream __is = new BasicStream(communicator, inParams);
            BasicStream __os = new BasicStream(communicator);
            Current __current = new Current();
            __current.operation = current.operation;
            if(current.operation.equals("ice_isA"))
            {
                __os.writeBool(servant.ice_isA(__is.readString(), __current));
            }
            else if(!current.operation.equals("ice_ping") && !servant.__dispatch(__is, __os, __current))
            {
                throw new com.zeroc.Ice.OperationNotExistException(current.id, current.facet, current.operation);
            }
            return new com.zeroc.Ice.Object.Ice_invokeResult(true, __os.finished());
        };
        __adapter.add(blobject, new com.zeroc.Ice.Identity(ident.name, ident.category));
    }

    public void activate()
    {
        __adapter.activate();
    }
}
