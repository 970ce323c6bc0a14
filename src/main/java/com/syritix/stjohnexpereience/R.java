package com.syritix.stjohnexpereience;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int border_color = 2130903159;
        public static int border_overlay = 2130903160;
        public static int border_width = 2130903161;
    }

    public static final class color {
        private color() {}

        public static int bg_light = 2131034145;
        public static int black_trans = 2131034146;
        public static int blue_dark = 2131034147;
        public static int blue_trans = 2131034148;
        public static int color_drawer = 2131034163;
        public static int gray_dark = 2131034221;
        public static int gray_light = 2131034222;
        public static int news_color = 2131034876;
        public static int orange = 2131034879;
        public static int tab_selected = 2131034900;
        public static int tab_unselected = 2131034901;
        public static int white_trans = 2131034906;
    }

    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int cover_image_height = 2131099743;
        public static int navigation_drawer_width = 2131100424;
    }

    public static final class drawable {
        private drawable() {}

        public static int abc_ic_ab_back_mtrl_am_alpha = 2131165246;
        public static int arrow_right = 2131165304;
        public static int bg_filter_selected = 2131165307;
        public static int bg_grid_item = 2131165308;
        public static int bg_indicator = 2131165309;
        public static int bg_white_black_border = 2131165310;
        public static int custom_check = 2131165338;
        public static int custom_radio = 2131165339;
        public static int deselect_checkbox = 2131165340;
        public static int deselect_radio_btn = 2131165341;
        public static int drawer_shadow = 2131165348;
        public static int ic_drawer = 2131165360;
        public static int ic_launcher = 2131165362;
        public static int ic_search_grey600_36dp = 2131165371;
        public static int icon_available = 2131165372;
        public static int icon_back = 2131165373;
        public static int icon_blue_call = 2131165374;
        public static int icon_blue_website = 2131165375;
        public static int icon_call = 2131165376;
        public static int icon_clock = 2131165377;
        public static int icon_drawer = 2131165378;
        public static int icon_email = 2131165379;
        public static int icon_fb = 2131165380;
        public static int icon_filter = 2131165381;
        public static int icon_home = 2131165382;
        public static int icon_instagram = 2131165383;
        public static int icon_link = 2131165384;
        public static int icon_map_point = 2131165385;
        public static int icon_musician_name = 2131165386;
        public static int icon_not_available = 2131165387;
        public static int icon_play_video = 2131165388;
        public static int icon_save = 2131165389;
        public static int icon_search = 2131165390;
        public static int icon_time = 2131165391;
        public static int icon_trainer_call = 2131165392;
        public static int icon_trainer_web = 2131165393;
        public static int icon_twitter = 2131165394;
        public static int icon_video = 2131165395;
        public static int icon_web_link = 2131165396;
        public static int img = 2131165397;
        public static int map1 = 2131165409;
        public static int map2 = 2131165410;
        public static int map3 = 2131165411;
        public static int radio_btn_deselect = 2131165473;
        public static int radio_btn_select = 2131165474;
        public static int radio_button = 2131165475;
        public static int scroll_thumb = 2131165476;
        public static int selected_checkbox = 2131165477;
        public static int selected_filter_menu = 2131165478;
        public static int selected_radio_btn = 2131165479;
        public static int shadow = 2131165480;
        public static int social_youtube = 2131165481;
        public static int splash_screen = 2131165482;
        public static int tab_selector = 2131165485;
        public static int transperent_bg = 2131165489;
        public static int tutorial1 = 2131165490;
        public static int tutorial2 = 2131165491;
        public static int tutorial3 = 2131165492;
        public static int tutorial4 = 2131165493;
        public static int white_rounded = 2131165494;
        public static int youtube_play = 2131165497;
    }

    public static final class id {
        private id() {}

        public static int btnSave = 2131230821;
        public static int btn_cancel = 2131230822;
        public static int button1 = 2131230823;
        public static int button_filter = 2131230825;
        public static int center_view = 2131230835;
        public static int container = 2131230854;
        public static int customTextViewRegular1 = 2131230866;
        public static int drawer_layout = 2131230898;
        public static int edit_search = 2131230906;
        public static int grid_category = 2131230939;
        public static int grid_gallery = 2131230940;
        public static int image = 2131230958;
        public static int imageBack = 2131230959;
        public static int image_action = 2131230960;
        public static int image_ads = 2131230961;
        public static int image_category = 2131230962;
        public static int image_class = 2131230963;
        public static int image_fb = 2131230964;
        public static int image_gym = 2131230965;
        public static int image_insta = 2131230966;
        public static int image_kids = 2131230967;
        public static int image_link = 2131230968;
        public static int image_music = 2131230969;
        public static int image_out = 2131230970;
        public static int image_trainer = 2131230971;
        public static int image_tw = 2131230972;
        public static int image_video_link = 2131230973;
        public static int image_water = 2131230974;
        public static int image_webcam = 2131230975;
        public static int indicator = 2131230979;
        public static int item_detail_container = 2131230986;
        public static int item_list = 2131230987;
        public static int layout_email = 2131230993;
        public static int layout_fb = 2131230994;
        public static int layout_main = 2131230995;
        public static int layout_phone = 2131230996;
        public static int layout_social = 2131230997;
        public static int layout_time = 2131230998;
        public static int layout_tw = 2131230999;
        public static int layout_web = 2131231000;
        public static int layout_you = 2131231001;
        public static int linear = 2131231008;
        public static int listView_items = 2131231010;
        public static int list_happy_hour = 2131231011;
        public static int list_live_music = 2131231013;
        public static int map1 = 2131231015;
        public static int map2 = 2131231016;
        public static int map3 = 2131231017;
        public static int map4 = 2131231018;
        public static int menu_apply = 2131231044;
        public static int menu_filter = 2131231045;
        public static int menu_home = 2131231046;
        public static int menu_layout = 2131231047;
        public static int menu_search = 2131231048;
        public static int navigation_drawer = 2131231089;
        public static int progressBar1 = 2131231138;
        public static int radio_local = 2131231142;
        public static int radio_tourist = 2131231143;
        public static int sliding_tabs = 2131231187;
        public static int textFromTo = 2131231234;
        public static int textFromToReturn = 2131231235;
        public static int text_1 = 2131231240;
        public static int text_2 = 2131231241;
        public static int text_3 = 2131231242;
        public static int text_4 = 2131231243;
        public static int text_5 = 2131231244;
        public static int text_6 = 2131231245;
        public static int text_7 = 2131231246;
        public static int text_8 = 2131231247;
        public static int text_about = 2131231248;
        public static int text_address = 2131231249;
        public static int text_clock = 2131231250;
        public static int text_desc = 2131231251;
        public static int text_email = 2131231252;
        public static int text_fare_name_1 = 2131231253;
        public static int text_fare_name_2 = 2131231254;
        public static int text_fare_name_3 = 2131231255;
        public static int text_fare_name_4 = 2131231256;
        public static int text_fare_one_1 = 2131231257;
        public static int text_fare_one_2 = 2131231258;
        public static int text_fare_one_3 = 2131231259;
        public static int text_fare_one_4 = 2131231260;
        public static int text_fare_two_1 = 2131231261;
        public static int text_fare_two_2 = 2131231262;
        public static int text_fare_two_3 = 2131231263;
        public static int text_fare_two_4 = 2131231264;
        public static int text_filter = 2131231265;
        public static int text_item = 2131231269;
        public static int text_luggage = 2131231270;
        public static int text_minute = 2131231271;
        public static int text_musician_name = 2131231272;
        public static int text_name = 2131231273;
        public static int text_news = 2131231274;
        public static int text_phone = 2131231275;
        public static int text_sub_title = 2131231276;
        public static int text_tab = 2131231277;
        public static int text_time = 2131231278;
        public static int text_timings = 2131231279;
        public static int text_timings_return = 2131231280;
        public static int text_title = 2131231281;
        public static int text_web = 2131231282;
        public static int text_webcam = 2131231283;
        public static int title = 2131231291;
        public static int toolbar = 2131231295;
        public static int txt_filter_item = 2131231307;
        public static int video1 = 2131231314;
        public static int video2 = 2131231315;
        public static int video3 = 2131231316;
        public static int video4 = 2131231317;
        public static int videoplay1 = 2131231318;
        public static int videoplay2 = 2131231319;
        public static int videoplay3 = 2131231320;
        public static int videoplay4 = 2131231321;
        public static int viewpager = 2131231328;
        public static int viewpager_image = 2131231329;
        public static int viewpager_images = 2131231330;
        public static int viewpager_info = 2131231331;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356;
        public static int activity_splash = 2131427357;
        public static int filter_activity = 2131427375;
        public static int filter_layout_detail = 2131427376;
        public static int fragment_about = 2131427377;
        public static int fragment_category_list = 2131427378;
        public static int fragment_check_type = 2131427379;
        public static int fragment_common_tabs = 2131427380;
        public static int fragment_detail_page = 2131427381;
        public static int fragment_detail_tabs = 2131427382;
        public static int fragment_ferry_detail = 2131427383;
        public static int fragment_fitness = 2131427384;
        public static int fragment_full_image_pager = 2131427385;
        public static int fragment_gallery = 2131427386;
        public static int fragment_happy_hour = 2131427387;
        public static int fragment_home = 2131427388;
        public static int fragment_live_music = 2131427389;
        public static int fragment_maps = 2131427390;
        public static int fragment_maps_detail = 2131427391;
        public static int fragment_navigation_drawer = 2131427392;
        public static int fragment_search = 2131427393;
        public static int fragment_social = 2131427394;
        public static int layout_about = 2131427397;
        public static int layout_about_restaurant = 2131427398;
        public static int layout_category_grid_item = 2131427399;
        public static int layout_contact = 2131427400;
        public static int layout_contact_shopping = 2131427401;
        public static int layout_details_beach = 2131427402;
        public static int layout_filter_detail_item_multi = 2131427403;
        public static int layout_filter_detail_item_single = 2131427404;
        public static int layout_filter_list_item = 2131427405;
        public static int layout_happy_hour_item = 2131427406;
        public static int layout_list_ferry_item = 2131427407;
        public static int layout_list_item = 2131427408;
        public static int layout_list_item_header = 2131427409;
        public static int layout_list_taxi_item = 2131427410;
        public static int layout_list_webcam_item = 2131427411;
        public static int layout_live_music_item = 2131427412;
        public static int layout_menu = 2131427413;
        public static int layout_nav_item = 2131427414;
        public static int layout_other = 2131427415;
        public static int layout_other_third = 2131427416;
        public static int layout_tab = 2131427417;
        public static int layout_video_item = 2131427418;
        public static int popup_layout_first = 2131427476;
    }

    public static final class menu {
        private menu() {}

        public static int menu = 2131558400;
        public static int menu_filter = 2131558401;
        public static int menu_home = 2131558402;
        public static int menu_open_filter = 2131558403;
    }

    public static final class string {
        private string() {}

        public static int about = 2131755035;
        public static int action_search = 2131755036;
        public static int analytics_id = 2131755037;
        public static int app_name = 2131755039;
        public static int base_image_api = 2131755041;
        public static int contact = 2131755079;
        public static int default_notification_channel_desc = 2131755081;
        public static int default_notification_channel_id = 2131755082;
        public static int default_notification_channel_name = 2131755083;
        public static int detail = 2131755085;
        public static int gcm_defaultSenderId = 2131755093;
        public static int gcm_id = 2131755094;
        public static int google_api_key = 2131755095;
        public static int google_app_id = 2131755096;
        public static int google_crash_reporting_api_key = 2131755097;
        public static int google_storage_bucket = 2131755098;
        public static int menu = 2131755142;
        public static int navigation_drawer_close = 2131755205;
        public static int navigation_drawer_open = 2131755206;
        public static int project_id = 2131755216;
        public static int title_filter = 2131755230;
        public static int video = 2131755231;
    }

    public static final class style {
        private style() {}

        public static int AppBaseTheme = 2131820555;

        public static int AppTheme = 2131820556;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] CircleImageView = { 2130903159, 2130903160,
                2130903161 };
        public static int CircleImageView_border_color = 0x00000000;
        public static int CircleImageView_border_overlay = 0x00000001;
        public static int CircleImageView_border_width = 0x00000002;
    }
}
