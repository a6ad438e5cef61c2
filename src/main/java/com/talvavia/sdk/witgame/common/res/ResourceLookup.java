/*
 * Turns resource names held as strings into the integer ids Android assigns at build time. It does
 * this by looking each name up in a static name-to-type table, then asking the app's Resources for
 * the id of that name and type in the app's own package. The nested holder classes give callers
 * compile-checked spellings of the names, one holder per resource type. The static block fills the
 * table once, when the class is first initialized. An instance binds the lookup to a Context:
 * callers build one with a non-null Context, then call getResourceId with a name and get 0 back
 * whenever the name and its type do not resolve.
 */
package com.talvavia.sdk.witgame.common.res;

import android.content.Context;

import java.util.HashMap;

/**
 * Resolves SDK resource ids at runtime by name, using a table that maps each
 * resource name to its resource type.
 */

public final class ResourceLookup
{
    /**
     * Animation resource names. getResourceId finds these under the "anim" type in the table, so
     * shunbsdk_witgame_anim_activity_enter_left resolves as an anim resource of exactly that name.
     * The returned id is what AnimationUtils.loadAnimation or Activity.overridePendingTransition
     * takes.
     */
    public static final class AnimRes
    {
        /**
         * Each constant's value is its own identifier spelled as a string, and that same string is
         * the key in resourceTypes. Renaming a resource therefore means changing the constant, its
         * value and the table key together. A value that is not a key gets a null type and, as a
         * bare name, an id of 0. These are compile-time constant Strings, so the compiler copies
         * the value into each calling class, and changing one also needs those callers recompiled.
         */
        public static final String shunbsdk_witgame_anim_activity_enter_left = "shunbsdk_witgame_anim_activity_enter_left";
        public static final String shunbsdk_witgame_anim_activity_enter_left0 = "shunbsdk_witgame_anim_activity_enter_left0";
        public static final String shunbsdk_witgame_anim_activity_enter_right = "shunbsdk_witgame_anim_activity_enter_right";
        public static final String shunbsdk_witgame_anim_activity_enter_right0 = "shunbsdk_witgame_anim_activity_enter_right0";
        public static final String shunbsdk_witgame_anim_activity_out_left = "shunbsdk_witgame_anim_activity_out_left";
        public static final String shunbsdk_witgame_anim_activity_out_left0 = "shunbsdk_witgame_anim_activity_out_left0";
        public static final String shunbsdk_witgame_anim_activity_out_right = "shunbsdk_witgame_anim_activity_out_right";
        public static final String shunbsdk_witgame_anim_activity_out_right0 = "shunbsdk_witgame_anim_activity_out_right0";
    }

    /**
     * Attribute names, registered in the table as "attr", so getResourceId returns an attribute id
     * rather than an attribute value. Several names here, such as in_color and rCount, carry no
     * SDK prefix. getIdentifier matches only the bare name within the package, so whatever attr of
     * that exact name the app's merged resources hold is the one returned.
     */
    public static final class AttrRes
    {
        /**
         * in_color and out_color pair with shunbsdk_btsdk_StrokeTextView_in_color and
         * shunbsdk_btsdk_StrokeTextView_out_color in StyleableRes. The styleable form is the
         * attribute name prefixed by the styleable group name and an underscore.
         */
        public static final String in_color = "in_color";
        public static final String out_color = "out_color";
        /**
         * rCount and rSelect pair the same way with rechargeview_rCount and rechargeview_rSelect
         * in StyleableRes.
         */
        public static final String rCount = "rCount";
        public static final String rSelect = "rSelect";
        /**
         * The five shunbsdk_btsdk_HProgressBar_ attribute names here match the five StyleableRes
         * entries that repeat the shunbsdk_btsdk_HProgressBar_ prefix. The prefix is part of the
         * attribute name itself, so the full string must be passed.
         */
        public static final String shunbsdk_btsdk_HProgressBar_bg_color = "shunbsdk_btsdk_HProgressBar_bg_color";
        public static final String shunbsdk_btsdk_HProgressBar_end_color = "shunbsdk_btsdk_HProgressBar_end_color";
        public static final String shunbsdk_btsdk_HProgressBar_radius = "shunbsdk_btsdk_HProgressBar_radius";
        public static final String shunbsdk_btsdk_HProgressBar_radius_min_half = "shunbsdk_btsdk_HProgressBar_radius_min_half";
        public static final String shunbsdk_btsdk_HProgressBar_start_color = "shunbsdk_btsdk_HProgressBar_start_color";
    }

    /**
     * Color resource names, registered as "color". getResourceId returns the id to hand to a color
     * getter such as Resources.getColor, not the ARGB color value itself.
     */
    public static final class ColorRes
    {
        public static final String shunbsdk_witgame_edit_left_line_color = "shunbsdk_witgame_edit_left_line_color";
        public static final String shunbsdk_witgame_login_popwindow_acount_list_line_color = "shunbsdk_witgame_login_popwindow_acount_list_line_color";
        public static final String shunbsdk_witgame_login_popwindow_acount_list_solid_color = "shunbsdk_witgame_login_popwindow_acount_list_solid_color";
        public static final String shunbsdk_witgame_login_popwindow_acount_list_stroke_color = "shunbsdk_witgame_login_popwindow_acount_list_stroke_color";
        public static final String shunbsdk_witgame_login_popwindow_acount_list_text_color = "shunbsdk_witgame_login_popwindow_acount_list_text_color";
    }

    /**
     * Dimension resource names, registered as "dimen". The caller still has to turn the id into a
     * size, for example with Resources.getDimensionPixelSize, which applies the device density at
     * that point.
     */
    public static final class DimenRes
    {
        public static final String shunbsdk_witgame_dialog_bg_radius = "shunbsdk_witgame_dialog_bg_radius";
        public static final String shunbsdk_witgame_edit_left_line_left = "shunbsdk_witgame_edit_left_line_left";
        public static final String shunbsdk_witgame_edit_left_line_top = "shunbsdk_witgame_edit_left_line_top";
        public static final String shunbsdk_witgame_login_btn_height = "shunbsdk_witgame_login_btn_height";
        public static final String shunbsdk_witgame_login_edit_height = "shunbsdk_witgame_login_edit_height";
        public static final String shunbsdk_witgame_login_edit_item_space = "shunbsdk_witgame_login_edit_item_space";
        public static final String shunbsdk_witgame_login_layout_left = "shunbsdk_witgame_login_layout_left";
        /**
         * The digits in the text_size names are only part of the resource name: this class never
         * reads them, and the size comes from the dimen value in the resources. The constants
         * follow string order, which is why text_size_8 and text_size_9 come after text_size_26.
         */
        public static final String shunbsdk_witgame_text_size_10 = "shunbsdk_witgame_text_size_10";
        public static final String shunbsdk_witgame_text_size_12 = "shunbsdk_witgame_text_size_12";
        public static final String shunbsdk_witgame_text_size_13 = "shunbsdk_witgame_text_size_13";
        public static final String shunbsdk_witgame_text_size_14 = "shunbsdk_witgame_text_size_14";
        public static final String shunbsdk_witgame_text_size_15 = "shunbsdk_witgame_text_size_15";
        public static final String shunbsdk_witgame_text_size_16 = "shunbsdk_witgame_text_size_16";
        public static final String shunbsdk_witgame_text_size_17 = "shunbsdk_witgame_text_size_17";
        public static final String shunbsdk_witgame_text_size_18 = "shunbsdk_witgame_text_size_18";
        public static final String shunbsdk_witgame_text_size_26 = "shunbsdk_witgame_text_size_26";
        public static final String shunbsdk_witgame_text_size_8 = "shunbsdk_witgame_text_size_8";
        public static final String shunbsdk_witgame_text_size_9 = "shunbsdk_witgame_text_size_9";
        public static final String shunbsdk_witgame_window_margin_horizontal = "shunbsdk_witgame_window_margin_horizontal";
        public static final String shunbsdk_witgame_window_margin_vertical = "shunbsdk_witgame_window_margin_vertical";
    }

