package ru.beryukhov.reactivenetwork;

public final class R {

    public static final class xml {

        public static final int network_security_config = 2132148234;

        private xml() {
        }
    }

    private R() {
    }
}
