// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

import IceInternal.LocalExceptionWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Ice 3.7 retries a failed invocation itself where that is safe, so the exception handlers here
 * throw at once and the generated retry loops run once.
 */
public class ObjectPrxHelperBase implements ObjectPrx
{
    protected static final Map<String, String> _emptyContext = new HashMap<String, String>();

    private com.zeroc.Ice.ObjectPrx __proxy;

    public ObjectPrxHelperBase()
    {
    }

    public ObjectPrxHelperBase(com.zeroc.Ice.ObjectPrx proxy)
    {
        __proxy = proxy;
    }

    public final com.zeroc.Ice.ObjectPrx __getProxy()
    {
        return __proxy;
    }

    public void ice_ping()
    {
        try
        {
            __proxy.ice_ping();
        }
        catch(com.zeroc.Ice.LocalException __ex)
        {
            throw LocalException.__wrap(__ex);
        }
    }

    public boolean ice_isA(String __id)
    {
        return ice_isA(__id, null);
    }

    public boolean ice_isA(String __id, Map<String, String> __context)
    {
        try
        {
            return __proxy.ice_isA(__id, __context == null ? com.zeroc.Ice.ObjectPrx.noExplicitContext : __context);
        }
        catch(com.zeroc.Ice.LocalException __ex)
        {
            throw LocalException.__wrap(__ex);
        }
    }

    public ObjectPrx ice_facet(String newFacet)
    {
        return new ObjectPrxHelperBase(__proxy.ice_facet(newFacet));
    }

    public Connection ice_getConnection()
    {
        try
        {
            return new Connection(__proxy.ice_getConnection());
        }
        catch(com.zeroc.Ice.LocalException __ex)
        {
            throw LocalException.__wrap(__ex);
        }
    }

    public final void __copyFrom(ObjectPrx from)
    {
        __proxy = ((ObjectPrxHelperBase)from).__proxy;
    }

    protected final void __checkTwowayOnly(String name)
    {
        // Ice 3.4 throws a TwowayOnlyException here, while this stub throws a plain LocalException
        // with the com.zeroc exception as its cause.
        if(!__proxy.ice_isTwoway())
        {
            throw new LocalException(new com.zeroc.Ice.TwowayOnlyException(name));
        }
    }

    /**
     * Ice 3.4 keeps one delegate per proxy and may pick a collocated _ObjectDelD; here ajax is
     * ignored and a new _ObjectDelM is built on every call.
     */
    protected final _ObjectDel __getDelegate(boolean ajax)
    {
        _ObjectDelM __del = __createDelegateM();
        __del.__proxy = __proxy;
        return __del;
    }

    protected final int __handleException(_ObjectDel delegate, LocalException ex, java.lang.Object observer, int cnt)
    {
        throw ex;
    }

    protected final void __handleExceptionWrapper(_ObjectDel delegate, LocalExceptionWrapper ex, java.lang.Object observer)
    {
        throw ex.get();
    }

    protected _ObjectDelM __createDelegateM()
    {
        return new _ObjectDelM();
    }

    protected _ObjectDelD __createDelegateD()
    {
        return new _ObjectDelD();
    }
}