    /**
     * Drawable resource names, registered as "drawable". The id is what setImageResource,
     * setBackgroundResource or a drawable getter takes. Some names start with shunbsdk_ rather
     * than shunbsdk_witgame_, and getIdentifier needs the exact string, so each constant must
     * match its resource file name letter for letter.
     */
    public static final class DrawableRes
    {
        public static final String shunbsdk_btn_exit_bg = "shunbsdk_btn_exit_bg";
        public static final String shunbsdk_btn_login_bg = "shunbsdk_btn_login_bg";
        public static final String shunbsdk_btn_login_bottom_line_1_bg = "shunbsdk_btn_login_bottom_line_1_bg";
        public static final String shunbsdk_btn_login_bottom_line_2_bg = "shunbsdk_btn_login_bottom_line_2_bg";
        public static final String shunbsdk_icon_identity_id = "shunbsdk_icon_identity_id";
        public static final String shunbsdk_icon_identity_name = "shunbsdk_icon_identity_name";
        public static final String shunbsdk_icon_juan = "shunbsdk_icon_juan";
        public static final String shunbsdk_icon_login_bt = "shunbsdk_icon_login_bt";
        public static final String shunbsdk_icon_login_qq = "shunbsdk_icon_login_qq";
        public static final String shunbsdk_icon_login_sina = "shunbsdk_icon_login_sina";
        public static final String shunbsdk_icon_login_wx = "shunbsdk_icon_login_wx";
        public static final String shunbsdk_icon_payway_youhui_jiantou_right = "shunbsdk_icon_payway_youhui_jiantou_right";
        public static final String shunbsdk_icon_zhekou = "shunbsdk_icon_zhekou";
        public static final String shunbsdk_payway_bg = "shunbsdk_payway_bg";
        public static final String shunbsdk_witgame_btn_disabled_bg = "shunbsdk_witgame_btn_disabled_bg";
        public static final String shunbsdk_witgame_btn_exit_bg = "shunbsdk_witgame_btn_exit_bg";
        public static final String shunbsdk_witgame_btn_login_pay_alipay_bg = "shunbsdk_witgame_btn_login_pay_alipay_bg";
        public static final String shunbsdk_witgame_btn_login_pay_wx_bg = "shunbsdk_witgame_btn_login_pay_wx_bg";
        public static final String shunbsdk_witgame_btn_pay_alipay_normal = "shunbsdk_witgame_btn_pay_alipay_normal";
        public static final String shunbsdk_witgame_btn_pay_alipay_pressed = "shunbsdk_witgame_btn_pay_alipay_pressed";
        public static final String shunbsdk_witgame_btn_pay_wx_normal = "shunbsdk_witgame_btn_pay_wx_normal";
        public static final String shunbsdk_witgame_btn_pay_wx_pressed = "shunbsdk_witgame_btn_pay_wx_pressed";
        public static final String shunbsdk_witgame_btn_update_box7724_bg = "shunbsdk_witgame_btn_update_box7724_bg";
        public static final String shunbsdk_witgame_cbox_normal_01 = "shunbsdk_witgame_cbox_normal_01";
        public static final String shunbsdk_witgame_cbox_normal_02 = "shunbsdk_witgame_cbox_normal_02";
        public static final String shunbsdk_witgame_cbox_remind_psw = "shunbsdk_witgame_cbox_remind_psw";
        public static final String shunbsdk_witgame_dialog_bg1 = "shunbsdk_witgame_dialog_bg1";
        public static final String shunbsdk_witgame_dialog_btn_bg = "shunbsdk_witgame_dialog_btn_bg";
        public static final String shunbsdk_witgame_dialog_btn_bg_bottom_left = "shunbsdk_witgame_dialog_btn_bg_bottom_left";
        public static final String shunbsdk_witgame_dialog_btn_bg_bottom_right = "shunbsdk_witgame_dialog_btn_bg_bottom_right";
        public static final String shunbsdk_witgame_dialog_onereg_btn_bg = "shunbsdk_witgame_dialog_onereg_btn_bg";
        public static final String shunbsdk_witgame_dialog_permission_bg = "shunbsdk_witgame_dialog_permission_bg";
        public static final String shunbsdk_witgame_dialog_permission_btn_bg_left = "shunbsdk_witgame_dialog_permission_btn_bg_left";
        public static final String shunbsdk_witgame_dialog_permission_btn_bg_right = "shunbsdk_witgame_dialog_permission_btn_bg_right";
        public static final String shunbsdk_witgame_edit_bg1 = "shunbsdk_witgame_edit_bg1";
        public static final String shunbsdk_witgame_fcm_edit_bg = "shunbsdk_witgame_fcm_edit_bg";
        public static final String shunbsdk_witgame_fcm_edit_error_bg = "shunbsdk_witgame_fcm_edit_error_bg";
        public static final String shunbsdk_witgame_float_icon_djj = "shunbsdk_witgame_float_icon_djj";
        public static final String shunbsdk_witgame_float_icon_gift = "shunbsdk_witgame_float_icon_gift";
        public static final String shunbsdk_witgame_floatwindow_bg1 = "shunbsdk_witgame_floatwindow_bg1";
        public static final String shunbsdk_witgame_floatwindow_bg2 = "shunbsdk_witgame_floatwindow_bg2";
        public static final String shunbsdk_witgame_floatwindow_icon = "shunbsdk_witgame_floatwindow_icon";
        public static final String shunbsdk_witgame_icon_back = "shunbsdk_witgame_icon_back";
        public static final String shunbsdk_witgame_icon_close = "shunbsdk_witgame_icon_close";
        public static final String shunbsdk_witgame_icon_floating_1 = "shunbsdk_witgame_icon_floating_1";
        public static final String shunbsdk_witgame_icon_floating_left = "shunbsdk_witgame_icon_floating_left";
        public static final String shunbsdk_witgame_icon_floating_right = "shunbsdk_witgame_icon_floating_right";
        public static final String shunbsdk_witgame_icon_identity = "shunbsdk_witgame_icon_identity";
        /**
         * Some drawable names begin like layout or view id names, such as this one and the
         * list_item_login_account ones below. The type in the table is the only thing that tells
         * them apart. If the same string were put twice under different types, the HashMap would
         * keep only the later type.
         */
        public static final String shunbsdk_witgame_layout_payway_pay_qibi_tview_yuer_bg = "shunbsdk_witgame_layout_payway_pay_qibi_tview_yuer_bg";
        public static final String shunbsdk_witgame_layout_payway_pay_view_youhui_bg = "shunbsdk_witgame_layout_payway_pay_view_youhui_bg";
        public static final String shunbsdk_witgame_layout_user_login3_btn_reg_bg = "shunbsdk_witgame_layout_user_login3_btn_reg_bg";
        public static final String shunbsdk_witgame_list_item_login_account_bg = "shunbsdk_witgame_list_item_login_account_bg";
        public static final String shunbsdk_witgame_list_item_login_account_bg_pressed = "shunbsdk_witgame_list_item_login_account_bg_pressed";
        public static final String shunbsdk_witgame_list_item_login_account_btn_delete = "shunbsdk_witgame_list_item_login_account_btn_delete";
        public static final String shunbsdk_witgame_loading = "shunbsdk_witgame_loading";
        public static final String shunbsdk_witgame_login0_line_left_bg = "shunbsdk_witgame_login0_line_left_bg";
        public static final String shunbsdk_witgame_login0_line_right_bg = "shunbsdk_witgame_login0_line_right_bg";
        public static final String shunbsdk_witgame_login_bg = "shunbsdk_witgame_login_bg";
        public static final String shunbsdk_witgame_login_bg_imag = "shunbsdk_witgame_login_bg_imag";
        public static final String shunbsdk_witgame_login_edit_bg = "shunbsdk_witgame_login_edit_bg";
        public static final String shunbsdk_witgame_login_history_icon_select_down_bg = "shunbsdk_witgame_login_history_icon_select_down_bg";
        public static final String shunbsdk_witgame_login_history_icon_select_up_bg = "shunbsdk_witgame_login_history_icon_select_up_bg";
        public static final String shunbsdk_witgame_login_icon_eye_close = "shunbsdk_witgame_login_icon_eye_close";
        public static final String shunbsdk_witgame_login_icon_eye_open = "shunbsdk_witgame_login_icon_eye_open";
        public static final String shunbsdk_witgame_login_icon_jiantou_right = "shunbsdk_witgame_login_icon_jiantou_right";
        public static final String shunbsdk_witgame_login_icon_password = "shunbsdk_witgame_login_icon_password";
        public static final String shunbsdk_witgame_login_icon_pay_password = "shunbsdk_witgame_login_icon_pay_password";
        public static final String shunbsdk_witgame_login_icon_phone = "shunbsdk_witgame_login_icon_phone";
        public static final String shunbsdk_witgame_login_icon_smscode = "shunbsdk_witgame_login_icon_smscode";
        public static final String shunbsdk_witgame_login_icon_yonghu = "shunbsdk_witgame_login_icon_yonghu";
        public static final String shunbsdk_witgame_login_last = "shunbsdk_witgame_login_last";
        public static final String shunbsdk_witgame_login_last_time = "shunbsdk_witgame_login_last_time";
        public static final String shunbsdk_witgame_login_logo = "shunbsdk_witgame_login_logo";
        public static final String shunbsdk_witgame_login_popwindow_acount_list_bg = "shunbsdk_witgame_login_popwindow_acount_list_bg";
        public static final String shunbsdk_witgame_payway_bg = "shunbsdk_witgame_payway_bg";
        public static final String shunbsdk_witgame_payway_icon_alipay = "shunbsdk_witgame_payway_icon_alipay";
        public static final String shunbsdk_witgame_payway_icon_qibi = "shunbsdk_witgame_payway_icon_qibi";
        public static final String shunbsdk_witgame_payway_icon_qibi_pay_bottom_line = "shunbsdk_witgame_payway_icon_qibi_pay_bottom_line";
        public static final String shunbsdk_witgame_payway_icon_wx = "shunbsdk_witgame_payway_icon_wx";
        public static final String shunbsdk_witgame_payway_juan_explain_bg = "shunbsdk_witgame_payway_juan_explain_bg";
        public static final String shunbsdk_witgame_payway_juan_explain_close_bg = "shunbsdk_witgame_payway_juan_explain_close_bg";
        public static final String shunbsdk_witgame_payway_juan_explain_line_bg = "shunbsdk_witgame_payway_juan_explain_line_bg";
        public static final String shunbsdk_witgame_payway_juan_explain_open_bg = "shunbsdk_witgame_payway_juan_explain_open_bg";
        public static final String shunbsdk_witgame_payway_juan_icon_ssj = "shunbsdk_witgame_payway_juan_icon_ssj";
        public static final String shunbsdk_witgame_payway_juan_left_common_bg = "shunbsdk_witgame_payway_juan_left_common_bg";
        public static final String shunbsdk_witgame_payway_juan_left_exclusive_bg = "shunbsdk_witgame_payway_juan_left_exclusive_bg";
        public static final String shunbsdk_witgame_payway_juan_no = "shunbsdk_witgame_payway_juan_no";
        public static final String shunbsdk_witgame_payway_juan_right_bg = "shunbsdk_witgame_payway_juan_right_bg";
        public static final String shunbsdk_witgame_payway_juan_zhezhao_bg = "shunbsdk_witgame_payway_juan_zhezhao_bg";
        public static final String shunbsdk_witgame_payway_pay_dk_tips_bg = "shunbsdk_witgame_payway_pay_dk_tips_bg";
        public static final String shunbsdk_witgame_payway_pay_qibi_btn_pay_bg = "shunbsdk_witgame_payway_pay_qibi_btn_pay_bg";
        public static final String shunbsdk_witgame_payway_pay_qibi_input_bg = "shunbsdk_witgame_payway_pay_qibi_input_bg";
        public static final String shunbsdk_witgame_payway_pay_qibiyuer_left_bg = "shunbsdk_witgame_payway_pay_qibiyuer_left_bg";
        public static final String shunbsdk_witgame_payway_pay_yuer_right_bg = "shunbsdk_witgame_payway_pay_yuer_right_bg";
        public static final String shunbsdk_witgame_payway_recharge_check_box_bg = "shunbsdk_witgame_payway_recharge_check_box_bg";
        public static final String shunbsdk_witgame_payway_recharge_check_box_normal = "shunbsdk_witgame_payway_recharge_check_box_normal";
        public static final String shunbsdk_witgame_payway_recharge_check_box_select = "shunbsdk_witgame_payway_recharge_check_box_select";
        public static final String shunbsdk_witgame_payway_recharge_edit_orther_money = "shunbsdk_witgame_payway_recharge_edit_orther_money";
        public static final String shunbsdk_witgame_payway_recharge_je_none = "shunbsdk_witgame_payway_recharge_je_none";
        public static final String shunbsdk_witgame_payway_recharge_je_select = "shunbsdk_witgame_payway_recharge_je_select";
        public static final String shunbsdk_witgame_payway_recharge_price_01 = "shunbsdk_witgame_payway_recharge_price_01";
        public static final String shunbsdk_witgame_payway_recharge_price_02 = "shunbsdk_witgame_payway_recharge_price_02";
        public static final String shunbsdk_witgame_payway_setpaypsw_btn_getyzm_ing = "shunbsdk_witgame_payway_setpaypsw_btn_getyzm_ing";
        public static final String shunbsdk_witgame_payway_setpaypsw_btn_getyzm_normal = "shunbsdk_witgame_payway_setpaypsw_btn_getyzm_normal";
        public static final String shunbsdk_witgame_payway_way_btn_bg = "shunbsdk_witgame_payway_way_btn_bg";
        public static final String shunbsdk_witgame_pprogress_bg = "shunbsdk_witgame_pprogress_bg";
        public static final String shunbsdk_witgame_tips = "shunbsdk_witgame_tips";
        public static final String shunbsdk_witgame_update_box7724_bg = "shunbsdk_witgame_update_box7724_bg";
        public static final String shunbsdk_witgame_update_box7724_top_bg = "shunbsdk_witgame_update_box7724_top_bg";
    }

