package com.drasarel.mmbb;

/* aapt-generated file */
public final class R {

	public static final class anim {
		public static final int from_bottom = 2130968576;
		public static final int from_right = 2130968577;
		public static final int popup_bottom_in = 2130968578;
		public static final int popup_bottom_out = 2130968579;
		public static final int popup_fade_in = 2130968580;
		public static final int popup_fade_out = 2130968581;
		public static final int popup_rotation_in = 2130968582;
		public static final int popup_rotation_out = 2130968583;
		public static final int push_down_tk = 2130968584;
		public static final int push_left_in = 2130968585;
		public static final int push_left_out = 2130968586;
		public static final int push_right_in = 2130968587;
		public static final int push_right_out = 2130968588;
		public static final int push_up_tk = 2130968589;
		public static final int slide_in_from_bottom = 2130968590;
		public static final int slide_in_from_top = 2130968591;
		public static final int slide_out_to_bottom = 2130968592;
		public static final int slide_out_to_top = 2130968593;
		public static final int to_left = 2130968594;
		public static final int to_top = 2130968595;
		public static final int umeng_fb_slide_in_from_left = 2130968596;
		public static final int umeng_fb_slide_in_from_right = 2130968597;
		public static final int umeng_fb_slide_out_from_left = 2130968598;
		public static final int umeng_fb_slide_out_from_right = 2130968599;
	}

	public static final class attr {
		public static final int action = 2130771968;
		public static final int actionVisiable = 2130771970;
		public static final int back = 2130771969;
		public static final int behindOffset = 2130771995;
		public static final int behindScrollScale = 2130771997;
		public static final int behindWidth = 2130771996;
		public static final int border_color = 2130771972;
		public static final int border_colors = 2130772013;
		public static final int border_width = 2130771971;
		public static final int border_widths = 2130772012;
		public static final int collapsedHeight = 2130772006;
		public static final int corner_radius = 2130772011;
		public static final int dragView = 2130772010;
		public static final int fadeColor = 2130772008;
		public static final int fadeDegree = 2130772003;
		public static final int fadeEnabled = 2130772002;
		public static final int flingVelocity = 2130772009;
		public static final int fontFamily = 2130772032;
		public static final int iconOff = 2130772022;
		public static final int iconOn = 2130772021;
		public static final int is_oval = 2130772015;
		public static final int mode = 2130771992;
		public static final int ptrAdapterViewBackground = 2130771989;
		public static final int ptrAnimationStyle = 2130771985;
		public static final int ptrDrawable = 2130771979;
		public static final int ptrDrawableBottom = 2130771991;
		public static final int ptrDrawableEnd = 2130771981;
		public static final int ptrDrawableStart = 2130771980;
		public static final int ptrDrawableTop = 2130771990;
		public static final int ptrHeaderBackground = 2130771974;
		public static final int ptrHeaderSubTextColor = 2130771976;
		public static final int ptrHeaderTextAppearance = 2130771983;
		public static final int ptrHeaderTextColor = 2130771975;
		public static final int ptrListViewExtrasEnabled = 2130771987;
		public static final int ptrMode = 2130771977;
		public static final int ptrOverScroll = 2130771982;
		public static final int ptrRefreshableViewBackground = 2130771973;
		public static final int ptrRotateDrawableWhilePulling = 2130771988;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130771986;
		public static final int ptrShowIndicator = 2130771978;
		public static final int ptrSubHeaderTextAppearance = 2130771984;
		public static final int round_background = 2130772014;
		public static final int selectorDrawable = 2130772005;
		public static final int selectorEnabled = 2130772004;
		public static final int shadowDrawable = 2130772000;
		public static final int shadowHeight = 2130772007;
		public static final int shadowWidth = 2130772001;
		public static final int switchMinWidth = 2130772025;
		public static final int switchPadding = 2130772026;
		public static final int switchStyle = 2130772016;
		public static final int switchTextAppearance = 2130772024;
		public static final int textAllCaps = 2130772036;
		public static final int textAppearance = 2130772027;
		public static final int textColor = 2130772028;
		public static final int textColorHighlight = 2130772033;
		public static final int textColorHint = 2130772034;
		public static final int textColorLink = 2130772035;
		public static final int textOff = 2130772020;
		public static final int textOn = 2130772019;
		public static final int textSize = 2130772029;
		public static final int textStyle = 2130772030;
		public static final int thumb = 2130772017;
		public static final int thumbTextPadding = 2130772023;
		public static final int touchModeAbove = 2130771998;
		public static final int touchModeBehind = 2130771999;
		public static final int track = 2130772018;
		public static final int typeface = 2130772031;
		public static final int viewAbove = 2130771993;
		public static final int viewBehind = 2130771994;
	}

	public static final class color {
		public static final int all_bg = 2131099655;
		public static final int app_bg = 2131099652;
		public static final int beige = 2131099677;
		public static final int black = 2131099674;
		public static final int black50 = 2131099676;
		public static final int bottom_item_line_color = 2131099648;
		public static final int dark_gray = 2131099679;
		public static final int dark_green = 2131099678;
		public static final int dark_slate_gray = 2131099675;
		public static final int delete_zone_bg = 2131099697;
		public static final int gold = 2131099672;
		public static final int gray = 2131099671;
		public static final int green = 2131099669;
		public static final int home_page_bg = 2131099700;
		public static final int home_page_text_gray = 2131099699;
		public static final int home_page_text_pink = 2131099698;
		public static final int hospital_item_line = 2131099666;
		public static final int item_menu_bg = 2131099665;
		public static final int item_normal_line_bg = 2131099662;
		public static final int item_pressed_bg = 2131099663;
		public static final int item_pressed_line_bg = 2131099664;
		public static final int light_blue = 2131099684;
		public static final int light_gray = 2131099680;
		public static final int light_green = 2131099682;
		public static final int light_orange = 2131099683;
		public static final int light_red = 2131099681;
		public static final int line_1 = 2131099660;
		public static final int line_2 = 2131099661;
		public static final int orange = 2131099673;
		public static final int possible_result_points = 2131099694;
		public static final int red = 2131099668;
		public static final int result_minor_text = 2131099695;
		public static final int result_points = 2131099696;
		public static final int result_view = 2131099693;
		public static final int text_green = 2131099659;
		public static final int text_red = 2131099656;
		public static final int text_warn_green = 2131099658;
		public static final int text_warn_red = 2131099657;
		public static final int title_button_color_gray = 2131099650;
		public static final int title_color_white = 2131099649;
		public static final int top_bar_bg = 2131099654;
		public static final int top_btn_txt_colors = 2131099651;
		public static final int transparent = 2131099667;
		public static final int umeng_fb_color_btn_normal = 2131099702;
		public static final int umeng_fb_color_btn_pressed = 2131099701;
		public static final int viewfinder_mask = 2131099692;
		public static final int vpi__background_holo_light = 2131099685;
		public static final int vpi__bright_foreground_disabled_holo_dark = 2131099688;
		public static final int vpi__bright_foreground_disabled_holo_light = 2131099689;
		public static final int vpi__bright_foreground_holo_dark = 2131099686;
		public static final int vpi__bright_foreground_holo_light = 2131099687;
		public static final int vpi__bright_foreground_inverse_holo_dark = 2131099690;
		public static final int vpi__bright_foreground_inverse_holo_light = 2131099691;
		public static final int warn_time_title = 2131099653;
		public static final int white = 2131099670;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131165184;
		public static final int activity_vertical_margin = 2131165185;
		public static final int header_footer_left_right_padding = 2131165189;
		public static final int header_footer_top_bottom_padding = 2131165190;
		public static final int indicator_corner_radius = 2131165187;
		public static final int indicator_internal_padding = 2131165188;
		public static final int indicator_right_padding = 2131165186;
	}

