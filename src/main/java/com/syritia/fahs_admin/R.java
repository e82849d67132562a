package com.syritia.fahs_admin;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int blue = 0x7f050022;

    public static int bottom_nav_color = 0x7f050023;

    public static int colorAccent = 0x7f050032;

    public static int colorPrimary = 0x7f050033;

    public static int colorPrimaryDark = 0x7f050034;

    public static int gray = 0x7f050070;

    public static int green = 0x7f050071;

    public static int orange = 0x7f0502f3;

    public static int red = 0x7f0502fc;

    public static int white = 0x7f050324;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 0x7f060051;

    public static int activity_vertical_margin = 0x7f060052;
  }

  public static final class drawable {
    private drawable() {}

    public static int banks = 0x7f07007c;

    public static int baseline_help_center_24 = 0x7f07007d;

    public static int button_primary_style = 0x7f070086;

    public static int button_primary_style_gray = 0x7f070087;

    public static int button_secondary_style = 0x7f070088;

    public static int call = 0x7f070089;

    public static int cancel_style = 0x7f07008a;

    public static int category_selected_style = 0x7f07008b;

    public static int category_style = 0x7f07008c;

    public static int cirty_style = 0x7f07008d;

    public static int city_selected_style = 0x7f07008e;

    public static int don_style = 0x7f0700a7;

    public static int edit_text_style = 0x7f0700a8;

    public static int edit_text_styles = 0x7f0700a9;

    public static int er = 0x7f0700aa;

    public static int fahs = 0x7f0700ab;

    public static int fahs215 = 0x7f0700ac;

    public static int gps = 0x7f0700af;

    public static int ic_baseline_add_24 = 0x7f0700b1;

    public static int ic_baseline_arrow_circle_down_24 = 0x7f0700b2;

    public static int ic_baseline_login_24 = 0x7f0700b3;

    public static int ic_baseline_person_outline_24 = 0x7f0700b4;

    public static int ic_baseline_remove_24 = 0x7f0700b5;

    public static int ic_baseline_settings_24 = 0x7f0700b6;

    public static int ic_baseline_shopping_bag_24 = 0x7f0700b7;

    public static int ic_dashboard_black_24dp = 0x7f0700c0;

    public static int ic_home_black_24dp = 0x7f0700c1;

    public static int ic_launcher_background = 0x7f0700c3;

    public static int ic_launcher_foreground = 0x7f0700c4;

    public static int ic_notifications_black_24dp = 0x7f0700cc;

    public static int instgram = 0x7f0700d8;

    public static int location = 0x7f0700ef;

    public static int logo = 0x7f0700f0;

    public static int menu = 0x7f070113;

    public static int my_account_edit_style = 0x7f070139;

    public static int new_style = 0x7f07013b;

    public static int progress = 0x7f070149;

    public static int run_style = 0x7f07014a;

    public static int select_file = 0x7f07014b;

    public static int snapchat = 0x7f07014c;

    public static int tr = 0x7f070150;

    public static int tr2 = 0x7f070151;

    public static int twitter = 0x7f070152;

    public static int whats = 0x7f070166;

    public static int whats2 = 0x7f070167;
  }

  public static final class font {
    private font() {}

    public static int jana = 0x7f080000;
  }

  public static final class id {
    private id() {}

    public static int account = 0x7f090030;

    public static int add_contract = 0x7f090048;

    public static int add_service = 0x7f090049;

    public static int agree = 0x7f09004c;

    public static int bSubmit = 0x7f09005f;

    public static int bVerify = 0x7f090060;

    public static int cancel = 0x7f090073;

    public static int car_color = 0x7f090076;

    public static int car_model = 0x7f090077;

    public static int car_name = 0x7f090078;

    public static int car_number = 0x7f090079;

    public static int cardView = 0x7f09007a;

    public static int city = 0x7f090088;

    public static int container = 0x7f090093;

    public static int cp_bg_view = 0x7f09009d;

    public static int cp_pbar = 0x7f09009e;

    public static int cp_title = 0x7f09009f;

    public static int created_at = 0x7f0900a1;

    public static int date = 0x7f0900a7;

    public static int delete = 0x7f0900ad;

    public static int details = 0x7f0900b5;

    public static int download_report = 0x7f0900bf;

    public static int edit = 0x7f0900ce;

    public static int etCode = 0x7f0900d8;

    public static int etDetails = 0x7f0900d9;

    public static int etName = 0x7f0900da;

    public static int etPhone = 0x7f0900db;

    public static int file_name = 0x7f0900e0;

    public static int fragment = 0x7f0900f0;

    public static int frameLayout = 0x7f0900f2;

    public static int frameLayout2 = 0x7f0900f3;

    public static int holder = 0x7f090101;

    public static int image = 0x7f09010e;

    public static int imageView = 0x7f09010f;

    public static int imageView2 = 0x7f090110;

    public static int imageView3 = 0x7f090111;

    public static int imageView4 = 0x7f090112;

    public static int imageView7 = 0x7f090113;

    public static int instagram = 0x7f09011d;

    public static int k = 0x7f090124;

    public static int linearLayout = 0x7f090132;

    public static int linearLayout2 = 0x7f090133;

    public static int linearLayout5 = 0x7f090134;

    public static int linearLayout6 = 0x7f090135;

    public static int location = 0x7f09013b;

    public static int logout = 0x7f09013c;

    public static int map = 0x7f090141;

    public static int menu_account = 0x7f09016d;

    public static int menu_contact_us = 0x7f09016e;

    public static int menu_orders = 0x7f090171;

    public static int menu_services = 0x7f090172;

    public static int messaging = 0x7f090175;

    public static int messaging2 = 0x7f090176;

    public static int mobile_navigation = 0x7f090179;

    public static int myOrders = 0x7f090199;

    public static int name = 0x7f09019a;

    public static int nav_host_fragment_activity_home = 0x7f09019c;

    public static int nav_view = 0x7f09019e;

    public static int order_id = 0x7f0901c2;

    public static int order_status = 0x7f0901c3;

    public static int phone = 0x7f0901d2;

    public static int phone_number = 0x7f0901d3;

    public static int price = 0x7f0901d8;

    public static int privacy = 0x7f0901d9;

    public static int ratingBar = 0x7f0901dd;

    public static int relativeLayout = 0x7f0901e0;

    public static int report_name = 0x7f0901e2;

    public static int reportsRecycle = 0x7f0901e3;

    public static int save = 0x7f0901ee;

    public static int select = 0x7f090204;

    public static int select_file = 0x7f090206;

    public static int servicesRecycle = 0x7f090209;

    public static int snapchat = 0x7f09021a;

    public static int spCategory = 0x7f09021c;

    public static int spCity = 0x7f09021d;

    public static int status = 0x7f090233;

    public static int textView13 = 0x7f09024f;

    public static int textView15 = 0x7f090250;

    public static int textView16 = 0x7f090251;

    public static int textView19 = 0x7f090252;

    public static int textView2 = 0x7f090253;

    public static int textView4 = 0x7f090254;

    public static int tvAbout = 0x7f090273;

    public static int tvCodeHint = 0x7f090274;

    public static int tvCounter = 0x7f090275;

    public static int tvName = 0x7f090276;

    public static int tvReSend = 0x7f090277;

    public static int tvSkip = 0x7f090278;

    public static int tv_bank_account = 0x7f090279;

    public static int twitter = 0x7f09027a;

    public static int update = 0x7f090282;

    public static int whatsapp = 0x7f090294;
  }

  public static final class layout {
    private layout() {}

    public static int activity_about = 0x7f0c001c;

    public static int activity_add_contract = 0x7f0c001d;

    public static int activity_add_service = 0x7f0c001e;

    public static int activity_home = 0x7f0c001f;

    public static int activity_login = 0x7f0c0020;

    public static int activity_main = 0x7f0c0021;

    public static int activity_maps = 0x7f0c0022;

    public static int activity_o_t_p = 0x7f0c0023;

    public static int activity_podetails = 0x7f0c0024;

    public static int activity_reports = 0x7f0c0025;

    public static int fragment_menu_contact_us = 0x7f0c003a;

    public static int fragment_my_account = 0x7f0c003b;

    public static int fragment_my_orders = 0x7f0c003c;

    public static int fragment_service = 0x7f0c003d;

    public static int item_home = 0x7f0c0043;

    public static int item_provider_order = 0x7f0c0044;

    public static int item_report = 0x7f0c0045;

    public static int item_service = 0x7f0c0046;

    public static int progress_dialog_view = 0x7f0c008c;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_menu = 0x7f0e0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_round = 0x7f0f0001;
  }

  public static final class navigation {
    private navigation() {}

    public static int mobile_navigation = 0x7f100000;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f12001d;

    public static int connection_err = 0x7f120042;

    public static int format_ending_date = 0x7f120052;

    public static int format_order = 0x7f120053;

    public static int format_product = 0x7f120054;

    public static int format_request_price = 0x7f120055;

    public static int format_starting_date = 0x7f120056;

    public static int google_maps_key = 0x7f120057;

    public static int title_activity_home = 0x7f1200de;

    public static int title_dashboard = 0x7f1200e1;

    public static int title_home = 0x7f1200e3;

    public static int title_notifications = 0x7f1200e4;
  }

  public static final class style {
    private style() {}

    public static int AlertDialogTheme = 0x7f130002;

    public static int AppTheme = 0x7f13000c;

    public static int AppTheme_NoActionBar = 0x7f13000d;

    public static int Fullscreen = 0x7f130125;

    public static int NegativeButtonStyle = 0x7f130148;

    public static int PositiveButtonStyle = 0x7f130157;

    public static int RatingBar = 0x7f130158;
  }
}
