package com.fenmebex.ucanlife;

public final class R {
	/**
	 * 自定义的属性类
	 */
	public static final class styleable {
		public static final int ShapedView_shape_mode = 0x00000000;
		public static final int ShapedView_round_radius = 0x00000001;
		public static final int[] ShapedView = new int[]{
			0x7f010000, 0x7f010001
		};
		public static final int RoundAngleImageView_roundWidth=0;
		public static final int RoundAngleImageView_roundHeight=1;
		/** Attribute属性所对应的数组 */
		public static final int[] RoundAngleImageView = { 0x7f010002,0x7f010003 };
	};
	
	
	/**
	 * 自定义的样式类
	 */
	public static final class style {
		/** 透明启动欢迎窗 */
		public static final int Theme_AppStartLoadTranslucent = 0x7f090001;
		
		public static final int main_bg_style = 0x7f090002;
		public static final int main_tab_left = 0x7f090003;
		
		public static final int dialog = 0x7f090000;
		public static final int roomRatingBar=0x7f090004;
		public static final int custom_checkbox=0x7f090005;
		public static final int anim_popup_dir=0x7f090006;
		public static final int first_text=0x7f090007;
		public static final int first_text_line=0x7f090008;
		public static final int LrlfDialog=0x7f090009;
	};
	
	public static final class string {
		
		/** 
		 * 当前应用的名称 
		 */
		public static final int app_name = 0x7f080000;
		/**
		 * 网络出现错误
		 */
		public static final int connect_erro = 0x7f080001;
		
		public static final int kind_tip = 0x7f080002;
		
		public static final int dialog_cancel = 0x7f080003;
		public static final int dialog_confirm = 0x7f080004;
		
		public static final int load = 0x7f080005;
		
		public static final int server_error = 0x7f080006;
		public static final int connect_timeout = 0x7f080007;
		
		public static final int pay_dialog_confirm = 0x7f080008;
		public static final int pay_dialog_cancel = 0x7f080009;
		
		public static final int xlistview_header_hint_normal = 0x7f08000a;
		public static final int xlistview_header_hint_ready = 0x7f08000b;
		public static final int xlistview_header_hint_loading = 0x7f08000c;
		/** 上次更新时间 */
		public static final int xlistview_header_last_time = 0x7f08000d;
		public static final int xlistview_footer_hint_normal = 0x7f08000e;
		public static final int xlistview_footer_hint_ready = 0x7f08000f;
		
		public static final int pay_result_succ = 0x7f080010;
		public static final int digits_string = 0x7f080011;
		/**
		 * 输入提示
		 */
		public static final int account_hint = 0x7f080014;//账号输入提示
		public static final int passw_hint = 0x7f080015;//密码输入提示
		public static final int verify_hint = 0x7f080016;//验证码输入提示
		public static final int again_passw_hint = 0x7f080017;//确认密码输入提示
		/**
		 * 注册账号
		 */
		public static final int regist_account_tip = 0x7f080018;
		public static final int regist_account_agree = 0x7f080019;
		public static final int regist_account_agreement = 0x7f08001a;
		public static final int regist_agreement = 0x7f08001b;
		public static final int regist_account = 0x7f08001d;//注册
		public static final int forgot_password = 0x7f08001c;//忘记密码
		/**登录页面*/
		public static final int login = 0x7f080012;
		public static final int tel_regist = 0x7f080013;
		public static final int cancel = 0x7f080022;
		public static final int confirm = 0x7f080023;
		
		/**
		 * 首页几大服务分类
		 */
		public static final int recommend = 0x7f08001e;//推荐
		public static final int life_service = 0x7f08001f;//生活服务
		public static final int health_service = 0x7f080020;//健康服务
		
		public static final int service_success_detail = 0x7f080021;
		
	
	};
	
	public static final class layout{
		public static final int account_item = 0x7f030000;
		public static final int activity_account= 0x7f030001;
		public static final int activity_add_manage= 0x7f030002;
		public static final int activity_change_password= 0x7f030003;
		public static final int activity_classify = 0x7f030004;
		public static final int activity_evaluate= 0x7f030005;
		public static final int activity_give= 0x7f030006;
		public static final int activity_govrment= 0x7f030007;
		public static final int activity_login= 0x7f030008;
		public static final int activity_my_coupon = 0x7f030009;
		public static final int activity_my_info= 0x7f03000a;
		public static final int activity_new_address= 0x7f03000b;
		public static final int activity_old= 0x7f03000c;
		public static final int activity_progress_load_layout = 0x7f03000d;
		public static final int activity_push_message_detail= 0x7f03000e;
		public static final int activity_service_introduce= 0x7f03000f;
		public static final int activity_service_price = 0x7f030010;
		public static final int activity_this_location= 0x7f030011;
		public static final int activity_web= 0x7f030012;
		public static final int activity_xuhuilocation= 0x7f030013;
		
		public static final int address_item = 0x7f030014;
		public static final int address_popupwindow= 0x7f030015;
		public static final int address_popupwindow_item = 0x7f030016;
		public static final int call_popupwindow= 0x7f030017;
		public static final int common_title_layout= 0x7f030018;
		public static final int complete_service_layout = 0x7f030019;
		public static final int confirm_cancel_dialog = 0x7f03001a;
		public static final int coupon_item = 0x7f03001b;
		public static final int forget_passw_layout= 0x7f03001c;
		public static final int grid_item = 0x7f03001d;
		public static final int header_ad_layout= 0x7f03001e;
		public static final int help_item = 0x7f03001f;
		public static final int hiden_popupwindow= 0x7f030020;
		
		public static final int line_item= 0x7f030021;
		public static final int list_item_message_center= 0x7f030022;
		public static final int list_item_push_detail= 0x7f030023;
		public static final int listview_footer = 0x7f030024;
		public static final int locainfo_item= 0x7f030025;
		public static final int location_item_tv = 0x7f030026;
		public static final int lrlf_dialog = 0x7f030027;
		public static final int main = 0x7f030028;
		public static final int message_center= 0x7f030029;
		public static final int message_center_detail= 0x7f03002a;
		public static final int message_center_detail_changed_item= 0x7f03002b;
		public static final int message_one_detail= 0x7f03002c;
		public static final int my_order = 0x7f03002d;
		public static final int order_item= 0x7f03002e;
		public static final int pay_result_dialog = 0x7f03002f;
		public static final int pay_server_layout= 0x7f030030;
		public static final int popup_list= 0x7f030031;
		
		public static final int recommend_item= 0x7f030032;
		public static final int regist_layout= 0x7f030033;
		public static final int reload_data_layout= 0x7f030034;
		public static final int service_and_supplier= 0x7f030035;
		public static final int service_and_supplier_item= 0x7f030036;
		public static final int service_expalanation_item= 0x7f030037;
		public static final int service_explanation= 0x7f030038;
		public static final int service_schedule_select= 0x7f030039;
		public static final int service_schedule_select_item= 0x7f03003a;
		public static final int street_group_list= 0x7f03003b;
		public static final int street_item_view= 0x7f03003c;
		public static final int submit_service_demand= 0x7f03003d;
		public static final int submit_service_success= 0x7f03003e;
		public static final int util_three_wheel= 0x7f03003f;
		
		public static final int util_two_wheel= 0x7f030040;
		
		public static final int welcome = 0x7f030041;
		public static final int wheel_line= 0x7f030042;
		public static final int xhlocat_item= 0x7f030043;
		public static final int xlistview_footer = 0x7f030044;
		public static final int xlistview_header = 0x7f030045;
	};
	
