package decode;

import java.util.ArrayList;
import java.util.List;

import dqrcommon.DetectorResult;
import dqrmodel.ActionModel;

/**
 * What a detect step found in the frame, handed to the decode step.
 */
public class DecodeResponse {

    public final List<ActionModel> actions = new ArrayList<>();
    public final List<DetectorResult> detectorResults = new ArrayList<>();
    public boolean blackBack;
    public boolean inverted;
}
