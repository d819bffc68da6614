package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {

        public static final int font = 2130969265;
        public static final int fontProviderAuthority = 2130969267;
        public static final int fontProviderCerts = 2130969268;
        public static final int fontProviderFetchStrategy = 2130969270;
        public static final int fontProviderFetchTimeout = 2130969271;
        public static final int fontProviderPackage = 2130969272;
        public static final int fontProviderQuery = 2130969273;
        public static final int fontStyle = 2130969275;
        public static final int fontVariationSettings = 2130969276;
        public static final int fontWeight = 2130969277;
        public static final int ttcIndex = 2130970169;
        public static final int alpha = 2130968625;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100674;
        public static final int notification_icon_bg_color = 2131100675;
        public static final int ripple_material_light = 2131100707;
        public static final int secondary_text_default_material_light = 2131100716;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165270;
        public static final int compat_button_inset_vertical_material = 2131165271;
        public static final int compat_button_padding_horizontal_material = 2131165272;
        public static final int compat_button_padding_vertical_material = 2131165273;
        public static final int compat_control_corner_material = 2131165274;
        public static final int compat_notification_large_icon_max_height = 2131165275;
        public static final int compat_notification_large_icon_max_width = 2131165276;
        public static final int notification_action_icon_size = 2131166213;
        public static final int notification_action_text_size = 2131166214;
        public static final int notification_big_circle_margin = 2131166215;
        public static final int notification_content_margin_start = 2131166216;
        public static final int notification_large_icon_height = 2131166217;
        public static final int notification_large_icon_width = 2131166218;
        public static final int notification_main_column_padding_top = 2131166219;
        public static final int notification_media_narrow_margin = 2131166220;
        public static final int notification_right_icon_size = 2131166221;
        public static final int notification_right_side_padding_top = 2131166222;
        public static final int notification_small_icon_background_padding = 2131166223;
        public static final int notification_small_icon_size_as_large = 2131166224;
        public static final int notification_subtext_size = 2131166225;
        public static final int notification_top_pad = 2131166226;
        public static final int notification_top_pad_large_text = 2131166227;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231381;
        public static final int notification_bg = 2131231382;
        public static final int notification_bg_low = 2131231383;
        public static final int notification_bg_low_normal = 2131231384;
        public static final int notification_bg_low_pressed = 2131231385;
        public static final int notification_bg_normal = 2131231386;
        public static final int notification_bg_normal_pressed = 2131231387;
        public static final int notification_icon_background = 2131231388;
        public static final int notification_template_icon_bg = 2131231390;
        public static final int notification_template_icon_low_bg = 2131231391;
        public static final int notification_tile_bg = 2131231392;
        public static final int notify_panel_notification_icon_bg = 2131231393;

        private drawable() {
        }
    }

    public static final class id {

        public static final int async = 2131361895;
        public static final int blocking = 2131361930;
        public static final int chronometer = 2131361983;
        public static final int forever = 2131362136;
        public static final int action_container = 2131361854;
        public static final int action_divider = 2131361857;
        public static final int action_image = 2131361858;
        public static final int action_text = 2131361864;
        public static final int actions = 2131361865;
        public static final int icon = 2131362188;
        public static final int icon_group = 2131362189;
        public static final int info = 2131362200;
        public static final int italic = 2131362206;
        public static final int line1 = 2131362263;
        public static final int line3 = 2131362264;
        public static final int normal = 2131362368;
        public static final int notification_background = 2131362370;
        public static final int notification_main_column = 2131362371;
        public static final int notification_main_column_container = 2131362372;
        public static final int right_icon = 2131362450;
        public static final int right_side = 2131362451;
        public static final int tag_transition_group = 2131362575;
        public static final int tag_unhandled_key_event_manager = 2131362576;
        public static final int tag_unhandled_key_listeners = 2131362577;
        public static final int text = 2131362581;
        public static final int text2 = 2131362582;
        public static final int time = 2131362605;
        public static final int title = 2131362606;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427402;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558564;
        public static final int notification_action_tombstone = 2131558565;
        public static final int notification_template_custom_big = 2131558572;
        public static final int notification_template_icon_group = 2131558573;
        public static final int notification_template_part_chronometer = 2131558577;
        public static final int notification_template_part_time = 2131558578;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131953485;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017710;
        public static final int TextAppearance_Compat_Notification_Info = 2132017711;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017713;
        public static final int TextAppearance_Compat_Notification_Time = 2132017716;
        public static final int TextAppearance_Compat_Notification_Title = 2132017718;
        public static final int Widget_Compat_NotificationActionContainer = 2132018128;
        public static final int Widget_Compat_NotificationActionText = 2132018129;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968625, 2130969399};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969265, 2130969275, 2130969276, 2130969277, 2130970169};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;

        private styleable() {
        }
    }
}
