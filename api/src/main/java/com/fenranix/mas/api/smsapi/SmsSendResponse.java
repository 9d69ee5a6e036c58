package com.fenranix.mas.api.smsapi;

/**
 * 短信提交应答: code is empty when the submission was accepted.
 */
public final class SmsSendResponse
{
    public String requestID;

    public String code;

    public String desc;

    public void __read(IceInternal.BasicStream __is)
    {
        requestID = __is.readString();
        code = __is.readString();
        desc = __is.readString();
    }
}
