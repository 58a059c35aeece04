/*
 * Frames an outgoing message by prefixing the XML body with its length in bytes, counted in the
 * request charset, so multi-byte characters add more than one. A 523-byte body gives 523 padded
 * with '0' to 8 characters. If encoding fails the length falls back to 0, and if formatting fails
 * the prefix is empty.
 */
package kd.ebg.receipt.banks.gxnx.dc.service.receipt.utils;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringFormater;

public class Tcommon {

	static EBGLogger log = EBGLogger.getInstance().getLogger(Tcommon.class);

	/**
	 * 包装通讯报文-增加报文头（报文体长度）
	 *
	 * @param xml 报文体
	 */

	public static String createCommonMsg(String xml) {
		/* 8位数字 */
		int digits = 8;
		int msgBodyLen = getLength(xml);
		String msgHead = formatLen(String.valueOf(msgBodyLen), digits);
		return msgHead + xml;
	}

	/**
	 * 获取字符串长度
	 *
	 * @param str：字符串
	 */
	public static int getLength(String str) {
		try {
			return str.getBytes(RequestContextUtils.getCharset()).length;
		} catch (Exception e) {
			log.error("获取字符串长度出错：" + str + ", encoding:" + RequestContextUtils.getCharset(), e);
		}
		return 0;
	}

	/**
	 * 格式化字符串
	 *
	 * @param msgLen
	 * @param len    生成的字符串长度
	 */
	public static String formatLen(String msgLen, int len) {
		try {
			return StringFormater.formatLen(msgLen, len, true, '0', RequestContextUtils.getCharset());
		} catch (Exception e) {
			log.error("格式化字符串出错。", e);
		}
		return "";
	}
}
