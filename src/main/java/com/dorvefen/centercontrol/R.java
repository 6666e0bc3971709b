package com.dorvefen.centercontrol;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int tab_titles = 0x7f030000;

    public static final int tab_titles2 = 0x7f030001;
  }

  public static final class color {
    private color() {}

    public static final int bitmap0 = 0x7f060024;

    public static final int bitmap1 = 0x7f060025;

    public static final int bitmap2 = 0x7f060026;

    public static final int bitmap3 = 0x7f060027;

    public static final int bitmap4 = 0x7f060028;

    public static final int bitmap5 = 0x7f060029;

    public static final int bitmap6 = 0x7f06002a;

    public static final int bitmap999 = 0x7f06002b;

    public static final int bla = 0x7f06002c;

    public static final int black = 0x7f06002d;

    public static final int hui = 0x7f06006b;

    public static final int led_text_color = 0x7f06006c;

    public static final int list_text_select_color = 0x7f06006e;

    public static final int my_gery = 0x7f060241;

    public static final int purple_200 = 0x7f06024c;

    public static final int purple_500 = 0x7f06024d;

    public static final int purple_700 = 0x7f06024e;

    public static final int red = 0x7f060250;

    public static final int selector_color = 0x7f060257;

    public static final int sources_101 = 0x7f060258;

    public static final int sources_102 = 0x7f060259;

    public static final int sources_103 = 0x7f06025a;

    public static final int sources_104 = 0x7f06025b;

    public static final int sources_105 = 0x7f06025c;

    public static final int teal_101 = 0x7f060263;

    public static final int teal_102 = 0x7f060264;

    public static final int teal_103 = 0x7f060265;

    public static final int teal_104 = 0x7f060266;

    public static final int teal_200 = 0x7f060267;

    public static final int teal_700 = 0x7f060268;

    public static final int teal_900 = 0x7f060269;

    public static final int transparency = 0x7f06026f;

    public static final int txt_333 = 0x7f060270;

    public static final int white = 0x7f060271;

    public static final int zu_choose_bg = 0x7f060272;

    public static final int zu_choose_left_item_bg = 0x7f060273;

    public static final int zu_choose_left_item_diveder = 0x7f060274;

    public static final int zu_choose_right_item_bg = 0x7f060275;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f070052;

    public static final int activity_vertical_margin = 0x7f070053;

    public static final int design_bottom_navigation_active_text_size = 0x7f070065;

    public static final int design_bottom_navigation_text_size = 0x7f07006e;

    public static final int dimen_1 = 0x7f070092;

    public static final int dimen_10 = 0x7f070093;

    public static final int dimen_100 = 0x7f070094;

    public static final int dimen_12 = 0x7f070095;

    public static final int dimen_120 = 0x7f070096;

    public static final int dimen_14 = 0x7f070097;

    public static final int dimen_16 = 0x7f070098;

    public static final int dimen_18 = 0x7f070099;

    public static final int dimen_2 = 0x7f07009a;

    public static final int dimen_20 = 0x7f07009b;

    public static final int dimen_200 = 0x7f07009c;

    public static final int dimen_22 = 0x7f07009d;

    public static final int dimen_25 = 0x7f07009e;

    public static final int dimen_3 = 0x7f07009f;

    public static final int dimen_30 = 0x7f0700a0;

    public static final int dimen_4 = 0x7f0700a1;

    public static final int dimen_40 = 0x7f0700a2;

    public static final int dimen_5 = 0x7f0700a3;

    public static final int dimen_50 = 0x7f0700a4;

    public static final int dimen_55 = 0x7f0700a5;

    public static final int dimen_6 = 0x7f0700a6;

    public static final int dimen_60 = 0x7f0700a7;

    public static final int dimen_70 = 0x7f0700a8;

    public static final int dimen_8 = 0x7f0700a9;

    public static final int dimen_80 = 0x7f0700aa;

    public static final int dimen_9 = 0x7f0700ab;

    public static final int texsize_10 = 0x7f07025d;
  }

  public static final class drawable {
    private drawable() {}

    public static final int add = 0x7f080059;

    public static final int add_button_bg = 0x7f08005a;

    public static final int add_device = 0x7f08005b;

    public static final int add_scene = 0x7f08005c;

    public static final int app_icon = 0x7f08005d;

    public static final int apply_selector = 0x7f08005e;

    public static final int back = 0x7f080062;

    public static final int bg_dashgap = 0x7f080063;

    public static final int bg_item = 0x7f080064;

    public static final int bg_shape = 0x7f080065;

    public static final int brightness_button_selector = 0x7f080066;

    public static final int brightness_no = 0x7f080067;

    public static final int brightness_yes = 0x7f080068;

    public static final int cha = 0x7f080071;

    public static final int chebox_bg = 0x7f080072;

    public static final int chuzu_item_left_selector = 0x7f080073;

    public static final int chuzu_item_right_selector = 0x7f080074;

    public static final int cn_icon = 0x7f080075;

    public static final int control = 0x7f080076;

    public static final int control_no = 0x7f080077;

    public static final int cvbs = 0x7f080078;

    public static final int cvbs_yes = 0x7f080079;

    public static final int delete = 0x7f08007a;

    public static final int details = 0x7f080080;

    public static final int device1 = 0x7f080081;

    public static final int device_wite = 0x7f080082;

    public static final int dian = 0x7f080084;

    public static final int dp = 0x7f080085;

    public static final int dp_yes = 0x7f080086;

    public static final int dvi = 0x7f080088;

    public static final int dvi_yes = 0x7f080089;

    public static final int exit = 0x7f08008a;

    public static final int gengduo = 0x7f08008b;

    public static final int gree = 0x7f08008c;

    public static final int hdmi = 0x7f08008d;

    public static final int hdmi_yes = 0x7f08008e;

    public static final int home1 = 0x7f08008f;

    public static final int ic_dashboard_black_24dp = 0x7f080092;

    public static final int ic_home_black_24dp = 0x7f080093;

    public static final int ic_launcher_background = 0x7f080095;

    public static final int ic_launcher_foreground = 0x7f080096;

    public static final int ic_notifications_black_24dp = 0x7f08009e;

    public static final int img = 0x7f08009f;

    public static final int item_bg = 0x7f0800a0;

    public static final int item_srceen_bt = 0x7f0800a1;

    public static final int meiyou = 0x7f0800b4;

    public static final int meiyou1 = 0x7f0800b5;

    public static final int off = 0x7f0800cd;

    public static final int on = 0x7f0800ce;

    public static final int on_off_selector = 0x7f0800cf;

    public static final int pop_bg = 0x7f0800d0;

    public static final int riben = 0x7f0800d1;

    public static final int right_aerrs = 0x7f0800d2;

    public static final int right_icon = 0x7f0800d3;

    public static final int scen = 0x7f0800d4;

    public static final int scene_admin = 0x7f0800d5;

    public static final int scene_admin_no = 0x7f0800d6;

    public static final int scene_icon = 0x7f0800d7;

    public static final int screen_icon = 0x7f0800d8;

    public static final int sdi = 0x7f0800d9;

    public static final int sdi_yes = 0x7f0800da;

    public static final int seekbar_bg = 0x7f0800db;

    public static final int seekbar_hua = 0x7f0800dc;

    public static final int select_box_bg = 0x7f0800dd;

    public static final int select_shape = 0x7f0800de;

    public static final int select_sources_shape = 0x7f0800df;

    public static final int serler_icon = 0x7f0800e1;

    public static final int setting = 0x7f0800e2;

    public static final int setting_no = 0x7f0800e3;

    public static final int shape_button_bg = 0x7f0800e4;

    public static final int shape_button_fff = 0x7f0800e5;

    public static final int shape_button_green = 0x7f0800e6;

    public static final int shape_edit2_bg = 0x7f0800e7;

    public static final int shape_edit_bg = 0x7f0800e8;

    public static final int shape_edit_withtbg = 0x7f0800e9;

    public static final int tab = 0x7f0800eb;

    public static final int tab_line = 0x7f0800ec;

    public static final int test_f = 0x7f0800ee;

    public static final int test_f1 = 0x7f0800ef;

    public static final int test_face = 0x7f0800f0;

    public static final int triangle = 0x7f0800f4;

    public static final int usb = 0x7f0800f5;

    public static final int usb_yes = 0x7f0800f6;

    public static final int versions = 0x7f0800f7;

    public static final int vga = 0x7f0800f8;

    public static final int vga_yes = 0x7f0800f9;

    public static final int volum_button_selector = 0x7f0800fa;

    public static final int volum_no = 0x7f0800fb;

    public static final int volum_yes = 0x7f0800fc;

    public static final int y8 = 0x7f0800fd;

    public static final int zheng = 0x7f0800fe;
  }

  public static final class font {
    private font() {}

    public static final int mini = 0x7f090000;
  }

  public static final class id {
    private id() {}

    public static final int add_bt = 0x7f0a0047;

    public static final int add_hdmi = 0x7f0a0048;

    public static final int add_secne = 0x7f0a0049;

    public static final int addsrceen = 0x7f0a004a;

    public static final int all_check = 0x7f0a004f;

    public static final int apply = 0x7f0a0056;

    public static final int apply_bt = 0x7f0a0057;

    public static final int back = 0x7f0a0060;

    public static final int bg_select = 0x7f0a0066;

    public static final int big_h = 0x7f0a0067;

    public static final int big_w = 0x7f0a0068;

    public static final int brightness = 0x7f0a0070;

    public static final int brightness_select = 0x7f0a0071;

    public static final int brightness_value = 0x7f0a0072;

    public static final int btn_select = 0x7f0a0073;

    public static final int cancel = 0x7f0a0077;

    public static final int canvas_h = 0x7f0a0079;

    public static final int canvas_w = 0x7f0a007a;

    public static final int caozuo = 0x7f0a007b;

    public static final int center_view = 0x7f0a0081;

    public static final int chebox_view = 0x7f0a0085;

    public static final int check_view = 0x7f0a0086;

    public static final int checkbox = 0x7f0a0087;

    public static final int close_bt = 0x7f0a0094;

    public static final int color_select = 0x7f0a0097;

    public static final int container = 0x7f0a009b;

    public static final int delete = 0x7f0a00ac;

    public static final int delete_bt = 0x7f0a00ad;

    public static final int device_Spinner = 0x7f0a00b5;

    public static final int device_ip = 0x7f0a00b6;

    public static final int device_name = 0x7f0a00b7;

    public static final int device_type = 0x7f0a00b8;

    public static final int diaphaneity = 0x7f0a00bb;

    public static final int dragscale_view = 0x7f0a00cb;

    public static final int dragscale_view2 = 0x7f0a00cc;

    public static final int edit_name = 0x7f0a00d4;

    public static final int edit_name2 = 0x7f0a00d5;

    public static final int exit = 0x7f0a00dd;

    public static final int flayout = 0x7f0a00e8;

    public static final int h_coord = 0x7f0a00f7;

    public static final int icon_s = 0x7f0a0100;

    public static final int img = 0x7f0a0105;

    public static final int itemname = 0x7f0a0111;

    public static final int iv_control = 0x7f0a0112;

    public static final int iv_image = 0x7f0a0113;

    public static final int iv_scene = 0x7f0a0114;

    public static final int iv_setting = 0x7f0a0115;

    public static final int langtxt = 0x7f0a0119;

    public static final int left_img = 0x7f0a011e;

    public static final int left_view = 0x7f0a011f;

    public static final int line_tv = 0x7f0a0123;

    public static final int lv_children_category = 0x7f0a012a;

    public static final int lv_parent_category = 0x7f0a012c;

    public static final int mTableLayout = 0x7f0a012d;

    public static final int mTableLayout2 = 0x7f0a012e;

    public static final int meiyou = 0x7f0a0145;

    public static final int mm_spinner = 0x7f0a0149;

    public static final int mobile_navigation = 0x7f0a014a;

    public static final int name = 0x7f0a016a;

    public static final int name_view = 0x7f0a016b;

    public static final int nav_host_fragment_activity_main = 0x7f0a016d;

    public static final int nav_view = 0x7f0a016f;

    public static final int navigation_dashboard = 0x7f0a0176;

    public static final int navigation_edit = 0x7f0a0177;

    public static final int navigation_home = 0x7f0a0179;

    public static final int navigation_notifications = 0x7f0a017a;

    public static final int nice_spinner = 0x7f0a017e;

    public static final int parameter_view = 0x7f0a0190;

    public static final int pics_view = 0x7f0a019b;

    public static final int recordButton = 0x7f0a01a5;

    public static final int recyclerView = 0x7f0a01a7;

    public static final int recycler_hdmi = 0x7f0a01a8;

    public static final int right_img = 0x7f0a01ad;

    public static final int right_view = 0x7f0a01af;

    public static final int s_delete = 0x7f0a01b3;

    public static final int s_details = 0x7f0a01b4;

    public static final int s_setting = 0x7f0a01b5;

    public static final int scene_title = 0x7f0a01ba;

    public static final int search_progress = 0x7f0a01c9;

    public static final int seekbar = 0x7f0a01cc;

    public static final int show_pop = 0x7f0a01d6;

    public static final int sources_spinner = 0x7f0a01e1;

    public static final int ss_spinner = 0x7f0a01f0;

    public static final int surfaceView = 0x7f0a01fd;

    public static final int tab_bg = 0x7f0a01ff;

    public static final int tab_lan = 0x7f0a0200;

    public static final int tab_text = 0x7f0a0201;

    public static final int test = 0x7f0a020f;

    public static final int toast_message = 0x7f0a0229;

    public static final int tv_children_category_name = 0x7f0a0237;

    public static final int tv_control = 0x7f0a023a;

    public static final int tv_ip = 0x7f0a023b;

    public static final int tv_parent_category_name = 0x7f0a023d;

    public static final int tv_scene = 0x7f0a023f;

    public static final int tv_setting = 0x7f0a0240;

    public static final int tv_text = 0x7f0a0241;

    public static final int updata = 0x7f0a0247;

    public static final int viewPager2 = 0x7f0a024a;

    public static final int viewPagerTwo = 0x7f0a024b;

    public static final int volume = 0x7f0a0253;

    public static final int volume_value = 0x7f0a0254;

    public static final int w_coord = 0x7f0a0255;

    public static final int x_coord = 0x7f0a025d;

    public static final int y_coord = 0x7f0a0261;

    public static final int y_title = 0x7f0a0262;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_add = 0x7f0d0028;

    public static final int activity_children_category_item = 0x7f0d0029;

    public static final int activity_home = 0x7f0d002a;

    public static final int activity_main = 0x7f0d002b;

    public static final int activity_parent_category_item = 0x7f0d002c;

    public static final int activity_scene_admin = 0x7f0d002d;

    public static final int activity_screen_control = 0x7f0d002e;

    public static final int activity_screen_seting = 0x7f0d002f;

    public static final int activity_setting = 0x7f0d0030;

    public static final int activity_test = 0x7f0d0031;

    public static final int fragment_dashboard = 0x7f0d0042;

    public static final int fragment_edit = 0x7f0d0043;

    public static final int fragment_home = 0x7f0d0044;

    public static final int fragment_inform = 0x7f0d0045;

    public static final int fragment_notifications = 0x7f0d0046;

    public static final int fragment_operate = 0x7f0d0047;

    public static final int fragment_scene_list = 0x7f0d0048;

    public static final int fragment_score = 0x7f0d0049;

    public static final int fragment_sources_list = 0x7f0d004a;

    public static final int fragment_time = 0x7f0d004b;

    public static final int item_add = 0x7f0d004c;

    public static final int item_scene = 0x7f0d004d;

    public static final int item_scene_edit = 0x7f0d004e;

    public static final int item_screen = 0x7f0d004f;

    public static final int item_sources = 0x7f0d0050;

    public static final int item_sources_edit = 0x7f0d0051;

    public static final int layout_quyu_choose_view = 0x7f0d0052;

    public static final int popup_item = 0x7f0d0088;

    public static final int tab_item = 0x7f0d008e;

    public static final int toast_layout = 0x7f0d009e;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_nav_menu = 0x7f0e0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_round = 0x7f0f0001;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 0x7f100000;
  }

  public static final class string {
    private string() {}

    public static final int add = 0x7f12001b;

    public static final int add_scene_ok = 0x7f12001c;

    public static final int add_short = 0x7f12001d;

    public static final int all = 0x7f12001e;

    public static final int app_name = 0x7f120020;

    public static final int apply = 0x7f120022;

    public static final int bg = 0x7f120023;

    public static final int big_screen_height = 0x7f120024;

    public static final int big_screen_width = 0x7f120025;

    public static final int blank_screen = 0x7f120026;

    public static final int brightness = 0x7f120029;

    public static final int cancel = 0x7f12002a;

    public static final int canvas_height = 0x7f12002b;

    public static final int canvas_sf = 0x7f12002c;

    public static final int caozuo = 0x7f12002d;

    public static final int cas = 0x7f12002e;

    public static final int close = 0x7f120034;

    public static final int color = 0x7f120035;

    public static final int cut_h = 0x7f120036;

    public static final int cut_w = 0x7f120037;

    public static final int delete = 0x7f120038;

    public static final int delete_scene_ok = 0x7f120039;

    public static final int details = 0x7f12003a;

    public static final int diaphaneity = 0x7f12003b;

    public static final int down_string = 0x7f12003c;

    public static final int edit_scene = 0x7f12003d;

    public static final int exit = 0x7f12003f;

    public static final int fast_switch = 0x7f120043;

    public static final int full_string = 0x7f120044;

    public static final int go_add = 0x7f120045;

    public static final int gundong = 0x7f120046;

    public static final int h = 0x7f120047;

    public static final int hh = 0x7f120048;

    public static final int hint = 0x7f12004a;

    public static final int in_cut = 0x7f12004c;

    public static final int lange = 0x7f12004e;

    public static final int loading = 0x7f12004f;

    public static final int loading_no = 0x7f120050;

    public static final int loading_ok = 0x7f120051;

    public static final int lock_screen = 0x7f120052;

    public static final int mm = 0x7f120080;

    public static final int modify = 0x7f120081;

    public static final int normal = 0x7f1200a8;

    public static final int ok = 0x7f1200a9;

    public static final int online = 0x7f1200aa;

    public static final int out_cut = 0x7f1200ab;

    public static final int point_to_point_zoom = 0x7f1200b1;

    public static final int sample_device_name = 0x7f1200b2;

    public static final int sample_scene_name = 0x7f1200b3;

    public static final int save = 0x7f1200b4;

    public static final int scene_admin = 0x7f1200b5;

    public static final int scene_title = 0x7f1200b6;

    public static final int screen_name = 0x7f1200b7;

    public static final int select = 0x7f1200b9;

    public static final int select_all = 0x7f1200ba;

    public static final int send = 0x7f1200bb;

    public static final int setting_screen = 0x7f1200bc;

    public static final int sorry_no_screen = 0x7f1200bd;

    public static final int sreen_setting = 0x7f1200be;

    public static final int ss = 0x7f1200bf;

    public static final int system_setting = 0x7f1200c1;

    public static final int tab = 0x7f1200c2;

    public static final int tab_ing = 0x7f1200c3;

    public static final int test = 0x7f1200c4;

    public static final int text_size = 0x7f1200c5;

    public static final int time_contrary = 0x7f1200c6;

    public static final int time_just = 0x7f1200c7;

    public static final int title_dashboard = 0x7f1200c8;

    public static final int title_edit = 0x7f1200c9;

    public static final int title_home = 0x7f1200ca;

    public static final int title_notifications = 0x7f1200cb;

    public static final int up_string = 0x7f1200cc;

    public static final int versions = 0x7f1200cd;

    public static final int volum = 0x7f1200ce;

    public static final int w = 0x7f1200cf;

    public static final int x = 0x7f1200d0;

    public static final int x_start = 0x7f1200d1;

    public static final int xinhaoyuan = 0x7f1200d2;

    public static final int y = 0x7f1200d3;

    public static final int y_start = 0x7f1200d4;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f130008;

    public static final int Theme_CenterControl = 0x7f1301ef;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;
  }
}
