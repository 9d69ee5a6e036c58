package com.fenranix.mas.mmsapi;

/**
 * Plain mutable holder whose setters store values as given with no checks, so null or empty
 * strings pass through unchanged.
 */
public class MmsRpt {
	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the rptDetail
	 */
	public String getRptDetail() {
		return rptDetail;
	}

	/**
	 * @param rptDetail
	 *            the rptDetail to set
	 */
	public void setRptDetail(String rptDetail) {
		this.rptDetail = rptDetail;
	}

	/**
	 * @return the rptResult
	 */
	public int getRptResult() {
		return rptResult;
	}

	/**
	 * @param rptResult
	 *            the rptResult to set
	 */
	public void setRptResult(int rptResult) {
		this.rptResult = rptResult;
	}

	/**
	 * @return the rptTime
	 */
	public String getRptTime() {
		return rptTime;
	}

	/**
	 * @param rptTime
	 *            the rptTime to set
	 */
	public void setRptTime(String rptTime) {
		this.rptTime = rptTime;
	}

	/**
	 * @return the smilID
	 */
	public long getSmilID() {
		return smilID;
	}

	/**
	 * @param smilID
	 *            the smilID to set
	 */
	public void setSmilID(long smilID) {
		this.smilID = smilID;
	}

	/**
	 * smilID and rptResult are primitives and read 0 until set, while the String fields read null.
	 */
	private long smilID;
	private String mobile;
	private int rptResult;
	private String rptDetail;
	private String rptTime;

}
