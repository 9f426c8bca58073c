package com.solvolio.gameActivity;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131099649;
        public static final int dialg_theme_bk = 2131099653;
        public static final int he = 2131099651;
        public static final int qianhe = 2131099652;
        public static final int red = 2131099650;
        public static final int transparent = 2131099654;
        public static final int white = 2131099648;
        public static final int zhong_se = 2131099655;
    }

    public static final class drawable {
        public static final int a83 = 2130837504;
        public static final int back = 2130837505;
        public static final int back2 = 2130837506;
        public static final int gamemusicback = 2130837507;
        public static final int gamexit_back = 2130837508;
        public static final int gamexit_ok = 2130837509;
        public static final int goumaijinbi001 = 2130837510;
        public static final int goumaijinbi002 = 2130837511;
        public static final int goumaijinbi003 = 2130837512;
        public static final int goumaijinbi005 = 2130837513;
        public static final int goumaijinbi006 = 2130837514;
        public static final int i0 = 2130837515;
        public static final int i1 = 2130837516;
        public static final int i10 = 2130837517;
        public static final int i11 = 2130837518;
        public static final int i12 = 2130837519;
        public static final int i13 = 2130837520;
        public static final int i14 = 2130837521;
        public static final int i15 = 2130837522;
        public static final int i16 = 2130837523;
        public static final int i17 = 2130837524;
        public static final int i18 = 2130837525;
        public static final int i19 = 2130837526;
        public static final int i2 = 2130837527;
        public static final int i20 = 2130837528;
        public static final int i21 = 2130837529;
        public static final int i22 = 2130837530;
        public static final int i23 = 2130837531;
        public static final int i24 = 2130837532;
        public static final int i25 = 2130837533;
        public static final int i26 = 2130837534;
        public static final int i3 = 2130837535;
        public static final int i4 = 2130837536;
        public static final int i5 = 2130837537;
        public static final int i6 = 2130837538;
        public static final int i7 = 2130837539;
        public static final int i8 = 2130837540;
        public static final int i9 = 2130837541;
        public static final int icon = 2130837542;
        public static final int loading002 = 2130837543;
        public static final int loading003 = 2130837544;
        public static final int mjun001 = 2130837545;
        public static final int mjun004 = 2130837546;
        public static final int mjun005 = 2130837547;
        public static final int mjun006 = 2130837548;
        public static final int moshixuanze001 = 2130837549;
        public static final int moshixuanze002 = 2130837550;
        public static final int moshixuanze003 = 2130837551;
        public static final int moshixuanze004 = 2130837552;
        public static final int moshixuanze005 = 2130837553;
        public static final int moshixuanze006 = 2130837554;
        public static final int moshixuanze007 = 2130837555;
        public static final int name0 = 2130837556;
        public static final int name1 = 2130837557;
        public static final int name10 = 2130837558;
        public static final int name11 = 2130837559;
        public static final int name12 = 2130837560;
        public static final int name13 = 2130837561;
        public static final int name14 = 2130837562;
        public static final int name15 = 2130837563;
        public static final int name16 = 2130837564;
        public static final int name17 = 2130837565;
        public static final int name18 = 2130837566;
        public static final int name19 = 2130837567;
        public static final int name2 = 2130837568;
        public static final int name20 = 2130837569;
        public static final int name21 = 2130837570;
        public static final int name22 = 2130837571;
        public static final int name23 = 2130837572;
        public static final int name24 = 2130837573;
        public static final int name25 = 2130837574;
        public static final int name26 = 2130837575;
        public static final int name3 = 2130837576;
        public static final int name4 = 2130837577;
        public static final int name5 = 2130837578;
        public static final int name6 = 2130837579;
        public static final int name7 = 2130837580;
        public static final int name8 = 2130837581;
        public static final int name9 = 2130837582;
        public static final int qiantingtujian001 = 2130837583;
        public static final int qiantingtujian002 = 2130837584;
        public static final int qiantingtujian005 = 2130837585;
        public static final int qiantingtujian006 = 2130837586;
        public static final int tuichu001 = 2130837587;
        public static final int tuichu002 = 2130837588;
        public static final int tuichu003 = 2130837589;
        public static final int tuichu004 = 2130837590;
        public static final int tujian001 = 2130837591;
        public static final int tujian002 = 2130837592;
        public static final int tujian003 = 2130837593;
        public static final int tujian004 = 2130837594;
        public static final int tujian0044 = 2130837595;
        public static final int tujian005 = 2130837596;
        public static final int tujian006 = 2130837597;
        public static final int tujian007 = 2130837598;
        public static final int tujian008 = 2130837599;
        public static final int tujian009 = 2130837600;
        public static final int tujian010 = 2130837601;
        public static final int tujian011 = 2130837602;
        public static final int tujian012 = 2130837603;
        public static final int yindao040 = 2130837604;
        public static final int yindao041 = 2130837605;
        public static final int yindaob001 = 2130837606;
        public static final int yindaob002 = 2130837607;
        public static final int yindaob003 = 2130837608;
        public static final int yindaob004 = 2130837609;
        public static final int yindaob005 = 2130837610;
        public static final int yindaob008 = 2130837611;
        public static final int yindaob012 = 2130837612;
        public static final int yindaob013 = 2130837613;
        public static final int yindaob014 = 2130837614;
        public static final int yindaob015 = 2130837615;
        public static final int yindaob016 = 2130837616;
        public static final int yindaob017 = 2130837617;
        public static final int yindaob018 = 2130837618;
        public static final int zanting003 = 2130837619;
        public static final int zi = 2130837620;
        public static final int zi2 = 2130837621;
    }

    public static final class id {
        public static final int VideoView01 = 2131230748;
        public static final int bt1 = 2131230740;
        public static final int chargeimage1 = 2131230721;
        public static final int chargeimage2 = 2131230723;
        public static final int chargeimage3 = 2131230728;
        public static final int exit_no = 2131230726;
        public static final int exit_ok = 2131230724;
        public static final int exittitle = 2131230730;
        public static final int gallery = 2131230742;
        public static final int game_charge = 2131230720;
        public static final int game_charge_second = 2131230722;
        public static final int game_exit = 2131230729;
        public static final int game_tuqianingame = 2131230743;
        public static final int game_tuqianingame1 = 2131230745;
        public static final int gamescore_listview = 2131230734;
        public static final int image1 = 2131230746;
        public static final int image2 = 2131230747;
        public static final int imageView1 = 2131230741;
        public static final int myMainGame = 2131230749;
        public static final int myMainGameMenu = 2131230751;
        public static final int myScoreGame = 2131230732;
        public static final int myScoredata = 2131230733;
        public static final int myfirstmenu = 2131230750;
        public static final int myscore = 2131230731;
        public static final int myscorelist = 2131230735;
        public static final int score_bt1 = 2131230736;
        public static final int score_bt2 = 2131230737;
        public static final int score_bt3 = 2131230738;
        public static final int score_bt4 = 2131230739;
        public static final int second_introduce = 2131230752;
        public static final int second_introduce_tv = 2131230753;
        public static final int sms_charge = 2131230725;
        public static final int sms_exit_ok = 2131230727;
        public static final int title = 2131230744;
    }

    public static final class layout {
        public static final int firstmusic = 2130903040;
        public static final int gamebuylife = 2130903041;
        public static final int gamebuyok = 2130903042;
        public static final int gamebuystage = 2130903043;
        public static final int gamebuystage1 = 2130903044;
        public static final int gamecharge = 2130903045;
        public static final int gameexit = 2130903046;
        public static final int gameexit1 = 2130903047;
        public static final int gameitemcharge = 2130903048;
        public static final int gamescore = 2130903049;
        public static final int gamescorelist = 2130903050;
        public static final int gametuqian = 2130903051;
        public static final int gametuqianingame = 2130903052;
        public static final int logo = 2130903053;
        public static final int main = 2130903054;
        public static final int menu = 2130903055;
        public static final int secondui = 2130903056;
    }

    public static final class raw {
        public static final int alert_main_bomb = 2130968576;
        public static final int alert_main_boss_before = 2130968577;
        public static final int battle_main_go_bullet = 2130968578;
        public static final int battlebg_music = 2130968579;
        public static final int enemy_bomb = 2130968580;
        public static final int enemy_no_bomb = 2130968581;
        public static final int fishlaser_bomb = 2130968582;
        public static final int game_fail = 2130968583;
        public static final int game_sucess = 2130968584;
        public static final int get_coin = 2130968585;
        public static final int main_beattack = 2130968586;
        public static final int main_bullet_change_type = 2130968587;
        public static final int mainmenu_ciluen = 2130968588;
        public static final int mainmenu_logo_flying = 2130968589;
        public static final int mainmenu_music = 2130968590;
        public static final int no_bullet_main_go = 2130968591;
        public static final int receive_item_suceess = 2130968592;
        public static final int shop_mian_update_success = 2130968593;
        public static final int shop_part_update_success = 2130968594;
        public static final int skill_clear_bomb = 2130968595;
        public static final int skill_fullscreenbomb = 2130968596;
        public static final int skill_larser = 2130968597;
        public static final int skill_sky_help = 2130968598;
        public static final int stage_choice_control = 2130968599;
        public static final int super_weapon_buy_ok = 2130968600;
        public static final int touch_bt = 2130968601;
        public static final int ui_flow_down = 2130968602;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int hello = 2131034112;
    }

    public static final class style {
        public static final int dialog = 2131165184;
    }
}