	public static final class drawable {
		public static final int a = 2130837504;
		public static final int action_sheet_bg = 2130837505;
		public static final int article_bg = 2130837506;
		public static final int article_clicked_bg = 2130837507;
		public static final int article_time_text_selector = 2130837508;
		public static final int b = 2130837509;
		public static final int bar_article_record = 2130837510;
		public static final int bar_message_hospital = 2130837511;
		public static final int bg_mood_time_item_new = 2130837512;
		public static final int bg_mood_title_item = 2130837513;
		public static final int bottom_bar_selector = 2130837514;
		public static final int bottom_tab_icon_0_selector = 2130837515;
		public static final int bottom_tab_icon_1_selector = 2130837516;
		public static final int bottom_tab_icon_2_selector = 2130837517;
		public static final int bottom_tab_icon_3_selector = 2130837518;
		public static final int bottom_tab_icon_4_selector = 2130837519;
		public static final int bottom_tab_icon_5_selector = 2130837520;
		public static final int bottom_text_selector = 2130837521;
		public static final int browse_detail_item_selector = 2130837522;
		public static final int browse_item_bg_normal = 2130837523;
		public static final int browse_item_bg_pressed = 2130837524;
		public static final int browse_record_flag = 2130837525;
		public static final int btn_collect = 2130837526;
		public static final int btn_collect_normal = 2130837527;
		public static final int btn_collect_pressed = 2130837528;
		public static final int btn_gw_normal = 2130837529;
		public static final int btn_gw_pressed = 2130837530;
		public static final int btn_gw_selector = 2130837531;
		public static final int btn_message_bg_normal = 2130837532;
		public static final int btn_message_bg_pressed = 2130837533;
		public static final int btn_message_selector = 2130837534;
		public static final int btn_record = 2130837535;
		public static final int btn_record_l = 2130837536;
		public static final int btn_service_hospital_bg_selector = 2130837537;
		public static final int btn_voice = 2130837538;
		public static final int btn_warn_community_bg = 2130837539;
		public static final int btn_warn_record_bg = 2130837540;
		public static final int btn_yw_normal = 2130837541;
		public static final int btn_yw_pressed = 2130837542;
		public static final int btn_yw_selector = 2130837543;
		public static final int button_blue = 2130837544;
		public static final int button_dark = 2130837545;
		public static final int button_dark_gray = 2130837546;
		public static final int button_light_gray = 2130837547;
		public static final int button_normal = 2130837548;
		public static final int c = 2130837549;
		public static final int cb_bg_normal = 2130837550;
		public static final int cb_bg_pressed = 2130837551;
		public static final int cb_check_message_selector = 2130837552;
		public static final int change_photo_bg = 2130837553;
		public static final int collect_btn_selector = 2130837554;
		public static final int collect_def = 2130837555;
		public static final int collect_pressed = 2130837556;
		public static final int column_bg = 2130837557;
		public static final int column_btn_bg_normal = 2130837558;
		public static final int column_btn_bg_pressed = 2130837559;
		public static final int column_pressed = 2130837560;
		public static final int congratulations = 2130837561;
		public static final int date_bg = 2130837562;
		public static final int default_btn_selector = 2130837563;
		public static final int default_ptr_flip = 2130837564;
		public static final int default_ptr_rotate = 2130837565;
		public static final int doctor_def = 2130837566;
		public static final int doctor_recommend_left = 2130837567;
		public static final int doctor_recommend_right = 2130837568;
		public static final int dot = 2130837569;
		public static final int fgx = 2130837570;
		public static final int grid_view_item_bg_normal = 2130837571;
		public static final int grid_view_item_bg_pressed = 2130837572;
		public static final int grid_view_item_bg_selector = 2130837573;
		public static final int guide_bg_normal = 2130837574;
		public static final int guide_bg_pressed = 2130837575;
		public static final int guide_btn_selector = 2130837576;
		public static final int guide_dot_black = 2130837577;
		public static final int guide_dot_white = 2130837578;
		public static final int homepage_article_inter_line = 2130837579;
		public static final int homepage_channel_bg = 2130837580;
		public static final int homepage_circle = 2130837581;
		public static final int homepage_ver_line = 2130837582;
		public static final int hospital_column_bar_selector = 2130837583;
		public static final int hospital_flag = 2130837584;
		public static final int hospital_item_bg_normal = 2130837585;
		public static final int hospital_item_bg_pressed = 2130837586;
		public static final int hospital_item_bg_selector = 2130837587;
		public static final int hospital_search_bg = 2130837588;
		public static final int hospital_search_bg_selector = 2130837589;
		public static final int hospital_search_def = 2130837590;
		public static final int hospital_search_item_bg_normal = 2130837591;
		public static final int hospital_search_item_bg_pressed = 2130837592;
		public static final int hospital_search_item_bg_selector = 2130837593;
		public static final int hospital_search_on = 2130837594;
		public static final int ic_launcher = 2130837595;
		public static final int ic_notify = 2130837596;
		public static final int ic_pulltorefresh_arrow = 2130837597;
		public static final int ic_pulltorefresh_arrow_up = 2130837598;
		public static final int icon_phone = 2130837599;
		public static final int indicator_arrow = 2130837600;
		public static final int indicator_bg_bottom = 2130837601;
		public static final int indicator_bg_top = 2130837602;
		public static final int input_bg = 2130837603;
		public static final int input_btn_normal = 2130837604;
		public static final int layout_bg = 2130837605;
		public static final int line_divider = 2130837606;
		public static final int list_content_item_bg_normal = 2130837607;
		public static final int list_content_item_bg_pressed = 2130837608;
		public static final int list_content_item_bg_radius_normal = 2130837609;
		public static final int list_content_item_bg_radius_pressed = 2130837610;
		public static final int list_content_item_bg_radius_selector = 2130837611;
		public static final int list_content_item_bg_selector = 2130837612;
		public static final int list_item_bg_normal = 2130837613;
		public static final int list_item_bg_pressed = 2130837614;
		public static final int list_item_bg_selector = 2130837615;
		public static final int list_item_text_color_selector = 2130837616;
		public static final int location_flag = 2130837617;
		public static final int longin_btn_normal = 2130837618;
		public static final int longin_btn_pressed = 2130837619;
		public static final int menu_btn_normal = 2130837620;
		public static final int menu_collect = 2130837621;
		public static final int menu_line = 2130837622;
		public static final int menu_message = 2130837623;
		public static final int menu_setting = 2130837624;
		public static final int mm_title_functionframe_line = 2130837625;
		public static final int mm_title_functionframe_pressed = 2130837626;
		public static final int my_message_num_bg = 2130837627;
		public static final int popup = 2130837628;
		public static final int popup_bg = 2130837629;
		public static final int qr_share = 2130837630;
		public static final int quickaction_slider_background = 2130837631;
		public static final int radio_buttong_bg = 2130837632;
		public static final int record_content = 2130837633;
		public static final int record_time = 2130837634;
		public static final int refresh_down = 2130837635;
		public static final int refresh_selector = 2130837636;
		public static final int refresh_up = 2130837637;
		public static final int service_hospital_def = 2130837638;
		public static final int service_hospital_on = 2130837639;
		public static final int setting_btn_normal = 2130837640;
		public static final int setting_switch_selector = 2130837641;
		public static final int shape_left = 2130837642;
		public static final int shape_right = 2130837643;
		public static final int switch_bg_disabled_holo_dark = 2130837644;
		public static final int switch_bg_disabled_holo_light = 2130837645;
		public static final int switch_bg_focused_holo_dark = 2130837646;
		public static final int switch_bg_focused_holo_light = 2130837647;
		public static final int switch_bg_holo_dark = 2130837648;
		public static final int switch_bg_holo_light = 2130837649;
		public static final int switch_inner_holo_dark = 2130837650;
		public static final int switch_inner_holo_light = 2130837651;
		public static final int switch_off = 2130837652;
		public static final int switch_on = 2130837653;
		public static final int switch_thumb_activated_holo_dark = 2130837654;
		public static final int switch_thumb_activated_holo_light = 2130837655;
		public static final int switch_thumb_disabled_holo_dark = 2130837656;
		public static final int switch_thumb_disabled_holo_light = 2130837657;
		public static final int switch_thumb_holo_dark = 2130837658;
		public static final int switch_thumb_holo_light = 2130837659;
		public static final int switch_thumb_pressed_holo_dark = 2130837660;
		public static final int switch_thumb_pressed_holo_light = 2130837661;
		public static final int switch_track_holo_dark = 2130837662;
		public static final int switch_track_holo_light = 2130837663;
		public static final int tab_btn_bg_normal = 2130837664;
		public static final int tab_btn_bg_pressed = 2130837665;
		public static final int tab_btn_icon_0 = 2130837666;
		public static final int tab_btn_icon_0_pressed = 2130837667;
		public static final int tab_btn_icon_1 = 2130837668;
		public static final int tab_btn_icon_1_pressed = 2130837669;
		public static final int tab_btn_icon_2 = 2130837670;
		public static final int tab_btn_icon_2_pressed = 2130837671;
		public static final int tab_btn_icon_3 = 2130837672;
		public static final int tab_btn_icon_3_pressed = 2130837673;
		public static final int tab_desk_flag_ = 2130837674;
		public static final int tab_doctor_flag = 2130837675;
		public static final int tab_exam_flag = 2130837676;
		public static final int tab_expert_flag = 2130837677;
		public static final int tab_hosiptal_flag = 2130837678;
		public static final int tab_service_flag = 2130837679;
		public static final int thumb = 2130837680;
		public static final int tip = 2130837681;
		public static final int title_btn_action_selector = 2130837682;
		public static final int title_btn_back_selector = 2130837683;
		public static final int title_function_bg = 2130837684;
		public static final int title_image_def = 2130837685;
		public static final int title_list_selector = 2130837686;
		public static final int top_bar_shape = 2130837687;
		public static final int umeng_common_gradient_green = 2130837688;
		public static final int umeng_common_gradient_orange = 2130837689;
		public static final int umeng_common_gradient_red = 2130837690;
		public static final int umeng_fb_arrow_right = 2130837691;
		public static final int umeng_fb_back_normal = 2130837692;
		public static final int umeng_fb_back_selected = 2130837693;
		public static final int umeng_fb_back_selector = 2130837694;
		public static final int umeng_fb_bar_bg = 2130837695;
		public static final int umeng_fb_btn_bg_selector = 2130837696;
		public static final int umeng_fb_conversation_bg = 2130837697;
		public static final int umeng_fb_gradient_green = 2130837698;
		public static final int umeng_fb_gradient_orange = 2130837699;
		public static final int umeng_fb_gray_frame = 2130837700;
		public static final int umeng_fb_list_item = 2130837701;
		public static final int umeng_fb_list_item_pressed = 2130837702;
		public static final int umeng_fb_list_item_selector = 2130837703;
		public static final int umeng_fb_logo = 2130837704;
		public static final int umeng_fb_point_new = 2130837705;
		public static final int umeng_fb_point_normal = 2130837706;
		public static final int umeng_fb_reply_left_bg = 2130837707;
		public static final int umeng_fb_reply_right_bg = 2130837708;
		public static final int umeng_fb_see_list_normal = 2130837709;
		public static final int umeng_fb_see_list_pressed = 2130837710;
		public static final int umeng_fb_see_list_selector = 2130837711;
		public static final int umeng_fb_statusbar_icon = 2130837712;
		public static final int umeng_fb_submit_selector = 2130837713;
		public static final int umeng_fb_tick_normal = 2130837714;
		public static final int umeng_fb_tick_selected = 2130837715;
		public static final int umeng_fb_tick_selector = 2130837716;
		public static final int umeng_fb_top_banner = 2130837717;
		public static final int umeng_fb_user_bubble = 2130837718;
		public static final int umeng_fb_write_normal = 2130837719;
		public static final int umeng_fb_write_pressed = 2130837720;
		public static final int umeng_fb_write_selector = 2130837721;
		public static final int umeng_update_btn_check_off_focused_holo_light = 2130837722;
		public static final int umeng_update_btn_check_off_holo_light = 2130837723;
		public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837724;
		public static final int umeng_update_btn_check_on_focused_holo_light = 2130837725;
		public static final int umeng_update_btn_check_on_holo_light = 2130837726;
		public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837727;
		public static final int umeng_update_button_cancel_bg_focused = 2130837728;
		public static final int umeng_update_button_cancel_bg_normal = 2130837729;
		public static final int umeng_update_button_cancel_bg_selector = 2130837730;
		public static final int umeng_update_button_cancel_bg_tap = 2130837731;
		public static final int umeng_update_button_check_selector = 2130837732;
		public static final int umeng_update_button_close_bg_selector = 2130837733;
		public static final int umeng_update_button_ok_bg_focused = 2130837734;
		public static final int umeng_update_button_ok_bg_normal = 2130837735;
		public static final int umeng_update_button_ok_bg_selector = 2130837736;
		public static final int umeng_update_button_ok_bg_tap = 2130837737;
		public static final int umeng_update_close_bg_normal = 2130837738;
		public static final int umeng_update_close_bg_tap = 2130837739;
		public static final int umeng_update_dialog_bg = 2130837740;
		public static final int umeng_update_title_bg = 2130837741;
		public static final int umeng_update_wifi_disable = 2130837742;
		public static final int user_head = 2130837743;
		public static final int user_info_item_bg_normal = 2130837744;
		public static final int user_info_item_bg_selector = 2130837745;
		public static final int user_info_menu = 2130837746;
		public static final int vertical_line = 2130837747;
		public static final int vip_flag = 2130837748;
		public static final int warm_close_selector = 2130837749;
		public static final int warm_closed = 2130837750;
		public static final int warm_closed_pressed = 2130837751;
		public static final int warn = 2130837752;
		public static final int warn_exchange_btn_normal = 2130837753;
		public static final int warn_exchange_btn_selector = 2130837754;
		public static final int warn_my_date_bg = 2130837755;
		public static final int warn_record_btn_normal = 2130837756;
		public static final int warn_record_btn_pressed = 2130837757;
		public static final int warn_record_btn_selector = 2130837758;
		public static final int warn_top_content_bg = 2130837759;
		public static final int week_detail_item_bg = 2130837760;
		public static final int welcome1 = 2130837761;
		public static final int welcome2 = 2130837762;
		public static final int welcome3 = 2130837763;
		public static final int welcome4 = 2130837764;
		public static final int welcome_bg = 2130837765;
		public static final int wheel_bg = 2130837766;
		public static final int wheel_val = 2130837767;
	}

