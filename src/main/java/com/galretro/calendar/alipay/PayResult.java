package com.galretro.calendar.alipay;

import android.text.TextUtils;

/**
 * The answer of PayTask.pay, in the form resultStatus={...};memo={...};result={...}. Only the
 * status is read: "9000" paid, "8000" still being confirmed, anything else failed or cancelled.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;

        // Each part is key={value}; a value may itself hold braces, so a part ends only at "};".
        String[] parts = rawResult.split("\\};");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (i == parts.length - 1 && part.endsWith("}"))
                part = part.substring(0, part.length() - 1);
            int start = part.indexOf("={");
            if (start > 0 && part.substring(0, start).equals("resultStatus"))
                resultStatus = part.substring(start + 2);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
