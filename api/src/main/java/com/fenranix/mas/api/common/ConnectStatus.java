/*
 * Gateway link states as sent on the wire: each constant's ordinal is its code, so Connect is 0
 * and Disconnect is 1, written as one byte.
 */
package com.fenranix.mas.api.common;

/**
 * 网关连接状态
 */
public enum ConnectStatus
{
    Connect,
    Disconnect;

    public static final int _Connect = 0;
    public static final int _Disconnect = 1;

    public static ConnectStatus convert(int val)
    {
        // The assert only runs with -ea; without it, a value such as 2 fails at values()[2] with
        // ArrayIndexOutOfBoundsException.
        assert val >= 0 && val < 2;
        return values()[val];
    }

    public int value()
    {
        return ordinal();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeByte((byte)value());
    }

    public static ConnectStatus __read(IceInternal.BasicStream __is)
    {
        int __v = __is.readByte(2);
        return convert(__v);
    }
}
