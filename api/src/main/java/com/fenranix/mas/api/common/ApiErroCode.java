/*
 * Maps client error codes to ordinals 0 to 15 and reads and writes them as a single byte on an Ice
 * stream.
 */
package com.fenranix.mas.api.common;

/**
 *  客户端Api异常错误定义
 */
public enum ApiErroCode
{
    ERR001,
    ERR100,
    ERR101,
    ERR102,
    ERR103,
    ERR104,
    ERR105,
    ERR106,
    ERR107,
    ERR108,
    ERR109,
    ERR110,
    ERR111,
    ERR112,
    ERR113,
    ERR114;

    /**
     * Each constant equals its enum ordinal, e.g. _ERR100 is 1 because ERR001 comes first, so
     * reordering the constants changes these values and the encoded bytes.
     */
    public static final int _ERR001 = 0;
    public static final int _ERR100 = 1;
    public static final int _ERR101 = 2;
    public static final int _ERR102 = 3;
    public static final int _ERR103 = 4;
    public static final int _ERR104 = 5;
    public static final int _ERR105 = 6;
    public static final int _ERR106 = 7;
    public static final int _ERR107 = 8;
    public static final int _ERR108 = 9;
    public static final int _ERR109 = 10;
    public static final int _ERR110 = 11;
    public static final int _ERR111 = 12;
    public static final int _ERR112 = 13;
    public static final int _ERR113 = 14;
    public static final int _ERR114 = 15;

    public static ApiErroCode convert(int val)
    {
        // The assert runs only with -ea; otherwise an out-of-range value throws
        // ArrayIndexOutOfBoundsException from the array lookup.
        assert val >= 0 && val < 16;
        return values()[val];
    }

    public static ApiErroCode convert(String val)
    {
        try
        {
            return valueOf(val);
        }
        catch(java.lang.IllegalArgumentException ex)
        {
            // Unknown names give null, but a null name makes valueOf throw NullPointerException,
            // which is not caught.
            return null;
        }
    }

    public int value()
    {
        return ordinal();
    }

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeByte((byte)value());
    }

    public static ApiErroCode __read(IceInternal.BasicStream __is)
    {
        int __v = __is.readByte(16);
        return convert(__v);
    }
}
