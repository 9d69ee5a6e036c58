/*
 * Count of SMS parts a text splits into, read as one int.
 */
package com.fenranix.mas.api.smsapi;

/**
 * 短信内容拆分成的短信条数
 */
public final class SmsCount
{
    public int count;

    public void __read(IceInternal.BasicStream __is)
    {
        count = __is.readInt();
    }
}