	public static final class id {
		public static final int about_us = 2131034167;
		public static final int article_content_wrapper = 2131034197;
		public static final int bar_action_btn = 2131034356;
		public static final int bar_action_record = 2131034357;
		public static final int bar_action_record_l = 2131034358;
		public static final int bar_article_collect = 2131034359;
		public static final int bar_back_btn = 2131034355;
		public static final int bar_dredge_service = 2131034362;
		public static final int bar_into_record = 2131034360;
		public static final int bar_title = 2131034363;
		public static final int bar_user_info_menu = 2131034361;
		public static final int both = 2131034118;
		public static final int btn_get_code = 2131034180;
		public static final int btn_input = 2131034152;
		public static final int btn_item = 2131034270;
		public static final int btn_item_five = 2131034214;
		public static final int btn_item_four = 2131034212;
		public static final int btn_item_one = 2131034206;
		public static final int btn_item_three = 2131034210;
		public static final int btn_item_two = 2131034208;
		public static final int btn_lonin = 2131034156;
		public static final int btn_message_cancel = 2131034188;
		public static final int btn_message_delete = 2131034187;
		public static final int btn_on_off = 2131034350;
		public static final int btn_save = 2131034404;
		public static final int btn_search = 2131034347;
		public static final int btn_service_hospital = 2131034244;
		public static final int btn_submit = 2131034181;
		public static final int btn_visitor_lonin = 2131034240;
		public static final int btn_warm_close = 2131034401;
		public static final int btn_warn_record = 2131034265;
		public static final int button = 2131034248;
		public static final int category_line = 2131034143;
		public static final int day = 2131034354;
		public static final int details = 2131034183;
		public static final int disabled = 2131034115;
		public static final int el_hospital = 2131034194;
		public static final int et_code = 2131034179;
		public static final int et_date = 2131034148;
		public static final int et_input = 2131034346;
		public static final int et_input_content = 2131034150;
		public static final int et_phone = 2131034178;
		public static final int exam = 2131034242;
		public static final int exam_item_image = 2131034235;
		public static final int exam_item_title = 2131034234;
		public static final int expandable = 2131034133;
		public static final int expandable_toggle_button = 2131034132;
		public static final int fl_inner = 2131034228;
		public static final int flag = 2131034272;
		public static final int flip = 2131034123;
		public static final int forgot_password = 2131034157;
		public static final int fullscreen = 2131034127;
		public static final int gone = 2131034114;
		public static final int gridview = 2131034130;
		public static final int gv_column = 2131034238;
		public static final int ib_change_photo_cancel = 2131034220;
		public static final int ib_change_photo_fromalbum = 2131034219;
		public static final int ib_change_photo_take = 2131034218;
		public static final int icon = 2131034199;
		public static final int icon_0 = 2131034284;
		public static final int icon_1 = 2131034290;
		public static final int icon_2 = 2131034296;
		public static final int icon_3 = 2131034302;
		public static final int icon_4 = 2131034308;
		public static final int icon_5 = 2131034314;
		public static final int image_tip = 2131034239;
		public static final int image_view = 2131034236;
		public static final int info_name = 2131034176;
		public static final int info_submit = 2131034177;
		public static final int invisible = 2131034113;
		public static final int iv = 2131034247;
		public static final int iv_article_inter_line = 2131034203;
		public static final int iv_column = 2131034162;
		public static final int iv_congratulations = 2131034252;
		public static final int iv_divider_0 = 2131034287;
		public static final int iv_divider_1 = 2131034293;
		public static final int iv_divider_2 = 2131034299;
		public static final int iv_divider_3 = 2131034305;
		public static final int iv_divider_4 = 2131034311;
		public static final int iv_divider_5 = 2131034317;
		public static final int iv_empty = 2131034342;
		public static final int iv_head = 2131034349;
		public static final int iv_icon = 2131034165;
		public static final int iv_menu = 2131034399;
		public static final int iv_title_image = 2131034215;
		public static final int iv_wrapper = 2131034198;
		public static final int iv_wrapper_0 = 2131034283;
		public static final int iv_wrapper_1 = 2131034289;
		public static final int iv_wrapper_2 = 2131034295;
		public static final int iv_wrapper_3 = 2131034301;
		public static final int iv_wrapper_4 = 2131034307;
		public static final int iv_wrapper_5 = 2131034313;
		public static final int last_menstrual_period_date = 2131034227;
		public static final int left = 2131034124;
		public static final int listView = 2131034237;
		public static final int ll = 2131034243;
		public static final int ll_articles = 2131034223;
		public static final int ll_articles_wrapper = 2131034281;
		public static final int ll_bottom_bar = 2131034185;
		public static final int ll_change_photo = 2131034217;
		public static final int ll_check = 2131034324;
		public static final int ll_column_bar = 2131034182;
		public static final int ll_content = 2131034153;
		public static final int ll_contentLayout = 2131034147;
		public static final int ll_date = 2131034333;
		public static final int ll_delete = 2131034186;
		public static final int ll_extra_article_wrapper = 2131034318;
		public static final int ll_extra_channels_wrapper = 2131034319;
		public static final int ll_first_channel_wrapper = 2131034280;
		public static final int ll_layout = 2131034224;
		public static final int ll_left_zone = 2131034275;
		public static final int ll_message = 2131034323;
		public static final int ll_mid_zone = 2131034278;
		public static final int ll_right_zone = 2131034279;
		public static final int ll_scroll_left = 2131034140;
		public static final int ll_scroll_right = 2131034142;
		public static final int ll_sy_time = 2131034253;
		public static final int ll_title = 2131034398;
		public static final int ll_title_introduction = 2131034200;
		public static final int ll_top_time = 2131034255;
		public static final int ll_user = 2131034395;
		public static final int ll_warn_btn = 2131034263;
		public static final int load_more_footer = 2131034267;
		public static final int load_more_progressBar = 2131034269;
		public static final int lv_articles = 2131034146;
		public static final int lv_collect = 2131034171;
		public static final int lv_home_page = 2131034245;
		public static final int mColumnHorizontalScrollView = 2131034137;
		public static final int mRadioGroup_content = 2131034141;
		public static final int mViewPager = 2131034144;
		public static final int main_pull_refresh_view = 2131034158;
		public static final int manualOnly = 2131034119;
		public static final int margin = 2131034126;
		public static final int month = 2131034353;
		public static final int password = 2131034155;
		public static final int password_again = 2131034174;
		public static final int password_email = 2131034184;
		public static final int password_new = 2131034173;
		public static final int password_old = 2131034172;
		public static final int password_submit = 2131034175;
		public static final int pick_date = 2131034191;
		public static final int pullDownFromTop = 2131034120;
		public static final int pullFromEnd = 2131034117;
		public static final int pullFromStart = 2131034116;
		public static final int pullUpFromBottom = 2131034121;
		public static final int pull_to_load_image = 2131034341;
		public static final int pull_to_load_progress = 2131034340;
		public static final int pull_to_load_text = 2131034343;
		public static final int pull_to_refresh_header = 2131034339;
		public static final int pull_to_refresh_image = 2131034229;
		public static final int pull_to_refresh_progress = 2131034230;
		public static final int pull_to_refresh_sub_text = 2131034232;
		public static final int pull_to_refresh_text = 2131034231;
		public static final int pull_to_refresh_updated_at = 2131034344;
		public static final int right = 2131034125;
		public static final int rl_article_wrapper_0 = 2131034282;
		public static final int rl_article_wrapper_1 = 2131034288;
		public static final int rl_article_wrapper_2 = 2131034294;
		public static final int rl_article_wrapper_3 = 2131034300;
		public static final int rl_article_wrapper_4 = 2131034306;
		public static final int rl_article_wrapper_5 = 2131034312;
		public static final int rl_bottom_0 = 2131034205;
		public static final int rl_bottom_1 = 2131034207;
		public static final int rl_bottom_2 = 2131034209;
		public static final int rl_bottom_3 = 2131034211;
		public static final int rl_bottom_4 = 2131034213;
		public static final int rl_column = 2131034136;
		public static final int rl_columns = 2131034145;
		public static final int rl_contentLayout = 2131034328;
		public static final int rl_flag = 2131034327;
		public static final int rl_input_content = 2131034149;
		public static final int rl_layout = 2131034241;
		public static final int rl_line = 2131034159;
		public static final int rl_record_time = 2131034330;
		public static final int rl_search = 2131034345;
		public static final int rl_timer_shaft = 2131034332;
		public static final int rl_title = 2131034320;
		public static final int rl_top = 2131034400;
		public static final int rl_top_content = 2131034251;
		public static final int rl_top_layout = 2131034394;
		public static final int rl_warn_article = 2131034261;
		public static final int rotate = 2131034122;
		public static final int scroll = 2131034337;
		public static final int scrollview = 2131034131;
		public static final int search = 2131034192;
		public static final int selected_view = 2131034134;
		public static final int setting_item_title = 2131034348;
		public static final int setting_list_view = 2131034190;
		public static final int shade_left = 2131034139;
		public static final int shade_right = 2131034138;
		public static final int slidingmenu = 2131034233;
		public static final int tag_first = 2131034128;
		public static final int tag_second = 2131034129;
		public static final int text_view = 2131034196;
		public static final int timePicker1 = 2131034351;
		public static final int title_list = 2131034204;
		public static final int top_bar = 2131034135;
		public static final int top_bar_shape = 2131034168;
		public static final int top_back_button = 2131034405;
		public static final int top_line = 2131034268;
		public static final int tracks = 2131034338;
		public static final int tv_acticle_title = 2131034169;
		public static final int tv_article_introduction = 2131034202;
		public static final int tv_article_introduction_0 = 2131034286;
		public static final int tv_article_introduction_1 = 2131034292;
		public static final int tv_article_introduction_2 = 2131034298;
		public static final int tv_article_introduction_3 = 2131034304;
		public static final int tv_article_introduction_4 = 2131034310;
		public static final int tv_article_introduction_5 = 2131034316;
		public static final int tv_article_title = 2131034201;
		public static final int tv_article_title_0 = 2131034285;
		public static final int tv_article_title_1 = 2131034291;
		public static final int tv_article_title_2 = 2131034297;
		public static final int tv_article_title_3 = 2131034303;
		public static final int tv_article_title_4 = 2131034309;
		public static final int tv_article_title_5 = 2131034315;
		public static final int tv_channel_date = 2131034222;
		public static final int tv_channel_title = 2131034221;
		public static final int tv_check_content = 2131034326;
		public static final int tv_check_title = 2131034325;
		public static final int tv_column = 2131034164;
		public static final int tv_content = 2131034249;
		public static final int tv_date = 2131034321;
		public static final int tv_hospital = 2131034271;
		public static final int tv_lanmu_date = 2131034335;
		public static final int tv_lanmu_title = 2131034334;
		public static final int tv_location = 2131034273;
		public static final int tv_message_num = 2131034163;
		public static final int tv_name = 2131034396;
		public static final int tv_no_collect = 2131034189;
		public static final int tv_no_data = 2131034160;
		public static final int tv_period = 2131034276;
		public static final int tv_phone = 2131034397;
		public static final int tv_record = 2131034264;
		public static final int tv_record_time = 2131034331;
		public static final int tv_record_title = 2131034329;
		public static final int tv_residue_number = 2131034151;
		public static final int tv_sub_period = 2131034277;
		public static final int tv_sy_time = 2131034254;
		public static final int tv_text = 2131034193;
		public static final int tv_time = 2131034250;
		public static final int tv_title = 2131034166;
		public static final int tv_title_1 = 2131034256;
		public static final int tv_title_2 = 2131034257;
		public static final int tv_title_3 = 2131034258;
		public static final int tv_title_4 = 2131034259;
		public static final int tv_title_5 = 2131034260;
		public static final int tv_title_des = 2131034216;
		public static final int tv_type = 2131034322;
		public static final int tv_version = 2131034195;
		public static final int tv_warm_hospital = 2131034403;
		public static final int tv_warn_article = 2131034262;
		public static final int umeng_common_icon_view = 2131034364;
		public static final int umeng_common_notification = 2131034368;
		public static final int umeng_common_notification_controller = 2131034365;
		public static final int umeng_common_progress_bar = 2131034371;
		public static final int umeng_common_progress_text = 2131034370;
		public static final int umeng_common_rich_notification_cancel = 2131034367;
		public static final int umeng_common_rich_notification_continue = 2131034366;
		public static final int umeng_common_title = 2131034369;
		public static final int umeng_fb_back = 2131034373;
		public static final int umeng_fb_contact_header = 2131034372;
		public static final int umeng_fb_contact_info = 2131034375;
		public static final int umeng_fb_contact_update_at = 2131034376;
		public static final int umeng_fb_conversation_contact_entry = 2131034378;
		public static final int umeng_fb_conversation_header = 2131034377;
		public static final int umeng_fb_conversation_list_wrapper = 2131034379;
		public static final int umeng_fb_conversation_umeng_logo = 2131034384;
		public static final int umeng_fb_list_reply_header = 2131034385;
		public static final int umeng_fb_reply_content = 2131034383;
		public static final int umeng_fb_reply_content_wrapper = 2131034381;
		public static final int umeng_fb_reply_date = 2131034386;
		public static final int umeng_fb_reply_list = 2131034380;
		public static final int umeng_fb_save = 2131034374;
		public static final int umeng_fb_send = 2131034382;
		public static final int umeng_update_content = 2131034389;
		public static final int umeng_update_id_cancel = 2131034392;
		public static final int umeng_update_id_check = 2131034390;
		public static final int umeng_update_id_close = 2131034388;
		public static final int umeng_update_id_ignore = 2131034393;
		public static final int umeng_update_id_ok = 2131034391;
		public static final int umeng_update_wifi_indicator = 2131034387;
		public static final int username = 2131034154;
		public static final int v_divider = 2131034266;
		public static final int view_pager = 2131034246;
		public static final int vip_flag = 2131034161;
		public static final int visible = 2131034112;
		public static final int warm_content = 2131034402;
		public static final int warn_item_time = 2131034226;
		public static final int warn_item_time_flag = 2131034225;
		public static final int warn_item_title = 2131034274;
		public static final int warn_list_view = 2131034336;
		public static final int web_view = 2131034170;
		public static final int year = 2131034352;
	}

