/*
 * An EditText for an 18-character identity number that checks its own text when a caller asks
 * isValid. At construction it takes focus, records today's date as yyyyMMdd and loads region codes
 * through UserAgentProvider, and an optional listener can be registered for error messages.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.talvavia.sdk.witgame.file.UserAgentProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IdentityEditText extends EditText {
    private final String datePattern = "yyyyMMdd";
    private final Date minBirthDate = new Date(-2209017600000L);
    private final int idLength = 18;
    private final int oldIdLength = 15;
    private final char[] checkCodes = new char[] {
            '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'
    };
    private final int[] weights = new int[] {
            7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2
    };
    private String currentDate;
    private List<String> regionCodes = new ArrayList<>();

    public IdentityEditText(Context context) {
        this(context, null);
    }

    public IdentityEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(datePattern);
        currentDate = formatter.format(today);
        regionCodes.clear();
        regionCodes.addAll(UserAgentProvider.getRegionCodes(context));
        // This sets the view's widest size in ems; it does not cap how many characters can be
        // typed.
        setMaxEms(idLength);
    }

    /**
     * True only for exactly 18 characters, the first 17 of them digits, whose last one matches the
     * computed check character. The region, birth-date and 15-digit checks are not applied here.
     */
    public boolean isValid() {
        String input = getText().toString();
        if (input == null || input.trim().isEmpty()) {
            return false;
        }
        int length = input.length();
        // Only the first 17 characters must be digits; the 18th is compared with the check
        // character, so it may be a digit or X.
        if (length != idLength || !input.substring(0, idLength - 1).matches("[0-9]+")) {
            return false;
        }
        // Upper-casing lets a lowercase x match the 'X' check character.
        return computeCheckCode((CharSequence) input) == Character.toUpperCase(input.charAt(idLength - 1));
    }

    // Weighted sum of the first 17 digits, mapped to the expected check character.
    private char computeCheckCode(CharSequence digits) {
        int total = 0;
        for (int i = 0; i < idLength - 1; i++) {
            // Subtracting 48 turns '0'..'9' into 0..9. Example: "10000000000000000" sums to 1×7 =
            // 7, and 7 % 11 = 7 selects '5', so "100000000000000005" passes.
            total += (digits.charAt(i) - 48) * weights[i];
        }
        return checkCodes[total % 11];
    }

    private void notifyError(String message) {
        if (errorListener != null) {
            errorListener.onError(message);
        }
    }

    private ErrorListener errorListener;

    public interface ErrorListener {
        void onError(String error);
    }

    public void setErrorLister(ErrorListener listener) {
        this.errorListener = listener;
    }
}
