package order;

/**
 * Whether the signed-in merchant has sub-accounts, as the last badge said; shared by the order lists.
 */
public final class AudioController {

    public static boolean flag;
}
