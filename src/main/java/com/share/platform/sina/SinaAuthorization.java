/*
 * Builds the Weibo authorize URL from fixed client settings plus an optional state and language,
 * and exchanges an authorization code for a token by POSTing to Weibo's token endpoint.
 * getSinaToken takes the code from the shared AuthorizationManager.authorization, so that field
 * must already hold a SinaAuthorization with its code set; otherwise the cast or the getCode call
 * throws. send executes the request through HttpClientFactory and reports failures to the
 * listener.
 */
package com.share.platform.sina;

import android.text.TextUtils;

import com.share.platform.AuthorizationManager;
import com.share.platform.BaseAuthorization;
import com.share.platform.HttpClientFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

public class SinaAuthorization extends BaseAuthorization {
    private String state;
    private String code;
    private String language;

    public SinaAuthorization() {
    }

    public SinaAuthorization(String authorizationOpenId, int platformId) {
        super(authorizationOpenId, platformId);
    }

    @Override
    public String getAuthorizeURL() {
        // The base URL ends in '?', so the first parameter is appended without '&'.
        StringBuilder sb = new StringBuilder(SinaAuthorizeURL);

        try {
            sb.append("client_id=" + encode(clientId));
            sb.append("&redirect_uri=" + encode(getRedirectURI()));
            sb.append("&forcelogin=" + encode("false"));
            sb.append("&display=" + encode("mobile"));
            if (!TextUtils.isEmpty("all"))
                sb.append("&scope=" + encode("all"));
            // state and language are added only when they are non-empty; with state "x" and no
            // language, the URL ends in "&scope=all&state=x".
            if (!TextUtils.isEmpty(state))
                sb.append("&state=" + encode(state));
            if (!TextUtils.isEmpty(language))
                sb.append("&language=" + encode(language));
            return sb.toString();
        } catch (Exception e) {
            // Any encoding failure yields null instead of a partial URL.
            return null;
        }
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return this.state;
    }

    private static String SinaAuthorizeURL = "https://open.weibo.cn/oauth2/authorize?";

    // 这个需要修改成自己的，不要使用
    private static String clientId = "YOUR_SINA_APP_KEY";
    private static String clientSecret = "YOUR_SINA_APP_SECRET";

    public static void getSinaToken(final OnSinaAuthorizationListener<SinaWeiboToken> listener) {
        StringBuilder sb = new StringBuilder(
                "https://api.weibo.com/oauth2/access_token?client_id=" + clientId + "&client_secret=" + clientSecret + "&grant_type=authorization_code");
        SinaAuthorization authorization = (SinaAuthorization) AuthorizationManager.authorization;
        // The code is appended as it is, without URL encoding.
        sb.append("&code=" + authorization.getCode());
        sb.append("&redirect_uri=http://www.demoapp.example");

        // All parameters travel in the query string of a POST that has no body.
        HttpUriRequest request = new HttpPost(sb.toString());
        send(listener, request, SinaWeiboToken.class);
    }

    /**
     * 发送请求
     *
     * @param listener
     * @param request
     * @param clazz
     */
    private static void send(final OnSinaAuthorizationListener<SinaWeiboToken> listener, HttpUriRequest request, Class clazz) {
        try {
            HttpResponse response = HttpClientFactory.getInstance().execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == 200) {
            } else {
                // Any status other than 200 is reported with a fixed message.
                listener.onFailed("网络问题");
            }
        } catch (Exception e) {
            // Exceptions from the client or the request are passed on as their message, which may
            // be null.
            listener.onFailed(e.getMessage());
        }
    }

    public interface OnSinaAuthorizationListener<T> {
        /**
         * @param data
         */
        public void onCompleted(T data);

        /**
         * @param error
         * @return Boolean 错误是否已经处理, true 已处理
         */
        public boolean onFailed(final String error);
    }

}
