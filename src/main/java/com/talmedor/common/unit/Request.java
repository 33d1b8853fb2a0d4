/*
 * Loads text content over HTTP on a background thread and hands the outcome to a Handler as a
 * Message. get() and post() check their inputs, then start a GetThread or PostThread, which calls
 * the subclass's httpGet or httpPost hook with the stored URL, stamps the flag, runs format(), and
 * sends a message whose what is the response code and whose obj is the Respone. Any exception on
 * the worker goes through handleException instead, giving what = EXCEPTION and obj = the
 * exception. The protected static httpGet and the httpPost helper run the actual Apache HttpClient
 * request and fill statuscode and respone on a Respone passed in by the caller.
 */
package com.talmedor.common.unit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 主要功能:获取网络请求的内容 Use to load network data
 */
public abstract class Request implements OnHandleExceptionListener {
	/** 是否显示debug信息 */
	public static boolean DEBUG;
	/**
	 * Put in msg.what when the request or format() throws; it equals Respone.code's initial value,
	 * so a format() that never sets code gives the same what as an exception.
	 */
	public static final int EXCEPTION = -1;
	/**
	 * Caller-chosen tag copied into each thread at start and then into Respone.flag before
	 * format() runs.
	 */
	int mFlag = 0;
	String mUrl;
	Map<String, String> mPostParam = null;
	Handler mHandler;
	/**
	 * Only the most recently started thread is kept; a new get() or post() replaces it while
	 * earlier threads keep running.
	 */
	Thread mThread;
	public Request(Handler handler, String url) {
		this(handler, url, 0, null);
	}
	public Request(Handler handler, String url, int flag) {
		this(handler, url, flag, null);
	}
	public Request(Handler handler, String url, Map<String, String> postParam) {
		this(handler, url, 0, postParam);
	}
	public Request(Handler handler, String url, int flag, Map<String, String> postParam) {
		init(handler, url, flag, postParam);	
	}
	/**
	 * Fails on the caller's thread with a NullPointerException rather than inside the worker; the
	 * post parameters are not needed here.
	 */
	public void get() {
		if(getHandler() == null || getUrl() == null) {
			throw new NullPointerException("Handler or Url is null value,init then");	
		}
		mThread = new GetThread(mHandler, mFlag, this);
		mThread.start();
	}
	/**
	 * Also requires a non-null parameter map, although the map is read only by the subclass's
	 * httpPost hook.
	 */
	public void post() {
		if(getHandler() == null || getUrl() == null || getParam() == null) {
			throw new NullPointerException("Handler or Url or Param is null value,init then");	
		}
		mThread = new PostThread(mHandler, mFlag, this);
		mThread.start();
	}
	public Handler getHandler() {
		return mHandler;
	}
	public String getUrl() {
		return mUrl;
	}
	public Map<String, String> getParam() {
		return mPostParam;
	}
	public void setPostParam(Map<String, String> param) {
		mPostParam = param;
	}
	/**
	 * Both hooks run on the worker thread and receive mUrl; returning null makes the worker throw,
	 * which is caught and reported as EXCEPTION.
	 */
	protected abstract Respone httpGet(String activity) throws Exception;
	protected abstract Respone httpPost(String activity) throws Exception;
	class GetThread extends RequestThread {
		public GetThread(Handler handler, int flag, OnHandleExceptionListener listener) {
			super(handler, flag, listener);
		}
		@Override
		protected Message request(Message msg) throws Exception {
			// mUrl is the enclosing Request's field, read when the thread runs, while mFlag is the
			// thread's own copy taken at construction.
			Respone r = Request.this.httpGet(mUrl);
			// The flag is set before format() so format() can read it, and msg.what takes whatever
			// code format() leaves.
			r.flag = mFlag;
			r.format();
			msg.what = r.code;
			msg.obj = r;
			return msg;
		}
	}
	class PostThread extends RequestThread {
		public PostThread(Handler handler, int flag, OnHandleExceptionListener listener) {
			super(handler, flag, listener);
		}
		@Override
		protected Message request(Message msg) throws Exception {
			Respone r = Request.this.httpPost(mUrl);
			r.flag = mFlag;
			r.format();
			msg.what = r.code;
			msg.obj = r;
			return msg;
		}
	}
	@Override
	public Message handleException(Message msg, Exception e, int code) {
		msg.what = code;
		msg.obj = e;
		return msg;
	}
	/**
	 * The base request() returns the message unchanged, so a plain RequestThread would send an
	 * empty message.
	 */
	class RequestThread extends Thread {
		Handler mHandler;
		int mFlag;
		OnHandleExceptionListener mListener;
		public RequestThread(Handler handler, int flag, OnHandleExceptionListener listener) {
			mHandler = handler;
			mFlag = flag;
			mListener = listener;
		}
		@Override
		public void run() {
			// obtainMessage ties the message to mHandler, so sendMessage delivers it on the
			// handler's thread.
			Message msg = mHandler.obtainMessage();
			try {
				msg = request(msg);
			} catch (Exception e) {
				// Any exception, including one from format(), replaces the message contents.
				msg = mListener.handleException(msg, e, Request.EXCEPTION);
			}
			// Reached on both success and failure, so the handler always gets exactly one message
			// per thread.
			mHandler.sendMessage(msg);
		}
		protected Message request(Message msg) throws Exception {
			return msg;
		}
	}
	private void init(Handler handler, String url, int flag,
			Map<String, String> postParam) {
		mHandler = handler;
		mUrl = url;
		mFlag = flag;
		mPostParam = postParam;
	}
	/**判断网络是否连接**/
	public static boolean isAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network.
		return info != null && info.isAvailable();
	}
	/**
	 * The client comes from the caller and is not shut down here; only this request is aborted in
	 * finally, on every path.
	 */
	protected static Respone httpGet(String url, DefaultHttpClient client, Respone res)	throws Exception {
		// Only spaces are escaped; for example "a b" becomes "a%20b", and other characters pass
		// unchanged.
		url = url.replaceAll(" ", "%20");
		HttpGet get = new HttpGet(url);
		try {
			HttpResponse response = client.execute(get);
			res.statuscode = response.getStatusLine().getStatusCode();
			// On a non-200 status the body is not read, so respone keeps its prior value and
			// requestFail() returns true.
			if(res.statuscode != HttpStatus.SC_OK)
				return res;
			res.respone = retrieveInputStream(response.getEntity());
		} catch (Exception e) {
			// Every failure, including IOException, is rethrown wrapped in a plain Exception.
			throw new Exception(e);
		} finally {
			get.abort();
		}
		return res;
	}
	
	protected static String retrieveInputStream(HttpEntity httpEntity) {
		// A known length sizes both the builder and the read buffer, for example 2048 chars for a
		// 2048-byte body; a length of 0 gives a zero-length read, so the loop ends at once and an
		// empty string is returned.
		int length = (int) httpEntity.getContentLength();
		// the number of bytes of the content, or a negative number if unknown
		if (length < 0)
			length = 10000;
		StringBuffer stringBuffer = new StringBuffer(length);
		try {
			// The body is always decoded as GB2312, whatever charset the response declares.
			InputStreamReader inputStreamReader = new InputStreamReader(
					httpEntity.getContent(), "GB2312");
			char buffer[] = new char[length];
			int count;
			while ((count = inputStreamReader.read(buffer, 0, length)) > 0)
				stringBuffer.append(buffer, 0, count);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringBuffer.toString();
	}
	/**
	 * HttpClient post
	 *
	 * @param url
	 * @param params
	 * @param res
	 * @return
	 * @throws Exception
	 */
	protected Respone httpPost(String url, Map<String, String> params, Respone res) throws Exception {
		// params must be non-null; each entry becomes a UTF-8 form field, and a fresh client is
		// created per call and shut down in finally.
		HttpPost post = new HttpPost(url);
		// 添加参数
		List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
		Set<String> keySet = params.keySet();
		for (String key : keySet) {
			nvps.add(new BasicNameValuePair(key, params.get(key)));
		}
		post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = httpClient.execute(post);
			res.statuscode = httpResponse.getStatusLine().getStatusCode();
			if(res.statuscode != HttpStatus.SC_OK) return res;
			// EntityUtils picks the charset from the entity, defaulting to ISO-8859-1 when none is
			// declared; exceptions here propagate unwrapped.
			res.respone = EntityUtils.toString(httpResponse.getEntity());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return res;
	}
	/**
	 * code stays -1 until format() sets it, and statuscode stays -1 if no response arrived, which
	 * requestFail() also treats as failure.
	 */
	public static abstract class Respone {
		public int code = -1;
		public int statuscode = -1;
		public String respone = null;
		public Object obj = null;
		public int flag = 0;
		public abstract int methodId();
		public abstract boolean isSuccess();
		public abstract int errorId();
		public abstract void format();
		public boolean requestFail() {
			return statuscode != HttpStatus.SC_OK;
		}
	}
}
