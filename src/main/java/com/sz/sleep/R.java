package com.sz.sleep;

public final class R {
    private R() {}

    public static final class mipmap {

        public static final int icon = 2131623936;

        private mipmap() {}
    }
}
