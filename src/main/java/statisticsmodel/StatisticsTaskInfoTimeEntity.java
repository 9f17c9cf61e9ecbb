package statisticsmodel;

import java.io.Serializable;

/**
 * 订阅任务的时间范围
 */
public class StatisticsTaskInfoTimeEntity implements Serializable {

    public long startTime;

    public long endTime;

    public String startDate;

    public String endDate;

    public String timezone;
}
