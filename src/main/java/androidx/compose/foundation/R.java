package androidx.compose.foundation;

public final class R {

    public static final class id {
        public static final int compose_prefetch_scheduler = 2131362011;

        private id() {
        }
    }

    public static final class string {
        public static final int androidx_compose_foundation_autofill = 2131951758;

        public static final int tooltip_description = 2131953535;

        public static final int tooltip_label = 2131953536;

        private string() {
        }
    }

    private R() {
    }
}
