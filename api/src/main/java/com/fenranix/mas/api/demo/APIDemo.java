/*
 * Drives an SMS API client from a text console: run reads lines, matches them by prefix and
 * dispatches them to start, connection-state, limit, send and wappush handlers. start builds the
 * client through the factory with a new APIDemoHandlerImpl for asynchronous reports and inbound
 * messages, starts it, enables auto connect and then sets the static logined flag. send,
 * sendwappush and limit do nothing until that flag is set. The send paths split
 * single-space-separated tokens, check the gateway is connected, turn comma lists into destination
 * lists and submit one or more times, logging each reply's error code.
 */
package com.fenranix.mas.api.demo;

import com.fenranix.mas.api.ApiClientFactory;
import com.fenranix.mas.api.ApiErrCode;
import com.fenranix.mas.api.ApiException;
import com.fenranix.mas.api.ApiLogger;
import com.fenranix.mas.api.common.ConnectStatus;
import com.fenranix.mas.api.sms.SmsApiClient;
import com.fenranix.mas.api.sms.SmsApiClientHandler;
import com.fenranix.mas.api.sms.data.ApiSmsSendRequest;
import com.fenranix.mas.api.sms.data.ApiSmsSendResponse;
import com.fenranix.mas.api.smsapi.MsgFmt;
import com.fenranix.mas.api.smsapi.SmsType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Console driver for the SMS API client: reads one command per line from standard input until exit
 * or quit, or until the input ends.
 */
public class APIDemo {
    /**
     * Eagerly created single instance returned by getInstance; main uses it, so all commands share
     * one client, its credentials and mtCount.
     */
    private static APIDemo instance = new APIDemo();

    private static ApiLogger logger = ApiLogger.getLogger(APIDemo.class);

    private SmsApiClient smsApiClient;

    private String masIP;
    private int masApiPort;
    private String apiID;
    private String xCode;
    private String apiPwd;
    /**
     * Static and atomic so it stays set across commands; set only after start succeeds and cleared
     * only when a restart after ERR114 fails, so start can be reissued after a failed attempt.
     */
    private static AtomicBoolean logined = new AtomicBoolean(false);
    private SmsApiClientHandler smsHandler;
    /**
     * Running count of messages submitted by send across all commands; retries after POL9008 do
     * not raise it, so a retried message keeps its number in the logs.
     */
    private int mtCount;

    public static APIDemo getInstance() {
        return instance;
    }

    /**
     * Loops forever on blocking reads; any exception from a command is logged and the next line is
     * read, so only exit, quit or end of input stop the program.
     */
    public void run() {
        logger.info("APIDemo控件台启动...");
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        while (true) {
            try {
                String command = reader.readLine();
                // Null means standard input has ended, which ends the program as exit does.
                if (command == null || "exit".equalsIgnoreCase(command) || "quit".equalsIgnoreCase(command)) {
                    logger.info("系统退出...");
                    System.exit(0);
                    break;
                }
                // Commands match by prefix in this order, so a line such as startxyz also runs
                // start; each help form reaches its branch only because help begins with none of
                // the earlier keywords.
                if (command.startsWith("start")) {
                    startApi(command);
                } else if (command.startsWith("help start")) {
                    startHelp();
                } else if (command.startsWith("connstate")) {
                    getConnState();
                } else if (command.startsWith("help connstate")) {
                    connstateHelp();
                } else if (command.startsWith("limit")) {
                    getLimit();
                } else if (command.startsWith("help limit")) {
                    limitHelp();
                } else if (command.startsWith("send") && !command.startsWith("sendwappush")) {
                    sendSms(command);
                } else if (command.startsWith("sendwappush")) {
                    sendWappush(command);
                } else if (command.startsWith("help send")) {
                    // help sendwappush also begins with help send, so it prints the send format.
                    sendHelp();
                } else if (command.startsWith("help")) {
                    commandHelp();
                } else {
                    // Unrecognised lines, empty ones included, print the full command list.
                    commandHelp();
                }
            } catch (Exception e) {
                logger.error("", e);
            }
        }
        logger.info("APIDemo控件台退出");
    }

    private void startHelp() {
        System.out.println("start命令输入格式：start <服务器IP地址> <服务器API端口> <API标识ID> <API密码> [短信扩展码]");
    }
    
    private void connstateHelp() {
        System.out.println("connstate命令输入格式：connstate");
    }

    private void limitHelp() {
        System.out.println("limit命令输入格式：limit");
    }
    
    private void sendHelp() {
        System.out.println("send命令输入格式：send <手机号码> <短信内容> [发送次数]");
    }
    
    private void sendWappushHelp() {
        System.out.println("sendwappush命令输入格式：sendwappush <手机号码> <主题> <推送地址> [发送次数]");
    }

    private void commandHelp() {
        System.out.println("APIDemo命令使用帮助：");
        System.out.println("start:启动API，所有的发送、接收等操作都需要在start成功后方可使用");
        System.out.println("connstate:获得短信网关连接状态");
        System.out.println("limit:获得短信群发流量限制");
        System.out.println("send:发送短信");
        System.out.println("sendwappush:发送wappush短信");
        System.out.println("exit:退出");
        System.out.println("quit:退出");
    }

