package cipher;

public interface CipherHandler {
    String encrypt(String origin);

    String decrypt(String enc);
}
