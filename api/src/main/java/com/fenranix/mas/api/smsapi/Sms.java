/*
 * One received message; __read fills only the sender's number.
 */
package com.fenranix.mas.api.smsapi;

/**
 * 上行短信
 */
public final class Sms
{
    public String mobile;

    public void __read(IceInternal.BasicStream __is)
    {
        mobile = __is.readString();
    }
}