    /**
     * View id names, registered as "id". The value from getResourceId is what findViewById takes,
     * and it finds a view only if the inflated layout declares that id. An id name that no
     * resource in the package declares resolves to 0.
     */
    public static final class IdRes
    {
        /**
         * rlayout_btn has no SDK prefix, so it is matched against any id of that exact name in the
         * app's merged resources.
         */
        public static final String rlayout_btn = "rlayout_btn";
        public static final String shunbsdk_witgame_InstallBoxTipsLayout = "shunbsdk_witgame_InstallBoxTipsLayout";
        public static final String shunbsdk_witgame_StrokeTextView = "shunbsdk_witgame_StrokeTextView";
        public static final String shunbsdk_witgame_UpdateBoxTipsLayout = "shunbsdk_witgame_UpdateBoxTipsLayout";
        public static final String shunbsdk_witgame_activity_root_layout = "shunbsdk_witgame_activity_root_layout";
        public static final String shunbsdk_witgame_activity_tips_btn_ok = "shunbsdk_witgame_activity_tips_btn_ok";
        public static final String shunbsdk_witgame_activity_tips_tview_content = "shunbsdk_witgame_activity_tips_tview_content";
        public static final String shunbsdk_witgame_activity_tips_tview_title = "shunbsdk_witgame_activity_tips_tview_title";
        public static final String shunbsdk_witgame_article = "shunbsdk_witgame_article";
        public static final String shunbsdk_witgame_dialog_article_btn_ok = "shunbsdk_witgame_dialog_article_btn_ok";
        public static final String shunbsdk_witgame_dialog_article_tview_title = "shunbsdk_witgame_dialog_article_tview_title";
        public static final String shunbsdk_witgame_dialog_article_webview = "shunbsdk_witgame_dialog_article_webview";
        public static final String shunbsdk_witgame_dialog_hide_floatwindow_btn_ok = "shunbsdk_witgame_dialog_hide_floatwindow_btn_ok";
        public static final String shunbsdk_witgame_dialog_hide_floatwindow_cbox = "shunbsdk_witgame_dialog_hide_floatwindow_cbox";
        public static final String shunbsdk_witgame_dialog_hide_floatwindow_layout_check = "shunbsdk_witgame_dialog_hide_floatwindow_layout_check";
        public static final String shunbsdk_witgame_dialog_hide_floatwindow_tview_title = "shunbsdk_witgame_dialog_hide_floatwindow_tview_title";
        public static final String shunbsdk_witgame_dialog_identity_btn_ok = "shunbsdk_witgame_dialog_identity_btn_ok";
        public static final String shunbsdk_witgame_dialog_identity_edit_id = "shunbsdk_witgame_dialog_identity_edit_id";
        public static final String shunbsdk_witgame_dialog_identity_edit_name = "shunbsdk_witgame_dialog_identity_edit_name";
        public static final String shunbsdk_witgame_dialog_identity_iview_close = "shunbsdk_witgame_dialog_identity_iview_close";
        public static final String shunbsdk_witgame_dialog_identity_ok_tview_msg = "shunbsdk_witgame_dialog_identity_ok_tview_msg";
        public static final String shunbsdk_witgame_dialog_notice_btn_ok = "shunbsdk_witgame_dialog_notice_btn_ok";
        public static final String shunbsdk_witgame_dialog_notice_content = "shunbsdk_witgame_dialog_notice_content";
        public static final String shunbsdk_witgame_dialog_notice_iview_close = "shunbsdk_witgame_dialog_notice_iview_close";
        public static final String shunbsdk_witgame_dialog_notice_title = "shunbsdk_witgame_dialog_notice_title";
        public static final String shunbsdk_witgame_dialog_permissions_tips_btn_agree = "shunbsdk_witgame_dialog_permissions_tips_btn_agree";
        public static final String shunbsdk_witgame_dialog_permissions_tips_btn_disagree = "shunbsdk_witgame_dialog_permissions_tips_btn_disagree";
        public static final String shunbsdk_witgame_dialog_permissions_tips_tview_01 = "shunbsdk_witgame_dialog_permissions_tips_tview_01";
        public static final String shunbsdk_witgame_dialog_pprocess_tview_msg = "shunbsdk_witgame_dialog_pprocess_tview_msg";
        public static final String shunbsdk_witgame_dialog_root_layout = "shunbsdk_witgame_dialog_root_layout";
        public static final String shunbsdk_witgame_floatview_view_icon = "shunbsdk_witgame_floatview_view_icon";
        public static final String shunbsdk_witgame_floatwindow_refresh = "shunbsdk_witgame_floatwindow_refresh";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_btn_getyzm = "shunbsdk_witgame_layout_payway_getpaypsw_btn_getyzm";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_btn_next = "shunbsdk_witgame_layout_payway_getpaypsw_btn_next";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_btn_ok = "shunbsdk_witgame_layout_payway_getpaypsw_btn_ok";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_edit_psw = "shunbsdk_witgame_layout_payway_getpaypsw_edit_psw";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_edit_psw_re = "shunbsdk_witgame_layout_payway_getpaypsw_edit_psw_re";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_edit_yzm = "shunbsdk_witgame_layout_payway_getpaypsw_edit_yzm";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_iview_eye1 = "shunbsdk_witgame_layout_payway_getpaypsw_iview_eye1";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_iview_eye2 = "shunbsdk_witgame_layout_payway_getpaypsw_iview_eye2";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_tview_error = "shunbsdk_witgame_layout_payway_getpaypsw_tview_error";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_tview_error_yzm = "shunbsdk_witgame_layout_payway_getpaypsw_tview_error_yzm";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_tview_label_1 = "shunbsdk_witgame_layout_payway_getpaypsw_tview_label_1";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_view_1 = "shunbsdk_witgame_layout_payway_getpaypsw_view_1";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_view_1_back = "shunbsdk_witgame_layout_payway_getpaypsw_view_1_back";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_view_1_head = "shunbsdk_witgame_layout_payway_getpaypsw_view_1_head";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_view_2 = "shunbsdk_witgame_layout_payway_getpaypsw_view_2";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_view_2_back = "shunbsdk_witgame_layout_payway_getpaypsw_view_2_back";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw_view_2_head = "shunbsdk_witgame_layout_payway_getpaypsw_view_2_head";
        public static final String shunbsdk_witgame_layout_payway_pay_btn_0 = "shunbsdk_witgame_layout_payway_pay_btn_0";
        public static final String shunbsdk_witgame_layout_payway_pay_iview_alipay = "shunbsdk_witgame_layout_payway_pay_iview_alipay";
        public static final String shunbsdk_witgame_layout_payway_pay_iview_close = "shunbsdk_witgame_layout_payway_pay_iview_close";
        public static final String shunbsdk_witgame_layout_payway_pay_iview_qibi = "shunbsdk_witgame_layout_payway_pay_iview_qibi";
        public static final String shunbsdk_witgame_layout_payway_pay_iview_wx = "shunbsdk_witgame_layout_payway_pay_iview_wx";
        public static final String shunbsdk_witgame_layout_payway_pay_qibi_btn_pay = "shunbsdk_witgame_layout_payway_pay_qibi_btn_pay";
        public static final String shunbsdk_witgame_layout_payway_pay_qibi_edit_psw = "shunbsdk_witgame_layout_payway_pay_qibi_edit_psw";
        public static final String shunbsdk_witgame_layout_payway_pay_qibi_tview_error = "shunbsdk_witgame_layout_payway_pay_qibi_tview_error";
        public static final String shunbsdk_witgame_layout_payway_pay_qibi_tview_getpaypsw = "shunbsdk_witgame_layout_payway_pay_qibi_tview_getpaypsw";
        public static final String shunbsdk_witgame_layout_payway_pay_qibi_tview_money = "shunbsdk_witgame_layout_payway_pay_qibi_tview_money";
        public static final String shunbsdk_witgame_layout_payway_pay_qibi_tview_qibi_num = "shunbsdk_witgame_layout_payway_pay_qibi_tview_qibi_num";
        public static final String shunbsdk_witgame_layout_payway_pay_qibi_view_close = "shunbsdk_witgame_layout_payway_pay_qibi_view_close";
        public static final String shunbsdk_witgame_layout_payway_pay_tview_money = "shunbsdk_witgame_layout_payway_pay_tview_money";
        public static final String shunbsdk_witgame_layout_payway_pay_tview_old_price = "shunbsdk_witgame_layout_payway_pay_tview_old_price";
        public static final String shunbsdk_witgame_layout_payway_pay_tview_qibi_yuer = "shunbsdk_witgame_layout_payway_pay_tview_qibi_yuer";
        public static final String shunbsdk_witgame_layout_payway_pay_tview_youhui_msg = "shunbsdk_witgame_layout_payway_pay_tview_youhui_msg";
        public static final String shunbsdk_witgame_layout_payway_pay_tview_zhekou = "shunbsdk_witgame_layout_payway_pay_tview_zhekou";
        public static final String shunbsdk_witgame_layout_payway_pay_tview_zhekou_msg = "shunbsdk_witgame_layout_payway_pay_tview_zhekou_msg";
        public static final String shunbsdk_witgame_layout_payway_pay_view3 = "shunbsdk_witgame_layout_payway_pay_view3";
        public static final String shunbsdk_witgame_layout_payway_pay_view3_0 = "shunbsdk_witgame_layout_payway_pay_view3_0";
        public static final String shunbsdk_witgame_layout_payway_pay_view_alipay = "shunbsdk_witgame_layout_payway_pay_view_alipay";
        public static final String shunbsdk_witgame_layout_payway_pay_view_choice_juan = "shunbsdk_witgame_layout_payway_pay_view_choice_juan";
        public static final String shunbsdk_witgame_layout_payway_pay_view_head = "shunbsdk_witgame_layout_payway_pay_view_head";
        public static final String shunbsdk_witgame_layout_payway_pay_view_qibi = "shunbsdk_witgame_layout_payway_pay_view_qibi";
        public static final String shunbsdk_witgame_layout_payway_pay_view_wx = "shunbsdk_witgame_layout_payway_pay_view_wx";
        public static final String shunbsdk_witgame_layout_payway_pay_view_zhekou_juan = "shunbsdk_witgame_layout_payway_pay_view_zhekou_juan";
        /**
         * Mixed-case parts such as HorizontalScrollView must be kept as they are. The
         * resourceTypes lookup is a case-sensitive String key match, so a differently cased name
         * finds no type and resolves to 0.
         */
        public static final String shunbsdk_witgame_layout_payway_recharge_HorizontalScrollView_prices = "shunbsdk_witgame_layout_payway_recharge_HorizontalScrollView_prices";
        public static final String shunbsdk_witgame_layout_payway_recharge_btn_recharge = "shunbsdk_witgame_layout_payway_recharge_btn_recharge";
        public static final String shunbsdk_witgame_layout_payway_recharge_checkbox_alipay = "shunbsdk_witgame_layout_payway_recharge_checkbox_alipay";
        public static final String shunbsdk_witgame_layout_payway_recharge_checkbox_wx = "shunbsdk_witgame_layout_payway_recharge_checkbox_wx";
        public static final String shunbsdk_witgame_layout_payway_recharge_tview_yuer = "shunbsdk_witgame_layout_payway_recharge_tview_yuer";
        public static final String shunbsdk_witgame_layout_payway_recharge_view_alipay = "shunbsdk_witgame_layout_payway_recharge_view_alipay";
        public static final String shunbsdk_witgame_layout_payway_recharge_view_close = "shunbsdk_witgame_layout_payway_recharge_view_close";
        public static final String shunbsdk_witgame_layout_payway_recharge_view_prices = "shunbsdk_witgame_layout_payway_recharge_view_prices";
        public static final String shunbsdk_witgame_layout_payway_recharge_view_wx = "shunbsdk_witgame_layout_payway_recharge_view_wx";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_btn_getyzm = "shunbsdk_witgame_layout_payway_setpaypsw_btn_getyzm";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_btn_next = "shunbsdk_witgame_layout_payway_setpaypsw_btn_next";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_btn_ok = "shunbsdk_witgame_layout_payway_setpaypsw_btn_ok";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_edit_psw = "shunbsdk_witgame_layout_payway_setpaypsw_edit_psw";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_edit_psw_re = "shunbsdk_witgame_layout_payway_setpaypsw_edit_psw_re";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_edit_yzm = "shunbsdk_witgame_layout_payway_setpaypsw_edit_yzm";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_iview_eye1 = "shunbsdk_witgame_layout_payway_setpaypsw_iview_eye1";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_iview_eye2 = "shunbsdk_witgame_layout_payway_setpaypsw_iview_eye2";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_tview_error = "shunbsdk_witgame_layout_payway_setpaypsw_tview_error";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_tview_error_yzm = "shunbsdk_witgame_layout_payway_setpaypsw_tview_error_yzm";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_tview_label_1 = "shunbsdk_witgame_layout_payway_setpaypsw_tview_label_1";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_view_1 = "shunbsdk_witgame_layout_payway_setpaypsw_view_1";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_view_1_back = "shunbsdk_witgame_layout_payway_setpaypsw_view_1_back";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_view_1_head = "shunbsdk_witgame_layout_payway_setpaypsw_view_1_head";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_view_2 = "shunbsdk_witgame_layout_payway_setpaypsw_view_2";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_view_2_back = "shunbsdk_witgame_layout_payway_setpaypsw_view_2_back";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw_view_2_head = "shunbsdk_witgame_layout_payway_setpaypsw_view_2_head";
        public static final String shunbsdk_witgame_layout_tview_title = "shunbsdk_witgame_layout_tview_title";
        public static final String shunbsdk_witgame_layout_user_install_box7724_tips_HProgressBar = "shunbsdk_witgame_layout_user_install_box7724_tips_HProgressBar";
        public static final String shunbsdk_witgame_layout_user_install_box7724_tips_tview_back = "shunbsdk_witgame_layout_user_install_box7724_tips_tview_back";
        public static final String shunbsdk_witgame_layout_user_install_box7724_tips_tview_txt = "shunbsdk_witgame_layout_user_install_box7724_tips_tview_txt";
        public static final String shunbsdk_witgame_layout_user_install_box7724_tips_view_download = "shunbsdk_witgame_layout_user_install_box7724_tips_view_download";
        public static final String shunbsdk_witgame_layout_user_login0_btn_account_login = "shunbsdk_witgame_layout_user_login0_btn_account_login";
        public static final String shunbsdk_witgame_layout_user_login0_btn_reg = "shunbsdk_witgame_layout_user_login0_btn_reg";
        public static final String shunbsdk_witgame_layout_user_login0_iview_qq = "shunbsdk_witgame_layout_user_login0_iview_qq";
        public static final String shunbsdk_witgame_layout_user_login0_iview_sina = "shunbsdk_witgame_layout_user_login0_iview_sina";
        public static final String shunbsdk_witgame_layout_user_login0_iview_wx = "shunbsdk_witgame_layout_user_login0_iview_wx";
        public static final String shunbsdk_witgame_layout_user_login0_view_3 = "shunbsdk_witgame_layout_user_login0_view_3";
        public static final String shunbsdk_witgame_layout_user_login0_view_more_center = "shunbsdk_witgame_layout_user_login0_view_more_center";
        public static final String shunbsdk_witgame_layout_user_login_history_btn_ok = "shunbsdk_witgame_layout_user_login_history_btn_ok";
        public static final String shunbsdk_witgame_layout_user_login_history_btn_other_login = "shunbsdk_witgame_layout_user_login_history_btn_other_login";
        public static final String shunbsdk_witgame_layout_user_login_history_iview_last = "shunbsdk_witgame_layout_user_login_history_iview_last";
        public static final String shunbsdk_witgame_layout_user_login_history_iview_select = "shunbsdk_witgame_layout_user_login_history_iview_select";
        public static final String shunbsdk_witgame_layout_user_login_history_tview_nickName = "shunbsdk_witgame_layout_user_login_history_tview_nickName";
        public static final String shunbsdk_witgame_layout_user_login_history_tview_type = "shunbsdk_witgame_layout_user_login_history_tview_type";
        public static final String shunbsdk_witgame_layout_user_login_history_view_last = "shunbsdk_witgame_layout_user_login_history_view_last";
        public static final String shunbsdk_witgame_layout_user_login_history_view_last_middle = "shunbsdk_witgame_layout_user_login_history_view_last_middle";
        public static final String shunbsdk_witgame_layout_user_login_history_view_select = "shunbsdk_witgame_layout_user_login_history_view_select";
        public static final String shunbsdk_witgame_layout_user_protocol_btn_ok = "shunbsdk_witgame_layout_user_protocol_btn_ok";
        public static final String shunbsdk_witgame_layout_user_protocol_flayout_loading = "shunbsdk_witgame_layout_user_protocol_flayout_loading";
        public static final String shunbsdk_witgame_layout_user_protocol_tview_progress = "shunbsdk_witgame_layout_user_protocol_tview_progress";
        public static final String shunbsdk_witgame_layout_user_protocol_tview_title = "shunbsdk_witgame_layout_user_protocol_tview_title";
        public static final String shunbsdk_witgame_layout_user_protocol_webview = "shunbsdk_witgame_layout_user_protocol_webview";
        public static final String shunbsdk_witgame_layout_user_update_box7724_tips_HProgressBar = "shunbsdk_witgame_layout_user_update_box7724_tips_HProgressBar";
        public static final String shunbsdk_witgame_layout_user_update_box7724_tips_iview_close = "shunbsdk_witgame_layout_user_update_box7724_tips_iview_close";
        public static final String shunbsdk_witgame_layout_user_update_box7724_tips_tview_content = "shunbsdk_witgame_layout_user_update_box7724_tips_tview_content";
        public static final String shunbsdk_witgame_layout_user_update_box7724_tips_tview_txt = "shunbsdk_witgame_layout_user_update_box7724_tips_tview_txt";
        public static final String shunbsdk_witgame_layout_user_update_box7724_tips_view_download = "shunbsdk_witgame_layout_user_update_box7724_tips_view_download";
        public static final String shunbsdk_witgame_layout_view_back = "shunbsdk_witgame_layout_view_back";
        public static final String shunbsdk_witgame_list_item_login_account_iview_delete = "shunbsdk_witgame_list_item_login_account_iview_delete";
        public static final String shunbsdk_witgame_list_item_login_account_iview_type = "shunbsdk_witgame_list_item_login_account_iview_type";
        public static final String shunbsdk_witgame_list_item_login_account_tview_name = "shunbsdk_witgame_list_item_login_account_tview_name";
        public static final String shunbsdk_witgame_list_item_payway_juan_cbox = "shunbsdk_witgame_list_item_payway_juan_cbox";
        public static final String shunbsdk_witgame_list_item_payway_juan_iview_explain = "shunbsdk_witgame_list_item_payway_juan_iview_explain";
        public static final String shunbsdk_witgame_list_item_payway_juan_iview_ssj = "shunbsdk_witgame_list_item_payway_juan_iview_ssj";
        public static final String shunbsdk_witgame_list_item_payway_juan_tview_desc = "shunbsdk_witgame_list_item_payway_juan_tview_desc";
        public static final String shunbsdk_witgame_list_item_payway_juan_tview_explain_content = "shunbsdk_witgame_list_item_payway_juan_tview_explain_content";
        public static final String shunbsdk_witgame_list_item_payway_juan_tview_money = "shunbsdk_witgame_list_item_payway_juan_tview_money";
        public static final String shunbsdk_witgame_list_item_payway_juan_tview_name = "shunbsdk_witgame_list_item_payway_juan_tview_name";
        public static final String shunbsdk_witgame_list_item_payway_juan_tview_time = "shunbsdk_witgame_list_item_payway_juan_tview_time";
        public static final String shunbsdk_witgame_list_item_payway_juan_view_explain = "shunbsdk_witgame_list_item_payway_juan_view_explain";
        public static final String shunbsdk_witgame_list_item_payway_juan_view_item1 = "shunbsdk_witgame_list_item_payway_juan_view_item1";
        public static final String shunbsdk_witgame_list_item_payway_juan_view_item2 = "shunbsdk_witgame_list_item_payway_juan_view_item2";
        public static final String shunbsdk_witgame_list_item_payway_juan_view_left = "shunbsdk_witgame_list_item_payway_juan_view_left";
        public static final String shunbsdk_witgame_list_item_payway_recharge_je_edit_price = "shunbsdk_witgame_list_item_payway_recharge_je_edit_price";
        public static final String shunbsdk_witgame_list_item_payway_recharge_je_tview_dw = "shunbsdk_witgame_list_item_payway_recharge_je_tview_dw";
        public static final String shunbsdk_witgame_list_item_payway_recharge_je_tview_price = "shunbsdk_witgame_list_item_payway_recharge_je_tview_price";
        public static final String shunbsdk_witgame_list_item_payway_recharge_je_tview_qibi = "shunbsdk_witgame_list_item_payway_recharge_je_tview_qibi";
        public static final String shunbsdk_witgame_list_item_payway_recharge_je_view_price = "shunbsdk_witgame_list_item_payway_recharge_je_view_price";
        public static final String shunbsdk_witgame_list_item_payway_recharge_je_view_root = "shunbsdk_witgame_list_item_payway_recharge_je_view_root";
        public static final String shunbsdk_witgame_pay3_pbar = "shunbsdk_witgame_pay3_pbar";
        public static final String shunbsdk_witgame_pay3_tview_msg = "shunbsdk_witgame_pay3_tview_msg";
        public static final String shunbsdk_witgame_pay_iview_back = "shunbsdk_witgame_pay_iview_back";
        public static final String shunbsdk_witgame_pay_pbar = "shunbsdk_witgame_pay_pbar";
        public static final String shunbsdk_witgame_pay_tview_cancel = "shunbsdk_witgame_pay_tview_cancel";
        public static final String shunbsdk_witgame_pay_tview_msg = "shunbsdk_witgame_pay_tview_msg";
        public static final String shunbsdk_witgame_pay_tview_title = "shunbsdk_witgame_pay_tview_title";
        public static final String shunbsdk_witgame_pay_view_head = "shunbsdk_witgame_pay_view_head";
        public static final String shunbsdk_witgame_pay_webview = "shunbsdk_witgame_pay_webview";
        public static final String shunbsdk_witgame_payway_gridview_item_iview_icon = "shunbsdk_witgame_payway_gridview_item_iview_icon";
        public static final String shunbsdk_witgame_payway_gridview_item_tview_name = "shunbsdk_witgame_payway_gridview_item_tview_name";
        public static final String shunbsdk_witgame_payway_gridview_item_view = "shunbsdk_witgame_payway_gridview_item_view";
        public static final String shunbsdk_witgame_payway_juan_btn_use = "shunbsdk_witgame_payway_juan_btn_use";
        public static final String shunbsdk_witgame_payway_juan_iview_back = "shunbsdk_witgame_payway_juan_iview_back";
        public static final String shunbsdk_witgame_payway_juan_listview = "shunbsdk_witgame_payway_juan_listview";
        public static final String shunbsdk_witgame_payway_juan_tview_error = "shunbsdk_witgame_payway_juan_tview_error";
        public static final String shunbsdk_witgame_payway_juan_tview_no_use = "shunbsdk_witgame_payway_juan_tview_no_use";
        public static final String shunbsdk_witgame_payway_juan_tview_title = "shunbsdk_witgame_payway_juan_tview_title";
        public static final String shunbsdk_witgame_payway_juan_view_error = "shunbsdk_witgame_payway_juan_view_error";
        public static final String shunbsdk_witgame_payway_juan_view_list = "shunbsdk_witgame_payway_juan_view_list";
        public static final String shunbsdk_witgame_payway_juan_view_title = "shunbsdk_witgame_payway_juan_view_title";
        public static final String shunbsdk_witgame_payway_view_PayWayJuanLayout = "shunbsdk_witgame_payway_view_PayWayJuanLayout";
        public static final String shunbsdk_witgame_payway_view_getpaypsw = "shunbsdk_witgame_payway_view_getpaypsw";
        public static final String shunbsdk_witgame_payway_view_pay = "shunbsdk_witgame_payway_view_pay";
        public static final String shunbsdk_witgame_payway_view_pay_qibi = "shunbsdk_witgame_payway_view_pay_qibi";
        public static final String shunbsdk_witgame_payway_view_recharge = "shunbsdk_witgame_payway_view_recharge";
        public static final String shunbsdk_witgame_payway_view_setpaypsw = "shunbsdk_witgame_payway_view_setpaypsw";
        public static final String shunbsdk_witgame_permission_btn_cancel = "shunbsdk_witgame_permission_btn_cancel";
        public static final String shunbsdk_witgame_permission_btn_toshow = "shunbsdk_witgame_permission_btn_toshow";
        public static final String shunbsdk_witgame_permission_tview_msg = "shunbsdk_witgame_permission_tview_msg";
        public static final String shunbsdk_witgame_reg_email_btn_enter = "shunbsdk_witgame_reg_email_btn_enter";
        public static final String shunbsdk_witgame_reg_email_btn_reg = "shunbsdk_witgame_reg_email_btn_reg";
        public static final String shunbsdk_witgame_root_layout = "shunbsdk_witgame_root_layout";
        public static final String shunbsdk_witgame_screenshot_btn_screenshot = "shunbsdk_witgame_screenshot_btn_screenshot";
        public static final String shunbsdk_witgame_screenshot_tview_content = "shunbsdk_witgame_screenshot_tview_content";
        public static final String shunbsdk_witgame_switch_account_btn_enter_game = "shunbsdk_witgame_switch_account_btn_enter_game";
        public static final String shunbsdk_witgame_switch_account_btn_switch_account = "shunbsdk_witgame_switch_account_btn_switch_account";
        public static final String shunbsdk_witgame_switch_account_iview_close = "shunbsdk_witgame_switch_account_iview_close";
        public static final String shunbsdk_witgame_switch_account_tview_accountInfo = "shunbsdk_witgame_switch_account_tview_accountInfo";
        public static final String shunbsdk_witgame_tips_btn_ok = "shunbsdk_witgame_tips_btn_ok";
        public static final String shunbsdk_witgame_tips_tview_content = "shunbsdk_witgame_tips_tview_content";
        public static final String shunbsdk_witgame_tips_tview_title = "shunbsdk_witgame_tips_tview_title";
        public static final String shunbsdk_witgame_user_center_iview_loading = "shunbsdk_witgame_user_center_iview_loading";
        public static final String shunbsdk_witgame_user_center_view_loading = "shunbsdk_witgame_user_center_view_loading";
        public static final String shunbsdk_witgame_user_exit = "shunbsdk_witgame_user_exit";
        public static final String shunbsdk_witgame_user_exit_btn_continue_game = "shunbsdk_witgame_user_exit_btn_continue_game";
        public static final String shunbsdk_witgame_user_exit_btn_quit = "shunbsdk_witgame_user_exit_btn_quit";
        public static final String shunbsdk_witgame_user_findpsw_btn_ok = "shunbsdk_witgame_user_findpsw_btn_ok";
        public static final String shunbsdk_witgame_user_findpsw_edit_code_sms = "shunbsdk_witgame_user_findpsw_edit_code_sms";
        public static final String shunbsdk_witgame_user_findpsw_edit_password = "shunbsdk_witgame_user_findpsw_edit_password";
        public static final String shunbsdk_witgame_user_findpsw_iview_eye = "shunbsdk_witgame_user_findpsw_iview_eye";
        public static final String shunbsdk_witgame_user_findpsw_phone = "shunbsdk_witgame_user_findpsw_phone";
        public static final String shunbsdk_witgame_user_findpsw_root = "shunbsdk_witgame_user_findpsw_root";
        public static final String shunbsdk_witgame_user_findpsw_tview_getsmscode = "shunbsdk_witgame_user_findpsw_tview_getsmscode";
        public static final String shunbsdk_witgame_user_findpsw_view_eye = "shunbsdk_witgame_user_findpsw_view_eye";
        public static final String shunbsdk_witgame_user_kefu = "shunbsdk_witgame_user_kefu";
        public static final String shunbsdk_witgame_user_kefu_layout = "shunbsdk_witgame_user_kefu_layout";
        public static final String shunbsdk_witgame_user_kefu_tview_version = "shunbsdk_witgame_user_kefu_tview_version";
        public static final String shunbsdk_witgame_user_login0_root = "shunbsdk_witgame_user_login0_root";
        public static final String shunbsdk_witgame_user_login_btn_login = "shunbsdk_witgame_user_login_btn_login";
        public static final String shunbsdk_witgame_user_login_edit_password = "shunbsdk_witgame_user_login_edit_password";
        public static final String shunbsdk_witgame_user_login_edit_username = "shunbsdk_witgame_user_login_edit_username";
        public static final String shunbsdk_witgame_user_login_history = "shunbsdk_witgame_user_login_history";
        public static final String shunbsdk_witgame_user_login_iview_eye = "shunbsdk_witgame_user_login_iview_eye";
        public static final String shunbsdk_witgame_user_login_root = "shunbsdk_witgame_user_login_root";
        public static final String shunbsdk_witgame_user_login_tview_findpsw = "shunbsdk_witgame_user_login_tview_findpsw";
        public static final String shunbsdk_witgame_user_login_tview_reg = "shunbsdk_witgame_user_login_tview_reg";
        public static final String shunbsdk_witgame_user_login_view_eye = "shunbsdk_witgame_user_login_view_eye";
        public static final String shunbsdk_witgame_user_login_view_to_history = "shunbsdk_witgame_user_login_view_to_history";
        public static final String shunbsdk_witgame_user_login_way_btn_account = "shunbsdk_witgame_user_login_way_btn_account";
        public static final String shunbsdk_witgame_user_login_way_btn_qq = "shunbsdk_witgame_user_login_way_btn_qq";
        public static final String shunbsdk_witgame_user_login_way_btn_wx = "shunbsdk_witgame_user_login_way_btn_wx";
        public static final String shunbsdk_witgame_user_login_way_view_account = "shunbsdk_witgame_user_login_way_view_account";
        public static final String shunbsdk_witgame_user_login_way_view_qq = "shunbsdk_witgame_user_login_way_view_qq";
        public static final String shunbsdk_witgame_user_login_way_view_wx = "shunbsdk_witgame_user_login_way_view_wx";
        public static final String shunbsdk_witgame_user_reg_cbox_term = "shunbsdk_witgame_user_reg_cbox_term";
        public static final String shunbsdk_witgame_user_reg_edit_phone = "shunbsdk_witgame_user_reg_edit_phone";
        public static final String shunbsdk_witgame_user_reg_layout_term = "shunbsdk_witgame_user_reg_layout_term";
        public static final String shunbsdk_witgame_user_reg_phone_btn_reg = "shunbsdk_witgame_user_reg_phone_btn_reg";
        public static final String shunbsdk_witgame_user_reg_phone_edit_password = "shunbsdk_witgame_user_reg_phone_edit_password";
        public static final String shunbsdk_witgame_user_reg_phone_edit_smscode = "shunbsdk_witgame_user_reg_phone_edit_smscode";
        public static final String shunbsdk_witgame_user_reg_phone_iview_eye = "shunbsdk_witgame_user_reg_phone_iview_eye";
        public static final String shunbsdk_witgame_user_reg_phone_root = "shunbsdk_witgame_user_reg_phone_root";
        public static final String shunbsdk_witgame_user_reg_phone_tview_get_smscode = "shunbsdk_witgame_user_reg_phone_tview_get_smscode";
        public static final String shunbsdk_witgame_user_reg_phone_view_eye = "shunbsdk_witgame_user_reg_phone_view_eye";
        public static final String shunbsdk_witgame_user_reg_tview_term = "shunbsdk_witgame_user_reg_tview_term";
        public static final String shunbsdk_witgame_user_reg_tview_term_label = "shunbsdk_witgame_user_reg_tview_term_label";
        public static final String shunbsdk_witgame_user_webview_center = "shunbsdk_witgame_user_webview_center";
        public static final String shunbsdk_witgame_view_root_layout = "shunbsdk_witgame_view_root_layout";
    }

