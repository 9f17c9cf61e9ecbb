package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Queue;

public interface CollectionStore {

    void setLevel(Integer level);

    Integer getLevel();

    void recordLevel(int value);

    void setMode(int mode);

    int getMode();

    void reset();

    void setConfig(@NonNull ScanConfig config);

    @Nullable
    ScanConfig getConfig();

    void setContext(@NonNull ContextData context);

    @Nullable
    ContextData getContext();

    void setLabel(String label);

    String getLabel();

    void setCount(int count);

    int getCount();

    void setRatio(float ratio);

    float getRatio();

    void setCache(@NonNull TieredEventCache cache);

    @Nullable
    TieredEventCache getCache();

    void setSize(int size);

    int getSize();

    void setTimedState(@NonNull PairedTimeState state);

    @Nullable
    PairedTimeState getTimedState();

    void clearState();

    void resetCounters();

    void setLastTime(long time);

    long getLastTime();

    int getAttempts();

    long getElapsed();

    void recordTime(long time);

    void setQueue(Queue<Long> queue);

    Queue<Long> getQueue();

    void clearPending();

    void flush();
}
