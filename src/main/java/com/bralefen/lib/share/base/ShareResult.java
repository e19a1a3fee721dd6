/*
 * Result of a share or authorization, passed to ShareCallBackListener. It holds a code, a message,
 * and the optional oauthInfo and extra fields, which both constructors leave null.
 */
package com.bralefen.lib.share.base;

/**
 * 授权或者分享的结果信息类
 */
public class ShareResult {


	public static final int CODE_SUCCESS = 0;//成功
	/**
	 * Only CODE_SUCCESS and CODE_CANCEL get their own default message in the one-argument
	 * constructor.
	 */
	public static final int CODE_CANCEL = -1;
	public static final int CODE_FAILURE = -2;
	public static final int CODE_CONTEXT_INVALID = 100000;

	/** QQ接口的特殊错误码 */
	public static final int CODE_QQ_ERROR = 100001;
	/** 授权时错误码 */
	public static final int CODE_AUTH_ERROR = 100002;
	/** 分享时的错误码 */
	public static final int CODE_SHARE_ERROR = 100003;
	/** 参数错误 */
	public static final int CODE_PARAM_ERROR = 100005;
	/** 应用未安装 */
	public static final int CODE_NOT_INSTALLED = 100006;
	/** 不支持的接口  */
	public static final int CODE_NOT_SUPPORTED = 100007;


	public static final String MSG_SUCCESS = "成功";
	public static final String MSG_CANCEL = "取消";
	public static final String MSG_FAILURE = "失败";
	public static final String MSG_CONTEXT_INVALID = "Context无效";

	/**
	 * 分享结果码
	 * <br></br>CODE_SUCCESS 成功
	 * <br></br>CODE_CANCEL 取消
	 * <br></br>CODE_FAILURE 失败
	 */
	public int resultCode;

	/**
	 * 分享/授权的结果信息
	 */
	public String resultMsg;


	/**
	 * 授权信息
	 */
	public OauthInfo oauthInfo;

	/**
	 * 额外的结果值
	 */
	public String extra;

	/**
	 * 构造
	 * <br></br>
	 * 
	 * @param resultCode
	 *            结果状态码
	 * @param resultMsg
	 *            结果显示内容
	 */
	public ShareResult(int resultCode, String resultMsg) {
		// Keeps resultMsg exactly as given, null included, with no mapping from the code.
		super();
		this.resultCode = resultCode;
		this.resultMsg = resultMsg;
	}

	public ShareResult(int resultCode) {
		super();
		this.resultCode = resultCode;
		// Maps 0 to MSG_SUCCESS and -1 to MSG_CANCEL. Every other code, for example
		// CODE_NOT_INSTALLED, gets MSG_FAILURE, so callers that want a specific message set
		// resultMsg afterwards.
		switch (resultCode) {
		case CODE_SUCCESS:
			this.resultMsg = MSG_SUCCESS;
			break;
		case CODE_CANCEL:
			this.resultMsg = MSG_CANCEL;
			break;
		default:
			this.resultMsg = MSG_FAILURE;
			break;
		}
	}

	/**
	 * 返回结果码和结果信息
	 */
	@Override
	public String toString() {
		// For a cancelled result this yields code -1 and the MSG_CANCEL text inside the brackets;
		// oauthInfo and extra are not included.
		String s = "class ShareResult [resultCode:" + resultCode
				+ ";resultMsg:" + resultMsg + "]";
		return s;
	}
}
