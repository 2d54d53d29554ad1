package com.quavidex.blelib;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755045;
        public static final int communicationfail = 2131755087;
        public static final int communicationsuccess = 2131755088;
        public static final int connect_idle = 2131755091;
        public static final int connect_timeout = 2131755094;
        public static final int connected = 2131755095;
        public static final int connecting = 2131755096;
        public static final int disconnect_timeout = 2131755108;
        public static final int disconnected = 2131755109;
        public static final int disconnecting = 2131755111;
        public static final int discoveryfail = 2131755112;
        public static final int discoverying = 2131755113;
        public static final int discoverysuccess = 2131755114;
        public static final int hello_world = 2131755160;
        public static final int other = 2131755235;

        private string() {
        }

    }
}
