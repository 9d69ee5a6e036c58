// Stand-in for the Ice 3.4 Java runtime: only the members this project calls, handing the work on
// to Ice 3.7 (com.zeroc.Ice).
package IceInternal;

import Ice.LocalException;
import Ice.ObjectPrx;
import Ice.ObjectPrxHelperBase;

/**
 * One encapsulation, either written (to send) or read (as received).
 */
public final class BasicStream
{
    private com.zeroc.Ice.OutputStream _out;

    private com.zeroc.Ice.InputStream _in;

    public BasicStream(com.zeroc.Ice.Communicator communicator)
    {
        _out = new com.zeroc.Ice.OutputStream(communicator);
        _out.startEncapsulation();
    }

    public BasicStream(com.zeroc.Ice.Communicator communicator, byte[] encaps)
    {
        _in = new com.zeroc.Ice.InputStream(communicator, encaps);
        _in.startEncapsulation();
    }

    public byte[] finished()
    {
        _out.endEncapsulation();
        return _out.finished();
    }

    public void writeByte(byte v)
    {
        _out.writeByte(v);
    }

    /**
     * Reads an enumerator written as one byte; limit is the number of enumerators.
     */
    public int readByte(int limit)
    {
        byte v = _in.readByte();
        if(v < 0 || v >= limit)
        {
            throw new LocalException(new com.zeroc.Ice.MarshalException("enumerator out of range"));
        }
        return v;
    }

    public void writeBool(boolean v)
    {
        _out.writeBool(v);
    }

    public void writeInt(int v)
    {
        _out.writeInt(v);
    }

    public int readInt()
    {
        return _in.readInt();
    }

    public void writeString(String v)
    {
        _out.writeString(v);
    }

    public String readString()
    {
        return _in.readString();
    }

    public void writeStringSeq(String[] v)
    {
        _out.writeStringSeq(v);
    }

    public String[] readStringSeq()
    {
        return _in.readStringSeq();
    }

    public int readSize()
    {
        return _in.readSize();
    }

    public void writeProxy(ObjectPrx v)
    {
        _out.writeProxy(v == null ? null : ((ObjectPrxHelperBase)v).__getProxy());
    }

    public ObjectPrx readProxy()
    {
        com.zeroc.Ice.ObjectPrx v = _in.readProxy();
        return v == null ? null : new ObjectPrxHelperBase(v);
    }
}
