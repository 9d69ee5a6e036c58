/*
 * Message kinds on the wire; Normal is the only constant, coded as ordinal 0 in one byte.
 */
package com.fenranix.mas.api.smsapi;

/**
 * 短信类型
 */
public enum SmsType
{
    Normal;

    public static final int _Normal = 0;

    public static SmsType convert(int val)
    {
        // With -ea, any value but 0 fails the assert; without it, values()[val] throws
        // ArrayIndexOutOfBoundsException.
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

    public static SmsType __read(IceInternal.BasicStream __is)
    {
        int __v = __is.readByte(1);
        return convert(__v);
    }
}
