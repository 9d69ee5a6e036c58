package com.fenranix.mas.api.sms;

import com.fenranix.mas.api.ApiException;
import com.fenranix.mas.api.common.ConnectStatus;
import com.fenranix.mas.api.sms.data.ApiSmsSendRequest;
import com.fenranix.mas.api.sms.data.ApiSmsSendResponse;
import com.fenranix.mas.api.smsapi.MsgFmt;
import com.fenranix.mas.api.smsapi.SmsCount;
import com.fenranix.mas.api.smsapi.SmsType;

import java.util.List;

/**
 * Client side of the SMS API. start() logs in and must succeed before sending; close() releases
 * the connection and stops automatic reconnection.
 */
public interface SmsApiClient {

	/**
	 * 释放掉连接占用的所有资源。
	 */
	public abstract void close();
	
	/**
	 * 启动短信登陆地址验证
	 * @throws ApiException
	 */
	public abstract void start() throws ApiException;
	
	/**
	 * 取消短信发送
	 * @param requestID
	 * @return
	 * @throws ApiException
	 */
	public abstract List<String> canelSms(String requestID)throws ApiException;
	

	/**
	 * 获取连接的状态
	 * @throws ApiException
	 */
	public abstract ConnectStatus getConnStatusIAGW() throws ApiException;
	

	/**
	 * 获得允许的一次提交手机号码的最大个数
	 * @return
	 * @throws ApiException
	 */
	public abstract int getDestAddrsLimit() throws ApiException;
	
	/**
	 * 获取等待发送的短信条数
	 * @param requestID
	 * @return
	 * @throws ApiException
	 */
	public abstract int getStat(String requestID) throws ApiException;
	
	public abstract int getXCodeLength() throws ApiException;
	
	/***
	 * 退出
	 * @throws ApiException
	 */
	public abstract void loginOut()throws ApiException;
	
	/**
	 * 发送短信
	 * @return
	 * @throws ApiException
	 */
	public abstract ApiSmsSendResponse sendSms(ApiSmsSendRequest request) throws ApiException;
	
	/**
	 * 设置登陆重连间隔
	 * @param reConnectInterval
	 * @throws ApiException
	 */
	public abstract void setReConnectInterval(int reConnectInterval)throws ApiException;
	
	/**
	 * 设置连接超时时间
	 * @param connectTimeout
	 */
	public abstract void setConnectTimeout(int connectTimeout) throws ApiException;
	
	/**设置短信发送超时时间
	 * @param sendTimeout
	 */
	public abstract void setSendTimeout(int sendTimeout) throws ApiException;
	
	/**
	 * @param isAutoConnect 是否自动重连
	 * 
	 */
	public abstract void setAutoConnect(boolean isAutoConnect);
	
	/**
	 * Returns the server's count for this text under the given format and type.
	 */
	public abstract SmsCount getSmsCount(String message, MsgFmt msgFmt, SmsType smstype)throws ApiException;
	
	/**
	 * Returns the server's preview of the text as a list of strings.
	 */
	public abstract List<String> getSmsContentPreview(String message, MsgFmt msgFmt, SmsType smstype)throws ApiException;

	/**
	 * 获取某一运营商的连接状态
	 * @param ismgID
	 * @return
	 */
	public abstract ConnectStatus getConnStatusIAGW(int ismgID) throws ApiException;
}
