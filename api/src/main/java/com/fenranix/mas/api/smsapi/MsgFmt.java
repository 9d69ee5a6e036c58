/*
 * Encodings for message text on the wire; GB2312 is the sole constant, coded as ordinal 0 in one
 * byte.
 */
package com.fenranix.mas.api.smsapi;

/**
 * 短信内容的编码格式
 */
public enum MsgFmt
{
    GB2312;

    public static final int _GB2312 = 0;

    public static MsgFmt convert(int val)
    {
        // Only 0 is valid; without -ea, any other value fails at values()[val] instead.
        assert val >= 0 && val < 1;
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

    public static MsgFmt __read(IceInternal.BasicStream __is)
    {
        int __v = __is.readByte(1);
        return convert(__v);
    }
}
