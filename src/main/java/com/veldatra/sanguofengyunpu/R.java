package com.veldatra.sanguofengyunpu;

public final class R {

    private R() {
    }

    public static final class xml {
        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820548;
        public static int network_security_config = 2131820551;

        private xml() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492884;
        public static int ic_launcher_round = 2131492885;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int mapinfolayout = 2131427616;

        private layout() {
        }
    }

    public static final class id {
        public static int mapInfoText = 2131231937;

        private id() {
        }
    }

    public static final class drawable {
        public static int appjieshao = 2131165273;
        public static int ic_launcher_background = 2131165421;
        public static int ic_launcher_foreground = 2131165422;
        public static int info_text_background = 2131165429;
        public static int logo = 2131165704;
        public static int qita = 2131165853;
        public static int qitanianlun = 2131165854;
        public static int sanguobaike = 2131165859;
        public static int sanguonianlun = 2131165860;
        public static int sanguoyanyi = 2131165861;

        private drawable() {
        }
    }

    public static final class color {
        public static int black = 2131034150;
        public static int donghan = 2131034192;
        public static int dongzhuo = 2131034193;
        public static int mapBorderColor = 2131034248;
        public static int mapFillColor = 2131034249;
        public static int purple_200 = 2131034311;
        public static int purple_500 = 2131034312;
        public static int purple_700 = 2131034313;
        public static int teal_200 = 2131034330;
        public static int teal_700 = 2131034331;
        public static int white = 2131034418;

        private color() {
        }
    }

    public static final class string {
        public static int app_name = 2131623971;

        private string() {
        }
    }

    public static final class array {
        public static int juqing = 2130968576;

        private array() {
        }
    }

    public static final class style {
        public static int Theme_Compose = 2131689856;

        private style() {
        }
    }
}