	public static final class drawable {
		public static final int account_tel_icon = 0x7f020000;
		public static final int add_icon = 0x7f020001;
		public static final int address_bg1 = 0x7f020002;
		public static final int advertise_accompany = 0x7f020003;
		public static final int advertise_air = 0x7f020004;
		public static final int advertise_appointment_time = 0x7f020005;
		public static final int advertise_family = 0x7f020006;
		public static final int advertise_flue = 0x7f020007;
		public static final int advertise_intermediary = 0x7f020008;
		public static final int advertise_locksmith = 0x7f020009;
		public static final int advertise_maintenance = 0x7f02000a;
		public static final int advertise_post_medicine = 0x7f02000b;
		public static final int advertise_sj_maintain = 0x7f02000c;
		public static final int advertise_two = 0x7f02000d;
		public static final int advertise_visit_care = 0x7f02000e;
		public static final int advertise_wash_clothes = 0x7f02000f;
		public static final int advertise_xiyiji = 0x7f020010;
		public static final int air_wash = 0x7f020011;
		public static final int arrow_down1 = 0x7f020012;
		public static final int arrow_down2 = 0x7f020013;
		public static final int arrow_right = 0x7f020014;
		public static final int arrow_right1 = 0x7f020015;
		public static final int back_btn_selector = 0x7f020016;
		public static final int bg_locate_dialog = 0x7f020017;
		public static final int bg_main = 0x7f020018;
		public static final int bgi = 0x7f020019;
		public static final int btn_color_left = 0x7f02001a;
		public static final int btn_refresh = 0x7f02001b;
		public static final int cancel_bg = 0x7f02001c;
		public static final int cancel_bg_f = 0x7f02001d;
		public static final int cancel_bg_selector = 0x7f02001e;
		public static final int check_icon_ok = 0x7f02001f;
		public static final int check_icon_on = 0x7f020020;
		public static final int choose_false = 0x7f020021;
		public static final int choose_true = 0x7f020022;
		public static final int circle_one = 0x7f020023;
		public static final int classify_tab_bg = 0x7f020024;
		public static final int code_defualt = 0x7f020025;
		public static final int code_disenable = 0x7f020026;
		public static final int code_selector = 0x7f020027;
		public static final int confirm_bg = 0x7f020028;
		public static final int confirm_bg_f = 0x7f020029;
		public static final int confirm_bg_selector = 0x7f02002a;
		public static final int coupon_icon = 0x7f02002b;
		public static final int dialog_circle = 0x7f02002c;
		public static final int exit_login_selector = 0x7f02002d;
		public static final int first_pic = 0x7f02002e;
		public static final int flue_wash = 0x7f02002f;
		public static final int gov_item_icon = 0x7f020030;
		public static final int goverment_service = 0x7f020031;
		public static final int head_icon = 0x7f020032;
		public static final int health = 0x7f020033;
		public static final int health_life = 0x7f020034;
		public static final int help_icon = 0x7f020035;
		public static final int ic_launcher = 0x7f020036;
		public static final int icon_location = 0x7f020037;
		public static final int icon_message_small = 0x7f020038;
		public static final int icon_sample = 0x7f020039;
		public static final int item_color_location = 0x7f02003a;
		public static final int jkyl_doctor = 0x7f02003b;
		public static final int jkyl_medicine = 0x7f02003c;
		public static final int jkyl_nurse = 0x7f02003d;
		public static final int jkyl_registration = 0x7f02003e;
		public static final int life_service = 0x7f02003f;
		public static final int line_one = 0x7f020040;
		public static final int live_convinence = 0x7f020041;
		public static final int loading = 0x7f020042;
		public static final int locate_overlay_mark = 0x7f020043;
		public static final int locate_overlay_mark_2 = 0x7f020044;
		public static final int locate_rotate = 0x7f020045;
		public static final int location_icon = 0x7f020046;
		public static final int login_bg_f = 0x7f020047;
		public static final int login_bg_n = 0x7f020048;
		public static final int login_call = 0x7f020049;
		public static final int login_selector = 0x7f02004a;
		public static final int lrlf_flue = 0x7f02004b;
		public static final int lrlf_icon = 0x7f02004c;
		public static final int main_exit_login = 0x7f02004d;
		public static final int main_exit_login2 = 0x7f02004e;
		public static final int main_message_icon = 0x7f02004f;
		public static final int more = 0x7f020050;
		public static final int my = 0x7f020051;
		public static final int my_address_icon = 0x7f020052;
		public static final int my_info_btn_selector = 0x7f020053;
		public static final int my_nikename_icon = 0x7f020054;
		public static final int my_order = 0x7f020055;
		public static final int my_order_icon = 0x7f020056;
		public static final int my_update_pwd_icon = 0x7f020057;
		public static final int my_user_icon = 0x7f020058;
		public static final int no_network_load = 0x7f020059;
		public static final int no_order = 0x7f02005a;
		public static final int old_look = 0x7f02005b;
		public static final int one_bg = 0x7f02005c;
		public static final int passw_icon = 0x7f02005d;
		public static final int pay_baner = 0x7f02005e;
		public static final int pay_checkbox = 0x7f02005f;
		public static final int pay_ticket = 0x7f020060;
		public static final int pay_weixin = 0x7f020061;
		public static final int pay_zhifubao = 0x7f020062;
		public static final int price_icon = 0x7f020063;
		public static final int process = 0x7f020064;
		public static final int ratingbar_star = 0x7f020065;
		public static final int right_icon = 0x7f020066;
		public static final int selete_icon = 0x7f020067;
		public static final int service_change = 0x7f020068;
		public static final int service_dizhi = 0x7f020069;
		public static final int service_icon = 0x7f02006a;
		public static final int service_number_five = 0x7f02006b;
		public static final int service_number_four = 0x7f02006c;
		public static final int service_number_one = 0x7f02006d;
		public static final int service_number_three = 0x7f02006e;
		public static final int service_number_two = 0x7f02006f;
		public static final int service_submit = 0x7f020070;
		public static final int service_xiangxi = 0x7f020071;
		public static final int servicer_icon = 0x7f020072;
		public static final int shape_blue_bg = 0x7f020073;
		public static final int shape_blue_two_bg = 0x7f020074;
		public static final int shape_green_bg = 0x7f020075;
		public static final int shape_orange_bg = 0x7f020076;
		public static final int shape_order_item_bg = 0x7f020077;
		public static final int shape_purple_bg = 0x7f020078;
		public static final int shape_red_bg = 0x7f020079;
		public static final int shape_snow_bg_click = 0x7f02007a;
		public static final int shape_snow_bg_no_click = 0x7f02007b;
		public static final int shape_white_bg = 0x7f02007c;
		public static final int shape_white_bg_dark_line = 0x7f02007d;
		public static final int shape_white_bg_gray_line = 0x7f02007e;
		public static final int shape_white_bg_line_line = 0x7f02007f;
		public static final int shape_white_bg_orange_line = 0x7f020080;
		public static final int shape_white_bg_orange_select_line = 0x7f020081;
		public static final int shape_yellow_bg = 0x7f020082;
		public static final int shbm_clean = 0x7f020083;
		public static final int shbm_intermediary = 0x7f020084;
		public static final int shbm_lock = 0x7f020085;
		public static final int shbm_phone = 0x7f020086;
		public static final int shbm_repair = 0x7f020087;
		public static final int shbm_washing = 0x7f020088;
		public static final int shuangyong_service = 0x7f020089;
		public static final int star1 = 0x7f02008a;
		public static final int star2 = 0x7f02008b;
		public static final int supp_icon = 0x7f02008c;
		public static final int supplier_icon = 0x7f02008d;
		public static final int tell2 = 0x7f02008e;
		public static final int time_icon = 0x7f02008f;
		public static final int turn = 0x7f020090;
		public static final int turn_down = 0x7f020091;
		public static final int vertical_line = 0x7f020092;
		public static final int welcome = 0x7f020093;
		public static final int wheel_bg = 0x7f020094;
		public static final int wheel_cancel_btn_focused = 0x7f020095;
		public static final int wheel_cancel_btn_normal = 0x7f020096;
		public static final int wheel_cancel_btn_style = 0x7f020097;
		public static final int wheel_pop_bg = 0x7f020098;
		public static final int wheel_sure_btn_focused = 0x7f020099;
		public static final int wheel_sure_btn_normal = 0x7f02009a;
		public static final int wheel_sure_btn_style = 0x7f02009b;
		public static final int wheel_val = 0x7f02009c;
		public static final int wheelview_bg = 0x7f02009d;
		public static final int xiyi_icon = 0x7f02009e;
		public static final int xlistview_arrow = 0x7f02009f;
		public static final int xml_round_grey_icon = 0x7f0200a0;
		public static final int xml_round_orange_grey_sel = 0x7f0200a1;
		public static final int xml_round_orange_icon = 0x7f0200a2;
		public static final int xml_round_red_icon = 0x7f0200a3;
	};
	
	public static final class dimen {
		public static final int padding_small = 0x7f070000;
		public static final int padding_medium = 0x7f070001;
		public static final int padding_large = 0x7f070002;
		public static final int weibosdk_dialog_left_margin = 0x7f070003;
		public static final int weibosdk_dialog_top_margin = 0x7f070004;
		public static final int weibosdk_dialog_right_margin = 0x7f070005;
		public static final int weibosdk_dialog_bottom_margin = 0x7f070006;
		
		public static final int operator_item_text_medium = 0x7f070007;
		public static final int operator_item_text_large = 0x7f070008;
		public static final int operator_item_text_small = 0x7f070009;
		public static final int operator_item_padding = 0x7f07000a;
		public static final int operator_item_padding_top = 0x7f07000b;
		public static final int operator_item_height = 0x7f07000c;
		public static final int list_item_padding = 0x7f07000d;
	};
	
