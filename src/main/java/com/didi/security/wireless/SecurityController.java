package com.didi.security.wireless;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SecurityController {
    private static final SecurityController INSTANCE = new SecurityController();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SecurityController() {
    }

    public static SecurityController getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
