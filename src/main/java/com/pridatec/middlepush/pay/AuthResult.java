/*
 * Reads an Alipay authorization result map: resultStatus is copied directly, then the result text
 * is split on '&' into key=value pairs, of which only result_code and auth_code are kept. A null
 * map leaves every field null; a missing result text leaves only the two codes null.
 */
package com.pridatec.middlepush.pay;

import java.util.Map;

/**
 * The answer of an Alipay authorization: resultStatus, and result_code / auth_code read from the
 * "key=value&key=value" result text (with their quotes removed when removeBrackets is set).
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value may itself contain '='; a pair without any '='
            // is skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // A repeated key overwrites the earlier value, so the last one wins.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * Strips one leading and one trailing double quote independently: "200" with both quotes
     * becomes 200, while a value with only a leading quote loses just that one.
     */
    private static String removeBrackets(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