	public static final class color {
		public static final int aliceblue = 0x7f060060;
		public static final int antiquewhite = 0x7f060055;
		public static final int aqua = 0x7f0600b6;
		public static final int aquamarine = 0x7f060097;
		public static final int azure = 0x7f06005e;
		public static final int beige = 0x7f06005a;
		public static final int bisque = 0x7f060040;
		public static final int black = 0x7f060029;
		public static final int blanchedalmond = 0x7f06003e;
		public static final int blue = 0x7f0600c1;
		public static final int blueviolet = 0x7f06008f;
		public static final int brown = 0x7f060084;
		public static final int burlywood = 0x7f060068;
		public static final int cadetblue = 0x7f0600a5;
		public static final int chartreuse = 0x7f060098;
		public static final int chocolate = 0x7f060073;
		public static final int coral = 0x7f06004a;
		public static final int cornflowerblue = 0x7f0600a4;
		public static final int cornsilk = 0x7f06003a;
		public static final int crimson = 0x7f06006b;
		public static final int cyan = 0x7f0600b7;
		public static final int darkblue = 0x7f0600c3;
		public static final int darkcyan = 0x7f0600bd;
		public static final int darkgoldenrod = 0x7f06007b;
		public static final int darkgray = 0x7f060082;
		public static final int darkgreen = 0x7f0600c0;
		public static final int darkgrey = 0x7f060083;
		public static final int darkkhaki = 0x7f060078;
		public static final int darkmagenta = 0x7f06008d;
		public static final int darkolivegreen = 0x7f0600a6;
		public static final int darkorange = 0x7f060049;
		public static final int darkorchid = 0x7f060086;
		public static final int darkred = 0x7f06008e;
		public static final int darksalmon = 0x7f060065;
		public static final int darkseagreen = 0x7f06008b;
		public static final int darkslateblue = 0x7f0600a9;
		public static final int darkslategray = 0x7f0600af;
		public static final int darkslategrey = 0x7f0600b0;
		public static final int darkturquoise = 0x7f0600bb;
		public static final int darkviolet = 0x7f060088;
		public static final int deeppink = 0x7f06004e;
		public static final int deepskyblue = 0x7f0600bc;
		public static final int dimgray = 0x7f0600a1;
		public static final int dimgrey = 0x7f0600a2;
		public static final int dodgerblue = 0x7f0600b4;
		public static final int firebrick = 0x7f06007c;
		public static final int floralwhite = 0x7f060038;
		public static final int forestgreen = 0x7f0600b2;
		public static final int fuchsia = 0x7f06004f;
		public static final int gainsboro = 0x7f06006a;
		public static final int ghostwhite = 0x7f060057;
		public static final int gold = 0x7f060044;
		public static final int goldenrod = 0x7f06006d;
		public static final int gray = 0x7f060092;
		public static final int green = 0x7f0600bf;
		public static final int greenyellow = 0x7f060080;
		public static final int grey = 0x7f060093;
		public static final int honeydew = 0x7f06005f;
		public static final int hotpink = 0x7f06004b;
		public static final int indianred = 0x7f060075;
		public static final int indigo = 0x7f0600a7;
		public static final int ivory = 0x7f060033;
		public static final int khaki = 0x7f060061;
		public static final int lavender = 0x7f060066;
		public static final int lavenderblush = 0x7f06003c;
		public static final int lawngreen = 0x7f060099;
		public static final int lemonchiffon = 0x7f060039;
		public static final int lightblue = 0x7f060081;
		public static final int lightcoral = 0x7f060062;
		public static final int lightcyan = 0x7f060067;
		public static final int lightgoldenrodyellow = 0x7f060053;
		public static final int lightgray = 0x7f060070;
		public static final int lightgreen = 0x7f06008a;
		public static final int lightgrey = 0x7f060071;
		public static final int lightpink = 0x7f060046;
		public static final int lightsalmon = 0x7f060048;
		public static final int lightseagreen = 0x7f0600b3;
		public static final int lightskyblue = 0x7f060090;
		public static final int lightslategray = 0x7f06009b;
		public static final int lightslategrey = 0x7f06009c;
		public static final int lightsteelblue = 0x7f06007e;
		public static final int lightyellow = 0x7f060034;
		public static final int lime = 0x7f0600b9;
		public static final int limegreen = 0x7f0600ae;
		public static final int linen = 0x7f060054;
		public static final int magenta = 0x7f060050;
		public static final int maroon = 0x7f060096;
		public static final int mediumaquamarine = 0x7f0600a3;
		public static final int mediumblue = 0x7f0600c2;
		public static final int mediumorchid = 0x7f06007a;
		public static final int mediumpurple = 0x7f060089;
		public static final int mediumseagreen = 0x7f0600ad;
		public static final int mediumslateblue = 0x7f06009a;
		public static final int mediumspringgreen = 0x7f0600ba;
		public static final int mediumturquoise = 0x7f0600a8;
		public static final int mediumvioletred = 0x7f060076;
		public static final int midnightblue = 0x7f0600b5;
		public static final int mintcream = 0x7f060058;
		public static final int mistyrose = 0x7f06003f;
		public static final int moccasin = 0x7f060041;
		public static final int navajowhite = 0x7f060042;
		public static final int navy = 0x7f0600c4;
		public static final int oldlace = 0x7f060052;
		public static final int olive = 0x7f060094;
		public static final int olivedrab = 0x7f06009f;
		public static final int orange = 0x7f060047;
		public static final int orangered = 0x7f06004d;
		public static final int orchid = 0x7f06006e;
		public static final int palegoldenrod = 0x7f060063;
		public static final int palegreen = 0x7f060087;
		public static final int paleturquoise = 0x7f06007f;
		public static final int palevioletred = 0x7f06006c;
		public static final int papayawhip = 0x7f06003d;
		public static final int peachpuff = 0x7f060043;
		public static final int peru = 0x7f060074;
		public static final int pink = 0x7f060045;
		public static final int plum = 0x7f060069;
		public static final int powderblue = 0x7f06007d;
		public static final int purple = 0x7f060095;
		public static final int red = 0x7f060051;
		public static final int rosybrown = 0x7f060079;
		public static final int royalblue = 0x7f0600ab;
		public static final int saddlebrown = 0x7f06008c;
		public static final int salmon = 0x7f060056;
		public static final int sandybrown = 0x7f06005c;
		public static final int seagreen = 0x7f0600b1;
		public static final int seashell = 0x7f06003b;
		public static final int sienna = 0x7f060085;
		public static final int silver = 0x7f060077;
		public static final int skyblue = 0x7f060091;
		public static final int slateblue = 0x7f0600a0;
		public static final int slategray = 0x7f06009d;
		public static final int slategrey = 0x7f06009e;
		public static final int snow = 0x7f060036;
		public static final int springgreen = 0x7f0600b8;
		public static final int steelblue = 0x7f0600aa;
		public static final int tan = 0x7f060072;
		public static final int teal = 0x7f0600be;
		public static final int thistle = 0x7f06006f;
		public static final int tomato = 0x7f06004c;
		public static final int transparent = 0x7f0600da;
		public static final int turquoise = 0x7f0600ac;
		public static final int violet = 0x7f060064;
		public static final int wheat = 0x7f06005b;
		public static final int white = 0x7f060037;
		public static final int whitesmoke = 0x7f060059;
		public static final int yellow = 0x7f060035;
		/** step box */
		public static final int step_status_rect = 0x7f060000;
		public static final int step_status_circle_end = 0x7f060001;
		public static final int step_status_circle = 0x7f060003;
		public static final int activity_main_color = 0x7f060004;
		public static final int apply_bg_color = 0x7f06000a;
		public static final int shbm_phone = 0x7f06000b;
		public static final int reminder_bg = 0x7f060011;
		public static final int select_bg = 0x7f060012;
		public static final int message_context_line = 0x7f060014;
		public static final int message_context_bg = 0x7f060013;
		public static final int my_info_item_bg = 0x7f060017;
		public static final int font_black_0 = 0x7f060018;
		public static final int font_black_1 = 0x7f060019;
		public static final int font_black_2 = 0x7f06001a;
		public static final int font_black_3 = 0x7f06001b;
		public static final int font_black_4 = 0x7f06001c;
		public static final int font_black_5 = 0x7f06001d;
		public static final int font_black_6 = 0x7f06001e;
		public static final int life_color = 0x7f060028;
		public static final int lanse = 0x7f06005d;
		public static final int hui = 0x7f06002a;
		public static final int qianhui = 0x7f06002b;
		public static final int huiseziti = 0x7f06002c;
		public static final int main_tab_bg = 0x7f060026;
		public static final int main_bg = 0x7f060027;
		public static final int orange_bg = 0x7f060021;
		public static final int yellow_bg = 0x7f060020;
		public static final int purple_bg = 0x7f060022;
		public static final int red_bg = 0x7f060024;
		public static final int green_bg = 0x7f060023;
		public static final int blue_bg = 0x7f06001f;
		public static final int blue_two_bg = 0x7f060025;
		public static final int mobankuyanse = 0x7f06002e;
		public static final int huisebj = 0x7f06002d;
		public static final int clickyanse = 0x7f060030;
		public static final int henxianyanse = 0x7f06002f;
		public static final int divideryanse = 0x7f060031;
		public static final int qianlan = 0x7f060032;
		public static final int main_bg_color=0x7f060007;
		public static final int main_bg_color_one=0x7f060008;
		public static final int orange_one=0x7f060005;
		public static final int orange_two=0x7f060006;
		public static final int main_color=0x7f06000e;
		public static final int title_color_item=0x7f06000c;
		public static final int title_color_item_one=0x7f06000d;
		public static final int orange_three=0x7f060009;
		public static final int orange_four=0x7f06000f;
		public static final int orange_five=0x7f060010;
		public static final int hint_gray=0x7f0600c5;
		public static final int shallow_gray=0x7f0600c8;
		public static final int orange_but_bg=0x7f0600c7;
		public static final int verify_columncolor=0x7f0600c6;
		public static final int blue_text=0x7f0600e2;
		public static final int grey_line=0x7f0600df;
		public static final int coupon_bg=0x7f0600e1;
		public static final int login_color=0x7f0600ca;
		public static final int login_line=0x7f0600cb;
		public static final int dialog_bg=0x7f0600cc;
		public static final int dialog_title_bg=0x7f0600cd;
		public static final int dialog_content=0x7f0600ce;
		public static final int dialog_title=0x7f0600cf;
		public static final int dialog_cancel=0x7f0600d0;
		public static final int main_top_bg=0x7f0600d1;
		public static final int main_gray=0x7f0600d2;
		public static final int main_yellow=0x7f0600d3;
		public static final int main_background=0x7f0600d4;
		public static final int setting_title=0x7f0600d9;
		public static final int gray_bg=0x7f0600de;
		public static final int gray_l=0x7f0600db;/**灰色**/
		public static final int gray_one=0x7f0600d6;
		public static final int gray_two=0x7f0600d7;
		public static final int gray_three=0x7f0600d8;
		public static final int text_l=0x7f0600dc;
		public static final int orange_l=0x7f0600dd;
		public static final int location_title_text=0x7f0600e0;
		public static final int orange_order=0x7f0600d5;
		public static final int line_color=0x7f0600c9;
		public static final int red_circle=0x7f060002;
		
