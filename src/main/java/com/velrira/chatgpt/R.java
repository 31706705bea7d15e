package com.velrira.chatgpt;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int ic_launcher_background = 0x7f05006d;

    public static final int purple_200 = 0x7f05025e;

    public static final int purple_500 = 0x7f05025f;

    public static final int purple_700 = 0x7f050260;

    public static final int teal_200 = 0x7f05026d;

    public static final int teal_700 = 0x7f05026e;

    public static final int white = 0x7f050271;
  }

  public static final class dimen {
    private dimen() {}

    public static final int fab_margin = 0x7f060092;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background = 0x7f070099;

    public static final int ic_launcher_foreground = 0x7f07009a;

    public static final int ic_openai = 0x7f0700a2;
  }

  public static final class id {
    private id() {}

    public static final int FirstFragment = 0x7f080005;

    public static final int SecondFragment = 0x7f08000d;

    public static final int SplashScreenImage = 0x7f08000e;

    public static final int action_FirstFragment_to_SecondFragment = 0x7f080036;

    public static final int action_SecondFragment_to_FirstFragment = 0x7f080037;

    public static final int action_settings = 0x7f080048;

    public static final int bottomAdView = 0x7f080067;

    public static final int loading = 0x7f080100;

    public static final int nav_graph = 0x7f08013d;

    public static final int toolbar = 0x7f0801d5;

    public static final int topAdView = 0x7f0801d7;

    public static final int wait_loading = 0x7f0801f0;

    public static final int webview = 0x7f0801f1;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 0x7f0b001c;

    public static final int content_main = 0x7f0b001f;

    public static final int fragment_first = 0x7f0b0030;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_main = 0x7f0d0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0001;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_graph = 0x7f0f0000;
  }

  public static final class string {
    private string() {}

    public static final int action_settings = 0x7f11001b;

    public static final int app_name = 0x7f11001d;

    public static final int first_fragment_label = 0x7f110044;

    public static final int hello_first_fragment = 0x7f110045;

    public static final int hello_second_fragment = 0x7f110046;

    public static final int next = 0x7f1100a3;

    public static final int previous = 0x7f1100b0;

    public static final int second_fragment_label = 0x7f1100b9;
  }

  public static final class style {
    private style() {}

    public static final int Theme_ChatGPT = 0x7f1201fb;

    public static final int Theme_ChatGPT_AppBarOverlay = 0x7f1201fc;

    public static final int Theme_ChatGPT_NoActionBar = 0x7f1201fd;

    public static final int Theme_ChatGPT_PopupOverlay = 0x7f1201fe;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f140000;

    public static final int data_extraction_rules = 0x7f140001;
  }
}
