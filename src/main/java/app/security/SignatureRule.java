package app.security;

/**
 * A risky app the safety service reports: its package, the MD5 of its signatures and the risk type.
 */
public final class SignatureRule {

    public final String packageName;

    public final String signaturesMd5;

    public final int type;

    public SignatureRule(String packageName, String signaturesMd5, int type) {
        this.packageName = packageName;
        this.signaturesMd5 = signaturesMd5;
        this.type = type;
    }
}
