package trust.web3jprovider;

public final class R {
    private R() {}

    public static final class raw {
        public static int trust_min = 2131886083;

        private raw() {}
    }
}