		public static final int consult_line=0x7f060016;
		
		public static final int care_line=0x7f060015;
	}
	
	public static final class anim {
		
		public static final int slide_in = 0x7f040000;
		public static final int slide_out = 0x7f040001;
	};
	
	public static final class attr {
		public static final int shape_mode = 0x7f010000;
		public static final int round_radius = 0x7f010001;
		public static final int roundWidth = 0x7f010002;
		public static final int roundHeight = 0x7f010003;
	};
	
	public static final class array {
		public static final int abei_city_item = 0x7f05012a;
		public static final int addr_city_item = 0x7f050001;
		public static final int addr_province_item = 0x7f050000;
		public static final int akesu_city_item = 0x7f050179;
		public static final int alaer_city_item = 0x7f050181;
		public static final int alashanmeng_city_item = 0x7f05004e;
		public static final int aleitai_city_item = 0x7f05017f;
		public static final int ali_city_item = 0x7f05014b;
		public static final int anhui_province_item = 0x7f050012;
		public static final int anhui_suzhou_city_item = 0x7f050098;
		public static final int ankang_city_item = 0x7f050155;
		public static final int anqing_city_item = 0x7f050094;
		public static final int anshan_city_item = 0x7f050051;
		public static final int anshun_city_item = 0x7f050130;
		public static final int anyang_city_item = 0x7f0500c7;
		public static final int aomen_city_item = 0x7f050185;
		public static final int aomen_province_item = 0x7f050027;
		public static final int baicheng_city_item = 0x7f050064;
		public static final int baise_city_item = 0x7f05010e;
		public static final int baishan_city_item = 0x7f050062;
		public static final int baiyin_city_item = 0x7f05015a;
		public static final int baoding_city_item = 0x7f050032;
		public static final int baoji_city_item = 0x7f05014f;
		public static final int baoshan_city_item = 0x7f050139;
		public static final int baotou_city_item = 0x7f050044;
		public static final int bayannaoer_city_item = 0x7f05004a;
		public static final int bayinguolen_city_item = 0x7f050178;
		public static final int bazhong_city_item = 0x7f050128;
		public static final int beihai_city_item = 0x7f050109;
		public static final int beijin_city_item0 = 0x7f050029;
		public static final int beijin_city_item1 = 0x7f05002a;
		public static final int beijin_province_item = 0x7f050007;
		public static final int bengbu_city_item = 0x7f05008f;
		public static final int benxi_city_item = 0x7f050053;
		public static final int biji_city_item = 0x7f050133;
		public static final int boertala_city_item = 0x7f050177;
		public static final int buyang_city_item = 0x7f0500cb;
		public static final int cangzhou_city_item = 0x7f050035;
		public static final int changchun_city_item = 0x7f05005d;
		public static final int changde_city_item = 0x7f0500e8;
		public static final int changdu_city_item = 0x7f050147;
		public static final int changji_city_item = 0x7f050176;
		public static final int changsha_city_item = 0x7f0500e2;
		public static final int changzhi_city_item = 0x7f05003b;
		public static final int changzhou_city_item = 0x7f050078;
		public static final int chaohu_city_item = 0x7f050099;
		public static final int chaozhou_city_item = 0x7f050102;
		public static final int chengde_city_item = 0x7f050034;
		public static final int chengdu_city_item = 0x7f050118;
		public static final int chifeng_city_item = 0x7f050046;
		public static final int chizhou_city_item = 0x7f05009c;
		public static final int chongqing_city_item0 = 0x7f050115;
		public static final int chongqing_city_item1 = 0x7f050116;
		public static final int chongqing_city_item2 = 0x7f050117;
		public static final int chongqing_province_item = 0x7f05001c;
		public static final int chuangzuo_city_item = 0x7f050112;
		public static final int chuxiong_city_item = 0x7f05013e;
		public static final int chuzhou_city_item = 0x7f050096;
		public static final int dali_city_item = 0x7f050142;
		public static final int dalian_city_item = 0x7f050050;
		public static final int dandong_city_item = 0x7f050054;
		public static final int daqing_city_item = 0x7f05006b;
		public static final int datong_city_item = 0x7f050039;
		public static final int daxinganling_city_item = 0x7f050072;
		public static final int dazhou_city_item = 0x7f050126;
		public static final int dehuang_city_item = 0x7f050143;
		public static final int deyang_city_item = 0x7f05011c;
		public static final int dezhou_city_item = 0x7f0500bf;
		public static final int dingxi_city_item = 0x7f050161;
		public static final int diqing_city_item = 0x7f050145;
		public static final int dongguan_city_item = 0x7f050100;
		public static final int dongying_city_item = 0x7f0500b6;
		public static final int eerduosi_city_item = 0x7f050048;
		public static final int enshi_city_item = 0x7f0500e0;
		public static final int erzhou_city_item = 0x7f0500d9;
		public static final int fangchenggang_city_item = 0x7f05010a;
		public static final int foshan_city_item = 0x7f0500f5;
		public static final int fujian_province_item = 0x7f050013;
		public static final int fuxin_city_item = 0x7f050057;
		public static final int fuyang_city_item = 0x7f050097;
		public static final int ganmu_city_item = 0x7f05012b;
		public static final int gannan_city_item = 0x7f050164;
		public static final int gansu_province_item = 0x7f050022;
		public static final int ganzhou_city_item = 0x7f0500ad;
		public static final int geshen_city_item = 0x7f05017b;
		public static final int guangan_city_item = 0x7f050125;
		public static final int guangdong_province_item = 0x7f050019;
		public static final int guangxi_province_item = 0x7f05001a;
		public static final int guangxi_wuzhou_city_item = 0x7f050108;
		public static final int guangyuan_city_item = 0x7f05011e;
		public static final int guangzhou_city_item = 0x7f0500f0;
		public static final int guigang_city_item = 0x7f05010c;
		public static final int guilin_city_item = 0x7f050107;
		public static final int guiyang_city_item = 0x7f05012d;
		public static final int guizhou_province_item = 0x7f05001e;
		public static final int guluo_city_item = 0x7f05016a;
		public static final int guyuan_city_item = 0x7f050170;
		public static final int haerbing_city_item = 0x7f050066;
		public static final int haibai_city_item = 0x7f050167;
		public static final int haidong_city_item = 0x7f050166;
		public static final int haikou_city_item = 0x7f050113;
		public static final int hainan_city_item = 0x7f050169;
		public static final int hainan_province_item = 0x7f05001b;
		public static final int haixi_city_item = 0x7f05016c;
		public static final int hami_city_item = 0x7f050175;
		public static final int handan_city_item = 0x7f050030;
		public static final int hangzhou_city_item = 0x7f050082;
		public static final int hanzhong_city_item = 0x7f050153;
		public static final int haozhou_city_item = 0x7f05009b;
		public static final int hebi_city_item = 0x7f0500c8;
		public static final int hechi_city_item = 0x7f050110;
		public static final int hefei_city_item = 0x7f05008d;
		public static final int hegang_city_item = 0x7f050069;
		public static final int heibei_province_item = 0x7f050009;
		public static final int heihe_city_item = 0x7f050070;
		public static final int heilongjiang_province_item = 0x7f05000e;
		public static final int heilongjiang_yichun_city_item = 0x7f05006c;
		public static final int henan_province_item = 0x7f050016;
		public static final int hengshui_city_item = 0x7f050037;
		public static final int hengyang_city_item = 0x7f0500e5;
		public static final int hetian_city_item = 0x7f05017c;
		public static final int heyuan_city_item = 0x7f0500fd;
		public static final int heze_city_item = 0x7f0500c2;
		public static final int hezhou_city_item = 0x7f05010f;
		public static final int honghe_city_item = 0x7f05013f;
		public static final int hongkong_city_item = 0x7f050184;
		public static final int hongkong_province_item = 0x7f050026;
		public static final int huaian_city_item = 0x7f05007c;
		public static final int huaibei_city_item = 0x7f050092;
		public static final int huaihua_city_item = 0x7f0500ed;
		public static final int huainan_city_item = 0x7f050090;
		public static final int huanggang_city_item = 0x7f0500dd;
		public static final int huangnan_city_item = 0x7f050168;
		public static final int huangshan_city_item = 0x7f050095;
		public static final int huangshi_city_item = 0x7f0500d5;
		public static final int hubei_jinzhou_city_item = 0x7f0500dc;
		public static final int hubei_province_item = 0x7f050017;
		public static final int huhehaote_city_item = 0x7f050043;
		public static final int huizhou_city_item = 0x7f0500fa;
		public static final int huludao_city_item = 0x7f05005c;
		public static final int hulunbeier_city_item = 0x7f050049;
		public static final int hunan_bingzhou_city_item = 0x7f0500eb;
		public static final int hunan_province_item = 0x7f050018;
		public static final int huzhou_city_item = 0x7f05009e;
		public static final int jiamusi_city_item = 0x7f05006d;
		public static final int jian_city_item = 0x7f0500ae;
		public static final int jiangmen_city_item = 0x7f0500f6;
		public static final int jiangsu_province_item = 0x7f050010;
		public static final int jiangsu_taizhou_city_item = 0x7f050080;
		public static final int jiangxi_province_item = 0x7f050014;
		public static final int jiangxi_wuzhou_city_item = 0x7f0500b0;
		public static final int jiangxi_yichun_city_item = 0x7f0500af;
		public static final int jiaozuo_city_item = 0x7f0500ca;
		public static final int jiaxing_city_item = 0x7f050085;
		public static final int jiayuguan_city_item = 0x7f050158;
		public static final int jilin_city_item = 0x7f05005e;
		public static final int jilin_province_item = 0x7f05000d;
		public static final int jinan_city_item = 0x7f0500b2;
		public static final int jinchang_city_item = 0x7f050159;
		public static final int jincheng_city_item = 0x7f05003c;
		public static final int jingdezhen_city_item = 0x7f0500a8;
		public static final int jinhua_city_item = 0x7f050088;
		public static final int jining_city_item = 0x7f0500b9;
		public static final int jinmen_city_item = 0x7f0500da;
		public static final int jinzhong_city_item = 0x7f05003e;
		public static final int jiujiang_city_item = 0x7f0500aa;
		public static final int jiuquan_city_item = 0x7f05015f;
		public static final int jixi_city_item = 0x7f050068;
		public static final int jiyang_city_item = 0x7f050103;
		public static final int kaifang_city_item = 0x7f0500c4;
		public static final int kaipingshan_city_item = 0x7f0500c6;
		public static final int kelamayi_city_item = 0x7f050173;
		public static final int kemuleisu_city_item = 0x7f05017a;
		public static final int kunming_city_item = 0x7f050136;
		public static final int laibing_city_item = 0x7f050111;
		public static final int laiwu_city_item = 0x7f0500bd;
		public static final int langfang_city_item = 0x7f050036;
		public static final int lanzhou_city_item = 0x7f050157;
		public static final int lasa_city_item = 0x7f050146;
		public static final int leihe_city_item = 0x7f0500cd;
		public static final int leshan_city_item = 0x7f050121;
		public static final int liangshan_city_item = 0x7f05012c;
		public static final int lianyungang_city_item = 0x7f05007b;
		public static final int liaocheng_city_item = 0x7f0500c0;
		public static final int liaoning_jinzhou_city_item = 0x7f050055;
		public static final int liaoning_province_item = 0x7f05000c;
		public static final int liaoyang_city_item = 0x7f050058;
		public static final int liaoyuan_city_item = 0x7f050060;
		public static final int lijiang_city_item = 0x7f05013b;
		public static final int linfen_city_item = 0x7f050041;
		public static final int lingcang_city_item = 0x7f05013d;
		public static final int linxi_city_item = 0x7f0500be;
		public static final int linxia_city_item = 0x7f050163;
		public static final int linxia_province_item = 0x7f050024;
		public static final int linzhi_city_item = 0x7f05014c;
		public static final int lishui_city_item = 0x7f05008c;
		public static final int liuzhou_city_item = 0x7f050106;
		public static final int longnan_city_item = 0x7f050162;
		public static final int longyan_city_item = 0x7f0500a5;
		public static final int loudi_city_item = 0x7f0500ee;
		public static final int luan_city_item = 0x7f05009a;
		public static final int luoyang_city_item = 0x7f0500c5;
		public static final int lupanshui_city_item = 0x7f05012e;
		public static final int luzhou_city_item = 0x7f05011b;
		public static final int lvliang_city_item = 0x7f050042;
		public static final int maanshan_city_item = 0x7f050091;
		public static final int maoming_city_item = 0x7f0500f8;
		public static final int meishan_city_item = 0x7f050123;
		public static final int meizhou_city_item = 0x7f0500fb;
		public static final int mianyang_city_item = 0x7f05011d;
		public static final int mudanjiang_city_item = 0x7f05006f;
		public static final int nanchang_city_item = 0x7f0500a7;
		public static final int nanchong_city_item = 0x7f050122;
		public static final int nanjing_city_item = 0x7f050075;
		public static final int nanjing_suzhou_city_item = 0x7f050079;
		public static final int nanning_city_item = 0x7f050105;
		public static final int nanp_city_item = 0x7f0500a4;
		public static final int nantong_city_item = 0x7f05007a;
		public static final int nanyang_city_item = 0x7f0500cf;
		public static final int naqu_city_item = 0x7f05014a;
		public static final int neijiang_city_item = 0x7f050120;
		public static final int neimenggu_province_item = 0x7f05000b;
		public static final int ningbo_city_item = 0x7f050083;
		public static final int ningde_city_item = 0x7f0500a6;
		public static final int nujiang_city_item = 0x7f050144;
		public static final int panjin_city_item = 0x7f050059;
		public static final int panzhihua_city_item = 0x7f05011a;
		public static final int pingliang_city_item = 0x7f05015e;
		public static final int pingxiang_city_item = 0x7f0500a9;
		public static final int province_item = 0x7f050006;
		public static final int putian_city_item = 0x7f0500a0;
		public static final int qingdao_city_item = 0x7f0500b3;
		public static final int qingdongnan_city_item = 0x7f050134;
		public static final int qinghai_province_item = 0x7f050023;
		public static final int qinghuangdao_city_item = 0x7f05002f;
		public static final int qingnan_city_item = 0x7f050135;
		public static final int qingxinan_city_item = 0x7f050132;
		public static final int qingyang_city_item = 0x7f050160;
		public static final int qingyuan_city_item = 0x7f0500ff;
		public static final int qinzhou_city_item = 0x7f05010b;
		public static final int qiqihaer_city_item = 0x7f050067;
		public static final int qitaihe_city_item = 0x7f05006e;
		public static final int quanzhou_city_item = 0x7f0500a2;
		public static final int qujing_city_item = 0x7f050137;
		public static final int quzhou_city_item = 0x7f050089;
		public static final int rgeze_city_item = 0x7f050149;
		public static final int rizhao_city_item = 0x7f0500bc;
		public static final int sanmenxia_city_item = 0x7f0500ce;
		public static final int sanming_city_item = 0x7f0500a1;
		public static final int sanya_city_item = 0x7f050114;
		public static final int shandong_bingzhou_city_item = 0x7f0500c1;
		public static final int shandong_province_item = 0x7f050015;
		public static final int shanghai_city_item0 = 0x7f050073;
		public static final int shanghai_city_item1 = 0x7f050074;
		public static final int shanghai_item = 0x7f050002;
		public static final int shanghai_province_item = 0x7f05000f;
		public static final int shangluo_city_item = 0x7f050156;
		public static final int shangqiu_city_item = 0x7f0500d0;
		public static final int shangrao_city_item = 0x7f0500b1;
		public static final int shannan_city_item = 0x7f050148;
		public static final int shantou_city_item = 0x7f0500f4;
		public static final int shanwei_city_item = 0x7f0500fc;
		public static final int shanxi1_province_item = 0x7f05000a;
		public static final int shanxi2_province_item = 0x7f050021;
		public static final int shaoguan_city_item = 0x7f0500f1;
		public static final int shaoxing_city_item = 0x7f050087;
		public static final int shaoyang_city_item = 0x7f0500e6;
		public static final int shenglongjia_city_item = 0x7f0500e1;
		public static final int shenyang_city_item = 0x7f05004f;
		public static final int shenzhen_city_item = 0x7f0500f2;
		public static final int shihezi_city_item = 0x7f050180;
		public static final int shijiazhuang_city_item = 0x7f05002d;
		public static final int shiyan_city_item = 0x7f0500d6;
		public static final int shizuishan_city_item = 0x7f05016e;
		public static final int shuangyashan_city_item = 0x7f05006a;
		public static final int shuozhou_city_item = 0x7f05003d;
		public static final int sichuan_province_item = 0x7f05001d;
		public static final int simao_city_item = 0x7f05013c;
		public static final int siping_city_item = 0x7f05005f;
		public static final int songyuan_city_item = 0x7f050063;
		public static final int suihua_city_item = 0x7f050071;
		public static final int suining_city_item = 0x7f05011f;
		public static final int suizhou_city_item = 0x7f0500df;
		public static final int suqian_city_item = 0x7f050081;
		public static final int tacheng_city_item = 0x7f05017e;
		public static final int taian_city_item = 0x7f0500ba;
		public static final int taiwan_city_item = 0x7f050186;
		public static final int taiwan_province_item = 0x7f050028;
		public static final int taiyuan_city_item = 0x7f050038;
		public static final int tangshan_city_item = 0x7f05002e;
		public static final int tianjin_city_item0 = 0x7f05002b;
		public static final int tianjin_city_item1 = 0x7f05002c;
		public static final int tianjin_province_item = 0x7f050008;
		public static final int tianshui_city_item = 0x7f05015b;
		public static final int tieling_city_item = 0x7f05005a;
		public static final int tongchuan_city_item = 0x7f05014e;
		public static final int tonghua_city_item = 0x7f050061;
		public static final int tongliao_city_item = 0x7f050047;
		public static final int tongling_city_item = 0x7f050093;
		public static final int tongren_city_item = 0x7f050131;
		public static final int tulyfan_city_item = 0x7f050174;
		public static final int tumushihe_city_item = 0x7f050182;
		public static final int weifang_city_item = 0x7f0500b8;
		public static final int weihai_city_item = 0x7f0500bb;
		public static final int weihai_item = 0x7f050004;
		public static final int weinan_city_item = 0x7f050151;
		public static final int wenshan_city_item = 0x7f050140;
		public static final int wenzhou_city_item = 0x7f050084;
		public static final int wenzhou_item = 0x7f050005;
		public static final int wuhai_city_item = 0x7f050045;
		public static final int wuhan_city_item = 0x7f0500d4;
		public static final int wuhan_item = 0x7f050003;
		public static final int wuhu_city_item = 0x7f05008e;
		public static final int wujiaqu_city_item = 0x7f050183;
		public static final int wulanchabu_city_item = 0x7f05004b;
		public static final int wulumuqi_city_item = 0x7f050172;
		public static final int wushun_city_item = 0x7f050052;
		public static final int wuwei_city_item = 0x7f05015c;
		public static final int wuxi_city_item = 0x7f050076;
		public static final int wuzhong_city_item = 0x7f05016f;
		public static final int xiamen_city_item = 0x7f05009f;
		public static final int xian_city_item = 0x7f05014d;
		public static final int xiangpan_city_item = 0x7f0500d8;
		public static final int xiangtan_city_item = 0x7f0500e4;
		public static final int xiangxi_city_item = 0x7f0500ef;
		public static final int xianning_city_item = 0x7f0500de;
		public static final int xianyang_city_item = 0x7f050150;
		public static final int xiaogan_city_item = 0x7f0500db;
		public static final int xilinguolemeng_city_item = 0x7f05004d;
		public static final int xinganmeng_city_item = 0x7f05004c;
		public static final int xingtai_city_item = 0x7f050031;
		public static final int xining_city_item = 0x7f050165;
		public static final int xinjiang_province_item = 0x7f050025;
		public static final int xinxiang_city_item = 0x7f0500c9;
		public static final int xinyang_city_item = 0x7f0500d1;
		public static final int xinyu_city_item = 0x7f0500ab;
		public static final int xinzhou_city_item = 0x7f050040;
		public static final int xishuangbanna_city_item = 0x7f050141;
		public static final int xizang_province_item = 0x7f050020;
		public static final int xuancheng_city_item = 0x7f05009d;
		public static final int xuchang_city_item = 0x7f0500cc;
		public static final int xuzhou_city_item = 0x7f050077;
		public static final int yaan_city_item = 0x7f050127;
		public static final int yanan_city_item = 0x7f050152;
		public static final int yanbian_city_item = 0x7f050065;
		public static final int yancheng_city_item = 0x7f05007d;
		public static final int yangjiang_city_item = 0x7f0500fe;
		public static final int yangquan_city_item = 0x7f05003a;
		public static final int yangzhou_city_item = 0x7f05007e;
		public static final int yantai_city_item = 0x7f0500b7;
		public static final int yibing_city_item = 0x7f050124;
		public static final int yichang_city_item = 0x7f0500d7;
		public static final int yili_city_item = 0x7f05017d;
		public static final int yinchuan_city_item = 0x7f05016d;
		public static final int yingkou_city_item = 0x7f050056;
		public static final int yingtan_city_item = 0x7f0500ac;
		public static final int yiyang_city_item = 0x7f0500ea;
		public static final int yongzhou_city_item = 0x7f0500ec;
		public static final int yuelin_city_item = 0x7f05010d;
		public static final int yuexi_city_item = 0x7f050138;
		public static final int yueyang_city_item = 0x7f0500e7;
		public static final int yulin_city_item = 0x7f050154;
		public static final int yuncheng_city_item = 0x7f05003f;
		public static final int yunfu_city_item = 0x7f050104;
		public static final int yunnan_province_item = 0x7f05001f;
		public static final int yushu_city_item = 0x7f05016b;
		public static final int zaobo_city_item = 0x7f0500b4;
		public static final int zaozhuang_city_item = 0x7f0500b5;
		public static final int zejiang_huzhou_city_item = 0x7f050086;
		public static final int zejiang_taizhou_city_item = 0x7f05008b;
		public static final int zhangjiajie_city_item = 0x7f0500e9;
		public static final int zhangjiakou_city_item = 0x7f050033;
		public static final int zhangjiang_city_item = 0x7f0500f7;
		public static final int zhangyue_city_item = 0x7f05015d;
		public static final int zhangzhou_city_item = 0x7f0500a3;
		public static final int zhaoqing_city_item = 0x7f0500f9;
		public static final int zhaotong_city_item = 0x7f05013a;
		public static final int zhaoyang_city_item = 0x7f05005b;
		public static final int zhejiang_province_item = 0x7f050011;
		public static final int zhenjiang_city_item = 0x7f05007f;
		public static final int zhenshou_city_item = 0x7f0500c3;
		public static final int zhongshan_city_item = 0x7f050101;
		public static final int zhongwei_city_item = 0x7f050171;
		public static final int zhoukou_city_item = 0x7f0500d2;
		public static final int zhoushan_city_item = 0x7f05008a;
		public static final int zhuhai_city_item = 0x7f0500f3;
		public static final int zhumadian_city_item = 0x7f0500d3;
		public static final int zhunyi_city_item = 0x7f05012f;
		public static final int zhuzhou_city_item = 0x7f0500e3;
		public static final int zigong_city_item = 0x7f050119;
		public static final int ziyang_city_item = 0x7f050129;
	};
	
