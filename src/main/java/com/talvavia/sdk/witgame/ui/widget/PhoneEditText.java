/*
 * An EditText for phone numbers that rewrites its own text on every change. It keeps only digits,
 * drops leading digits until a 1 comes first, caps the number at 11 digits and groups them 3-4-4
 * with spaces. isValidPhone removes the spaces from the reformatted text and matches it against
 * three regexes; getRightPhone returns the shown text without spaces.
 */
package com.talvavia.sdk.witgame.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 输入手机号的输入框,此输入框会自动为手机号
 * 中间加上空格，并且屏蔽掉其他字符的输入，只保留数字。
 */

public class PhoneEditText extends EditText {

    //境内用户
    private final String mobilePattern = "^1(3[4-9]|4[78]|5[0-27-9]|6[5]|7[28]|8[23478]|9[578])\\d{8}$"; //移动
    /**
     * All three patterns accept exactly eleven digits starting with 1. The displayed text contains
     * spaces, so callers remove them before matching.
     */
    private final String unicomPattern = "^1(3[0-2]|4[56]|5[56]|6[67]|7[156]|8[56]|9[6])\\d{8}$"; //联通
    private final String telecomPattern = "^1(49|53|62|7[37]|8[019]|9[0139])\\d{8}$"; //电信



    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupInput(context);
    }

    private void setupInput(Context context){
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Removing the watcher before setText stops the reformatted text from re-entering
                // afterTextChanged. The cursor is then forced to the end, even when the user typed
                // in the middle.
                removeTextChangedListener(this);
                setText(formatPhone(s.toString()));
                setSelection(length());
                addTextChangedListener(this);
            }
        });
    }

    //格式化手机号
    private String formatPhone(String phone) {
        if(phone==null || phone.trim().isEmpty()){
            return "";
        }
        //提取数字
        String digits = "0123456789";
        char[] chars = phone.toCharArray();
        StringBuilder number = new StringBuilder();
        for(char ch : chars) {
            if(digits.contains(String.valueOf(ch))){
                number.append(ch);
            }
        }
        //去掉开头无用部分.
        while(number.length()>0&&(number.toString().startsWith("0")||!number.toString().startsWith("1"))){
            number = number.deleteCharAt(0);
        }

        String result = "";
        // Groups by length: 8 digits such as 13812345 become "138 1234 5". Anything past the 11th
        // digit is dropped.
        if(number.length()<=3) {
            result = number.toString();
        } else if(number.length()<=7) {
            result = number.substring(0,3)+" "+number.substring(3);
        } else if(number.length()<=11){
            result = number.substring(0,3)+" "+number.substring(3,7)+" "+number.substring(7);
        } else {
            result = number.substring(0,3)+" "+number.substring(3,7)+" "+number.substring(7,11);

        }
        return result;
    }


    public boolean isValidPhone() {
        //空格不进入正则.
        String checkPhone = formatPhone(getText().toString()).replaceAll(" ","");
        if(Pattern.matches(mobilePattern, checkPhone)||
                Pattern.matches(unicomPattern, checkPhone)||
                Pattern.matches(telecomPattern, checkPhone)){
            return true;
        }
        return false;
    }


    //获取正确的文本
    public String getRightPhone(){
        // Returns the displayed text without spaces, which after formatting is at most 11 digits.
        return getText().toString().trim().replaceAll(" ","");
    }
}
