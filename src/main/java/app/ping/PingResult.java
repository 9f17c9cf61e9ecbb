/*
 * Summary of one ping run, built from a requested count and the captured normal and error output.
 * When the normal output is non-empty, the constructor uses PingOutputParser to derive the ip, the
 * success and failure counts and the average time. Otherwise it marks every attempt as failed,
 * with an empty ip and an average of -1.
 */
package app.ping;

import android.text.TextUtils;

import java.util.List;

import app.pingparse.PingOutputParser;

public class PingResult {
  public String  normalValue;   //正常输出
  public String  errValue;      //异常输出
  public String  ip;
  public int  totalCount;//总次数
  public int  sucCount; //成功的次数
  public int  failCount;//失败的次数
  public float averageTime;//平均时延

  /**
   * Only normalValue decides which path is taken; errValue is stored but never parsed.
   */
  public PingResult(int totalCount, String normalValue, String errValue) {
    this.normalValue = normalValue;
    this.errValue = errValue;
    this.totalCount = totalCount;
    if (TextUtils.isEmpty(normalValue)){
      this.ip = "";
      // -1 marks that there is no average; sucCount stays 0 on this path.
      this.averageTime = -1f;
      this.failCount = totalCount;
    }else {
      parseValues();
    }
  }

  /**
   * @return 是否成功
   */
  public boolean isSuccessful() {
    // Needs output and at least one counted success. With totalCount 3 and three parsed times,
    // failCount is 0, so the result is true; with no times, failCount is 3, so the result is
    // false.
    return !TextUtils.isEmpty(normalValue) && (failCount != totalCount);
  }

  public final void parseValues() {
    this.ip = PingOutputParser.parseIp(normalValue);
    List<String> list = PingOutputParser.parseTimes(normalValue);
    this.sucCount = list.size();
    // Successes are the number of time strings found; totalCount 4 with three times gives sucCount
    // 3 and failCount 1.
    this.failCount = this.totalCount - this.sucCount;
    if (this.sucCount == 0) {
      this.averageTime = -1f;
    } else {
      float totalTime = 0f;
      for (String time : list) {
        try {
          totalTime += Float.parseFloat(time);
        }catch (NumberFormatException e){
          e.printStackTrace();
        }
      }
      // Times "10.0", "20.5" and "30.5" give 61.0 / 3 ≈ 20.33. A time that fails to parse adds
      // nothing to the total but still counts in the divisor.
      this.averageTime = totalTime / this.sucCount;
    }
  }

  public String getNormalValue() {
    return normalValue;
  }

  public void setNormalValue(String normalValue) {
    this.normalValue = normalValue;
  }

  public String getErrValue() {
    return errValue;
  }

  public void setErrValue(String errValue) {
    this.errValue = errValue;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public int getSucCount() {
    return sucCount;
  }

  public void setSucCount(int sucCount) {
    this.sucCount = sucCount;
  }

  public int getFailCount() {
    return failCount;
  }

  public void setFailCount(int failCount) {
    this.failCount = failCount;
  }

  public float getAverageTime() {
    return averageTime;
  }

  public void setAverageTime(float averageTime) {
    this.averageTime = averageTime;
  }

  @Override
  public String toString() {
    return "PingResult{" +
           "normalValue='" + normalValue + '\'' +
           ", errValue='" + errValue + '\'' +
           ", ip='" + ip + '\'' +
           ", totalCount=" + totalCount +
           ", sucCount=" + sucCount +
           ", failCount=" + failCount +
           ", averageTime=" + averageTime +
           '}';
  }
}