    /**
     * Layout names, registered as "layout". The id is what LayoutInflater.inflate or
     * Activity.setContentView takes. Passing 0 there, from a name that did not resolve, makes the
     * platform throw Resources.NotFoundException.
     */
    public static final class LayoutRes
    {
        public static final String shunbsdk_witgame_activity_float = "shunbsdk_witgame_activity_float";
        public static final String shunbsdk_witgame_activity_pay = "shunbsdk_witgame_activity_pay";
        public static final String shunbsdk_witgame_activity_pay3 = "shunbsdk_witgame_activity_pay3";
        public static final String shunbsdk_witgame_activity_payway = "shunbsdk_witgame_activity_payway";
        public static final String shunbsdk_witgame_activity_permission = "shunbsdk_witgame_activity_permission";
        public static final String shunbsdk_witgame_activity_tips = "shunbsdk_witgame_activity_tips";
        public static final String shunbsdk_witgame_activity_user = "shunbsdk_witgame_activity_user";
        public static final String shunbsdk_witgame_activity_user_login = "shunbsdk_witgame_activity_user_login";
        public static final String shunbsdk_witgame_dialog_article = "shunbsdk_witgame_dialog_article";
        public static final String shunbsdk_witgame_dialog_hide_floatwindow = "shunbsdk_witgame_dialog_hide_floatwindow";
        public static final String shunbsdk_witgame_dialog_identity = "shunbsdk_witgame_dialog_identity";
        public static final String shunbsdk_witgame_dialog_identity_ok = "shunbsdk_witgame_dialog_identity_ok";
        public static final String shunbsdk_witgame_dialog_notice = "shunbsdk_witgame_dialog_notice";
        public static final String shunbsdk_witgame_dialog_onereg_screenshot = "shunbsdk_witgame_dialog_onereg_screenshot";
        public static final String shunbsdk_witgame_dialog_permissions_tips = "shunbsdk_witgame_dialog_permissions_tips";
        public static final String shunbsdk_witgame_dialog_pprocess = "shunbsdk_witgame_dialog_pprocess";
        public static final String shunbsdk_witgame_dialog_reg_email = "shunbsdk_witgame_dialog_reg_email";
        public static final String shunbsdk_witgame_dialog_tips = "shunbsdk_witgame_dialog_tips";
        public static final String shunbsdk_witgame_item_payway = "shunbsdk_witgame_item_payway";
        public static final String shunbsdk_witgame_layout_exit = "shunbsdk_witgame_layout_exit";
        public static final String shunbsdk_witgame_layout_float = "shunbsdk_witgame_layout_float";
        public static final String shunbsdk_witgame_layout_payway_getpaypsw = "shunbsdk_witgame_layout_payway_getpaypsw";
        public static final String shunbsdk_witgame_layout_payway_juan = "shunbsdk_witgame_layout_payway_juan";
        public static final String shunbsdk_witgame_layout_payway_pay = "shunbsdk_witgame_layout_payway_pay";
        public static final String shunbsdk_witgame_layout_payway_pay_qibi = "shunbsdk_witgame_layout_payway_pay_qibi";
        public static final String shunbsdk_witgame_layout_payway_recharge = "shunbsdk_witgame_layout_payway_recharge";
        public static final String shunbsdk_witgame_layout_payway_setpaypsw = "shunbsdk_witgame_layout_payway_setpaypsw";
        public static final String shunbsdk_witgame_layout_switch_account = "shunbsdk_witgame_layout_switch_account";
        public static final String shunbsdk_witgame_layout_user_getback_psw = "shunbsdk_witgame_layout_user_getback_psw";
        public static final String shunbsdk_witgame_layout_user_install_box7724_tips = "shunbsdk_witgame_layout_user_install_box7724_tips";
        public static final String shunbsdk_witgame_layout_user_kefu = "shunbsdk_witgame_layout_user_kefu";
        public static final String shunbsdk_witgame_layout_user_login = "shunbsdk_witgame_layout_user_login";
        public static final String shunbsdk_witgame_layout_user_login0 = "shunbsdk_witgame_layout_user_login0";
        public static final String shunbsdk_witgame_layout_user_login_header = "shunbsdk_witgame_layout_user_login_header";
        public static final String shunbsdk_witgame_layout_user_login_history = "shunbsdk_witgame_layout_user_login_history";
        public static final String shunbsdk_witgame_layout_user_login_way = "shunbsdk_witgame_layout_user_login_way";
        public static final String shunbsdk_witgame_layout_user_protocol = "shunbsdk_witgame_layout_user_protocol";
        public static final String shunbsdk_witgame_layout_user_reg = "shunbsdk_witgame_layout_user_reg";
        public static final String shunbsdk_witgame_layout_user_update_box7724_tips = "shunbsdk_witgame_layout_user_update_box7724_tips";
        public static final String shunbsdk_witgame_list_item_login_account = "shunbsdk_witgame_list_item_login_account";
        public static final String shunbsdk_witgame_list_item_payway_juan = "shunbsdk_witgame_list_item_payway_juan";
        public static final String shunbsdk_witgame_list_item_payway_recharge_je = "shunbsdk_witgame_list_item_payway_recharge_je";
    }