	public static final class id{
		/**加载等待界面*/
		public static final int progress_bar_layout = 0x7f0a0031;
		public static final int progress_tips_text = 0x7f0a0032;
		
		public static final int title = 0x7f0a007f;
		
		public static final int tv_name = 0x7f0a006f;
		public static final int iv_image = 0x7f0a006e;
		public static final int help_item = 0x7f0a0072;
		public static final int iv_defult_icon = 0x7f0a0044;
		
		public static final int tv_new_city = 0x7f0a002d;
		public static final int et_new_address = 0x7f0a0030;
		public static final int tv_street = 0x7f0a002f;
		
		public static final int sv1 = 0x7f0a00e1;
		public static final int sply = 0x7f0a0081;
		
		public static final int title_tv = 0x7f0a005c;
		public static final int device_server_item_layout = 0x7f0a0075;
		
		/**首页几大服务*/
		public static final int xuhui_service_gv_one = 0x7f0a008e;
		public static final int xuhui_service_gv_two = 0x7f0a0091;
		public static final int about_item_listview = 0x7f0a001c;
		public static final int submit_server_btn = 0x7f0a005b;/**提交服务需求*/
		
		public static final int forget_passw_et = 0x7f0a006a;
		public static final int et_new_phone = 0x7f0a002a;
		public static final int cb_defult_add = 0x7f0a0045;
		
