/*
 * Base servant for the client's callback object: __dispatch matches the incoming operation name,
 * unmarshals its parameters and calls one of the two abstract methods that a subclass implements.
 */
package com.fenranix.mas.api.smsapi;

import Ice.Current;

import IceInternal.BasicStream;

/**
 * Servant base of the client's callback object: reads each callback off the wire and calls the
 * matching abstract method.
 */
public abstract class _SmsApiHandlerDisp extends Ice.ObjectImpl
{
    /**
     * Must stay sorted for ice_isA's binary search; "::Ice::Object" sorts first because 'I' (0x49)
     * comes before 'a' (0x61).
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::api::smsapi::SmsApiHandler"
    };

    public boolean ice_isA(String s, Current __current)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public abstract void notifySmsDeliveryStatus(String requestID, Report[] deliveryInfo, Current __current);

    public abstract void notifySmsReception(Sms message, Current __current);

    public boolean __dispatch(BasicStream __is, BasicStream __os, Current __current)
    {
        if(__current.operation.equals("notifySmsDeliveryStatus"))
        {
            String requestID = __is.readString();
            // The array length is read first; a size of 0 gives an empty array, and the loop then
            // reads nothing.
            Report[] deliveryInfo = new Report[__is.readSize()];
            for(int __i = 0; __i < deliveryInfo.length; __i++)
            {
                deliveryInfo[__i] = new Report();
                deliveryInfo[__i].__read(__is);
            }
            notifySmsDeliveryStatus(requestID, deliveryInfo, __current);
            return true;
        }
        if(__current.operation.equals("notifySmsReception"))
        {
            Sms message = new Sms();
            message.__read(__is);
            notifySmsReception(message, __current);
            return true;
        }
        // Any other operation name is reported as not handled, and nothing is read from the
        // stream.
        return false;
    }
}