    /**
     * String names, registered as "string". The id goes to Context.getString or
     * TextView.setText(int), which pick the text for the current locale from the app's resources.
     */
    public static final class StringRes
    {
        public static final String shunbsdk_witgame_btn_exit_continue_game = "shunbsdk_witgame_btn_exit_continue_game";
        public static final String shunbsdk_witgame_btn_exit_quit_game = "shunbsdk_witgame_btn_exit_quit_game";
        public static final String shunbsdk_witgame_btn_reg_phone_get_smscode = "shunbsdk_witgame_btn_reg_phone_get_smscode";
        public static final String shunbsdk_witgame_btn_switch_account = "shunbsdk_witgame_btn_switch_account";
        public static final String shunbsdk_witgame_btn_switch_account_enter_game = "shunbsdk_witgame_btn_switch_account_enter_game";
        public static final String shunbsdk_witgame_btn_user_login = "shunbsdk_witgame_btn_user_login";
        public static final String shunbsdk_witgame_btn_user_login_one_reg = "shunbsdk_witgame_btn_user_login_one_reg";
        public static final String shunbsdk_witgame_btn_user_login_phone_reg = "shunbsdk_witgame_btn_user_login_phone_reg";
        public static final String shunbsdk_witgame_btn_user_login_reg = "shunbsdk_witgame_btn_user_login_reg";
        public static final String shunbsdk_witgame_btn_user_reg_phone = "shunbsdk_witgame_btn_user_reg_phone";
        public static final String shunbsdk_witgame_fangcenmi_content1 = "shunbsdk_witgame_fangcenmi_content1";
        public static final String shunbsdk_witgame_fangcenmi_content2 = "shunbsdk_witgame_fangcenmi_content2";
        public static final String shunbsdk_witgame_fangcenmi_content3 = "shunbsdk_witgame_fangcenmi_content3";
        public static final String shunbsdk_witgame_fangcenmi_content4 = "shunbsdk_witgame_fangcenmi_content4";
        public static final String shunbsdk_witgame_fangcenmi_identity = "shunbsdk_witgame_fangcenmi_identity";
        public static final String shunbsdk_witgame_fangcenmi_identity_error = "shunbsdk_witgame_fangcenmi_identity_error";
        public static final String shunbsdk_witgame_fangcenmi_name = "shunbsdk_witgame_fangcenmi_name";
        public static final String shunbsdk_witgame_fangcenmi_title = "shunbsdk_witgame_fangcenmi_title";
        public static final String shunbsdk_witgame_fangcenmi_title2 = "shunbsdk_witgame_fangcenmi_title2";
        public static final String shunbsdk_witgame_getback_psw_btn_modify = "shunbsdk_witgame_getback_psw_btn_modify";
        public static final String shunbsdk_witgame_getback_psw_title = "shunbsdk_witgame_getback_psw_title";
        public static final String shunbsdk_witgame_hint_getback_code_sms = "shunbsdk_witgame_hint_getback_code_sms";
        public static final String shunbsdk_witgame_hint_getback_psw_phone = "shunbsdk_witgame_hint_getback_psw_phone";
        public static final String shunbsdk_witgame_hint_getback_psw_psw = "shunbsdk_witgame_hint_getback_psw_psw";
        public static final String shunbsdk_witgame_hint_reg_phone = "shunbsdk_witgame_hint_reg_phone";
        public static final String shunbsdk_witgame_hint_reg_phone_email = "shunbsdk_witgame_hint_reg_phone_email";
        public static final String shunbsdk_witgame_hint_reg_phone_password = "shunbsdk_witgame_hint_reg_phone_password";
        public static final String shunbsdk_witgame_hint_reg_phone_right_imgcode = "shunbsdk_witgame_hint_reg_phone_right_imgcode";
        public static final String shunbsdk_witgame_hint_reg_phone_right_smscode = "shunbsdk_witgame_hint_reg_phone_right_smscode";
        public static final String shunbsdk_witgame_hint_user_login_password = "shunbsdk_witgame_hint_user_login_password";
        public static final String shunbsdk_witgame_hint_user_login_username = "shunbsdk_witgame_hint_user_login_username";
        public static final String shunbsdk_witgame_login_kefu = "shunbsdk_witgame_login_kefu";
        public static final String shunbsdk_witgame_login_kefu_label1 = "shunbsdk_witgame_login_kefu_label1";
        public static final String shunbsdk_witgame_login_kefu_label2 = "shunbsdk_witgame_login_kefu_label2";
        public static final String shunbsdk_witgame_login_kefu_label_call = "shunbsdk_witgame_login_kefu_label_call";
        public static final String shunbsdk_witgame_login_kefu_label_copy_qq = "shunbsdk_witgame_login_kefu_label_copy_qq";
        public static final String shunbsdk_witgame_login_kefu_label_open_qq = "shunbsdk_witgame_login_kefu_label_open_qq";
        public static final String shunbsdk_witgame_login_kefu_label_tel = "shunbsdk_witgame_login_kefu_label_tel";
        public static final String shunbsdk_witgame_login_kefu_title = "shunbsdk_witgame_login_kefu_title";
        public static final String shunbsdk_witgame_login_title = "shunbsdk_witgame_login_title";
        public static final String shunbsdk_witgame_login_way_account = "shunbsdk_witgame_login_way_account";
        public static final String shunbsdk_witgame_login_way_qq = "shunbsdk_witgame_login_way_qq";
        public static final String shunbsdk_witgame_login_way_quick = "shunbsdk_witgame_login_way_quick";
        public static final String shunbsdk_witgame_login_way_wx = "shunbsdk_witgame_login_way_wx";
        public static final String shunbsdk_witgame_msg_dialog_reg_email = "shunbsdk_witgame_msg_dialog_reg_email";
        public static final String shunbsdk_witgame_msg_email_error = "shunbsdk_witgame_msg_email_error";
        public static final String shunbsdk_witgame_msg_empty_content = "shunbsdk_witgame_msg_empty_content";
        public static final String shunbsdk_witgame_msg_empty_password = "shunbsdk_witgame_msg_empty_password";
        public static final String shunbsdk_witgame_msg_empty_phone_number = "shunbsdk_witgame_msg_empty_phone_number";
        public static final String shunbsdk_witgame_msg_empty_verifycode_sms = "shunbsdk_witgame_msg_empty_verifycode_sms";
        public static final String shunbsdk_witgame_msg_exception = "shunbsdk_witgame_msg_exception";
        public static final String shunbsdk_witgame_msg_fail_get_data = "shunbsdk_witgame_msg_fail_get_data";
        public static final String shunbsdk_witgame_msg_fail_load_image = "shunbsdk_witgame_msg_fail_load_image";
        public static final String shunbsdk_witgame_msg_fail_login = "shunbsdk_witgame_msg_fail_login";
        public static final String shunbsdk_witgame_msg_fail_login_cancel = "shunbsdk_witgame_msg_fail_login_cancel";
        public static final String shunbsdk_witgame_msg_fail_login_exception = "shunbsdk_witgame_msg_fail_login_exception";
        public static final String shunbsdk_witgame_msg_fail_modify = "shunbsdk_witgame_msg_fail_modify";
        public static final String shunbsdk_witgame_msg_fail_modify_exception = "shunbsdk_witgame_msg_fail_modify_exception";
        public static final String shunbsdk_witgame_msg_fail_pay = "shunbsdk_witgame_msg_fail_pay";
        public static final String shunbsdk_witgame_msg_fail_pay_cancel = "shunbsdk_witgame_msg_fail_pay_cancel";
        public static final String shunbsdk_witgame_msg_fail_pay_exception = "shunbsdk_witgame_msg_fail_pay_exception";
        public static final String shunbsdk_witgame_msg_fail_read_config_exception = "shunbsdk_witgame_msg_fail_read_config_exception";
        public static final String shunbsdk_witgame_msg_fail_reg = "shunbsdk_witgame_msg_fail_reg";
        public static final String shunbsdk_witgame_msg_fail_reg_exception = "shunbsdk_witgame_msg_fail_reg_exception";
        public static final String shunbsdk_witgame_msg_get_again_sms_code = "shunbsdk_witgame_msg_get_again_sms_code";
        public static final String shunbsdk_witgame_msg_get_verifycode_sms_again = "shunbsdk_witgame_msg_get_verifycode_sms_again";
        public static final String shunbsdk_witgame_msg_getback_psw_modifying = "shunbsdk_witgame_msg_getback_psw_modifying";
        public static final String shunbsdk_witgame_msg_json_exception = "shunbsdk_witgame_msg_json_exception";
        public static final String shunbsdk_witgame_msg_loading = "shunbsdk_witgame_msg_loading";
        public static final String shunbsdk_witgame_msg_loading2 = "shunbsdk_witgame_msg_loading2";
        public static final String shunbsdk_witgame_msg_login_password_null = "shunbsdk_witgame_msg_login_password_null";
        public static final String shunbsdk_witgame_msg_login_username_null = "shunbsdk_witgame_msg_login_username_null";
        public static final String shunbsdk_witgame_msg_logining = "shunbsdk_witgame_msg_logining";
        public static final String shunbsdk_witgame_msg_logout_cancel = "shunbsdk_witgame_msg_logout_cancel";
        public static final String shunbsdk_witgame_msg_logout_fail = "shunbsdk_witgame_msg_logout_fail";
        public static final String shunbsdk_witgame_msg_logout_succ = "shunbsdk_witgame_msg_logout_succ";
        public static final String shunbsdk_witgame_msg_processing = "shunbsdk_witgame_msg_processing";
        public static final String shunbsdk_witgame_msg_reg_phone_get_imgcode = "shunbsdk_witgame_msg_reg_phone_get_imgcode";
        public static final String shunbsdk_witgame_msg_reging = "shunbsdk_witgame_msg_reging";
        public static final String shunbsdk_witgame_msg_request_permission_desc = "shunbsdk_witgame_msg_request_permission_desc";
        public static final String shunbsdk_witgame_msg_request_permission_desc_external_storage = "shunbsdk_witgame_msg_request_permission_desc_external_storage";
        public static final String shunbsdk_witgame_msg_request_permission_desc_float = "shunbsdk_witgame_msg_request_permission_desc_float";
        public static final String shunbsdk_witgame_msg_request_permission_desc_phone = "shunbsdk_witgame_msg_request_permission_desc_phone";
        public static final String shunbsdk_witgame_msg_request_permission_fail = "shunbsdk_witgame_msg_request_permission_fail";
        public static final String shunbsdk_witgame_msg_request_permission_fail2 = "shunbsdk_witgame_msg_request_permission_fail2";
        public static final String shunbsdk_witgame_msg_screenshot = "shunbsdk_witgame_msg_screenshot";
        public static final String shunbsdk_witgame_msg_screenshot_fail = "shunbsdk_witgame_msg_screenshot_fail";
        public static final String shunbsdk_witgame_msg_screenshot_ok = "shunbsdk_witgame_msg_screenshot_ok";
        public static final String shunbsdk_witgame_msg_succ_modify = "shunbsdk_witgame_msg_succ_modify";
        public static final String shunbsdk_witgame_msg_succ_pay = "shunbsdk_witgame_msg_succ_pay";
        public static final String shunbsdk_witgame_msg_verifycode_sms_error = "shunbsdk_witgame_msg_verifycode_sms_error";
        public static final String shunbsdk_witgame_pay_title = "shunbsdk_witgame_pay_title";
        public static final String shunbsdk_witgame_reg_phone_error = "shunbsdk_witgame_reg_phone_error";
        public static final String shunbsdk_witgame_reg_phone_null = "shunbsdk_witgame_reg_phone_null";
        public static final String shunbsdk_witgame_reg_phone_title = "shunbsdk_witgame_reg_phone_title";
        public static final String shunbsdk_witgame_tips_agree = "shunbsdk_witgame_tips_agree";
        public static final String shunbsdk_witgame_tips_back = "shunbsdk_witgame_tips_back";
        public static final String shunbsdk_witgame_tips_cancel = "shunbsdk_witgame_tips_cancel";
        public static final String shunbsdk_witgame_tips_choice_pay_way_title = "shunbsdk_witgame_tips_choice_pay_way_title";
        public static final String shunbsdk_witgame_tips_copy_ok = "shunbsdk_witgame_tips_copy_ok";
        public static final String shunbsdk_witgame_tips_enter_email = "shunbsdk_witgame_tips_enter_email";
        public static final String shunbsdk_witgame_tips_exit = "shunbsdk_witgame_tips_exit";
        public static final String shunbsdk_witgame_tips_exit_cancel = "shunbsdk_witgame_tips_exit_cancel";
        public static final String shunbsdk_witgame_tips_exit_ok = "shunbsdk_witgame_tips_exit_ok";
        public static final String shunbsdk_witgame_tips_floatwindow_2 = "shunbsdk_witgame_tips_floatwindow_2";
        public static final String shunbsdk_witgame_tips_floatwindow_no = "shunbsdk_witgame_tips_floatwindow_no";
        public static final String shunbsdk_witgame_tips_get_sms_code = "shunbsdk_witgame_tips_get_sms_code";
        public static final String shunbsdk_witgame_tips_get_sms_code_fail = "shunbsdk_witgame_tips_get_sms_code_fail";
        public static final String shunbsdk_witgame_tips_get_wx_token_fail = "shunbsdk_witgame_tips_get_wx_token_fail";
        public static final String shunbsdk_witgame_tips_http_connect_server_not = "shunbsdk_witgame_tips_http_connect_server_not";
        public static final String shunbsdk_witgame_tips_http_connect_time_out = "shunbsdk_witgame_tips_http_connect_time_out";
        public static final String shunbsdk_witgame_tips_initing = "shunbsdk_witgame_tips_initing";
        public static final String shunbsdk_witgame_tips_login_way_select = "shunbsdk_witgame_tips_login_way_select";
        public static final String shunbsdk_witgame_tips_network_no = "shunbsdk_witgame_tips_network_no";
        public static final String shunbsdk_witgame_tips_ok = "shunbsdk_witgame_tips_ok";
        public static final String shunbsdk_witgame_tips_other_login = "shunbsdk_witgame_tips_other_login";
        public static final String shunbsdk_witgame_tips_payway_setpaypsw_label_1 = "shunbsdk_witgame_tips_payway_setpaypsw_label_1";
        public static final String shunbsdk_witgame_tips_phone_error = "shunbsdk_witgame_tips_phone_error";
        public static final String shunbsdk_witgame_tips_qq_not_install = "shunbsdk_witgame_tips_qq_not_install";
        public static final String shunbsdk_witgame_tips_reg_rightnow = "shunbsdk_witgame_tips_reg_rightnow";
        public static final String shunbsdk_witgame_tips_request_permission_get = "shunbsdk_witgame_tips_request_permission_get";
        public static final String shunbsdk_witgame_tips_save_image_ok = "shunbsdk_witgame_tips_save_image_ok";
        public static final String shunbsdk_witgame_tips_secret_policy = "shunbsdk_witgame_tips_secret_policy";
        public static final String shunbsdk_witgame_tips_term = "shunbsdk_witgame_tips_term";
        public static final String shunbsdk_witgame_tips_update = "shunbsdk_witgame_tips_update";
        public static final String shunbsdk_witgame_tips_wx_not_install = "shunbsdk_witgame_tips_wx_not_install";
        public static final String shunbsdk_witgame_tips_wx_pay_no_result = "shunbsdk_witgame_tips_wx_pay_no_result";
        public static final String shunbsdk_witgame_title_tip = "shunbsdk_witgame_title_tip";
        public static final String shunbsdk_witgame_tv_user_login_auto = "shunbsdk_witgame_tv_user_login_auto";
        public static final String shunbsdk_witgame_tv_user_login_find_psw = "shunbsdk_witgame_tv_user_login_find_psw";
        public static final String shunbsdk_witgame_tv_user_login_remind_psw = "shunbsdk_witgame_tv_user_login_remind_psw";
    }