		public static final int main_life_service = 0x7f0a0084;/**生活服务**/
		public static final int main_shuangyong_service = 0x7f0a0089;/**双拥服务**/
		public static final int main_health_life = 0x7f0a0085;/**健康服务**/
		public static final int main_govrement_service = 0x7f0a0087;/**政务服务**/
		public static final int main_old_look = 0x7f0a0088;
		
		public static final int view_item = 0x7f0a0040;
		public static final int help_main_my_coupon = 0x7f0a0065;/** 我的优惠券**/
		
		public static final int ll_popshow = 0x7f0a003b;
		public static final int arrow_icon = 0x7f0a0004;/**下拉箭头**/
		
		/**整体服务classify**/
		public static final int classify_rg=0x7f0a000e;
		public static final int radio_life_service=0x7f0a000f;
		public static final int radio_health_service=0x7f0a0010;
		public static final int classifyac_lly=0x7f0a0011;
		public static final int function_txt_prompt=0x7f0a0012;
		public static final int classifyac_gridview=0x7f0a0013;
		
		public static final int ll_add_new_address=0x7f0a0009;
		public static final int change_password_old_et=0x7f0a000a;
		public static final int change_password_new_et=0x7f0a000b;
		public static final int change_password_confirm_new_et=0x7f0a000c;
		public static final int change_password_submit_btn=0x7f0a000d;
		public static final int tv_account_version=0x7f0a0006;
		public static final int lv_account_main=0x7f0a0005;
		
