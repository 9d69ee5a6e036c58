/*
 * Implements the SMS client over Ice RPC to a gateway agent. start() builds a communicator with
 * the configured timeouts and gets the SmsAdapter proxy. It then registers a callback servant
 * wrapping the user's handler on that same connection and logs in, setting the logged-in and
 * validated flags on success. Most calls first ping the proxy; a failed ping clears the logged-in
 * flag and closes the connection. A background thread created by start() calls start() again after
 * each interval while auto-connect is on and the link is down. start(), close() and that thread's
 * check all synchronize on this instance.
 */
package com.fenranix.mas.api.sms;

import Ice.Communicator;
import Ice.Identity;
import Ice.InitializationData;
import Ice.LocalException;
import Ice.ObjectAdapter;
import Ice.ObjectPrx;
import Ice.Properties;
import Ice.Util;

import com.fenranix.mas.api.ApiErrCode;
import com.fenranix.mas.api.ApiException;
import com.fenranix.mas.api.ApiLogger;
import com.fenranix.mas.api.common.ApiErroCode;
import com.fenranix.mas.api.common.ConnectStatus;
import com.fenranix.mas.api.sms.data.ApiSmsSendRequest;
import com.fenranix.mas.api.sms.data.ApiSmsSendResponse;
import com.fenranix.mas.api.smsapi.MsgFmt;
import com.fenranix.mas.api.smsapi.SmsApiAgentPrx;
import com.fenranix.mas.api.smsapi.SmsApiAgentPrxHelper;
import com.fenranix.mas.api.smsapi.SmsCount;
import com.fenranix.mas.api.smsapi.SmsSendRequest;
import com.fenranix.mas.api.smsapi.SmsSendResponse;
import com.fenranix.mas.api.smsapi.SmsType;
import com.fenranix.mas.api.smsapi._SmsApiHandlerDisp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SmsApiClientImpl implements SmsApiClient {
	
	/**
	 * Each SMS API call writes its request and result here at info level, except getSmsCount.
	 */
	private ApiLogger logger = ApiLogger.getLogger(SmsApiClientImpl.class);
	
	
	//控制短信发送的间隔时间，单位毫秒
	private long sendRestTime = 0 ; 
	/**
	 * Used only by csSleep for its timed wait.
	 */
	private Object sleepLock = new Object();
	
	/**
	 * Set true only after a successful login. A failed ping, loginOut, close or a failed login
	 * clears it.
	 */
	private AtomicBoolean isLogined = new AtomicBoolean(false);
	//登陆有效性验证
	private AtomicBoolean isvalidate = new AtomicBoolean(false);
	//断线重连
	private AtomicBoolean timingConn = new AtomicBoolean(false);
	
	/**
	 * Timeouts are in seconds and are read only in start(), so a change takes effect at the next
	 * start(). A connect timeout of -1 means no limit.
	 */
	private int connectTimeout = -1;
	private int sendTimeout = 20;
	
	/**
	 * Given in seconds and read at every loop of the reconnect thread, so a change applies from
	 * the next wait.
	 */
	private int reConnectInterval = 30;
	
	/**
	 * Stays null until start() reaches the checked cast.
	 */
	private SmsApiAgentPrx smsAgent;
	private Communicator ic = null;
	
	private String masIP;
	private int masApiPort;
	private String apiID;
	private String password;
	private SmsApiClientHandler smsHandler;
	/**
	 * The callback servant; each start() creates a new one that wraps smsHandler.
	 */
	private _SmsApiHandlerDisp smsApiHandler;
	
	/**
	 * Each instance has its own reconnect thread, which calls this instance's start(); close()
	 * interrupts it.
	 */
	private SmsAPITimingConnectThread reConnThread = null;
	/**
	 * 初始化API链接参数。
	 * 
	 * @param masIP ISMG方主机的地址
	 * @param masApiPort ISMG方Ice服务的端口号
	 * @param apiID 提供给ISMP的点对点接入用户标识
	 * @param password 提供给ISMP的点对点接入密码。
	 * @param smsHandler 点对点系统短信控制信息实现的接口实例
	 */
	public SmsApiClientImpl(SmsApiClientHandler smsHandler, String masIP, int masApiPort, String apiID, String password) {
		// Only stores the parameters; nothing connects until start() is called.
		this.masIP = masIP;
		this.masApiPort = masApiPort;
		this.apiID = apiID;
		this.password = password;
		this.smsHandler = smsHandler;
	}
	
	
	public List<String> canelSms(String requestID) throws ApiException {
		icePing();
		List<String> list = smsAgent.canelSms(requestID);
		logger.info("取消短信发送，requestID:"+requestID+" count:"+list.size());
		return list;
	}

	public synchronized void close() {
		logger.info("******关闭短信api客户端********");
		// Synchronized with start(), so a start() in progress finishes first; the reconnect thread
		// is then stopped so it cannot call start() while or after the communicator is destroyed.
		if (reConnThread != null) {
			reConnThread.close();
		}
		
		if (smsAgent != null) {
			closeConnection();
		}
		
		// Destroying the communicator also shuts down the callback adapter and its connections.
		if (ic != null) {
			ic.destroy();
		}
		if (isLogined != null) {
			isLogined.set(false);
		}
		logger.info("******关闭短信api客户端成功********");
	}

	public ConnectStatus getConnStatusIAGW() throws ApiException {
		icePing();
		return smsAgent.getConnStatusIAGW();
	}
	
	/**
	 * 获取与ISMG 相关连接的状态
	 * @param ismgID ISMG ID
	 * @return 指定ISMG的连接状态值
	 * @throws ApiException
	 */
	public ConnectStatus getConnStatusIAGW(int ismgID) throws ApiException {
		icePing();
		return smsAgent.getConnStatusIAGWEx(ismgID);
	}

	public int getDestAddrsLimit() throws ApiException {
		icePing();
		return smsAgent.getDestAddrsLimit();
	}

	/**
	 * This call does not ping first, so a broken link shows up as whatever exception the proxy
	 * call throws.
	 */
	public SmsCount getSmsCount(String content,MsgFmt msgFmt, SmsType smsType) throws ApiException {
		return smsAgent.getSmsCount(content,msgFmt,smsType);
	}

	public int getStat(String requestID) throws ApiException {
		icePing();
		int stat = smsAgent.getStat(requestID);
		logger.info("获得未发送短信条数 requestID:"+requestID+" stat:"+stat);
		return stat;
	}

	public int getXCodeLength() throws ApiException {
		icePing();
		return smsAgent.getXCodeLength();
	}

	public void loginOut() throws ApiException {
		// The flag is cleared before the ping, so it stays cleared even if the ping fails. With
		// auto-connect on, the reconnect thread may call start() again afterwards.
		isLogined.set(false);
		icePing();
		if (smsAgent != null) {
			smsAgent.loginOut(apiID);
			smsAgent.ice_getConnection().close(true);
		}
		logger.info("短信客户端登陆退出成功...");
	}

	public ApiSmsSendResponse sendSms(ApiSmsSendRequest request) throws ApiException {
		// Fails at once with ERR114 until a start() has completed a login.
		if (!isvalidate.get()) {
			throw new ApiException(ApiErrCode.ERR114);
		}
		icePing();
		SmsSendRequest tmpReq = new SmsSendRequest();
		tmpReq.appID = apiID;
		
		// With sendRestTime set to 500, every send waits half a second after the ping and before
		// the remote call. A value of 0 skips the wait.
		if (sendRestTime != 0) {
			csSleep(sendRestTime);
		}
		tmpReq.destAddrs = request.getDestAddrs();
		tmpReq.message = request.getMessage();
		tmpReq.msgFormat = request.getMsgFormat();
		tmpReq.type = request.getType();
		tmpReq.isNeedReport = request.isNeedReport();
		tmpReq.validTime = request.getValidTime();
		tmpReq.xCode = request.getXCode();
		tmpReq.targetURL = request.getTargetURL();
		tmpReq.priority = request.getPriority();

		SmsSendResponse smsSendResponse = smsAgent.sendSms(tmpReq);
		
		// When the gateway answers ERR114, isvalidate is cleared, so later sends fail at the first
		// check until start() sets it again.
		if (smsSendResponse.code.equals(ApiErrCode.ERR114.toString())) {
			isvalidate.set(false);
			throw new ApiException(ApiErrCode.ERR114);
		}
		info(tmpReq.destAddrs,tmpReq.message,tmpReq.msgFormat,tmpReq.type,tmpReq.isNeedReport,
				smsSendResponse.requestID,smsSendResponse.code,smsSendResponse.desc);

		ApiSmsSendResponse response = new ApiSmsSendResponse();
		response.setRequestID(smsSendResponse.requestID);
		response.setErrCode(smsSendResponse.code);
		response.setDesc(smsSendResponse.desc);
		return response;
	}
	
	public void setReConnectInterval(int time) throws ApiException {
		logger.info("setConnectTime:"+time);
		this.reConnectInterval = time;
	}

	public void setConnectTimeout(int connTimeout) throws ApiException {
		connectTimeout = connTimeout;
	}

	public void setSendTimeout(int timeout) throws ApiException {
		sendTimeout = timeout;
	}

	/**
	 * Read by the reconnect thread before each attempt.
	 */
	public void setAutoConnect(boolean autologined) {
		timingConn.set(autologined);
	}

	/**
	 * 登陆
	 */
	public synchronized void start() throws ApiException {
		// Returns early only when both flags are set; otherwise the whole connection is built
		// again.
		if (isLogined.get() && isvalidate.get()) {
			return;
		}
		try {
			logger.info("SMS正在连接....ip:"+masIP+" port:"+masApiPort+" apiID:"+apiID);
			Properties prop = Util.createProperties();
			// Both in seconds; -1 leaves the connect timeout unlimited.
			prop.setProperty("Ice.Override.ConnectTimeout", String.valueOf(connectTimeout < 0 ? -1 : connectTimeout * 1000));
			// The default of 20 seconds becomes an invocation timeout of 20000 ms.
			prop.setProperty("Ice.Default.InvocationTimeout", String.valueOf(sendTimeout * 1000));
			InitializationData data = new InitializationData();
			data.properties = prop;
			// The previous communicator is destroyed first so its connections and adapter are
			// released before a new one replaces it.
			if (ic != null) {
				ic.destroy();
			}
			ic = Util.initialize(data);
			ObjectPrx base = ic.stringToProxy("SmsAdapter:default -h "+masIP+" -p "+masApiPort);
			// A checked cast contacts the server to confirm the proxy's interface.
			smsAgent = SmsApiAgentPrxHelper.checkedCast(base);

			
			// The adapter has no endpoints of its own. It is attached to the outgoing connection
			// below, so the server's callbacks use the same connection to reach a servant under a
			// new random identity each time.
			ObjectAdapter adapter = ic.createObjectAdapter("");
			Identity ident = new Identity();
			ident.name = Util.generateUUID();
			ident.category = "";
			smsApiHandler = new SmsApiHandlerDispImpl(smsHandler);
			adapter.add(smsApiHandler, ident);
			adapter.activate();
			smsAgent.ice_getConnection().setAdapter(adapter);//设置适配器，回调的连接时使用此连接
			// The callback identity is registered with the credentials before login is attempted.
			smsAgent.setSmsApiHandler(apiID, password, ident);
			ApiErroCode errCode = login();
			// ERR001 means success. Any other code destroys the communicator and throws, and the
			// catch block below wraps that ApiException as the cause of a new one.
			if (!errCode.equals(ApiErroCode.ERR001)) {
				this.isLogined.set(false);
				ic.destroy();
				logger.info("SMS连接失败...errCode:"+errCode.toString());
				throw new ApiException(ApiErrCode.valueOf(errCode.toString()).getDesc());
			}
			logger.info("SMS连接成功......");
			this.isLogined.set(true);
			this.isvalidate.set(true);
		} catch (LocalException e) {
			if (ic != null) {
				ic.destroy();
			}
			logger.info("SMS连接失败...",e);
			throw new ApiException("",e);
		} catch (Exception e) {
			if (ic != null) {
				ic.destroy();
			}
			logger.info("SMS连接失败...", e);
			throw new ApiException("",e);
		}finally{
			// The finally block runs after both success and failure, so a reconnect thread exists
			// after the first start() attempt. A thread stopped by close() is replaced by a fresh
			// one.
			if (reConnThread == null || reConnThread.isInterrupted()) {
				reConnThread = new SmsAPITimingConnectThread();//重连线程
				reConnThread.start();
			}
		}
	}
	

	/**
	 * 登陆验证
	 */
	private ApiErroCode login(){
		return smsAgent.login(apiID, password, "3.1");
	}

	/**
	 * Builds one log line whose smscount is the number of destination addresses. The code and
	 * description are added only when a code is present.
	 */
	private void info(List<String> destAddrs,String message,MsgFmt msgFmt,SmsType type,boolean isNeedReport,String requestID,String code,String desc){
		StringBuilder sb = new StringBuilder();
		sb.append("SMS MT requestID:").append(requestID);
		sb.append(" smscount:"+destAddrs.size());
		sb.append(" destAddrs:[");
		for (String dest : destAddrs) {
			sb.append(dest).append(",");
		}
		sb.append("]");
		sb.append(" message:").append(message);
		sb.append(" msg_length:").append(message.length());
		sb.append(" MsgFmt:").append(msgFmt);
		sb.append(" SmsType:").append(type);
		sb.append(" isNeedReport:").append(isNeedReport);
		if (code != null && code.length() > 0) {
			sb.append(" code:").append(code);
			sb.append(" desc:").append(desc);
		}
		logger.info(sb.toString());
	}

	
	/**
	 * 检测连接状态
	 * @throws ApiException 
	 */
	private void icePing() throws ApiException{
		try {
			// If start() has not yet set smsAgent, this throws a NullPointerException, which is
			// caught and handled like any other ping failure.
			smsAgent.ice_ping();
		} catch (Exception e) {
			logger.error("", e);
			isLogined.set(false);
			if (smsAgent != null) {
				closeConnection();
			}
			// Every ping failure is reported to the caller as ERR112's description.
			throw new ApiException(ApiErrCode.ERR112.getDesc());
		}
	}

	/**
	 * Closes the proxy's connection; getting it fails when the link is broken, which is logged.
	 */
	private void closeConnection() {
		try {
			smsAgent.ice_getConnection().close(true);
		} catch (Exception e1) {
			logger.error("SMS关闭连接失败:", e1);
		}
	}
	
	/**
	 * SMS自动重连
	 */
	class SmsAPITimingConnectThread extends Thread {

		private ApiLogger logger = ApiLogger.getLogger(SmsAPITimingConnectThread.class);
		
		public SmsAPITimingConnectThread(){
			
		}
		
		@Override
		public void run() {
			logger.info("******SMS重连线程启动*******");
			// The thread sleeps first, so the first check comes reConnectInterval seconds after it
			// starts.
			while (!isInterrupted()) {
				try {
					// Sleeps first, then checks, so the first attempt comes one full interval
					// after the thread starts.
					Thread.sleep(reConnectInterval * 1000);
					// Checked under the client's lock, so once close() has run no start() follows.
					synchronized (SmsApiClientImpl.this) {
						if (!isInterrupted() && !isLogined() && timingConn.get()) {
							SmsApiClientImpl.this.start();
						}
					}
				} catch(ApiException e) {
					logger.error("SMS连接失败", e);
				} catch (InterruptedException e) {
					logger.info("",e);
					Thread.currentThread().interrupt();
				}
			}
		}
		
		public  void close() {
			// Interrupting the thread wakes it from its sleep, and the loop then exits.
			interrupt();
			logger.info("******SMS重连线程启动关闭*******");
		}
	}
	
	
	/**
	 * 检测链路的心跳，和是否登陆成功。
	 * @return
	 */
	private boolean isLogined() {
		// Returns false when the ping fails. When the ping works but the flag is false, the
		// connection is closed before returning, so the next start() opens a fresh one. If
		// smsAgent is null, the flag is returned without a ping.
		try {
			if (smsAgent != null) {
				smsAgent.ice_ping();
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.error("SMS检测链路检测:", e);
			} else {
				logger.error("SMS检测链路检测:" + e);
			}
			this.isLogined.set(false);
			return false;
		}
		
		if (!this.isLogined.get()&&smsAgent != null) {
			closeConnection();
		}
		return this.isLogined.get();
	}

	public List<String> getSmsContentPreview(String message, MsgFmt msgFmt,
			SmsType smstype) throws ApiException {
		List<String> list = new ArrayList<String>();
		icePing();
		list = smsAgent.getSmsContentPreview(message, msgFmt, smstype);
		logger.info("获得短信预览内容...");
		return list;
	}
	
	/**
	 * API主动休眠.
	 *
	 * @param timeout the timeout
	 */
	public void csSleep(long timeout) {
		// Waits up to timeout milliseconds on the private lock. A timeout of 0 would wait with no
		// limit, and sendSms only calls this for non-zero values. An interruption ends the wait
		// and is only logged.
		try {
			synchronized(sleepLock) {
				sleepLock.wait(timeout);
			}
		} catch (InterruptedException e1) {
			logger.info("线程退出");
		}
	}
	
	public long getSendRestTime() {
		return sendRestTime;
	}

	public void setSendRestTime(long sendRestTime) {
		this.sendRestTime = sendRestTime;
	}
}