    /**
     * Styleable names. Apart from the three group names, each entry is a group name, an underscore
     * and an attribute name, the same pattern as Android's generated R.styleable index fields.
     */
    public static final class StyleableRes
    {
        /**
         * rechargeview, shunbsdk_btsdk_HProgressBar and shunbsdk_btsdk_StrokeTextView are the
         * group names. Every other entry in this holder pairs with one AttrRes name.
         */
        public static final String rechargeview = "rechargeview";
        public static final String rechargeview_rCount = "rechargeview_rCount";
        public static final String rechargeview_rSelect = "rechargeview_rSelect";
        /**
         * This group name is also the leading part of the five HProgressBar attribute names in
         * AttrRes. Those AttrRes constants are the ones the table registers as "attr".
         */
        public static final String shunbsdk_btsdk_HProgressBar = "shunbsdk_btsdk_HProgressBar";
        public static final String shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_bg_color = "shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_bg_color";
        public static final String shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_end_color = "shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_end_color";
        public static final String shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_radius = "shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_radius";
        public static final String shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_radius_min_half = "shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_radius_min_half";
        public static final String shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_start_color = "shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_start_color";
        /**
         * The StrokeTextView entries pair with in_color and out_color in AttrRes.
         */
        public static final String shunbsdk_btsdk_StrokeTextView = "shunbsdk_btsdk_StrokeTextView";
        public static final String shunbsdk_btsdk_StrokeTextView_in_color = "shunbsdk_btsdk_StrokeTextView_in_color";
        public static final String shunbsdk_btsdk_StrokeTextView_out_color = "shunbsdk_btsdk_StrokeTextView_out_color";
    }

    /**
     * Style names, registered as "style". The id is what Context.setTheme or a Dialog theme
     * argument takes. shunbsdk_witgame_anim_activity_dialog is a style despite the anim in its
     * name.
     */
    public static final class StyleRes
    {
        public static final String shunbsdk_witgame_activity_dialog = "shunbsdk_witgame_activity_dialog";
        public static final String shunbsdk_witgame_activity_dialog2 = "shunbsdk_witgame_activity_dialog2";
        public static final String shunbsdk_witgame_anim_activity_dialog = "shunbsdk_witgame_anim_activity_dialog";
        public static final String shunbsdk_witgame_dialog_common = "shunbsdk_witgame_dialog_common";
    }

    /**
     * A single XML resource name, registered as "xml". The id can be opened with Resources.getXml.
     */
    public static final class XmlRes
    {
        public static final String shunbsdk_witgame_file_path = "shunbsdk_witgame_file_path";
    }

    /**
     * Name-to-type table read by getResourceId. Keys are resource names exactly as declared.
     * Values are Android resource type names that getIdentifier understands: layout, drawable,
     * dimen, color, string, xml, style, id, styleable, anim and attr. The table is static, so
     * every instance shares it, and only the static block below writes to it.
     */
    private static final HashMap<String, String> resourceTypes = new HashMap<>();