		public static final int tv_text=0x7f0a0003;
		public static final int iv_icon=0x7f0a0002;
		
		public static final int evaluate_tv_real=0x7f0a0017;
		public static final int evaluate_tv_sh=0x7f0a0018;
		public static final int evaluate_tv_dollar=0x7f0a0019;
		public static final int activity_evaluate_et_price=0x7f0a001a;
		/**评价布局Id**/
		public static final int activity_evaluate_et_content=0x7f0a0015;
		public static final int activity_evaluate_btn_submit=0x7f0a0016;
		public static final int evalaute_ratingbar=0x7f0a0014;
		
		public static final int service_process_tv_no_order=0x7f0a001b;
		
		public static final int lv_address_list=0x7f0a0008;
		
		/**新增地址**/
		public static final int rl_address_title=0x7f0a0007;
		public static final int add_new_bg=0x7f0a003c;
		public static final int ll_add_title=0x7f0a003d;
		
		public static final int add_manager_user=0x7f0a003f;
		public static final int add_manager_del=0x7f0a0047;
		public static final int add_manager_edit=0x7f0a0048;
		
		/*popupwindow*/
		public static final int call_popop_tv_line=0x7f0a004c;
		public static final int call_tv_confirm=0x7f0a004d;
		public static final int call_tv_cancel=0x7f0a004e;
		public static final int common_tv_title=0x7f0a004f;
		public static final int message_tv=0x7f0a0050;
		public static final int common_iv_back=0x7f0a0052;
		public static final int server_title_tv=0x7f0a0053;
		public static final int server_num_tv=0x7f0a0054;
		public static final int server_pay_et=0x7f0a0055;
		public static final int pay_way_gp=0x7f0a0056;
		public static final int rb_on_line=0x7f0a0057;
		public static final int rb_on_money=0x7f0a0058;
		public static final int select_youhui_layout=0x7f0a0059;
		public static final int coupon_value_tv=0x7f0a005a;
		
		public static final int content_ll=0x7f0a005d;
		public static final int content_tv=0x7f0a005e;
		public static final int confirm_btn=0x7f0a0060;
		public static final int cancel_btn=0x7f0a005f;
		/*my-coupon_item*/
		public static final int coupon_item_tv_name=0x7f0a0061;
		public static final int coupon_item_tv_state=0x7f0a0062;
		public static final int coupon_item_iv_show=0x7f0a0063;
		public static final int coupon_item_tv_time=0x7f0a0064;
		public static final int tel_tv=0x7f0a0066;
/**忘记密码id**/
		public static final int forget_passw_tv=0x7f0a0020;
		public static final int regist_account_tv=0x7f0a0021;
		public static final int login_account_et=0x7f0a001d;
		public static final int login_password_et=0x7f0a001e;
		public static final int login_login_btn=0x7f0a001f;
		public static final int login_hiden_view=0x7f0a0022;
		public static final int my_info_user=0x7f0a0025;
		public static final int my_info_update_password=0x7f0a0026;
		public static final int my_info_pwd_iv=0x7f0a0027;
		public static final int my_info_but_exit=0x7f0a0028;/**退出登录**/
		
		public static final int rl_city_address=0x7f0a002c;/**市区**/
		public static final int rl_street_address=0x7f0a002e;
		
		public static final int verify_tv=0x7f0a0067;
		public static final int verify_et=0x7f0a0069;
		
		public static final int again_passw_et=0x7f0a006b;
		public static final int sure_login_tv=0x7f0a006c;
		public static final int telphone_num_et=0x7f0a0068;
		
		public static final int ll_service_jdwx=0x7f0a006d;
		
		public static final int ll_service_price=0x7f0a00db;
		
		
		/**常用地址编辑popupwindow**/
		public static final int address_popupwindow_lv=0x7f0a0049;
		public static final int address_popupwindow_text=0x7f0a004a;
		
		public static final int my_coupon_lv=0x7f0a0024;
		
		
		/*listview foot*/
		public static final int xlistview_footer_progressbar=0x7f0a013b;
		public static final int xlistview_footer_hint_textview=0x7f0a013c;
		/*listview header*/
		public static final int xlistview_header_progressbar=0x7f0a0142;
		
		public static final int message_center_lv=0x7f0a0092;
		public static final int message_hiden_view=0x7f0a0093;
		public static final int message_center_detail_lv=0x7f0a0094;
		
		public static final int message_center_detail_changed_iv_picture=0x7f0a0095;
		public static final int message_center_detail_changed_tv_title=0x7f0a0096;
		public static final int message_center_detail_changed_tv_time=0x7f0a0097;
		public static final int message_center_detail_changed_tv_coupon=0x7f0a0098;
		public static final int message_center_detail_changed_tv_text=0x7f0a0099;
		
		public static final int message_one_detail_tv_title=0x7f0a009b;
		public static final int message_one_detail_tv_time=0x7f0a009c;
		public static final int message_one_detail_iv_pic=0x7f0a009d;
		public static final int message_one_detail_tv_conetxt=0x7f0a009e;
		public static final int message_one_detail_lly_coupon=0x7f0a009f;
		public static final int message_one_detail_select_name=0x7f0a00a0;
		public static final int message_one_detail_select=0x7f0a00a1;
		
		/**name icon**/
		public static final int message_center_item_tv=0x7f0a0077;
		public static final int message_center_item_iv=0x7f0a0076;
		public static final int service_address=0x7f0a0113;
		
		public static final int push_list_view=0x7f0a0033;
		
		public static final int comment_btn=0x7f0a00af;
		
		/**注册界面布局Id**/
		public static final int regist_telphone_num_et=0x7f0a00c2;
		public static final int regist_verify_et=0x7f0a00c3;
		public static final int regist_forget_passw_et=0x7f0a00c4;
		public static final int regist_again_passw_et=0x7f0a00c5;
		
		public static final int regist_verify_tv=0x7f0a00c1;
		public static final int regist_login_tv=0x7f0a00c6;
		public static final int regis_account_agreement=0x7f0a00c7;
		
		public static final int lvStreet=0x7f0a00fb;
		public static final int select_street=0x7f0a00fa;
		public static final int streetItem=0x7f0a00fc;
		public static final int rl_service_type=0x7f0a00fe;
		public static final int tv_service_type=0x7f0a00ff;
		public static final int tv_rhgit=0x7f0a0100;
		public static final int submit_lly_click=0x7f0a00fd;
		public static final int rl_lrlf_item=0x7f0a0105;
		public static final int tv_lrlf_text=0x7f0a0106;
		public static final int tv_service_type_two=0x7f0a0104;
		public static final int submit_service_demand_rly_show=0x7f0a0102;
		public static final int submit_service_demand_view=0x7f0a0103;
		
		public static final int pull_to_refresh_load_progress      = 0x7f0a007b;
		public static final int pull_to_refresh_loadmore_text      = 0x7f0a007c;
		
		public static final int about_me                  = 0x7f0a0080;
		
		public static final int circle                  = 0x7f0a0000;
		public static final int round_rect             = 0x7f0a0001;
		
		public static final int llv_adv             = 0x7f0a0083;
		public static final int home_scrollview             = 0x7f0a0082;
		public static final int tv_locainfo_name            = 0x7f0a007d;
		public static final int tv_locainfo_address            = 0x7f0a007e;
		public static final int arrow             = 0x7f0a0078;
		public static final int message_center_message_count_tv             = 0x7f0a0079;
		public static final int push_detail_content_tv             = 0x7f0a007a;
		
		public static final int id_horizontalScrollView							= 0x7f0a008c;
		public static final int id_horizontalScrollView_one 					= 0x7f0a008f;
		public static final int id_recommend_msv_lly       						= 0x7f0a008d;
		public static final int id_recommend_msv_lly_one       					= 0x7f0a0090;
		
