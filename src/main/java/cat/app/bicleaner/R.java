package cat.app.bicleaner;

public final class R {
  private R() {}

  public static final class array {
    public static int levels = 0x7f010000;
    public static int titles = 0x7f010001;
    public static int xposedscope = 0x7f010002;

    private array() {}
  }

  public static final class color {
    public static int black = 0x7f030002;
    public static int blue_200 = 0x7f030003;
    public static int blue_500 = 0x7f030004;
    public static int blue_700 = 0x7f030005;
    public static int card_bg_pink = 0x7f030008;
    public static int card_bg_red = 0x7f030009;
    public static int card_border_pink = 0x7f03000a;
    public static int card_border_red = 0x7f03000b;
    public static int teal_200 = 0x7f03000e;
    public static int teal_700 = 0x7f03000f;
    public static int white = 0x7f030012;

    private color() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f090000;
    public static int ic_launcher_round = 0x7f090001;

    private mipmap() {}
  }

  public static final class string {
    public static int add_reply_filter_rules = 0x7f0a0000;
    public static int app_name = 0x7f0a0002;
    public static int available_bilibili_version_not_found = 0x7f0a0003;
    public static int clear_all_reply_rule_ask = 0x7f0a000b;
    public static int clear_reply_filter_rules = 0x7f0a000c;
    public static int confirm = 0x7f0a000f;
    public static int disable = 0x7f0a0012;
    public static int dismiss = 0x7f0a0013;
    public static int enable = 0x7f0a0015;
    public static int filter_by_level = 0x7f0a0016;
    public static int filter_by_rules = 0x7f0a0017;
    public static int filter_required_level = 0x7f0a0018;
    public static int installed_bilibili_list = 0x7f0a001b;
    public static int module_activated = 0x7f0a0054;
    public static int module_activated_tips = 0x7f0a0055;
    public static int module_enable = 0x7f0a0056;
    public static int module_not_activated = 0x7f0a0057;
    public static int na = 0x7f0a0058;
    public static int row_format = 0x7f0a005f;
    public static int show_filter_replies = 0x7f0a0061;
    public static int total_filter_member_count = 0x7f0a0068;
    public static int total_filter_reply_count = 0x7f0a0069;
    public static int version_format = 0x7f0a006a;

    private string() {}
  }

  public static final class style {
    public static int Theme_BiCleaner = 0x7f0b0008;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f0d0000;
    public static int data_extraction_rules = 0x7f0d0001;

    private xml() {}
  }
}