	public static final class layout {
		public static final int a_activity_detail = 2130903040;
		public static final int a_activity_input_record = 2130903041;
		public static final int a_activity_login = 2130903042;
		public static final int a_activity_my_record = 2130903043;
		public static final int a_column_grid_view_item = 2130903044;
		public static final int action_item = 2130903045;
		public static final int activity_about = 2130903046;
		public static final int activity_article_detail = 2130903047;
		public static final int activity_collect = 2130903048;
		public static final int activity_edit_password = 2130903049;
		public static final int activity_edit_user_info = 2130903050;
		public static final int activity_forgot_password = 2130903051;
		public static final int activity_hospital = 2130903052;
		public static final int activity_info_detail = 2130903053;
		public static final int activity_init_password = 2130903054;
		public static final int activity_main = 2130903055;
		public static final int activity_message = 2130903056;
		public static final int activity_my_setting = 2130903057;
		public static final int activity_my_userinfo = 2130903058;
		public static final int activity_select_time = 2130903059;
		public static final int activity_service_hospital = 2130903060;
		public static final int activity_setting = 2130903061;
		public static final int activity_statement = 2130903062;
		public static final int activity_welcome = 2130903063;
		public static final int article_home_page = 2130903064;
		public static final int article_popup = 2130903065;
		public static final int bottom_bar = 2130903066;
		public static final int browse_record_list_view_detail_item = 2130903067;
		public static final int change_photo = 2130903068;
		public static final int channel_home_page = 2130903069;
		public static final int column_title_item = 2130903070;
		public static final int dialog_clear_cache = 2130903071;
		public static final int dialog_last_menstrual_period = 2130903072;
		public static final int doctor_list_view_detail_item = 2130903073;
		public static final int drasarel_pull_to_refresh_header_horizontal = 2130903074;
		public static final int drasarel_pull_to_refresh_header_vertical = 2130903075;
		public static final int drasarel_slidingmenu = 2130903076;
		public static final int exam_list_view_item = 2130903077;
		public static final int exam_list_view_item_detail_image_view = 2130903078;
		public static final int frag_exam = 2130903079;
		public static final int frag_home_temp = 2130903080;
		public static final int frag_hospital_erji = 2130903081;
		public static final int frag_hospital_info = 2130903082;
		public static final int frag_unlogin = 2130903083;
		public static final int frag_visitor_hospital_info = 2130903084;
		public static final int frag_warn_temp = 2130903085;
		public static final int guide = 2130903086;
		public static final int guide_list_view_detail_item = 2130903087;
		public static final int header_home_page = 2130903088;
		public static final int homepage_footer = 2130903089;
		public static final int hospital_column_bar = 2130903090;
		public static final int hospital_column_bar_item_1 = 2130903091;
		public static final int hospital_column_bar_item_2 = 2130903092;
		public static final int hospital_service_child_item = 2130903093;
		public static final int hospital_service_section_item = 2130903094;
		public static final int info_list_view_item = 2130903095;
		public static final int item_home_page = 2130903096;
		public static final int layout_list_view_empty = 2130903097;
		public static final int menu_list_view_item = 2130903098;
		public static final int more_grid_view_item = 2130903099;
		public static final int my_message_detail_item = 2130903100;
		public static final int my_record_list_view_item = 2130903101;
		public static final int my_warn_list_view_item = 2130903102;
		public static final int quickaction = 2130903103;
		public static final int refresh_footer = 2130903104;
		public static final int refresh_header = 2130903105;
		public static final int search_layout = 2130903106;
		public static final int setting_list_view_item = 2130903107;
		public static final int test_listview = 2130903108;
		public static final int time_layout = 2130903109;
		public static final int title_popup = 2130903110;
		public static final int top_bar = 2130903111;
		public static final int umeng_common_download_notification = 2130903112;
		public static final int umeng_fb_activity_contact = 2130903113;
		public static final int umeng_fb_activity_conversation = 2130903114;
		public static final int umeng_fb_list_header = 2130903115;
		public static final int umeng_fb_list_item = 2130903116;
		public static final int umeng_fb_new_reply_alert_dialog = 2130903117;
		public static final int umeng_update_dialog = 2130903118;
		public static final int user_info_pupop_item = 2130903119;
		public static final int warm_dialog = 2130903120;
		public static final int warn_list_view_detail_item = 2130903121;
		public static final int warn_list_view_detail_item_t = 2130903122;
		public static final int warn_list_view_item = 2130903123;
	}

