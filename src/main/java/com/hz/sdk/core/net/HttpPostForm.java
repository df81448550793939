/*
 * Sends a parameter map as a multipart/form-data POST and passes the reply to a callback. doPost
 * logs the map, opens the connection with a random UUID boundary and lets addFormField write one
 * text part per entry. It then reads a 200 body line by line and runs it through
 * HttpBase.parseResponse with RC4 decryption keyed by actionDesc. Every failure, including a
 * non-200 status or an error envelope, is rethrown wrapped as "Post request failed".
 */
package com.hz.sdk.core.net;

import com.hz.sdk.core.utils.CloseUtils;
import com.hz.sdk.core.utils.LogUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * HTTP simulated form submission
 */
public class HttpPostForm extends HttpBase {

    public static void doPost(String reqUrl, String actionDesc, Map<String, Object> params, HttpCallBack callBack) throws Throwable {
        // A null or empty map is rejected before the connection is opened.
        if (params != null && params.size() > 0) {
            JSONObject jsonObject = new JSONObject(params);
            LogUtils.d("上行: url: " + reqUrl + ", param: " + jsonObject.toString());
        } else {
            throw new Throwable("Post request failed, check content, content is null !!");
        }

        // A fresh UUID per request makes it unlikely that the boundary appears inside a field
        // value.
        String boundary = UUID.randomUUID().toString();

        HttpURLConnection connection = null;
        DataOutputStream outs = null;
        InputStream input = null;
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        try {
            URL url = new URL(reqUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoInput(true); //允许输入
            connection.setDoOutput(true); //允许输出
            connection.setRequestProperty("User-agent", USER_AGENT_VALUE);
            connection.setRequestProperty("Charset", DEF_CHARSET);
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;" +
                    "boundary=" + boundary);
            connection.setUseCaches(false);
            connection.setConnectTimeout(DEF_CONN_TIMEOUT);
            connection.setReadTimeout(DEF_CONN_TIMEOUT);
            connection.setInstanceFollowRedirects(false); // default true
            connection.connect();

            outs = new DataOutputStream(connection.getOutputStream());
            addFormField(boundary, params, outs);

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                input = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(input, DEF_CHARSET));
                String line;
                // readLine drops line breaks, so a multi-line body is joined into one line before
                // parsing.
                while ((line = reader.readLine()) != null)
                    result.append(line);

                // Without a callback the body is never parsed, so an error envelope does not raise
                // an exception.
                if (null != callBack) {
                    final String response = parseResponse(result.toString(), actionDesc, false);
                    callBack.onSuccess(response);
                }
            } else
                throw new Throwable("Post request failed, error Code: " + connection.getResponseCode());

        } catch (Throwable t) {
            // The wrapper keeps the original throwable as its cause.
            throw new Throwable("Post request failed", t);
        } finally {
            // The connection is disconnected after the streams are closed, on success and on
            // failure.
            CloseUtils.closeIO(reader, outs, input);
            if (null != connection)
                connection.disconnect();
        }
    }

    /**
     * Writes all parts through one buffer, with each value in its string form. For {a=1} and
     * boundary B the body is "--B\r\nContent-Disposition: form-data;
     * name=\"a\"\r\n\r\n1\r\n--B--\r\n".
     */
    private static void addFormField (String boundary, Map<String, Object> params,
                                     DataOutputStream outs) throws Throwable {
        final String prefix = "--";
        final String newLine = "\r\n";

        final StringBuilder stringBuilder = new StringBuilder();
        for (String key : params.keySet()) {
            final Object val = params.get(key);
            stringBuilder.append(prefix).append(boundary).append(newLine);
            stringBuilder.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(newLine);
            stringBuilder.append(newLine);
            stringBuilder.append(val);
            stringBuilder.append(newLine);
        }
        // The closing delimiter adds "--" after the boundary to end the multipart body.
        stringBuilder.append(prefix).append(boundary).append(prefix).append(newLine);

        outs.write(stringBuilder.toString().getBytes(DEF_CHARSET));
        outs.flush();
    }

}
