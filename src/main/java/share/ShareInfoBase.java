package share;

public interface ShareInfoBase {
}
