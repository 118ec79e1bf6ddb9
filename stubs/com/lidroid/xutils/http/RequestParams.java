package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's RequestParams (xUtils is not served): the body parameters of a form
 * POST, in the order they were added.
 */
public class RequestParams {
    final List<String[]> bodyParams = new ArrayList<String[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] {name, value});
    }

    /** The parameters as an application/x-www-form-urlencoded body (UTF-8); a null value is sent empty. */
    public String toFormBody() {
        StringBuilder body = new StringBuilder();
        try {
            for (String[] p : bodyParams) {
                if (body.length() > 0) body.append('&');
                body.append(java.net.URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(p[1] == null ? "" : java.net.URLEncoder.encode(p[1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
