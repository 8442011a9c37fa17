package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int a = 2130968618;
        public static final int b = 2130969031;
        public static final int c = 2130969033;
        public static final int d = 2130969034;
        public static final int e = 2130969035;
        public static final int f = 2130969036;
        public static final int g = 2130969037;
        public static final int h = 2130969038;
        public static final int i = 2130969040;
        public static final int j = 2130969041;
        public static final int k = 2130969042;
        public static final int l = 2130969695;

        private attr() {
        }
    }

    public static final class color {
        public static final int a = 2131100229;
        public static final int b = 2131100230;
        public static final int c = 2131100249;
        public static final int d = 2131100254;

        private color() {
        }
    }

    public static final class dimen {
        public static final int a = 2131165271;
        public static final int b = 2131165272;
        public static final int c = 2131165273;
        public static final int d = 2131165274;
        public static final int e = 2131165275;
        public static final int f = 2131165276;
        public static final int g = 2131165277;
        public static final int h = 2131165736;
        public static final int i = 2131165737;
        public static final int j = 2131165738;
        public static final int k = 2131165739;
        public static final int l = 2131165740;
        public static final int m = 2131165741;
        public static final int n = 2131165742;
        public static final int o = 2131165743;
        public static final int p = 2131165744;
        public static final int q = 2131165745;
        public static final int r = 2131165746;
        public static final int s = 2131165747;
        public static final int t = 2131165748;
        public static final int u = 2131165749;
        public static final int v = 2131165750;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int a = 2131230962;
        public static final int b = 2131230963;
        public static final int c = 2131230964;
        public static final int d = 2131230965;
        public static final int e = 2131230966;
        public static final int f = 2131230967;
        public static final int g = 2131230968;
        public static final int h = 2131230969;
        public static final int i = 2131230970;
        public static final int j = 2131230971;
        public static final int k = 2131230972;
        public static final int l = 2131230973;

        private drawable() {
        }
    }

    public static final class id {
        public static final int A = 2131296956;
        public static final int B = 2131296957;
        public static final int a = 2131296312;
        public static final int b = 2131296314;
        public static final int c = 2131296315;
        public static final int d = 2131296321;
        public static final int e = 2131296322;
        public static final int f = 2131296351;
        public static final int g = 2131296395;
        public static final int h = 2131296437;
        public static final int i = 2131296532;
        public static final int j = 2131296577;
        public static final int k = 2131296578;
        public static final int l = 2131296586;
        public static final int m = 2131296589;
        public static final int n = 2131296674;
        public static final int o = 2131296676;
        public static final int p = 2131296768;
        public static final int q = 2131296769;
        public static final int r = 2131296770;
        public static final int s = 2131296771;
        public static final int t = 2131296827;
        public static final int u = 2131296828;
        public static final int v = 2131296930;
        public static final int w = 2131296931;
        public static final int x = 2131296932;
        public static final int y = 2131296938;
        public static final int z = 2131296939;

        private id() {
        }
    }

    public static final class integer {
        public static final int a = 2131361844;

        private integer() {
        }
    }

    public static final class layout {
        public static final int a = 2131493061;
        public static final int b = 2131493062;
        public static final int c = 2131493069;
        public static final int d = 2131493070;
        public static final int e = 2131493074;
        public static final int f = 2131493075;

        private layout() {
        }
    }

    public static final class string {
        public static final int a = 2131820821;

        private string() {
        }
    }

    public static final class style {
        public static final int a = 2131886515;
        public static final int b = 2131886516;
        public static final int c = 2131886518;
        public static final int d = 2131886521;
        public static final int e = 2131886523;
        public static final int f = 2131886867;
        public static final int g = 2131886868;

        private style() {
        }
    }

    public static final class styleable {
        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
        public static final int D = 3;
        public static final int E = 4;
        public static final int F = 5;
        public static final int G = 6;
        public static final int H = 7;
        public static final int I = 8;
        public static final int J = 9;
        public static final int K = 10;
        public static final int L = 11;
        public static final int N = 0;
        public static final int O = 1;
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int e = 3;
        public static final int f = 4;
        public static final int h = 0;
        public static final int i = 1;
        public static final int j = 2;
        public static final int k = 3;
        public static final int l = 4;
        public static final int m = 5;
        public static final int n = 6;
        public static final int p = 0;
        public static final int q = 1;
        public static final int r = 2;
        public static final int s = 3;
        public static final int t = 4;
        public static final int u = 5;
        public static final int v = 6;
        public static final int w = 7;
        public static final int x = 8;
        public static final int y = 9;
        public static final int[] a = {16843173, 16843551, 16844359, 2130968618, 2130969126};
        public static final int[] g = {2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039};
        public static final int[] o = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969031, 2130969040, 2130969041, 2130969042, 2130969695};
        public static final int[] z = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] M = {16843173, 16844052};

        private styleable() {
        }
    }
}
