/*
 * Lazily creates a cached thread pool on the first call and returns the stored executor on later
 * calls.
 */
package com.calvotro.ihour.ui.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadpoolHelper
{
    private static ExecutorService executor;

    public static ExecutorService getInstance()
    {
        if (executor == null)
            executor = Executors.newCachedThreadPool();
        return executor;
    }
}
