package ir.belroto.arbaeenreport;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int blink = 0x7f01000c;

    public static int bounce = 0x7f01000d;

    public static int fade_in = 0x7f01001e;

    public static int fade_out = 0x7f01001f;

    public static int move = 0x7f01002d;

    public static int rotate = 0x7f010035;

    public static int sequential = 0x7f010036;

    public static int slide_down = 0x7f010037;

    public static int slide_up = 0x7f010038;

    public static int together = 0x7f010039;

    public static int zoom_in = 0x7f01003a;

    public static int zoom_out = 0x7f01003b;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int color1 = 0x7f050030;

    public static int color10 = 0x7f050031;

    public static int color2 = 0x7f050032;

    public static int color3 = 0x7f050033;

    public static int color4 = 0x7f050034;

    public static int color5 = 0x7f050035;

    public static int color6 = 0x7f050036;

    public static int color7 = 0x7f050037;

    public static int color8 = 0x7f050038;

    public static int color9 = 0x7f050039;

    public static int white = 0x7f050312;
  }

  public static final class dimen {
    private dimen() {}

    public static int fab_margin = 0x7f060324;
  }

  public static final class drawable {
    private drawable() {}

    public static int add = 0x7f070078;

    public static int arrow = 0x7f070079;

    public static int back = 0x7f07007c;

    public static int download = 0x7f07008a;

    public static int gradient_spinner = 0x7f07008b;

    public static int help = 0x7f07008c;

    public static int ic_launcher_background = 0x7f070097;

    public static int ic_launcher_foreground = 0x7f070098;

    public static int icon = 0x7f0700a1;

    public static int refresh = 0x7f0700eb;

    public static int support = 0x7f0700ec;

    public static int upload = 0x7f0700f0;
  }

  public static final class id {
    private id() {}

    public static int CategoryName = 0x7f080004;

    public static int FirstFragment = 0x7f080006;

    public static int GroupID = 0x7f080007;

    public static int Question = 0x7f08000a;

    public static int QuestionDate = 0x7f08000b;

    public static int SecondFragment = 0x7f080011;

    public static int Title = 0x7f080014;

    public static int action_FirstFragment_to_SecondFragment = 0x7f08003a;

    public static int action_SecondFragment_to_FirstFragment = 0x7f08003b;

    public static int action_settings = 0x7f08004c;

    public static int add = 0x7f080050;

    public static int ch1 = 0x7f080078;

    public static int ch2 = 0x7f080079;

    public static int city = 0x7f080081;

    public static int help = 0x7f0800e6;

    public static int list = 0x7f080108;

    public static int main = 0x7f08010e;

    public static int mobile = 0x7f08012b;

    public static int name = 0x7f08014b;

    public static int nav_graph = 0x7f08014d;

    public static int nav_graph2 = 0x7f08014e;

    public static int ok = 0x7f080163;

    public static int province = 0x7f080189;

    public static int quran = 0x7f08018a;

    public static int rdb = 0x7f08018d;

    public static int refresh = 0x7f08018f;

    public static int safirmobile = 0x7f080199;

    public static int safirname = 0x7f08019a;

    public static int sep1 = 0x7f0801b2;

    public static int txt1 = 0x7f08020c;

    public static int txt2 = 0x7f08020d;

    public static int txt3 = 0x7f08020e;

    public static int txt7 = 0x7f08020f;

    public static int up = 0x7f080213;

    public static int upload = 0x7f080214;
  }

  public static final class layout {
    private layout() {}

    public static int activity_add = 0x7f0b001c;

    public static int activity_main = 0x7f0b001d;

    public static int consultationlist_item = 0x7f0b001e;

    public static int custom_groupid = 0x7f0b0020;

    public static int loading_dialog = 0x7f0b0033;

    public static int show_item = 0x7f0b0071;

    public static int simple_spinner_dropdown_item = 0x7f0b0072;

    public static int simple_spinner_item = 0x7f0b0073;
  }

  public static final class menu {
    private menu() {}

    public static int menu_main = 0x7f0d0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;
  }

  public static final class navigation {
    private navigation() {}

    public static int nav_graph = 0x7f0f0000;

    public static int nav_graph2 = 0x7f0f0001;
  }

  public static final class string {
    private string() {}

    public static int action_settings = 0x7f11001b;

    public static int app_name = 0x7f11001d;

    public static int first_fragment_label = 0x7f11003c;

    public static int lorem_ipsum = 0x7f11004c;

    public static int next = 0x7f1100ec;

    public static int previous = 0x7f1100f5;

    public static int second_fragment_label = 0x7f1100fc;

    public static int title_activity_main = 0x7f110104;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_ArbaeenReport = 0x7f120059;

    public static int Theme_ArbaeenReport = 0x7f120225;

    public static int spinnerDropDownItemStyle = 0x7f12046b;

    public static int spinnerItemStyle = 0x7f12046c;

    public static int spinner_style = 0x7f12046d;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;
  }
}