    private void startApi(String command) {
        // A second start after success is refused, so the running client and handler are never
        // replaced.
        if (logined.get()) {
            System.out.println("客户端已经登陆成功,不需要再登录......");
            return;
        }
        // Each attempt makes a fresh handler, so its report and inbound counters start from zero
        // for every client created.
        smsHandler = new APIDemoHandlerImpl();
        String[] ret = command.split(" ");
        int num = ret.length;
        // Needs the keyword plus four tokens; start host 9000 id pwd gives five and leaves xCode
        // as it was, while a sixth token becomes xCode.
        if (num < 5) {
            startHelp();
            return;
        }
        masIP = ret[1];
        try {
            masApiPort = Integer.parseInt(ret[2]);
        } catch(NumberFormatException ex) {
            // A non-numeric port becomes 0 and is still passed to the factory rather than
            // rejected.
            masApiPort = 0;
        }
        apiID = ret[3];
        apiPwd = ret[4];
        // When omitted, xCode keeps whatever an earlier attempt set, or null if none did; tokens
        // past the sixth are ignored.
        if (num - 5 > 0) {
            xCode = ret[5];
        }
        // A null result from the factory is logged as login failure below and leaves logined
        // false.
        smsApiClient = ApiClientFactory.createSmsApiClient(smsHandler, masIP, masApiPort, apiID, apiPwd);
        try {
            if (smsApiClient != null) {
                smsApiClient.start();
                // 开启网关自动连接
                smsApiClient.setAutoConnect(true);
                logger.info(" API登录成功！");
                // Set last, only after start and setAutoConnect both return without throwing; an
                // ApiException leaves it false.
                logined.set(true);
            } else {
                logger.info(" API登录失败！");
            }
        } catch (ApiException e) {
            logger.info("", e);
        }
    }

