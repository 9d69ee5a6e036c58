/*
 * Submission request whose public fields __write serialises in declaration order; the server reads
 * by position, so reordering the fields or the writes changes the wire format.
 */
package com.fenranix.mas.api.smsapi;

import java.util.List;

/**
 * 短信提交请求
 */
public final class SmsSendRequest
{
    public String appID;

    public List<String> destAddrs;

    public String message;

    public MsgFmt msgFormat;

    public SmsType type;

    public boolean isNeedReport;

    public int validTime;

    public String xCode;

    public String targetURL;

    public int priority;

    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(appID);
        // destAddrs goes out as a string array; a null list, msgFormat or type throws
        // NullPointerException during this write.
        __os.writeStringSeq(destAddrs.toArray(new String[destAddrs.size()]));
        __os.writeString(message);
        msgFormat.__write(__os);
        type.__write(__os);
        __os.writeBool(isNeedReport);
        __os.writeInt(validTime);
        __os.writeString(xCode);
        __os.writeString(targetURL);
        __os.writeInt(priority);
    }
}