		public static final int add_manager_content=0x7f0a0042;
		public static final int add_manager_defult=0x7f0a0046;
		public static final int add_manager_name=0x7f0a003e;
		public static final int address_layout=0x7f0a0041;
		public static final int address_manager=0x7f0a0043;
		public static final int alipay_rb=0x7f0a00b7;
		public static final int bt_submit_service=0x7f0a0127;
		public static final int cancel_tv_coupon=0x7f0a0023;
		public static final int cash_pay_layout=0x7f0a00ba;
		public static final int coupon_state=0x7f0a009a;
		public static final int et_new_name=0x7f0a0029;
		public static final int et_service_contact=0x7f0a011f;
		public static final int et_service_detail_address=0x7f0a0126;
		public static final int et_service_name=0x7f0a011c;
		public static final int et_submit_service_demand_service=0x7f0a010e;
		public static final int evaluate_layout=0x7f0a00bc;
		public static final int flag=0x7f0a0137;
		public static final int iv_submit_demand_show_introduce=0x7f0a0108;
		public static final int iv_submit_demand_show_price=0x7f0a0107;
		public static final int ll_index_container=0x7f0a0071;
		public static final int location_lv=0x7f0a0036;
		public static final int lv_xuhuilocat=0x7f0a00bd;
		public static final int main_more=0x7f0a0086;
		public static final int main_my_order=0x7f0a008a;
		public static final int map=0x7f0a003a;
		public static final int message_count_tv_one=0x7f0a0051;
		public static final int name=0x7f0a0138;
		public static final int online_pay_layout=0x7f0a00b4;
		public static final int online_pay_way_rg=0x7f0a00b6;
		public static final int online_purchase_cancel_lly=0x7f0a00e4;
		public static final int order_item_iv_icon=0x7f0a00a5;
		public static final int order_item_iv_right_arrow=0x7f0a00a7;
		public static final int order_item_tv_coupon=0x7f0a00ac;
		public static final int order_item_tv_money=0x7f0a00ad;
		public static final int order_item_tv_order_id=0x7f0a00a6;
		public static final int order_item_tv_service_context=0x7f0a00a9;
		public static final int order_item_tv_service_process=0x7f0a00a8;
		public static final int order_item_tv_service_requirment=0x7f0a00aa;
		public static final int order_item_tv_service_time=0x7f0a00ab;
		public static final int order_item_tv_time=0x7f0a00ae;
		public static final int order_iv_icon=0x7f0a00e2;
		public static final int order_tv_coupon=0x7f0a00ea;
		public static final int order_tv_money=0x7f0a00eb;
		public static final int order_tv_order_id=0x7f0a00e3;
		public static final int order_tv_service_address=0x7f0a00e9;
		public static final int order_tv_service_context=0x7f0a00e6;
		public static final int order_tv_service_process=0x7f0a00e5;
		public static final int order_tv_service_requirment=0x7f0a00e7;
		public static final int order_tv_service_time=0x7f0a00e8;
		public static final int order_tv_time=0x7f0a00ec;
		public static final int pay_cash_tv=0x7f0a00bb;
		public static final int pay_money_tv=0x7f0a00b5;
		public static final int pay_total_tv=0x7f0a00b2;
		public static final int recommend_item_iv_show=0x7f0a00bf;
		public static final int recommend_item_rly=0x7f0a00be;
		public static final int recommend_item_tv_name=0x7f0a00c0;
		public static final int reload_btn=0x7f0a0038;
		public static final int reload_layout=0x7f0a0037;
		public static final int rlLogo=0x7f0a0135;
		public static final int rl_location=0x7f0a002b;
		public static final int server_hiden_view=0x7f0a00a4;
		public static final int server_price=0x7f0a00dc;
		public static final int service_address_layout=0x7f0a010f;
		public static final int service_and_supplier_iv_icon=0x7f0a00c8;
		public static final int service_and_supplier_lv=0x7f0a00d0;
		public static final int service_and_supplier_ratingbar=0x7f0a00ce;
		public static final int service_and_supplier_tv_call=0x7f0a00c9;
		public static final int service_and_supplier_tv_context=0x7f0a00d2;
		public static final int service_and_supplier_tv_name=0x7f0a00d1;
		public static final int service_and_supplier_tv_phone=0x7f0a00cc;
		public static final int service_and_supplier_tv_score=0x7f0a00cd;
		public static final int service_and_supplier_tv_servicer=0x7f0a00cb;
		public static final int service_and_supplier_tv_show=0x7f0a00cf;
		public static final int service_and_supplier_tv_supplier=0x7f0a00ca;
		public static final int service_and_supplier_tv_time_and_name=0x7f0a00d3;
		public static final int service_change_order=0x7f0a00ee;
		public static final int service_coupon_rlly=0x7f0a0116;
		public static final int service_expalanation_bt_submit=0x7f0a00d6;
		public static final int service_expalanation_iv_advertise=0x7f0a00d7;
		public static final int service_expalanation_iv_show=0x7f0a00de;
		public static final int service_expalanation_lly_appointment_time=0x7f0a00df;
		public static final int service_expalanation_lly_other=0x7f0a00e0;
		public static final int service_expalanation_rly=0x7f0a00d5;
		public static final int service_expalanation_tv_name=0x7f0a00d4;
		public static final int service_expalanation_tv_price=0x7f0a00dd;
		public static final int service_expalanation_tv_select_name=0x7f0a00d9;
		public static final int service_expalanation_tv_select_title=0x7f0a00d8;
		public static final int service_explanation_gv=0x7f0a00da;
		public static final int service_finish_order=0x7f0a00ef;
		public static final int service_left_icon=0x7f0a0110;
		public static final int service_num_tv=0x7f0a00b1;
		public static final int service_process_lv_all=0x7f0a00a3;
		public static final int service_process_tv_order=0x7f0a00a2;
		public static final int service_right_icon=0x7f0a0111;
		public static final int service_rly_scheu=0x7f0a00f3;
		public static final int service_schedule_select_item_iv_icon=0x7f0a00f4;
		public static final int service_schedule_select_item_line=0x7f0a00f9;
		public static final int service_schedule_select_item_line_two=0x7f0a00f7;
		public static final int service_schedule_select_item_tv_context=0x7f0a00f8;
		public static final int service_schedule_select_item_tv_detail=0x7f0a00f5;
		public static final int service_schedule_select_item_tv_time=0x7f0a00f6;
		public static final int service_schedule_select_lly=0x7f0a00f1;
		public static final int service_schedule_select_lv=0x7f0a00ed;
		public static final int service_schedule_select_lv_ev=0x7f0a00f2;
		public static final int service_select_coupon=0x7f0a0117;
		public static final int service_service_select_lly_cll=0x7f0a00f0;
		public static final int service_show_line=0x7f0a010b;
		public static final int service_show_tv_date=0x7f0a010a;
		public static final int service_show_tv_time=0x7f0a010c;
		public static final int service_success_submit=0x7f0a0134;
		public static final int service_success_text=0x7f0a0133;
		public static final int service_supplier_layout=0x7f0a0114;
		public static final int service_supplier_textview=0x7f0a0115;
		public static final int service_type_tv=0x7f0a00b0;
		public static final int service_user=0x7f0a0112;
		public static final int stress_iv_map=0x7f0a008b;
		public static final int submit_service_demand_btn_update=0x7f0a0119;
		public static final int submit_service_demand_et_city=0x7f0a0123;
		public static final int submit_service_demand_et_district=0x7f0a0124;
		public static final int submit_service_demand_et_province=0x7f0a0122;
		public static final int submit_service_rly_address=0x7f0a0120;
		public static final int submit_service_rly_contact=0x7f0a011d;
		public static final int submit_service_rly_name=0x7f0a011a;
		public static final int submit_service_sy_rly_show=0x7f0a0101;
		public static final int sure_pay_btn=0x7f0a00b9;
		public static final int text_context=0x7f0a0073;
		public static final int text_right=0x7f0a0074;
		public static final int tv_meg=0x7f0a004b;
		public static final int tv_server_date=0x7f0a0109;
		public static final int tv_service_info=0x7f0a0118;
		public static final int tv_service_info_address=0x7f0a0125;
		public static final int tv_service_info_name=0x7f0a011b;
		public static final int tv_service_info_region=0x7f0a0121;
		public static final int tv_service_info_tel=0x7f0a011e;
		public static final int tv_service_require=0x7f0a010d;
		public static final int tv_xuhuilocaname=0x7f0a0139;
		public static final int vp_ad=0x7f0a0070;
		public static final int web_webView=0x7f0a0039;
		public static final int weipay_rb=0x7f0a00b8;
		public static final int welcome_image=0x7f0a0136;
		public static final int wheel_3_1=0x7f0a012e;
		public static final int wheel_3_2=0x7f0a012f;
		public static final int wheel_3_3=0x7f0a0130;
		public static final int wheel_3_cancel_btn=0x7f0a0131;
		public static final int wheel_3_confirm_btn=0x7f0a0132;
		public static final int wheel_three_lly=0x7f0a012d;
		public static final int wheel_two_1=0x7f0a0129;
		public static final int wheel_two_2=0x7f0a012a;
		public static final int wheel_two_cancel_btn=0x7f0a012b;
		public static final int wheel_two_confirm_btn=0x7f0a012c;
		public static final int wheel_two_lly=0x7f0a0128;
		public static final int wv_service_explain=0x7f0a0034;
		public static final int wv_service_price=0x7f0a0035;
		public static final int xlistview_footer_content=0x7f0a013a;
		public static final int xlistview_header_arrow=0x7f0a0141;
		public static final int xlistview_header_content=0x7f0a013d;
		public static final int xlistview_header_hint_textview=0x7f0a013f;
		public static final int xlistview_header_text=0x7f0a013e;
		public static final int xlistview_header_time=0x7f0a0140;
		public static final int youhui_tv=0x7f0a00b3;
	};
	
}
