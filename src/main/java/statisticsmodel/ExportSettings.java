package statisticsmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单导出订阅信息；businessExt 为逗号分隔的接收邮箱
 */
public class ExportSettings implements Serializable {

    public long taskId;

    public long businessId;

    public String businessExt;

    public List<StatisticsTaskInfoTimeEntity> timeRange = new ArrayList<>();
}
