// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package Ice;

import IceInternal.BasicStream;

/**
 * Base of a servant: __dispatch reads the operation's arguments, calls it and writes its results,
 * and returns false for an operation it does not know.
 */
public abstract class ObjectImpl
{
    public abstract boolean ice_isA(String s, Current __current);

    public abstract boolean __dispatch(BasicStream __is, BasicStream __os, Current __current);
}
