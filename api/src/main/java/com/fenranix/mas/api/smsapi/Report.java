/*
 * One delivery report, which __read fills in wire order: result code, status text, error
 * description.
 */
package com.fenranix.mas.api.smsapi;

/**
 * 短信状态报告
 */
public final class Report
{
    public int sendResult;

    public String stat;

    public String errDesc;

    public void __read(IceInternal.BasicStream __is)
    {
        sendResult = __is.readInt();
        stat = __is.readString();
        errDesc = __is.readString();
    }
}