    /**
     * Runs once when the class is initialized, before any constructor or getResourceId call can
     * read the table. The puts are grouped by type. Their order has no effect on lookups, except
     * that a repeated key would end with the type from its last put.
     */
    static
    {
        // Layout entries; these keys mirror the LayoutRes values.
        resourceTypes.put("shunbsdk_witgame_activity_float", "layout");
        resourceTypes.put("shunbsdk_witgame_activity_pay", "layout");
        resourceTypes.put("shunbsdk_witgame_activity_pay3", "layout");
        resourceTypes.put("shunbsdk_witgame_activity_payway", "layout");
        resourceTypes.put("shunbsdk_witgame_activity_permission", "layout");
        resourceTypes.put("shunbsdk_witgame_activity_tips", "layout");
        resourceTypes.put("shunbsdk_witgame_activity_user", "layout");
        resourceTypes.put("shunbsdk_witgame_activity_user_login", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_article", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_hide_floatwindow", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_identity", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_identity_ok", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_notice", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_onereg_screenshot", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_permissions_tips", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_pprocess", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_reg_email", "layout");
        resourceTypes.put("shunbsdk_witgame_dialog_tips", "layout");
        resourceTypes.put("shunbsdk_witgame_item_payway", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_exit", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_float", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_payway_juan", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_switch_account", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_getback_psw", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_install_box7724_tips", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_kefu", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_login", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_login0", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_header", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_way", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_protocol", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_reg", "layout");
        resourceTypes.put("shunbsdk_witgame_layout_user_update_box7724_tips", "layout");
        resourceTypes.put("shunbsdk_witgame_list_item_login_account", "layout");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan", "layout");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_recharge_je", "layout");
        // Drawable entries, mirroring DrawableRes. For example,
        // getResourceId("shunbsdk_witgame_loading") finds "drawable" here and then calls
        // getIdentifier("shunbsdk_witgame_loading", "drawable", packageName).
        resourceTypes.put("shunbsdk_btn_exit_bg", "drawable");
        resourceTypes.put("shunbsdk_btn_login_bg", "drawable");
        resourceTypes.put("shunbsdk_btn_login_bottom_line_1_bg", "drawable");
        resourceTypes.put("shunbsdk_btn_login_bottom_line_2_bg", "drawable");
        resourceTypes.put("shunbsdk_icon_identity_id", "drawable");
        resourceTypes.put("shunbsdk_icon_identity_name", "drawable");
        resourceTypes.put("shunbsdk_icon_juan", "drawable");
        resourceTypes.put("shunbsdk_icon_login_bt", "drawable");
        resourceTypes.put("shunbsdk_icon_login_qq", "drawable");
        resourceTypes.put("shunbsdk_icon_login_sina", "drawable");
        resourceTypes.put("shunbsdk_icon_login_wx", "drawable");
        resourceTypes.put("shunbsdk_icon_payway_youhui_jiantou_right", "drawable");
        resourceTypes.put("shunbsdk_icon_zhekou", "drawable");
        resourceTypes.put("shunbsdk_payway_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_disabled_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_exit_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_login_pay_alipay_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_login_pay_wx_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_pay_alipay_normal", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_pay_alipay_pressed", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_pay_wx_normal", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_pay_wx_pressed", "drawable");
        resourceTypes.put("shunbsdk_witgame_btn_update_box7724_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_cbox_normal_01", "drawable");
        resourceTypes.put("shunbsdk_witgame_cbox_normal_02", "drawable");
        resourceTypes.put("shunbsdk_witgame_cbox_remind_psw", "drawable");
        resourceTypes.put("shunbsdk_witgame_dialog_bg1", "drawable");
        resourceTypes.put("shunbsdk_witgame_dialog_btn_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_dialog_btn_bg_bottom_left", "drawable");
        resourceTypes.put("shunbsdk_witgame_dialog_btn_bg_bottom_right", "drawable");
        resourceTypes.put("shunbsdk_witgame_dialog_onereg_btn_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_dialog_permission_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_dialog_permission_btn_bg_left", "drawable");
        resourceTypes.put("shunbsdk_witgame_dialog_permission_btn_bg_right", "drawable");
        resourceTypes.put("shunbsdk_witgame_edit_bg1", "drawable");
        resourceTypes.put("shunbsdk_witgame_fcm_edit_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_fcm_edit_error_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_float_icon_djj", "drawable");
        resourceTypes.put("shunbsdk_witgame_float_icon_gift", "drawable");
        resourceTypes.put("shunbsdk_witgame_floatwindow_bg1", "drawable");
        resourceTypes.put("shunbsdk_witgame_floatwindow_bg2", "drawable");
        resourceTypes.put("shunbsdk_witgame_floatwindow_icon", "drawable");
        resourceTypes.put("shunbsdk_witgame_icon_back", "drawable");
        resourceTypes.put("shunbsdk_witgame_icon_close", "drawable");
        resourceTypes.put("shunbsdk_witgame_icon_floating_1", "drawable");
        resourceTypes.put("shunbsdk_witgame_icon_floating_left", "drawable");
        resourceTypes.put("shunbsdk_witgame_icon_floating_right", "drawable");
        resourceTypes.put("shunbsdk_witgame_icon_identity", "drawable");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi_tview_yuer_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view_youhui_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_layout_user_login3_btn_reg_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_list_item_login_account_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_list_item_login_account_bg_pressed", "drawable");
        resourceTypes.put("shunbsdk_witgame_list_item_login_account_btn_delete", "drawable");
        resourceTypes.put("shunbsdk_witgame_loading", "drawable");
        resourceTypes.put("shunbsdk_witgame_login0_line_left_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_login0_line_right_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_bg_imag", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_edit_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_history_icon_select_down_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_history_icon_select_up_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_icon_eye_close", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_icon_eye_open", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_icon_jiantou_right", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_icon_password", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_icon_pay_password", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_icon_phone", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_icon_smscode", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_icon_yonghu", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_last", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_last_time", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_logo", "drawable");
        resourceTypes.put("shunbsdk_witgame_login_popwindow_acount_list_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_icon_alipay", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_icon_qibi", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_icon_qibi_pay_bottom_line", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_icon_wx", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_explain_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_explain_close_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_explain_line_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_explain_open_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_icon_ssj", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_left_common_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_left_exclusive_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_no", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_right_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_juan_zhezhao_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_pay_dk_tips_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_pay_qibi_btn_pay_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_pay_qibi_input_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_pay_qibiyuer_left_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_pay_yuer_right_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_recharge_check_box_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_recharge_check_box_normal", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_recharge_check_box_select", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_recharge_edit_orther_money", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_recharge_je_none", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_recharge_je_select", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_recharge_price_01", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_recharge_price_02", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_setpaypsw_btn_getyzm_ing", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_setpaypsw_btn_getyzm_normal", "drawable");
        resourceTypes.put("shunbsdk_witgame_payway_way_btn_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_pprogress_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_tips", "drawable");
        resourceTypes.put("shunbsdk_witgame_update_box7724_bg", "drawable");
        resourceTypes.put("shunbsdk_witgame_update_box7724_top_bg", "drawable");
        // Dimen entries, mirroring DimenRes.
        resourceTypes.put("shunbsdk_witgame_dialog_bg_radius", "dimen");
        resourceTypes.put("shunbsdk_witgame_edit_left_line_left", "dimen");
        resourceTypes.put("shunbsdk_witgame_edit_left_line_top", "dimen");
        resourceTypes.put("shunbsdk_witgame_login_btn_height", "dimen");
        resourceTypes.put("shunbsdk_witgame_login_edit_height", "dimen");
        resourceTypes.put("shunbsdk_witgame_login_edit_item_space", "dimen");
        resourceTypes.put("shunbsdk_witgame_login_layout_left", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_10", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_12", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_13", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_14", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_15", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_16", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_17", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_18", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_26", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_8", "dimen");
        resourceTypes.put("shunbsdk_witgame_text_size_9", "dimen");
        resourceTypes.put("shunbsdk_witgame_window_margin_horizontal", "dimen");
        resourceTypes.put("shunbsdk_witgame_window_margin_vertical", "dimen");
        // Color entries, mirroring ColorRes.
        resourceTypes.put("shunbsdk_witgame_edit_left_line_color", "color");
        resourceTypes.put("shunbsdk_witgame_login_popwindow_acount_list_line_color", "color");
        resourceTypes.put("shunbsdk_witgame_login_popwindow_acount_list_solid_color", "color");
        resourceTypes.put("shunbsdk_witgame_login_popwindow_acount_list_stroke_color", "color");
        resourceTypes.put("shunbsdk_witgame_login_popwindow_acount_list_text_color", "color");
        // String entries, mirroring StringRes. Some string names share words with id names:
        // shunbsdk_witgame_btn_switch_account is a string, while
        // shunbsdk_witgame_switch_account_btn_switch_account is an id. Only the exact key decides
        // the type.
        resourceTypes.put("shunbsdk_witgame_btn_exit_continue_game", "string");
        resourceTypes.put("shunbsdk_witgame_btn_exit_quit_game", "string");
        resourceTypes.put("shunbsdk_witgame_btn_reg_phone_get_smscode", "string");
        resourceTypes.put("shunbsdk_witgame_btn_switch_account", "string");
        resourceTypes.put("shunbsdk_witgame_btn_switch_account_enter_game", "string");
        resourceTypes.put("shunbsdk_witgame_btn_user_login", "string");
        resourceTypes.put("shunbsdk_witgame_btn_user_login_one_reg", "string");
        resourceTypes.put("shunbsdk_witgame_btn_user_login_phone_reg", "string");
        resourceTypes.put("shunbsdk_witgame_btn_user_login_reg", "string");
        resourceTypes.put("shunbsdk_witgame_btn_user_reg_phone", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_content1", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_content2", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_content3", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_content4", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_identity", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_identity_error", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_name", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_title", "string");
        resourceTypes.put("shunbsdk_witgame_fangcenmi_title2", "string");
        resourceTypes.put("shunbsdk_witgame_getback_psw_btn_modify", "string");
        resourceTypes.put("shunbsdk_witgame_getback_psw_title", "string");
        resourceTypes.put("shunbsdk_witgame_hint_getback_code_sms", "string");
        resourceTypes.put("shunbsdk_witgame_hint_getback_psw_phone", "string");
        resourceTypes.put("shunbsdk_witgame_hint_getback_psw_psw", "string");
        resourceTypes.put("shunbsdk_witgame_hint_reg_phone", "string");
        resourceTypes.put("shunbsdk_witgame_hint_reg_phone_email", "string");
        resourceTypes.put("shunbsdk_witgame_hint_reg_phone_password", "string");
        resourceTypes.put("shunbsdk_witgame_hint_reg_phone_right_imgcode", "string");
        resourceTypes.put("shunbsdk_witgame_hint_reg_phone_right_smscode", "string");
        resourceTypes.put("shunbsdk_witgame_hint_user_login_password", "string");
        resourceTypes.put("shunbsdk_witgame_hint_user_login_username", "string");
        resourceTypes.put("shunbsdk_witgame_login_kefu", "string");
        resourceTypes.put("shunbsdk_witgame_login_kefu_label1", "string");
        resourceTypes.put("shunbsdk_witgame_login_kefu_label2", "string");
        resourceTypes.put("shunbsdk_witgame_login_kefu_label_call", "string");
        resourceTypes.put("shunbsdk_witgame_login_kefu_label_copy_qq", "string");
        resourceTypes.put("shunbsdk_witgame_login_kefu_label_open_qq", "string");
        resourceTypes.put("shunbsdk_witgame_login_kefu_label_tel", "string");
        resourceTypes.put("shunbsdk_witgame_login_kefu_title", "string");
        resourceTypes.put("shunbsdk_witgame_login_title", "string");
        resourceTypes.put("shunbsdk_witgame_login_way_account", "string");
        resourceTypes.put("shunbsdk_witgame_login_way_qq", "string");
        resourceTypes.put("shunbsdk_witgame_login_way_quick", "string");
        resourceTypes.put("shunbsdk_witgame_login_way_wx", "string");
        resourceTypes.put("shunbsdk_witgame_msg_dialog_reg_email", "string");
        resourceTypes.put("shunbsdk_witgame_msg_email_error", "string");
        resourceTypes.put("shunbsdk_witgame_msg_empty_content", "string");
        resourceTypes.put("shunbsdk_witgame_msg_empty_password", "string");
        resourceTypes.put("shunbsdk_witgame_msg_empty_phone_number", "string");
        resourceTypes.put("shunbsdk_witgame_msg_empty_verifycode_sms", "string");
        resourceTypes.put("shunbsdk_witgame_msg_exception", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_get_data", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_load_image", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_login", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_login_cancel", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_login_exception", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_modify", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_modify_exception", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_pay", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_pay_cancel", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_pay_exception", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_read_config_exception", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_reg", "string");
        resourceTypes.put("shunbsdk_witgame_msg_fail_reg_exception", "string");
        resourceTypes.put("shunbsdk_witgame_msg_get_again_sms_code", "string");
        resourceTypes.put("shunbsdk_witgame_msg_get_verifycode_sms_again", "string");
        resourceTypes.put("shunbsdk_witgame_msg_getback_psw_modifying", "string");
        resourceTypes.put("shunbsdk_witgame_msg_json_exception", "string");
        resourceTypes.put("shunbsdk_witgame_msg_loading", "string");
        resourceTypes.put("shunbsdk_witgame_msg_loading2", "string");
        resourceTypes.put("shunbsdk_witgame_msg_login_password_null", "string");
        resourceTypes.put("shunbsdk_witgame_msg_login_username_null", "string");
        resourceTypes.put("shunbsdk_witgame_msg_logining", "string");
        resourceTypes.put("shunbsdk_witgame_msg_logout_cancel", "string");
        resourceTypes.put("shunbsdk_witgame_msg_logout_fail", "string");
        resourceTypes.put("shunbsdk_witgame_msg_logout_succ", "string");
        resourceTypes.put("shunbsdk_witgame_msg_processing", "string");
        resourceTypes.put("shunbsdk_witgame_msg_reg_phone_get_imgcode", "string");
        resourceTypes.put("shunbsdk_witgame_msg_reging", "string");
        resourceTypes.put("shunbsdk_witgame_msg_request_permission_desc", "string");
        resourceTypes.put("shunbsdk_witgame_msg_request_permission_desc_external_storage", "string");
        resourceTypes.put("shunbsdk_witgame_msg_request_permission_desc_float", "string");
        resourceTypes.put("shunbsdk_witgame_msg_request_permission_desc_phone", "string");
        resourceTypes.put("shunbsdk_witgame_msg_request_permission_fail", "string");
        resourceTypes.put("shunbsdk_witgame_msg_request_permission_fail2", "string");
        resourceTypes.put("shunbsdk_witgame_msg_screenshot", "string");
        resourceTypes.put("shunbsdk_witgame_msg_screenshot_fail", "string");
        resourceTypes.put("shunbsdk_witgame_msg_screenshot_ok", "string");
        resourceTypes.put("shunbsdk_witgame_msg_succ_modify", "string");
        resourceTypes.put("shunbsdk_witgame_msg_succ_pay", "string");
        resourceTypes.put("shunbsdk_witgame_msg_verifycode_sms_error", "string");
        resourceTypes.put("shunbsdk_witgame_pay_title", "string");
        resourceTypes.put("shunbsdk_witgame_reg_phone_error", "string");
        resourceTypes.put("shunbsdk_witgame_reg_phone_null", "string");
        resourceTypes.put("shunbsdk_witgame_reg_phone_title", "string");
        resourceTypes.put("shunbsdk_witgame_tips_agree", "string");
        resourceTypes.put("shunbsdk_witgame_tips_back", "string");
        resourceTypes.put("shunbsdk_witgame_tips_cancel", "string");
        resourceTypes.put("shunbsdk_witgame_tips_choice_pay_way_title", "string");
        resourceTypes.put("shunbsdk_witgame_tips_copy_ok", "string");
        resourceTypes.put("shunbsdk_witgame_tips_enter_email", "string");
        resourceTypes.put("shunbsdk_witgame_tips_exit", "string");
        resourceTypes.put("shunbsdk_witgame_tips_exit_cancel", "string");
        resourceTypes.put("shunbsdk_witgame_tips_exit_ok", "string");
        resourceTypes.put("shunbsdk_witgame_tips_floatwindow_2", "string");
        resourceTypes.put("shunbsdk_witgame_tips_floatwindow_no", "string");
        resourceTypes.put("shunbsdk_witgame_tips_get_sms_code", "string");
        resourceTypes.put("shunbsdk_witgame_tips_get_sms_code_fail", "string");
        resourceTypes.put("shunbsdk_witgame_tips_get_wx_token_fail", "string");
        resourceTypes.put("shunbsdk_witgame_tips_http_connect_server_not", "string");
        resourceTypes.put("shunbsdk_witgame_tips_http_connect_time_out", "string");
        resourceTypes.put("shunbsdk_witgame_tips_initing", "string");
        resourceTypes.put("shunbsdk_witgame_tips_login_way_select", "string");
        resourceTypes.put("shunbsdk_witgame_tips_network_no", "string");
        resourceTypes.put("shunbsdk_witgame_tips_ok", "string");
        resourceTypes.put("shunbsdk_witgame_tips_other_login", "string");
        resourceTypes.put("shunbsdk_witgame_tips_payway_setpaypsw_label_1", "string");
        resourceTypes.put("shunbsdk_witgame_tips_phone_error", "string");
        resourceTypes.put("shunbsdk_witgame_tips_qq_not_install", "string");
        resourceTypes.put("shunbsdk_witgame_tips_reg_rightnow", "string");
        resourceTypes.put("shunbsdk_witgame_tips_request_permission_get", "string");
        resourceTypes.put("shunbsdk_witgame_tips_save_image_ok", "string");
        resourceTypes.put("shunbsdk_witgame_tips_secret_policy", "string");
        resourceTypes.put("shunbsdk_witgame_tips_term", "string");
        resourceTypes.put("shunbsdk_witgame_tips_update", "string");
        resourceTypes.put("shunbsdk_witgame_tips_wx_not_install", "string");
        resourceTypes.put("shunbsdk_witgame_tips_wx_pay_no_result", "string");
        resourceTypes.put("shunbsdk_witgame_title_tip", "string");
        resourceTypes.put("shunbsdk_witgame_tv_user_login_auto", "string");
        resourceTypes.put("shunbsdk_witgame_tv_user_login_find_psw", "string");
        resourceTypes.put("shunbsdk_witgame_tv_user_login_remind_psw", "string");
        // The one xml entry, matching XmlRes.
        resourceTypes.put("shunbsdk_witgame_file_path", "xml");
        // Style entries, matching StyleRes. shunbsdk_witgame_anim_activity_dialog resolves as a
        // style id, so it must not be passed where an animation id is expected.
        resourceTypes.put("shunbsdk_witgame_activity_dialog", "style");
        resourceTypes.put("shunbsdk_witgame_activity_dialog2", "style");
        resourceTypes.put("shunbsdk_witgame_anim_activity_dialog", "style");
        resourceTypes.put("shunbsdk_witgame_dialog_common", "style");
        // Id entries, mirroring IdRes.
        resourceTypes.put("rlayout_btn", "id");
        resourceTypes.put("shunbsdk_witgame_InstallBoxTipsLayout", "id");
        resourceTypes.put("shunbsdk_witgame_StrokeTextView", "id");
        resourceTypes.put("shunbsdk_witgame_UpdateBoxTipsLayout", "id");
        resourceTypes.put("shunbsdk_witgame_activity_root_layout", "id");
        resourceTypes.put("shunbsdk_witgame_activity_tips_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_activity_tips_tview_content", "id");
        resourceTypes.put("shunbsdk_witgame_activity_tips_tview_title", "id");
        resourceTypes.put("shunbsdk_witgame_article", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_article_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_article_tview_title", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_article_webview", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_hide_floatwindow_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_hide_floatwindow_cbox", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_hide_floatwindow_layout_check", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_hide_floatwindow_tview_title", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_identity_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_identity_edit_id", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_identity_edit_name", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_identity_iview_close", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_identity_ok_tview_msg", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_notice_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_notice_content", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_notice_iview_close", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_notice_title", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_permissions_tips_btn_agree", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_permissions_tips_btn_disagree", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_permissions_tips_tview_01", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_pprocess_tview_msg", "id");
        resourceTypes.put("shunbsdk_witgame_dialog_root_layout", "id");
        resourceTypes.put("shunbsdk_witgame_floatview_view_icon", "id");
        resourceTypes.put("shunbsdk_witgame_floatwindow_refresh", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_btn_getyzm", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_btn_next", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_edit_psw", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_edit_psw_re", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_edit_yzm", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_iview_eye1", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_iview_eye2", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_tview_error", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_tview_error_yzm", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_tview_label_1", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_view_1", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_view_1_back", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_view_1_head", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_view_2", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_view_2_back", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_getpaypsw_view_2_head", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_btn_0", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_iview_alipay", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_iview_close", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_iview_qibi", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_iview_wx", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi_btn_pay", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi_edit_psw", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi_tview_error", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi_tview_getpaypsw", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi_tview_money", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi_tview_qibi_num", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_qibi_view_close", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_tview_money", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_tview_old_price", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_tview_qibi_yuer", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_tview_youhui_msg", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_tview_zhekou", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_tview_zhekou_msg", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view3", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view3_0", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view_alipay", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view_choice_juan", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view_head", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view_qibi", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view_wx", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_pay_view_zhekou_juan", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_HorizontalScrollView_prices", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_btn_recharge", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_checkbox_alipay", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_checkbox_wx", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_tview_yuer", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_view_alipay", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_view_close", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_view_prices", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_recharge_view_wx", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_btn_getyzm", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_btn_next", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_edit_psw", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_edit_psw_re", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_edit_yzm", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_iview_eye1", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_iview_eye2", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_tview_error", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_tview_error_yzm", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_tview_label_1", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_view_1", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_view_1_back", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_view_1_head", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_view_2", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_view_2_back", "id");
        resourceTypes.put("shunbsdk_witgame_layout_payway_setpaypsw_view_2_head", "id");
        resourceTypes.put("shunbsdk_witgame_layout_tview_title", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_install_box7724_tips_HProgressBar", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_install_box7724_tips_tview_back", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_install_box7724_tips_tview_txt", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_install_box7724_tips_view_download", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login0_btn_account_login", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login0_btn_reg", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login0_iview_qq", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login0_iview_sina", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login0_iview_wx", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login0_view_3", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login0_view_more_center", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_btn_other_login", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_iview_last", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_iview_select", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_tview_nickName", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_tview_type", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_view_last", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_view_last_middle", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_login_history_view_select", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_protocol_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_protocol_flayout_loading", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_protocol_tview_progress", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_protocol_tview_title", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_protocol_webview", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_update_box7724_tips_HProgressBar", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_update_box7724_tips_iview_close", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_update_box7724_tips_tview_content", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_update_box7724_tips_tview_txt", "id");
        resourceTypes.put("shunbsdk_witgame_layout_user_update_box7724_tips_view_download", "id");
        resourceTypes.put("shunbsdk_witgame_layout_view_back", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_login_account_iview_delete", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_login_account_iview_type", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_login_account_tview_name", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_cbox", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_iview_explain", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_iview_ssj", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_tview_desc", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_tview_explain_content", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_tview_money", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_tview_name", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_tview_time", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_view_explain", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_view_item1", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_view_item2", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_juan_view_left", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_recharge_je_edit_price", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_recharge_je_tview_dw", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_recharge_je_tview_price", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_recharge_je_tview_qibi", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_recharge_je_view_price", "id");
        resourceTypes.put("shunbsdk_witgame_list_item_payway_recharge_je_view_root", "id");
        resourceTypes.put("shunbsdk_witgame_pay3_pbar", "id");
        resourceTypes.put("shunbsdk_witgame_pay3_tview_msg", "id");
        resourceTypes.put("shunbsdk_witgame_pay_iview_back", "id");
        resourceTypes.put("shunbsdk_witgame_pay_pbar", "id");
        resourceTypes.put("shunbsdk_witgame_pay_tview_cancel", "id");
        resourceTypes.put("shunbsdk_witgame_pay_tview_msg", "id");
        resourceTypes.put("shunbsdk_witgame_pay_tview_title", "id");
        resourceTypes.put("shunbsdk_witgame_pay_view_head", "id");
        resourceTypes.put("shunbsdk_witgame_pay_webview", "id");
        resourceTypes.put("shunbsdk_witgame_payway_gridview_item_iview_icon", "id");
        resourceTypes.put("shunbsdk_witgame_payway_gridview_item_tview_name", "id");
        resourceTypes.put("shunbsdk_witgame_payway_gridview_item_view", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_btn_use", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_iview_back", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_listview", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_tview_error", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_tview_no_use", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_tview_title", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_view_error", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_view_list", "id");
        resourceTypes.put("shunbsdk_witgame_payway_juan_view_title", "id");
        resourceTypes.put("shunbsdk_witgame_payway_view_PayWayJuanLayout", "id");
        resourceTypes.put("shunbsdk_witgame_payway_view_getpaypsw", "id");
        resourceTypes.put("shunbsdk_witgame_payway_view_pay", "id");
        resourceTypes.put("shunbsdk_witgame_payway_view_pay_qibi", "id");
        resourceTypes.put("shunbsdk_witgame_payway_view_recharge", "id");
        resourceTypes.put("shunbsdk_witgame_payway_view_setpaypsw", "id");
        resourceTypes.put("shunbsdk_witgame_permission_btn_cancel", "id");
        resourceTypes.put("shunbsdk_witgame_permission_btn_toshow", "id");
        resourceTypes.put("shunbsdk_witgame_permission_tview_msg", "id");
        resourceTypes.put("shunbsdk_witgame_reg_email_btn_enter", "id");
        resourceTypes.put("shunbsdk_witgame_reg_email_btn_reg", "id");
        resourceTypes.put("shunbsdk_witgame_root_layout", "id");
        resourceTypes.put("shunbsdk_witgame_screenshot_btn_screenshot", "id");
        resourceTypes.put("shunbsdk_witgame_screenshot_tview_content", "id");
        resourceTypes.put("shunbsdk_witgame_switch_account_btn_enter_game", "id");
        resourceTypes.put("shunbsdk_witgame_switch_account_btn_switch_account", "id");
        resourceTypes.put("shunbsdk_witgame_switch_account_iview_close", "id");
        resourceTypes.put("shunbsdk_witgame_switch_account_tview_accountInfo", "id");
        resourceTypes.put("shunbsdk_witgame_tips_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_tips_tview_content", "id");
        resourceTypes.put("shunbsdk_witgame_tips_tview_title", "id");
        resourceTypes.put("shunbsdk_witgame_user_center_iview_loading", "id");
        resourceTypes.put("shunbsdk_witgame_user_center_view_loading", "id");
        resourceTypes.put("shunbsdk_witgame_user_exit", "id");
        resourceTypes.put("shunbsdk_witgame_user_exit_btn_continue_game", "id");
        resourceTypes.put("shunbsdk_witgame_user_exit_btn_quit", "id");
        resourceTypes.put("shunbsdk_witgame_user_findpsw_btn_ok", "id");
        resourceTypes.put("shunbsdk_witgame_user_findpsw_edit_code_sms", "id");
        resourceTypes.put("shunbsdk_witgame_user_findpsw_edit_password", "id");
        resourceTypes.put("shunbsdk_witgame_user_findpsw_iview_eye", "id");
        resourceTypes.put("shunbsdk_witgame_user_findpsw_phone", "id");
        resourceTypes.put("shunbsdk_witgame_user_findpsw_root", "id");
        resourceTypes.put("shunbsdk_witgame_user_findpsw_tview_getsmscode", "id");
        resourceTypes.put("shunbsdk_witgame_user_findpsw_view_eye", "id");
        resourceTypes.put("shunbsdk_witgame_user_kefu", "id");
        resourceTypes.put("shunbsdk_witgame_user_kefu_layout", "id");
        resourceTypes.put("shunbsdk_witgame_user_kefu_tview_version", "id");
        resourceTypes.put("shunbsdk_witgame_user_login0_root", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_btn_login", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_edit_password", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_edit_username", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_history", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_iview_eye", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_root", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_tview_findpsw", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_tview_reg", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_view_eye", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_view_to_history", "id");
        // shunbsdk_witgame_user_login_tview_kefu is registered as an id but has no IdRes constant,
        // so a caller reaches it by passing this literal string.
        resourceTypes.put("shunbsdk_witgame_user_login_tview_kefu", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_way_btn_account", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_way_btn_qq", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_way_btn_wx", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_way_view_account", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_way_view_qq", "id");
        resourceTypes.put("shunbsdk_witgame_user_login_way_view_wx", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_cbox_term", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_edit_phone", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_layout_term", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_phone_btn_reg", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_phone_edit_password", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_phone_edit_smscode", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_phone_iview_eye", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_phone_root", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_phone_tview_get_smscode", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_phone_view_eye", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_tview_term", "id");
        resourceTypes.put("shunbsdk_witgame_user_reg_tview_term_label", "id");
        // shunbsdk_witgame_user_reg_tview_one_reg is likewise an id entry with no IdRes constant.
        resourceTypes.put("shunbsdk_witgame_user_reg_tview_one_reg", "id");
        resourceTypes.put("shunbsdk_witgame_user_webview_center", "id");
        resourceTypes.put("shunbsdk_witgame_view_root_layout", "id");
        // Styleable names are registered under "styleable", which the resource table does not
        // hold, so getResourceId gives 0 for them; attributes are read through the AttrRes names.
        resourceTypes.put("rechargeview", "styleable");
        resourceTypes.put("rechargeview_rCount", "styleable");
        resourceTypes.put("rechargeview_rSelect", "styleable");
        // These keys differ from the AttrRes keys only by the repeated
        // shunbsdk_btsdk_HProgressBar_ prefix. Each HProgressBar attribute therefore sits in the
        // table twice, once as styleable and once as attr, without the keys colliding.
        resourceTypes.put("shunbsdk_btsdk_HProgressBar", "styleable");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_bg_color", "styleable");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_end_color", "styleable");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_radius", "styleable");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_radius_min_half", "styleable");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_shunbsdk_btsdk_HProgressBar_start_color", "styleable");
        resourceTypes.put("shunbsdk_btsdk_StrokeTextView", "styleable");
        resourceTypes.put("shunbsdk_btsdk_StrokeTextView_in_color", "styleable");
        resourceTypes.put("shunbsdk_btsdk_StrokeTextView_out_color", "styleable");
        // Anim entries, mirroring AnimRes.
        resourceTypes.put("shunbsdk_witgame_anim_activity_enter_left", "anim");
        resourceTypes.put("shunbsdk_witgame_anim_activity_enter_left0", "anim");
        resourceTypes.put("shunbsdk_witgame_anim_activity_enter_right", "anim");
        resourceTypes.put("shunbsdk_witgame_anim_activity_enter_right0", "anim");
        resourceTypes.put("shunbsdk_witgame_anim_activity_out_left", "anim");
        resourceTypes.put("shunbsdk_witgame_anim_activity_out_left0", "anim");
        resourceTypes.put("shunbsdk_witgame_anim_activity_out_right", "anim");
        resourceTypes.put("shunbsdk_witgame_anim_activity_out_right0", "anim");
        // Attr entries, mirroring AttrRes. To read such an attribute, a caller can put the
        // returned ids in an int array for obtainStyledAttributes, which needs that array sorted
        // ascending.
        resourceTypes.put("in_color", "attr");
        resourceTypes.put("out_color", "attr");
        resourceTypes.put("rCount", "attr");
        resourceTypes.put("rSelect", "attr");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_bg_color", "attr");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_end_color", "attr");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_radius", "attr");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_radius_min_half", "attr");
        resourceTypes.put("shunbsdk_btsdk_HProgressBar_start_color", "attr");
    }

    /**
     * Application context set by the public constructor. getResourceId reads its Resources and
     * package name on every call.
     */
    private Context context;

    /**
     * Private, so code outside the class cannot create an instance without supplying a Context.
     */
    private ResourceLookup()
    {
    }

    /**
     * Takes any non-null Context from the app, such as an Activity, Service or Application,
     * because only its application context is kept.
     */
    public ResourceLookup(Context context)
    {
        // Fails at construction with a message naming the cause, rather than later with a bare
        // NullPointerException inside getResourceId.
        if (context == null)
        {
            throw new NullPointerException("context is null");
        }
        // Keeps the application context instead of the one passed in, so holding this object does
        // not keep an Activity reachable after it is destroyed.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the resource id for name, or 0 if it does not resolve. It looks up the type in
     * resourceTypes, then asks Resources.getIdentifier for that name and type in the app's
     * package. For example, "shunbsdk_witgame_dialog_tips" maps to "layout", so the call is
     * getIdentifier("shunbsdk_witgame_dialog_tips", "layout", packageName), which gives the same
     * int as the generated R.layout field in that package. getIdentifier searches by name on every
     * call, so code that uses an id often can keep the result.
     */
    public int getResourceId(String name)
    {

        // Null for a name missing from the table. With a null type, getIdentifier can still
        // resolve a name that carries its own type prefix, such as
        // "drawable/shunbsdk_witgame_loading", and returns 0 for a bare unknown name.
        String type = resourceTypes.get(name);
        // Looks only in the running app's own package, so the result is 0 unless the app's
        // packaged resources declare this name under this type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