	public static final class string {
		public static final int UMAppUpdate = 2131230783;
		public static final int UMBreak_Network = 2131230775;
		public static final int UMDialog_InstallAPK = 2131230787;
		public static final int UMGprsCondition = 2131230781;
		public static final int UMIgnore = 2131230785;
		public static final int UMNewVersion = 2131230777;
		public static final int UMNotNow = 2131230784;
		public static final int UMTargetSize = 2131230780;
		public static final int UMToast_IsUpdating = 2131230786;
		public static final int UMUpdateCheck = 2131230788;
		public static final int UMUpdateContent = 2131230778;
		public static final int UMUpdateNow = 2131230782;
		public static final int UMUpdateSize = 2131230779;
		public static final int UMUpdateTitle = 2131230776;
		public static final int about_us = 2131230742;
		public static final int agreement = 2131230741;
		public static final int app_name = 2131230720;
		public static final int bottom_item_five = 2131230729;
		public static final int bottom_item_four = 2131230728;
		public static final int bottom_item_one = 2131230723;
		public static final int bottom_item_three = 2131230727;
		public static final int bottom_item_two = 2131230726;
		public static final int clear_cache_verify = 2131230743;
		public static final int copyright = 2131230721;
		public static final int hello_world = 2131230722;
		public static final int hospital_department_info = 2131230745;
		public static final int hospital_info = 2131230744;
		public static final int hospital_raiders = 2131230746;
		public static final int off = 2131230734;
		public static final int on = 2131230733;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131230738;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230740;
		public static final int pull_to_refresh_from_bottom_release_label = 2131230739;
		public static final int pull_to_refresh_pull_label = 2131230735;
		public static final int pull_to_refresh_refreshing_label = 2131230737;
		public static final int pull_to_refresh_release_label = 2131230736;
		public static final int umeng_common_action_cancel = 2131230752;
		public static final int umeng_common_action_continue = 2131230751;
		public static final int umeng_common_action_info_exist = 2131230748;
		public static final int umeng_common_action_pause = 2131230750;
		public static final int umeng_common_download_failed = 2131230757;
		public static final int umeng_common_download_finish = 2131230758;
		public static final int umeng_common_download_notification_prefix = 2131230753;
		public static final int umeng_common_icon = 2131230760;
		public static final int umeng_common_info_interrupt = 2131230749;
		public static final int umeng_common_network_break_alert = 2131230756;
		public static final int umeng_common_patch_finish = 2131230759;
		public static final int umeng_common_start_download_notification = 2131230754;
		public static final int umeng_common_start_patch_notification = 2131230755;
		public static final int umeng_fb_back = 2131230763;
		public static final int umeng_fb_contact_info = 2131230766;
		public static final int umeng_fb_contact_info_hint = 2131230761;
		public static final int umeng_fb_contact_title = 2131230765;
		public static final int umeng_fb_contact_update_at = 2131230762;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131230774;
		public static final int umeng_fb_notification_content_formatter_single_msg = 2131230773;
		public static final int umeng_fb_notification_ticker_text = 2131230772;
		public static final int umeng_fb_powered_by = 2131230771;
		public static final int umeng_fb_reply_content_default = 2131230769;
		public static final int umeng_fb_reply_content_hint = 2131230767;
		public static final int umeng_fb_reply_date_default = 2131230770;
		public static final int umeng_fb_send = 2131230768;
		public static final int umeng_fb_title = 2131230764;
		public static final int unlogin_tip = 2131230747;
		public static final int week_header_title = 2131230725;
		public static final int week_title = 2131230724;
		public static final int workbench_add_task = 2131230732;
		public static final int workbench_home_page = 2131230731;
		public static final int workbench_title = 2131230730;
	}

