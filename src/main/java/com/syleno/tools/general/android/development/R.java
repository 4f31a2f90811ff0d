package com.syleno.tools.general.android.development;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_help=0x7f020000;
        public static final int btn_info=0x7f020001;
        public static final int btn_m=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int logo_menue=0x7f020004;
        public static final int logo_mgray=0x7f020005;
        public static final int logo_mgreen=0x7f020006;
    }
    public static final class id {
        public static final int hidden=0x7f060000;
        public static final int image=0x7f060001;
        public static final int renderSurfaceView1=0x7f060002;
    }
    public static final class layout {
        public static final int dice=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int bgm_mvk=0x7f040000;
        public static final int splash=0x7f040001;
        public static final int water01=0x7f040002;
        public static final int water02=0x7f040003;
        public static final int water03=0x7f040004;
    }
    public static final class string {
        public static final int app_name=0x7f050009;
        public static final int fdbk_close=0x7f050006;
        public static final int fdbk_exception=0x7f050004;
        public static final int fdbk_msg=0x7f050001;
        public static final int fdbk_neg=0x7f050003;
        public static final int fdbk_pos=0x7f050002;
        public static final int fdbk_send=0x7f050005;
        public static final int fdbk_title=0x7f050000;
        public static final int help_msg=0x7f050008;
        public static final int help_title=0x7f050007;
    }
}
