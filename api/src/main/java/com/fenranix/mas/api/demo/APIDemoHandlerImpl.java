/*
 * Receives the client's asynchronous callbacks: delivery reports and inbound messages are counted
 * per handler instance and logged.
 */
package com.fenranix.mas.api.demo;

import com.fenranix.mas.api.ApiLogger;
import com.fenranix.mas.api.sms.SmsApiClientHandler;
import com.fenranix.mas.api.smsapi.Report;
import com.fenranix.mas.api.smsapi.Sms;

public class APIDemoHandlerImpl implements SmsApiClientHandler {
    private static ApiLogger logger = ApiLogger.getLogger(APIDemo.class);
    private int rptCount;
    private int moCount;

    /**
     * 异步调用API:通知提交的短信的状态报告
     */
    public void notifySmsDeliveryStatus(String requestID, Report[] deliveryInfo) {
        // rptCount grows by the batch size, while only the first report's fields are logged;
        // batches of 3 then 2 log totals 3 and 5.
        rptCount += deliveryInfo.length;
        logger.info("收到状态报告:" + rptCount + "条 sendResult=" + deliveryInfo[0].sendResult + " stat:"
                + deliveryInfo[0].stat + " err_desc:" + deliveryInfo[0].errDesc);
    }

    /**
     * 异步调用API 通知用户上行
     */
    public void notifySmsReception(Sms message) {
        moCount++;
        logger.info("收到MO短信:" + moCount + "条 mobile=" + message.mobile);
    }
}