	public static final class style {
		public static final int Animation = 2131296266;
		public static final int Animations = 2131296261;
		public static final int Animations_PopUpMenu = 2131296262;
		public static final int Animations_PopUpMenu_Fade = 2131296265;
		public static final int Animations_PopUpMenu_Rotation = 2131296264;
		public static final int Animations_PopUpMenu_Slide = 2131296263;
		public static final int AppBaseTheme = 2131296256;
		public static final int AppTheme = 2131296257;
		public static final int MyCheckBox = 2131296259;
		public static final int TextAppearance = 2131296268;
		public static final int TransparentBottom = 2131296267;
		public static final int WarmDialog = 2131296269;
		public static final int dialog = 2131296258;
		public static final int loading_dialog = 2131296260;
	}

	public static final class styleable {
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_border_colors = 3;
		public static final int RoundedImageView_border_widths = 2;
		public static final int RoundedImageView_corner_radius = 1;
		public static final int RoundedImageView_is_oval = 5;
		public static final int RoundedImageView_round_background = 4;
		public static final int SlidingMenu_behindOffset = 3;
		public static final int SlidingMenu_behindScrollScale = 5;
		public static final int SlidingMenu_behindWidth = 4;
		public static final int SlidingMenu_fadeDegree = 11;
		public static final int SlidingMenu_fadeEnabled = 10;
		public static final int SlidingMenu_mode = 0;
		public static final int SlidingMenu_selectorDrawable = 13;
		public static final int SlidingMenu_selectorEnabled = 12;
		public static final int SlidingMenu_shadowDrawable = 8;
		public static final int SlidingMenu_shadowWidth = 9;
		public static final int SlidingMenu_touchModeAbove = 6;
		public static final int SlidingMenu_touchModeBehind = 7;
		public static final int SlidingMenu_viewAbove = 1;
		public static final int SlidingMenu_viewBehind = 2;
		public static final int SlidingUpPanelLayout_collapsedHeight = 0;
		public static final int SlidingUpPanelLayout_dragView = 4;
		public static final int SlidingUpPanelLayout_fadeColor = 2;
		public static final int SlidingUpPanelLayout_flingVelocity = 3;
		public static final int SlidingUpPanelLayout_shadowHeight = 1;
		public static final int Switch_iconOff = 5;
		public static final int Switch_iconOn = 4;
		public static final int Switch_switchMinWidth = 8;
		public static final int Switch_switchPadding = 9;
		public static final int Switch_switchTextAppearance = 7;
		public static final int Switch_textOff = 3;
		public static final int Switch_textOn = 2;
		public static final int Switch_thumb = 0;
		public static final int Switch_thumbTextPadding = 6;
		public static final int Switch_track = 1;
		public static final int TextAppearanceSwitch_fontFamily = 4;
		public static final int TextAppearanceSwitch_textAllCaps = 8;
		public static final int TextAppearanceSwitch_textColor = 0;
		public static final int TextAppearanceSwitch_textColorHighlight = 5;
		public static final int TextAppearanceSwitch_textColorHint = 6;
		public static final int TextAppearanceSwitch_textColorLink = 7;
		public static final int TextAppearanceSwitch_textSize = 1;
		public static final int TextAppearanceSwitch_textStyle = 2;
		public static final int TextAppearanceSwitch_typeface = 3;
		public static final int com_drasarel_widget_TopBar_action = 1;
		public static final int com_drasarel_widget_TopBar_actionVisiable = 3;
		public static final int com_drasarel_widget_TopBar_android_title = 0;
		public static final int com_drasarel_widget_TopBar_back = 2;
		public static final int[] CircleImageView = new int[] {
			2130771971,
			2130771972
		};
		public static final int[] PullToRefresh = new int[] {
			2130771973,
			2130771974,
			2130771975,
			2130771976,
			2130771977,
			2130771978,
			2130771979,
			2130771980,
			2130771981,
			2130771982,
			2130771983,
			2130771984,
			2130771985,
			2130771986,
			2130771987,
			2130771988,
			2130771989,
			2130771990,
			2130771991
		};
		public static final int[] RoundedImageView = new int[] {
			16843037,
			2130772011,
			2130772012,
			2130772013,
			2130772014,
			2130772015
		};
		public static final int[] SlidingMenu = new int[] {
			2130771992,
			2130771993,
			2130771994,
			2130771995,
			2130771996,
			2130771997,
			2130771998,
			2130771999,
			2130772000,
			2130772001,
			2130772002,
			2130772003,
			2130772004,
			2130772005
		};
		public static final int[] SlidingUpPanelLayout = new int[] {
			2130772006,
			2130772007,
			2130772008,
			2130772009,
			2130772010
		};
		public static final int[] Switch = new int[] {
			2130772017,
			2130772018,
			2130772019,
			2130772020,
			2130772021,
			2130772022,
			2130772023,
			2130772024,
			2130772025,
			2130772026
		};
		public static final int[] TextAppearanceSwitch = new int[] {
			2130772028,
			2130772029,
			2130772030,
			2130772031,
			2130772032,
			2130772033,
			2130772034,
			2130772035,
			2130772036
		};
		public static final int[] com_drasarel_widget_TopBar = new int[] {
			16843233,
			2130771968,
			2130771969,
			2130771970
		};
	}
}
