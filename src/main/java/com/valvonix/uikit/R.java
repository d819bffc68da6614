package com.valvonix.uikit;

public final class R {

    public static final class dimen {
        public static final int is_ltr = 2131165352;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int account_icon_big_copy_trading = 2131230953;
        public static final int account_icon_big_copy_trading_gold = 2131230954;
        public static final int account_icon_big_crypto = 2131230955;
        public static final int account_icon_big_crypto_gold = 2131230956;
        public static final int account_icon_big_demo = 2131230957;
        public static final int account_icon_big_demo_gold = 2131230958;
        public static final int account_icon_big_ecn = 2131230959;
        public static final int account_icon_big_ecn_gold = 2131230960;
        public static final int account_icon_big_fixed = 2131230961;
        public static final int account_icon_big_fixed_gold = 2131230962;
        public static final int account_icon_big_islamic = 2131230963;
        public static final int account_icon_big_islamic_gold = 2131230964;
        public static final int account_icon_big_standard = 2131230965;
        public static final int account_icon_big_standard_gold = 2131230966;
        public static final int account_icon_big_wallet = 2131230967;
        public static final int account_icon_big_wallet_gold = 2131230968;
        public static final int account_icon_big_zero = 2131230969;
        public static final int account_icon_big_zero_gold = 2131230970;
        public static final int account_icon_copy_trading = 2131230971;
        public static final int account_icon_copy_trading_gold = 2131230972;
        public static final int account_icon_crypto = 2131230973;
        public static final int account_icon_crypto_gold = 2131230974;
        public static final int account_icon_demo = 2131230975;
        public static final int account_icon_demo_gold = 2131230976;
        public static final int account_icon_ecn = 2131230977;
        public static final int account_icon_ecn_gold = 2131230978;
        public static final int account_icon_fixed = 2131230979;
        public static final int account_icon_fixed_gold = 2131230980;
        public static final int account_icon_islamic = 2131230981;
        public static final int account_icon_islamic_gold = 2131230982;
        public static final int account_icon_standard = 2131230983;
        public static final int account_icon_standard_gold = 2131230984;
        public static final int account_icon_wallet = 2131230985;
        public static final int account_icon_wallet_gold = 2131230986;
        public static final int account_icon_zero = 2131230987;
        public static final int account_icon_zero_gold = 2131230988;
        public static final int banner_gold_status_background = 2131230994;
        public static final int banner_pre_gold_status_background = 2131230995;
        public static final int close = 2131231029;
        public static final int ic_android = 2131231081;
        public static final int ic_apple = 2131231082;
        public static final int ic_approve_circle = 2131231084;
        public static final int ic_backspace = 2131231090;
        public static final int ic_check_box_checked = 2131231110;
        public static final int ic_check_box_indeterminate = 2131231111;
        public static final int ic_deposit = 2131231122;
        public static final int ic_desctop = 2131231123;
        public static final int ic_dots = 2131231130;
        public static final int ic_ds_affiliate_group = 2131231131;
        public static final int ic_ds_ai = 2131231132;
        public static final int ic_ds_arrow_big_down = 2131231133;
        public static final int ic_ds_arrow_big_left = 2131231134;
        public static final int ic_ds_arrow_big_right = 2131231135;
        public static final int ic_ds_arrow_big_up = 2131231136;
        public static final int ic_ds_arrow_down = 2131231137;
        public static final int ic_ds_arrow_left = 2131231138;
        public static final int ic_ds_arrow_right = 2131231139;
        public static final int ic_ds_arrow_small_down = 2131231140;
        public static final int ic_ds_arrow_small_right = 2131231141;
        public static final int ic_ds_arrow_up = 2131231142;
        public static final int ic_ds_auto = 2131231143;
        public static final int ic_ds_bank = 2131231144;
        public static final int ic_ds_burger = 2131231145;
        public static final int ic_ds_calendar = 2131231146;
        public static final int ic_ds_candle = 2131231147;
        public static final int ic_ds_candle_fill = 2131231148;
        public static final int ic_ds_change = 2131231149;
        public static final int ic_ds_chart = 2131231150;
        public static final int ic_ds_copy = 2131231151;
        public static final int ic_ds_cross = 2131231152;
        public static final int ic_ds_cross_circle = 2131231153;
        public static final int ic_ds_dark = 2131231154;
        public static final int ic_ds_desktop = 2131231155;
        public static final int ic_ds_dislike = 2131231156;
        public static final int ic_ds_document = 2131231157;
        public static final int ic_ds_dollar = 2131231158;
        public static final int ic_ds_education = 2131231159;
        public static final int ic_ds_gift = 2131231160;
        public static final int ic_ds_home = 2131231161;
        public static final int ic_ds_indicator = 2131231162;
        public static final int ic_ds_indicator_up = 2131231163;
        public static final int ic_ds_info = 2131231164;
        public static final int ic_ds_invite_friend = 2131231165;
        public static final int ic_ds_language = 2131231166;
        public static final int ic_ds_letter = 2131231167;
        public static final int ic_ds_light = 2131231168;
        public static final int ic_ds_logo = 2131231169;
        public static final int ic_ds_message = 2131231170;
        public static final int ic_ds_minus_circle = 2131231171;
        public static final int ic_ds_mobile = 2131231172;
        public static final int ic_ds_more = 2131231173;
        public static final int ic_ds_more_circle = 2131231174;
        public static final int ic_ds_notification = 2131231175;
        public static final int ic_ds_password = 2131231176;
        public static final int ic_ds_pencil = 2131231177;
        public static final int ic_ds_percent = 2131231178;
        public static final int ic_ds_phone = 2131231179;
        public static final int ic_ds_plus = 2131231180;
        public static final int ic_ds_plus_circle = 2131231181;
        public static final int ic_ds_portfolio = 2131231182;
        public static final int ic_ds_question = 2131231183;
        public static final int ic_ds_retry = 2131231184;
        public static final int ic_ds_search = 2131231185;
        public static final int ic_ds_server = 2131231186;
        public static final int ic_ds_settings = 2131231187;
        public static final int ic_ds_shape = 2131231188;
        public static final int ic_ds_share = 2131231189;
        public static final int ic_ds_shield_verified = 2131231190;
        public static final int ic_ds_star_fill = 2131231191;
        public static final int ic_ds_stroke_circle = 2131231192;
        public static final int ic_ds_support_agent = 2131231193;
        public static final int ic_ds_telegram = 2131231194;
        public static final int ic_ds_theme = 2131231195;
        public static final int ic_ds_tick_big = 2131231196;
        public static final int ic_ds_tick_circle = 2131231197;
        public static final int ic_ds_tick_small = 2131231198;
        public static final int ic_ds_time_circle = 2131231199;
        public static final int ic_ds_trading = 2131231200;
        public static final int ic_ds_trashcan = 2131231201;
        public static final int ic_ds_trophy = 2131231202;
        public static final int ic_ds_upload = 2131231203;
        public static final int ic_ds_user = 2131231204;
        public static final int ic_ds_video = 2131231205;
        public static final int ic_ds_visibility_of = 2131231206;
        public static final int ic_ds_visibility_on = 2131231207;
        public static final int ic_ds_wallet = 2131231208;
        public static final int ic_ds_warning_circle = 2131231209;
        public static final int ic_ds_warning_triangle = 2131231210;
        public static final int ic_ds_whatsapp = 2131231211;
        public static final int ic_ds_withdraw = 2131231212;
        public static final int ic_ds_withdrawal = 2131231213;
        public static final int ic_google = 2131231224;
        public static final int ic_google_play_logo = 2131231225;
        public static final int ic_info = 2131231227;
        public static final int ic_launcher_background = 2131231231;
        public static final int ic_logo_foreground = 2131231235;
        public static final int ic_logo_round = 2131231238;
        public static final int ic_polygon_down = 2131231266;
        public static final int ic_polygon_up = 2131231267;
        public static final int ic_profile_test = 2131231269;
        public static final int ic_profile_test_gold = 2131231270;
        public static final int ic_tool_bar_logo = 2131231295;
        public static final int ic_transfer = 2131231297;
        public static final int ic_truspilot_star = 2131231298;
        public static final int ic_trustpilot = 2131231299;
        public static final int ic_withdraw = 2131231310;
        public static final int no_image_digest = 2131231379;
        public static final int no_image_idea = 2131231380;
        public static final int toast_rounded_background = 2131231470;

        private drawable() {
        }
    }

    public static final class font {
        public static final int helvetica_neue_medium = 2131296256;
        public static final int noto_sans_black = 2131296257;
        public static final int noto_sans_bold = 2131296258;
        public static final int noto_sans_extra_bold = 2131296259;
        public static final int noto_sans_extra_light = 2131296260;
        public static final int noto_sans_light = 2131296261;
        public static final int noto_sans_medium = 2131296262;
        public static final int noto_sans_regular = 2131296263;
        public static final int noto_sans_semi_bold = 2131296264;
        public static final int noto_sans_thin = 2131296265;

        private font() {
        }
    }

    public static final class id {
        public static final int htmlTextId = 2131362186;
        public static final int image = 2131362194;
        public static final int text = 2131362581;

        private id() {
        }
    }

    public static final class layout {
        public static final int custom_toast = 2131558442;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int banner_cashback_background = 2131755008;
        public static final int ic_launcher = 2131755012;
        public static final int ic_launcher_round = 2131755013;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131951761;
        public static final int default_text = 2131952073;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_DesignSystem = 2132017847;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148226;
        public static final int data_extraction_rules = 2132148227;

        private xml() {
        }
    }

    private R() {
    }
}
