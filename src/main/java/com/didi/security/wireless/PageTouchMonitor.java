/*
 * Records single-finger touch strokes per page for risk analysis and hands them out as JSON or
 * grouped objects. onTouchEvent, holding a shared ReentrantLock, turns pointer 0's down, move, up
 * and cancel events into a TouchStroke through startStroke, appendPoint and endStroke.
 * finishStroke then classifies the stroke, sets its risk flags and appends it to a FIFO buffer
 * capped at 200 strokes. drainToJson and drainGroupedByPage take the buffered strokes and empty
 * the buffer. drainToJson also folds per-stroke flags and cross-stroke patterns, such as repeated
 * start positions and identical traces, into risk tags through buildRiskTags.
 */
package com.didi.security.wireless;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageTouchMonitor {

    /**
     * The class loader creates INSTANCE on first use of this holder, so getInstance needs no
     * locking of its own.
     */
    public static class SingletonHolder {
        private static final PageTouchMonitor INSTANCE = new PageTouchMonitor();

        public static PageTouchMonitor getInstance() {
            return INSTANCE;
        }

        private SingletonHolder() {
        }
    }

    /**
     * If reading the system display metrics throws, both screen fields stay 0, and
     * drainGroupedByPage reports that 0 size.
     */
    public PageTouchMonitor() {
        try {
            // 初始化默认值
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            this.screenWidth = dm.widthPixels;
            this.screenHeight = dm.heightPixels;
        } catch (Exception e) {
            // 获取失败时保留默认宽高
        }
    }

    public static final String TAG = "PageTouchMonitor";

    // 配置常量
    public static final int MAX_POINTS = 200;
    public static final int MAX_STROKES = 200;
    public static final int MOVE_THRESHOLD = 20;  // 允许的最大移动误差 (像素)
    public static final int LONG_PRESS_MS = 500;  // 超过此时长视为长按

    /**
     * Joins the device name and its source bitmask with an underscore. A null device gives the
     * literal "null", which becomes the stroke's dev field.
     */
    public static String describeDevice(InputDevice device) {
        if (device == null) return "null";
        return device.getName() + "_" + device.getSources();
    }

    public static PageTouchMonitor getInstance() {
        return SingletonHolder.getInstance();
    }

    // --- 数据模型 ---
    // 一次完整的滑动 (按下 -> 抬起)
    public static class TouchStroke {
        public String pageName;
        public long startTime;
        public long endTime;
        public float startX, startY;
        public float endX, endY;
        public String deviceInfo; // 设备信息
        public String actionType; // "click", "swipe", "long_press"
        public StringBuilder traceData; // "点位详情 (Action, X, Y, Pressure, Size, Time)"
        public int pointCount;

        // 微风控标记
        public boolean isConstPressureOrSize; // 压力/接触面积恒定
        public boolean isMachineSpeed; // 机器人速度 (耗时 < 阈值)
        public boolean isNonFinger; // 非手指触摸源 (如鼠标/触控笔)

        // 原始事件完整性风控标记
        public boolean isInjectFlag; // 是否带有注入标记 (flag 0x8)
        public boolean isBadSource; // 来源不是触屏
        public boolean isBadDeviceId; // 设备 ID 无效 (<= 0)

        public long intervalFromLast; // 距离上次滑动的时间差

        // 当前这一笔内，记录第一个点的压力值
        public float firstPressure = -1f;

        // 标记当前这一笔内，压力是否真的发生过变化
        // 默认为 false，只要 addPoint 中只要发现 pressure != firstPressure，立刻置为 true
        public boolean pressureChanged = false;

        /**
         * Locale.US keeps the decimal separator a dot on every device locale, so the
         * comma-separated trace fields cannot be split wrongly.
         */
        private String formatDecimal(float num) {
            return String.format(Locale.US, "%.2f", num);
        }

        public TouchStroke() {
            this.traceData = new StringBuilder();
            this.pointCount = 0;
            this.actionType = "unknown";
            this.isConstPressureOrSize = false;
            this.isMachineSpeed = false;
            this.isNonFinger = false;
            this.isInjectFlag = false;
            this.isBadSource = false;
            this.isBadDeviceId = false;
            this.intervalFromLast = 0;
            this.firstPressure = -1f;
            this.pressureChanged = false;

            // These lists keep the exact float coordinates of every added point; startStroke reads
            // the last one to close a stroke that never got its up event.
            rawPointsX = new LinkedList<>();
            rawPointsY = new LinkedList<>();
        }

        // 在采集数据时，顺手把压力变化的判断做了
        public void addPoint(MotionEvent event) {
            // The separator goes before every point except the first, so the trace has no leading
            // or trailing "|".
            if (pointCount > 0) traceData.append("|");

            float currentPressure = event.getPressure();
            float currentSize = event.getSize();

            // --- 在 addPoint 时实时计算 ---
            // 1. 记录第一个点的压力
            if (firstPressure == -1f) {
                firstPressure = currentPressure;
            }

            // 2. 判定压力是否有变化
            // 注意：物理传感器通常有微小抖动，建议允许 0.001 的误差，而不仅仅是 !=
            // 如果压力和起始值差别超过 0.001，就认为是“有变化”的
            if (Math.abs(currentPressure - firstPressure) > 0.001) {
                pressureChanged = true;
            }
            // ---------------------------

            rawPointsX.add(event.getRawX());
            rawPointsY.add(event.getRawY());

            // Each point becomes action,rawX,rawY,pressure,size,ms-since-down. A down at
            // (540.7,1200.2) with pressure 0.45 and size 0.1 gives "0,540,1200,0.45,0.10,0",
            // because the coordinates are truncated by the int cast.
            traceData.append(event.getActionMasked()).append(",")
                    .append((int) event.getRawX()).append(",")
                    .append((int) event.getRawY()).append(",")
                    .append(formatDecimal(currentPressure)).append(",")
                    .append(formatDecimal(currentSize)).append(",")
                    .append(event.getEventTime() - event.getDownTime());

            pointCount++;
        }

        public List<Float> rawPointsX;
        public List<Float> rawPointsY;

        // 辅助方法：判定行为类型
        public void calculateActionType() {
            // Example: from (100,100) to (112,116) the distance is 20, which is not below
            // MOVE_THRESHOLD, so the stroke is a swipe. Ending at (110,110) gives about 14.1, so
            // it is a click at 500 ms or less and a long press beyond that.
            long duration = endTime - startTime;
            double distance = Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
            if (distance < MOVE_THRESHOLD) {
                if (duration > LONG_PRESS_MS) this.actionType = "long_press";
                else this.actionType = "click";
            } else {
                this.actionType = "swipe";
            }
        }

        // 辅助方法：检测原始事件完整性 (防注入测试)
        public void checkEventIntegrity(MotionEvent event) {
            // 1. 检查 ToolType (是否为手指)
            // 获取第一个触点的工具类型
            int toolType = event.getToolType(0);
            // 标记：如果不是手指触摸 (例如鼠标、触控笔等)
            if (toolType != MotionEvent.TOOL_TYPE_FINGER) {
                // startStroke is the only caller, so only the down event is inspected, and each of
                // these flags is only ever set, never cleared.
                this.isNonFinger = true;
            }

            // 2. 检查 Flags (是否包含注入标记)
            int flags = event.getFlags();
            // 标记：如果包含注入标记 (值为 0x8)
            if ((flags & 0x8) != 0) {
                this.isInjectFlag = true;
            }

            // 3. 检查 Source (是否来源非法)
            // 合法的来源应包含 SOURCE_TOUCHSCREEN
            int source = event.getSource();
            // Every bit of SOURCE_TOUCHSCREEN must be present; a partial overlap still counts as a
            // bad source.
            if ((source & InputDevice.SOURCE_TOUCHSCREEN) != InputDevice.SOURCE_TOUCHSCREEN) {
                // 如果连触屏标记都没有，肯定是异常
                this.isBadSource = true;
            }

            // 4. 检查 Device ID
            // 合法的真实触摸 ID 通常 > 0 (0 通常是虚拟键盘或注入设备)
            if (event.getDeviceId() <= 0) {
                this.isBadDeviceId = true;
            }
        }

        // 检查机器速度和压力恆定值
        public void checkMicroRisks() {
            // 机器速度 (Duration < 10ms 通常是脚本)
            if (endTime - startTime < 10) {
                // startTime and endTime come from System.currentTimeMillis in startStroke and
                // finishStroke, not from event timestamps, so this is the wall-clock time the
                // stroke was handled.
                this.isMachineSpeed = true;
            }
            // --- 核心判定：多点 + 压力无变化 = 模拟工具 ---
            // 条件：总共记录了 >2 个点 (排除仅有down/up的情况)，
            //       且全程 pressureChanged 为 false
            if (pointCount > 2 && !pressureChanged) {
                // 命中：这是一笔划出来的线，但压力像尺子一样平
                this.isConstPressureOrSize = true;
            }
        }

        // 转 JSON 字符串
        public JSONObject toJson() throws JSONException {
            // 此时 strokeJson 就像一个 map 容器
            JSONObject strokeJson = new JSONObject();

            // page and dev are omitted when null or empty, while type, st, du, pts, t and intv are
            // always written.
            if (!TextUtils.isEmpty(pageName)) {
                strokeJson.put("page", pageName);
            }
            strokeJson.put("type", actionType);
            strokeJson.put("st", startTime);
            // du is in milliseconds, for example startTime 1000 and endTime 1180 give 180.
            strokeJson.put("du", (endTime - startTime));
            strokeJson.put("pts", pointCount);

            if (!TextUtils.isEmpty(deviceInfo)) {
                strokeJson.put("dev", deviceInfo);
            }
            // 轨迹细节
            strokeJson.put("t", traceData.toString());
            // intv is 0 for the first stroke recorded in an empty buffer and whenever the clock
            // went backwards between strokes.
            strokeJson.put("intv", intervalFromLast);

            return strokeJson;
        }
    }

    // 封装返回结果的容器
    public static class StrokeResult {
        /**
         * The keys are page names, and strokes with a null page fall under "Unknown_Page".
         */
        public Map<String, List<TouchStroke>> groupedData;
        public int width;
        public int height;

        public StrokeResult(Map<String, List<TouchStroke>> data, int w, int h) {
            this.groupedData = data;
            this.width = w;
            this.height = h;
        }
    }

    // --- 成员变量 ---
    public LinkedList<TouchStroke> strokes = new LinkedList<>();
    /**
     * A stroke is non-null only between a down and its up or cancel. It enters strokes only when
     * finished, so drains never see an open stroke.
     */
    public TouchStroke currentStroke; // 当前正在进行的滑动
    /**
     * This lock guards both strokes and currentStroke; the event handler and the three drain or
     * clear methods all take it.
     */
    public final ReentrantLock lock = new ReentrantLock();

    // 记录当前屏幕宽高，用于后续归一化计算
    public int screenWidth = 0;
    public int screenHeight = 0;

    // --- 核心 API ---

    /**
     * Dispatch Touch Event to Monitor (Sync Mode)
     */
    public void onTouchEvent(MotionEvent ev, String activityName) {
        // Null events return before the lock is taken.
        if (ev == null) return;

        // 1. 获取事件动作
        int action = ev.getActionMasked();

        // 2. 获取当前触发事件的 ID
        // 这是一个 int 值，代表这是第几根手指
        int pointerId = ev.getPointerId(ev.getActionIndex());

        // 3. 过滤
        // 只处理 ID 为 0 的第一根手指。
        // 如果 pointerId 是 1 (第二根手指)，或 2... 全部直接忽略，不进入 Switch，不计入 Trace。
        if (pointerId != 0) {
            return;
        }

        // --- 只有 ID=0 的手指动作会走到这里 ---

        lock.lock();     // 加锁
        try {
            // Any other action, including secondary-pointer down and up, falls through the switch
            // without effect.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(ev, activityName);
                    break;

                case MotionEvent.ACTION_MOVE:
                    // ACTION_MOVE 可能会携带所有手指的位置，
                    // 但既然我们只关心 ID 0，我们只取 ID 0 对应的坐标点。
                    appendPoint(ev);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 第一根手指抬起了，这一笔结束
                    endStroke(ev);
                    break;

                // 其余动作 (如 ACTION_POINTER_DOWN、ACTION_POINTER_UP) 全部忽略，不处理
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed so touch dispatch keeps working; the finally
            // block still releases the lock.
            e.printStackTrace();
        } finally {
            lock.unlock();    //解锁
        }
    }

    public String drainToJson() {

        List<TouchStroke> copy;
        lock.lock();     // 加锁
        try {
            // An empty buffer returns null rather than a JSON object with an empty strokes array.
            if (strokes.isEmpty()) {
                return null;
            }
            // The copy lets JSON building run outside the lock, so touch events are not blocked
            // while serializing. The buffer is emptied first, so if serialization fails the method
            // returns null and those strokes are not put back.
            copy = new ArrayList<>(strokes);
            strokes.clear();
        } finally {
            lock.unlock();    //解锁
        }

        // 1. 创建根对象
        JSONObject root = new JSONObject();

        try {
            // Risk tags cover only this batch, so repeat and replay detection never spans two
            // drains.
            JSONArray risksArr = buildRiskTags(copy);

            // 写入 risks
            // 只有当确实有风险时，我们才写入 "risk": ["xxx"] 字段
            if (risksArr.length() > 0) {
                // The risk key is written only when at least one tag was found.
                root.put("risk", risksArr);
            }

            // 2. 创建数组对象 (strokes)
            JSONArray strokesArr = new JSONArray();

            // 3. 循环遍历，填充数据
            for (TouchStroke t : copy) {
                // 将单个 stroke 转换为 JSON 对象
                // 注意：这里用 toJson() 方法比手动拼字符串更安全（自动处理转义）
                JSONObject strokeJson = t.toJson();

                //  加入数组
                strokesArr.put(strokeJson);
            }

            // 4. 将数组放入根对象
            // 这一步会自动加上引号而做成 "strokes": [...]
            root.put("strokes", strokesArr);

            // 5. 顺便加个时间戳
            root.put("ts", System.currentTimeMillis());

            // 6. 输出最终字符串
            // 结果示例: { "strokes": [ {...}, {...} ], "ts": 12345 }
            return root.toString();

        } catch (Throwable ignore) {
            // 如果 JSON 转换出错（极小可能），保持容错
            return null;
        }
    }

    // 这是真正负责打包数据并移除缓存的方法
    public StrokeResult drainGroupedByPage() {
        // Unlike drainToJson, grouping happens inside the lock and hands out the TouchStroke
        // objects themselves. Each page's list keeps recording order.
        lock.lock();
        try {
            // 按 Page Name 分组
            Map<String, List<TouchStroke>> map = new HashMap<>();
            for (TouchStroke t : strokes) {
                // Only null maps to "Unknown_Page"; an empty page name stays its own key.
                String key = (t.pageName == null) ? "Unknown_Page" : t.pageName;
                if (!map.containsKey(key)) {
                    map.put(key, new ArrayList<>());
                }
                map.get(key).add(t);
            }

            // 核心动作：发完快递，仓库清空
            strokes.clear();

            // 返回包装好的对象
            return new StrokeResult(map, screenWidth, screenHeight);

        } finally {
            lock.unlock();
        }
    }

    public void clearStrokes() {
        lock.lock();
        try {
            // Only finished strokes are dropped; a stroke still in progress stays in
            // currentStroke.
            strokes.clear();
        } catch (Throwable ignore) {
        }
        lock.unlock();
    }

    // --- 内部逻辑 ---

    public final void startStroke(MotionEvent ev, String activityName) {
        // 如果上一笔没结束 (比如丢包了)，强制结束上一笔
        if (currentStroke != null) {
            // The unfinished stroke's last recorded point becomes its end. rawPointsX is never
            // empty here because every stroke start adds the down point.
            int last = currentStroke.rawPointsX.size() - 1;
            finishStroke(currentStroke.rawPointsX.get(last), currentStroke.rawPointsY.get(last));
        }

        currentStroke = new TouchStroke();
        currentStroke.pageName = activityName;
        // Wall-clock time is used here, and recordStroke subtracts these values to compute
        // intervals between strokes.
        currentStroke.startTime = System.currentTimeMillis();
        // 记录设备信息
        currentStroke.deviceInfo = describeDevice(ev.getDevice());
        currentStroke.startX = ev.getRawX();
        currentStroke.startY = ev.getRawY();
        // 将 ev 传进去，获取该事件的风险标记
        currentStroke.checkEventIntegrity(ev);

        // 记录第一个点
        currentStroke.addPoint(ev);
    }


    public final void appendPoint(MotionEvent ev) {
        if (currentStroke == null) return;

        // 防爆内存：单次滑动超过 200 个点，只更新终点，丢弃中间数据
        if (currentStroke.pointCount < MAX_POINTS) {
            currentStroke.addPoint(ev);
        }
    }

    public final void endStroke(MotionEvent ev) {
        if (currentStroke == null) return;

        // 记录终点
        currentStroke.addPoint(ev);
        finishStroke(ev.getRawX(), ev.getRawY());
        // Clearing the stroke means the next down starts fresh without force-finishing anything.
        currentStroke = null;
    }

    /** Closes currentStroke at the given end point, classifies it and records it. */
    private void finishStroke(float endX, float endY) {
        // The end time and end point must be set before calculateActionType and checkMicroRisks
        // read them and before recordStroke computes the interval.
        currentStroke.endTime = System.currentTimeMillis();
        currentStroke.endX = endX;
        currentStroke.endY = endY;
        currentStroke.calculateActionType();
        currentStroke.checkMicroRisks();
        recordStroke(currentStroke);
    }

    /**
     * 辅助方法：根据轨迹中的高级别风险，生成“终审风险标签”
     * 包含：单笔特征聚合 + 跨笔关联分析 (雷同轨迹/重复落点)
     */
    public final JSONArray buildRiskTags(List<TouchStroke> copy) {
        JSONArray risks = new org.json.JSONArray();
        // A null or empty list gives an empty array, which drainToJson treats as no risk.
        if (copy == null || copy.isEmpty()) return risks;

        // 使用 Set 自动去重，保证风险列表的唯一性
        // 例如：即便同一风险多次命中，Report 里也只报一次
        Set<String> riskSet = new HashSet<>();

        // --- 内部临时变量：用于跨笔检测 ---
        // 存储已经出现过的轨迹签名，用于检测 "trace_replay" (轨迹回放)
        Set<String> seenTraces = new HashSet<>();

        // 跨笔记录器：记录"上一笔"的信息，用于检测 "exact_pos_repeat" (精確雷同点/重复坐标)
        float lastX = -1f, lastY = -1f;
        // lastX and lastY start at -1, so the first stroke counts as a repeat only if it starts
        // within 0.1 of (-1,-1).
        int consecutivePosRepeatCount = 0;

        // 状态位：用于聚合单笔微观风险
        boolean anyConst = false;
        boolean anyMachine = false;
        boolean anyNonFinger = false;
        boolean anyInject = false;
        boolean anyBadSource = false;
        boolean anyBadDevice = false;

        for (TouchStroke t : copy) {
            // ----------------------------------------
            // 第一层循环：遍历当前所有 Stroke 提取微观特征
            // ----------------------------------------
            if (t.isConstPressureOrSize) anyConst = true;
            if (t.isMachineSpeed) anyMachine = true;
            if (t.isNonFinger) anyNonFinger = true;
            if (t.isInjectFlag) anyInject = true;
            if (t.isBadSource) anyBadSource = true;
            if (t.isBadDeviceId) anyBadDevice = true;

            // ----------------------------------------
            // 第二层逻辑：检测跨笔精確雷同點 (精確雷同點 - 同页精准识别)
            // ----------------------------------------
            // 使用 0.1 作为微小误差阈值，处理硬件采样抖动
            boolean isSameAsLast = (Math.abs(t.startX - lastX) < 0.1) &&
                    (Math.abs(t.startY - lastY) < 0.1);

            // Example: four strokes starting at the same point give counts 0, 1, 2 and 3, so the
            // tag is raised on the fourth; any different start in between resets the count to 0.
            if (isSameAsLast) {
                consecutivePosRepeatCount++;
            } else {
                // 位置变了，重置计数
                consecutivePosRepeatCount = 0;
            }

            // 判定逻辑：
            // 第1次是原点，第2次是重复(count=1)，第3次是重复(count=2)...
            // 只要 count >= 3，说明已经至少有4次 Down 事件连续落在同一个位置上了
            if (consecutivePosRepeatCount >= 3) {
                riskSet.add("exact_pos_repeat");
            }

            // 更新“上一笔”记录
            lastX = t.startX;
            lastY = t.startY;

            // ----------------------------------------
            // 第三层逻辑：检测轨迹回放 (Trace Replay)
            // 需求：第二次开始，只要发现和之前一笔相同
            // ----------------------------------------
            // 核心：必须包含压力、时间等细节，防止坐标相同但速度/力度不同的正常重复操作被误判
            String traceSignature = t.traceData.toString();
            // Traces are compared as whole strings, including relative times and two-decimal
            // pressure and size. The first occurrence is remembered, and every later identical one
            // raises the tag.
            if (seenTraces.contains(traceSignature)) {
                riskSet.add("trace_replay");
            } else {
                seenTraces.add(traceSignature);
            }
        }

        // --- 聚合微观风险 ---
        if (anyConst) riskSet.add("const_pressure");
        if (anyMachine) riskSet.add("machine_speed");
        if (anyNonFinger) riskSet.add("non_finger");
        if (anyInject) riskSet.add("inject_flag");
        if (anyBadSource) riskSet.add("bad_source");
        if (anyBadDevice) riskSet.add("bad_device_id");

        // ----------------------------------------
        // --- 将 Set 转换为最终的 JSONArray (此时已自动去重) ---
        // ----------------------------------------
        for (String r : riskSet) {
            // HashSet iteration has no defined order, so consumers must not rely on tag positions.
            risks.put(r);
        }

        return risks;
    }

    public final void recordStroke(TouchStroke s) {
        // 设置"与上一笔滑动的时间差"
        if (!strokes.isEmpty()) {
            // The last stroke may be one that startStroke force-finished.
            TouchStroke last = strokes.getLast();
            // 用当前笔的开始时间 减去 上一笔的结束时间
            s.intervalFromLast = s.startTime - last.endTime;

            // 容错处理：防止系统时间调整导致负数，或微秒级误差
            if (s.intervalFromLast < 0) {
                s.intervalFromLast = 0;
            }
        }

        strokes.add(s);
        // FIFO
        if (strokes.size() > MAX_STROKES) { //如果超过最大容量
            // Dropping the head after each add keeps the buffer at most 200 strokes, and the
            // oldest stroke is discarded first.
            strokes.removeFirst(); // 移除队首
        }
    }
}