    private void getConnState() {
        try {
            // Any status other than Connect is shown as not connected; any exception only prints
            // its message.
            ConnectStatus connectStatus = smsApiClient.getConnStatusIAGW();
            if (!ConnectStatus.Connect.equals(connectStatus)) {
                System.out.println(" 网关连接状态：未连接!");
            } else {
                System.out.println(" 网关连接状态：已连接!");
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
    
    private void sendSms(String command) {
        if (!logined.get()) {
            logger.info(" API未登录或登录失败!");
            return;
        }
        try {
            String[] ret = command.split(" ");
            int num = ret.length;
            if (num < 3) {
                sendHelp();
                return;
            }
            String mobile = ret[1];
            int sendNum = 0;
            String content = ret[2];
            // A numeric fourth token is the repeat count; otherwise it is appended without a
            // space, so send 138 hello world gives content helloworld and one send. Tokens after
            // the fourth are dropped.
            if (num - 3 > 0) {
                try {
                    sendNum = Integer.parseInt(ret[3]);
                } catch(NumberFormatException e) {
                    content += ret[3];
                }
            }
            // The gateway is checked once before the loop; if it is disconnected this only logs
            // and sends nothing.
            ConnectStatus connectStatus = smsApiClient.getConnStatusIAGW();
            if (!ConnectStatus.Connect.equals(connectStatus)) {
                logger.info(" 网关未连接!");
                return;
            }
            // Full-width commas are normalised first, so a，b,c yields destinations a, b and c;
            // interior empty entries from adjacent commas are kept.
            String mobiles[] = mobile.replace("，", ",").split(",");
            List<String> list = new ArrayList<>();
            for (String mobileStr : mobiles) {
                list.add(mobileStr);
            }
            // A missing, zero or negative count means a single send.
            if (sendNum <= 0) {
                sendNum = 1;
            }

            // One request is built once and submitted on every repeat and retry, with validity
            // 10000, GB2312 format, a report requested and priority 1.
            ApiSmsSendRequest smsSendRequest = new ApiSmsSendRequest();
            smsSendRequest.setDestAddrs(list);
            smsSendRequest.setValidTime(10000);
            smsSendRequest.setXCode(xCode);
            smsSendRequest.setMessage(content);
            smsSendRequest.setMsgFormat(MsgFmt.GB2312);
            smsSendRequest.setNeedReport(true);
            smsSendRequest.setPriority(1);
            smsSendRequest.setType(SmsType.Normal);
            smsSendRequest.setAppID(apiID);
            for (int i = 0; i < sendNum; i++) {
                mtCount++;
                logger.info(" APIDemo开始提交....num:" + mtCount);
                ApiSmsSendResponse resp = smsApiClient.sendSms(smsSendRequest);
                // 返回POL9008时最多重复提交6次
                if (resp.getErrCode() != null && resp.getErrCode().equals("POL9008")) {
                    // Each retry replaces resp; if all six still carry an error code, resp holds
                    // the last reply and is logged as a failure below. A pause follows every
                    // failed retry, the sixth included.
                    for (int j = 0; j < 6; j++) {
                        logger.info(" APIDemo开始重复提交....num:" + mtCount + " 提交......" + j);
                        resp = smsApiClient.sendSms(smsSendRequest);
                        if (resp.getErrCode() == null || resp.getErrCode().length() <= 0) {
                            logger.info(" APIDemo重复提交短信成功....num:" + mtCount + "requestID:" + resp.getRequestID());
                            break;
                        }
                        try {
                            Thread.sleep(300); // 300毫秒后继续提交
                        } catch (InterruptedException e) {
                            // Interruption ends the whole command, so the remaining repeats are
                            // not sent and no outcome is logged for this message.
                            Thread.interrupted();
                            logger.error("", e);
                            return;
                        }
                    }
                } 
                // Success means a null or empty error code; a POL9008 reply that a retry turned
                // into success is logged as success here too.
                if (resp.getErrCode() != null && resp.getErrCode().length() > 0) {
                    logger.error(" APIDemo提交短信失败...num:" + mtCount + "requestID:" + resp.getRequestID() + " code:" + resp.getErrCode() + " desc:" + resp.getDesc() );
                } else {
                    logger.info(" APIDemo提交短信成功....num:" + mtCount + "requestID:" + resp.getRequestID() );
                }
            }
        } catch (ApiException e) {
            ApiErrCode apiErrCode = e.getApiErrCode();
            // On ERR114 the client is closed and restarted. The failed message is not resent, and
            // logined is cleared if the restart fails.
            if (ApiErrCode.ERR114.equals(apiErrCode)) {
                smsApiClient.close();
                try {
                    smsApiClient.start();
                } catch (ApiException e1) {
                    logined.set(false);
                    e1.printStackTrace();
                }
            }
            // The original exception is logged in every case, after any restart attempt, and the
            // remaining repeats of this command are not sent.
            logger.info("", e);
        }
    }
    
    private void sendWappush(String command) {
        if (!logined.get()) {
            logger.info(" API未登录或登录失败!");
            return;
        }
        try {
            String[] ret = command.split(" ");
            int num = ret.length;
            if (num < 4) {
                sendWappushHelp();
                return;
            }
            String mobile = ret[1];
            int sendNum = 0;
            String subject = ret[2];
            String targetURL = ret[3];
            // A non-numeric fifth token is appended to the subject without a space, the same rule
            // send applies to content.
            if (num - 4 > 0) {
                try {
                    sendNum = Integer.parseInt(ret[4]);
                } catch(NumberFormatException e) {
                    subject += ret[4];
                }
            }
            ConnectStatus connectStatus = smsApiClient.getConnStatusIAGW();
            if (!ConnectStatus.Connect.equals(connectStatus)) {
                logger.info(" 网关未连接!");
                return;
            }
            String mobiles[] = mobile.replace("，", ",").split(",");
            List<String> list = new ArrayList<>();
            for (String mobileStr : mobiles) {
                list.add(mobileStr);
            }
            if (sendNum <= 0) {
                sendNum = 1;
            }
            // Unlike send, a new request is built for each repeat and there is no POL9008 retry;
            // each reply is only logged.
            for (int i = 0; i < sendNum; i++) {
                ApiSmsSendRequest smsSendRequest = new ApiSmsSendRequest();
                smsSendRequest.setDestAddrs(list);
                smsSendRequest.setValidTime(10000);
                smsSendRequest.setXCode(xCode);
                smsSendRequest.setTargetURL(targetURL);
                smsSendRequest.setMessage(subject);
                smsSendRequest.setMsgFormat(MsgFmt.GB2312);
                smsSendRequest.setNeedReport(true);
                smsSendRequest.setPriority(1);
                smsSendRequest.setType(SmsType.Normal);
                smsSendRequest.setAppID(apiID);
                ApiSmsSendResponse resp = smsApiClient.sendSms(smsSendRequest);
                if (resp.getErrCode() != null && resp.getErrCode().length() > 0) {
                    logger.error(" APIDemo提交wappush短信失败，requestID:" + resp.getRequestID() + " code:" + resp.getErrCode() + " desc:" + resp.getDesc());
                } else {
                    logger.info(" APIDemo提交wappush短信成功，requestID:" + resp.getRequestID());
                }
            }
        } catch (Exception e) {
            logger.info("", e);
        }
    }
    
    private void getLimit() {
        if (!logined.get()) {
            logger.info(" API未登录或登录失败!");
            return;
        }
        try {
            // Asks the client for its destination-count limit; the value is only logged.
            int ret = smsApiClient.getDestAddrsLimit();
            logger.info(" APIDemo取得短信群发流量限制：" + ret);
        } catch (Exception e) {
            logger.info("", e);
        }
    }
    
    public static void main(String[] args) {
        APIDemo demo = getInstance();
        
        ApiLogger.setPrintConsole(true); // 设置将日志打印到控制台
        
        demo.run();
    }
}
