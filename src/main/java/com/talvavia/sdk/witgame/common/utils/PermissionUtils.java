/*
 * Checks runtime permission state for the app and logs the app's signing-certificate fingerprints.
 * At class load, a static block copies every public constant of Manifest.permission and
 * Manifest.permission_group into one list, and that list is the set of names the checks accept.
 * checkPermissions drops unknown names, wraps each known one in a CRPermission and fills its code
 * according to the device API level and the app's target SDK. isGranted, areAllGranted and
 * getPermission are narrower views over that result. logSignatures works on its own and prints
 * SHA-1, Base64 and two MD5 forms of each certificate.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.util.Base64;

import com.talvavia.sdk.witgame.common.entity.CRPermission;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PermissionUtils {
    /*
     * 用于记录所有的 permission 和 permission_group
     */
    private final static List<String> permissionNames = new ArrayList<String>();
    private static String[] permissionArray = null;
    private static String[] permissionGroupArray = null;
    static {
        // The Manifest classes come from the running device's framework, so a permission constant
        // introduced in a later API level than the device's is absent and counts as undefined.
        Class<Manifest.permission> permissionClass = Manifest.permission.class;
        Field[] fields = permissionClass.getFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                // The fields are static, so the argument passed to get is ignored and the
                // constant's string value is returned.
                Object obj = field.get(field.getName());
                permissionNames.add(obj.toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        Class<Manifest.permission_group> permissionGroupClass = Manifest.permission_group.class;
        Field[] permissionGroupFields = permissionGroupClass.getFields();
        for (Field field : permissionGroupFields) {
            field.setAccessible(true);
            try {
                Object obj = field.get(field.getName());
                permissionNames.add(obj.toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static void logError(String msg) {
        LogHelper.e(PermissionUtils.class.getSimpleName(), msg);
    }

    /**
     * 判断组或单独权限是否正确定义
     * @param permission 权限名
     * @return true 已经定义了   false 没有定义
     */
    public static boolean isPermissionDefined(String permission){
        // Linear search over the collected constants; a null or misspelled name returns false.
        return permissionNames.contains(permission);
    }

    /**
     * 判断对应的权限是否被允许
     * @param c       context
     * @param permission 需要检测的权限
     * @return true 被允许     false 被禁止
     */
    public static boolean isGranted(Context c, String permission) {
        // An undefined name yields an empty list, which counts as not granted.
        List<CRPermission> results = checkPermissions(c, new String[]{permission});
        if (results.size() == 0) {
            return false;
        }
        return results.get(0).getCode() == PackageManager.PERMISSION_GRANTED;
    }
    public static boolean areAllGranted(Context c, String[] permissions) {
        // allow stays null until the first result, so an empty list returns false. Undefined names
        // are dropped before this loop, so a granted CAMERA plus one unknown name returns true.
        Boolean allow = null;

        List<CRPermission> results = checkPermissions(c, permissions);
        for (CRPermission result : results) {
            if (allow == null) {
                allow = result.getCode() == PackageManager.PERMISSION_GRANTED;
            } else {
                allow = allow && result.getCode() == PackageManager.PERMISSION_GRANTED;
            }
            // Stops at the first permission that is not granted.
            if (!allow) {
                break;
            }
        }
        return allow != null && allow;
    }
    /**
     * 返回某个组或者 permission 的检测结果
     * @param c context
     * @param permission 需要检测的权限
     * @return permission 不存在时返回 code 为 3 的结果
     */
    public static CRPermission getPermission(Context c, String permission){
        List<CRPermission> permissionResults = checkPermissions(c, new String[]{permission});
        if(permissionResults.size() == 0) {
            // Code 3 marks a name that is not a known permission. It lies outside PackageManager's
            // granted (0) and denied (-1) values.
            CRPermission result = new CRPermission(permission)
                    .setCode(3)
                    .setDescribe("不存在权限");
            return result;
        }
        CRPermission result = permissionResults.get(0);

        return result;
    }
    public static List<CRPermission> checkPermissions(Context context, String[] permissions){
        if(context == null){
            // A null context fails here, before any lookup.
            throw new NullPointerException("Context is null");
        }
        return resolvePermissions(context, permissions);
    }

    /**
     * 检测并标记权限状态
     * @param context context
     * @param permissions 需要检测的权限
     * @return 标记后的权限
     */
    private static List<CRPermission> resolvePermissions(
            Context context, String[] permissions
    ){

        final List<CRPermission> permissionModes = new ArrayList<>();

        if(context == null){
            throw new NullPointerException("context is null");
        }
        // Null or empty input returns an empty list rather than throwing.
        if(permissions == null || permissions.length == 0){
            return permissionModes;
        }

        for(String permission : permissions){
            // Unknown names are reported by a toast and a printed stack trace and then left out.
            // The returned list can therefore be shorter than the input, and its indices need not
            // match the input array.
            if(isPermissionDefined(permission)){
                permissionModes.add(new CRPermission(permission));
            }else{
                // 相关权限不存在的提示
                ToastUtils.showToast(context,  "该权限不存在 "+permission);
                try {
                    throw new IllegalArgumentException("该权限不存在 "+permission);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /* 权限过滤 */
        if (permissionModes.size() == 0) {
            // Returns early when nothing is left to check, which also skips the version log below.
            return permissionModes;
        }

        /* 权限类型判断,根据版本来检测权限 */
        logError("系统版本( "+Build.VERSION.SDK_INT+" ) 应用版本( "+ context.getApplicationInfo().targetSdkVersion + " )");

        // Below API 23 permissions are granted at install time, so each one is marked granted
        // without asking the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (CRPermission rsp : permissionModes) {
                rsp.setCode(PackageManager.PERMISSION_GRANTED)
                        .setDescribe("系统版本(" + Build.VERSION.SDK_INT + ")低于6.0的不用检测权限");
            }
            return permissionModes;
        } else if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) { // targetSdkVersion 低于6.0 使用 checkSelfPermission
            for (CRPermission rsp : permissionModes) {
                if(rsp == null){
                    continue;
                }
                int code = PermissionChecker.checkSelfPermission(context, rsp.getPermission());
                rsp.setCode(code);
                // Only granted results get a description here; other results keep the description
                // they already had.
                if (code == PackageManager.PERMISSION_GRANTED) {
                    rsp.setDescribe("应用已被授权");
                }
            }
        } else {
            for (CRPermission rsp : permissionModes) {
                // For apps targeting 23 or later, the ordinary check against this process's pid
                // and uid is used.
                int code = context.checkPermission(rsp.getPermission(), android.os.Process.myPid(), android.os.Process.myUid());
                rsp.setCode(code);
                if (code == PackageManager.PERMISSION_GRANTED) {
                    rsp.setDescribe("应用已被授权");
                }
            }
        }

        return permissionModes;
    }

    public static void logSignatures(Context c) {
        PackageInfo packageInfo = null;
        // A null context returns silently, logging nothing.
        if (c == null) {
            return;
        }
        try {
            packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                return;
            }
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                return;
            }
            int i = 0;
            for (Signature signature : signatures) {
                MessageDigest md;
                try {
                    // Each certificate is hashed on its own; i numbers the log lines so the output
                    // for several signers can be told apart.
                    md = MessageDigest.getInstance("SHA1");
                    md.update(signature.toByteArray());
                    byte[] digest = md.digest();
                    StringBuffer toRet = new StringBuffer();
                    for (int j = 0; j < digest.length; j++) {
                        // 0xFF & widens the byte without sign extension, and single digits are
                        // zero-padded, so the bytes 0x0A and 0x1F give "0A:1F:". The trailing
                        // colon is cut below.
                        String tmp = Integer.toHexString(0xFF & digest[j]).toUpperCase(Locale.US);
                        if (tmp.length() == 1) {
                            toRet.append("0");
                        }
                        toRet.append(tmp).append(":");
                    }
                    String shaCode = toRet.toString();
                    // A SHA-1 digest is 20 bytes, so the string is 60 characters and removing the
                    // last one is always in range.
                    shaCode = shaCode.substring(0, shaCode.length() - 1);
                    // Base64 of the same SHA-1 bytes; with the DEFAULT flag the output ends with a
                    // line break.
                    String encryption = android.util.Base64.encodeToString(digest, Base64.DEFAULT);
                    i++;
                    LogHelper.e(i + " SHA1 ", shaCode);
                    LogHelper.e(i + " 密钥散列 ", encryption);
                    LogHelper.e(i + " md5 ", md5Hex(signature));
                    LogHelper.e(i + " tx md5 ", md5HexChars(signature));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    public static boolean areAllPermissionsGranted(CRPermission[] results){
        // Works on results that were already checked; null or empty input returns false.
        if (results == null || results.length == 0) {
            return false;
        }

        Boolean allow = null;
        for (CRPermission result : results) {
            if (allow == null) {
                allow = result.getCode() == PackageManager.PERMISSION_GRANTED;
            } else {
                allow = allow && result.getCode() == PackageManager.PERMISSION_GRANTED;
            }
            if (!allow)
                break;
        }
        // allow is non-null here because the array has at least one element.
        return allow;
    }
    private static String md5HexChars(Signature sign){
        // Missing or empty signature bytes return an empty string instead of a digest.
        if (sign == null || sign.toByteArray() == null || sign.toByteArray().length <= 0) {
            return "";
        }
        // Produces the same lowercase hex MD5 as md5Hex, but through a digit table instead of
        // Integer.toHexString.
        final char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };
        try {
            java.security.MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(sign.toByteArray());
            byte[] digest = md5.digest();
            int j = digest.length;
            char[] str = new char[j * 2];
            int k = 0;
            for (byte byte0 : digest) {
                // byte0 is sign-extended to int before the shift, but masking with 0xf keeps only
                // the high nibble, so 0xAB gives 'a' and then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    private static String md5Hex(Signature sign){

        if (sign == null || sign.toByteArray() == null || sign.toByteArray().length <= 0) {
            return "";
        }
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(sign.toByteArray());
            byte[] digest = md.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xFF gives a value from 0 to 255; values below 16 produce one digit and get
                // a leading zero, so 0x05 becomes "05".
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    sb.append("0");
                }
                sb.append(s);
            }
            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
